/*
 * A static download location shared by callers: the record directory and a fixed file name for the
 * transport stream.
 */
package com.belvirex.qiaoanzhilian.ui.activity.play.cloud;

import com.belvirex.common.config.PathConfig;

/**
 * Where a cloud event video is downloaded as one transport stream before it becomes an mp4.
 */
public class VideoDownloadManager {

    public static String mDownloadDir = PathConfig.PATH_RECORD;
    public static String mFileName = "out.ts";
}
