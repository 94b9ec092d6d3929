package com.ksyun.ks3.services;

/*
 * Stand-in for the KS3 Android SDK's Ks3ClientConfiguration (not served): whether the bucket goes
 * in the host name (domain mode) or in the path, and the network time-outs.
 */
public class Ks3ClientConfiguration {
    private boolean domainMode = true;
    private int timeoutMs = 60000;

    public static Ks3ClientConfiguration getDefaultConfiguration() {
        return new Ks3ClientConfiguration();
    }

    public void setDomainMode(boolean domainMode) {
        this.domainMode = domainMode;
    }

    public boolean isDomainMode() {
        return domainMode;
    }

    public int getTimeoutMs() {
        return timeoutMs;
    }
}
