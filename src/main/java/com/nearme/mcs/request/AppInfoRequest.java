/*
 * Builds the body of the app-info report as a serialized protobuf TransferRequest, which
 * BaseRequest.execute posts to the statistics URL. The header marks it TYPE_REPORT_APP_INFO and
 * carries the host package name and that package's SDK version. The entity carries the device id,
 * the model and one entry for each non-null app record stored in McsDao. A null context yields a
 * null body, so execute makes no network call.
 */
package com.nearme.mcs.request;

import com.google.protobuf.AbstractMessageLite;
import com.nearme.mcs.database.McsDao;
import com.nearme.mcs.entity.AppInfoEntity;
import com.nearme.mcs.proto.*;
import com.nearme.mcs.util.DeviceInfo;
import com.nearme.mcs.util.McsLog;
import com.nearme.mcs.util.McsUtils;
import com.nearme.mcs.util.UrlUtils;

import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.entity.ByteArrayEntity;

/**
 * report app info
 */
public class AppInfoRequest extends BaseRequest {
    public static final String TAG = "a";

    @Override
    public final String getUrl() {
        // The statistics, strategy and exception-log requests use this same endpoint, so the
        // header's request type is what sets them apart.
        String url = UrlUtils.getStatUrl(context);
        return url;
    }

    @Override
    public final HttpEntity buildRequestBody() {

        AbstractMessageLite obj = null;

        if (context != null) {
            MCSProto$Transfer$TransferRequest$Builder transfer = MCSProto$Transfer$TransferRequest.newBuilder();
            MCSProto$Transfer$Header header
                    = MCSProto$Transfer$Header.newBuilder()
                    .setRequestType(MCSProto$Transfer$Header$Type.TYPE_REPORT_APP_INFO)
                    .setVersion(100)
                    .setHostPkgName(McsUtils.getContextPackageName(context))
                    .setSdkVersion(McsUtils.getSdkVersionOf(context, McsUtils.getContextPackageName(context)))
                    .build();
            transfer.setRequestHeader(header);
            MCSProto$Transfer$RequestEntity$Builder requestEntity = MCSProto$Transfer$RequestEntity.newBuilder();
            requestEntity.setDeviceId(DeviceInfo.getDeviceId(context));
            requestEntity.setMobileModel(DeviceInfo.getModel());
            // A null or empty list does not stop the report. The body is still built with only the
            // device fields, so execute still posts it.
            List<AppInfoEntity> appInfoEntities = McsDao.queryAllAppInfoList(context);
            if (appInfoEntities != null && appInfoEntities.size() > 0) {
                McsLog.d();
                for (AppInfoEntity appInfoEntity : appInfoEntities) {
                    // A null record is skipped without failing the report. Each remaining record
                    // maps field by field onto one repeated AppInfoEntity, including its host-app
                    // flag.
                    if (appInfoEntity != null) {
                        MCSProto$Transfer$AppInfoEntity$Builder builder = MCSProto$Transfer$AppInfoEntity.newBuilder();
                        builder.setAppPkgName(appInfoEntity.getPkgName());
                        builder.setAppVersionCode(appInfoEntity.getAppVersionCode());
                        builder.setAppVersionName(appInfoEntity.getAppVersionName());
                        builder.setSdkVersion(appInfoEntity.getSdkVersion());
                        builder.setHasActivated(appInfoEntity.getHasActivated());
                        builder.setIsHostApp(appInfoEntity.isHostApp());
                        requestEntity.addAppInfoEntities(builder);
                    }
                }
            }
            transfer.setRequestEntity(requestEntity);
            obj = transfer.build();
        }
        // obj stays null only when context was null. Otherwise the built message is serialized to
        // protobuf bytes for the POST body.
        return obj != null ? new ByteArrayEntity(obj.toByteArray()) : null;
    }


}
