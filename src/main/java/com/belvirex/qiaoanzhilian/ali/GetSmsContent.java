/*
 * A ContentObserver that a caller registers on the SMS content URI and unregisters when done. On
 * every change it re-reads the newest inbox message, pulls out a six-digit code and writes it into
 * the given field. onChange runs on the thread of the Handler passed in, which must be the main
 * thread because it touches a view.
 */
package com.belvirex.qiaoanzhilian.ali;

import android.app.Activity;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.widget.EditText;

import com.belvirex.basic.log.LogUtil;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Fills the verification code in from an arriving SMS: registered on content://sms/, it reads the
 * newest inbox message when the SMS store changes and puts its first 6-digit number into the
 * code field. Without the READ_SMS permission nothing is read.
 */
public class GetSmsContent extends ContentObserver {

    private static final String TAG = "GetSmsContent";
    /**
     * The lookarounds reject digits next to the six. "code 123456." matches, but "1234567" gives
     * no match at all.
     */
    private static final Pattern CODE = Pattern.compile("(?<!\\d)(\\d{6})(?!\\d)");

    private final Activity mActivity;
    private final EditText mCodeView;

    public GetSmsContent(Activity activity, Handler handler, EditText codeView) {
        super(handler);
        mActivity = activity;
        mCodeView = codeView;
    }

    @Override
    public void onChange(boolean selfChange) {
        super.onChange(selfChange);
        // Any change to the SMS store triggers this re-read, so the same code can be written again
        // and overwrite what the user typed.
        String body = newestInboxBody();
        String code = codeOf(body);
        if (code != null && mCodeView != null) {
            mCodeView.setText(code);
            // The cursor is moved to the end so that further typing continues after the code.
            mCodeView.setSelection(code.length());
        }
    }

    /** The first stand-alone 6-digit number of text, or null. */
    static String codeOf(String text) {
        if (text == null) {
            return null;
        }
        Matcher m = CODE.matcher(text);
        return m.find() ? m.group(1) : null;
    }

    private String newestInboxBody() {
        Cursor cursor = null;
        try {
            cursor = mActivity.getContentResolver().query(Uri.parse("content://sms/inbox"),
                    new String[]{"body"}, null, null, "date desc");
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(cursor.getColumnIndexOrThrow("body"));
            }
        } catch (SecurityException | IllegalArgumentException e) {
            LogUtil.e(TAG, "cannot read SMS: " + e);
        } finally {
            // finally closes the cursor on every path, the early return included.
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }
}
