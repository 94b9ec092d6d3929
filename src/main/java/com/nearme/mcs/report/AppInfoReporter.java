/*
 * Task that uploads app-info records when a report is pending. isAvailable gates the task on
 * config flags and local data. getResult sends the request under a class-wide lock. handleResult
 * takes that response, clears the pending flag on a 200 result and reports back to the callback.
 * The lock is static, so requests and result handling from every instance of this class are
 * serialized against each other.
 */
package com.nearme.mcs.report;

import com.nearme.mcs.database.McsDao;
import com.nearme.mcs.handler.AbstractTaskCallback;
import com.nearme.mcs.proto.MCSProto$Transfer$ResponseEntity;
import com.nearme.mcs.proto.MCSProto$Transfer$TransferResponse;
import com.nearme.mcs.request.BaseRequest;
import com.nearme.mcs.request.RequestFactory;
import com.nearme.mcs.request.TaskType;
import com.nearme.mcs.util.McsLog;
import com.nearme.mcs.util.McsUtils;
import com.nearme.mcs.util.PushConfig;

import java.util.List;
import java.util.concurrent.locks.ReentrantLock;

public class AppInfoReporter extends BaseTask2 {
    public static final String TAG = "a";
    public BaseRequest tracker = null;
    public static final ReentrantLock REQUEST_LOCK = new ReentrantLock();

    /**
     * True when the app-info query returns null or an empty list.
     */
    private boolean isAppInfoEmpty() {
        List appInfoEntities = McsDao.queryAllAppInfoList(context);
        boolean isEmpty = true;
        if (appInfoEntities != null && appInfoEntities.size() > 0) {
            isEmpty = false;
            new StringBuilder("report appInfoEntities:").append(appInfoEntities);
            McsLog.trace();
        }
        return isEmpty;
    }

    /**
     * Returns null without sending when there is no connection. A fresh tracker request is created
     * on each call and kept in the field. The lock is released in finally, so it is freed both on
     * return and on exception.
     */
    private MCSProto$Transfer$TransferResponse buildRequest() {
        try {
            REQUEST_LOCK.lock();
            McsLog.trace();
            McsLog.trace();
            if (McsUtils.isConnected(context)) {
                McsLog.trace();
                tracker = RequestFactory.getInstance().createRequest(TaskType.APP_INFO_TRACKER.getLabel());
                tracker.setContext(context);
                return tracker.execute();
            }
            McsLog.trace();
        } finally {
            REQUEST_LOCK.unlock();
            McsLog.trace();
        }
        return null;
    }

    /**
     * A null response, a missing response entity or any result code other than 200 all lead to
     * callback.onStart(). Only a 200 clears the report flag, so a failed upload leaves the flag
     * set and the task available next time. onTaskExit is sent on every path when an outer
     * callback is set.
     */
    @Override
    public final void handleResult(Object resultObject, int index, AbstractTaskCallback callback) {
        MCSProto$Transfer$TransferResponse response = (MCSProto$Transfer$TransferResponse) resultObject;
        try {
            REQUEST_LOCK.lock();
            McsLog.trace();
            if (response == null) {
                McsLog.trace();
                callback.onStart();
            } else {
                MCSProto$Transfer$ResponseEntity responseEntity = response.getResponseEntity();

                if (responseEntity == null
                        || 200 != responseEntity.getResultCode()) {
                    if (responseEntity != null) {
                        new StringBuilder("appInfo resultCode=").append(responseEntity.getResultCode());
                        McsLog.trace();
                    }
                    callback.onStart();
                } else {
                    McsLog.trace();
                    PushConfig.setNeedReportAppInfo(false);
                    callback.onResult(null, index);
                }
            }
            if (callback.callback != null) {
                callback.callback.onTaskExit(this);
            }
        } finally {
            REQUEST_LOCK.unlock();
            McsLog.trace();
        }
    }

    @Override
    public final Object getResult() {
        return buildRequest();
    }

    /**
     * True only when the global switch is on, the report flag is set, the app-info table has rows,
     * this is the host app and at least one app is registered; any failed check yields false.
     */
    @Override
    public final boolean isAvailable() {
        boolean result = false;
        // 如果开关没打开，则直接不进行采样
        if (PushConfig.isGlobalSwitchOn()) {
            if (PushConfig.isNeedReportAppInfo()) {
                result = true;
                if (isAppInfoEmpty()) {
                    result = false;
                } else if (!McsUtils.isHostApp(context)
                        || !McsUtils.hasAnyRegisteredApp(context)) {
                    result = false;
                }
            }
        }
        return result;
    }
}
