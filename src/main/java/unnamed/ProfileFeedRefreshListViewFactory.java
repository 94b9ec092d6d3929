/*
 * Dagger factory that builds a new ProfileFeedRefreshListView on every get(). provideListView
 * constructs the view from the context provider, then pulls the adapter, client, layout manager
 * and item decoration from their providers and hands each one to the view through
 * ProfileFeedRefreshListViewInjector. Each call asks every provider once, so whether these parts
 * are shared between views depends on how the providers are scoped.
 */
package unnamed;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import com.wellatro.news.profile.client.ProfileFeedRefreshListView;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ProfileFeedRefreshListViewFactory implements Factory<ProfileFeedRefreshListView> {
  public final Provider<Context> contextProvider;

  public final Provider<ProfileFeedAdapter> adapterProvider;

  public final Provider<ComicAlbumSource> clientProvider;

  public final Provider<RecyclerView.LayoutManager> layoutManagerProvider;

  public final Provider<RecyclerView.ItemDecoration> decorationProvider;

  public ProfileFeedRefreshListViewFactory(Provider<Context> contextProvider,
                                    Provider<ProfileFeedAdapter> adapterProvider,
                                    Provider<ComicAlbumSource> clientProvider,
                                    Provider<RecyclerView.LayoutManager> layoutManagerProvider,
                                    Provider<RecyclerView.ItemDecoration> decorationProvider) {
    this.contextProvider = contextProvider;
    this.adapterProvider = adapterProvider;
    this.clientProvider = clientProvider;
    this.layoutManagerProvider = layoutManagerProvider;
    this.decorationProvider = decorationProvider;
  }

  public static ProfileFeedRefreshListViewFactory create(
      Provider<Context> contextProvider,
      Provider<ProfileFeedAdapter> adapterProvider,
      Provider<ComicAlbumSource> clientProvider,
      Provider<RecyclerView.LayoutManager> layoutManagerProvider,
      Provider<RecyclerView.ItemDecoration> decorationProvider) {
    return new ProfileFeedRefreshListViewFactory(
        contextProvider, adapterProvider, clientProvider, layoutManagerProvider, decorationProvider);
  }

  /**
   * Static so that generated code can build the view straight from providers without creating this
   * factory.
   */
  public static ProfileFeedRefreshListView provideListView(
      Provider<Context> contextProvider,
      Provider<ProfileFeedAdapter> adapterProvider,
      Provider<ComicAlbumSource> clientProvider,
      Provider<RecyclerView.LayoutManager> layoutManagerProvider,
      Provider<RecyclerView.ItemDecoration> decorationProvider) {

    // The view needs a context at construction; the other four dependencies are injected
    // afterwards, in the order adapter, client, layout manager, item decoration.
    ProfileFeedRefreshListView view = new ProfileFeedRefreshListView(contextProvider.get());
    ProfileFeedRefreshListViewInjector.injectAdapter(view, adapterProvider.get());
    ProfileFeedRefreshListViewInjector.injectClient(view, clientProvider.get());
    ProfileFeedRefreshListViewInjector.injectLayoutManager(view, layoutManagerProvider.get());
    ProfileFeedRefreshListViewInjector.injectItemDecoration(view, decorationProvider.get());
    return view;
  }

  @Override
  public ProfileFeedRefreshListView get() {
    // No caching here: every call yields a separate view with freshly requested dependencies.
    return provideListView(contextProvider, adapterProvider, clientProvider, layoutManagerProvider, decorationProvider);
  }
}
