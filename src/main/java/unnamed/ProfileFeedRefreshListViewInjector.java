package unnamed;

import android.support.v7.widget.RecyclerView;

import com.wellatro.news.profile.client.ProfileFeedRefreshListView;

/**
 * Dagger members injector of ProfileFeedRefreshListView (ProfileFeedRefreshListViewFactory): each
 * injected part goes in through the view's matching setter.
 */
public final class ProfileFeedRefreshListViewInjector implements MembersInjector2<ProfileFeedRefreshListView> {

    public static void injectAdapter(ProfileFeedRefreshListView instance, ProfileFeedAdapter adapter) {
        instance.setRefreshAdapter(adapter);
    }

    public static void injectClient(ProfileFeedRefreshListView instance, ComicAlbumSource client) {
        instance.setNewsAdapter(client);
    }

    public static void injectLayoutManager(ProfileFeedRefreshListView instance, RecyclerView.LayoutManager layoutManager) {
        instance.setNewsLayoutManager(layoutManager);
    }

    public static void injectItemDecoration(ProfileFeedRefreshListView instance, RecyclerView.ItemDecoration decoration) {
        instance.addDecoration(decoration);
    }
}
