/*
 * Shows the update dialog and, when its OK button is pressed, starts ApkDownloadService with the
 * update data. showUpdateDialog must come first, because it stores the response that onClick later
 * sends. The shared VersionUpdateConstants.isVersionUpdate flag blocks a second download while one
 * is running, and the service clears it when done.
 */
package com.belvirex.biz.app_update;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.widget.Toast;

import com.belvirex.biz.R;
import com.belvirex.biz.about_us.VersionUpdateConstants;
import com.belvirex.lib_common_ui.toast.ToastUtil;

public class AppUpdateManager implements AppUpdateDialog.ButtonOkListener {

    private Context context;
    private AppUpdateResponse appUpdateResponse;

    public AppUpdateManager(Context context) {
        this.context = context;
    }

    public void showUpdateDialog(AppUpdateResponse appUpdateResponse) {
        this.appUpdateResponse = appUpdateResponse;
        AppUpdateDialog updateDialog= new AppUpdateDialog(context);
        updateDialog.setButtonOkListener(this);
        updateDialog.showUpdateDialog(appUpdateResponse);
    }



    private void startDownloadService(AppUpdateResponse appUpdateResponse){
        try {
            Intent serviceIntent = new Intent(context, ApkDownloadService.class);
            // "updateInfo" is the key ApkDownloadService reads; the response travels as a
            // Serializable extra.
            serviceIntent.putExtra("updateInfo", appUpdateResponse);
            serviceIntent.putExtra("updateType", 1);
            context.startService(serviceIntent);
        }catch (Exception e){
            e.printStackTrace();
        }

    }


    private void startForegroundService(AppUpdateResponse appUpdateResponse){
        try {
            Intent serviceIntent = new Intent(context, ApkDownloadService.class);
            serviceIntent.putExtra("updateInfo", appUpdateResponse);
            serviceIntent.putExtra("updateType", 1);
            context.startForegroundService(serviceIntent);
        }catch (Exception e){
            e.printStackTrace();
        }

    }


    @Override
    public void onClick() {
        // The flag is set before the service starts, so a second click while it is true only shows
        // a waiting toast.
        if (VersionUpdateConstants.isVersionUpdate) {
            ToastUtil.showToast(R.string.backstage_downloading_waiting, Toast.LENGTH_SHORT);
        } else {
            VersionUpdateConstants.isVersionUpdate = true;
            ToastUtil.showToast(context.getString(R.string.downloading_background_please_wait));
            // On API 26+ the service must be started with startForegroundService, which
            // ApkDownloadService satisfies by calling startForeground in onCreate.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                startForegroundService(appUpdateResponse);
            }else {
                startDownloadService(appUpdateResponse);
            }
        }
    }
}
