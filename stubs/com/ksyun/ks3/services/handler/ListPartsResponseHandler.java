package com.ksyun.ks3.services.handler;

import com.ksyun.ks3.exception.Ks3Error;
import com.ksyun.ks3.model.result.ListPartsResult;
import cz.msebera.android.httpclient.Header;

/*
 * Stand-in for the KS3 Android SDK's ListPartsResponseHandler (not served): the callbacks of one
 * listParts call, run on the main thread by Ks3Client.
 */
public abstract class ListPartsResponseHandler {

    public abstract void onSuccess(int statusCode, Header[] responseHeaders, ListPartsResult result);

    public abstract void onFailure(int statusCode, Ks3Error error, Header[] responseHeaders, String response,
                                   Throwable throwable);
}
