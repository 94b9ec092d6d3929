/*
 * Builds the message-pull request and chooses its endpoint. getUrl picks a debug or a release
 * server based on UrlUtils.isDebuggable, and a system property can override either one.
 * buildRequestBody sends the device id, the model, the reason the previous pull failed, the last
 * pull time when one is stored, the network type name and the mobile operator. getFailReason turns
 * the integer stored in McsPrefs into the protobuf Reason enum.
 */
package com.nearme.mcs.request;

import android.content.Context;

import com.google.protobuf.AbstractMessageLite;
import com.nearme.mcs.proto.*;
import com.nearme.mcs.util.DeviceInfo;
import com.nearme.mcs.util.McsLog;
import com.nearme.mcs.util.McsPrefs;
import com.nearme.mcs.util.McsUtils;
import com.nearme.mcs.util.PushConfig;
import com.nearme.mcs.util.UrlUtils;

import org.apache.http.HttpEntity;
import org.apache.http.entity.ByteArrayEntity;

/**
 * get message
 */
public class PullMessageRequest extends BaseRequest {

    public static final String TAG = "d";

    @Override
    public final String getUrl() {
        String url = "";
        // Unlike the report requests, pulls do not use UrlUtils.getStatUrl. The debuggable check
        // on the context chooses between two fixed servers.
        if (UrlUtils.isDebuggable(context)) {
            url = "http://203.0.113.200:8089";
        } else {
            url = "https://poll.push.example";
        }
        McsLog.d();
        // The system property "mcs.poll.url" points runs and tests on this machine at a local server.
        return System.getProperty("mcs.poll.url", url);
    }

    @Override
    public final HttpEntity buildRequestBody() {

        AbstractMessageLite obj = null;

        if (context != null) {
            MCSProto$Transfer$TransferRequest$Builder transfer = MCSProto$Transfer$TransferRequest.newBuilder();
            MCSProto$Transfer$Header header
                    = MCSProto$Transfer$Header.newBuilder()
                    .setRequestType(MCSProto$Transfer$Header$Type.TYPE_PULL_MESSAGE)
                    .setVersion(103)
                    .setHostPkgName(McsUtils.getContextPackageName(context))
                    .setSdkVersion(McsUtils.getSdkVersionOf(context, McsUtils.getContextPackageName(context)))
                    .build();
            transfer.setRequestHeader(header);
            MCSProto$Transfer$RequestEntity$Builder requestEntity = MCSProto$Transfer$RequestEntity.newBuilder();
            requestEntity.setDeviceId(DeviceInfo.getDeviceId(context));
            requestEntity.setMobileModel(DeviceInfo.getModel());
            //fail reason
            MCSProto$Transfer$RequestEntity$Reason failReason = getFailReason(context);
            // The outcome of the previous attempt is read from preferences each time the body is
            // built. Whatever stores that integer must do so before the next build for the value
            // to be sent.
            requestEntity.setFailReson(failReason);
            //last pull time
            String lastPullTime = PushConfig.getLastPullTime();
            // A null or empty last pull time leaves the field unset instead of sending an empty
            // string.
            if (!UrlUtils.isEmpty(lastPullTime)) {
                requestEntity.setLastPullTime(lastPullTime);
            }
            //network type 
            String netType = McsUtils.getNetworkTypeName(context);
            // The network type and the operator are read when the body is built, that is at send
            // time, not when the request object is created.
            requestEntity.setNetType(netType);
            //operator type
            MCSProto$Transfer$RequestEntity$Operator operator = DeviceInfo.getOperator(context);
            requestEntity.setOperatorType(operator);
            transfer.setRequestEntity(requestEntity);
            obj = transfer.build();
        }
        return obj != null ? new ByteArrayEntity(obj.toByteArray()) : null;
    }

    /**
     * get fail reason when fetch msg failed last time
     */
    public static MCSProto$Transfer$RequestEntity$Reason getFailReason(Context context) {
        MCSProto$Transfer$RequestEntity$Reason reason = MCSProto$Transfer$RequestEntity$Reason.TYPE_OK;
        int reasonInt = McsPrefs.getReason(context);
        McsLog.d();
        // 0 maps to TYPE_OK, 1 to TYPE_NO_NET and 2 to TYPE_UNKNOWN. Any other stored value, for
        // example 5 or -1, also falls back to TYPE_OK, so an unexpected value is reported as
        // success instead of raising an error.
        switch (reasonInt) {
            case 0:
                reason = MCSProto$Transfer$RequestEntity$Reason.TYPE_OK;
                break;
            case 1:
                reason = MCSProto$Transfer$RequestEntity$Reason.TYPE_NO_NET;
                break;
            case 2:
                reason = MCSProto$Transfer$RequestEntity$Reason.TYPE_UNKNOWN;
                break;
            default:
                reason = MCSProto$Transfer$RequestEntity$Reason.TYPE_OK;
                break;
        }
        return reason;
    }

}
