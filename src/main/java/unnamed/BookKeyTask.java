/*
 * Wraps an image request as a GlideUrl2 built from its cache key; toUrlString returns
 * ImageCacheKeys' key for it.
 */
package unnamed;

public class BookKeyTask extends GlideUrl2 {

    public ImageRequest2 bookKey;

    public BookKeyTask(ImageRequest2 book){
        super(book.getCacheKey());
        bookKey = book;
    }

    @Override
    public String toUrlString() {
        return ImageCacheKeys.getCacheKey(this.bookKey);
    }
}
