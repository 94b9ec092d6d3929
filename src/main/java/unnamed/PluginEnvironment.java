package unnamed;

import android.content.Context;

import io.reactivex.Scheduler;

/**
 * Holds the host context and plugin name passed in.
 */
public class PluginEnvironment {
    public Context context;

    public String name;

    public PluginEnvironment(Context hostContext, String pluginName) {
        context = hostContext;
        name = pluginName;
    }

    public Context getContext() {
        return context;
    }

    public String getName() {
        return name;
    }

    /**
     * Builds a new runner on every call, passing config and schedulers through.
     */
    public ObservableRunner createRunner(RunnerConfig config, Scheduler computeScheduler, Scheduler trampolineScheduler) {
        return new ObservableRunner(config, computeScheduler, trampolineScheduler);
    }
}
