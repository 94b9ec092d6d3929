/*
 * Makes every ProfileJikeCard use ProfileJikeViewHolder, which is also the only supported view
 * holder class, and reports ProfileJikeCard as the fallback class.
 */
package unnamed;

import com.wellatro.news.profile.viewholder.jike.ProfileJikeViewHolder;
import com.wellatro.news.ui.profile.data.ProfileJikeCard;

public class ProfileJikeCardBinder extends CardViewHolderFactory<ProfileJikeCard> {

    @Override
    public Class<?> getFallbackClass() {
        return ProfileJikeCard.class;
    }

    @Override
    public Class<?>[] getSupportedClasses() {
        return new Class[]{ProfileJikeViewHolder.class};
    }

    @Override
    public Class<?> getViewHolderClass(ProfileJikeCard card) {
        return ProfileJikeViewHolder.class;
    }
}
