package com.wellatro.rxlifecycle;

/**
 * The stages of a page's life that LifecycleAwareSubject relays to Rx streams, which end their
 * work at a chosen stage (RxLifecycleUtils, LifecycleTransformer).
 */
public enum LifecycleEvent {
    CREATE,
    START,
    RESUME,
    PAUSE,
    STOP,
    DESTROY
}
