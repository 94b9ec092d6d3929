/*
 * Turns a JSON object into a card holding a list of books, and rejects the whole card when too few
 * usable books are present. fromJson first copies the shared card fields through Card.fromJson,
 * then reads the books array, keeping only entries whose name, cover, click count and uuid are all
 * non-empty; createFrom just delegates to it.
 */
package com.wellatro.news.ui.newslist.data;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.wellatro.news.data.card.Card;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class HotBookListCard extends Card {
    public static final long serialVersionUID = 3L;

    /**
     * Minimum number of kept books for fromJson to return a card; it is public and not final, so a
     * new value applies to every later parse.
     */
    public static int LEN = 3;
    public BookInformation[] book_items;

    @Nullable
    public static HotBookListCard fromJson(JSONObject jsonObject) {
        if (jsonObject == null) {
            return null;
        }
        HotBookListCard hot_listCard = new HotBookListCard();
        Card.fromJson(hot_listCard, jsonObject);
        JSONArray jsonArray = jsonObject.optJSONArray("books");
        if (jsonArray != null) {
            int len = jsonArray.length();
            ArrayList<BookInformation> bookItems = new ArrayList<>();
            for (int i = 0; i < len; i++) {
                JSONObject bookJson = jsonArray.optJSONObject(i);
                if (bookJson != null) {
                    String bookName = bookJson.optString("bookname");
                    String cover = bookJson.optString("cover");
                    String click = bookJson.optString("clickcount");
                    String url = bookJson.optString("uuid");
                    // An entry missing any one of the four strings is dropped silently. With four
                    // entries where one lacks a cover, three are kept, which still meets LEN of 3;
                    // with only two kept, fromJson returns null.
                    if (!TextUtils.isEmpty(bookName)
                            && !TextUtils.isEmpty(cover)
                            && !TextUtils.isEmpty(click)
                            && !TextUtils.isEmpty(url)) {
                        bookItems.add(new BookInformation(bookName, cover, click, url));
                    }
                }
            }
            hot_listCard.book_items = bookItems.toArray(new BookInformation[0]);
        }
        // Also covers a missing books array, where book_items stays null.
        if (hot_listCard.book_items == null || hot_listCard.book_items.length < LEN) {
            return null;
        }
        return hot_listCard;
    }
    @Override
    public Card createFrom(@NonNull JSONObject jsonObject) {
        return fromJson(jsonObject);
    }

    public static class BookInformation implements Serializable {
        public static final long serialVersionUID = 3L;

        public String bookName;
        public String coverImageUrl;
        public String readerNumber;
        public String uuid;

        /**
         * fromJson passes the uuid string as url, stored here as uuid, and the click count as
         * readerNumber.
         */
        public BookInformation(String bookName, String coverImageUrl, String readerNumber, String url) {
            this.bookName = bookName;
            this.coverImageUrl = coverImageUrl;
            this.readerNumber = readerNumber;
            this.uuid = url;
        }
    }
}
