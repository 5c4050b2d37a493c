/*
 * Quick reply list on ValueListPopup, titled quick_reply and filled from the quick_replies string
 * array.
 */
package com.belvirex.lib_common_ui.dialog;

import android.content.Context;

import com.belvirex.lib_common_ui.R;

import java.util.Arrays;
import java.util.List;

/**
 * Ready-made replies a doorbell can play to the visitor; a tap reports the reply text.
 */
public class QuickReplyPopup extends ValueListPopup<String> {

    public QuickReplyPopup(Context context) {
        super(context, context.getString(R.string.quick_reply));
        List<String> replies = Arrays.asList(context.getResources().getStringArray(R.array.quick_replies));
        // The same list serves as both labels and values, so a tap reports the reply text itself.
        setValues(replies, replies);
    }
}
