package unnamed;

import com.wellatro.news.profile.ProfileFeedActivityV2;

/**
 * Receives the profile activity, the fragment when its item is ready, and the header holder after
 * updates.
 */
public interface ProfileFeedCallback {
    void onProfileFeedActivity(ProfileFeedActivityV2 activity);

    void onProfileItemReady(ProfileFragment fragment);

    void onProfileItemUpdated(ProfileHeaderViewHolder headerViewHolder);
}
