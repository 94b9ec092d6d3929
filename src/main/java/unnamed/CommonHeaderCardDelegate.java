/*
 * Chooses the view holder class for a common header card from its cType string. The supported list
 * holds the same six holders that getViewHolderClass can return, and the fallback class is the
 * card type itself.
 */
package unnamed;

import com.wellatro.news.ui.newslist.cardWidgets.header.AdThemeListHeaderViewHolder;
import com.wellatro.news.ui.newslist.cardWidgets.header.CommonHeaderViewHolder;
import com.wellatro.news.ui.newslist.cardWidgets.header.ThemeListHeaderViewHolder;
import com.wellatro.news.ui.newslist.cardWidgets.header.XiMaFMHeaderViewHolder;
import com.wellatro.news.ui.newslist.cardWidgets.olympic.OlympicNewsListHeaderViewHolder;
import com.wellatro.news.ui.newslist.data.CommonHeaderCard;
import com.wellatro.news.ui.newslist.themechannel.ThemeChannelCommonHeaderViewHolder;

public class CommonHeaderCardDelegate extends CardViewHolderFactory<CommonHeaderCard> {
    @Override
    public Class<?> getFallbackClass() {
        return CommonHeaderCard.class;
    }

    @Override
    public Class<?>[] getSupportedClasses() {
        return new Class<?>[] {
                CommonHeaderViewHolder.class,
                ThemeListHeaderViewHolder.class,
                AdThemeListHeaderViewHolder.class,
                ThemeChannelCommonHeaderViewHolder.class,
                OlympicNewsListHeaderViewHolder.class,
                XiMaFMHeaderViewHolder.class
        };
    }

    @Override
    public Class<?> getViewHolderClass(CommonHeaderCard card) {
        // Each of the six fake header tags maps to one holder; for example, "fake_olympic_header"
        // gives OlympicNewsListHeaderViewHolder.
        switch (card.cType) {
            case "fake_common_header":
                return CommonHeaderViewHolder.class;
            case "fake_theme_list_header":
                return ThemeListHeaderViewHolder.class;
            case "fake_ad_theme_header":
                return AdThemeListHeaderViewHolder.class;
            case "fake_theme_channel_header":
                return ThemeChannelCommonHeaderViewHolder.class;
            case "fake_olympic_header":
                return OlympicNewsListHeaderViewHolder.class;
            case "fake_xima_fm_header":
                return XiMaFMHeaderViewHolder.class;
        }
        // Any cType that is not listed falls through to the plain common header holder, the same
        // result as "fake_common_header".
        return CommonHeaderViewHolder.class;
    }
}
