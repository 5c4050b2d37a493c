/*
 * File housekeeping built on java.io.File: deleteFile and cleanDirectory call each other
 * recursively to remove folder trees, deleteOldFiles drops week-old files from one folder, and
 * zipFolder walks a tree through zip to write one archive. No state is kept between calls.
 */
package com.belvirex.common.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * File housekeeping: delete, empty folders, drop old logs, zip a folder.
 */
public class MyFileUtil {

    /**
     * Log files older than this are removed by deleteOldFiles.
     */
    private static final long OLD_FILE_MS = 7L * 24 * 3600 * 1000;

    public static boolean isFileExits(String path) {
        return path != null && new File(path).exists();
    }

    public static boolean deleteFile(String path) {
        // A null path gives false and deletes nothing.
        return path != null && deleteFile(new File(path));
    }

    /**
     * Deletes the file, or the folder with everything in it.
     */
    public static boolean deleteFile(File file) {
        if (file == null || !file.exists()) {
            return false;
        }
        if (file.isDirectory()) {
            // A folder is emptied first because File.delete fails on a folder that still has
            // entries. The result reflects only the folder's own delete, so a child that could not
            // be removed shows up as false.
            cleanDirectory(file);
        }
        return file.delete();
    }

    /**
     * Deletes everything inside the folder, keeping the folder.
     */
    public static void cleanDirectory(File directory) {
        // A null argument, a plain file or an unreadable folder all give null children, and
        // nothing happens.
        File[] children = directory == null ? null : directory.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            deleteFile(child);
        }
    }

    /**
     * Deletes the files in the folder last changed more than 7 days ago.
     */
    public static void deleteOldFiles(String directory) {
        File[] children = new File(directory).listFiles();
        if (children == null) {
            return;
        }
        // Cutoff is now minus 604,800,000 ms (7 days). Only direct files are checked, subfolders
        // are left alone, and failed deletes are ignored.
        long limit = System.currentTimeMillis() - OLD_FILE_MS;
        for (File child : children) {
            if (child.isFile() && child.lastModified() < limit) {
                child.delete();
            }
        }
    }

    /**
     * Zips the folder's files (paths relative to it) into zipPath; returns whether it worked.
     */
    public static boolean zipFolder(String folderPath, String zipPath) {
        File folder = new File(folderPath);
        // folderPath may also name a single file, which becomes one entry under its own name.
        if (!folder.exists()) {
            return false;
        }
        // An existing file at zipPath is overwritten. On IOException the result is false and a
        // partly written zip may remain.
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zipPath))) {
            zip(folder, "", out);
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    private static void zip(File file, String name, ZipOutputStream out) throws IOException {
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) {
                    // Entry names are relative to the zipped folder and joined with "/":
                    // folder/logs/a.txt becomes "logs/a.txt". Empty subfolders produce no entry.
                    zip(child, name.isEmpty() ? child.getName() : name + "/" + child.getName(), out);
                }
            }
            return;
        }
        out.putNextEntry(new ZipEntry(name.isEmpty() ? file.getName() : name));
        try (InputStream in = new FileInputStream(file)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
        }
        out.closeEntry();
    }
}
