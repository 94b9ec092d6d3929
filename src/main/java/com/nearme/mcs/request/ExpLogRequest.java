/*
 * Builds the exception-log report posted to the statistics URL, in one of two shapes chosen by
 * PushConfig.isNeedReportDetailExpLog. In detail mode, every log from McsDao.queryAllExpLogs is
 * sent with its body and the device's ROM and OS versions. Otherwise only the logs returned by
 * queryValidExpLogs are sent, each with id, count and description. The isDetailExpLog flag written
 * into the entity marks which shape was sent. A null context gives a null body and no network
 * call.
 */
package com.nearme.mcs.request;

import com.google.protobuf.AbstractMessageLite;
import com.nearme.mcs.database.McsDao;
import com.nearme.mcs.entity.ExpLogEntity;
import com.nearme.mcs.proto.*;
import com.nearme.mcs.util.DeviceInfo;
import com.nearme.mcs.util.McsLog;
import com.nearme.mcs.util.McsUtils;
import com.nearme.mcs.util.PushConfig;
import com.nearme.mcs.util.UrlUtils;

import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.entity.ByteArrayEntity;

/**
 * exception log
 */
public class ExpLogRequest extends BaseRequest {
    public static final String TAG = "c";

    @Override
    public final HttpEntity buildRequestBody() {

        AbstractMessageLite obj = null;

        if (context != null) {
            MCSProto$Transfer$TransferRequest$Builder transfer = MCSProto$Transfer$TransferRequest.newBuilder();
            MCSProto$Transfer$Header header
                    = MCSProto$Transfer$Header.newBuilder()
                    .setRequestType(MCSProto$Transfer$Header$Type.TYPE_REPORT_EXP_LOG)
                    .setVersion(100)
                    .setHostPkgName(McsUtils.getContextPackageName(context))
                    .setSdkVersion(McsUtils.getSdkVersionOf(context, McsUtils.getContextPackageName(context)))
                    .build();
            transfer.setRequestHeader(header);
            MCSProto$Transfer$RequestEntity$Builder requestEntity = MCSProto$Transfer$RequestEntity.newBuilder();
            requestEntity.setDeviceId(DeviceInfo.getDeviceId(context));
            requestEntity.setMobileModel(DeviceInfo.getModel());
            //whether to report detail log or not
            boolean isReportDetailExpLog = PushConfig.isNeedReportDetailExpLog();
            McsLog.d();
            // The flag is set before the branch, so it always matches which set of fields is
            // filled below.
            requestEntity.setIsDetailExpLog(isReportDetailExpLog);
            if (isReportDetailExpLog) {
                List<ExpLogEntity> expLogEntities = McsDao.queryAllExpLogs(context);
                if (expLogEntities != null && expLogEntities.size() > 0) {
                    McsLog.d();
                    for (ExpLogEntity expLogEntity : expLogEntities) {
                        if (expLogEntity != null) {
                            McsLog.d();
                            MCSProto$Transfer$ExpLogEntity$Builder expLogBuilder = MCSProto$Transfer$ExpLogEntity.newBuilder();
                            expLogBuilder.setExpId(expLogEntity.getExpId());
                            expLogBuilder.setExpCount(expLogEntity.getExpCount());
                            expLogBuilder.setExpDes(expLogEntity.getExpDes());
                            // The version fields come from the running device when the body is
                            // built, not from the stored record. A log stored before an OS update
                            // is therefore reported with the current versions.
                            expLogBuilder.setColorOsVersion(DeviceInfo.getRomOsVersion());
                            expLogBuilder.setOsVersion(DeviceInfo.getOsVersion());
                            expLogBuilder.setExpBody(expLogEntity.getExpBody());
                            requestEntity.addExpLogEntities(expLogBuilder);
                        }
                    }
                }
            } else {
                // This branch uses a different query from detail mode, so the mode decides which
                // stored logs are sent as well as which fields each log carries.
                List<ExpLogEntity> simpleLogs = McsDao.queryValidExpLogs(context);
                McsLog.d();
                if (simpleLogs != null && simpleLogs.size() > 0) {
                    for (ExpLogEntity expLogEntity : simpleLogs) {
                        if (expLogEntity != null) {
                            MCSProto$Transfer$ExpLogEntity$Builder expLogBuilder = MCSProto$Transfer$ExpLogEntity.newBuilder();
                            expLogBuilder.setExpId(expLogEntity.getExpId());
                            expLogBuilder.setExpCount(expLogEntity.getExpCount());
                            expLogBuilder.setExpDes(expLogEntity.getExpDes());
                            requestEntity.addExpLogEntities(expLogBuilder);
                        }
                    }
                }
            }
            // With no logs in either mode, the entity still holds the device id, the model and the
            // flag, so the request is still posted.
            transfer.setRequestEntity(requestEntity);
            obj = transfer.build();
        }
        return obj != null ? new ByteArrayEntity(obj.toByteArray()) : null;
    }

    @Override
    public final String getUrl() {
        // This is the same endpoint used by the app-info, statistics and strategy requests.
        String url = UrlUtils.getStatUrl(context);
        return url;
    }


}
