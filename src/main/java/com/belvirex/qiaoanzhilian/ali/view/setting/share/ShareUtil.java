/*
 * Turns a file into a content URI through the FileProvider whose authority is the package name
 * plus ".fileprovider", which must match the provider declared for the app.
 */
package com.belvirex.qiaoanzhilian.ali.view.setting.share;

import android.content.Context;
import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.File;

/**
 * Sharing files with other apps.
 */
public class ShareUtil {

    /**
     * A content URI of the file through the app's FileProvider ("&lt;package&gt;.fileprovider").
     */
    public static Uri getFileProvider(Context context, File file) {
        return FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
    }
}
