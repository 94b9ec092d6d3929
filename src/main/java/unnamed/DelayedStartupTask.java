/*
 * Posts a one-shot startup job to the shared handler. It does this only in the main process, or
 * when the process name can't be read. When the job runs, it collects startup data and processes
 * it, then starts the StartupScheduler in every case.
 */
package unnamed;

import android.content.Context;

/**
 * 延迟启动的任务
 *
 */
public final class DelayedStartupTask implements Runnable {
    public Context context;

    public DelayedStartupTask(Context context) {
        this.context = context;
    }

    public static void schedule(Context context) {
        schedule(context, 0);
    }

    public static void schedule(Context context, int delay) {
        try {
            if (!AppContext.getInstance().getProcessName().equals(context.getPackageName())) {
                //在非主进程运行
                return;
            }
        } catch (Exception e) {
            //获取进程名失败时仍继续执行
        }
        HandlerProvider.getHandler().postDelayed(new DelayedStartupTask(context), delay);
    }

    @Override
    public void run() {
        try {
            new StartupProcessor(context).process(StartupData.collect(context));
        } catch (Throwable t) {
            NpthLog.warn(t);
        } finally {
            // This is in finally so the scheduler starts even when collecting or processing
            // throws.
            StartupScheduler.create(HandlerProvider.getHandler(), context).start();
        }
    }

}
