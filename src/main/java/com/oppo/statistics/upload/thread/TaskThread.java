/*
 * Provides a HandlerThread that runs queued tasks one at a time in arrival order and shuts itself
 * down after an idle period. addTask enqueues under mTaskLock and posts a single MSG_NEW_TASK, and
 * the handler callback drains the queue through onTask. When the queue empties, the callback
 * schedules MSG_IDEL after getIdelMillis. A new task cancels that pending exit, while an exit that
 * fires quits the looper, marks the thread finished and calls onFinishThread. start must run
 * before addTask, since it creates mHandler.
 */
package com.oppo.statistics.upload.thread;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import java.util.LinkedList;
import java.util.Queue;

public abstract class TaskThread<T> extends HandlerThread {

    public static final int MSG_IDEL = 100;

    public static final int MSG_NEW_TASK = 101;

    public volatile boolean isFinished;

    public Handler mHandler;

    public Object mTaskLock = new Object();

    public Queue<T> mTaskQueue = new LinkedList<T>();

    public Object mStateLock = new Object();

    public TaskThread(String name) {
        super(name);
    }

    /**
     * Null tasks and duplicates, compared with equals, are not queued and post nothing. The delay
     * only counts when no MSG_NEW_TASK is already pending, so several quick adds share one drain.
     */
    public void addTask(T task, long delayMillis) {
        if (isFinished()) {
            throw new IllegalThreadStateException("Thread has died.");
        }

        if (addTask(task)) {
            // Removing the pending exit keeps the thread alive for the task just queued.
            if (mHandler.hasMessages(MSG_IDEL)) {
                mHandler.removeMessages(MSG_IDEL);
            }

            // 如果没有消息挂起 .
            if (!mHandler.hasMessages(MSG_NEW_TASK)) {
                mHandler.sendEmptyMessageDelayed(MSG_NEW_TASK, delayMillis);
            }
        }
    }

    public boolean isFinished() {
        synchronized (mStateLock) {
            return isFinished;
        }
    }

    @Override
    public void start() {
        super.start();
        // getLooper blocks until the new thread has prepared its looper, so the handler is bound
        // to this thread.
        Looper looper = getLooper();
        mHandler = new Handler(looper, mCallback);
    }

    private boolean hasTask() {
        synchronized (mTaskLock) {
            return mTaskQueue != null && !mTaskQueue.isEmpty();
        }
    }

    private boolean addTask(T task) {
        synchronized (mTaskLock) {
            return task != null && !mTaskQueue.contains(task) && mTaskQueue.offer(task);
        }
    }

    private T pollTask() {
        synchronized (mTaskLock) {
            if (mTaskQueue == null || mTaskQueue.isEmpty()) {
                return null;
            }
            return mTaskQueue.poll();
        }
    }

    private void setFinished(boolean finished) {
        synchronized (mStateLock) {
            this.isFinished = finished;
        }
    }

    /**
     * 任务队列为空后,空闲多少毫秒退出线程
     * 
     * @return 空闲毫秒数
     */
    public abstract long getIdelMillis();

    /**
     * 每次发出的任务,以入队的顺序执行
     * 
     * @param task
     */
    public abstract void onTask(T task);

    /**
     * 线程退出时回调,默认为不处理
     */
    public void onFinishThread() {

    }

    public Handler.Callback mCallback = new Handler.Callback() {

        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_IDEL:
                    exit();
                    // 退出线程
                    return true;
                case MSG_NEW_TASK:
                    while (hasTask()) {
                        T task = null;
                        try {
                            task = pollTask();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (task != null) {
                            // 如果有任务
                            onTask(task);
                        }

                        // 如果没有任务了.挂起等待
                        if (!hasTask()) {
                            // Scheduled after each task that leaves the queue empty; a later
                            // addTask removes it before it fires.
                            long millis = getIdelMillis();
                            mHandler.sendEmptyMessageDelayed(MSG_IDEL, millis);
                        }
                    }
                    return true;
            }
            return false;
        }
    };

    /**
     * 尝试退出线程,仅在未结束且没有任务时退出
     */
    private synchronized void exit() {
        // Rechecking the queue keeps the thread alive if a task slipped in after the idle message
        // was posted.
        if(!isFinished() && !hasTask()){
            final Looper looper = getLooper();
            if(looper != null){
                setFinished(true);
                looper.quit();
                onFinishThread();
            }
        }
    }

}
