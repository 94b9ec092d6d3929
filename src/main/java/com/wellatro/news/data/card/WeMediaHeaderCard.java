/*
 * Adapts a BookButtonDisplay header into a Card so it can sit in a card list next to the card it
 * belongs to, and forwards the channel and book-button queries to the wrapped header.
 */
package com.wellatro.news.data.card;

import com.wellatro.news.data.Channel;

import unnamed.BookButtonDisplay;

public class WeMediaHeaderCard extends Card implements BookButtonDisplay {

    public static final long serialVersionUID = 7562397777080848337L;
    public final BookButtonDisplay weMediaHeader;
    public Card relatedCard;

    public WeMediaHeaderCard(BookButtonDisplay weMediaHeader, Card related) {
        this.weMediaHeader = weMediaHeader;
        this.relatedCard = related;
        // The fixed cType marks this card as synthetic, and appending it to the related card's id
        // gives an id distinct from that card's; a null related card fails on the next line.
        this.cType = "fake_wemedia_header";
        this.id = related.id + this.cType;
    }

    public static WeMediaHeaderCard create(BookButtonDisplay header, Card related) {
        return new WeMediaHeaderCard(header, related);
    }

    @Override
    public Channel getWeMediaChannel() {
        return weMediaHeader.getWeMediaChannel();
    }

    @Override
    public boolean showBookButtuon() {
        return weMediaHeader.showBookButtuon();
    }
}
