package com.nearme.mcs.report;

import com.nearme.mcs.entity.DisplayPeriodEntity;
import com.nearme.mcs.entity.MessageEntity;
import com.nearme.mcs.handler.AbstractTaskCallback;
import com.nearme.mcs.proto.MCSProto$Transfer$DisplayPeriod;
import com.nearme.mcs.proto.MCSProto$Transfer$MessageEntity;
import com.nearme.mcs.proto.MCSProto$Transfer$ResponseEntity;
import com.nearme.mcs.proto.MCSProto$Transfer$TransferResponse;
import com.nearme.mcs.request.BaseRequest;
import com.nearme.mcs.request.RequestFactory;
import com.nearme.mcs.request.TaskType;
import com.nearme.mcs.util.McsPrefs;
import com.nearme.mcs.util.McsUtils;
import com.nearme.mcs.util.PushConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * The FETCH_MSG task: pulls the pending messages from the poll server. The reason of a failed
 * pull is kept for the next request; a good reply updates the pull settings and hands the
 * messages (as MessageEntity) to MessageScheduleTask, a failed one makes it schedule a retry.
 */
public class PullMessageTask extends BaseTask2 {

    @Override
    public boolean isAvailable() {
        return PushConfig.isGlobalSwitchOn() && McsUtils.isHostApp(context) && McsUtils.hasAnyRegisteredApp(context);
    }

    @Override
    public Object getResult() {
        if (!McsUtils.isConnected(context)) {
            McsPrefs.setReason(context, 1);
            return null;
        }
        BaseRequest request = RequestFactory.getInstance().createRequest(TaskType.FETCH_MSG.getLabel());
        if (request == null) {
            return null;
        }
        request.setContext(context);
        MCSProto$Transfer$TransferResponse response = request.execute();
        McsPrefs.setReason(context, response == null ? 2 : 0);
        return response;
    }

    @Override
    public void handleResult(Object result, int sequence, AbstractTaskCallback callback) {
        MCSProto$Transfer$TransferResponse response = (MCSProto$Transfer$TransferResponse) result;
        MCSProto$Transfer$ResponseEntity entity = response == null ? null : response.getResponseEntity();
        if (entity == null || entity.getResultCode() != 200) {
            callback.onStart();
        } else {
            applySettings(entity);
            callback.onResult(toMessages(entity), sequence);
        }
        if (callback.callback != null) {
            callback.callback.onTaskExit(this);
        }
    }

    private static void applySettings(MCSProto$Transfer$ResponseEntity entity) {
        if (entity.hasPullTime()) {
            PushConfig.setLastPullTime(entity.getPullTime());
        }
        PushConfig.setRecessionStrategy(
                entity.hasNeedNextTimes() ? entity.getNeedNextTimes() : PushConfig.isNeedNextTimes(),
                PushConfig.getStrategySpan(),
                PushConfig.getStrategyDateTime(),
                entity.hasPullMsgDelayHour() ? entity.getPullMsgDelayHour() : PushConfig.getNextHours(),
                entity.hasPingMaxTimes() ? entity.getPingMaxTimes() : PushConfig.getPingMaxTimes(),
                entity.hasPingPeriod() ? entity.getPingPeriod() : PushConfig.getPingPeriod());
        if (entity.hasNeedReportExpLog()) {
            PushConfig.setNeedReportExpLog(entity.getNeedReportExpLog());
        }
    }

    /** The reply's messages as stored entities; start and expire are delays from now. */
    private static List<MessageEntity> toMessages(MCSProto$Transfer$ResponseEntity entity) {
        List<MessageEntity> messages = new ArrayList<>();
        long now = System.currentTimeMillis();
        for (Object item : entity.getMessageEntitiesList()) {
            MCSProto$Transfer$MessageEntity proto = (MCSProto$Transfer$MessageEntity) item;
            MessageEntity message = new MessageEntity();
            message.setGlobalId(proto.getMsgId());
            message.setRequestCode(proto.getMsgId().hashCode() & 0x7fffffff);
            message.setRule(proto.getMsgRule());
            message.setPkgName(proto.getPkgName());
            message.setTitle(proto.getTitle());
            message.setContent(proto.getContent());
            message.setPastTime(now);
            message.setStart(proto.getDeadline());
            message.setExpire(proto.getExpireTime());
            message.setStartHour(proto.getStartHour());
            message.setEndHour(proto.getEndHour());
            message.setForcedDelivery(proto.getForcedDelivery() ? 1 : 0);
            List<DisplayPeriodEntity> periods = new ArrayList<>();
            for (Object p : proto.getDisplayPeriodsList()) {
                MCSProto$Transfer$DisplayPeriod period = (MCSProto$Transfer$DisplayPeriod) p;
                DisplayPeriodEntity periodEntity = new DisplayPeriodEntity();
                periodEntity.setGlobalId(proto.getMsgId());
                periodEntity.setStartHour(period.getStartHour());
                periodEntity.setStartMin(period.getStartMin());
                periodEntity.setEndHour(period.getEndHour());
                periodEntity.setEndMin(period.getEndMin());
                periods.add(periodEntity);
            }
            message.setDisplayPeriods(periods);
            messages.add(message);
        }
        return messages;
    }
}
