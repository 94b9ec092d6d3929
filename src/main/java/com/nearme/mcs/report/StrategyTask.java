package com.nearme.mcs.report;

import com.nearme.mcs.handler.AbstractTaskCallback;
import com.nearme.mcs.proto.MCSProto$Transfer$ResponseEntity;
import com.nearme.mcs.proto.MCSProto$Transfer$TransferResponse;
import com.nearme.mcs.request.BaseRequest;
import com.nearme.mcs.request.RequestFactory;
import com.nearme.mcs.request.TaskType;
import com.nearme.mcs.util.McsUtils;
import com.nearme.mcs.util.PushConfig;

/**
 * The FETCH_STRATEGY task: asks the server for the pull strategy and the holiday calendar. A
 * good reply is written to the shared strategy file and its holidays go to HolidaySyncTask; a
 * failed one makes that callback retry a day later.
 */
public class StrategyTask extends BaseTask2 {

    @Override
    public boolean isAvailable() {
        return PushConfig.isGlobalSwitchOn() && McsUtils.isHostApp(context) && McsUtils.hasAnyRegisteredApp(context);
    }

    @Override
    public Object getResult() {
        if (!McsUtils.isConnected(context)) {
            return null;
        }
        BaseRequest request = RequestFactory.getInstance().createRequest(TaskType.FETCH_STRATEGY.getLabel());
        if (request == null) {
            return null;
        }
        request.setContext(context);
        return request.execute();
    }

    @Override
    public void handleResult(Object result, int sequence, AbstractTaskCallback callback) {
        MCSProto$Transfer$TransferResponse response = (MCSProto$Transfer$TransferResponse) result;
        MCSProto$Transfer$ResponseEntity entity = response == null ? null : response.getResponseEntity();
        if (entity == null || entity.getResultCode() != 200) {
            callback.onStart();
        } else {
            PushConfig.setRecessionStrategy(
                    entity.hasNeedNextTimes() ? entity.getNeedNextTimes() : PushConfig.isNeedNextTimes(),
                    entity.hasPullStategyDelayDays() ? entity.getPullStategyDelayDays() : PushConfig.getStrategySpan(),
                    System.currentTimeMillis(),
                    entity.hasPullMsgDelayHour() ? entity.getPullMsgDelayHour() : PushConfig.getNextHours(),
                    entity.hasPingMaxTimes() ? entity.getPingMaxTimes() : PushConfig.getPingMaxTimes(),
                    entity.hasPingPeriod() ? entity.getPingPeriod() : PushConfig.getPingPeriod());
            callback.onResult(entity.getHolidaysList(), sequence);
        }
        if (callback.callback != null) {
            callback.callback.onTaskExit(this);
        }
    }
}
