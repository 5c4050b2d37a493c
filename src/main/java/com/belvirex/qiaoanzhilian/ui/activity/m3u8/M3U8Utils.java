/*
 * Downloads the .ts segments listed in one to three HLS playlists and decrypts segments whose
 * names carry the _enc marker. It then merges each playlist's segments into one .ts file, remuxes
 * it into an .mp4 with FFmpeg, and hands that file to an IjkVideoView. One process-wide instance
 * holds shared mutable state: tempFileName, mp4Path and tempSaveFile name the current output.
 * Because of that, the multi-stream entry points start each playlist only from the previous one's
 * success callback. The pause flag skips all network work and replays tempN.mp4 files already
 * produced in tempDir.
 */
package com.belvirex.qiaoanzhilian.ui.activity.m3u8;

import android.app.Activity;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.hdl.m3u8.M3U8InfoManger;
import com.hdl.m3u8.bean.M3U8;
import com.hdl.m3u8.bean.M3U8Ts;
import com.hdl.m3u8.bean.OnM3U8InfoListener;
import com.hdl.m3u8.utils.MUtils;
import com.belvirex.basic.log.LogUtil;
import com.belvirex.common.config.PathConfig;
import com.belvirex.common.util.MyFileUtil;
import com.belvirex.qiaoanzhilian.ui.activity.play.cloud.FFmpegCallBackImpl;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;
import com.raldatro.lib_video.ijk.IjkVideoView;
import com.yyl.ffmpeg.FFmpegUtils;

import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/**
 * 主要用于多个m3u8转mp4同步播放
 */
public class M3U8Utils {

    private final String TAG = "M3U8Utils";
    /**
     * Holds all segments, merged .ts files and .mp4 outputs. A fresh run empties it first, and
     * checkInsideTempDir keeps segment paths inside it.
     */
    public final String tempDir = PathConfig.PATH_RECORD + "m3u8temp";
    public final String encryptionSuffix = "_enc";
    /**
     * mp4Path and tempSaveFile are recomputed from tempFileName at the start of every
     * createM3U8File. m3u8ToMp4 reads them later, when the FFmpeg callback fires.
     */
    private String mp4Path = tempDir + File.separator + "temp.mp4";
    /**
     * Holds the base name of the current output ("temp0", "temp1" or "temp2"). Callers set it
     * before each createM3U8File, which is why conversions run one after another rather than in
     * parallel.
     */
    private String tempFileName = "";
    private String tempSaveFile = tempDir + File.separator + tempFileName + ".ts";
    /**
     * Created eagerly; every player and screen shares this one instance, its paths and its
     * listener.
     */
    private final static M3U8Utils mInstance = new M3U8Utils();

    private M3U8Utils() {

    }

    public static M3U8Utils getInstance() {
        return mInstance;
    }

    /**
     * Each setPlayVideoListener call replaces it. It is notified on the UI thread once per
     * successful .mp4 and once per failed stream.
     */
    private PlayVideoListener mPlayVideoListener;

    public interface PlayVideoListener {
        void playVideoSuccess();

        void playVideoFail();
    }

    public void setPlayVideoListener(PlayVideoListener playVideoListener) {
        mPlayVideoListener = playVideoListener;
    }

    /**
     * Used to write each downloaded stream to a file, to compute the MD5 key and to decrypt
     * segment files.
     */
    private DecryptInputStream decryptInputStream = new DecryptInputStream();

    /**
     * 创建m3u8文件, 单播
     */
    public void createM3U8FileOne(String m3u8Url, IjkVideoView ijkMediaPlayer, boolean pause, NewDeviceInfo deviceInfo, Activity activity) {
        LogUtil.i(TAG, "m3u8Url1 = " + m3u8Url + " ," + "isReLoad = " + pause);
        // A URL containing ".mp4" is played directly with no conversion. m3u8Url must be non-null
        // here, because contains runs before the emptiness check.
        if (m3u8Url.contains(".mp4")) {
            activity.runOnUiThread(() -> {
                ijkMediaPlayer.setVideoPath(m3u8Url);
            });
        } else {
            if (pause) {
                String tempPath0 = tempDir + File.separator + "temp0.mp4";
                activity.runOnUiThread(() -> {
                    ijkMediaPlayer.setVideoPath(tempPath0);
                });
            } else {
                if (TextUtils.isEmpty(m3u8Url)) return;
                File cFile = new File(tempDir);
                // Clearing the directory drops the outputs of earlier playlists, so a later
                // pause=true finds only files from this run.
                if (cFile.exists()) {
                    LogUtil.i(TAG, "先清空文件夹");
                    MyFileUtil.cleanDirectory(cFile);
                }
                tempFileName = "temp0";
                createM3U8File(m3u8Url, ijkMediaPlayer, deviceInfo, activity, null);
            }
        }
    }

    /**
     * 创建m3u8文件, 同播，两个
     */
    public void createM3U8FileTwo(String m3u8Url1, IjkVideoView ijkMediaPlayer1, String m3u8Url2, IjkVideoView ijkMediaPlayer2,
                                  boolean pause, NewDeviceInfo deviceInfo, Activity activity) {
        LogUtil.i(TAG, "m3u8Url1 = " + m3u8Url1 + " ," + "m3u8Url2 = " + m3u8Url2 + " ," + "isReLoad = " + pause);

        if (pause) {
            String tempPath0 = tempDir + File.separator + "temp0.mp4";
            String tempPath1 = tempDir + File.separator + "temp1.mp4";
            activity.runOnUiThread(() -> {
                ijkMediaPlayer1.setVideoPath(tempPath0);
                ijkMediaPlayer2.setVideoPath(tempPath1);
            });
        } else {
            // Both URLs must be non-empty; otherwise nothing is done and no listener fires.
            if (TextUtils.isEmpty(m3u8Url1) || TextUtils.isEmpty(m3u8Url2)) {
                return;
            }

            File cFile = new File(tempDir);
            if (cFile.exists()) {
                LogUtil.i(TAG, "先清空文件夹");
                MyFileUtil.cleanDirectory(cFile);
            }
            tempFileName = "temp0";

            // The second playlist starts only after temp0.mp4 has been set on player 1. This keeps
            // the shared path fields pointing at the first stream's files until its FFmpeg run
            // reports back. If the first stream fails, the second never starts.
            createM3U8File(m3u8Url1, ijkMediaPlayer1, deviceInfo, activity, () -> {
                tempFileName = "temp1";
                createM3U8File(m3u8Url2, ijkMediaPlayer2, deviceInfo, activity, null);
            });
        }
    }

    /**
     * 创建m3u8文件，三拼
     */
    public void createM3U8FileThree(String m3u8Url1, IjkVideoView ijkMediaPlayer1, String m3u8Url2, IjkVideoView ijkMediaPlayer2, String m3u8Url3,
                                    IjkVideoView ijkMediaPlayer3, boolean pause, NewDeviceInfo deviceInfo, Activity activity) {
        // With pause=true, the three players replay temp0, temp1 and temp2 from the previous run.
        if (pause) {
            String tempPath0 = tempDir + File.separator + "temp0.mp4";
            String tempPath1 = tempDir + File.separator + "temp1.mp4";
            String tempPath2 = tempDir + File.separator + "temp2.mp4";
            activity.runOnUiThread(() -> {
                ijkMediaPlayer1.setVideoPath(tempPath0);
                ijkMediaPlayer2.setVideoPath(tempPath1);
                ijkMediaPlayer3.setVideoPath(tempPath2);
            });
        } else {
            if (TextUtils.isEmpty(m3u8Url1) || TextUtils.isEmpty(m3u8Url2) || TextUtils.isEmpty(m3u8Url3)) {
                return;
            }

            File cFile = new File(tempDir);
            if (cFile.exists()) {
                LogUtil.i(TAG, "先清空文件夹");
                MyFileUtil.cleanDirectory(cFile);
            }

            tempFileName = "temp0";
            // Chains the three playlists as temp0, then temp1, then temp2, each starting only
            // after the previous one succeeds.
            createM3U8File(m3u8Url1, ijkMediaPlayer1, deviceInfo, activity, () -> {
                tempFileName = "temp1";
                createM3U8File(m3u8Url2, ijkMediaPlayer2, deviceInfo, activity, () -> {
                    tempFileName = "temp2";
                    createM3U8File(m3u8Url3, ijkMediaPlayer3, deviceInfo, activity, null);
                });
            });
        }
    }

    //下载m3u8里的所有ts文件并存放到list里, 需要时解密, 再转为mp4
    private void createM3U8File(String m3u8Url1, IjkVideoView ijkMediaPlayer1, NewDeviceInfo deviceInfo, Activity activity, LoadVideoListener getVideoSuccess) {
        // For example, tempFileName "temp1" gives tempDir/temp1.mp4 and tempDir/temp1.ts.
        mp4Path = tempDir + File.separator + tempFileName + ".mp4";
        tempSaveFile = tempDir + File.separator + tempFileName + ".ts";
        LogUtil.i(TAG, "m3u8Url = " + m3u8Url1);
        M3U8InfoManger.getInstance().getM3U8Info(m3u8Url1, new OnM3U8InfoListener() {
            @Override
            public void onError(Throwable errorMsg) {
                // A failure to fetch the playlist is only logged; no listener is told, and chained
                // streams never start.
                LogUtil.e(TAG, "onError() " + errorMsg.getMessage());
            }

            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(M3U8 m3U8) {
                LogUtil.i(TAG, "m3U8 = " + new Gson().toJson(m3U8));

                // Downloading and decryption run on a new thread, separate from the thread that
                // delivered onSuccess.
                new Thread(() -> {
                    List<File> tsList = new ArrayList<>();

                    if (m3U8 != null) {
                        for (M3U8Ts info : m3U8.getTsList()) {
                            String fileName = info.getFileName();
                            // This local shadows the field: it is the segment's full path, not the
                            // output base name.
                            String tempFileName = tempDir + File.separator + fileName;
                            try {
                                // Rejects segment names such as "../x" that resolve outside
                                // tempDir, before anything is opened or written.
                                checkInsideTempDir(tempFileName);
                                URL url = new URL(info.getFile());
                                File file = decryptInputStream.createFile(tempFileName, url.openStream());
                                // Segments are added in playlist order, and the merge keeps that
                                // order. Decryption later works on this file's absolute path.
                                tsList.add(file);

                                if (fileName.contains(encryptionSuffix)) {
                                    LogUtil.i(TAG, "需要的解密ts" + ", " + "文件名 = " + fileName);
                                    // The token is the ten characters after the last '-':
                                    // "a-0123456789_enc.ts" gives "0123456789". The key text joins
                                    // the device UID, the device password, a fixed word and the
                                    // token with '&'. Its MD5 string is the key, and the first 16
                                    // characters of that string are the IV.
                                    String token = fileName.substring(fileName.lastIndexOf('-') + 1, fileName.lastIndexOf('-') + 11);
                                    String key = deviceInfo.getUId() + "&" + deviceInfo.getDevicePasswd() + "&Belvirex&" + token;
                                    String md5Key = decryptInputStream.md5(key);
                                    String iv = md5Key.substring(0, 16);
                                    //解密ts
                                    decryptInputStream.decryptData(file.getAbsolutePath(), md5Key, iv);
                                }
                            } catch (Exception e) {
                                // Any failure aborts the whole stream. The remaining segments are
                                // skipped, nothing is merged, the listener is told once, and
                                // chained streams never start.
                                LogUtil.e(TAG, "ts下载或解密失败: " + e.getMessage());
                                if (mPlayVideoListener != null)
                                    activity.runOnUiThread(() -> mPlayVideoListener.playVideoFail());
                                return;
                            }
                        }
                        // Reached only if every segment succeeded. A null playlist ends the thread
                        // with no listener call.
                        m3u8ToMp4(tsList, ijkMediaPlayer1, activity, getVideoSuccess);
                    }
                }).start();
            }
        });
    }

    /**
     * Canonical paths resolve ".." segments. The appended separator stops a sibling such as
     * "m3u8temp2" from passing the prefix test, and it also rejects tempDir itself.
     */
    private void checkInsideTempDir(String path) throws IOException {
        String base = new File(tempDir).getCanonicalPath();
        String target = new File(path).getCanonicalPath();
        if (!target.startsWith(base + File.separator)) {
            throw new IOException("Invalid ts file name: " + path);
        }
    }

    /**
     * m3u8的ts文件合并后转为mp4
     */
    private void m3u8ToMp4(List<File> tsList, IjkVideoView ijkMediaPlayer, Activity activity, LoadVideoListener listener) {
        try {
            LogUtil.i(TAG, "tempSaveFile = " + tempSaveFile);
            // Concatenates the segments in list order into tempSaveFile. FFmpeg then copies the
            // audio and video streams into an .mp4 container without re-encoding.
            MUtils.merge(tsList, tempSaveFile);
            String command = "ffmpeg -i " + tempSaveFile + " -acodec copy -vcodec copy -f mp4 " + mp4Path;
            FFmpegUtils.getInstance().execffmpeg(command, new FFmpegCallBackImpl() {
                @Override
                public void onSuccess() {
                    // The chained listener runs before playVideoSuccess, so the next stream's
                    // download is triggered first. With two or three streams, playVideoSuccess
                    // fires once per stream.
                    activity.runOnUiThread(() -> {
                        File file = new File(mp4Path);
                        LogUtil.i(TAG, "ts转mp4成功，name = " + mp4Path);
                        ijkMediaPlayer.setVideoPath(mp4Path);
                        if (listener != null) listener.getVideoSuccess();
                        if (mPlayVideoListener != null) {
                            mPlayVideoListener.playVideoSuccess();
                        }
                    });
                }

                @Override
                public void onFailure(int result) {
                    // An FFmpeg failure ends the chain, and later streams are not converted.
                    LogUtil.e(TAG, "ts转mp4失败, onFailure: result = " + result);
                    if (mPlayVideoListener != null)
                        activity.runOnUiThread(() -> mPlayVideoListener.playVideoFail());
                }
            });
        } catch (IOException e) {
            // A merge failure is only logged; no listener is notified.
            LogUtil.e(TAG, "文件或文件夹不存在");
        }
    }

    /**
     * Lets one stream's success start the next stream's conversion.
     */
    private interface LoadVideoListener {
        void getVideoSuccess();
    }

    public interface VideoIsEncryptListener {
        void isEncrypt(Boolean isEncrypted);
    }


    /**
     * 根据后缀名判断是否是加密视频
     *
     * @param videoUrl 视频地址
     */
    public void isUseEncrypt(String videoUrl, VideoIsEncryptListener videoIsEncryptListener) {
        // Decides from the first segment's name alone: a name containing _enc reports true.
        // Nothing is reported on a fetch error or when the playlist or its segment list is null.
        M3U8InfoManger.getInstance().getM3U8Info(videoUrl, new OnM3U8InfoListener() {
            @Override
            public void onError(Throwable errorMsg) {
                LogUtil.e(TAG, "onError() " + errorMsg.getMessage());
            }

            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(M3U8 m3U8) {
                LogUtil.i(TAG, "m3U8 = " + new Gson().toJson(m3U8));
                if (m3U8 != null) {
                    if (m3U8.getTsList() != null) {
                        String fileName = m3U8.getTsList().get(0).getFileName();
                        try {
                            if (fileName.contains(encryptionSuffix)) {
                                if (videoIsEncryptListener != null) videoIsEncryptListener.isEncrypt(true);
                            } else {
                                if (videoIsEncryptListener != null) videoIsEncryptListener.isEncrypt(false);
                            }
                        } catch (Exception e) {
                            throw new RuntimeException(e);
                        }
                    }
                }
            }
        });
    }
}
