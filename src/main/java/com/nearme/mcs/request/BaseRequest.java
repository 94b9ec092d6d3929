/*
 * Defines the send path shared by the request types. A subclass supplies the body through
 * buildRequestBody and the endpoint through getUrl. execute posts that body synchronously and
 * parses the reply as a protobuf TransferResponse. setContext must be called before execute,
 * because the shown subclasses build no body without a context.
 */
package com.nearme.mcs.request;

import android.content.Context;

import com.nearme.common.exception.HttpException;
import com.nearme.common.http.RequestParams;
import com.nearme.common.http.ResponseStream;
import com.nearme.common.http.client.HttpRequest;
import com.nearme.common.util.HttpManager;
import com.nearme.mcs.proto.*;
import com.nearme.mcs.util.McsLog;

import java.io.IOException;
import java.io.InputStream;

import org.apache.http.HttpEntity;

/**
 * base request
 */
public abstract class BaseRequest {
    public static final String TAG = "b";
    public Context context;

    public abstract HttpEntity buildRequestBody();


    /**
     * build request params and get response
     */
    public final MCSProto$Transfer$TransferResponse execute() {
        MCSProto$Transfer$TransferResponse response = null;
        HttpManager sender = new HttpManager();
        RequestParams params = new RequestParams();
        HttpEntity entity = buildRequestBody();
        // A null body means there is nothing to send, either because there is no context or, for
        // statistics, because nothing is unreported. The method then returns null without opening
        // a connection.
        if (entity != null) {
            params.setBodyEntity(buildRequestBody());
            try {
                ResponseStream responseStream = sender.sendSync(HttpRequest.HttpMethod.POST, getUrl(), params);
                if (responseStream != null) {
                    McsLog.w(" debug ", "responseStream.getContentLength()=" + responseStream.getContentLength());
                    InputStream stream = responseStream.getBaseStream();
                    response = parseResponse(stream);
                }

            } catch (HttpException e) {
                // An HttpException is logged and not rethrown, so the caller sees it only as a
                // null response. That is the same result as a missing body or an unparsable reply.
                McsLog.e(TAG, "net execute:", e);
            } finally {
                // This runs after both success and HttpException, so the HttpManager created for
                // this call is shut down each time.
                sender.shutdown();
            }

        } else {
            McsLog.d();
        }

        return response;
    }

    public static MCSProto$Transfer$TransferResponse parseResponse(InputStream stream) {
        MCSProto$Transfer$TransferResponse response = null;
        // A null stream and an IOException during parsing both give null instead of throwing.
        if (stream != null) {
            try {
                response = MCSProto$Transfer$TransferResponse.parseFrom(stream);
            } catch (IOException e) {
                McsLog.e(" debug ", "TransferResponse.parseFrom(stream):", e);
            }
        }

        return response;
    }

    public abstract String getUrl();

    public final void setContext(Context context) {
        this.context = context;
    }


}
