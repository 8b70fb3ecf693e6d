/*
 * Builds the SSLSocketFactory and X509TrustManager pair that OkHttp needs for HTTPS.
 * createSettings can load X.509 certificates into an in-memory key store and a BKS client key
 * store, then initialises a TLS SSLContext with them. When certificates are given, a server chain
 * is checked first against the platform's default trust store and, only if that rejects it,
 * against the supplied certificates; otherwise the default trust manager is used directly. The
 * same trust manager object is returned with the socket factory so the two stay consistent.
 */
package com.lormetor.yjt.net.ssl;

import java.io.IOException;
import java.io.InputStream;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

import javax.net.ssl.KeyManager;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;


public class SslFactory {
    /**
     * Holder for the pair that is passed together to OkHttpClient.Builder.sslSocketFactory.
     */
    public static class SslSettings {
        public SSLSocketFactory socketFactory;
        public X509TrustManager trustManager;
    }

    private static class ChainTrustManager implements X509TrustManager {
        private X509TrustManager delegateTrustManager;
        private X509TrustManager systemTrustManager;

        /**
         * A TrustManagerFactory initialised with a null KeyStore yields the platform's default
         * trusted CAs.
         */
        public ChainTrustManager(X509TrustManager delegateTrustManager) throws KeyStoreException, NoSuchAlgorithmException {
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            factory.init((KeyStore) null);
            this.systemTrustManager = findX509TrustManager(factory.getTrustManagers());
            this.delegateTrustManager = delegateTrustManager;
        }

        @Override
        public void checkClientTrusted(X509Certificate[] chain, String authType) {
        }

        @Override
        public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
            // A chain the system store accepts returns at once; on CertificateException the
            // supplied certificates get a second check, and any exception from that check
            // propagates and rejects the connection.
            try {
                this.systemTrustManager.checkServerTrusted(chain, authType);
            } catch (CertificateException e) {
                this.delegateTrustManager.checkServerTrusted(chain, authType);
            }
        }

        @Override
        public X509Certificate[] getAcceptedIssuers() {
            return new X509Certificate[0];
        }
    }

    public static SslSettings createSettings(InputStream[] certificates, InputStream bksFile, String password) {
        SslSettings settings = new SslSettings();
        try {
            // Both loaders return null instead of throwing, whether input is missing or loading
            // fails, so a certificate stream that fails to parse leads to the default trust path.
            TrustManager[] trustManagers = loadCertificates(certificates);
            KeyManager[] keyManagers = loadKeyManagers(bksFile, password);
            SSLContext sslContext = SSLContext.getInstance("TLS");
            X509TrustManager trustManager;

            if (trustManagers != null) {
                trustManager = new ChainTrustManager(findX509TrustManager(trustManagers));
            } else {
                // 未提供证书时使用系统默认的证书校验
                TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
                factory.init((KeyStore) null);
                trustManager = findX509TrustManager(factory.getTrustManagers());
            }

            // Null key managers mean no client certificate is presented, and a null SecureRandom
            // lets the provider use its default source.
            sslContext.init(keyManagers, new TrustManager[]{trustManager}, null);
            settings.socketFactory = sslContext.getSocketFactory();
            settings.trustManager = trustManager;
            return settings;
        } catch (NoSuchAlgorithmException e) {
            // Checked setup exceptions are rethrown as AssertionError, which propagates unchanged
            // out of ApiClient's static initialiser.
            throw new AssertionError(e);
        } catch (KeyManagementException e) {
            throw new AssertionError(e);
        } catch (KeyStoreException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Each stream becomes a trusted-certificate entry aliased by its position in a fresh key store
     * of the platform default type, e.g. three streams give aliases 0, 1 and 2.
     */
    private static TrustManager[] loadCertificates(InputStream... certificates) {
        if (certificates == null || certificates.length <= 0) {
            return null;
        }
        try {
            CertificateFactory certificateFactory = CertificateFactory.getInstance("X.509");
            KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
            // load(null) initialises an empty store; entries cannot be added to a key store before
            // it is loaded.
            keyStore.load(null);
            int index = 0;
            for (InputStream certificate : certificates) {
                keyStore.setCertificateEntry(Integer.toString(index), certificateFactory.generateCertificate(certificate));
                // Each stream is closed after it is parsed, and errors from close are ignored.
                if (certificate != null) {
                    try {
                        certificate.close();
                    } catch (IOException e) {
                    }
                }
                index++;
            }
            TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            trustManagerFactory.init(keyStore);
            return trustManagerFactory.getTrustManagers();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (CertificateException e) {
            e.printStackTrace();
        } catch (KeyStoreException e) {
            e.printStackTrace();
        }catch (Exception e){
            e.printStackTrace();
        }
        return null;
    }

    private static KeyManager[] loadKeyManagers(InputStream bksFile, String password) {
        // Client keys need both the BKS stream and its password; the same password unlocks the
        // store and the private keys in it.
        if (bksFile == null || password == null) {
            return null;
        }
        try {
            KeyStore clientKeyStore = KeyStore.getInstance("BKS");
            clientKeyStore.load(bksFile, password.toCharArray());
            KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            kmf.init(clientKeyStore, password.toCharArray());
            return kmf.getKeyManagers();
        } catch (KeyStoreException e) {
            e.printStackTrace();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (UnrecoverableKeyException e) {
            e.printStackTrace();
        } catch (CertificateException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }catch (Exception e){
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Returns the first X509TrustManager in array order, or null when there is none.
     */
    private static X509TrustManager findX509TrustManager(TrustManager[] trustManagers) {
        for (TrustManager tm : trustManagers) {
            if (tm instanceof X509TrustManager) {
                return (X509TrustManager) tm;
            }
        }
        return null;
    }
}
