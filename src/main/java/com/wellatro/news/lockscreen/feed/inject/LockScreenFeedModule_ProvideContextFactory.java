/*
 * Provides the module's Context, passing the value through a Preconditions4 null check on each
 * request.
 */
package com.wellatro.news.lockscreen.feed.inject;

import android.content.Context;

import unnamed.Preconditions4;
import unnamed.TypedProvider;

public final class LockScreenFeedModule_ProvideContextFactory implements TypedProvider<Context> {

    /**
     * Only the module is stored; the Context itself is read from it at each get().
     */
    public final LockScreenFeedModule module;

    public LockScreenFeedModule_ProvideContextFactory(LockScreenFeedModule module) {
        this.module = module;
    }

    public static LockScreenFeedModule_ProvideContextFactory create(LockScreenFeedModule module) {
        return new LockScreenFeedModule_ProvideContextFactory(module);
    }

    public static Context provideInstance(LockScreenFeedModule module) {
        return proxyProvideContext(module);
    }

    /**
     * The single place the null check happens for Context; provideInstance and get() both route
     * through here.
     */
    public static Context proxyProvideContext(LockScreenFeedModule instance) {
        Context context = instance.provideContext();
        Preconditions4.requireNonNull(context, "Cannot return null from a non-@Nullable @Provides method");
        return context;
    }

    @Override
    public Context get() {
        return provideInstance(module);
    }

}
