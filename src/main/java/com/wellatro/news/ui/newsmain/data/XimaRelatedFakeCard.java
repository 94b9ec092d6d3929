/*
 * Card subclass holding a list of album cards, which starts empty rather than null.
 */
package com.wellatro.news.ui.newsmain.data;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.data.XiMaFMAlbumCard;

import java.util.ArrayList;

public class XimaRelatedFakeCard extends Card {
    public static final long serialVersionUID = -3952872217911924022L;
    public ArrayList<XiMaFMAlbumCard> contentList = new ArrayList<XiMaFMAlbumCard>();
}
