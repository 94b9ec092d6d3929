/*
 * Each get() builds a new view from the Context the provider returns at that moment, so views are
 * never shared between calls; create is a static alternative to the constructor.
 */
package unnamed;

import android.content.Context;

import com.wellatro.news.ui.newslist.newstructure.channel.common.refreshcomponent.empty.EmptyWellatroHaoChannelView;
import javax.inject.Provider;

/**
 * Provides an EmptyWellatroHaoChannelView built from the context provider.
 */
public final class EmptyWellatroHaoChannelViewFactory implements TypedProvider<EmptyWellatroHaoChannelView> {
    public final Provider<Context> contextProvider;

    public EmptyWellatroHaoChannelViewFactory(Provider<Context> contextProvider2) {
        this.contextProvider = contextProvider2;
    }

    @Override
    public EmptyWellatroHaoChannelView get() {
        return provideEmptyView(this.contextProvider);
    }

    public static EmptyWellatroHaoChannelViewFactory create(Provider<Context> contextProvider2) {
        return new EmptyWellatroHaoChannelViewFactory(contextProvider2);
    }

    public static EmptyWellatroHaoChannelView provideEmptyView(Provider<Context> provider) {
        return new EmptyWellatroHaoChannelView(provider.get());
    }
}
