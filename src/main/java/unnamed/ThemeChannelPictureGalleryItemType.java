/*
 * Chooses a view holder for picture-gallery cards from model.displayType: 49 gives the big-picture
 * holder, 58 the one-left-two-right holder, and any other value DummyViewHolder.
 * getSupportedClasses lists only the first two holders.
 */
package unnamed;

import com.wellatro.news.ui.newslist.themechannel.ThemeChannelPictureGallery1Left2RightPicturesViewHolder;
import com.wellatro.news.ui.newslist.themechannel.ThemeChannelPictureGalleryBigPictureViewHolder;
import com.wellatro.news.ui.themechannel.data.ThemeChannelPictureGalleryCard;
import com.wellatro.terra.DummyViewHolder;

public class ThemeChannelPictureGalleryItemType extends CardViewHolderFactory<ThemeChannelPictureGalleryCard> {

    @Override
    public Class<?> getFallbackClass() {
        return ThemeChannelPictureGalleryCard.class;
    }

    @Override
    public Class<?>[] getSupportedClasses() {
        return new Class[] {
                ThemeChannelPictureGalleryBigPictureViewHolder.class,
                ThemeChannelPictureGallery1Left2RightPicturesViewHolder.class,
        };
    }

    @Override
    public Class<?> getViewHolderClass(ThemeChannelPictureGalleryCard model) {
        // Any displayType other than 49 or 58 maps to DummyViewHolder, which the supported list
        // above does not include.
        switch (model.displayType) {
            case 49:
                return ThemeChannelPictureGalleryBigPictureViewHolder.class;
            case 58:
                return ThemeChannelPictureGallery1Left2RightPicturesViewHolder.class;
            default:
                return DummyViewHolder.class;
        }
    }
}
