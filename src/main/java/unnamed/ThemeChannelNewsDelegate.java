/*
 * Chooses the view holder class for theme-channel news cards from their integer displayType.
 */
package unnamed;

import com.wellatro.news.ui.newslist.themechannel.ThemeChannelMultiImageViewHolder;
import com.wellatro.news.ui.newslist.themechannel.ThemeChannelNoImageViewHolder;
import com.wellatro.news.ui.newslist.themechannel.ThemeChannelSmallViewHolder;
import com.wellatro.news.ui.themechannel.data.ThemeChannelNews;
import com.wellatro.terra.DummyViewHolder;

public class ThemeChannelNewsDelegate extends CardViewHolderFactory<ThemeChannelNews> {
    @Override
    public Class<?> getFallbackClass() {
        return ThemeChannelNews.class;
    }

    @Override
    public Class<?>[] getSupportedClasses() {
        return new Class<?>[] {
                ThemeChannelNoImageViewHolder.class,
                ThemeChannelSmallViewHolder.class,
                ThemeChannelMultiImageViewHolder.class
        };
    }

    @Override
    public Class<?> getViewHolderClass(ThemeChannelNews card) {
        // 96 gives the no-image holder, and 97 and 98 both give the multi-image holder. Any other
        // value gives DummyViewHolder, which is not in the supported list.
        switch (card.displayType) {
            case 96:
                return ThemeChannelNoImageViewHolder.class;
            case 97:
                return ThemeChannelMultiImageViewHolder.class;
            case 98:
                return ThemeChannelMultiImageViewHolder.class;
            default:
                return DummyViewHolder.class;
        }
    }
}
