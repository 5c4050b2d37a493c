/*
 * Stand-in for gdut.bsx.share2.Share2 (Share2, not served): builds the ACTION_SEND intent for the content
 * type and file Uri given, wraps it in the system chooser with the title, and starts
 * it, for a result when a request code was set.
 */
package gdut.bsx.share2;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

public class Share2 {
    private static final String TAG = "Share2";

    private final Activity activity;
    private final String contentType;
    private final String title;
    private final Uri shareFileUri;
    private final int requestCode;

    private Share2(Builder builder) {
        this.activity = builder.activity;
        this.contentType = builder.contentType;
        this.title = builder.title;
        this.shareFileUri = builder.shareFileUri;
        this.requestCode = builder.requestCode;
    }

    public void shareBySystem() {
        if (activity == null || TextUtils.isEmpty(contentType)) {
            Log.e(TAG, "activity or content type missing");
            return;
        }
        // A file Uri is always required here; the library can also share plain text through
        // setTextContent, which this stub lacks.
        if (shareFileUri == null) {
            Log.e(TAG, "share file uri missing");
            return;
        }
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.addCategory(Intent.CATEGORY_DEFAULT);
        shareIntent.setType(contentType);
        shareIntent.putExtra(Intent.EXTRA_STREAM, shareFileUri);
        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        Intent chooser = Intent.createChooser(shareIntent, title == null ? "" : title);
        try {
            if (requestCode != -1) {
                activity.startActivityForResult(chooser, requestCode);
            } else {
                activity.startActivity(chooser);
            }
        } catch (ActivityNotFoundException e) {
            Log.e(TAG, "no activity to share with", e);
        }
    }

    public static class Builder {
        private final Activity activity;
        private String contentType = "*/*";
        private String title;
        private Uri shareFileUri;
        private int requestCode = -1;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder setContentType(String contentType) {
            this.contentType = contentType;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setShareFileUri(Uri shareFileUri) {
            this.shareFileUri = shareFileUri;
            return this;
        }

        public Builder setOnActivityResult(int requestCode) {
            this.requestCode = requestCode;
            return this;
        }

        public Share2 build() {
            return new Share2(this);
        }
    }
}
