package com.ksyun.ks3.model.acl;

/*
 * Stand-in for the KS3 Android SDK's CannedAccessControlList (not served): the canned ACL an
 * object gets, sent as the x-kss-acl header.
 */
public enum CannedAccessControlList {
    PublicRead("public-read");

    private final String headerValue;

    CannedAccessControlList(String headerValue) {
        this.headerValue = headerValue;
    }

    @Override
    public String toString() {
        return headerValue;
    }
}
