/*
 * Handles taps on a recently-listened audio card. Each action sends a statistics event built from
 * the card and then opens a destination: a page through XimaRouterActivity, or playback through
 * XimaPlayerHelper. Each destination also receives a media report element built from the card and
 * the inherited refreshData.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.wellatro.news.report.MediaReportElement;
import com.wellatro.news.ui.newslist.data.XiMaFMRecentlyListenCard;
import com.wellatro.news.ui.newslist.newstructure.xima.XimaRouterActivity;

public class XimaRecentlyListenActions extends CardItemHelper<XiMaFMRecentlyListenCard> {

    /**
     * 从"我听过的更多按钮"进入收藏
     */
    public void openMyAudioPage(Context context, XiMaFMRecentlyListenCard card) {
        // The card must be non-null here; only playTrack returns early on null.
        StatisticsEvent.EventBuilder event = new StatisticsEvent.EventBuilder(801);
        event.setFromType(203);
        event.setAction("favorite");
        event.setSourceType(1208);
        event.setPageId(card.pageId);
        event.report();

        // Differs from openMoreAudioPage only in this int argument and in the event's action
        // string.
        XimaRouterActivity.launchToMyAudioPage(context, 0, MediaReportFactory2.create(card, refreshData));

    }

    /**
     * 从"我听过的更多按钮"进入查看更多页面
     */
    public void openMoreAudioPage(Context context, XiMaFMRecentlyListenCard card) {
        StatisticsEvent.EventBuilder event = new StatisticsEvent.EventBuilder(801);
        event.setFromType(203);
        event.setAction("more");
        event.setSourceType(1208);
        event.setPageId(card.pageId);
        event.report();
        XimaRouterActivity.launchToMyAudioPage(context, 2, MediaReportFactory2.create(card, refreshData));
    }

    /**
     * 播放音频
     */
    public void playTrack(final Context context, XiMaFMRecentlyListenCard card) {
        // A null card returns before any event is reported or any player is opened.
        if(card == null){
            return;
        }
        StatisticsEvent.EventBuilder event = new StatisticsEvent.EventBuilder(2502);
        event.setFromType(203);
        event.setSourceType(1208);
        event.setPageId(card.pageId);
        event.setCardType(card.cType);
        event.report();

        MediaReportElement mediaReportElement = MediaReportFactory2.create(card, refreshData);
        // context must be an Activity for this cast to succeed.
        XimaPlayerHelper.getInstance().openAlbum((Activity) context, true, card.albumId, card.isPaid, card.trackId, card.trackOrderNumber, 1, card.docId, card.cType,
                null, mediaReportElement);
    }

    /**
     * 跳转听音频排行榜页面
     * @param context    area页面上下文
     * @param card 卡片 上报
     */
    public void openLeaderboardPage(Context context, XiMaFMRecentlyListenCard card) {
        StatisticsEvent.EventBuilder event = new StatisticsEvent.EventBuilder(801);
        event.setFromType(203);
        event.setAction("favorite");
        event.setSourceType(1208);
        event.setPageId(card.pageId);
        event.report();
        // Uses the leaderboard launcher, which takes no page argument.
        XimaRouterActivity.launchToLeaderboardPage(context, MediaReportFactory2.create(card, refreshData));
    }
}
