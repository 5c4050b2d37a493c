/*
 * Session-expiry handling for an invalid token. On the UI thread it closes the waiting dialog,
 * shows an error toast, signs out of the account unless the package check matches, and disconnects
 * and clears the cached camera and channel lists and the device list. It then blanks the stored
 * token and user id, opens the login screen that matches the package and finishes every activity
 * tracked by ActivityManager.
 */
package com.belvirex.qiaoanzhilian.ali.view;

import android.app.Activity;
import android.content.Intent;

import com.belvirex.basic.component.ActivityManager;
import com.belvirex.basic.data.prefs.SharedPrefsManager;
import com.belvirex.biz.main_page.MainPageHelper;
import com.belvirex.biz_am.ali.AliAccountHelper;
import com.belvirex.common.CommonManager;
import com.belvirex.lib_common_ui.dialog.NormalDialog;
import com.belvirex.lib_common_ui.toast.ToastUtil;
import com.belvirex.p2p.P2PManager;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.main_page.DeviceListUtil;
import com.belvirex.qiaoanzhilian.ui.activity.LenovoLoginActivity;
import com.belvirex.qiaoanzhilian.ui.activity.personal.LoginActivity;

public class BelvirexBaseUtils {
    public static void tokenErrorToLogin(final Activity activity) {
       // Posted through runOnUiThread so the dialog, toast and activity calls run on the UI
       // thread, whatever thread reported the token error.
       activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                NormalDialog.getInstance().dismissWaitingDialog();
                ToastUtil.showToast(activity.getResources().getString(R.string.error_str_430));
               if (!CommonManager.isLenovoApp(activity.getPackageName()))
               {
                   AliAccountHelper.logout();
               }
                // Cameras are disconnected before the list is cleared, because disconnectAll is
                // handed the entries still in the list.
                if (P2PManager.mP2PCameraList != null) {
                    DeviceListUtil.getInstance().disconnectAll(P2PManager.mP2PCameraList);
                    P2PManager.mP2PCameraList.clear();
                }
                if (P2PManager.mAllChannelArrayList != null) {
                    P2PManager.mAllChannelArrayList.clear();
                }
                MainPageHelper.getDeviceListData().clear();

                // The token and user id are overwritten with empty strings rather than removed.
                SharedPrefsManager.putString("login_token", "");
                SharedPrefsManager.putString("login_userid", "");

                // The intent starts at the default login screen and only swaps its target class
                // when the package check matches, so one intent serves both cases.
                Intent intent = new Intent(activity, LoginActivity.class);
               if (CommonManager.isLenovoApp(activity.getPackageName())) {
                   intent.setClass(activity, LenovoLoginActivity.class);
               }
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                activity.startActivity(intent);
                ActivityManager.getInstance().finishAllActivity();
            }
        });
    }
}
