/*
 * Stand-in for the Bluetooth module of a wired (cascade) camera near the phone, which can't be had. It plays its
 * part through Robolectric's Bluetooth shadows, so it lives with the tests.
 */
package standin.bluetooth;

import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.os.Handler;
import android.os.Looper;

import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.UUID;

import standin.server.StandInServer;

/**
 * Each seeded device with "wired": true that no account holds has a cascade module, "JL-" and the uid's last four
 * characters, at an address made from the uid. advertise() shows these modules to the scans running; a module
 * takes a GATT connection on service 0x00FF and answers "cmd=2\rget=deviceinfo" on characteristic 0xFF01 with its
 * device's ids as the seed has them.
 */
public final class BluetoothPeer {
    /**
     * The 16-bit ids 0x00FF and 0xFF01 written in the standard Bluetooth base UUID form.
     */
    private static final UUID SERVICE = UUID.fromString("000000ff-0000-1000-8000-00805f9b34fb");
    private static final UUID SERIAL = UUID.fromString("0000ff01-0000-1000-8000-00805f9b34fb");

    private BluetoothPeer() {
    }

    /**
     * Reports modules only to scan callbacks registered at the moment of the call, so the app's
     * scan must already be running; a scan started later sees nothing until advertise is called
     * again.
     */
    public static void advertise() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        for (Map<String, Object> device : StandInServer.current().devices()) {
            if (!Boolean.TRUE.equals(device.get("wired")) || device.get("owner") != null) continue;
            String uid = String.valueOf(device.get("uid"));
            int h = uid.hashCode();
            // The address is a fixed prefix plus the low three bytes of the uid's hash, each
            // masked to 0-255, so the same uid always gets the same address; for h = 0x12345678 it
            // is A4:C1:38:34:56:78.
            BluetoothDevice module = adapter.getRemoteDevice(String.format("A4:C1:38:%02X:%02X:%02X", h >> 16 & 255, h >> 8 & 255, h & 255));
            // A uid shorter than four characters makes substring throw.
            shadowOf(module).setName("JL-" + uid.substring(uid.length() - 4));
            shadowOf(module).setGattConnectionInterceptor(gatt -> accept(gatt, device));
            for (ScanCallback scan : shadowOf(adapter.getBluetoothLeScanner()).getScanCallbacks()) {
                // Signal -50, timestamp 0 and no scan record.
                scan.onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, new ScanResult(module, null, -50, 0));
            }
        }
    }

    /** The module's end of a new link: its service, the phone's writes read as commands, then the link comes up. */
    private static void accept(BluetoothGatt gatt, Map<String, Object> device) {
        BluetoothGattService service = new BluetoothGattService(SERVICE, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        BluetoothGattCharacteristic serial = new BluetoothGattCharacteristic(SERIAL,
                BluetoothGattCharacteristic.PROPERTY_WRITE | BluetoothGattCharacteristic.PROPERTY_NOTIFY,
                BluetoothGattCharacteristic.PERMISSION_WRITE | BluetoothGattCharacteristic.PERMISSION_READ);
        service.addCharacteristic(serial);
        // Registered so the app's service discovery finds the serial characteristic.
        shadowOf(gatt).addDiscoverableService(service);
        // The app's own callback is kept, and the replacement below forwards every event to it
        // while adding the module's replies.
        BluetoothGattCallback app = shadowOf(gatt).getGattCallback();
        Handler radio = new Handler(Looper.getMainLooper());
        // Collects written chunks until a piece ending in \r brings in "get="; writes of "cmd=2\r"
        // then "get=deviceinfo\r" build one command.
        StringBuilder heard = new StringBuilder();
        shadowOf(gatt).setGattCallback(new BluetoothGattCallback() {
            @Override
            public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
                app.onConnectionStateChange(g, status, newState);
            }

            @Override
            public void onServicesDiscovered(BluetoothGatt g, int status) {
                app.onServicesDiscovered(g, status);
            }

            @Override
            public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic c, int status) {
                heard.append(new String(c.getValue(), StandardCharsets.UTF_8));
                String command = heard.toString();
                if (command.endsWith("\r") && command.contains("get=")) {
                    // The buffer is emptied on every complete command, even one that answer
                    // rejects.
                    heard.setLength(0);
                    String reply = answer(command, device);
                    if (reply != null) {
                        // Posted to the main looper, so the notification reaches the app only
                        // after the write acknowledgement below has been delivered.
                        radio.post(() -> {
                            serial.setValue(reply);
                            app.onCharacteristicChanged(g, serial);
                        });
                    }
                }
                app.onCharacteristicWrite(g, c, status);
            }
        });
        // Posted too, so the connection comes up after accept returns and the wrapping callback is
        // installed.
        radio.post(() -> shadowOf(gatt).notifyConnection(gatt.getDevice().getAddress()));
    }

    private static String answer(String command, Map<String, Object> device) {
        // Both parts may sit anywhere in the buffer; any other command gets no reply.
        if (!command.contains("cmd=2\r") || !command.contains("get=deviceinfo\r")) return null;
        String uid = String.valueOf(device.get("uid"));
        // A platform starting with ALI in any case gives ALI; anything else, including a missing
        // one, which reads as "null", gives BELVIREX.
        String solution = String.valueOf(device.get("platform")).toUpperCase().startsWith("ALI") ? "ALI" : "BELVIREX";
        return "tutkid=" + uid + "&id2_id=" + uid + "&firmware_solution=" + solution + "&end=1";
    }
}
