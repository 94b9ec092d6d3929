/*
 * Base for background jobs that are handed to TaskDispatcher and report one TaskResult back to a
 * listener. addToDispatch wraps the task once and moves it from INIT to HAS_DISPATCH. run2 binds
 * the calling thread, runs the subclass's execute() and turns the outcome into a result, then
 * posts the listener callback through a Handler. cancel() may come from another thread: it sets a
 * flag and interrupts the bound thread. The synchronized bind, clear and release methods keep that
 * interrupt from reaching a thread the task has already let go.
 */
package com.wellatro.news.tasks;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import java.util.List;

import unnamed.LogUtil2;
import unnamed.LogUtils3;
import unnamed.TaskCallback;
import unnamed.TaskDispatcher;
import unnamed.TaskResult;
import unnamed.TaskWrapper;
import unnamed.ViewLifecycleListener;
import unnamed.ChannelLoadListener;

public class BaseTask implements ViewLifecycleListener {
    /**
     * When true, an unexpected Throwable from execute() is rethrown wrapped in
     * IllegalArgumentException instead of becoming an error result, and the listener is then not
     * notified.
     */
    public static boolean debugMode = false;
    public static final String TAG = BaseTask.class.getSimpleName();
    /**
     * Set only by cancel(). A task cancelled before run2 binds a thread ends with the cancel
     * result and never calls execute().
     */
    public boolean cancelled;
    public final Context context;
    public Handler handler;
    public volatile boolean aborted;
    /**
     * Volatile because a screen may replace or clear it while the worker finishes; notifyFinished
     * reads it again inside the posted Runnable.
     */
    public volatile TaskCallback listener;
    public int maxRetries = 5;
    public volatile TaskResult result;
    /**
     * run2 moves it on from HAS_DISPATCH (set by addToDispatch) to IS_RUNNING and then
     * HAS_FINISHED.
     */
    public States state = BaseTask.States.INIT;
    public Thread thread;

    public BaseTask(Context context, TaskCallback listener2) {
        // Only the application context is kept, so the task holds no reference to the context it
        // was given.
        this.context = context.getApplicationContext();
        this.listener = listener2;
    }

    public static void abortTask(BaseTask task, boolean force) {
        task.markAborted(force);
    }

    /**
     * A screen registers its running task (HipuBaseActivity.addListener); when it is destroyed it
     * drops the task's listener here, so the result no longer reaches the gone screen.
     */
    @Override
    public void setChannelLoadListener(ChannelLoadListener listener) {
        this.listener = listener;
    }

    /** Released with its screen: the task is cancelled. */
    @Override
    public void release() {
        cancel();
    }

    /**
     * Shares the lock with checkAndBindThread and releaseThread, so it sees either no thread, in
     * which case the flag alone applies, or the thread still bound to this task.
     */
    public synchronized void cancel() {
        LogUtil2.debug(TAG, "flagCancel  " + this);
        cancelled = true;
        if (thread != null) {
            try {
                thread.interrupt();
            } catch (Exception e) {
            }
        }
    }

    /**
     * Returns true when the task is already cancelled, so run2 must not execute. Otherwise it
     * records the current thread for cancel() to interrupt and returns false.
     */
    public final synchronized boolean checkAndBindThread() {
        boolean z = true;
        synchronized (this) {
            if (cancelled) {
            } else {
                thread = Thread.currentThread();
                z = false;
            }
        }
        return z;
    }

    public final synchronized void clearInterrupt() {
        try {
            // Clears the current thread's interrupt status so an interrupt from cancel() does not
            // carry over to later work on this thread; the thread is then unbound.
            Thread.interrupted();
        } catch (Exception e) {
        }
        thread = null;
    }

    /**
     * Subclasses supply the work. This base version throws NullPointerException, which run2
     * reports as TaskExecuteException(2) unless debugMode is set.
     */
    public void execute() throws TaskExecuteException, TaskCancelException {
        throw new NullPointerException();
    }

    public void finishByCancel() {
        LogUtil2.debug(TAG, "finishByCancel  " + this);
        // The cancel result uses code 1, the same code TaskCancelException() defaults to.
        result = new TaskResult(1);
        state = BaseTask.States.HAS_FINISHED;
    }

    public void finishByError(TaskException ste) {
        LogUtil2.debug(TAG, "finishByError  " + this + " error:" + ste.getMessage());
        result = new TaskResult(ste);
        state = BaseTask.States.HAS_FINISHED;
    }

    public void finishBySuccess() {
        state = BaseTask.States.HAS_FINISHED;
        result = new TaskResult(0);
    }

    public Context getContext() {
        return context;
    }

    public Handler getHandler() {
        return handler == null ? TaskDispatcher.getInstance(context).getHandler() : handler;
    }

    public TaskCallback getListener() {
        return listener;
    }

    public TaskResult getResult() {
        return result;
    }

    public boolean isCancelled() {
        return cancelled;
    }

    /**
     * Runs only when a listener is set. onTaskFinished then runs on the handler's thread, not the
     * worker, and is skipped if the listener was cleared between post and run.
     */
    public void notifyFinished() {
        if (listener != null) {
            markAborted(false);
            getHandler().post(new Runnable() {
                public void run() {
                    BaseTask.abortTask(BaseTask.this, true);
                    if (BaseTask.this.getListener() != null) {
                        BaseTask.this.getListener().onTaskFinished(BaseTask.this);
                    }
                }
            });
        }
    }

    public void onFinish() {
    }

    public final synchronized void releaseThread() {
        thread = null;
    }

    public String toString() {
        return getClass().getCanonicalName() + hashCode() + " threadID:" + Thread.currentThread().getId() + " id: ";
    }

    /**
     * Example outcomes: cancelled before start gives the cancel result without execute(); a normal
     * return gives code 0; a TaskExecuteException becomes the result; any other Throwable is
     * logged with its stack and becomes TaskExecuteException(2).
     */
    public void run2() {
        String runMessage = "run  " + this;
        if (checkAndBindThread()) {
            finishByCancel();
            notifyFinished();
            return;
        }
        state = BaseTask.States.IS_RUNNING;
        try {
            execute();
            finishBySuccess();
        } catch (TaskCancelException e2) {
            // Only this path clears the interrupt, because cancel() interrupted this thread to get
            // here.
            clearInterrupt();
            finishByCancel();
        } catch (TaskExecuteException te) {
            finishByError(te);
        } catch (Throwable e3) {
            if (debugMode) {
                throw new IllegalArgumentException(e3);
            }
            String error = e3.getMessage();
            if (!TextUtils.isEmpty(error)) {
                LogUtil2.error(TAG, error);
            }
            StackTraceElement[] stackTraces = e3.getStackTrace();
            if (stackTraces != null) {
                int length = stackTraces.length;
                for (int i = 0; i < length; i++) {
                    StackTraceElement ste = stackTraces[i];
                    if (ste != null) {
                        LogUtil2.error(TAG, ste.getFileName() + ste.getMethodName() + ste.getLineNumber());
                    }
                }
            }
            LogUtils3.logException(e3);
            finishByError(new TaskExecuteException(2));
        } finally {
            // Runs even when debugMode rethrows, so a later cancel() cannot interrupt a thread
            // that has left this task.
            releaseThread();
        }
        onFinish();
        notifyFinished();
    }

    /**
     * Sets aborted only when the argument is false; a true argument leaves the field as it is.
     */
    public final void markAborted(boolean aborted) {
        if (!aborted) {
            this.aborted = true;
        }
    }

    public void setListener(TaskCallback listener2) {
        this.listener = listener2;
    }

    public void setHandler(Handler handler2) {
        this.handler = handler2;
    }

    /**
     * Only an INIT task is wrapped, so repeated calls add no duplicate wrapper.
     */
    public synchronized void addToDispatch(List<TaskWrapper> taskWrappers, int level) {
        if (state == BaseTask.States.INIT) {
            taskWrappers.add(new TaskWrapper(TaskDispatcher.getInstance(context), this));
            state = BaseTask.States.HAS_DISPATCH;
        }
    }

    public enum States {
        INIT,
        HAS_DISPATCH,
        IS_RUNNING,
        HAS_FINISHED
    }
}
