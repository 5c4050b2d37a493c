/*
 * Parses the playlist with MUtils, then fetches the segments one after another into tempDir under
 * index-prefixed names, and has MUtils.merge join them in list order into saveFilePath. setTempDir
 * and setSaveFilePath must be called before download, because the thread reads both fields. The
 * listener gets onStart, then one onProgress per segment, then onSuccess, or onError for any
 * Throwable, all from a new thread named after taskId. The written segment files are deleted in
 * finally whether the merge worked or not.
 */
package com.belvirex.qiaoanzhilian.ui.activity.gun_ball;

import com.belvirex.qiaoanzhilian.ui.activity.download_helper.DownloadTask;
import com.hdl.m3u8.bean.M3U8;
import com.hdl.m3u8.bean.M3U8Ts;
import com.hdl.m3u8.utils.MUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/**
 * Downloads the video of an m3u8 playlist (task.url): every segment into the temp folder, then
 * joined into one transport stream at the save path. Runs on a thread of its own.
 */
public class M3U8DownloadTask2 {

    private final String taskId;
    private String saveFilePath;
    private String tempDir;

    public M3U8DownloadTask2(String taskId) {
        this.taskId = taskId;
    }

    public String getTaskId() {
        return taskId;
    }

    public void setSaveFilePath(String saveFilePath) {
        this.saveFilePath = saveFilePath;
    }

    public void setTempDir(String tempDir) {
        this.tempDir = tempDir;
    }

    public void download(DownloadTask task, OnDownloadListener2 listener) {
        final String url = task.getUrl();
        new Thread(() -> {
            listener.onStart();
            List<File> files = new ArrayList<>();
            try {
                M3U8 m3u8 = MUtils.parseIndex(url);
                List<M3U8Ts> tsList = m3u8.getTsList();
                File dir = new File(tempDir);
                dir.mkdirs();
                long total = 0;
                for (int i = 0; i < tsList.size(); i++) {
                    M3U8Ts ts = tsList.get(i);
                    // The index prefix keeps names unique and in playlist order even when two
                    // segments share a file name.
                    File f = new File(dir, i + "_" + new File(ts.getFileName()).getName());
                    try (InputStream in = new URL(ts.getFile()).openStream();
                         OutputStream out = new FileOutputStream(f)) {
                        byte[] buf = new byte[8192];
                        long cur = 0;
                        int n;
                        while ((n = in.read(buf)) > 0) {
                            out.write(buf, 0, n);
                            cur += n;
                            total += n;
                        }
                        // Progress is reported once per finished segment: cur is that segment's
                        // bytes and total the bytes so far. For example, after segment 3 of 10 the
                        // last two arguments are 3 and 10; there is no progress inside a segment.
                        listener.onProgress(cur, total, i + 1, tsList.size());
                    }
                    // Only fully written segments are listed, and these are the files that merge
                    // joins and finally deletes.
                    files.add(f);
                }
                // An empty playlist ends in onError instead of producing an empty output file.
                if (files.isEmpty()) {
                    throw new java.io.IOException("no segment in " + url);
                }
                MUtils.merge(files, saveFilePath);
                listener.onSuccess();
            } catch (Throwable e) {
                listener.onError(e);
            } finally {
                // Only the segment files are removed; tempDir itself and the merged file are kept.
                for (File f : files) {
                    f.delete();
                }
            }
        }, taskId).start();
    }
}
