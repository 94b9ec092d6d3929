/*
 * Fails a request with error code -202 when it times out, unless it was already cancelled. The
 * compareAndSet on cancelled makes this fire at most once and lose to an earlier cancel. The
 * statistic's isDone flag separately records and commits timeout stats only if no other path
 * finished them. The handle is then cancelled and the listener gets a -202 finish event, even if
 * the stats were already done.
 */
package unnamed;

import anet.channel.appmonitor.AppMonitor;
import anet.channel.statist.ExceptionStatistic;
import anet.channel.statist.RequestStatistic;
import anet.channel.util.ALog;
import anet.channel.util.ErrorConstant;

import anetwork.channel.aidl.DefaultFinishEvent;

public class RequestTimeoutTask implements Runnable {

    public final RequestTask2 wrapper;

    public RequestTimeoutTask(RequestTask2 wrapper){
        this.wrapper = wrapper;
    }

    @Override
    public void run() {
        if(wrapper.task.cancelled.compareAndSet(false, true)) {
            RequestStatistic stat = wrapper.task.request.statistic;
            if(stat.isDone.compareAndSet(false, true)) {
                stat.statusCode = -202;
                stat.msg = ErrorConstant.getErrMsg(-202);
                stat.rspEnd = System.currentTimeMillis();
                ALog.e("anet.UnifiedRequestTask", "task time out", wrapper.task.requestId, "rs", stat);
                AppMonitor.getInstance().commitStat(new ExceptionStatistic(-202, null, stat, null));
            }
            wrapper.task.cancelHandle();
            wrapper.task.listener.onFinish(new DefaultFinishEvent(-202, null, wrapper.task.request.getRequest()));
        }
    }
}
