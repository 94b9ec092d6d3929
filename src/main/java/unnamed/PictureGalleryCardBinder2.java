package unnamed;

import com.wellatro.news.profile.viewholder.gallery.PictureGallery3ImagesProfileViewHolder;
import com.wellatro.news.profile.viewholder.gallery.PictureGalleryProfileViewHolder;
import com.wellatro.news.ui.profile.data.ProfilePictureGalleryCard;

public class PictureGalleryCardBinder2 extends CardViewHolderFactory<ProfilePictureGalleryCard> {
    @Override
    public Class<?> getFallbackClass() {
        return ProfilePictureGalleryCard.class;
    }

    @Override
    public Class<?>[] getSupportedClasses() {
        return new Class[]{
                PictureGalleryProfileViewHolder.class,
                PictureGallery3ImagesProfileViewHolder.class
        };
    }

    @Override
    public Class<?> getViewHolderClass(ProfilePictureGalleryCard profilePictureGalleryCard) {
        // displayType 357 selects the three-image holder. Every other value falls back to
        // PictureGalleryProfileViewHolder. Both returned classes are the ones listed in
        // getViewHolderClasses.
        switch (profilePictureGalleryCard.displayType) {
            case 357:
                return PictureGallery3ImagesProfileViewHolder.class;
            default:
                return PictureGalleryProfileViewHolder.class;
        }
    }
}
