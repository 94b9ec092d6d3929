package unnamed;

import com.wellatro.news.data.card.News;
import com.wellatro.news.profile.viewholder.news.NewsBigImageProfileViewHolder;
import com.wellatro.news.profile.viewholder.news.NewsMultiImageProfileViewHolder;
import com.wellatro.news.profile.viewholder.news.NewsNoImageProfileViewHolder;
import com.wellatro.news.profile.viewholder.news.NewsSmallImageProfileViewHolder;
import com.wellatro.news.ui.newslist.cardWidgets.news.MultiImageNewsViewHolder;
import com.wellatro.news.ui.newslist.cardWidgets.news.NewsBigImageViewHolder;
import com.wellatro.news.ui.newslist.cardWidgets.news.NewsLikeJikeViewHolder;
import com.wellatro.news.ui.newslist.cardWidgets.news.NewsNoImageViewHolder;
import com.wellatro.news.ui.newslist.cardWidgets.news.NewsSmallImageViewHolder;
import com.wellatro.news.ui.newslist.data.NewsLikeJike;
import com.wellatro.terra.DummyViewHolder;

/**
 * Chooses the view holder for an article card (News and the subtypes that have no binder of their
 * own: we-media news, news-like-jike, profile news). NewsLikeJikeItemType and
 * WeMediaNewsViewTypeFactory hand their lookups to it.
 *
 * Display types, as the card list code uses them: 0 has no image (CardListTransformer sets 0 when
 * the image is hidden and for a news child without image), 1 has one image (a news child with
 * image), 3 has the line of three images (the related list shows a News of type 3 with its
 * multi-image row), 2 is the remaining browse-only type (CardParser3 allows 0 to 3), the big image.
 * Profile news use 300 + the feed type (300 when the image is hidden, as profile videos use 322
 * for the feed's 22 and profile jokes 311 to 313 for 11 to 13).
 */
public class ViewTypeResolver extends CardViewHolderFactory<News> {
    @Override
    public Class<?> getFallbackClass() {
        return News.class;
    }

    /**
     * Lists every holder that getViewHolderClass returns, apart from DummyViewHolder.
     */
    @Override
    public Class<?>[] getSupportedClasses() {
        return new Class<?>[] {
                NewsNoImageViewHolder.class,
                NewsSmallImageViewHolder.class,
                NewsBigImageViewHolder.class,
                MultiImageNewsViewHolder.class,
                NewsLikeJikeViewHolder.class,
                NewsNoImageProfileViewHolder.class,
                NewsSmallImageProfileViewHolder.class,
                NewsBigImageProfileViewHolder.class,
                NewsMultiImageProfileViewHolder.class
        };
    }

    @Override
    public Class<?> getViewHolderClass(News card) {
        // The news-like-jike holder binds only that model, whatever its display type.
        if (card instanceof NewsLikeJike) {
            return NewsLikeJikeViewHolder.class;
        }
        switch (card.displayType) {
            case 0:
                return NewsNoImageViewHolder.class;
            case 1:
                return NewsSmallImageViewHolder.class;
            case 2:
                return NewsBigImageViewHolder.class;
            case 3:
                return MultiImageNewsViewHolder.class;
            case 300:
                return NewsNoImageProfileViewHolder.class;
            case 301:
                return NewsSmallImageProfileViewHolder.class;
            case 302:
                return NewsBigImageProfileViewHolder.class;
            case 303:
                return NewsMultiImageProfileViewHolder.class;
            // Any other display type gets DummyViewHolder, which is not in the supported list.
            default:
                return DummyViewHolder.class;
        }
    }
}
