package unnamed;

import android.text.TextUtils;

import com.wellatro.news.data.Channel;
import com.wellatro.news.data.card.CardDisplayInfo;
import com.wellatro.news.ui.newslist.data.DiscoveryGalleryPicCard;

/**
 * Action helper of the discovery picture-gallery card (DiscoveryPicCardViewHolder and its pager
 * adapter): a tap on the header or on a picture follows the action of its display info (the same
 * action types as the other discovery cards, MultiCardActionHelper), and each picture that comes
 * into view is reported like a discovery sub-card.
 */
public class DiscoveryPicActionHelper extends CardItemHelper<DiscoveryGalleryPicCard> implements DiscoveryActionHandler {
    public DiscoveryGalleryPicCard card;
    public int position;

    public void setCard(DiscoveryGalleryPicCard card) {
        this.card = card;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    /** The header opens what the gallery card's own display info points at. */
    public void onHeaderClick() {
        if (card != null) {
            handleAction(card.mDisplayInfo, card.mDisplayInfo == null ? "" : card.mDisplayInfo.headerName);
        }
    }

    /** A tapped picture opens what its display info points at. */
    public void onGalleryItemClick(DiscoveryGalleryPicCard.DiscoveryGalleryPicContent content, int realPosition) {
        if (content != null) {
            handleAction(content.cardDisplayInfo, content.title);
        }
    }

    /** Reports the picture now shown (event 2502 on the discovery page, as the sub-cards). */
    public void onPageSelected(DiscoveryGalleryPicCard.DiscoveryGalleryPicContent content, int realPosition) {
        if (card == null || content == null) {
            return;
        }
        StatisticsEvent.Builder builder = new StatisticsEvent.Builder(2502);
        builder.setPage(5000);
        builder.setImpId(card.impId);
        builder.setAction(content.cardDisplayInfo == null ? "" : content.cardDisplayInfo.action);
        builder.addParam("theme_aggregate_name", card.mDisplayInfo == null ? "" : card.mDisplayInfo.headerName);
        builder.setDisplayType(String.valueOf(card.displayType));
        builder.addParam("position", realPosition);
        builder.send();
    }

    /** Routes one display info's action by its type; an empty action or type does nothing. */
    public final void handleAction(CardDisplayInfo info, String name) {
        if (info == null || TextUtils.isEmpty(info.action) || TextUtils.isEmpty(info.actionType)) {
            return;
        }
        String action = info.action;
        switch (info.actionType) {
            case "channel":
                DiscoveryNavigator.openThemeChannel(context, action);
                break;
            case "immersion": {
                Channel channel = new Channel();
                channel.fromId = action;
                channel.name = name;
                DiscoveryNavigator.openVideo(context, channel, null);
                break;
            }
            case "full_screen_immersive":
                DiscoveryNavigator.reportCardClick(context, action, null);
                break;
            case "article":
                DiscoveryNavigator.openNews(context, action);
                break;
            case "url":
                DiscoveryNavigator.openWebPage(context, action);
                break;
            case "discover_album":
                DiscoveryNavigator.openThemeList(context, action, "");
                break;
            default:
                break;
        }
    }
}
