package com.ksyun.ks3.services.handler;

import com.ksyun.ks3.exception.Ks3Error;

import cz.msebera.android.httpclient.Header;

/*
 * Stand-in for the KS3 Android SDK's PutObjectACLResponseHandler (not served): the callbacks of one
 * putObjectACL call, run on the main thread by Ks3Client.
 */
public abstract class PutObjectACLResponseHandler {

    public abstract void onSuccess(int statusCode, Header[] responseHeaders);

    public abstract void onFailure(int statusCode, Ks3Error error, Header[] responseHeaders, String response,
                                   Throwable throwable);
}
