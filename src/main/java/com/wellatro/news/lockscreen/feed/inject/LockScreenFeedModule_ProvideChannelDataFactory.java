/*
 * Provides the module's ChannelData, rejecting a null value through Preconditions4 before
 * returning it.
 */
package com.wellatro.news.lockscreen.feed.inject;

import com.wellatro.news.ui.newslist.newstructure.channel.ChannelData;

import unnamed.Preconditions4;
import unnamed.TypedProvider;

public final class LockScreenFeedModule_ProvideChannelDataFactory implements TypedProvider<ChannelData> {
    public final LockScreenFeedModule module;

    public LockScreenFeedModule_ProvideChannelDataFactory(LockScreenFeedModule module) {
        this.module = module;
    }

    public static LockScreenFeedModule_ProvideChannelDataFactory create(LockScreenFeedModule module) {
        return new LockScreenFeedModule_ProvideChannelDataFactory(module);
    }

    /**
     * Delegates straight to the proxy, so the static and instance paths share one null check.
     */
    public static ChannelData provideInstance(LockScreenFeedModule module) {
        return proxyProvideChannelData(module);
    }

    public static ChannelData proxyProvideChannelData(LockScreenFeedModule instance) {
        ChannelData channelData = instance.provideChannelData();
        // Runs on every get(), because the value is fetched from the module each time and not
        // stored here.
        Preconditions4.requireNonNull(channelData, "Cannot return null from a non-@Nullable @Provides method");
        return channelData;
    }

    @Override
    public ChannelData get() {
        return provideInstance(module);
    }

}
