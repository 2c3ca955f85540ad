package com.fennolor.instasaver.helper.util;

import okhttp3.CipherSuite;
import okhttp3.ConnectionSpec;
import okhttp3.OkHttpClient;
import okhttp3.TlsVersion;

import java.util.Collections;
import java.util.concurrent.TimeUnit;

public final class UnsafeHttpClient {

    public static OkHttpClient createClient() {
        try {
            ConnectionSpec.Builder specBuilder = new ConnectionSpec.Builder(ConnectionSpec.c_4);
            specBuilder.tlsVersions(TlsVersion.TLS_1_2, TlsVersion.TLS_1_1, TlsVersion.TLS_1_0);
            specBuilder.cipherSuites(CipherSuite.Ka, CipherSuite.cb, CipherSuite.bb, CipherSuite.ka, CipherSuite.L, CipherSuite.Va, CipherSuite.ja, CipherSuite.Ya, CipherSuite.ib, CipherSuite.za, CipherSuite.Aa);
            ConnectionSpec cs = specBuilder.build();

            // Certificates and host names are checked by the platform defaults
            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            builder.a(15, TimeUnit.SECONDS);
            builder.a(Collections.singletonList(cs));
            return builder.build();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
