/*
 * Builds a TLS socket factory and its X509 trust manager. It trusts either the one X.509
 * certificate read from a stream or, for a null stream, the platform's default trust store. Both
 * results live in static fields, so initialize must run before the getters, and a later call
 * replaces them for every caller. Any failure resets both to null, so a client must handle null
 * and fall back to its own defaults.
 */
package com.belvirex.basic.net.http.ssl;

import com.belvirex.basic.log.LogUtil;

import java.io.IOException;
import java.io.InputStream;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * Holds the TLS setup built from the app's built-in server certificate (assets). Without a
 * certificate, or if it cannot be read, the system trust store is used.
 */
public class HttpSSLManager {

    private static final String TAG = "HttpSSLManager";

    private static SSLSocketFactory sSSLSocketFactory;
    private static X509TrustManager sTrustManager;

    /**
     * Reads the certificate from the stream (and closes it); null keeps the system trust store.
     */
    public static void initialize(InputStream certificate) {
        try {
            TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            if (certificate == null) {
                tmf.init((KeyStore) null);
            } else {
                Certificate cert = CertificateFactory.getInstance("X.509").generateCertificate(certificate);
                KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
                // An empty keystore must be loaded this way before an entry can be added; the
                // certificate then becomes its only trusted entry.
                keyStore.load(null, null);
                keyStore.setCertificateEntry("server", cert);
                tmf.init(keyStore);
            }
            TrustManager[] trustManagers = tmf.getTrustManagers();
            // The first trust manager is kept and is the same object handed to the SSL context, so
            // the factory and the getter agree.
            sTrustManager = (X509TrustManager) trustManagers[0];
            SSLContext sslContext = SSLContext.getInstance("TLS");
            sslContext.init(null, new TrustManager[]{sTrustManager}, null);
            sSSLSocketFactory = sslContext.getSocketFactory();
        } catch (GeneralSecurityException | IOException | RuntimeException e) {
            LogUtil.e(TAG, "initialize failed: " + e);
            sSSLSocketFactory = null;
            sTrustManager = null;
        } finally {
            if (certificate != null) {
                try {
                    certificate.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    /**
     * Null until initialize has succeeded.
     */
    public static SSLSocketFactory getSSLSocketFactory() {
        return sSSLSocketFactory;
    }

    public static X509TrustManager getTrustManager() {
        return sTrustManager;
    }
}
