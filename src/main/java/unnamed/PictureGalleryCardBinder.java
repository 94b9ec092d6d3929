/*
 * Chooses the view holder class for a picture-gallery card from its displayType, and declares the
 * holder classes it can return. getViewHolderClass maps each known display type to one holder. Any
 * other type falls back to DummyViewHolder, and so does type 80 when light mode is off.
 */
package unnamed;

import com.wellatro.news.ui.newslist.cardWidgets.BeautySlidesCardViewHolder;
import com.wellatro.news.ui.newslist.cardWidgets.picturegallery.PictureGallery1Above2BottomPicturesViewHolder;
import com.wellatro.news.ui.newslist.cardWidgets.picturegallery.PictureGallery1PictureViewHolder;
import com.wellatro.news.ui.newslist.cardWidgets.picturegallery.PictureGallery2Above1BottomPicturesViewHolder;
import com.wellatro.news.ui.newslist.cardWidgets.picturegallery.PictureGallery2PicturesViewHolder;
import com.wellatro.news.ui.newslist.cardWidgets.picturegallery.PictureGallery3EqualSizePicturesViewHolder;
import com.wellatro.news.ui.newslist.cardWidgets.picturegallery.PictureGallery4PicturesViewHolder;
import com.wellatro.news.ui.newslist.cardWidgets.picturegallery.PictureGalleryOutsideChannelBigPictureViewHolder;
import com.wellatro.news.ui.newslist.cardWidgets.picturegallery.PictureGalleryOutsideChannelSmallPictureViewHolder;
import com.wellatro.news.ui.newslist.cardWidgets.video.FocusImageCardViewHolder;
import com.wellatro.news.ui.newslist.data.PictureGalleryCard;
import com.wellatro.terra.DummyViewHolder;

public class PictureGalleryCardBinder extends CardViewHolderFactory<PictureGalleryCard> {
    @Override
    public Class<?> getFallbackClass() {
        // Returns the card class this factory handles, not a view holder class.
        return PictureGalleryCard.class;
    }

    @Override
    public Class<?>[] getSupportedClasses() {
        // Holds the ten holder classes the switch below can return; DummyViewHolder, the fallback,
        // is not among them. A holder added to the switch would belong here as well.
        return new Class<?>[]{
            PictureGalleryOutsideChannelBigPictureViewHolder.class,
            PictureGalleryOutsideChannelSmallPictureViewHolder.class,
            PictureGallery3EqualSizePicturesViewHolder.class,
            PictureGallery1PictureViewHolder.class,
            PictureGallery4PicturesViewHolder.class,
            PictureGallery1Above2BottomPicturesViewHolder.class,
            PictureGallery2Above1BottomPicturesViewHolder.class,
            PictureGallery2PicturesViewHolder.class,
            FocusImageCardViewHolder.class,
            BeautySlidesCardViewHolder.class,
        };
    }

    @Override
    public Class<?> getViewHolderClass(PictureGalleryCard card) {
        // Cases are not in numeric order: 57 sits between 50 and 51. For example, displayType 52
        // returns the four-picture holder, while 56 matches no case and returns DummyViewHolder.
        switch (card.displayType) {
            case 49:
                return PictureGalleryOutsideChannelBigPictureViewHolder.class;
            case 50:
                return PictureGalleryOutsideChannelSmallPictureViewHolder.class;
            case 57:
                return PictureGallery3EqualSizePicturesViewHolder.class;
            case 51:
                return PictureGallery1PictureViewHolder.class;
            case 52:
                return  PictureGallery4PicturesViewHolder.class;
            case 53:
                return PictureGallery1Above2BottomPicturesViewHolder.class;
            case 54:
                return PictureGallery2Above1BottomPicturesViewHolder.class;
            case 55:
                return PictureGallery2PicturesViewHolder.class;
            case 80:
                // The same type-80 card gets a different holder depending on the current mode, so
                // the result can change between calls.
                if (ProfileIconUtils.isLightMode()) {
                    return FocusImageCardViewHolder.class;
                } else {
                    return DummyViewHolder.class;
                }
            case 61:
                return BeautySlidesCardViewHolder.class;
        }
        return DummyViewHolder.class;
    }
}
