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
     * Builds a new dislike use case on every call (PluginEnvironment_CreateRunnerFactory), over the given card
     * repository and its work and delivery schedulers.
     */
    public DislikeNewsUseCase2 createRunner(CardListRepository2 repository, Scheduler workScheduler, Scheduler uiScheduler) {
        return new DislikeNewsUseCase2(repository, workScheduler, uiScheduler);
    }
}
