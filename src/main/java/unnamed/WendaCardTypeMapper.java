/*
 * Maps WendaCard items to view holder classes by their displayType. Codes 70 to 76 select one of
 * the six holders listed in getSupportedClasses, and any other code gets DummyViewHolder.
 * getFallbackClass returns WendaCard.class itself.
 */
package unnamed;

import com.wellatro.news.ui.newslist.cardWidgets.news.MultiImageNewsViewHolder;
import com.wellatro.news.ui.newslist.cardWidgets.news.NewsNoImageViewHolder;
import com.wellatro.news.ui.newslist.cardWidgets.news.NewsSmallImageViewHolder;
import com.wellatro.news.ui.newslist.cardWidgets.zhihu.WenDaCardViewHolder;
import com.wellatro.news.ui.newslist.cardWidgets.zhihu.WenDaMultiImagePictureViewHolder;
import com.wellatro.news.ui.newslist.cardWidgets.zhihu.WenDaMultiImagePictureViewHolder2;
import com.wellatro.news.ui.newslist.data.WendaCard;
import com.wellatro.terra.DummyViewHolder;

public class WendaCardTypeMapper extends CardViewHolderFactory<WendaCard> {

    @Override
    public Class<?> getFallbackClass() {
        return WendaCard.class;
    }

    @Override
    public Class<?>[] getSupportedClasses() {
        return new Class[]{
                NewsNoImageViewHolder.class,
                NewsSmallImageViewHolder.class,
                MultiImageNewsViewHolder.class,
                WenDaMultiImagePictureViewHolder.class,
                WenDaMultiImagePictureViewHolder2.class,
                WenDaCardViewHolder.class
        };
    }

    @Override
    public Class<?> getViewHolderClass(WendaCard item) {
        // For example, 70 and 71 both give WenDaCardViewHolder, 72 and 73 give the two multi-image
        // picture variants, and 74, 75 and 76 reuse the no-image, small-image and multi-image news
        // holders.
        switch (item.displayType) {
            case 70:
            case 71:
                return WenDaCardViewHolder.class;
            case 72:
                return WenDaMultiImagePictureViewHolder.class;
            case 73:
                return WenDaMultiImagePictureViewHolder2.class;
            case 74:
                return NewsNoImageViewHolder.class;
            case 75:
                return NewsSmallImageViewHolder.class;
            case 76:
                return MultiImageNewsViewHolder.class;
            // DummyViewHolder does not appear in getSupportedClasses, so an unknown display type
            // gets a holder outside that list.
            default:
                return DummyViewHolder.class;
        }
    }
}
