/*
 * Sets a ProfilePagePresenter on a ProfileFeedActivityV2 by assigning its presenter field
 * directly; nothing is checked or called.
 */
package unnamed;

import com.wellatro.news.profile.ProfileFeedActivityV2;
import com.wellatro.news.profile.ProfilePagePresenter;

public final class ProfileFeedActivityInjector implements MembersInjector2<ProfileFeedActivityV2> {

    public static void injectPresenter(ProfileFeedActivityV2 instance, ProfilePagePresenter presenter) {
        instance.presenter = presenter;
    }
}
