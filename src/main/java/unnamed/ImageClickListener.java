package unnamed;

/** Told when the image of a WeiboTextView is tapped, with the image's url. */
public interface ImageClickListener {
    void onImageClick(String imageUrl);
}
