package unnamed;

import com.wellatro.news.data.Channel;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.report.MediaReportElement;
import com.wellatro.news.ui.newslist.newstructure.common.adapter.RefreshData;

/**
 * Builds the MediaReportElement (what the audio/video players report about a play) for a card
 * opened from a list: the card's document, type, impression and channel/group, completed by the
 * list it was opened from (its channel, group, preset, source type and push), a page number or a
 * source tag. A null card gives an element with only the list's values.
 */
public final class MediaReportFactory2 {

    private MediaReportFactory2() {
    }

    /** The card's own values. */
    private static MediaReportElement fromCard(Card card) {
        MediaReportElement element = MediaReportElement.newInstance();
        if (card == null) {
            return element;
        }
        element.docId = card.id;
        element.impId = card.impId;
        element.cType = card.cType;
        element.dType = card.displayType;
        element.pageId = card.pageId;
        element.transInfo = card.transInfo;
        element.channelId = card.channelId;
        element.channelFromId = card.channelFromId;
        element.groupId = card.groupId;
        element.groupFromId = card.groupFromId;
        element.doubleTitle = String.valueOf(card.title_sn);
        return element;
    }

    /** Card values, with the channel and group of the list filling what the card lacks. */
    public static MediaReportElement create(Card card, RefreshData refreshData) {
        MediaReportElement element = fromCard(card);
        if (refreshData == null) {
            return element;
        }
        fillChannel(element, refreshData.channel);
        if (element.groupId == null) {
            element.groupId = refreshData.groupId;
        }
        if (element.groupFromId == null) {
            element.groupFromId = refreshData.groupFromId;
        }
        element.presetId = refreshData.presetId;
        element.sourceType = refreshData.sourceType;
        element.pushMeta = refreshData.pushMeta;
        return element;
    }

    /** Card values on the given page of the report protocol. */
    public static MediaReportElement createReportElement(Card card, int pageEnumId) {
        return fromCard(card).page(pageEnumId);
    }

    /** Card values with the tag of the list the card was shown in as the source type. */
    public static MediaReportElement createReportElement(Card card, String sourceTag) {
        MediaReportElement element = fromCard(card);
        element.srcType = sourceTag;
        return element;
    }

    private static void fillChannel(MediaReportElement element, Channel channel) {
        if (channel == null) {
            return;
        }
        if (element.channelId == null) {
            element.channelId = channel.id;
        }
        if (element.channelFromId == null) {
            element.channelFromId = channel.fromId;
        }
    }
}
