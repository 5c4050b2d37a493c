/*
 * Static path registry. init computes every folder from one root and creates the record and
 * snapshot folders; the getters then only join strings onto those fields. init must run before any
 * getter: until then the fields are null, and joining yields paths that begin with "null". The
 * writing getters route through forWriting so the parent folder exists before a file is saved.
 */
package com.belvirex.common.config;

import android.app.Application;
import android.text.TextUtils;

import java.io.File;

/**
 * The app's file folders, all under one root in the app's own (external) files folder, set by init.
 * Snapshots are kept per device: snapshot/&lt;uid&gt;/main.jpg, gun.jpg, gun2.jpg, preset/&lt;id&gt;.jpg.
 * The getXxxSnapshotPath methods are for writing and create the folder; the ParentPath ones only
 * name the same file for reading.
 */
public class PathConfig {

    /**
     * Root folder, without a trailing separator.
     */
    public static String PATH_ROOT;
    /**
     * Recordings and downloads, with a trailing separator.
     */
    public static String PATH_RECORD;
    /**
     * Downloaded app updates.
     */
    public static String PATH_APK;

    private static String PATH_SNAPSHOT;

    /**
     * fileBasePath names the root folder; the app id is used when it is empty.
     */
    public static void init(Application application, String appId, String fileBasePath) {
        // External app files are preferred. getExternalFilesDir returns null when shared storage
        // is unavailable, and internal files are then used.
        File base = application.getExternalFilesDir(null);
        if (base == null) {
            base = application.getFilesDir();
        }
        // With base <files> and appId "app", an empty fileBasePath gives <files>/app, and
        // fileBasePath "cam" gives <files>/cam.
        PATH_ROOT = base.getAbsolutePath() + File.separator + (TextUtils.isEmpty(fileBasePath) ? appId : fileBasePath);
        PATH_RECORD = PATH_ROOT + File.separator + "record" + File.separator;
        PATH_APK = PATH_ROOT + File.separator + "apk";
        PATH_SNAPSHOT = PATH_ROOT + File.separator + "snapshot" + File.separator;
        // Only record and snapshot are created here; the apk and face folders are not, and the
        // mkdirs results are not checked.
        new File(PATH_RECORD).mkdirs();
        new File(PATH_SNAPSHOT).mkdirs();
    }

    /**
     * The device's snapshot folder, deleted with the device.
     */
    public static String getMainSnapshotDevicePath(String uid) {
        // No trailing separator: uid "U1" gives <root>/snapshot/U1.
        return PATH_SNAPSHOT + uid;
    }

    public static String getMainSnapshotParentPath(String uid) {
        return getMainSnapshotDevicePath(uid) + File.separator + "main.jpg";
    }

    public static String getMainSnapshotPath(String uid) {
        return forWriting(getMainSnapshotParentPath(uid));
    }

    public static String getGunMainSnapshotParentPath(String uid) {
        return getMainSnapshotDevicePath(uid) + File.separator + "gun.jpg";
    }

    public static String getGunMainSnapshotPath(String uid) {
        return forWriting(getGunMainSnapshotParentPath(uid));
    }

    public static String getGunMainSnapshotParentPath2(String uid) {
        return getMainSnapshotDevicePath(uid) + File.separator + "gun2.jpg";
    }

    public static String getGunMainSnapshotPath2(String uid) {
        return forWriting(getGunMainSnapshotParentPath2(uid));
    }

    public static String getPresetSnapshotPath(String uid, String coordinateId) {
        // uid "U1" with coordinateId "3" gives <root>/snapshot/U1/preset/3.jpg and creates preset/
        // if it is missing.
        return forWriting(getMainSnapshotDevicePath(uid) + File.separator + "preset" + File.separator + coordinateId + ".jpg");
    }

    /**
     * Where a new preset's snapshot waits until the preset is saved.
     */
    public static String getPresetSnapshoTempPath(String uid) {
        return forWriting(getMainSnapshotDevicePath(uid) + File.separator + "preset" + File.separator + "temp.jpg");
    }

    public static String getFaceTempPath(String name) {
        // Unlike the snapshot writers, this does not create the face folder.
        return PATH_ROOT + File.separator + "face" + File.separator + name + ".jpg";
    }

    private static String forWriting(String path) {
        File parent = new File(path).getParentFile();
        // parent is null only for a path with no separator, and existing folders are left alone.
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        return path;
    }
}
