/*
 * Covers the pairing-code step of adding a lock. linkOpened opens the GATT link through
 * BLEManager, reports connection and discovery to the app, and wraps the app's callback so every
 * characteristic write is also appended to written. It then marks the lock as connected in
 * LockDoorBleManager. openAddLock starts the add screen with the Wi-Fi and device extras. Each
 * test taps the sound confirmation and then next, and the code screen follows only when the link
 * was registered first. The tests then answer as the lock, or stay silent, and check which screen
 * is started.
 */
package com.belvirex.qiaoanzhilian.ui.activity.lock;

import static com.belvirex.qiaoanzhilian.AppTestSupport.click;
import static com.belvirex.qiaoanzhilian.ui.activity.lock.LockTestSupport.openNext;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belvirex.qiaoanzhilian.AppTestSupport;
import com.belvirex.qiaoanzhilian.R;
import com.belvirex.qiaoanzhilian.ali.data.bean.WifiListBean;
import com.belvirex.qiaoanzhilian.ui.activity.bluetooth.BleConnectSendWifiActivity;
import com.belvirex.qiaoanzhilian.ui.activity.bluetooth.ble.BLEManager;
import com.belvirex.qiaoanzhilian.ui.activity.lock.utils.LockDoorBleManager;
import com.belvirex.qiaoanzhilian.ui.activity.lock.utils.StringsUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;

import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.UUID;

import standin.server.StandInServer;

/**
 * Adding a lock over Bluetooth, the pairing-code step. Robolectric's Bluetooth shadows play
 * the lock's end of the GATT link: the test reads what the app wrote and answers as the lock does.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class LockAddTest {
    /**
     * One service and one characteristic; the characteristic is passed to the app both as the
     * write and as the notify one.
     */
    private static final UUID SERVICE = UUID.fromString("000000ff-0000-1000-8000-00805f9b34fb");
    private static final UUID CHARACTERISTIC = UUID.fromString("0000ff01-0000-1000-8000-00805f9b34fb");
    private StandInServer server;
    /**
     * Remote device from the default adapter; setUp also gives it the name the app sees.
     */
    private BluetoothDevice newLock;
    /** What the app wrote to the lock, packets joined. */
    private final StringBuilder written = new StringBuilder();

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.startServer();
        AppTestSupport.signIn(server);
        newLock = BluetoothAdapter.getDefaultAdapter().getRemoteDevice("A4:C1:38:5E:91:0C");
        shadowOf(newLock).setName("MQA-910C");
    }

    @After
    public void tearDown() {
        // The connect-status map lives in a singleton, so the entry linkOpened added would
        // otherwise mark the lock as linked in later tests.
        LockDoorBleManager.getInstance().clearConnectStatusMap(true);
        server.stop();
    }

    /** The GATT link the add-device screen opened to the lock before this step, as BluBase leaves it. */
    private BluetoothGatt linkOpened() {
        BLEManager ble = BLEManager.getInstance();
        // Makes the connect that the add-device screen would have made earlier, so Robolectric
        // records a BluetoothGatt on the device.
        ble.connectBleDevice(RuntimeEnvironment.getApplication(), newLock, 15000, SERVICE.toString(),
                CHARACTERISTIC.toString(), CHARACTERISTIC.toString(), null);
        // The last GATT in the device's list is the one the connect above just opened.
        BluetoothGatt gatt = shadowOf(newLock).getBluetoothGatts().get(shadowOf(newLock).getBluetoothGatts().size() - 1);
        // The characteristic allows write and notify so the app's writes and the lock's reply both
        // travel on it.
        BluetoothGattService service = new BluetoothGattService(SERVICE, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        service.addCharacteristic(new BluetoothGattCharacteristic(CHARACTERISTIC,
                BluetoothGattCharacteristic.PROPERTY_WRITE | BluetoothGattCharacteristic.PROPERTY_NOTIFY,
                BluetoothGattCharacteristic.PERMISSION_WRITE | BluetoothGattCharacteristic.PERMISSION_READ));
        shadowOf(gatt).addDiscoverableService(service);
        // Connection and discovery go to the app's own callback before it is wrapped, in the order
        // a real link delivers them.
        shadowOf(gatt).getGattCallback().onConnectionStateChange(gatt, BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_CONNECTED);
        shadowOf(gatt).getGattCallback().onServicesDiscovered(gatt, BluetoothGatt.GATT_SUCCESS);
        // Kept so the wrapper can forward to it; only write and changed events are forwarded, so
        // any other event reaching the wrapper does nothing.
        BluetoothGattCallback app = shadowOf(gatt).getGattCallback();
        shadowOf(gatt).setGattCallback(new BluetoothGattCallback() {
            @Override
            public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic c, int status) {
                // Appended before forwarding, so a code split over several writes still reads as
                // one string.
                written.append(new String(c.getValue(), StandardCharsets.UTF_8));
                app.onCharacteristicWrite(g, c, status);
            }

            @Override
            public void onCharacteristicChanged(BluetoothGatt g, BluetoothGattCharacteristic c) {
                app.onCharacteristicChanged(g, c);
            }
        });
        LockDoorBleManager.getInstance().setLockBleManager(ble);
        // Registers the link under the name StringsUtil derives from the address; without this
        // entry the flow goes to the failure screen, as aLockNotLinkedCannotGoOn shows.
        LockDoorBleManager.getInstance().addConnectStatusMap(StringsUtil.getBleName(newLock.getAddress()), true);
        return gatt;
    }

    private LockAddDeviceActivity openAddLock() {
        // The Wi-Fi screen at the end of the flow must receive ap_ssid and the same device as
        // these extras carry.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LockAddDeviceActivity.class)
                .putExtra("ap_ssid", "HomeWifi")
                .putExtra("connect_wifi_info", new WifiListBean("HomeWifi", false))
                .putExtra("bluetoothDevice", newLock);
        return LockTestSupport.open(LockAddDeviceActivity.class, intent);
    }

    private static String shownCode(LockAddInputCodeActivity screen) {
        ViewGroup cells = screen.findViewById(R.id.code_edt);
        StringBuilder code = new StringBuilder();
        // Joins the text of each cell of code_edt in child order.
        for (int i = 0; i < cells.getChildCount(); i++) code.append(((TextView) cells.getChildAt(i)).getText());
        return code.toString();
    }

    @Test
    public void theCodeShownIsSentToTheLockAndItsYesLeadsToWifiSetup() {
        BluetoothGatt gatt = linkOpened();
        LockAddDeviceActivity heard = openAddLock();
        click(heard.findViewById(R.id.confirm_hear_lock_sound_tips));
        click(heard.findViewById(R.id.tv_hear_voice_next_step));
        LockAddInputCodeActivity code = openNext(heard, LockAddInputCodeActivity.class);
        String shown = shownCode(code);
        // Six characters means every cell of the code is filled.
        assertEquals(6, shown.length());

        // Idling 1100 ms lets the delayed send run; written must then hold exactly cmd=3 and the
        // shown code, each ended by a carriage return.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        assertEquals("cmd=3\rpaircode=" + shown + "\r", written.toString());
        BluetoothGattCharacteristic reply = gatt.getService(SERVICE).getCharacteristic(CHARACTERISTIC);
        // The reply is set on the same characteristic and passed through the wrapper to the app;
        // status_code=0 is the answer that leads to Wi-Fi setup.
        reply.setValue("response=3&status_code=0&end=1");
        shadowOf(gatt).getGattCallback().onCharacteristicChanged(gatt, reply);
        shadowOf(Looper.getMainLooper()).idle();

        Intent wifi = LockTestSupport.startedTo(code, BleConnectSendWifiActivity.class);
        assertEquals("HomeWifi", wifi.getStringExtra("ap_ssid"));
        assertEquals(newLock, wifi.getParcelableExtra("bluetoothDevice"));
    }

    @Test
    public void withoutTheLocksAnswerTheCodeStepFailsAfterThirtySeconds() {
        linkOpened();
        LockAddDeviceActivity heard = openAddLock();
        click(heard.findViewById(R.id.confirm_hear_lock_sound_tips));
        click(heard.findViewById(R.id.tv_hear_voice_next_step));
        LockAddInputCodeActivity code = openNext(heard, LockAddInputCodeActivity.class);

        // 31 seconds of idle passes the step's thirty-second wait with no reply from the lock.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));

        openNext(code, LockAddDeviceFailedActivity.class);
    }

    @Test
    public void aLockNotLinkedCannotGoOn() {
        LockAddDeviceActivity heard = openAddLock();
        click(heard.findViewById(R.id.tv_hear_voice_next_step));
        // Without the sound confirmation, next must not start the code screen within 300 ms.
        assertEquals(null, LockTestSupport.startedTo(heard, LockAddInputCodeActivity.class, 300));

        click(heard.findViewById(R.id.confirm_hear_lock_sound_tips));
        click(heard.findViewById(R.id.tv_hear_voice_next_step));

        // After confirming, the unlinked lock sends the flow to the failure screen, not the code
        // screen.
        openNext(heard, LockAddDeviceFailedActivity.class);
    }
}
