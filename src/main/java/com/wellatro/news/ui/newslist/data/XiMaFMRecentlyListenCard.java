/*
 * Holds a recently-played entry: two parallel sets of album and track fields, and a list of
 * favorite news items. createFrom fills only the base card fields and at most one favorite parsed
 * from "like_history". It leaves the album and track fields at their defaults, so they must be
 * assigned separately.
 */
package com.wellatro.news.ui.newslist.data;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.data.card.News;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class XiMaFMRecentlyListenCard extends Card {
    public static final long serialVersionUID = -4999422986858114586L;

    public long secondAlbumId;
    public String secondAlbumImage;
    public String secondDocId;
    public long secondTrackId;
    public String secondTrackName;
    public int secondTrackOrderNumber;
    public boolean secondIsPaid;

    public long albumId;
    public String albumImage;
    public String docId;
    public long trackId;
    public String trackName;
    public int trackOrderNumber;
    public boolean isPaid;

    public List<News> mFavoritesCardsList = new ArrayList<>();

    public XiMaFMRecentlyListenCard() {
    }

    /**
     * Only trackName and docId are checked. createFrom never sets them, so a card that comes
     * straight from createFrom returns false here until they are assigned.
     */
    public boolean canShow() {
        return !TextUtils.isEmpty(trackName) && !TextUtils.isEmpty(docId);
    }

    @Override
    public Card createFrom(@NonNull JSONObject jsonObj) {
        XiMaFMRecentlyListenCard card = new XiMaFMRecentlyListenCard();
        Card.fromJson(card, jsonObj);

        // A missing or non-object "like_history" still yields a card, with an empty favorites
        // list.
        JSONObject likeHistory = jsonObj.optJSONObject("like_history");
        if (likeHistory != null) {
            Card news = News.fromJSON(likeHistory);
            // An entry is added only when News.fromJSON gives a non-null result with non-empty
            // docid, title and image. The value is typed as Card, so the raw List cast is what
            // lets it go into the List<News>.
            if (news != null && !TextUtils.isEmpty(news.docid) && !TextUtils.isEmpty(news.title)
                    && !TextUtils.isEmpty(news.image)) {
                ((List) card.mFavoritesCardsList).add(news);
            }
        }
        return card;
    }
}
