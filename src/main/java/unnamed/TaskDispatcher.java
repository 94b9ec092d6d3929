/*
 * Runs BaseTask work on a fixed pool of four threads with a bounded queue of 40, and tracks how
 * many of four run slots are in use. submit sends a runnable to the pool that adds the task to the
 * TaskQueue and calls dispatch. dispatch polls as many tasks as there are free slots, hands each
 * to the executor, and takes a slot for it. Any slot or finish error shuts down this executor and
 * replaces the shared singleton with a new dispatcher. The singleton is created lazily by init or
 * getInstance.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.support.annotation.NonNull;

import com.wellatro.news.tasks.BaseTask;
import com.wellatro.news.tasks.TaskDispatchException;
import com.wellatro.news.tasks.TaskFinishException;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public final class TaskDispatcher {
    public static final String TAG = "ej2";

    /**
     * Scratch list that is cleared and refilled on each dispatch call, so it only holds tasks
     * during that call.
     */
    public final List<TaskWrapper> pendingTasks = new ArrayList<TaskWrapper>();

    public final Handler handler;

    /**
     * Count of slots in use, from 0 to 4. It is changed only in the synchronized acquireSlot and
     * releaseSlot.
     */
    public int runningCount;

    public final Context context;

    public final TaskQueue taskQueue;

    // to execute tasks
    public final ThreadPoolExecutor executor;

    public HandlerThread workerThread;

    /**
     * Volatile so that readers see a fully built instance. Writes happen in init, under the class
     * lock, and in resetExecutor.
     */
    public static volatile TaskDispatcher instance;

    public TaskDispatcher(Context context, Handler handler) {
        new Runnable() {
            @Override
            public void run() {
                dispatch(true);
            }
        };
        new Runnable() {
            @Override
            public void run() {
                dispatch(false);
            }
        };
        this.context = context;
        this.handler = handler;
        taskQueue = new TaskQueue();
        // Core and maximum sizes are both 4, so the pool never grows past four threads. With four
        // threads busy and 40 runnables queued, the default handler rejects further work.
        executor = new ThreadPoolExecutor(
                4, 4, 1200, TimeUnit.MILLISECONDS,
                new ArrayBlockingQueue<Runnable>(40), new ThreadFactory() {
            public final AtomicInteger counter = new AtomicInteger();

            @Override
            public Thread newThread(@NonNull final Runnable r) {
                // Thread names carry a counter starting at 0 in creation order.
                return new Thread(r, ":network-lib TaskDispatcher" + counter.getAndIncrement());
            }
        });

        workerThread = new HandlerThread("TaskDispatcher_worker");
        workerThread.start();
        new Handler(workerThread.getLooper());
    }

    public Handler getHandler() {
        return handler;
    }

    public final int availableSlots() {
        // Must agree with the pool size and the limit in acquireSlot. For example, with 3 running
        // this returns 1.
        return 4 - runningCount;
    }

    /**
     * Throws rather than going past four; dispatch turns this into a reset.
     */
    public final synchronized void acquireSlot() throws TaskDispatchException {
        if (runningCount >= 4) {
            throw new TaskDispatchException(TaskErrorMessages.ERR_ASYNC_TASK_OVER_POOL);

        }
        runningCount++;
    }

    public final synchronized void releaseSlot() throws TaskDispatchException {
        // Releasing more slots than were taken throws, which dispatch also turns into a reset.
        if (runningCount <= 0) {
            throw new TaskDispatchException(TaskErrorMessages.ERR_ZERO_THREAD);
        }
        runningCount--;
    }

    /**
     * shutdownNow interrupts running work and drops this executor's queued runnables. The new
     * instance starts with an empty TaskQueue and a running count of zero.
     */
    public final void resetExecutor() {
        executor.shutdownNow();
        instance = new TaskDispatcher(context, handler);
    }

    public static synchronized void init(Context context, Handler handler) {
        // Once an instance exists, later calls are ignored, so the first context and handler win.
        if (instance != null) {
            return;
        }
        instance = new TaskDispatcher(context, handler);
    }

    public static synchronized TaskDispatcher getInstance(@NonNull Context context) {
        if (instance == null) {
            // The application context keeps the singleton from holding a shorter-lived context,
            // and the handler posts to the main looper.
            Context ctx = context.getApplicationContext();
            init(ctx, new Handler(ctx.getMainLooper()));
        }
        return instance;
    }

    public synchronized void addTask(BaseTask task) {
        try {
            // A failure the queue reports while finishing a task is treated as fatal and resets
            // the whole dispatcher.
            taskQueue.finishTask(task);
        } catch (TaskFinishException e) {
            resetExecutor();
        }
    }

    public boolean submit(final BaseTask task) {
        try {
            // When the pool queue already holds 40 runnables, the task is dropped, logged and
            // false is returned. For example, with 4 busy threads and 40 waiting, the next
            // submission is refused here.
            if (executor.getQueue().size() >= 40){
                //if the blocking queue is full now,throw this task away, and record it...
                Logger3.log(TAG, "the thread pool's blocking queue is full now, reject to add new task");
                Logger3.log(TAG, task.toString());
                return false;
            }
            // The pool thread only enqueues the task and calls dispatch. What actually runs, and
            // in what order, follows TaskQueue polling within the slot limit, not submit order.
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    getTaskQueue().addTask(task);
                    dispatch(false);
                }
            });
            //刚执行渐快开始的一批，可能已经占满了blockingQueue，不管怎样，表示成功接受... :)
        } catch (RejectedExecutionException e) {
            // A rejection here is only printed, and the method still returns true.
            e.printStackTrace();
        }
        return true;
    }

    /**
     * With releaseSlot true, one slot is freed first and then the free slots are refilled. For
     * example, with 4 running, dispatch(true) frees one, polls at most one task, runs it and takes
     * the slot back.
     */
    public synchronized void dispatch(boolean releaseSlot) {
        try {
            if (releaseSlot) {
                releaseSlot();
            }
            int availableSlots = availableSlots();
            // With all four slots busy, nothing is polled and tasks stay in the TaskQueue.
            if (availableSlots == 0) {
                return;
            }
            pendingTasks.clear();
            taskQueue.pollTasks(pendingTasks, availableSlots);
            for (int i = 0; i < pendingTasks.size(); i++) {
                TaskWrapper taskWrapper = pendingTasks.get(i);
                try {
                    executor.execute(taskWrapper);
                } catch (RejectedExecutionException e) {
                    // A pool rejection becomes a dispatch error, so the catch below resets the
                    // executor.
                    throw new TaskDispatchException(TaskErrorMessages.ERR_REJECTED_EXECUTION);
                }
                // The slot is taken only after execute succeeds, so a rejected task is never
                // counted as running.
                acquireSlot();
            }
        } catch (TaskDispatchException e) {
            resetExecutor();
        }
    }

    private TaskQueue getTaskQueue() {
        return taskQueue;
    }

    public void clearQueue() {
        if (taskQueue != null) {
            taskQueue.clear();
        }
    }
}
