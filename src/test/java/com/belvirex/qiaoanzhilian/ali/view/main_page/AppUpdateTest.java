/*
 * Checks the update path on the main page. A newer version is added to the server's app_versions
 * collection, and the main page must then show an AppUpdateDialog. Its OK button starts
 * ApkDownloadService, which the test runs itself on the test thread. It then checks for a
 * non-empty file under PathConfig.PATH_APK named after the version. Server, sign-in and opening
 * the main page come from MainPageTestBase.
 */
package com.belvirex.qiaoanzhilian.ali.view.main_page;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;

import com.belvirex.biz.app_update.ApkDownloadService;
import com.belvirex.biz.app_update.AppUpdateDialog;
import com.belvirex.common.config.PathConfig;
import com.belvirex.qiaoanzhilian.AppTestSupport;
import com.belvirex.qiaoanzhilian.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/** A newer app version is offered on the main page and downloaded by ApkDownloadService. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class AppUpdateTest extends MainPageTestBase {

    /**
     * Scans every dialog shown so far for an AppUpdateDialog that is still showing; returns null
     * until one appears, so it can be polled.
     */
    private static Dialog updateDialog() {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d instanceof AppUpdateDialog && d.isShowing()) {
                return d;
            }
        }
        return null;
    }

    @Test
    public void aForcedUpdateIsOfferedAndItsApkDownloaded() {
        Map<String, Object> version = new HashMap<>();
        // The version must compare as newer than the installed app.
        version.put("version", "99.0.0");
        version.put("strength", 1);
        version.put("desc", "New player");
        // Added before openMainPage, so the record is already on the server when the page loads.
        server.collection("app_versions").add(version);
        openMainPage();

        assertTrue(AppTestSupport.waitFor(() -> updateDialog() != null));
        AppTestSupport.click(updateDialog().findViewById(R.id.tv_ok));

        // Robolectric only records the started service; it does not run it, so handleIntent below
        // runs it on the test thread.
        Intent download = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertNotNull(download);
        assertEquals(ApkDownloadService.class.getName(), download.getComponent().getClassName());
        Robolectric.buildIntentService(ApkDownloadService.class, download).create().handleIntent();
        // The file is named only by the version string; File.length is 0 for a missing file, so
        // this also catches a download that never happened.
        File apk = new File(PathConfig.PATH_APK, "99.0.0");
        assertTrue(apk.getPath(), apk.length() > 0);
    }
}
