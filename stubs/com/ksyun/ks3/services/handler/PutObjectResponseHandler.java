package com.ksyun.ks3.services.handler;

import com.ksyun.ks3.exception.Ks3Error;

import cz.msebera.android.httpclient.Header;

/*
 * Stand-in for the KS3 Android SDK's PutObjectResponseHandler (not served): the callbacks of one
 * putObject call, run on the main thread by Ks3Client: start, progress in percent, then success or
 * failure or cancel, and finish after success.
 */
public abstract class PutObjectResponseHandler {

    public abstract void onTaskStart();

    public abstract void onTaskProgress(double percent);

    public abstract void onTaskSuccess(int statusCode, Header[] responseHeaders);

    public abstract void onTaskFailure(int statusCode, Ks3Error error, Header[] responseHeaders, String response,
                                       Throwable throwable);

    public abstract void onTaskCancel();

    public abstract void onTaskFinish();
}
