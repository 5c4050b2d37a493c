/*
 * Exercises the settings hub for two devices, an MQTT camera and an Aliyun camera. Every test
 * starts its own server, signs in and links MQTT to the camera, and tearDown reverses that, so
 * values put into the server's settings map before open() shape what the hub reads. Tests click
 * hub rows, then wait for the change in the device's settings or server record, the toast shown,
 * or the next Intent. One test opens a P2P session first to reach firmware that lacks the MQTT
 * settings.
 */
package com.belvirex.qiaoanzhilian.ali.view.setting.device_setting;

import static com.belvirex.qiaoanzhilian.AppTestSupport.click;
import static com.belvirex.qiaoanzhilian.AppTestSupport.nextStarted;
import static com.belvirex.qiaoanzhilian.AppTestSupport.targetOf;
import static com.belvirex.qiaoanzhilian.AppTestSupport.waitFor;
import static com.belvirex.qiaoanzhilian.ali.view.setting.SettingsTestSupport.drawnWith;
import static com.belvirex.qiaoanzhilian.ali.view.setting.SettingsTestSupport.settings;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.belvirex.biz_am.ali.AliAccountHelper;
import com.belvirex.common.AccountManager;
import com.belvirex.p2p.P2PManager;
import com.belvirex.p2p.camera.P2PCamera;
import com.belvirex.qiaoanzhilian.AppTestSupport;
import com.belvirex.qiaoanzhilian.ComponentManager;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.view.main_page.NewMainDeviceListActivity;
import com.belvirex.qiaoanzhilian.ali.view.setting.SettingsTestSupport;
import com.belvirex.qiaoanzhilian.ali.view.setting.time_zone.NewTimeZoneActivity;
import com.belvirex.qiaoanzhilian.ui.activity.setting.pir_setting.DeviceVoiceActivity;
import com.raldatro.lib_common_data.bean.ali.NewDeviceInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;

import standin.server.StandInServer;

/** The device settings hub of an online MQTT camera. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class DeviceSettingTest {
    private static final String CAMERA = "AAAA111A000001";
    private static final String ALI_CAMERA = "a1pk.garage01";
    /**
     * Kept per instance because JUnit makes a new instance for each test; setUp assigns it.
     */
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.startServer();
        AppTestSupport.signIn(server);
        SettingsTestSupport.connectMqtt(server, CAMERA);
    }

    @After
    public void tearDown() {
        SettingsTestSupport.cleanUp();
        server.stop();
    }

    private NewDeviceSettingActivity open(NewDeviceInfo device) {
        // The device goes in as DEVICE_INFO; setup() then takes the activity to resumed.
        Intent intent = new Intent().putExtra("DEVICE_INFO", device);
        intent.setClass(org.robolectric.RuntimeEnvironment.getApplication(), NewDeviceSettingActivity.class);
        return Robolectric.buildActivity(NewDeviceSettingActivity.class, intent).setup().get();
    }

    @Test
    public void theHubShowsTheDevicesOwnSettingsAndItsOnlineState() {
        // flipmirror 3 and led "0" are set before device(), so the hub opens with them; the checks
        // expect the flip switch on and the light switch off.
        settings(CAMERA).put("flipmirror", 3);
        settings(CAMERA).put("led", "0");
        // Preset to 2, so the wait below passes only once something sets it to 0 after open().
        L2OnclickHelper.l2DeviceOnline = 2;

        NewDeviceSettingActivity hub = open(SettingsTestSupport.device(CAMERA));

        assertEquals(R.drawable.icon_turn_on_blue, drawnWith(hub.findViewById(R.id.rotation_tv)));
        assertEquals(R.drawable.icon_turn_off_blue, drawnWith(hub.findViewById(R.id.indicator_light_switch)));
        assertTrue("device state from MQTT", waitFor(() -> L2OnclickHelper.l2DeviceOnline == 0));
    }

    @Test
    public void flippingThePictureChangesTheDevice() {
        NewDeviceSettingActivity hub = open(SettingsTestSupport.device(CAMERA));

        click(hub.findViewById(R.id.rotation_tv));

        // Flipping must write 3 under 66352.value, and the switch then redraws as on.
        assertTrue(waitFor(() -> Integer.valueOf(3).equals(intOf(settings(CAMERA).get("66352.value")))));
        assertTrue(waitFor(() -> drawnWith(hub.findViewById(R.id.rotation_tv)) == R.drawable.icon_turn_on_blue));
    }

    @Test
    public void theFirmwareRowOffersTheNewVersionAndUpgradesTheCamera() {
        NewDeviceSettingActivity hub = open(SettingsTestSupport.device(CAMERA));
        assertTrue(waitFor(() -> hub.findViewById(R.id.iv_fw_new).getVisibility() == View.VISIBLE));

        click(hub.findViewById(R.id.rl_fw_update));
        Dialog offer = ShadowDialog.getLatestDialog();
        // The offer's text is the firmware_version string, a space, then the new version, 1.0.1.
        assertEquals(hub.getString(R.string.firmware_version) + " 1.0.1",
                ((TextView) offer.findViewById(R.id.content_text)).getText().toString());
        click(offer.findViewById(R.id.tv_ok));

        // Confirming the offer must end with version 1.0.1 in the device's settings.
        assertTrue(waitFor(() -> "1.0.1".equals(settings(CAMERA).get("version"))));
    }

    @Test
    public void deletingTheDeviceUnbindsItAndGoesBackToTheList() {
        NewDeviceSettingActivity hub = open(SettingsTestSupport.device(CAMERA));

        click(hub.findViewById(R.id.bt_delete));
        Dialog confirm = ShadowDialog.getLatestDialog();
        // sure_tv confirms the delete. The hub must then start the device list, and the server's
        // record for CAMERA must lose its owner.
        click(confirm.findViewById(R.id.sure_tv));

        assertEquals(NewMainDeviceListActivity.class.getName(), targetOf(nextStarted(hub)));
        assertNull(StandInServer.device(CAMERA).get("owner"));
    }

    @Test
    public void theTimeZoneRowOpensTheTimeZoneScreenForThisDevice() {
        NewDeviceSettingActivity hub = open(SettingsTestSupport.device(CAMERA));

        click(hub.findViewById(R.id.rl_time_zone));

        Intent next = nextStarted(hub);
        assertEquals(NewTimeZoneActivity.class.getName(), targetOf(next));
        // The Intent must carry this camera as DEVICE_INFO, so the time zone screen works on the
        // same device.
        assertEquals(CAMERA, ((NewDeviceInfo) next.getSerializableExtra("DEVICE_INFO")).getUId());
    }

    @Test
    public void anAliyunCamerasFlipIsSetAsItsPlatformProperty() {
        // Initialized once per process; later tests find isInit already set.
        if (!ComponentManager.isInit) {
            ComponentManager.agreePrivacyPolicyInit(); // the user agreed: the Aliyun SDK and its channel start
        }
        // The login's second step: the Aliyun session from the login's auth code
        boolean[] aliyun = new boolean[1];
        // AccountManager's login code is passed in; a failure leaves aliyun[0] false and the wait
        // times out.
        AliAccountHelper.authCodeLogin(AccountManager.getLoginSuccesCode(), new AliAccountHelper.AuthCodeLoginCallback() {
            @Override
            public void onLoginSuccess() {
                aliyun[0] = true;
            }

            @Override
            public void onLoginFailed(String msg) {
            }
        });
        assertTrue(waitFor(() -> aliyun[0]));
        NewDeviceSettingActivity hub = open(SettingsTestSupport.device(ALI_CAMERA));
        // The test does not set ALI_CAMERA's starting flip, so the current drawing is read and the
        // expected result is its opposite.
        boolean shownFlipped = drawnWith(hub.findViewById(R.id.rotation_tv)) == R.drawable.icon_turn_on_blue;

        click(hub.findViewById(R.id.rotation_tv));

        // If the picture is shown flipped, the tap must write 0 to ImageFlipState, otherwise 1;
        // the drawable then swaps to match.
        Integer wanted = shownFlipped ? 0 : 1;
        assertTrue(waitFor(() -> wanted.equals(intOf(settings(ALI_CAMERA).get("ImageFlipState")))));
        assertTrue(waitFor(() -> drawnWith(hub.findViewById(R.id.rotation_tv))
                == (shownFlipped ? R.drawable.icon_turn_off_blue : R.drawable.icon_turn_on_blue)));
    }

    @Test
    public void anOldFirmwareCameraShowsItsTimeZoneAndARefusedBuzzerOverP2P() {
        StandInServer.device(CAMERA).put("version", "20190101"); // firmware without the MQTT settings
        // Asia/Tokyo has no daylight saving, so the hub's label can be checked as the fixed
        // GMT+09:00.
        settings(CAMERA).put("timeZone", "Asia/Tokyo");
        settings(CAMERA).put("refused", java.util.Collections.singletonList(262278));
        NewDeviceInfo device = SettingsTestSupport.device(CAMERA);
        // The device list's camera, its session up as the player left it before its settings opened
        P2PCamera camera = P2PManager.getInstance().getCameraByUid(CAMERA);
        camera.TK_connect(CAMERA, "admin", device.getDevicePasswd());
        // TK_start(0) follows TK_connect; the session must be up before the hub opens.
        camera.TK_start(0);
        try {
            assertTrue(waitFor(camera::TK_isSessionConnected));
            NewDeviceSettingActivity hub = open(device);

            assertTrue(waitFor(() -> "GMT+09:00".equals(((TextView) hub.findViewById(R.id.time_zone_tv)).getText().toString())));

            click(hub.findViewById(R.id.buzzer_alarm_switch));
            // The buzzer write fails on this device, so the hub shows set_buzzer_status_fail and
            // leaves the switch drawn off.
            assertTrue(waitFor(() -> hub.getString(R.string.set_buzzer_status_fail).equals(AppTestSupport.lastToast())));
            assertEquals(R.drawable.icon_turn_off_blue, drawnWith(hub.findViewById(R.id.buzzer_alarm_switch)));
        } finally {
            // Disconnected even when an assertion fails, so the session does not outlast the test.
            camera.TK_disconnect();
        }
    }

    @Test
    public void comingBackFromTheAlarmVolumeScreenTheHubTakesTheDevice() {
        NewDeviceSettingActivity hub = open(SettingsTestSupport.device(CAMERA));
        // setVoice(null) makes the hub start the alarm volume screen, whose Intent is taken next.
        hub.setVoice(null);
        Intent toVoice = nextStarted(hub);
        DeviceVoiceActivity voice = Robolectric.buildActivity(DeviceVoiceActivity.class, toVoice).setup().get();

        voice.finish();
        // The finished screen's result goes back to the hub directly, and idle() runs what that
        // queues on the paused looper.
        shadowOf(hub).receiveResult(toVoice, shadowOf(voice).getResultCode(), shadowOf(voice).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();

        // Taking the result must not close the hub.
        assertFalse(hub.isFinishing());
    }

    private static Integer intOf(Object o) {
        // Long and Integer both become int; anything else becomes null.
        return o instanceof Number ? ((Number) o).intValue() : null;
    }
}
