/*
 * Tracks queued and running calls and decides when asynchronous ones start. Async calls wait in
 * readyAsyncCalls until promoteCalls moves them to runningAsyncCalls and runs them on a lazily
 * built executor. Sync calls are only recorded while they run. Each finish removes a call,
 * promotes waiting async calls after an async finish, and runs idleCallback once nothing is
 * running. promoteCalls and runningCallsForHost take no lock themselves, so callers must hold this
 * object's monitor, as finish does.
 */
package unnamed;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.Iterator;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Policy on when async requests are executed.
 */
public final class AsyncCallDispatcher {
    /**
     * Executes calls. Created lazily.
     */
    public ExecutorService executorService;

    /**
     * Ready async calls in the order they'll be run.
     */
    public final Deque<Call.AsyncCall> readyAsyncCalls = new ArrayDeque<>();

    /**
     * Running asynchronous calls.
     */
    public final Deque<Call.AsyncCall> runningAsyncCalls = new ArrayDeque<>();

    /**
     * Running synchronous calls.
     */
    public final Deque<Call> runningSyncCalls = new ArrayDeque<>();
    /**
     * Caps checked in promoteCalls: 64 running async calls in total and 5 per host.
     */
    public int maxRequests = 64;
    public int maxRequestsPerHost = 5;


    public Runnable idleCallback;

    public AsyncCallDispatcher() {
    }

    public synchronized ExecutorService getExecutorService() {
        if (executorService == null) {
            // The pool has no core threads, no useful maximum and drops threads idle for 60
            // seconds. The SynchronousQueue holds nothing, so each execute hands off to an idle
            // thread or starts a new one.
            executorService = new ThreadPoolExecutor(0, Integer.MAX_VALUE, 60, TimeUnit.SECONDS,
                    new SynchronousQueue<>(), HostUtils.threadFactory("OkHttp Dispatcher", false));
        }
        return executorService;
    }

    public final int runningCallsForHost(Call.AsyncCall call) {
        int result = 0;
        for (Call.AsyncCall c : runningAsyncCalls) {
            if (c.host().equals(call.host())) result++;
        }
        return result;
    }

    /**
     * Promotes eligible calls from {@link #readyAsyncCalls} to {@link #runningAsyncCalls} and runs
     * them on the executor service.
     */
    public final void promoteCalls() {
        if (runningAsyncCalls.size() >= maxRequests) return;

        if (readyAsyncCalls.isEmpty()) return;

        Iterator<Call.AsyncCall> i = readyAsyncCalls.iterator();
        while (i.hasNext()) {
            Call.AsyncCall call = i.next();

            // A call whose host already has maxRequestsPerHost running stays queued for a later
            // promotion. Later calls for other hosts in the same pass may still start.
            if (runningCallsForHost(call) < maxRequestsPerHost) {
                i.remove();
                runningAsyncCalls.add(call);
                getExecutorService().execute(call);
            }

            if (runningAsyncCalls.size() >= maxRequests) return;
        }
    }

    public void finishSyncCall(Call call) {
        finish(runningSyncCalls, call, false);
    }

    public synchronized int getRunningCallCount() {
        return runningAsyncCalls.size() + runningSyncCalls.size();
    }

    public synchronized void enqueueSyncCall(Call call) {
        runningSyncCalls.add(call);
    }

    public void finishAsyncCall(Call.AsyncCall call) {
        finish(runningAsyncCalls, call, true);
    }

    public final <T> void finish(Deque<T> calls, T call, boolean promoteCalls) {
        int runningCallsCount;
        Runnable idleCallback;
        synchronized (this) {
            // Finishing a call that is not in the given deque, or finishing it twice, throws
            // AssertionError.
            if (!calls.remove(call)) throw new AssertionError("Call wasn't in-flight!");
            if (promoteCalls) promoteCalls();
            runningCallsCount = getRunningCallCount();
            idleCallback = this.idleCallback;
        }

        // The count and callback are captured under the lock but the callback runs outside it, so
        // other threads are not held on the monitor meanwhile.
        if (runningCallsCount == 0 && idleCallback != null) {
            idleCallback.run();
        }
    }
}
