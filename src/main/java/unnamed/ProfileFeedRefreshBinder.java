/*
 * Static member-injection helpers for ProfileFeedRefreshListView. Each takes the view and one
 * dependency (a refresh adapter, news adapter, layout manager or item decoration) and hands it
 * over through the view's matching setter or addDecoration, holding no state of its own.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;

import com.wellatro.news.profile.client.ProfileFeedRefreshListView;

public final class ProfileFeedRefreshBinder {

    public static void injectRefreshAdapter(ProfileFeedRefreshListView instance, ProfileFeedAdapter adapter) {
        instance.setRefreshAdapter(adapter);
    }

    public static void injectNewsAdapter(ProfileFeedRefreshListView instance, ComicAlbumSource adapter) {
        instance.setNewsAdapter(adapter);
    }

    public static void injectNewsLayoutManager(ProfileFeedRefreshListView instance, RecyclerView.LayoutManager layoutManager) {
        instance.setNewsLayoutManager(layoutManager);
    }

    public static void injectAddDecoration(ProfileFeedRefreshListView instance, RecyclerView.ItemDecoration decor) {
        instance.addDecoration(decor);
    }
}
