/*
 * Reacts to a blocked H5 page. showH5Ex first shows a tips dialog whose confirm button dismisses
 * it and closes the hosting Activity. It then posts the offending URL to the default EventBus as a
 * plain String event. The dialog is kept in a static field so that the click listener can reach
 * the instance just built.
 */
package com.belvirex.lib_common_ui.util;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.belvirex.lib_common_ui.R;
import com.belvirex.lib_common_ui.dialog.CommonDialog1;

import org.greenrobot.eventbus.EventBus;

public class H5ExceptionTools {

    private static final String SCENE_ILLEGAL_DOMAIN = "illegal_domain";

    private static CommonDialog1 dialog;



    private static void showExDialog(final Context context){
       dialog = new CommonDialog1(context,
               context.getString(R.string.tips), context.getString(R.string.illegal_links),
                context.getString(R.string.confirm), new CommonDialog1.KnowListener() {
            @Override
            public void clickKnow() {
                dialog.dismiss();
                if(context instanceof Activity){
                    ((Activity) context).finish();
                }
            }
        });
        if(dialog.isShowing()) return;
        dialog.show();
    }

    private static void h5ExLogUpload(String h5Url){
        // A null or empty URL posts nothing, but the dialog has already been shown by then.
        if(TextUtils.isEmpty(h5Url)) return;
       EventBus.getDefault().post(h5Url);
    }

    public static void showH5Ex(Context context,String h5Url){
        showExDialog(context);
        h5ExLogUpload(h5Url);
    }
}
