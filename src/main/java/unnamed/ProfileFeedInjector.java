/*
 * Static setters that fill a ProfileFeedFragment's fields: the presenter into presenter, the list
 * container into refreshList, and the data helper into refreshAdapter. There is no null check.
 */
package unnamed;

import com.wellatro.news.profile.client.ICProfileFeedPresenter;

public final class ProfileFeedInjector implements MembersInjector2<ProfileFeedFragment> {
    public static void injectPresenter(ProfileFeedFragment instance, ICProfileFeedPresenter presenter) {
        instance.presenter = presenter;
    }

    public static void injectListView(ProfileFeedFragment instance, ScrollableContainer listView) {
        instance.refreshList = listView;
    }

    public static void injectDataHelper(ProfileFeedFragment instance, ComicAlbumSource dataHelper) {
        instance.refreshAdapter = dataHelper;
    }
}
