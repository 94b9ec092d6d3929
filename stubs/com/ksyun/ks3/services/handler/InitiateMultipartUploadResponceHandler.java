package com.ksyun.ks3.services.handler;

import com.ksyun.ks3.exception.Ks3Error;
import com.ksyun.ks3.model.result.InitiateMultipartUploadResult;
import cz.msebera.android.httpclient.Header;

/*
 * Stand-in for the KS3 Android SDK's InitiateMultipartUploadResponceHandler (not served): the callbacks of one
 * initiateMultipartUpload call, run on the main thread by Ks3Client.
 */
public abstract class InitiateMultipartUploadResponceHandler {

    public abstract void onSuccess(int statusCode, Header[] responseHeaders, InitiateMultipartUploadResult result);

    public abstract void onFailure(int statusCode, Ks3Error error, Header[] responseHeaders, String response,
                                   Throwable throwable);
}
