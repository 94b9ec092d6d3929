/*
 * Picks the profile view holder for a joke card from its displayType. The values 310 through 313
 * map to the plain, picture, multi-picture and GIF holders, and all four are listed as supported.
 * ProfileJokeCard is returned as the fallback class.
 */
package unnamed;

import com.wellatro.news.profile.viewholder.joke.JokeGifCardProfileViewHolder;
import com.wellatro.news.profile.viewholder.joke.JokeMultiPicCardProfileViewHolder;
import com.wellatro.news.profile.viewholder.joke.JokePictureCardProfileViewHolder;
import com.wellatro.news.profile.viewholder.joke.ProfileJokeViewHolder;
import com.wellatro.news.ui.profile.data.ProfileJokeCard;

/**
 * card type for joke
 */
public class ProfileJokeCardType extends CardViewHolderFactory<ProfileJokeCard> {
    @Override
    public Class<?>[] getSupportedClasses() {
        return new Class<?>[] {
                ProfileJokeViewHolder.class,
                JokePictureCardProfileViewHolder.class,
                JokeMultiPicCardProfileViewHolder.class,
                JokeGifCardProfileViewHolder.class,
        };
    }

    @Override
    public Class<?> getViewHolderClass(ProfileJokeCard card) {
        // Each known value returns directly, so no case falls through into the next.
        switch (card.displayType) {
            case 310:
                return ProfileJokeViewHolder.class;
            case 311:
                return JokePictureCardProfileViewHolder.class;
            case 312:
                return JokeMultiPicCardProfileViewHolder.class;
            case 313:
                return JokeGifCardProfileViewHolder.class;
        }

        // Any other displayType, for example 999, gets the plain ProfileJokeViewHolder, the same
        // as 310.
        return ProfileJokeViewHolder.class;
    }

    @Override
    public Class<?> getFallbackClass() {
        return ProfileJokeCard.class;
    }
}
