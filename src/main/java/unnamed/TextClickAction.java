package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.wellatro.news.data.Channel;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.data.card.ThemeInfo;
import com.wellatro.news.ui.newslist.data.ThemeCenterListCard;
import com.wellatro.news.ui.newthememode.ui.ThemeCenterActivity;

/**
 * The clicks of the theme center card in the news list: its header (the "more" text) opens the
 * theme center, a theme in it opens that theme's channel. Launches need an Activity context.
 */
public class TextClickAction extends CardItemHelper<ThemeCenterListCard> {

    public ThemeCenterListCard card;

    public static TextClickAction create() {
        return new TextClickAction();
    }

    public void setCard(ThemeCenterListCard card) {
        this.card = card;
    }

    /** The header was tapped: opens the theme center. */
    public void handleTextClick(Context context) {
        if (context instanceof Activity) {
            ThemeCenterActivity.launch((Activity) context);
        }
    }

    public void onClick(Context context) {
        handleTextClick(context);
    }

    /** A theme of the card was tapped: opens the channel of that theme. */
    public void handleTextClick(Context context, Card item) {
        if (!(context instanceof Activity) || !(item instanceof ThemeInfoProvider)) {
            return;
        }
        ThemeInfo themeInfo = ((ThemeInfoProvider) item).getThemeInfo();
        if (themeInfo == null || TextUtils.isEmpty(themeInfo.themeFromId)) {
            return;
        }
        Channel channel = new Channel();
        channel.id = themeInfo.themeFromId;
        channel.fromId = themeInfo.themeFromId;
        channel.name = themeInfo.themeName;
        ChannelLauncher.openChannel((Activity) context, channel);
    }
}
