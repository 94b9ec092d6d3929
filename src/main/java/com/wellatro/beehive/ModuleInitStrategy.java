package com.wellatro.beehive;

/**
 * When an application module (ModuleDelegate) is initialised: on the starting thread or a worker,
 * in every process or only in the main process (ModuleLifecycleDispatcher runs each group).
 */
public enum ModuleInitStrategy {
    SYNC_INIT,
    ASYNC_INIT,
    MAIN_PROCESS_ONLY_SYNC_INIT,
    MAIN_PROCESS_ONLY_ASYNC_INIT
}
