/*
 * Handles clicks and read impressions on a hot-search card. A click picks one child entry by
 * position, turns it into a Channel, opens the search for it, and then logs a search event and an
 * analytics event. A read only logs an event built from the card's own id. Both tag the log as
 * keyword or channel, depending on whether the id is empty.
 */
package unnamed;

import android.app.Activity;
import android.content.ContentValues;

import com.wellatro.news.data.Channel;
import com.wellatro.news.data.RecommendChannelCard;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.data.HotSearchListCard;

import java.util.List;

public class HotSearchCardReporter extends CardItemHelper<HotSearchListCard> {

    public void onItemClick(Card card, int position) {
        if (!(card instanceof HotSearchListCard)) {
            return;
        }
        HotSearchListCard hotSearchListCard = (HotSearchListCard) card;
        List<?> cards = hotSearchListCard.getChildren();
        // Out-of-range positions, including negative ones, are ignored before the child is cast.
        if (position < 0 || position >= cards.size()) {
            return;
        }
        RecommendChannelCard cur = (RecommendChannelCard) cards.get(position);
        ContentValues otherReportInfo = new ContentValues();
        otherReportInfo.put("cardHeader", hotSearchListCard.description);
        Channel channel = new Channel();
        channel.name = cur.name;
        channel.id = cur.id;
        channel.image = cur.image;
        channel.fromId = cur.channelFromId;

        // The launch happens before any reporting, and context must be an Activity for this cast
        // to succeed.
        ChannelLauncher.searchChannel((Activity) context, channel);
        if (TextUtil.isEmpty(channel.id)) {//点击到关键词
            otherReportInfo.put("actionSrc", "clickHotSearchCardKeyword");
        } else {
            otherReportInfo.put("actionSrc", "clickHotSearchCardChannel");
        }

        // The detailed log is written only when the host page can report its page id. The
        // analytics event below is sent either way.
        if (context instanceof PageEnumProvider) {
            LogReporter.logSearchEvent(((PageEnumProvider) context).getPageEnumId(), 20, channel,
                    hotSearchListCard, channel.name, otherReportInfo);
        }

        AnalyticsReporter.reportEvent(context, "clickChannel");
    }

    public void onItemRead(Card card) {
        if (!(card instanceof HotSearchListCard)) {
            return;
        }
        Card hotSearchListCard = (HotSearchListCard) card;
        ContentValues otherReportInfo = new ContentValues();
        // Unlike a click, the read event uses the whole card's id, not a child's.
        if (TextUtil.isEmpty(hotSearchListCard.id)) {
            otherReportInfo.put("actionSrc", "readHotSearchCardKeyword");
        } else {
            otherReportInfo.put("actionSrc", "readHotSearchCardChannel");
        }
        Channel channel = new Channel();
        channel.id = hotSearchListCard.id;
        if (context instanceof PageEnumProvider) {
            LogReporter.logChannelCardEventDefault(((PageEnumProvider) context).getPageEnumId(), 20, channel,
                    hotSearchListCard, ResultDispatcher.keyword, null, otherReportInfo);
        }
    }

}
