package com.wellatro.news.ui.profile.data;

import android.support.annotation.NonNull;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.data.PictureGalleryCard;

import org.json.JSONObject;

import unnamed.CommentItem;
import unnamed.ProfileInfoParser;

/**
 * Gallery card with the author profile attached for profile lists.
 */
public class ProfilePictureGalleryCard extends PictureGalleryCard implements CommentItem {
    public ProfileInfo profileInfo;

    public static ProfilePictureGalleryCard fromJson(JSONObject jsonObject) {
        ProfilePictureGalleryCard galleryCard = new ProfilePictureGalleryCard();
        parseCardFields(jsonObject, galleryCard);
        // A gallery with no items yields null rather than a card, and the profile is parsed only
        // for cards that pass, so callers of fromJson must handle null.
        if (galleryCard.gallery_items == null || galleryCard.gallery_items.length < 1) {
            return null;
        }
        galleryCard.profileInfo = ProfileInfoParser.parseProfileInfo(galleryCard, jsonObject);
        return galleryCard;
    }

    @Override
    public ProfileInfo getProfileInfo() {
        return this.profileInfo;
    }

    @Override
    public Card createFrom(@NonNull JSONObject jsonObject) {
        return fromJson(jsonObject);
    }
}
