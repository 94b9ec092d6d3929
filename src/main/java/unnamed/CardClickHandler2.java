/*
 * Routes a tapped feed card to a screen chosen by its content type and records click analytics
 * along the way. openCard drops repeated taps and calls with any null argument, reports a gallery
 * click event and, when the channel has refresh data, a per-card click tied to its unique id.
 * Album, comic and audio cards open their detail or player screens and send a statistics event.
 * Any other card opens NewsActivity with the card's id, impression id and log meta.
 */
package unnamed;

import android.support.v7.app.AppCompatActivity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.data.comic.ComicAlbum;
import com.wellatro.news.report.MediaReportElement;
import com.wellatro.news.ui.newslist.data.AudioCard;
import com.wellatro.news.ui.newslist.newstructure.xima.XimaRouterActivity;
import com.wellatro.news.ui.newsmain.NewsActivity;

public class CardClickHandler2 {


    public void openCard(Context context, Card hareMeta, Card card, AdvertisementCardDelegate channel, int position) {
        // Throttling runs before the null checks: a second tap within 500 ms returns without
        // reporting or navigating.
        if (ClickThrottle2.isRapidClick(500L)) {
            return;
        }
        if (context == null || hareMeta == null || card == null || channel == null) {
            return;
        }
        ContentValues contentValues = new ContentValues();

        contentValues.put("docId", card.id);
        AnalyticsReporter.reportEvent(ContextHolder4.getContext(), "clickGalleryCard");
        if (channel.refreshData != null) {
            CardClickReporter.getInstance().reportCardClickEvent(channel.refreshData.uniqueId, hareMeta, card);
        }
        // Built once from the card and the channel's refresh data, which may be null here. Only
        // the album and audio launches use it.
        MediaReportElement reportElement = MediaReportFactory2.create(card, channel.refreshData);
        if ("album".equalsIgnoreCase(card.cType)) {
            XimaRouterActivity.launchToAlbumDetailPage(context, card.docid, card.cType, card, null, reportElement);

            StatisticsEvent.EventBuilder builder = new StatisticsEvent.EventBuilder(26);
            builder.setFromId(203);
            builder.setActionId(1204);
            builder.setCType(card.cType);
            builder.setDocId(card.docid);
            builder.setPageId(card.pageId);
            builder.send();
        } else if ("comic".equalsIgnoreCase(card.cType) && card instanceof ComicAlbum) {
            ComicAlbum comicAlbum = (ComicAlbum) card;
            ComicNavigator.openAlbumDetail(context, comicAlbum, position, true);

            StatisticsEvent.EventBuilder builder = new StatisticsEvent.EventBuilder(2502);
            builder.setFromId(17);
            builder.setActionId(5064);
            builder.setCType(card.cType);
            builder.setDocId(card.docid);
            builder.setPageId(card.pageId);
            builder.setChannelName(((ComicAlbum) card).channelName);
            builder.send();
        } else if ("audio".equalsIgnoreCase(card.cType) && card instanceof AudioCard) {
            AudioCard audioCard = (AudioCard) card;
            AppCompatActivity currentActivity = CommentActionHelper.findActivity(context);
            XimaRouterActivity.launchToTrackDirectly(currentActivity, audioCard.fullJsonContent,
                reportElement);

            StatisticsEvent.EventBuilder builder = new StatisticsEvent.EventBuilder(26);
            builder.setFromId(203);
            builder.setActionId(1204);
            builder.setCType(card.cType);
            builder.setDocId(card.docid);
            builder.setPageId(card.pageId);
            builder.send();
        } else {
            // Fallback for every other type, including comic or audio cards whose class doesn't
            // match. It passes card.id rather than docid and sends no statistics event.
            Intent intent = new Intent(context, NewsActivity.class);
            intent.putExtra("docid", card.id);
            intent.putExtra("impid", card.impId);
            intent.putExtra("logmeta", card.log_meta);
            context.startActivity(intent);
        }
    }
}
