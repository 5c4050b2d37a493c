/*
 * Picks up Bluetooth provisioning at BleBinActivity, once the camera already holds the Wi-Fi
 * details. The test signs in, sets the phone's Wi-Fi through onWifi and marks the camera on the
 * server as configured and online. It then builds the hand-over intent from AddDeviceTest's
 * AddDeviceBean, a BluetoothDevice for the module and a title. Setting up the activity alone runs
 * the binding. The main device list then opens with the camera's id, and the server records the
 * account as owner.
 */
package com.belvirex.qiaoanzhilian.ui.activity.bluetooth;

import static com.belvirex.qiaoanzhilian.AppTestSupport.nextStarted;
import static com.belvirex.qiaoanzhilian.AppTestSupport.targetOf;
import static com.belvirex.qiaoanzhilian.ali.view.add_device.AddDeviceTest.CAMERA;
import static com.belvirex.qiaoanzhilian.ali.view.add_device.AddDeviceTest.addDeviceBean;
import static com.belvirex.qiaoanzhilian.ali.view.add_device.AddDeviceTest.onWifi;
import static org.junit.Assert.assertEquals;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;

import com.belvirex.biz_dm.bean.AddDeviceBean;
import com.belvirex.qiaoanzhilian.AppTestSupport;
import com.belvirex.qiaoanzhilian.ali.view.main_page.NewMainDeviceListActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;

import java.util.Map;

import standin.server.StandInServer;

/**
 * Bluetooth provisioning, from the point where the camera has the Wi-Fi: the GATT exchange itself
 * (BleConnectSendWifiActivity writing the Wi-Fi to the camera's module) needs the hardware and has no stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class BleBindTest {
    private static StandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = AppTestSupport.startServer();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Test
    public void theCameraProvisionedOverBluetoothIsBoundAndItsPlayerOpens() throws Exception {
        AppTestSupport.signIn(server);
        onWifi("HomeWifi");
        // What the camera does once its module got the Wi-Fi over BLE: it joins the router and comes online.
        Map<String, Object> camera = StandInServer.device(CAMERA);
        camera.put("wifi_set", true);
        camera.put("wifi_password_ok", true);
        camera.put("online", true);
        // The hand-over BleConnectSendWifiActivity builds from the module's answer.
        AddDeviceBean bean = addDeviceBean("HomeWifi", "wifi-pass-1");
        bean.getSendto().setBle_keep_on("N");
        // getRemoteDevice only turns a fixed MAC address string into the BluetoothDevice object
        // passed as an extra; it opens no connection.
        BluetoothDevice module = BluetoothAdapter.getDefaultAdapter().getRemoteDevice("A4:C1:38:00:00:09");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BleBinActivity.class)
                .putExtra("add_device_bean", bean).putExtra("bluetoothDevice", module).putExtra("titleTv", "Bluetooth");

        // No clicks follow: building and setting up the activity is enough for it to run the
        // binding and start the next screen.
        BleBinActivity binding = Robolectric.buildActivity(BleBinActivity.class, intent).setup().get();

        Intent main = nextStarted(binding);
        assertEquals(NewMainDeviceListActivity.class.getName(), targetOf(main));
        // The started intent carries the bound camera under bind_device_id, and the server has
        // recorded u1001 as the camera's owner.
        assertEquals(CAMERA, main.getStringExtra("bind_device_id"));
        assertEquals("u1001", camera.get("owner"));
    }
}
