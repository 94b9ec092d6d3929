/*
 * Picks the profile video view holder for a card from its displayType, choosing between the two
 * holders listed as supported.
 */
package unnamed;

import com.wellatro.news.profile.viewholder.video.ProfileSingleVideoViewHolder;
import com.wellatro.news.profile.viewholder.video.VideoLiveSmallImageProfileViewHolder;
import com.wellatro.news.ui.profile.data.ProfileVideoLiveCard;

public class ProfileVideoLiveCardMapper extends CardViewHolderFactory<ProfileVideoLiveCard> {

    @Override
    public Class<?> getFallbackClass() {
        return ProfileVideoLiveCard.class;
    }

    @Override
    public Class<?>[] getSupportedClasses() {
        return new Class[]{
                ProfileSingleVideoViewHolder.class,
                VideoLiveSmallImageProfileViewHolder.class,
                };
    }

    @Override
    public Class<?> getViewHolderClass(ProfileVideoLiveCard card) {
        int style = card.displayType;
        // Only 322 yields the small-image holder. Type 325 and every other value, such as 0 or an
        // unknown type, end at ProfileSingleVideoViewHolder, so the 325 branch gives the same
        // result as the default.
        if (style == 322) {
            return VideoLiveSmallImageProfileViewHolder.class;
        } else if(style == 325){
            return ProfileSingleVideoViewHolder.class;
        }
        return ProfileSingleVideoViewHolder.class;
    }
}
