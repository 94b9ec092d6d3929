/*
 * Holds a related-news item and its card, and sends a statistics event for the item's preset as
 * soon as it is bound. bind stores both values only when the card is non-null and the item wraps a
 * RelatedNewsReturnToHomeFakeCard. Otherwise the earlier values stay in place and nothing is sent.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.newstructure.xima.bean.XimaAudioCard;
import com.wellatro.news.ui.newsmain.data.RelatedNewsReturnToHomeFakeCard;

public class RelatedNewsViewHolder extends RecyclerView.ViewHolder {
    public RelatedNewsReturnToHomeFakeCard relatedCard;
    public Card card;

    protected RelatedNewsViewHolder() {
        super(null);
    }

    public final void reportPresetClick() {
        // Nothing is sent without a preset id. A null card produces empty doc, card type and page
        // ids. An audio card gets card type id 302 plus its track id, and every other card gets
        // 34.
        if (relatedCard != null && !TextUtils.isEmpty(relatedCard.presetId)) {
            StatisticsEvent.EventBuilder builder = new StatisticsEvent.EventBuilder(2501);
            builder.page(142);
            builder.docId(card == null ? "" : card.id);
            builder.cardType(card == null ? "" : card.cType);
            builder.pageId(card == null ? "" : card.pageId);
            builder.addParam("preset_id", relatedCard.presetId);
            if (card instanceof XimaAudioCard) {
                XimaAudioCard ximaCard = (XimaAudioCard) card;
                builder.cardTypeId(302);
                builder.addParam("track_id", ximaCard.mTrackId);
            } else {
                builder.cardTypeId(34);
            }
            builder.send();
        }
    }

    public void bind(CommentViewItem<?> commentViewItem, Card card) {
        if (card != null && commentViewItem != null && commentViewItem.data instanceof RelatedNewsReturnToHomeFakeCard) {
            relatedCard = (RelatedNewsReturnToHomeFakeCard) commentViewItem.data;
            this.card = card;
            reportPresetClick();
        }
    }
}
