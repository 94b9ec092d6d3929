/*
 * Gives a WeMediaPictureGalleryCard its view holder class. It delegates the supported classes and
 * the view holder lookup to one PictureGalleryCardBinder and reports WeMediaPictureGalleryCard as
 * the fallback class.
 */
package unnamed;

import com.wellatro.news.ui.yidianhao.feed.data.WeMediaPictureGalleryCard;

public class WeMediaPictureGalleryCardClassifier extends CardViewHolderFactory<WeMediaPictureGalleryCard> {
    public PictureGalleryCardBinder classifier = new PictureGalleryCardBinder();

    @Override
    public Class<?> getFallbackClass() {
        return WeMediaPictureGalleryCard.class;
    }

    @Override
    public Class<?>[] getSupportedClasses() {
        return classifier.getSupportedClasses();
    }

    @Override
    public Class<?> getViewHolderClass(WeMediaPictureGalleryCard card) {
        return classifier.getViewHolderClass(card);
    }
}
