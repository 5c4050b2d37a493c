/*
 * Stand-in for the app's backend, which can't be had: REST API, MQTT broker with the devices behind it,
 * and the camera's local HTTP. Started by the README start command and by the tests, on this machine.
 */
package standin.server;

import java.util.Map;

public class StandInServer {

    private static volatile StandInServer current;

    /** The running server, or null. */
    public static StandInServer current() {
        return current;
    }

    /**
     * A seeded device's live state (uid, password, type, platform, online, settings ...), shared with the
     * TUTK and Aliyun stand-ins; null when no server runs or the uid is unknown.
     */
    public static Map<String, Object> device(String uid) {
        StandInServer s = current;
        return s == null ? null : s.findDevice(uid);
    }

    protected Map<String, Object> findDevice(String uid) {
        return null;
    }
}
