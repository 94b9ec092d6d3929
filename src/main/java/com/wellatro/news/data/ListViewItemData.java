package com.wellatro.news.data;

import com.wellatro.news.data.card.Card;

import java.io.Serializable;

/**
 * One row of the older list views: how the row is drawn ({@link DISPLAY_CARD}) and the card it
 * shows. The card is reachable as {@link #card}, {@link #b} and {@link #data}, the names the
 * different views read.
 */
public class ListViewItemData implements Serializable {
    public static final long serialVersionUID = 1L;

    /** The row kinds. */
    public enum DISPLAY_CARD {
        NEWS, VIDEO_LIVE_LARGE
    }

    public DISPLAY_CARD displayCard;
    public Card card;
    public Card b;
    public Object data;
    public boolean hideDivider;
    public boolean isLast;

    public ListViewItemData(DISPLAY_CARD displayCard, Card card) {
        this.displayCard = displayCard;
        this.card = card;
        this.b = card;
        this.data = card;
    }
}
