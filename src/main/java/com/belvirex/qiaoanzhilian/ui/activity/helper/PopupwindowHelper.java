/*
 * Shows a "saved to album" toast-like popup held by each helper instance and opens the device's
 * gallery app. showSavedImages2Album creates the popup once, shows it near the bottom of the
 * Activity, and dismisses it after 3 s; tapping its action opens the gallery through toAlbum and
 * closes the popup. The static helpers handle a null instance: getPopupWindowHelper creates one,
 * and hideSaveAlbumDialog does nothing.
 */
package com.belvirex.qiaoanzhilian.ui.activity.helper;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.Gravity;

import com.belvirex.lib_common_ui.dialog.ToastLikeWindow;
import com.belvirex.qiaoanzhilian.R;

public class PopupwindowHelper {

    /**
     * Created on the first showSavedImages2Album call and kept. Its listener captures that first
     * call's Activity, so later calls with another Activity still open the album from the first
     * one.
     */
    private ToastLikeWindow save2AlbumWindow;

    public static void hideSaveAlbumDialog(PopupwindowHelper popupwindowHelper){
        if (popupwindowHelper != null) popupwindowHelper.hideSaveAlbumDialog();
    }

    private void hideSaveAlbumDialog(){
        if (save2AlbumWindow!=null && save2AlbumWindow.isShowing()){
            save2AlbumWindow.dismiss();
        }
    }


    public static ToastLikeWindow showToastLikeWindow(Activity context,
                                                      ToastLikeWindow.OnReactiveListener onReactiveListener){
        return new ToastLikeWindow(context, onReactiveListener);
    }

    public static PopupwindowHelper getPopupWindowHelper(PopupwindowHelper popupwindowHelper){
        return popupwindowHelper == null ? new PopupwindowHelper() : popupwindowHelper;
    }


    public PopupwindowHelper showSavedImages2Album(final Activity activity) {
        // An already visible popup is left as is, so repeated calls neither stack popups nor
        // restart the 3 s timer.
        if (save2AlbumWindow != null && save2AlbumWindow.isShowing())
            return this;

        if (save2AlbumWindow == null) {
            ToastLikeWindow.OnReactiveListener listener = new ToastLikeWindow.OnReactiveListener() {
                @Override
                public void onAction() {
                    toAlbum(activity);
                    PopupwindowHelper.this.save2AlbumWindow.dismiss();
                }

                @Override
                public void onBack(Dialog dialog) {

                }
            };
            save2AlbumWindow = new ToastLikeWindow(activity, listener);
            save2AlbumWindow.setIconAndText(R.mipmap.icon_imgages_saved, R.string.capture_had_save_2_album);
        }
        // This check comes after the window is created, so the window exists even when an unusable
        // Activity stops it from being shown.
        if (activity == null || activity.isDestroyed() || activity.isFinishing() || activity.getWindow() == null)
            return this;
        // Anchored to the decor view at the bottom, 300 px up, centred horizontally.
        save2AlbumWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 300);

        // Dismisses after 3000 ms; isShowing is checked because the action tap or
        // hideSaveAlbumDialog may already have closed it.
        save2AlbumWindow.getContentView().postDelayed(() -> {
            if (save2AlbumWindow != null && save2AlbumWindow.isShowing())
                save2AlbumWindow.dismiss();
        }, 3000);
        return this;
    }

    public static void toAlbum(Activity context) {
        // TextUtils.equals matches Build.BRAND exactly and is case-sensitive. A known brand whose
        // gallery package has no launch intent falls back to the generic image view.
        if (TextUtils.equals("samsung", Build.BRAND)) {
            Intent launchIntentForPackage = context.getPackageManager().getLaunchIntentForPackage("com.sec.android.gallery3d");
            if (launchIntentForPackage != null) {
                launchIntentForPackage.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(launchIntentForPackage);
            } else {
                defaultToAlum(context);
            }
        } else if (TextUtils.equals("Redmi", Build.BRAND) || TextUtils.equals("Xiaomi", Build.BRAND)) {
            Intent launchIntentForPackage = context.getPackageManager().getLaunchIntentForPackage("com.miui.gallery");
            if (launchIntentForPackage != null) {
                launchIntentForPackage.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(launchIntentForPackage);
            } else {
                defaultToAlum(context);
            }
        } else {
            defaultToAlum(context);
        }
    }

    private static void defaultToAlum(Activity activity) {
        // Opens a viewer for the external MediaStore images collection; FLAG_ACTIVITY_NEW_TASK is
        // added as in the brand-specific branches.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("content://media/external/images/media"));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
    }

}
