/*
 * Builds the delivery-statistics report from the records that McsDao returns as unreported.
 * buildStatusMap groups the records by global message id and converts each record's integer phase
 * to a MsgStatus through toMsgStatus. buildRequestBody then emits one StatisticsEntity per id,
 * holding that id's status list. Unlike the other reports, it returns a null body when there is
 * nothing to report, so execute sends nothing. The body goes to the statistics URL.
 */
package com.nearme.mcs.request;

import com.google.protobuf.AbstractMessageLite;
import com.nearme.mcs.database.McsDao;
import com.nearme.mcs.entity.StatisticsEntity;
import com.nearme.mcs.proto.*;
import com.nearme.mcs.util.DeviceInfo;
import com.nearme.mcs.util.McsUtils;
import com.nearme.mcs.util.UrlUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.HttpEntity;
import org.apache.http.entity.ByteArrayEntity;

/**
 * statistic
 */
public final class StatisticsRequest extends BaseRequest {

  @Override
  public final HttpEntity buildRequestBody() {

    AbstractMessageLite obj = null;

    if (context != null) {
      List<StatisticsEntity> statistics = McsDao.queryAllUnReportedStatistics(context);
      if (statistics != null && !statistics.isEmpty()) {
        Map<String, List<MCSProto$Transfer$StatisticsEntity$MsgStatus>> map = buildStatusMap(statistics);
        if (map != null && !map.isEmpty()) {
          MCSProto$Transfer$TransferRequest$Builder transfer = MCSProto$Transfer$TransferRequest.newBuilder();
          MCSProto$Transfer$Header header = MCSProto$Transfer$Header.newBuilder()
              .setRequestType(MCSProto$Transfer$Header$Type.TYPE_REPORT_STATISTICS).setVersion(101)
              .setHostPkgName(McsUtils.getContextPackageName(context))
              .setSdkVersion(McsUtils.getSdkVersionOf(context, McsUtils.getContextPackageName(context))).build();
          transfer.setRequestHeader(header);
          MCSProto$Transfer$RequestEntity$Builder requestEntity = MCSProto$Transfer$RequestEntity.newBuilder();
          requestEntity.setDeviceId(DeviceInfo.getDeviceId(context));
          requestEntity.setMobileModel(DeviceInfo.getModel());
          // HashMap iteration order is unspecified, so message entries are not sent in the order
          // the records were read. Each id's status list does keep record order.
          for (Map.Entry<String, List<MCSProto$Transfer$StatisticsEntity$MsgStatus>> entry : map.entrySet()) {
            if (entry != null) {
              MCSProto$Transfer$StatisticsEntity$Builder builder = MCSProto$Transfer$StatisticsEntity.newBuilder();
              builder.setMsgId(entry.getKey());
              // Every phase recorded for an id is added to its single entity, so an id appears
              // once no matter how many records it had.
              builder.addAllMsgStatusList(entry.getValue());
              requestEntity.addStatisticsEntities(builder);
            }
          }
          transfer.setRequestEntity(requestEntity);
          obj = transfer.build();
        }
      }
    }
    return obj != null ? new ByteArrayEntity(obj.toByteArray()) : null;
  }

  @Override
  public final String getUrl() {
    String url = UrlUtils.getStatUrl(context);
    return url;
  }

  /**
   * build status
   */
  public static Map<String, List<MCSProto$Transfer$StatisticsEntity$MsgStatus>> buildStatusMap(List<StatisticsEntity> messageDetails) {
    // Returns null, not an empty map, for null or empty input, and buildRequestBody checks for
    // both.
    Map<String, List<MCSProto$Transfer$StatisticsEntity$MsgStatus>> map = null;
    if (messageDetails != null && !messageDetails.isEmpty()) {
      map = new HashMap<String, List<MCSProto$Transfer$StatisticsEntity$MsgStatus>>();
      for (StatisticsEntity md : messageDetails) {
        if (md != null) {
          // Example: records (g1, phase 0), (g1, phase 4) and (g2, phase 5) give g1 →
          // [STATUS_ARRIVE_MCS, STATUS_ARRIVE_THIRD_APP] and g2 → [STATUS_USER_READ_MSG]. The
          // first record for an id creates its list, and later records append to it.
          if (map.containsKey(md.getGlobalId())) {
            List<MCSProto$Transfer$StatisticsEntity$MsgStatus> value = map.get(md.getGlobalId());
            if (value != null) {
              value.add(toMsgStatus(md.getPhase()));
            }
            map.put(md.getGlobalId(), value);
          } else {
            List<MCSProto$Transfer$StatisticsEntity$MsgStatus> value = new ArrayList<MCSProto$Transfer$StatisticsEntity$MsgStatus>();
            value.add(toMsgStatus(md.getPhase()));
            map.put(md.getGlobalId(), value);
          }
        }
      }

    }
    return map;
  }

  /**
   * cast status
   */
  public static MCSProto$Transfer$StatisticsEntity$MsgStatus toMsgStatus(int type) {
    MCSProto$Transfer$StatisticsEntity$MsgStatus status = MCSProto$Transfer$StatisticsEntity$MsgStatus.STATUS_ARRIVE_MCS;
    // Phases 0 to 8 each map to their own status. Any other value, such as 9 or -1, becomes
    // STATUS_ARRIVE_MCS, the same as phase 0, so an unknown phase looks like an arrival in the
    // report.
    switch (type) {
    case 0:
      status = MCSProto$Transfer$StatisticsEntity$MsgStatus.STATUS_ARRIVE_MCS;
      break;
    case 1:
      status = MCSProto$Transfer$StatisticsEntity$MsgStatus.STATUS_SET_MSG_ALARM_TIME;
      break;
    case 2:
      status = MCSProto$Transfer$StatisticsEntity$MsgStatus.STATUS_MSG_ALARM_GO_OFF;
      break;
    case 3:
      status = MCSProto$Transfer$StatisticsEntity$MsgStatus.STATUS_SEND_MSG_TO_THIRD_APP;
      break;
    case 4:
      status = MCSProto$Transfer$StatisticsEntity$MsgStatus.STATUS_ARRIVE_THIRD_APP;
      break;
    case 5:
      status = MCSProto$Transfer$StatisticsEntity$MsgStatus.STATUS_USER_READ_MSG;
      break;
    case 6:
      status = MCSProto$Transfer$StatisticsEntity$MsgStatus.STATUS_USER_DELETE_MSG;
      break;
    case 7:
      status = MCSProto$Transfer$StatisticsEntity$MsgStatus.STATUS_PUSH_SWITCH_OFF;
      break;
    case 8:
      status = MCSProto$Transfer$StatisticsEntity$MsgStatus.STATUS_MSG_HAS_EXPIRED;
      break;
    default:
      status = MCSProto$Transfer$StatisticsEntity$MsgStatus.STATUS_ARRIVE_MCS;
    }
    return status;

  }

}
