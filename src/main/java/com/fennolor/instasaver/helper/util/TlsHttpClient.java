/*
 * Builds an OkHttp client that allows one connection spec, with TLS versions 1.2 down to 1.0 and a
 * fixed list of cipher suites, and that times out a connect after 15 seconds.
 */
package com.fennolor.instasaver.helper.util;

import okhttp3.CipherSuite;
import okhttp3.ConnectionSpec;
import okhttp3.OkHttpClient;
import okhttp3.TlsVersion;

import java.util.Collections;
import java.util.concurrent.TimeUnit;

public final class TlsHttpClient {

    /**
     * Each call returns a new client with its own connection pool.
     */
    public static OkHttpClient createClient() {
        try {
            ConnectionSpec.Builder specBuilder = new ConnectionSpec.Builder(ConnectionSpec.MODERN_TLS);
            // Starting from MODERN_TLS and then setting versions and suites replaces that spec's
            // own lists; a handshake uses only the versions and suites that the socket also
            // supports.
            specBuilder.tlsVersions(TlsVersion.TLS_1_2, TlsVersion.TLS_1_1, TlsVersion.TLS_1_0);
            specBuilder.cipherSuites(CipherSuite.TLS_ECDHE_ECDSA_WITH_AES_128_GCM_SHA256, CipherSuite.TLS_ECDHE_RSA_WITH_AES_128_GCM_SHA256, CipherSuite.TLS_ECDHE_ECDSA_WITH_AES_256_GCM_SHA384, CipherSuite.TLS_ECDHE_RSA_WITH_AES_256_GCM_SHA384, CipherSuite.TLS_ECDHE_ECDSA_WITH_CHACHA20_POLY1305_SHA256, CipherSuite.TLS_ECDHE_RSA_WITH_CHACHA20_POLY1305_SHA256, CipherSuite.TLS_ECDHE_RSA_WITH_AES_128_CBC_SHA, CipherSuite.TLS_ECDHE_RSA_WITH_AES_256_CBC_SHA, CipherSuite.TLS_RSA_WITH_AES_128_GCM_SHA256, CipherSuite.TLS_RSA_WITH_AES_128_CBC_SHA, CipherSuite.TLS_RSA_WITH_AES_256_CBC_SHA);
            ConnectionSpec connectionSpec = specBuilder.build();

            // Certificates and host names are checked by the platform defaults
            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            builder.connectTimeout(15, TimeUnit.SECONDS);
            // The list holds only this spec and no ConnectionSpec.CLEARTEXT, so the client refuses
            // plain http URLs.
            builder.connectionSpecs(Collections.singletonList(connectionSpec));
            return builder.build();
        } catch (Exception e) {
            // The builder calls throw no checked exception, so any runtime failure from them is
            // rethrown wrapped.
            throw new RuntimeException(e);
        }
    }
}
