/*
 * Handles a theme channel card: adding its channel, opening the channel page, and deciding whether
 * the book button shows. Each path first gets the channel from the card and does nothing when the
 * card or channel is null. Adding and opening send statistics events 301 and 300 and use the
 * inherited context as an activity.
 */
package unnamed;

import android.app.Activity;

import com.wellatro.news.data.Channel;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;
import com.wellatro.news.ui.newslist.themechannel.ThemeChannelCommonHeaderCard;
import com.wellatro.news.ui.newthememode.ui.SimpleThemeChannelActivity;

public class ThemeChannelCardHelper extends CardItemHelper<ThemeChannelCommonHeaderCard> {

    public static ThemeChannelCardHelper create() {
        return new ThemeChannelCardHelper();
    }

    public boolean openThemeChannel(ThemeChannelCard themeCard, ChannelTask.ChannelTaskListener channelTaskListener) {
        if (themeCard == null) {
            return false;
        }
        Channel channel = themeCard.getThemeChannel();
        if (channel == null) {
            return false;
        }
        // Only a channel not yet in ChannelManager gets the event and a ChannelCreator task. The
        // method returns true when that task was started, and false when nothing was done.
        if (!ChannelManager.getInstance().containsChannel(channel)) {
            StatisticsEvent.EventBuilder builder = new StatisticsEvent.EventBuilder(301);
            builder.srcPage(17);
            builder.fromId(channel.fromId);
            builder.channelName(channel.name);
            // The card is cast to Card for its page id and display scope, so the object passed in
            // must be a Card.
            Card card = (Card) themeCard;
            builder.pageId(card.pageId);
            builder.param("display_scope", card.displayScope);
            builder.send();
            ChannelCreator creator = new ChannelCreator((HipuBaseAppCompatActivity) context, channel, channelTaskListener);
            TaskHolder holder = new TaskHolder(creator);
            holder.runTask();
            return true;
        }
        return false;
    }

    public void launchThemeChannel(ThemeChannelCard themeCard) {
        if (themeCard == null) {
            return;
        }
        Channel channel = themeCard.getThemeChannel();
        if (channel == null) {
            return;
        }
        // When a channel with the same name is already in the navigation list, its id replaces the
        // card channel's id before launch.
        if (ChannelManager.getInstance().containsChannel(channel)) {
            Channel navChannel = ChannelManager.getInstance().getChannelByName(channel.name);
            if (navChannel != null) {
                channel.id = navChannel.id;
            }
        }
        StatisticsEvent.EventBuilder builder = new StatisticsEvent.EventBuilder(300);
        builder.srcPage(17);
        builder.card(1041);
        builder.fromId(channel.fromId);
        builder.channelName(channel.name);
        builder.pageId(themeCard.getRelatedCard().pageId);
        builder.param("display_scope", themeCard.getRelatedCard().displayScope);
        builder.send();
        SimpleThemeChannelActivity.launch((Activity) context, channel, 0);
    }

    /**
     * True only when the card asks for the button and its channel is already in ChannelManager.
     */
    public boolean shouldShowBookButton(ThemeChannelCard themeCard) {
        if (themeCard != null && themeCard.showBookButton()) {
            Channel channel = themeCard.getThemeChannel();
            return channel != null && ChannelManager.getInstance().containsChannel(channel);
        } else {
            return false;
        }
    }
}
