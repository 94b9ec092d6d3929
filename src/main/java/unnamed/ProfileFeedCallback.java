package unnamed;

import com.wellatro.news.profile.ProfileFeedActivityV2;

/**
 * Injection entry points, with one inject overload for each of the profile feed activity, fragment
 * and header view holder.
 */
public interface ProfileFeedCallback {
    void inject(ProfileFeedActivityV2 activity);

    void inject(ProfileFragment fragment);

    void inject(ProfileHeaderViewHolder headerViewHolder);
}
