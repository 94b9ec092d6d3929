package com.wellatro.news.ui.newslist.data;

import android.support.annotation.NonNull;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.data.card.ContentCard;

import org.json.JSONObject;

import java.io.Serializable;

/**
 * A book promotion card (ctype "app_promotion"): the promoted book (cover, name, author, readers)
 * and the reader app that opens it.
 */
public class NovelPromotionCard extends ContentCard {
    public static final long serialVersionUID = 1L;

    public AppInfo appInfo;

    /** The promoted book and the app (package, class, meta data) that opens it. */
    public static class AppInfo implements Serializable {
        public static final long serialVersionUID = 1L;

        public String uuid;
        public String uid;
        public String bookName;
        public String authorName;
        public String cover;
        public String clickcount;
        public String packageName;
        public String className;
        public String metaData;
        public String version;

        public String getPackageName() {
            return packageName;
        }

        public String getVersion() {
            return version;
        }
    }

    /** Null for null input or a card without app info. */
    public static NovelPromotionCard fromJSON(JSONObject jo) {
        if (jo == null) {
            return null;
        }
        NovelPromotionCard card = new NovelPromotionCard();
        ContentCard.fromJSON(card, jo);
        JSONObject a = jo.optJSONObject("app_info");
        if (a == null) {
            return null;
        }
        AppInfo info = new AppInfo();
        info.uuid = a.optString("uuid");
        info.uid = a.optString("uid");
        info.bookName = a.optString("book_name");
        info.authorName = a.optString("author_name");
        info.cover = a.optString("cover");
        info.clickcount = a.optString("clickcount", "0");
        info.packageName = a.optString("package_name");
        info.className = a.optString("class_name");
        info.metaData = a.optString("meta_data");
        info.version = a.optString("version");
        card.appInfo = info;
        return card;
    }

    @Override
    public Card createFrom(@NonNull JSONObject jo) {
        return fromJSON(jo);
    }
}
