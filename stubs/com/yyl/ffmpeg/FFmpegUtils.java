/*
 * Stand-in for com.yyl.ffmpeg.FFmpegUtils (an FFmpeg wrapper, native; not served). It runs the app's one kind
 * of command, "ffmpeg -i <input> ... <output>" (a stream copy from .ts to .mp4), on a worker thread by
 * copying the input's bytes to the output file, then calls back on that thread: onSuccess, or onFailure(1)
 * when the command names no input and output or the input can't be read or the output written.
 */
package com.yyl.ffmpeg;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class FFmpegUtils {
    private static final FFmpegUtils INSTANCE = new FFmpegUtils();

    private FFmpegUtils() {
    }

    public static FFmpegUtils getInstance() {
        return INSTANCE;
    }

    public void execffmpeg(String cmd, FFmpegCallBack callBack) {
        new Thread(() -> {
            int result = run(cmd);
            if (callBack == null) {
                return;
            }
            if (result == 0) {
                callBack.onSuccess();
            } else {
                callBack.onFailure(result);
            }
        }, "ffmpeg").start();
    }

    private static int run(String cmd) {
        if (cmd == null) {
            return 1;
        }
        // Only -i and the last word are used; every other option is ignored.
        String[] args = cmd.trim().split("\\s+");
        String input = null;
        for (int i = 0; i < args.length - 1; i++) {
            if ("-i".equals(args[i])) {
                input = args[i + 1];
            }
        }
        String output = args[args.length - 1];
        if (args.length < 4 || !"ffmpeg".equals(args[0]) || input == null || output.equals(input)
                || output.startsWith("-")) {
            return 1;
        }
        File in = new File(input);
        File out = new File(output);
        if (!in.isFile() || !in.canRead()) {
            return 1;
        }
        File parent = out.getAbsoluteFile().getParentFile();
        if (parent != null && !parent.exists() && !parent.mkdirs()) {
            return 1;
        }
        // The bytes are copied unchanged, so the output keeps the input's container, unlike
        // ffmpeg, which writes a stream copy in the output's format.
        try (InputStream is = new FileInputStream(in); OutputStream os = new FileOutputStream(out)) {
            byte[] buffer = new byte[64 * 1024];
            int n;
            while ((n = is.read(buffer)) > 0) {
                os.write(buffer, 0, n);
            }
        } catch (IOException e) {
            out.delete();
            return 1;
        }
        return 0;
    }
}
