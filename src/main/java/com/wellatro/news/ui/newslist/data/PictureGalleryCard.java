package com.wellatro.news.ui.newslist.data;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.data.card.ContentCard;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A picture gallery document (ctype "picture_gallery"): the document fields and its pictures
 * ("gallery_items": image, description and size of each picture).
 */
public class PictureGalleryCard extends ContentCard {
    public static final long serialVersionUID = 1L;

    public ImageEntry[] gallery_items;

    /** One picture of the gallery. */
    public static class ImageEntry implements Serializable {
        public static final long serialVersionUID = 1L;

        public String image;
        public String desc;
        public int width;
        public int height;
    }

    public PictureGalleryCard() {
        cType = "picture_gallery";
    }

    @Nullable
    public static PictureGalleryCard fromJSON(JSONObject jo) {
        if (jo == null) {
            return null;
        }
        PictureGalleryCard card = new PictureGalleryCard();
        parseCardFields(jo, card);
        return card;
    }

    /**
     * Fills the card and document fields and the pictures of {@code card}.
     */
    public static void parseCardFields(JSONObject jo, PictureGalleryCard card) {
        if (jo == null || card == null) {
            return;
        }
        ContentCard.fromJSON(card, jo);
        JSONArray items = jo.optJSONArray("gallery_items");
        if (items != null) {
            List<ImageEntry> entries = new ArrayList<>();
            for (int i = 0; i < items.length(); i++) {
                JSONObject item = items.optJSONObject(i);
                if (item == null) {
                    continue;
                }
                ImageEntry entry = new ImageEntry();
                entry.image = item.optString("image", item.optString("url"));
                entry.desc = item.optString("desc", item.optString("description"));
                entry.width = item.optInt("width", item.optInt("w"));
                entry.height = item.optInt("height", item.optInt("h"));
                entries.add(entry);
            }
            card.gallery_items = entries.toArray(new ImageEntry[0]);
        }
    }

    @Override
    public Card createFrom(@NonNull JSONObject jo) {
        return fromJSON(jo);
    }

    @Override
    public PageType getPageType() {
        return PageType.PictureGallery;
    }

    @Override
    public void copyContent(Card src, boolean copyWithId) {
        super.copyContent(src, copyWithId);
        if (src instanceof PictureGalleryCard) {
            gallery_items = ((PictureGalleryCard) src).gallery_items;
        }
    }
}
