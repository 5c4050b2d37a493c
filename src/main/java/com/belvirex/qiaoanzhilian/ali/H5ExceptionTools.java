/*
 * Forwards to the same-named helper in the common UI library, so callers in this package need not
 * import it.
 */
package com.belvirex.qiaoanzhilian.ali;

import android.content.Context;

/**
 * The "illegal link" dialog of the app's H5 pages; the same as lib_common_ui's H5ExceptionTools.
 */
public class H5ExceptionTools {

    public static void showH5Ex(Context context, String h5Url) {
        com.belvirex.lib_common_ui.util.H5ExceptionTools.showH5Ex(context, h5Url);
    }
}
