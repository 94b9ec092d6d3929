package com.torbedor.iReader.cache;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSession;

import okhttp3.internal.tls.OkHostnameVerifier;

/**
 * Despite the name, checks the host against the certificate as OkHttp does.
 */
public final class AllowAllHostnameVerifier implements HostnameVerifier {
    @Override
    public boolean verify(final String hostname, final SSLSession session) {
        return OkHostnameVerifier.INSTANCE.verify(hostname, session);
    }
}
