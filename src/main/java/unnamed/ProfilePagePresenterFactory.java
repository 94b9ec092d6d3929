/*
 * Provider that builds a new ProfilePagePresenter on each get call, with no caching.
 */
package unnamed;

import com.wellatro.news.profile.ProfilePagePresenter;

public final class ProfilePagePresenterFactory implements TypedProvider<ProfilePagePresenter> {
    public ProfilePagePresenter get() {
        return create();
    }

    public static ProfilePagePresenter create() {
        return new ProfilePagePresenter();
    }
}
