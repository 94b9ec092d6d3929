/*
 * Base view holder for a discovery item card. bind stores the card, position and presenter, then
 * calls the subclass hook onDataBound, which can use bindTitle, bindCover and bindVideoIndicator
 * to fill views from the card's first content entry. A tap anywhere on the item view is forwarded
 * to the presenter.
 */
package unnamed;

import android.view.View;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.data.card.ContentCard;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.newslist.cardWidgets.discoverycollection.discovery.cardview.widgets.DiscoveryCommonTitle;
import com.wellatro.news.ui.newslist.data.DiscoveryCard;

public abstract class DiscoveryBaseViewHolder extends BaseCardViewHolder2 implements View.OnClickListener {

    public DiscoveryCard.DiscoveryItemCard discoveryCard;
    public DiscoveryCardPresenter itemListener;

    public DiscoveryBaseViewHolder(View itemView) {
        super(itemView);
        itemView.setOnClickListener(this);
    }

    public Card getCard() {
        // Returns the first entry of contentList, or null when no card is bound or the list is
        // null or empty.
        if (discoveryCard == null) return null;
        return (discoveryCard.contentList != null && !discoveryCard.contentList.isEmpty()) ? discoveryCard.contentList.get(0) : null;
    }

    public void bind(IndexedCard data, int position, DiscoveryCardPresenter mPresenter) {
        // A null item is ignored and leaves the previous binding in place.
        if (data == null) return;
        itemData = data;
        itemListener = mPresenter;
        itemPosition = position;
        // The card is cast to DiscoveryItemCard, so binding any other card type throws
        // ClassCastException.
        discoveryCard = (DiscoveryCard.DiscoveryItemCard) itemData.card;
        // Called last so that the subclass sees every field already set.
        onDataBound();
    }

    public abstract void onDataBound();

    @Override
    public void onClick(View v) {
        if (itemListener != null) {
            // Both presenter calls get the same card and position: the item click goes first, then
            // the card action.
            itemListener.onItemClick(discoveryCard, itemPosition);
            itemListener.handleCardAction(discoveryCard, itemPosition);
        }
    }

    public void bindTitle(DiscoveryCommonTitle titleView) {
        if (titleView == null || discoveryCard == null) return;
        Card card = getCard();
        titleView.setTitle((card != null) ? card.title : "");
    }

    public void bindCover(YdNetworkImageView imageView, int coverWidth, int coverHeight) {
        if (imageView == null || discoveryCard == null) return;

        Card card = getCard();
        // The cover source is chosen in this order: the first image URL of the first content card,
        // else the item's contentCover, else null. For example, a content card with empty
        // imageUrls and a contentCover set uses contentCover.
        if (card instanceof ContentCard && ((ContentCard) card).imageUrls != null && !((ContentCard) card).imageUrls.isEmpty()) {
            String coverUrl = ((ContentCard) card).imageUrls.get(0);
            DiscoveryNavigator.loadImage(imageView, coverUrl, coverWidth, coverHeight);
        } else if (TextUtil.isEmpty(discoveryCard.contentCover)) {
            DiscoveryNavigator.loadImage(imageView, null, coverWidth, coverHeight);
        } else {
            DiscoveryNavigator.loadImage(imageView, discoveryCard.contentCover, coverWidth, coverHeight);
        }
    }

    public void bindVideoIndicator(View videoIndicator) {
        if (discoveryCard == null || videoIndicator == null) return;

        Card card = getCard();
        if (card != null && ("video_live".equals(card.cType) || "video".equals(card.cType))) {
            videoIndicator.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE keeps the indicator's space in the layout.
            videoIndicator.setVisibility(View.INVISIBLE);
        }
    }

}
