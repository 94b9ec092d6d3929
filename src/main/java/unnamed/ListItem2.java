package unnamed;

import com.wellatro.news.data.card.Card;

/**
 * One row of a theme (special topic) card's inner list: its view type and the card it shows
 * (null for the "find more" footer, type 4). The row view holders read the card as card, item or
 * data, so all three hold it.
 */
public class ListItem2 {
    public final int viewType;
    public final Card card;
    public final Card item;
    public final Object data;

    public ListItem2(int viewType, Card card) {
        this.viewType = viewType;
        this.card = card;
        this.item = card;
        this.data = card;
    }
}
