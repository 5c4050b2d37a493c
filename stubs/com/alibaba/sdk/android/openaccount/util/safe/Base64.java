/*
 * Stand-in for the account SDK's Base64 (com.alibaba.sdk.android.openaccount.util.safe.Base64), which is not
 * served. Standard alphabet; line breaks and spaces are ignored.
 */
package com.alibaba.sdk.android.openaccount.util.safe;

public class Base64 {

    public static byte[] decode(String text) {
        if (text == null) {
            return new byte[0];
        }
        return java.util.Base64.getMimeDecoder().decode(text);
    }
}
