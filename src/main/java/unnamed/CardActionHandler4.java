/*
 * Hands every card action to DeepLinkRouter.openCardAction and always returns true, so the action
 * counts as handled.
 */
package unnamed;

import android.content.Context;

import com.wellatro.news.data.card.Card;

public class CardActionHandler4 implements CardActionHandler2 {
    @Override
    public boolean handle(Context context, Card card, String actionId, String type) {
        DeepLinkRouter.openCardAction(context, card, actionId, type);
        return true;
    }
}
