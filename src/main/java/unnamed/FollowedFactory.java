/*
 * Dagger factory that builds a FollowedItemListAdapter from a presenter provider and a context
 * provider. get resolves both providers on every call and returns a new adapter each time, with no
 * caching.
 */
package unnamed;

import dagger.internal.Factory;
import android.content.Context;

import com.wellatro.news.ui.newslist.newstructure.myfollowed.presentation.FollowedItemListPresenter;
import javax.inject.Provider;

public final class FollowedFactory implements Factory<FollowedItemListAdapter> {
    public final Provider<FollowedItemListPresenter> presenterProvider;
    public final Provider<Context> contextProvider;

    public FollowedFactory(Provider<FollowedItemListPresenter> presenterProvider, Provider<Context> contextProvider) {
        this.presenterProvider = presenterProvider;
        this.contextProvider = contextProvider;
    }

    public static FollowedFactory create(Provider<FollowedItemListPresenter> presenterProvider,
                                         Provider<Context> contextProvider) {
        return new FollowedFactory(presenterProvider, contextProvider);
    }

    public static FollowedItemListAdapter newInstance(Provider<FollowedItemListPresenter> presenterProvider, Provider<Context> contextProvider) {
        // The presenter is resolved before the context and passed to the adapter in that order.
        return new FollowedItemListAdapter(presenterProvider.get(), contextProvider.get());
    }

    @Override
    public FollowedItemListAdapter get() {
        return newInstance(presenterProvider, contextProvider);
    }
}
