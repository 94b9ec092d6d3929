/*
 * Shares a card with the base card behaviour and carries a boolean, fromDiscover, which is set at
 * construction and read back through the method of the same name; no share logic here reads it.
 */
package com.wellatro.news.ui.share2.business.adapter;

import com.wellatro.news.data.Channel;
import com.wellatro.news.data.card.Card;

public class VineShareDataAdapter extends BaseCardShareDataAdapter {

    public static final long serialVersionUID = -1793465514776699928L;

    public final boolean fromDiscover;

    public VineShareDataAdapter(Card card, Channel channel, boolean fromDiscover) {
        super(card, channel);
        this.fromDiscover = fromDiscover;
    }

    public boolean fromDiscover() {
        return fromDiscover;
    }

}
