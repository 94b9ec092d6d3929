package com.ksyun.ks3.services.handler;

import com.ksyun.ks3.exception.Ks3Error;
import com.ksyun.ks3.model.PartETag;
import cz.msebera.android.httpclient.Header;

/*
 * Stand-in for the KS3 Android SDK's UploadPartResponceHandler (not served): the callbacks of one
 * uploadPart call, run on the main thread by Ks3Client.
 */
public abstract class UploadPartResponceHandler {

    public abstract void onSuccess(int statusCode, Header[] responseHeaders, PartETag result);

    public abstract void onFailure(int statusCode, Ks3Error error, Header[] responseHeaders, String response,
                                   Throwable throwable);

    /** Progress of this part in percent (0 to 100). */
    public abstract void onTaskProgress(double percent);
}
