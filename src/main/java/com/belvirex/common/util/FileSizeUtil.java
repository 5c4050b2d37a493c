/*
 * Measures disk usage: a file or a whole folder tree is summed recursively, and free space comes
 * from StatFs. convert then expresses the byte count in one of the SIZETYPE units, using powers of
 * 1024.
 */
package com.belvirex.common.util;

import android.content.Context;
import android.os.StatFs;

import java.io.File;

/**
 * Sizes of files and of free storage.
 */
public class FileSizeUtil {

    public static final int SIZETYPE_B = 1;
    public static final int SIZETYPE_KB = 2;
    public static final int SIZETYPE_MB = 3;
    public static final int SIZETYPE_GB = 4;

    /**
     * Size of the file or of all files under the folder at path, in the unit sizeType (1 B, 2 KB,
     * 3 MB, 4 GB); 0 when nothing is there.
     */
    public static double getFileOrFilesSize(String path, int sizeType) {
        // For example, 1,572,864 bytes with SIZETYPE_MB gives 1.5.
        return convert(sizeOf(new File(path)), sizeType);
    }

    /**
     * Free space of the app's data storage in GB.
     */
    public static double getSystemFreeStorageSize(Context context) {
        // StatFs measures the whole partition that holds the app's files folder; getAvailableBytes
        // counts only the space this app can use.
        StatFs stat = new StatFs(context.getFilesDir().getAbsolutePath());
        return convert(stat.getAvailableBytes(), SIZETYPE_GB);
    }

    private static long sizeOf(File file) {
        if (!file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        // listFiles gives null for a folder that can't be read, and such a folder adds 0.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += sizeOf(child);
            }
        }
        return size;
    }

    private static double convert(long bytes, int sizeType) {
        // An unknown sizeType falls through to raw bytes, the same as SIZETYPE_B.
        switch (sizeType) {
            case SIZETYPE_KB:
                return bytes / 1024d;
            case SIZETYPE_MB:
                return bytes / 1048576d;
            case SIZETYPE_GB:
                return bytes / 1073741824d;
            default:
                return bytes;
        }
    }
}
