/*
 * Task that uploads exp-log records and then resets them locally. getResult reads the detail flag,
 * loads either all logs or only valid ones into expLogList, and sends the request. handleResult
 * relies on that same expLogList and needReportDetail, so it must run after getResult on the same
 * instance. On a 200 result, detail mode deletes each reported row and normal mode zeroes its
 * count. A static lock, separate from the app-info reporter's, serializes requests and result
 * handling across instances.
 */
package com.nearme.mcs.report;

import com.nearme.mcs.database.McsDao;
import com.nearme.mcs.entity.ExpLogEntity;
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

public class ExpLogReporter extends BaseTask2 {
    public static final String TAG = "b";
    public BaseRequest tracker = null;
    /**
     * Rows loaded for the last request, kept so handleResult acts on exactly those rows and not on
     * rows stored since.
     */
    public List expLogList = null;
    /**
     * Mode chosen at request time. handleResult reads it so that deleting versus zeroing matches
     * what was actually sent.
     */
    public boolean needReportDetail = false;
    public static final ReentrantLock REQUEST_LOCK = new ReentrantLock();

    /**
     * Returns null when offline (before any query). It also returns null when the factory yields
     * no tracker, after expLogList has already been reloaded, or when a NullPointerException is
     * caught and printed.
     */
    private MCSProto$Transfer$TransferResponse requestExpLog() {
        try {
            REQUEST_LOCK.lock();
            McsLog.trace();
            McsLog.trace();
            if (!McsUtils.isConnected(context)) {
                McsLog.trace();
                return null;
            }
            McsLog.trace();
            needReportDetail = PushConfig.isNeedReportDetailExpLog();
            new StringBuilder("report needReportDetailExpLog:").append(needReportDetail);
            McsLog.trace();
            // Detail mode reads every stored log; otherwise only the valid subset is read.
            if (needReportDetail) {
                expLogList = McsDao.queryAllExpLogs(context);
            } else {
                expLogList = McsDao.queryValidExpLogs(context);
            }
            tracker = RequestFactory.getInstance().createRequest(TaskType.EXP_LOG_TRACKER.getLabel());
            if (tracker != null) {
                tracker.setContext(context);
                return tracker.execute();
            }
        } catch (NullPointerException e1) {
            e1.printStackTrace();
        } finally {
            REQUEST_LOCK.unlock();
            McsLog.trace();
        }
        return null;
    }

    /**
     * Failure (null response, missing entity or non-200 code) calls onStart and leaves both flags
     * and the stored logs untouched. On 200, the normal report flag is always cleared, and detail
     * mode also clears the detail flag after deleting rows. onTaskExit runs on every path when an
     * outer callback exists.
     */
    @Override
    public final void handleResult(Object resultObject, int id, AbstractTaskCallback callback) {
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
                        new StringBuilder("expLog response result=").append(responseEntity.getResultCode());
                        McsLog.trace();
                    }
                    callback.onStart();
                } else {
                    McsLog.trace();
                    PushConfig.setNeedReportExpLog(false);
                    if (needReportDetail) {
                        McsLog.trace();
                        deleteZeroCount(expLogList);
                        PushConfig.setNeedReportDetailExpLog(false);
                    } else {
                        McsLog.trace();
						setZeroCount(expLogList);
                    }
                    callback.onResult(null, id);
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
        return requestExpLog();
    }

    /**
     * True when the global switch is on, either report flag is set, this is the host app and some
     * app is registered. Unlike the app-info reporter, it does not check for stored rows.
     */
    @Override
    public final boolean isAvailable() {
        boolean result = false;
        // 如果开关没打开，则直接不进行采样
        if (PushConfig.isGlobalSwitchOn()) {
            if (PushConfig.isNeedReportExpLog() || PushConfig.isNeedReportDetailExpLog()) {
                result = true;

                if (!McsUtils.isHostApp(context)
                        || !McsUtils.hasAnyRegisteredApp(context)) {
                    result = false;
                }
            }
        }
        return result;
    }

    /**
     * Zeroes the count of each listed log, matching rows by id and description. A failure on one
     * row is only traced and the loop moves on. A null or empty list does nothing, which also
     * covers handleResult running before any request loaded the list.
     */
    private void setZeroCount(List expLogList2) {
        if (expLogList2 != null && expLogList2.size() > 0) {
            for (int i = 0; i < expLogList2.size(); i++) {
                ExpLogEntity expLog = (ExpLogEntity) expLogList2.get(i);
                boolean result = McsDao.setExpLogCountZero(context, expLog.getExpId(),
                        expLog.getExpDes());
                if (result) {
                    new StringBuilder("setExpLogCountzeroByIdAndDes success:").append(expLog.getExpId());
                    McsLog.trace();
                } else {
                    new StringBuilder("setExpLogCountzeroByIdAndDes fail:").append(expLog.getExpId());
                    McsLog.trace();
                }
            }
        }
    }

    /**
     * Deletes each listed log row by id and description. As in setZeroCount, a failed delete is
     * only traced and does not stop the loop.
     */
    private void deleteZeroCount(List expLogList2) {
        if (expLogList2 != null && expLogList2.size() > 0) {
            for (int i = 0; i < expLogList2.size(); i++) {
                ExpLogEntity expLog = (ExpLogEntity) expLogList2.get(i);
                boolean result = McsDao.deleteExpLogByIdAndDes(context, expLog.getExpId(),
                        expLog.getExpDes());
                if (result) {
                    new StringBuilder("deleteExpLogCountZeroByIdAndDes success:").append(expLog.getExpId());
                    McsLog.trace();
                } else {
                    new StringBuilder("deleteExpLogCountZeroByIdAndDes fail:").append(expLog.getExpId());
                    McsLog.trace();
                }
            }
        }
    }
}
