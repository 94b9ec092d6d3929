/*
 * Contract for a View bound to one Card subtype: implementers take a card plus callbacks, accept
 * an extra panel action and feedback view, reset in recycle, and return their View.
 */
package unnamed;

import android.view.View;

import com.wellatro.news.data.card.Card;

public interface CardItemView<GenericCard extends Card> {

    void bindCard(GenericCard card, boolean notHiddenTvExpand);

    void bindActions(CardItemCallback<GenericCard> onCardItemCallback, CardListener3<GenericCard> cardListener3);

    void recycle();

    void setBottomPanelAction(ViewCallback bottomPanelAction);

    void setExpandAreaFeedbackView(View view);

    View getView();
}
