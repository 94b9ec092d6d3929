package com.wellatro.news.ui.content.web;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.data.AudioCard;
import com.wellatro.news.ui.newslist.data.ColumnItemCard;
import com.wellatro.news.ui.newslist.data.JikeCard;
import com.wellatro.news.ui.newslist.data.JokeCard;
import com.wellatro.news.ui.newslist.data.PictureCard;
import com.wellatro.news.ui.newslist.data.VideoLiveCard;

/**
 * Tells how an article page shows a card: as a web article followed by the native comment list,
 * or as a native media list (video, audio, joke, picture, column and native short-content cards),
 * the same split the article's ContentContainer makes.
 */
public final class ContentTest {

    public enum ContentType {
        WEB_COMMENT,
        MEDIA_LIST
    }

    private ContentTest() {
    }

    public static ContentType getContentType(Card card) {
        boolean media = card instanceof VideoLiveCard
                || card instanceof AudioCard
                || card instanceof JokeCard
                || card instanceof PictureCard
                || card instanceof ColumnItemCard
                || (card instanceof JikeCard && !Card.isDuanNeiRongByWeb(card));
        return media ? ContentType.MEDIA_LIST : ContentType.WEB_COMMENT;
    }
}
