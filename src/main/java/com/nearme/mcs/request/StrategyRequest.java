/*
 * Builds the strategy request: a TYPE_RECESSION_STRATEGY header with the host package and its SDK
 * version, and an entity holding only the device id and model, posted to the statistics URL.
 */
package com.nearme.mcs.request;

import com.google.protobuf.AbstractMessageLite;
import com.nearme.mcs.proto.*;
import com.nearme.mcs.util.DeviceInfo;
import com.nearme.mcs.util.McsUtils;
import com.nearme.mcs.util.UrlUtils;

import org.apache.http.HttpEntity;
import org.apache.http.entity.ByteArrayEntity;

/**
 * strategy get
 */
public final class StrategyRequest extends BaseRequest {

	@Override
	public final String getUrl() {
		String url = UrlUtils.getStatUrl(context);
		return url;
	}

	@Override
	public final HttpEntity buildRequestBody() {

		AbstractMessageLite obj = null;

		// No stored data is read, so with a context a body is always built and execute always
		// posts it. A null context gives a null body and no network call.
		if (context != null) {
			MCSProto$Transfer$TransferRequest$Builder transfer = MCSProto$Transfer$TransferRequest.newBuilder();
			MCSProto$Transfer$Header header = MCSProto$Transfer$Header.newBuilder()
					.setRequestType(MCSProto$Transfer$Header$Type.TYPE_RECESSION_STRATEGY).setVersion(101)
					.setHostPkgName(McsUtils.getContextPackageName(context))
					.setSdkVersion(McsUtils.getSdkVersionOf(context, McsUtils.getContextPackageName(context))).build();
			transfer.setRequestHeader(header);
			MCSProto$Transfer$RequestEntity$Builder requestEntity = MCSProto$Transfer$RequestEntity.newBuilder();
			requestEntity.setDeviceId(DeviceInfo.getDeviceId(context));
			requestEntity.setMobileModel(DeviceInfo.getModel());
			transfer.setRequestEntity(requestEntity);
			obj = transfer.build();
		}
		return obj != null ? new ByteArrayEntity(obj.toByteArray()) : null;
	}

}
