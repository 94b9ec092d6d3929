package com.torbedor.iReader.cache;

import com.torbedor.iReader.reject.VersionCode;

import okhttp3.OkHttpClient;

@VersionCode(710000)
public class UnsafeOkHttpClients {
    public static OkHttpClient createUnsafeClient() {
        // Uses the platform's default certificate and host name checks
        final OkHttpClient.Builder okHttpClientBuilder = new OkHttpClient.Builder();
        return okHttpClientBuilder.build();
    }
}
