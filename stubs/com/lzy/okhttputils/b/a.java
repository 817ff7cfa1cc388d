// Stand-in for okhttputils 1.8.1 https.HttpsUtils (obfuscated as b.a, its SSLParams as b.a.b; not served): builds the SSL
// socket factory and trust manager for the given certificates (and an optional BKS client key store). With no
// certificates the platform's default trust store is used.
package com.lzy.okhttputils.b;

import java.io.InputStream;
import java.security.KeyStore;
import java.security.cert.CertificateFactory;

import javax.net.ssl.KeyManager;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public class a {

    /** SSLParams: the factory (a) and trust manager (b) to hand to OkHttpClient.Builder.sslSocketFactory. */
    public static class b {
        public SSLSocketFactory a;
        public X509TrustManager b;
    }

    /** getSslSocketFactory(bksFile, password, certificates). */
    public static b a(InputStream bksFile, String password, InputStream... certificates) {
        try {
            KeyStore trustStore = null;
            if (certificates != null && certificates.length > 0) {
                CertificateFactory factory = CertificateFactory.getInstance("X.509");
                trustStore = KeyStore.getInstance(KeyStore.getDefaultType());
                trustStore.load(null);
                int index = 0;
                for (InputStream certificate : certificates) {
                    if (certificate == null) continue;
                    trustStore.setCertificateEntry(Integer.toString(index++), factory.generateCertificate(certificate));
                    certificate.close();
                }
            }
            TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            tmf.init(trustStore);
            X509TrustManager trustManager = null;
            for (TrustManager tm : tmf.getTrustManagers())
                if (tm instanceof X509TrustManager) trustManager = (X509TrustManager) tm;

            KeyManager[] keyManagers = null;
            if (bksFile != null && password != null) {
                KeyStore clientStore = KeyStore.getInstance("BKS");
                clientStore.load(bksFile, password.toCharArray());
                KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
                kmf.init(clientStore, password.toCharArray());
                keyManagers = kmf.getKeyManagers();
            }

            SSLContext context = SSLContext.getInstance("TLS");
            context.init(keyManagers, new TrustManager[]{trustManager}, null);
            b params = new b();
            params.a = context.getSocketFactory();
            params.b = trustManager;
            return params;
        } catch (Exception e) {
            throw new IllegalArgumentException("certificates could not be loaded: " + e.getMessage(), e);
        }
    }
}
