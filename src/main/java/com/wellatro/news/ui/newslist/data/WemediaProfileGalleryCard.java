/*
 * Parses a profile gallery card whose item type depends on "ctype". "wemedia_profile_gallery"
 * yields GalleryItem entries that need a picture, title and docid, while
 * "wemedia_profile_pictures" yields plain Picture entries that need only a picture. Any other
 * ctype, or a list with no valid entries, makes fromJson return null. Once the card is built,
 * mCurrentIndex tracks the shown picture and incrementIndex wraps it around the list size. Picture
 * and GalleryItem compare by value, and GalleryItem also compares wemedia_type.
 */
package com.wellatro.news.ui.newslist.data;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.data.card.ContentCard;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class WemediaProfileGalleryCard extends ContentCard {
    /**
     * Position of the current picture in galleries; setCurrentIndex stores any value without
     * bounds checks.
     */
    public int mCurrentIndex;
    /**
     * Holds either GalleryItem or Picture objects depending on the ctype, hence the wildcard.
     */
    public List<? extends Picture> galleries;

    @Nullable
    public static WemediaProfileGalleryCard fromJson(JSONObject json) {
        if (json == null) {
            return null;
        }

        WemediaProfileGalleryCard card = null;
        String ctype = json.optString("ctype");
        // ctype is read straight from JSON here, before Card.fromJson runs, because the item type
        // must be chosen first.
        if (TextUtils.equals(ctype, "wemedia_profile_gallery")) {
            List<GalleryItem> galleries = new ArrayList<>();

            JSONArray array = json.optJSONArray("galleries");
            if (array != null) {
                for (int i = 0; i < array.length(); i++) {
                    // Entries failing GalleryItem's checks are skipped, so [valid, {no title},
                    // valid] gives two items.
                    GalleryItem item = GalleryItem.fromJson(array.optJSONObject(i));
                    if (item != null) {
                        galleries.add(item);
                    }
                }
            }
            // The card is created and its base fields parsed only once at least one item survived.
            if (!galleries.isEmpty()) {
                card = new WemediaProfileGalleryCard();
                card.galleries = galleries;
                Card.fromJson(card, json);
            }

        } else if (TextUtils.equals(ctype, "wemedia_profile_pictures")) {
            List<Picture> galleries = new ArrayList<>();

            JSONArray array = json.optJSONArray("galleries");
            if (array != null) {
                for (int i = 0; i < array.length(); i++) {
                    Picture picture = Picture.fromJson(array.optJSONObject(i));
                    if (picture != null) {
                        galleries.add(picture);
                    }
                }
            }

            if (!galleries.isEmpty()) {
                card = new WemediaProfileGalleryCard();
                card.galleries = galleries;
                Card.fromJson(card, json);
            }
        }

        return card;
    }

    @Override
    public Card createFrom(@NonNull JSONObject object) {
        return fromJson(object);
    }

    public static class Picture implements Serializable {
        public String pic_url;
        public String title;
        public String docid;

        /**
         * Returns null only for a null object or an empty pic_url; title and docid may be empty.
         */
        @Nullable
        public static Picture fromJson(JSONObject object) {
            if (object == null) {
                return null;
            }

            String picUrl = object.optString("pic_url");
            if (TextUtils.isEmpty(picUrl)) {
                return null;
            }

            Picture pic = new Picture();
            pic.pic_url = picUrl;
            pic.title = object.optString("title");
            pic.docid = object.optString("docid");

            return pic;
        }

        public String getPicUrl() {
            return pic_url;
        }

        public String getTitle() {
            return title;
        }

        public String getDocId() {
            return docid;
        }

        /**
         * Plain pictures report false; GalleryItem overrides this to true.
         */
        public boolean showTitle() {
            return false;
        }

        /**
         * Compares the three strings with TextUtils.equals, which treats two nulls as equal.
         */
        @Override
        public boolean equals(Object o) {
            if (!(o instanceof Picture)) {
                return false;
            }

            Picture another = (Picture) o;
            return TextUtils.equals(pic_url, another.pic_url)
                    && TextUtils.equals(title, another.title)
                    && TextUtils.equals(docid, another.docid);
        }
    }

    public static class GalleryItem extends Picture {
        public int wemedia_type;

        /**
         * Stricter than Picture.fromJson: pic_url, title and docid must each be non-empty, and
         * wemedia_type defaults to 0 when absent.
         */
        @Nullable
        public static GalleryItem fromJson(JSONObject object) {
            if (object == null) {
                return null;
            }

            String picUrl = object.optString("pic_url");
            if (TextUtils.isEmpty(picUrl)) {
                return null;
            }
            String title = object.optString("title");
            if (TextUtils.isEmpty(title)) {
                return null;
            }
            String docid = object.optString("docid");
            if (TextUtils.isEmpty(docid)) {
                return null;
            }

            GalleryItem item = new GalleryItem();
            item.pic_url = picUrl;
            item.title = title;
            item.docid = docid;
            item.wemedia_type = object.optInt("wemedia_type");
            return item;
        }

        public int getWemediaType() {
            return wemedia_type;
        }

        @Override
        public boolean showTitle() {
            return true;
        }

        @Override
        public String getPicUrl() {
            return pic_url;
        }

        @Override
        public String getTitle() {
            return title;
        }

        @Override
        public String getDocId() {
            return docid;
        }

        @Override
        public boolean equals(Object o) {
            if (!(o instanceof GalleryItem)) {
                return false;
            }

            GalleryItem other = (GalleryItem) o;
            // Requires the other object to be a GalleryItem, then reuses Picture's string
            // comparison and adds wemedia_type.
            return super.equals(o) && wemedia_type == other.wemedia_type;
        }
    }

    public void setCurrentIndex(int index) {
        this.mCurrentIndex = index;
    }

    public int getCurrentIndex() {
        return mCurrentIndex;
    }

    public List<? extends Picture> getGallery() {
        return galleries;
    }

    /**
     * With items, the index wraps: size 3 goes 0, 1, 2, 0. With a null or empty list it simply
     * counts up.
     */
    public void incrementIndex() {
        if (galleries == null || galleries.isEmpty()) {
            mCurrentIndex++;
        } else {
            mCurrentIndex = (mCurrentIndex + 1) % galleries.size();
        }
    }
}
