/*
 * Lazily builds a single instance bound to the application context; each getSSLSocketFactory call
 * maps a cluster id to a bundled CA asset and asks SSLHandler for a factory from it. Nothing is
 * cached, so SSLHandler runs again on every request.
 */
package com.raldatro.lib_mqtt.help;

import android.content.Context;

import com.raldatro.lib_mqtt.base.SSLHandler;

import javax.net.ssl.SSLSocketFactory;

/**
 * TLS factories for the MQTT clusters, one CA certificate per cluster id.
 */
public class PlayUtil {

    private static volatile PlayUtil instance;

    private final Context context;

    private PlayUtil(Context context) {
        // The application context keeps the singleton from holding an Activity; contexts passed to
        // later getInstance calls are ignored.
        this.context = context.getApplicationContext();
    }

    public static PlayUtil getInstance(Context context) {
        // Double-checked locking: the volatile field lets the unsynchronized first check see a
        // fully built instance.
        if (instance == null) {
            synchronized (PlayUtil.class) {
                if (instance == null) {
                    instance = new PlayUtil(context);
                }
            }
        }
        return instance;
    }

    /**
     * @return null for a cluster id outside 0 to 5 or a certificate that cannot be read
     */
    public SSLSocketFactory getSSLSocketFactory(int clusterId) {
        String caAsset;
        switch (clusterId) {
            case 0:
                caAsset = "mqtt/rootCA.crt";
                break;
            case 1:
                caAsset = "mqtt/qacloudCA.crt";
                break;
            case 2:
            case 3:
            case 4:
            case 5:
                // Ids 2 to 5 share one name pattern; for example 3 selects the asset ending in
                // 3.crt.
                caAsset = "mqtt/jooanmqtt" + clusterId + ".crt";
                break;
            default:
                return null;
        }
        return SSLHandler.getSSLSocket(context, caAsset, "CA_PASSWORD_PLACEHOLDER");
    }
}
