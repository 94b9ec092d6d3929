/*
 * Turns a click on a theme recommendation card into navigation chosen by the card's display action
 * type, using the action string as the target. The navigation calls use the context inherited from
 * CardItemHelper.
 */
package unnamed;

import android.text.TextUtils;

import com.wellatro.news.data.Channel;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.data.ThemeRecommendSingleImageCard;

public class ThemeSingleImageCardHandler extends CardItemHelper<ThemeRecommendSingleImageCard> {

    public static ThemeSingleImageCardHandler create() {
        return new ThemeSingleImageCardHandler();
    }

    public void onCardClick(Card card) {
        if (card == null || card.mDisplayInfo == null)
            return;

        String actionType = card.mDisplayInfo.actionType;
        String action = card.mDisplayInfo.action;
        // A missing card, display info or action stops handling. Past this point actionType must
        // be non-null, since switching on a null String throws NullPointerException. Unknown types
        // do nothing.
        if (TextUtils.isEmpty(action))
            return;

        switch (actionType) {
            case "channel":
                openChannel(action);
                break;
            case "immersion":
                openChannelFromCard(card, action);
                break;
            case "article":
                DiscoveryNavigator.openNews(context, action);
                break;
            case "url":
                DiscoveryNavigator.openWebPage(context, action);
                break;
            case "full_screen_immersive":
                DiscoveryNavigator.reportCardClick(context, action, null);
                break;
            default:
                break;
        }
    }

    /**
     * Builds a Channel whose fromId is the action and whose name is the card title, and opens it
     * as video with a null third argument.
     */
    public final void openChannelFromCard(Card card, String action) {
        Channel channel = new Channel();
        channel.fromId = action;
        channel.name = card.title;
        DiscoveryNavigator.openVideo(context, channel, null);
    }

    public final void openChannel(String action) {
        DiscoveryNavigator.openThemeChannel(context, action);
    }
}
