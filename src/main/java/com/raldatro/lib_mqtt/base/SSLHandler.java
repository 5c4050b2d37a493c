/*
 * Builds an SSLSocketFactory whose trust store holds one CA certificate read from the app's
 * assets, ready for BaseMqttClient.Builder.sslSocketFactory. Because the store holds nothing else,
 * servers are accepted only when their chain leads to that CA.
 */
package com.raldatro.lib_mqtt.base;

import android.content.Context;

import com.belvirex.basic.log.LogUtil;

import java.io.InputStream;
import java.security.KeyStore;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManagerFactory;

/**
 * TLS for the MQTT brokers: trusts the CA certificate kept in the app's assets.
 */
public class SSLHandler {

    /**
     * @param caAssetPath CA certificate (X.509) in assets, e.g. "mqtt/rootCA.crt"
     * @param password    password of the key store that holds it
     * @return null when the certificate cannot be read
     */
    public static SSLSocketFactory getSSLSocket(Context context, String caAssetPath, String password) {
        // try-with-resources closes the asset stream on every path, including failures.
        try (InputStream in = context.getAssets().open(caAssetPath)) {
            // generateCertificate reads only the first certificate in the stream.
            Certificate ca = CertificateFactory.getInstance("X.509").generateCertificate(in);
            KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
            // load(null, ...) creates an empty store, so the password is not checked against any
            // file. A null password throws NullPointerException, which the catch turns into a null
            // return.
            keyStore.load(null, password.toCharArray());
            keyStore.setCertificateEntry("ca", ca);
            TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            tmf.init(keyStore);
            SSLContext sslContext = SSLContext.getInstance("TLS");
            // Null key managers and a null SecureRandom leave both to the platform's defaults.
            sslContext.init(null, tmf.getTrustManagers(), null);
            return sslContext.getSocketFactory();
        } catch (Exception e) {
            LogUtil.e("mqtt_connect", "CA " + caAssetPath + ": " + e);
            // Every failure gives null, whether a missing asset, an unreadable certificate or an
            // unsupported algorithm. Callers must therefore handle a null factory.
            return null;
        }
    }
}
