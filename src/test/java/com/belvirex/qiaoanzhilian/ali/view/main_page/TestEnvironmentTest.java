/*
 * Robolectric tests, with the main looper paused, for the developer screen that switches the
 * server environment and for the main page's log-cache dialog. The first three tests drive
 * TestEnvironmentActivity directly. They click its views, reach its chooser and header dialogs
 * through the fragment tags it exposes, and check what is saved or shown again after a recreate.
 * The last test writes an oversized log file under PathConfig.PATH_ROOT, opens the main page
 * through the inherited openMainPage, and polls with AppTestSupport.waitFor until the clear dialog
 * appears and the file is gone. Its finally block restores the preference and deletes the file.
 */
package com.belvirex.qiaoanzhilian.ali.view.main_page;

import static com.belvirex.qiaoanzhilian.AppTestSupport.nextStarted;
import static com.belvirex.qiaoanzhilian.AppTestSupport.targetOf;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.belvirex.basic.data.prefs.EnvironmentConfig;
import com.belvirex.basic.data.prefs.SharedPrefsManager;
import com.belvirex.biz_am.launcher.SplashActivity;
import com.belvirex.common.config.PathConfig;
import com.belvirex.qiaoanzhilian.AppTestSupport;
import com.belvirex.qiaoanzhilian.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.RandomAccessFile;

/** The developer's environment switch, and the log-cache dialog on the main page. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class TestEnvironmentTest extends MainPageTestBase {

    @Test
    public void aChosenEnvironmentIsSavedAndTheAppRestartsOnIt() {
        // setup() runs the activity through create, start and resume, so its views exist before
        // the first click.
        TestEnvironmentActivity settings = Robolectric.buildActivity(TestEnvironmentActivity.class).setup().get();

        AppTestSupport.click(settings.findViewById(R.id.tv_switch));
        // Clicking tv_switch adds the chooser as a DialogFragment under DIALOG_TAG; the test
        // reaches the dialog's views through that fragment.
        DialogFragment chooser = (DialogFragment) settings.getSupportFragmentManager().findFragmentByTag(TestEnvironmentActivity.DIALOG_TAG);
        assertNotNull(chooser);
        RecyclerView servers = chooser.getDialog().findViewById(R.id.riv_data);
        // A RecyclerView has no child views until it is measured and laid out, so layOut must run
        // before getChildAt(0) can return a row.
        layOut(servers);
        AppTestSupport.click(servers.getChildAt(0));
        AppTestSupport.click(chooser.getDialog().findViewById(R.id.tv_confirm));
        assertEquals("qacloudapi-test.vendor.example", ((TextView) settings.findViewById(R.id.tv_domain_text)).getText().toString());
        // The iv_switch toggle is turned before saving; after the save the test expects
        // EnvironmentConfig.getEnabled() to be true.
        AppTestSupport.click(settings.findViewById(R.id.iv_switch));
        AppTestSupport.click(settings.findViewById(R.id.tv_save));

        // Saving restarts the app on SplashActivity; the started intent's target is compared by
        // class name.
        assertEquals(SplashActivity.class.getName(), targetOf(nextStarted(settings)));
        assertTrue(EnvironmentConfig.getEnabled());
        assertEquals("https://qacloudapi-test.vendor.example", EnvironmentConfig.getSERVER_DOMAIN_V2());
    }

    @Test
    public void theEnvironmentChooserOpenOnRotationClosesAndOpensAgain() {
        ActivityController<TestEnvironmentActivity> screen = Robolectric.buildActivity(TestEnvironmentActivity.class).setup();
        AppTestSupport.click(screen.get().findViewById(R.id.tv_switch));

        // recreate() destroys and rebuilds the activity as a rotation would, and idling the paused
        // main looper lets posted fragment work finish before the tag lookup.
        screen.recreate();
        shadowOf(Looper.getMainLooper()).idle();

        // After the rebuild no fragment is found under DIALOG_TAG, and a fresh click must still
        // open a chooser whose list view exists.
        assertNull(screen.get().getSupportFragmentManager().findFragmentByTag(TestEnvironmentActivity.DIALOG_TAG));
        AppTestSupport.click(screen.get().findViewById(R.id.tv_switch));
        DialogFragment chooser = (DialogFragment) screen.get().getSupportFragmentManager().findFragmentByTag(TestEnvironmentActivity.DIALOG_TAG);
        assertNotNull(chooser.getDialog().findViewById(R.id.riv_data));
    }

    @Test
    public void theAddHeaderDialogOpenOnRotationClosesAndOpensAgain() {
        ActivityController<TestEnvironmentActivity> screen = Robolectric.buildActivity(TestEnvironmentActivity.class).setup();
        AppTestSupport.click(screen.get().findViewById(R.id.tv_add));

        screen.recreate();
        shadowOf(Looper.getMainLooper()).idle();

        // Same check as the chooser test, for the header dialog under HEADER_TAG; finding et_key
        // shows the new dialog was inflated.
        assertNull(screen.get().getSupportFragmentManager().findFragmentByTag(TestEnvironmentActivity.HEADER_TAG));
        AppTestSupport.click(screen.get().findViewById(R.id.tv_add));
        DialogFragment add = (DialogFragment) screen.get().getSupportFragmentManager().findFragmentByTag(TestEnvironmentActivity.HEADER_TAG);
        assertNotNull(add.getDialog().findViewById(R.id.et_key));
    }

    /**
     * Returns the first dialog whose title_tv text equals tips_log_too_large, or null. Dialogs
     * that are no longer showing, or that have no title_tv, are skipped, so a closed dialog from
     * an earlier step is never returned.
     */
    private static Dialog clearDialog() {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            TextView title = d.isShowing() ? d.findViewById(R.id.title_tv) : null;
            if (title != null && d.getContext().getString(R.string.tips_log_too_large).equals(title.getText().toString())) {
                return d;
            }
        }
        return null;
    }

    @Test
    public void anOversizedLogCacheIsOfferedForClearingOnTheMainPage() throws Exception {
        // The log-size check is run with cache_setting_switch on; the finally block sets it back
        // to false.
        SharedPrefsManager.putBoolean("cache_setting_switch", true);
        File logs = new File(PathConfig.PATH_ROOT, "log");
        logs.mkdirs();
        try (RandomAccessFile big = new RandomAccessFile(new File(logs, "app.log"), "rw")) {
            // setLength extends the file to 1025 × 1024 × 1024 = 1,074,790,400 bytes without
            // writing data through the stream, one MiB over 1 GiB.
            big.setLength(1025L * 1024 * 1024);
        }
        try {
            openMainPage();
            // waitFor only reports whether the dialog was found, so clearDialog is called again to
            // get the dialog to click.
            assertTrue(AppTestSupport.waitFor(() -> clearDialog() != null));
            AppTestSupport.click(clearDialog().findViewById(R.id.confirm_tv));

            // The file is polled rather than checked once, because it may be deleted after the
            // click returns.
            assertTrue(AppTestSupport.waitFor(() -> !new File(logs, "app.log").exists()));
        } finally {
            SharedPrefsManager.putBoolean("cache_setting_switch", false);
            // The file is deleted even when an assertion fails, so no later test opens the main
            // page with the large log in place.
            new File(logs, "app.log").delete();
        }
    }
}
