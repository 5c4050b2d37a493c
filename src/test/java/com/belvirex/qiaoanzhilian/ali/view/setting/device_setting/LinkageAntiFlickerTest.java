/*
 * Robolectric tests for one camera's intelligent-linkage switch and its anti-flicker setting. One
 * StandInServer serves the whole class, while sign-in, the MQTT connection and cleanup run around
 * each test. Each test clicks a control, then polls settings(CAMERA) until the device has received
 * the expected value for a numbered key. Where the test checks it, it also waits until the screen
 * shows that value.
 */
package com.belvirex.qiaoanzhilian.ali.view.setting.device_setting;

import static com.belvirex.qiaoanzhilian.AppTestSupport.click;
import static com.belvirex.qiaoanzhilian.AppTestSupport.waitFor;
import static com.belvirex.qiaoanzhilian.ali.view.setting.SettingsTestSupport.settings;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.ImageView;

import com.belvirex.qiaoanzhilian.AppTestSupport;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.setting.SettingsTestSupport;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;

import standin.server.StandInServer;

/** Intelligent linkage switch; anti-flicker. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class LinkageAntiFlickerTest {
    private static final String CAMERA = "AAAA111A000001";
    private static StandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = AppTestSupport.startServer();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void signIn() throws Exception {
        AppTestSupport.signIn(server);
        SettingsTestSupport.connectMqtt(server, CAMERA);
    }

    @After
    public void disconnect() {
        SettingsTestSupport.cleanUp();
    }

    @Test
    public void linkageIsTurnedOnOnTheDevice() {
        // fromHub builds the intent for the rl_intelligent_linkage entry, and the screen is built
        // from that intent.
        Intent intent = SettingsTestSupport.fromHub(CAMERA, R.id.rl_intelligent_linkage);
        IntelligentLinkageActivity screen = Robolectric.buildActivity(IntelligentLinkageActivity.class, intent).setup().get();

        click(screen.findViewById(R.id.switch_view));

        // 88008.value must become 1. intOf turns whatever Number type the settings map holds into
        // an Integer, so that equals can compare it.
        assertTrue(waitFor(() -> Integer.valueOf(1).equals(intOf(settings(CAMERA).get("88008.value")))));
        // The switch's selected state is polled as well, since it may change only after the reply
        // arrives.
        assertTrue(waitFor(() -> screen.findViewById(R.id.switch_view).isSelected()));
    }

    @Test
    public void antiFlickerAt60HzIsSetAfterTheNoticeAndMarked() {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        // start only records an intent on the from activity; getNextStartedActivity takes that
        // intent, so the screen is built with the device extras.
        AntiFlickerSettingActivity.start(from, SettingsTestSupport.device(CAMERA));
        Intent intent = shadowOf(from).getNextStartedActivity();
        AntiFlickerSettingActivity screen = Robolectric.buildActivity(AntiFlickerSettingActivity.class, intent).setup().get();

        click(screen.findViewById(R.id.view_60hz));
        // Choosing 60 Hz brings up a notice, and the test confirms it before it waits for the
        // value.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.confirm_tv));

        // For key 66557, 60 Hz is expected as 2 here and 50 Hz as 1 in the next test.
        assertTrue(waitFor(() -> Integer.valueOf(2).equals(intOf(settings(CAMERA).get("66557.value")))));
        ImageView mark = screen.findViewById(R.id.iv_60hz);
        // The selection mark is identified by the resource its drawable was created from,
        // icon_select21.
        assertTrue(waitFor(() -> shadowOf(mark.getDrawable()).getCreatedFromResId() == R.drawable.icon_select21));
    }

    @Test
    public void antiFlickerCanStillBeSetAfterTheScreenIsTurned() {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        AntiFlickerSettingActivity.start(from, SettingsTestSupport.device(CAMERA));
        Intent intent = shadowOf(from).getNextStartedActivity();
        ActivityController<AntiFlickerSettingActivity> controller = Robolectric.buildActivity(AntiFlickerSettingActivity.class, intent).setup();
        // recreate() runs right after setup, so the clicks go to the rebuilt instance that
        // controller.get() returns, not to the first one.
        controller.recreate();
        AntiFlickerSettingActivity screen = controller.get();

        click(screen.findViewById(R.id.view_50hz));
        // The latest dialog may be null or already closed after the rebuild, so it is confirmed
        // only while it is showing; the assertion checks the value the device received.
        Dialog notice = ShadowDialog.getLatestDialog();
        if (notice != null && notice.isShowing()) {
            click(notice.findViewById(R.id.confirm_tv));
        }

        assertTrue(waitFor(() -> Integer.valueOf(1).equals(intOf(settings(CAMERA).get("66557.value")))));
    }

    /**
     * Returns the int value of any Number and null for null or any other type, so a missing key
     * never equals the expected Integer.
     */
    static Integer intOf(Object o) {
        return o instanceof Number ? ((Number) o).intValue() : null;
    }
}
