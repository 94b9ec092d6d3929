/*
 * Hands out a bottom panel for a feed card and reuses one cached panel until a card with a
 * different displayScope arrives. getBottomPanel decides whether to rebuild, and createBottomPanel
 * picks the panel class from the card's scope, content type and display type. The card field
 * remembers the last card so the next call can compare scopes.
 */
package unnamed;

import com.wellatro.news.ui.newslist.data.NewsLiveCard;

import android.content.Context;
import android.text.TextUtils;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.cardWidgets.bottompanel.MiguBottomPanel;
import com.wellatro.news.ui.newslist.cardWidgets.bottompanel.NearbyBottomPanel;
import com.wellatro.news.ui.newslist.cardWidgets.bottompanel.NormalBottomPanel;
import com.wellatro.news.ui.newslist.cardWidgets.bottompanel.ThemeChannelBottomPanel;
import com.wellatro.news.ui.newslist.cardWidgets.bottompanel.ZhiboBottomPanel;

public class BottomPanelFactory<GenericCard extends Card> implements CardViewCreator<GenericCard> {
    public GenericCard card;
    public CardItemView<GenericCard> panel;

    public BottomPanelFactory() {

    }

    @Override
    public CardItemView<GenericCard> getBottomPanel(Context context, GenericCard card) {
        // Only displayScope triggers a rebuild, so two cards with the same scope but a different
        // cType or displayType reuse the first panel.
        if (panel == null || !TextUtil.isEqual(card.displayScope, this.card.displayScope)) {
            createBottomPanel(context, card);
        }
        // Stored after the check, so the comparison on the next call sees this card's scope.
        this.card = card;
        return panel;
    }

    /**
     * The scope tests come first and ignore case. A card with scope "NEARBY", cType "feature" and
     * displayType 122 therefore gets the nearby panel, not the feature one.
     */
    public final void createBottomPanel(Context context, GenericCard card) {
        if ("nearby".equalsIgnoreCase(card.displayScope)) {
            panel = new NearbyBottomPanel<>(context);
        } else if ("theme_channel".equalsIgnoreCase(card.displayScope)) {
            panel = new ThemeChannelBottomPanel<>(context);
        } else if (TextUtil.isEqual("feature", card.cType) && ((Card) card).displayType == 122) {
            panel = new MiguBottomPanel<>(context);
        }else if (TextUtils.equals("zhibo_video", card.cType) && ((Card) card).displayType == 100) {
            // Only live cards reach this branch (cType zhibo_video), the card type the panel binds.
            panel = (CardItemView) new ZhiboBottomPanel<NewsLiveCard>(context);
        } else {
            panel = new NormalBottomPanel<>(context);
        }
    }
}
