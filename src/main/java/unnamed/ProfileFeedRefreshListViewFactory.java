package unnamed;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import com.wellatro.news.profile.client.ProfileFeedRefreshListView;

/**
 * Provider of ProfileFeedRefreshListView. Every get() builds a new view, and nothing is cached.
 */
public final class ProfileFeedRefreshListViewFactory implements tt6<ProfileFeedRefreshListView> {
  public final nv6<Context> contextProvider;

  public final nv6<ProfileFeedAdapter> adapterProvider;

  public final nv6<ComicAlbumSource> clientProvider;

  public final nv6<RecyclerView.LayoutManager> layoutManagerProvider;

  public final nv6<RecyclerView.ItemDecoration> decorationProvider;

  public ProfileFeedRefreshListViewFactory(nv6<Context> contextProvider,
                                    nv6<ProfileFeedAdapter> adapterProvider,
                                    nv6<ComicAlbumSource> clientProvider,
                                    nv6<RecyclerView.LayoutManager> layoutManagerProvider,
                                    nv6<RecyclerView.ItemDecoration> decorationProvider) {
    this.contextProvider = contextProvider;
    this.adapterProvider = adapterProvider;
    this.clientProvider = clientProvider;
    this.layoutManagerProvider = layoutManagerProvider;
    this.decorationProvider = decorationProvider;
  }

  /**
   * Only stores the providers; none is resolved until get().
   */
  public static ProfileFeedRefreshListViewFactory create(
      nv6<Context> contextProvider,
      nv6<ProfileFeedAdapter> adapterProvider,
      nv6<ComicAlbumSource> clientProvider,
      nv6<RecyclerView.LayoutManager> layoutManagerProvider,
      nv6<RecyclerView.ItemDecoration> decorationProvider) {
    return new ProfileFeedRefreshListViewFactory(
        contextProvider, adapterProvider, clientProvider, layoutManagerProvider, decorationProvider);
  }

  /**
   * Each provider's get() is called once per view. The view is constructed with the context first,
   * then adapter, client, layout manager and item decoration are injected in that order. So the
   * constructor cannot rely on any of them.
   */
  public static ProfileFeedRefreshListView provideListView(
      nv6<Context> contextProvider,
      nv6<ProfileFeedAdapter> adapterProvider,
      nv6<ComicAlbumSource> clientProvider,
      nv6<RecyclerView.LayoutManager> layoutManagerProvider,
      nv6<RecyclerView.ItemDecoration> decorationProvider) {

    ProfileFeedRefreshListView view = new ProfileFeedRefreshListView(contextProvider.get());
    ProfileFeedRefreshListViewInjector.injectAdapter(view, adapterProvider.get());
    ProfileFeedRefreshListViewInjector.injectClient(view, clientProvider.get());
    ProfileFeedRefreshListViewInjector.injectLayoutManager(view, layoutManagerProvider.get());
    ProfileFeedRefreshListViewInjector.injectItemDecoration(view, decorationProvider.get());
    return view;
  }

  @Override
  public ProfileFeedRefreshListView get() {
    return provideListView(contextProvider, adapterProvider, clientProvider, layoutManagerProvider, decorationProvider);
  }
}
