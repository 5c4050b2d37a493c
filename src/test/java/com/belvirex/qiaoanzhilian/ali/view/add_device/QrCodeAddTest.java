/*
 * Covers adding a camera by QR code against a StandInServer shared by the class. One path scans
 * the camera's label through the capture screen; the reverse path has the phone show a code for
 * the camera to read. Before each test the CAMERA record from AddDeviceTest is made unowned but
 * online, the phone is put on the home Wi-Fi, and camera permission is granted. scanLabel drives
 * chooser, capture screen and result back to the chooser; each test then follows the started
 * intents to the waiting, failure or main screen and checks the server record or the last toast.
 */
package com.belvirex.qiaoanzhilian.ali.view.add_device;

import static com.belvirex.qiaoanzhilian.AppTestSupport.click;
import static com.belvirex.qiaoanzhilian.AppTestSupport.nextStarted;
import static com.belvirex.qiaoanzhilian.AppTestSupport.targetOf;
import static com.belvirex.qiaoanzhilian.AppTestSupport.waitFor;
import static com.belvirex.qiaoanzhilian.ali.view.add_device.AddDeviceTest.CAMERA;
import static com.belvirex.qiaoanzhilian.ali.view.add_device.AddDeviceTest.CAMERA_AP;
import static com.belvirex.qiaoanzhilian.ali.view.add_device.AddDeviceTest.onWifi;
import static com.belvirex.qiaoanzhilian.ali.view.add_device.AddDeviceTest.startedFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ImageView;

import com.belvirex.qiaoanzhilian.AppTestSupport;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.data.bean.WifiListBean;
import com.belvirex.qiaoanzhilian.ali.view.add_device.ap_network.ApConnectActivity;
import com.belvirex.qiaoanzhilian.ali.view.add_device.ap_network.HasBeenBoundActivity;
import com.belvirex.qiaoanzhilian.ali.view.add_device.by_qrcode.AddByQrCodeActivity;
import com.belvirex.qiaoanzhilian.ali.view.add_device.by_qrcode.wait_binding.WaitingForBindingActivity;
import com.belvirex.qiaoanzhilian.ali.view.add_device.capture.QrCodeCaptureActivity;
import com.belvirex.qiaoanzhilian.ali.view.main_page.AddDeviceActivity;
import com.belvirex.qiaoanzhilian.ali.view.main_page.NewMainDeviceListActivity;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowActivity;

import java.util.Map;

import standin.server.StandInServer;

/** Reverse QR (the camera scans the phone's code and binds itself), scanning the camera's label (bind_type 1). */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class QrCodeAddTest {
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
    public void signInWithANewCamera() throws Exception {
        AppTestSupport.signIn(server);
        Map<String, Object> camera = StandInServer.device(CAMERA);
        camera.put("owner", null);
        // Online is set to true here, whereas AddDeviceTest resets it to false, so these binds do
        // not wait for the camera to join a network.
        camera.put("online", true);
        onWifi("HomeWifi");
        // Granted so the capture screen can open without a permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
    }

    /** Scans text with the chooser's 4G tile and hands the scanner's answer back to the chooser. */
    private AddDeviceActivity scanLabel(String text) {
        AddDeviceActivity chooser = Robolectric.buildActivity(AddDeviceActivity.class).setup().get();
        click(chooser.findViewById(R.id.fourGLayout));
        // The scan must be taken from the for-result queue, because its request intent is needed
        // below to feed the result back with receiveResult.
        ShadowActivity.IntentForResult scan = shadowOf(chooser).getNextStartedActivityForResult();
        assertEquals(QrCodeCaptureActivity.class.getName(), targetOf(scan.intent));
        // If the same launch also sits in the plain started queue, it is dropped, so later reads
        // of the chooser's starts begin after the scan.
        if (QrCodeCaptureActivity.class.getName().equals(targetOf(shadowOf(chooser).peekNextStartedActivity()))) {
            shadowOf(chooser).getNextStartedActivity();
        }
        QrCodeCaptureActivity capture = Robolectric.buildActivity(QrCodeCaptureActivity.class, scan.intent).setup().get();
        ((EditText) capture.findViewById(R.id.et_code)).setText(text);
        click(capture.findViewById(R.id.tv_confirm_code));
        assertTrue(capture.isFinishing());
        // Delivers the capture screen's result code and data to the chooser as onActivityResult
        // would; that is what moves the chooser on to binding.
        shadowOf(chooser).receiveResult(scan.intent, shadowOf(capture).getResultCode(), shadowOf(capture).getResultIntent());
        return chooser;
    }

    @Test
    public void scanningTheCameraLabelBindsItWithTheLabel() {
        // The label is the camera uid, then a second part after '&' that the server checks for
        // this camera; the next test shows a value it refuses.
        AddDeviceActivity chooser = scanLabel("AAAA111A000009&dev99999");

        Intent waiting = startedFor(chooser, WaitingForBindingActivity.class);
        assertEquals(WaitingForBindingActivity.class.getName(), targetOf(waiting));
        assertEquals(CAMERA, waiting.getStringExtra("uid"));
        Activity binding = Robolectric.buildActivity(WaitingForBindingActivity.class, waiting).setup().get();
        Intent main = startedFor(binding, NewMainDeviceListActivity.class);
        assertEquals(NewMainDeviceListActivity.class.getName(), targetOf(main));
        assertEquals(CAMERA, main.getStringExtra("bind_device_id"));
        assertEquals("u1001", StandInServer.device(CAMERA).get("owner"));
        // A bind from a scanned label is recorded with bind_type stored as the string "1".
        assertEquals("1", StandInServer.device(CAMERA).get("bind_type"));
    }

    @Test
    public void aLabelThatDoesNotMatchTheCameraIsRefused() {
        AddDeviceActivity chooser = scanLabel("AAAA111A000009&forged");

        Activity binding = Robolectric.buildActivity(WaitingForBindingActivity.class,
                startedFor(chooser, WaitingForBindingActivity.class)).setup().get();
        // A refused label ends on the failure screen, reached from the waiting screen, not from
        // the chooser.
        assertEquals(HasBeenBoundActivity.class.getName(), targetOf(startedFor(binding, HasBeenBoundActivity.class)));
        // Refusal leaves the camera unbound.
        assertNull(StandInServer.device(CAMERA).get("owner"));
    }

    @Test
    public void anAliyunCodeWithoutItsDeviceNameAsksForTheLabelAgain() {
        AddDeviceActivity chooser = scanLabel("ALILV&a1pk");

        // The chooser only shows this toast. The loop drains every intent it started and checks
        // that none opens the waiting screen.
        assertEquals(chooser.getString(R.string.please_scan_the_qr_code_device_body), AppTestSupport.lastToast());
        for (Intent started; (started = shadowOf(chooser).getNextStartedActivity()) != null; ) {
            assertTrue(!WaitingForBindingActivity.class.getName().equals(targetOf(started)));
        }
    }

    @Test
    public void aSimCardTheServerCannotCheckIsToldAndTheWaitEnds() {
        // The label carries a third part after the uid and second field, which the server is asked
        // to check and cannot.
        AddDeviceActivity chooser = scanLabel("AAAA111A000009&dev99999&89860000000000000099");

        assertTrue(AppTestSupport.waitFor(() -> chooser.getString(R.string.cannot_use_real_name).equals(AppTestSupport.lastToast())));
        // NormalDialog is used through a single shared instance, so this reads the waiting dialog
        // the chooser showed and checks it was closed after the refusal.
        assertFalse(com.belvirex.lib_common_ui.dialog.NormalDialog.getInstance().isShowWaitingDialog());
    }

    @Test
    public void theCameraScanningThePhonesCodeShowsUpAsTheNewDevice() {
        // Starts on the camera's hotspot like the hotspot flow, but the other-way button shows a
        // code for the camera instead of sending it the Wi-Fi.
        onWifi(CAMERA_AP);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ApConnectActivity.class)
                .putExtra("ap_ssid", CAMERA_AP).putExtra("add_type", ApConnectActivity.AP_ADD)
                .putExtra("connect_wifi_info", new WifiListBean("HomeWifi", 3, false));
        ApConnectActivity ap = Robolectric.buildActivity(ApConnectActivity.class, intent).setup().get();
        ((EditText) ap.findViewById(R.id.et_input_wifi_password)).setText("wifi-pass-1");
        click(ap.findViewById(R.id.other_way_btn));

        Intent showCode = nextStarted(ap);
        assertEquals(AddByQrCodeActivity.class.getName(), targetOf(showCode));
        Activity code = Robolectric.buildActivity(AddByQrCodeActivity.class, showCode).setup().get();
        // The QR image must already be set once setup returns.
        assertNotNull(((ImageView) code.findViewById(R.id.iv_qr_code)).getDrawable());
        // The heard-beep button only becomes usable later, so the test waits for it before
        // tapping.
        assertTrue(waitFor(() -> code.findViewById(R.id.tv_heard_beep).isEnabled()));
        // The camera reads the code, joins the Wi-Fi and binds itself to the account, then beeps.
        server.deviceSelfBind(CAMERA, "u1001");
        click(code.findViewById(R.id.tv_heard_beep));

        Activity waiting = Robolectric.buildActivity(WaitingForBindingActivity.class, nextStarted(code)).setup().get();
        Intent main = nextStarted(waiting);
        assertEquals(NewMainDeviceListActivity.class.getName(), targetOf(main));
        assertEquals(CAMERA, main.getStringExtra("bind_device_id"));
    }
}
