package com.belvirex.biz.about_us;

/**
 * App update state shared by the update dialog and the download service.
 */
public class VersionUpdateConstants {
    /**
     * True while the new APK is being downloaded, so a second download is not started.
     */
    public static boolean isVersionUpdate = false;
}
