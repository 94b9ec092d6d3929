package unnamed;

import com.wellatro.news.profile.ProfilePagePresenter;

/**
 * Members injector of the profile page's header view holder: sets the profile page presenter
 * that the holder's login and user-info items report to.
 */
public final class ProfileHeaderViewHolderInjector {
    private ProfileHeaderViewHolderInjector() {
    }

    public static void injectPresenter(ProfileHeaderViewHolder instance, ProfilePagePresenter presenter) {
        instance.profilePresenter = presenter;
    }
}
