package unnamed;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.data.card.ComplexListCard;
import com.wellatro.news.ui.newslist.data.HotFocusCard;
import com.wellatro.news.ui.newslist.data.ThemeCenterListCard;
import com.wellatro.news.ui.newslist.data.ThemeSpecialTopicCard;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds the rows of ThemeCardAdapter, the horizontal strip inside a theme card: one ListItem2 per
 * child card, with the row view type that the parent card's kind asks for (the types of
 * ThemeCardAdapter.onCreateViewHolder).
 */
public final class ListItemFactory {

    /**
     * Rows for the children of the card from index start on: at most maxCount of them, and none
     * when fewer than minCount are there (the strip is then not filled). Cards without children
     * give no rows.
     */
    public static List<ListItem2> createItems(Card card, int start, int minCount, int maxCount) {
        List<ListItem2> items = new ArrayList<>();
        List<? extends Card> children = childrenOf(card);
        if (children == null || start < 0) {
            return items;
        }
        int end = Math.min(children.size(), start + maxCount);
        if (end - start < minCount) {
            return items;
        }
        int viewType = viewTypeOf(card);
        for (int i = start; i < end; i++) {
            items.add(new ListItem2(viewType, children.get(i)));
        }
        return items;
    }

    public static List<? extends Card> childrenOf(Card card) {
        if (card instanceof ThemeCenterListCard) {
            return ((ThemeCenterListCard) card).contentList;
        }
        if (card instanceof ComplexListCard) {
            return ((ComplexListCard<?>) card).contentList;
        }
        return null;
    }

    /**
     * The row type of a card kind: 6 the theme center's themes, 9 the hot-focus items; for a
     * special-topic card by its display type (as ThemeSpecialTopicBinder picks the card's holder):
     * 83 article and picture (0), 84 complex graphic (1), 85 complex graphic 2 (8), 86 short
     * videos (2), 87/89 jokes and pictures (3); any other kind shows as article and picture.
     */
    public static int viewTypeOf(Card card) {
        if (card instanceof ThemeCenterListCard) {
            return 6;
        }
        if (card instanceof HotFocusCard) {
            return 9;
        }
        if (card instanceof ThemeSpecialTopicCard) {
            switch (card.displayType) {
                case 84:
                    return 1;
                case 85:
                    return 8;
                case 86:
                    return 2;
                case 87:
                case 89:
                    return 3;
                default:
                    return 0;
            }
        }
        return 0;
    }
}
