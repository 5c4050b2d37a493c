/*
 * Drives the add-device screens against a StandInServer that is started once per class and reset
 * before each test, so CAMERA starts out unowned and offline with no Wi-Fi keys. Each test fakes
 * the phone's Wi-Fi, connectivity, permissions and location through Robolectric shadows via
 * onWifi, then builds one screen from an intent and clicks a control. It then reads the intent
 * that screen started, builds the next screen from it, and ends with assertions on the server's
 * device records. QrCodeAddTest also uses the public helpers onWifi, startedFor and addDeviceBean
 * and the CAMERA constants, so changes to them affect both classes.
 */
package com.belvirex.qiaoanzhilian.ali.view.add_device;

import static com.belvirex.qiaoanzhilian.AppTestSupport.click;
import static com.belvirex.qiaoanzhilian.AppTestSupport.nextStarted;
import static com.belvirex.qiaoanzhilian.AppTestSupport.targetOf;
import static com.belvirex.qiaoanzhilian.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belvirex.biz_dm.bean.AddDeviceBean;
import com.belvirex.biz_dm.bean.ali.SendData2DeviceBean;
import com.belvirex.common.constant.CommonConstant;
import com.belvirex.common.wifi.WifiBean;
import com.belvirex.qiaoanzhilian.AppTestSupport;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.data.bean.WifiListBean;
import com.belvirex.qiaoanzhilian.ali.view.add_device.ap_network.ApConnectActivity;
import com.belvirex.qiaoanzhilian.ali.view.add_device.ap_network.HasBeenBoundActivity;
import com.belvirex.qiaoanzhilian.ali.view.add_device.ap_network.LocationServiceActivity;
import com.belvirex.qiaoanzhilian.ali.view.add_device.ap_network.ManuallyConnectApHotspotActivity;
import com.belvirex.qiaoanzhilian.ali.view.add_device.ap_network.SendMsgToDeviceActivity;
import com.belvirex.qiaoanzhilian.ali.view.add_device.local_connection.WiredPrepareActivity;
import com.belvirex.qiaoanzhilian.ali.view.main_page.AddDeviceActivity;
import com.belvirex.qiaoanzhilian.ali.view.main_page.NewMainDeviceListActivity;
import com.belvirex.qiaoanzhilian.ui.activity.bluetooth.BleBinActivity;
import com.belvirex.qiaoanzhilian.ui.activity.bluetooth.BleConnectSendWifiActivity;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowWifiInfo;

import java.util.List;
import java.util.Map;

import standin.bluetooth.BluetoothPeer;
import standin.server.StandInServer;

/**
 * Add-device chooser, hotspot (AP) add, joining the hotspot by hand, failure screens, wired
 * add: the camera's local HTTP, the REST server and the wired camera's Bluetooth module are the stand-ins.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class AddDeviceTest {
    /**
     * Shared with QrCodeAddTest, whose setup edits the same server record keyed by this uid.
     */
    public static final String CAMERA = "AAAA111A000009";
    /**
     * The SSID that onWifi reports when the phone should appear joined to the camera's own
     * hotspot.
     */
    public static final String CAMERA_AP = "JA-C10-0009";
    private static final String WIRED_CAMERA = "AAAA111A000011";
    /**
     * One server serves every test in the class, so anything signInWithANewCamera does not reset
     * carries over from earlier tests.
     */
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
        // Only these fields are reset: the camera is unbound and offline whatever an earlier test
        // did. The two Wi-Fi keys are removed rather than set to a value.
        camera.put("owner", null);
        camera.put("online", false);
        camera.remove("wifi_set");
        camera.remove("wifi_password_ok");
    }

    /** The phone is on the Wi-Fi ssid, with location permission and location on. */
    public static void onWifi(String ssid) {
        Application app = RuntimeEnvironment.getApplication();
        WifiInfo info = ShadowWifiInfo.newInstance();
        // Android reports SSIDs wrapped in double quotes, so the quotes are added here to match
        // what the app reads from a real device.
        shadowOf(info).setSSID("\"" + ssid + "\"");
        shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(info);
        // Marks Wi-Fi as the active, connected network, so connectivity checks agree with the
        // WifiManager connection info set above.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true,
                        NetworkInfo.State.CONNECTED));
        // On Android, reading the SSID needs location permission and location turned on, otherwise
        // the name comes back unknown. Both are set here for that reason.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
    }

    /**
     * The next activity started with target, waiting for it; other starts meanwhile (the add screen's
     * Bluetooth permission requests) are passed over. Null if none.
     */
    public static Intent startedFor(Activity activity, Class<?> target) {
        // A one-element array, because the lambda may only capture effectively final locals; it
        // carries the match out of waitFor.
        Intent[] found = new Intent[1];
        waitFor(() -> {
            // Drains the started-activity queue in order and discards every non-matching intent,
            // so those intents are gone for later nextStarted calls. Returning false lets waitFor
            // keep waiting for more starts.
            for (Intent started; (started = shadowOf(activity).getNextStartedActivity()) != null; ) {
                if (target.getName().equals(targetOf(started))) {
                    found[0] = started;
                    return true;
                }
            }
            return false;
        });
        // Stays null if no start with the target class was seen while waiting.
        return found[0];
    }

    /** The hand-over AddDeviceBean the hotspot screens build from the camera's getPlatformID answer. */
    public static AddDeviceBean addDeviceBean(String ssid, String password) {
        WifiBean wifi = new WifiBean();
        wifi.setSsid(ssid);
        wifi.setPwd(password);
        SendData2DeviceBean sendto = new SendData2DeviceBean();
        // Uid, tutkid and id2 id are all CAMERA, so whichever one a screen reads names the same
        // device; the manual-join test later checks getTutkid.
        sendto.setUid(CAMERA);
        sendto.setTutkid(CAMERA);
        sendto.setId2_id(CAMERA);
        sendto.setFirmware_solution("BELVIREX");
        AddDeviceBean bean = new AddDeviceBean();
        bean.setCipher(3);
        bean.setWifi(wifi);
        bean.setSendto(sendto);
        return bean;
    }

    @Test
    public void onTheCameraHotspotTheWifiTileOpensTheHotspotFlow() {
        onWifi(CAMERA_AP);
        // setup() runs create, start and resume, so the chooser is fully shown before its tile is
        // clicked.
        AddDeviceActivity chooser = Robolectric.buildActivity(AddDeviceActivity.class).setup().get();

        click(chooser.findViewById(R.id.wifi_layout));

        // Uses startedFor instead of nextStarted because the chooser may first start Bluetooth
        // permission requests, which are skipped.
        Intent next = startedFor(chooser, ApConnectActivity.class);
        assertEquals(ApConnectActivity.class.getName(), targetOf(next));
        assertEquals(CAMERA_AP, next.getStringExtra("ap_ssid"));
        // getIntExtra falls back to 0 when the extra is absent, so the add type must be carried
        // explicitly.
        assertEquals(ApConnectActivity.AP_ADD, next.getIntExtra("add_type", 0));
    }

    @Test
    public void withoutLocationPermissionTheWifiTileAsksForLocationFirst() {
        onWifi(CAMERA_AP);
        // Revokes only the permissions onWifi just granted; SSID and GPS stay faked, so permission
        // is the one difference from the previous test.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        AddDeviceActivity chooser = Robolectric.buildActivity(AddDeviceActivity.class).setup().get();

        click(chooser.findViewById(R.id.wifi_layout));

        assertEquals(LocationServiceActivity.class.getName(), targetOf(startedFor(chooser, LocationServiceActivity.class)));
    }

    @Test
    public void theHotspotFlowHandsTheWifiToTheCameraAndBindsIt() {
        onWifi(CAMERA_AP);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ApConnectActivity.class)
                .putExtra("ap_ssid", CAMERA_AP).putExtra("add_type", ApConnectActivity.AP_ADD)
                .putExtra("connect_wifi_info", new WifiListBean("HomeWifi", 3, false));
        ApConnectActivity ap = Robolectric.buildActivity(ApConnectActivity.class, intent).setup().get();
        ((EditText) ap.findViewById(R.id.et_input_wifi_password)).setText("wifi-pass-1");

        click(ap.findViewById(R.id.tv_select_wifi_connect));

        // Clicking connect goes straight to the send screen. That screen needs no click once set
        // up: its next start is the main page carrying the bound id.
        Intent send = nextStarted(ap);
        assertEquals(SendMsgToDeviceActivity.class.getName(), targetOf(send));
        SendMsgToDeviceActivity sending = Robolectric.buildActivity(SendMsgToDeviceActivity.class, send).setup().get();
        Intent main = nextStarted(sending);
        assertEquals(NewMainDeviceListActivity.class.getName(), targetOf(main));
        assertEquals(CAMERA, main.getStringExtra("bind_device_id"));
        // The server record proves the bind happened: the owner is set and the Wi-Fi name is
        // stored under the settings map.
        assertEquals("u1001", StandInServer.device(CAMERA).get("owner"));
        assertEquals("HomeWifi", ((Map<?, ?>) StandInServer.device(CAMERA).get("settings")).get("wifi_ssid"));
    }

    @Test
    public void joiningTheHotspotByHandGoesOnToSendTheWifi() {
        onWifi("HomeWifi");
        WifiBean wifi = addDeviceBean("HomeWifi", "wifi-pass-1").getWifi();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ManuallyConnectApHotspotActivity.class)
                .putExtra("connect_wifi_info", new WifiListBean("HomeWifi", 3, false)).putExtra("ap_ssid", CAMERA_AP)
                .putExtra("wifi", wifi).putExtra("title_tv", "Wi-Fi");
        ActivityController<ManuallyConnectApHotspotActivity> controller =
                Robolectric.buildActivity(ManuallyConnectApHotspotActivity.class, intent).setup();
        ManuallyConnectApHotspotActivity manual = controller.get();

        click(manual.findViewById(R.id.tx_switch_wifi));
        // The switch link opens the system Wi-Fi settings by action rather than by an app class,
        // so only the action is compared.
        assertEquals("android.settings.WIFI_SETTINGS", shadowOf(manual).getNextStartedActivity().getAction());
        // In the system settings the user joins the camera's hotspot, then comes back.
        controller.pause().stop();
        onWifi(CAMERA_AP);
        controller.restart().start().resume();

        Intent send = nextStarted(manual);
        assertEquals(SendMsgToDeviceActivity.class.getName(), targetOf(send));
        // The bean the screen hands over must name the camera in tutkid and keep the home Wi-Fi
        // SSID passed in through the wifi extra.
        AddDeviceBean bean = (AddDeviceBean) send.getSerializableExtra("add_device_bean");
        assertEquals(CAMERA, bean.getSendto().getTutkid());
        assertEquals("HomeWifi", bean.getWifi().getSsid());
    }

    @Test
    public void aCameraOfAnotherAccountLeadsToTheUnbindApplication() {
        // Set after setup's reset, so in this test the camera already belongs to another account
        // when the send screen asks the server to bind it.
        StandInServer.device(CAMERA).put("owner", "u1002");
        onWifi(CAMERA_AP);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SendMsgToDeviceActivity.class)
                .putExtra("add_device_bean", addDeviceBean("HomeWifi", "wifi-pass-1")).putExtra("ap_ssid", CAMERA_AP);
        SendMsgToDeviceActivity sending = Robolectric.buildActivity(SendMsgToDeviceActivity.class, intent).setup().get();

        Intent failed = nextStarted(sending);
        assertEquals(HasBeenBoundActivity.class.getName(), targetOf(failed));
        HasBeenBoundActivity bound = Robolectric.buildActivity(HasBeenBoundActivity.class, failed).setup().get();
        // The error text must include the masked contact of the current owner, as the server
        // returns it.
        assertTrue(((TextView) bound.findViewById(R.id.tv_bind_device_error)).getText().toString().contains("138****0002"));
        click(bound.findViewById(R.id.tx_apply_unbind));
        Intent apply = nextStarted(bound);
        assertEquals(ApplyUnbindDeviceActivity.class.getName(), targetOf(apply));
        ApplyUnbindDeviceActivity applying = Robolectric.buildActivity(ApplyUnbindDeviceActivity.class, apply).setup().get();
        ((EditText) applying.findViewById(R.id.et_contact)).setText("13800000001");
        ((EditText) applying.findViewById(R.id.et_reason)).setText("bought second hand");
        click(applying.findViewById(R.id.tv_submit));

        // Submit works asynchronously; the screen finishing is taken as the sign the application
        // reached the server.
        assertTrue(waitFor(applying::isFinishing));
        List<Map<String, Object>> sent = server.collection("suggestions");
        // Only the newest entry is checked, because the suggestions collection lives on the
        // class-wide server and may hold entries from earlier tests.
        assertEquals(CAMERA, sent.get(sent.size() - 1).get("device_id"));
        // Applying to unbind does not change ownership; the other account still owns the camera.
        assertEquals("u1002", StandInServer.device(CAMERA).get("owner"));
    }

    @Test
    public void aCameraThatNeverComesOnlineEndsOnTheRetryScreen() {
        onWifi(CAMERA_AP);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SendMsgToDeviceActivity.class)
                .putExtra("add_device_bean", addDeviceBean("HomeWifi", "wrong-pass")).putExtra("ap_ssid", CAMERA_AP);
        SendMsgToDeviceActivity sending = Robolectric.buildActivity(SendMsgToDeviceActivity.class, intent).setup().get();
        TextView state = sending.findViewById(R.id.tv_send_state);
        // Waits until the status text shows the connecting-network string, so the flow has reached
        // its wait for the camera before the clock is moved on.
        assertTrue(waitFor(() -> sending.getString(R.string.device_connecting_network).contentEquals(state.getText())));

        // The camera rejected the password: it stays offline until the flow gives up.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(125));
        Intent failed = nextStarted(sending);
        assertEquals(HasBeenBoundActivity.class.getName(), targetOf(failed));
        HasBeenBoundActivity bound = Robolectric.buildActivity(HasBeenBoundActivity.class, failed).setup().get();
        // This failure screen offers retry and hides the unbind application, unlike the
        // other-owner case, which shows that link.
        assertEquals(android.view.View.VISIBLE, bound.findViewById(R.id.retry_btn).getVisibility());
        assertEquals(android.view.View.GONE, bound.findViewById(R.id.tx_apply_unbind).getVisibility());
        // Still null: setup cleared the owner and the failed flow bound nothing.
        assertEquals(null, StandInServer.device(CAMERA).get("owner"));
    }

    @Test
    public void theWiredTileLeadsThroughThePreparationToTheSearch() {
        onWifi("HomeWifi");
        AddDeviceActivity chooser = Robolectric.buildActivity(AddDeviceActivity.class).setup().get();

        click(chooser.findViewById(R.id.wired_layout));

        // The wired tile starts its screen for a result, so the intent is read from the for-result
        // queue rather than with startedFor.
        Intent prepare = shadowOf(chooser).getNextStartedActivityForResult().intent;
        assertEquals(WiredPrepareActivity.class.getName(), targetOf(prepare));
        Activity wired = Robolectric.buildActivity(WiredPrepareActivity.class, prepare).setup().get();
        // Next stays disabled until the ready checkbox is ticked; the two clicks below enable it
        // and then use it.
        assertTrue(!wired.findViewById(R.id.tv_next).isEnabled());
        click(wired.findViewById(R.id.cb_wired_ready));
        click(wired.findViewById(R.id.tv_next));
        Intent search = startedFor(wired, LanSearchActivity.class);
        assertEquals(LanSearchActivity.class.getName(), targetOf(search));

        // The search lists the modules near the phone that announce themselves over BLE (scan only: no GATT here).
        Application app = RuntimeEnvironment.getApplication();
        // BLUETOOTH_SCAN and BLUETOOTH_CONNECT are the runtime permissions newer Android versions
        // require before a BLE scan.
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT);
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        // This static flag is shared by the whole process. It is set only while the search screen
        // is built and reset in finally, so it cannot leak into later tests even if setup throws.
        CommonConstant.lan_scan_success = true;
        LanSearchActivity lan;
        try {
            lan = Robolectric.buildActivity(LanSearchActivity.class, search).setup().get();
        } finally {
            CommonConstant.lan_scan_success = false;
        }
        // The module is a shadow device with a fixed address and name. Its scan result (RSSI -50,
        // timestamp 0, no scan record) is pushed into every callback the screen registered with
        // the LE scanner.
        BluetoothDevice module = adapter.getRemoteDevice("A4:C1:38:00:00:09");
        shadowOf(module).setName("BQA-0009");
        for (ScanCallback callback : shadowOf(adapter.getBluetoothLeScanner()).getScanCallbacks()) {
            callback.onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, new ScanResult(module, null, -50, 0));
        }
        RecyclerView found = lan.findViewById(R.id.rv_lan_search);
        // The list must show exactly one row, for the single module reported.
        assertTrue(waitFor(() -> found.getChildCount() == 1));
        click(found.getChildAt(0).findViewById(R.id.add_layout));
        Intent provision = startedFor(lan, BleConnectSendWifiActivity.class);
        assertEquals(BleConnectSendWifiActivity.class.getName(), targetOf(provision));
        // The provisioning intent carries the BluetoothDevice itself, and its address must be the
        // one that was scanned.
        assertEquals("A4:C1:38:00:00:09", ((BluetoothDevice) provision.getParcelableExtra("bluetoothDevice")).getAddress());
    }

    @Test
    public void aWiredCameraFoundByTheSearchIsBoundAsAWiredConnection() {
        onWifi("HomeWifi");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        CommonConstant.lan_scan_success = true;
        LanSearchActivity lan;
        try {
            // Built with no intent, unlike the previous test, so the search screen is opened
            // directly rather than through the preparation screen.
            lan = Robolectric.buildActivity(LanSearchActivity.class).setup().get();
        } finally {
            CommonConstant.lan_scan_success = false;
        }
        // Here the module announces itself through BluetoothPeer instead of scan callbacks fed by
        // hand.
        BluetoothPeer.advertise();
        RecyclerView found = lan.findViewById(R.id.rv_lan_search);
        assertTrue(waitFor(() -> found.getChildCount() == 1));

        click(found.getChildAt(0).findViewById(R.id.add_layout));
        Intent bind = startedFor(lan, BleBinActivity.class);
        // The titleTv extra is how the bind screen is told this is a wired connection.
        assertEquals(lan.getString(R.string.wire_connection), bind.getStringExtra("titleTv"));
        BleBinActivity binding = Robolectric.buildActivity(BleBinActivity.class, bind).setup().get();
        Intent main = nextStarted(binding);
        assertEquals(NewMainDeviceListActivity.class.getName(), targetOf(main));
        assertEquals(WIRED_CAMERA, main.getStringExtra("bind_device_id"));
        // The bound device is WIRED_CAMERA, whose record setup never resets; the owner assertion
        // relies on the server's own initial state for it.
        assertEquals("u1001", StandInServer.device(WIRED_CAMERA).get("owner"));
    }
}
