/*
 * Uploads stored, not-yet-reported statistics and passes the outcome to a task callback.
 * getResult, under a lock, snapshots the unreported rows into statisticsEntities and executes an
 * EVENT_TRACKER request when the device is online. handleResult, under the same lock, marks that
 * snapshot reported and calls onResult on a 200 result code, or calls onStart otherwise, then
 * tells the outer callback the task exited. isAvailable gates the task on the global switch,
 * pending rows, the host-app check and a registered app.
 */
package com.nearme.mcs.report;

import com.nearme.mcs.database.McsDao;
import com.nearme.mcs.entity.StatisticsEntity;
import com.nearme.mcs.handler.AbstractTaskCallback;
import com.nearme.mcs.proto.MCSProto$Transfer$ResponseEntity;
import com.nearme.mcs.proto.MCSProto$Transfer$TransferResponse;
import com.nearme.mcs.request.BaseRequest;
import com.nearme.mcs.request.RequestFactory;
import com.nearme.mcs.request.TaskType;
import com.nearme.mcs.util.McsLog;
import com.nearme.mcs.util.McsUtils;
import com.nearme.mcs.util.PushConfig;

import java.util.Iterator;
import java.util.List;
import java.util.concurrent.locks.ReentrantLock;

public class StatisticsReportTask extends BaseTask2 {
	
    public static final String TAG = "k";
    /**
     * Serialises reportStatistics and handleResponse across all instances; it is not held between
     * the two calls.
     */
    public static final ReentrantLock LOCK = new ReentrantLock();
	
    public BaseRequest session = null;
    /**
     * Snapshot filled by reportStatistics and consumed by markStatisticsReported; it is cleared
     * after marking, so a second marking pass finds nothing.
     */
    public List statisticsEntities = null;

    private MCSProto$Transfer$TransferResponse reportStatistics() {
        MCSProto$Transfer$TransferResponse response = null;
        try {
            LOCK.lock();
            McsLog.noOpHookA();
            // Offline, nothing is queried or sent and null is returned, which handleResponse turns
            // into callback.onStart.
            if (McsUtils.isConnected(context)) {
                statisticsEntities = McsDao.queryAllUnReportedStatistics(context);
                session = RequestFactory.getInstance().createRequest(TaskType.EVENT_TRACKER.getLabel());
                session.setContext(context);
                response = (MCSProto$Transfer$TransferResponse) session.execute();
            } else {
                McsLog.noOpHookA();
            }
        } finally {
            LOCK.unlock();
            McsLog.noOpHookA();
        }
        return response;
    }

    // 将所有上报过的点击记录同客户端数据库同步
    private void markStatisticsReported() {
        if (statisticsEntities != null && statisticsEntities.size() > 0) {  
            try {
                Iterator iterator = statisticsEntities.iterator();
                while (iterator.hasNext()) {
                    StatisticsEntity statisticsEntity = (StatisticsEntity) iterator.next();
                    // Rows are marked one by one by global id and phase; a failed mark is only
                    // logged and the loop continues, while an exception stops the loop but the
                    // finally still clears the snapshot.
                    if (statisticsEntity != null) {
                        boolean statisticsEntityReported = 
                                McsDao.setStatisticsReported(context, statisticsEntity.getGlobalId(), statisticsEntity.getPhase());
                        if (statisticsEntityReported) {
                            new StringBuilder("setStatisticsEntityReported success:").append(statisticsEntity);McsLog.noOpHookA();
                        } else {
                            new StringBuilder("setStatisticsEntityReported fail:").append(statisticsEntity);McsLog.noOpHookA();
                        }
                    }
                }
            } catch (Exception ex) {
                McsLog.logWarnWithThrowable(TAG, "setReportStatisticsHandled", ex);
            } finally {
                statisticsEntities.clear();
            }
        }
    }

    @Override
    public final void handleResult(Object result, int pullType, AbstractTaskCallback callback) {
        // result must be null or a TransferResponse; anything else throws ClassCastException here.
        final MCSProto$Transfer$TransferResponse repsonse = (MCSProto$Transfer$TransferResponse) result;
        handleResponse(repsonse, pullType, callback);
    }
    
    @Override
    public final Object getResult() {
        return reportStatistics();
    }
    
    private void handleResponse(MCSProto$Transfer$TransferResponse repsonse, int pullType, AbstractTaskCallback callback) {
        try {
            LOCK.lock();
            McsLog.noOpHookA();
            if (repsonse != null) {
                MCSProto$Transfer$ResponseEntity responseEntity = ((MCSProto$Transfer$TransferResponse) repsonse).getResponseEntity();
                if (responseEntity != null) {
                	new StringBuilder("req report statics result code=").append(responseEntity.getResultCode());McsLog.noOpHookA();
                	// Only result code 200 marks the snapshot reported and calls onResult(null,
                	// pullType); any other code, a null entity or a null response calls onStart
                	// instead.
                	if (200 == responseEntity.getResultCode()) {
                        McsLog.noOpHookA();
                        markStatisticsReported();
                        callback.onResult(null, pullType);
                    } else {
						callback.onStart();
					}
                } else {
                    callback.onStart();
                }
            } else {
				callback.onStart();
			}
            // The outer callback is told the task exited after every outcome, while the lock is
            // still held.
            if (callback.callback != null) {
               	callback.callback.onTaskExit(this);
            }
        } finally {
            LOCK.unlock();
            McsLog.noOpHookA();
        }
    }
    
    @Override
    public final boolean isAvailable() {
        // All four conditions must hold; the database is queried on each call, so zero pending
        // rows makes the task unavailable even when the switch is on.
        List localStatisticsEntities = McsDao.queryAllUnReportedStatistics(context);
        boolean available = PushConfig.isGlobalSwitchOn() && 
            localStatisticsEntities != null &&
            localStatisticsEntities.size() > 0 &&
            McsUtils.isHostApp(context) && 
            McsUtils.hasAnyRegisteredApp(context);
        McsLog.noOpHookA();
        return available;
    }

}
