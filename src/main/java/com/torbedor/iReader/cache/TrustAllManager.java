/*
 * X509 trust manager whose client and server checks return without throwing, so any chain passes.
 */
package com.torbedor.iReader.cache;

import java.security.cert.X509Certificate;

import javax.net.ssl.X509TrustManager;

/**
 * Trust every server - don't check for any certificate
 */
public final class TrustAllManager implements X509TrustManager {
    @Override
    public void checkClientTrusted(final X509Certificate[] chain,
                                   final String authType) {
    }

    @Override
    public void checkServerTrusted(final X509Certificate[] chain,
                                   final String authType) {
    }

    @Override
    public X509Certificate[] getAcceptedIssuers() {
        // An empty array rather than null, as the interface expects.
        return new X509Certificate[0];
    }
}
