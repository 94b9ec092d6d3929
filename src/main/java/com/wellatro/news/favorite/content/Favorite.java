/*
 * Serializable favorite record built from server JSON, plus helpers that turn it into display
 * values. commonParse fills the fields every favorite shares, and fromJson then maps the ctype
 * string to a FavoriteType and reads type-specific fields. commonCheckIsGood decides whether the
 * result is kept, and subclasses such as ContextMenuFavorite call the same two static steps in
 * that order. The colored and underlined title builders read mTitle together with needColorString
 * and the class-wide sTitleToBeColorful.
 */
package com.wellatro.news.favorite.content;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;

import com.wellatro.news.image.YdNetworkImageView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ContextHolder4;
import unnamed.JsonUtils;
import unnamed.DateUtils;

public class Favorite implements Serializable {
    public static final long serialVersionUID = -7877704575584231143L;

    /**
     * Raw ctype value from JSON, kept as given; fromJson derives mType from it.
     */
    public String cType;
    public int videoDuration;
    public String mFavoriteId;
    public long mUserId;
    public String mDate;
    public String mImage;
    public String mTitle;
    public String mUpdateTs;
    public String mDeleteTs;
    public String mSummary;
    public String mSourceDocId;
    public FavoriteType mType;
    public boolean mSelected;
    public List<Tag> mTagsList;
    public boolean isRemoved;

    public int mCount;  /* number of images within this gallery type favorite */

    public String needColorString;
    /**
     * One color shared by every instance for the highlighted part of titles. Until it is set it
     * stays 0, which as a color int is fully transparent.
     */
    public static int sTitleToBeColorful;
    public void setNeedColorString(String colorString) {
        this.needColorString = colorString;
    }

    /**
     * Keeps a favorite only when its type is supported and its id, title, source doc id and update
     * time are all non-empty. Because commonParse copies createTime into an empty update time, a
     * record needs at least one of the two timestamps.
     */
    public static boolean commonCheckIsGood(Favorite favorite){
        if (favorite.mType == FavoriteType.UNSUPPORTED)
            return false;
        if (TextUtils.isEmpty(favorite.mFavoriteId) || TextUtils.isEmpty(favorite.mTitle))
            return false;
        if (TextUtils.isEmpty(favorite.mSourceDocId))
            return false;
        if (TextUtils.isEmpty(favorite.mUpdateTs))
            return false;
        return true;
    }

    public static void commonParse(Favorite favorite, JSONObject json){
        // optString yields an empty string for missing keys, so these fields are empty rather than
        // null after parsing. userid defaults to 0 and removed to false.
        favorite.mFavoriteId = json.optString("uid");
        favorite.mUserId = json.optLong("userid", 0);
        favorite.mSourceDocId = json.optString("docid");
        favorite.mTitle = json.optString("title");
        favorite.mImage = json.optString("image");
        favorite.mDate = json.optString("createTime");
        favorite.mUpdateTs = json.optString("updateTime");
        favorite.mDeleteTs = json.optString("deleteTime");
        favorite.mSummary = json.optString("summary");
        favorite.isRemoved = json.optBoolean("removed",false);

        // An empty updateTime falls back to createTime, which both getDate and the timestamp check
        // rely on.
        if (TextUtils.isEmpty(favorite.mUpdateTs))
            favorite.mUpdateTs = favorite.mDate;

        favorite.mTagsList = new ArrayList<Tag>();
        JSONArray tags = json.optJSONArray("tags");
        if(tags != null && tags.length() != 0){
            for(int i=0;i<tags.length();i++){
                String name = null;
                try {
                    // An entry that cannot be read as a string is skipped instead of aborting the
                    // remaining tags.
                    name = tags.getString(i);
                } catch (JSONException e) {
                    continue;
                }
                if(!TextUtils.isEmpty(name)){
                    // The two-argument Tag constructor takes the id first, so the tag name is
                    // stored as mID and the null title becomes Tag's placeholder title.
                    Tag tag = new Tag(name,null);
                    tag.mSelected = true;// default tags all selected
                    tag.mIsNew = false;
                    favorite.mTagsList.add(tag);
                }

            }
        }
    }

    /**
     * Matching on ctype ignores case, and any unrecognized or missing ctype becomes NEWS. Every
     * branch assigns a type other than UNSUPPORTED, so the type test in commonCheckIsGood cannot
     * reject a result here. Returns null when the checks fail, or when a joke or duanneirong entry
     * has neither summary nor image.
     */
    public static Favorite fromJson(JSONObject json) {
        Favorite favorite = new Favorite();
        commonParse(favorite, json);


        favorite.cType = json.optString("ctype");
        if ("picture_gallery".equalsIgnoreCase(favorite.cType)) {
            favorite.mType = FavoriteType.GALLERY;
            // count the gallery items
            try {
                favorite.mCount = json.getJSONArray("gallery_items").length();
            } catch (JSONException e) {
                // ignore the error, just keep the default value (Zero) if JSONException occurs
            }
        } else if ("video_live".equalsIgnoreCase(favorite.cType) || "video".equalsIgnoreCase(favorite.cType)) {
            favorite.mType = FavoriteType.VIDEO;
            favorite.videoDuration = json.optInt("duration");
        } else if ("audio".equalsIgnoreCase(favorite.cType)) {
            favorite.mType = FavoriteType.AUDIO;
        } else if ("album".equalsIgnoreCase(favorite.cType)) {
            favorite.mType = FavoriteType.XIMA_FM;
        } else if ("news".equalsIgnoreCase(favorite.cType)) {
            favorite.mType = FavoriteType.NEWS;
        } else if ("picture".equalsIgnoreCase(favorite.cType)) {
            favorite.mType = FavoriteType.BEAUTY;
            favorite.mTitle = "一点精选美图";
        } else if ("joke".equalsIgnoreCase(favorite.cType)) {
            // 收藏的段子随取
            favorite.mType = FavoriteType.JOKE;
            // Jokes use the summary as title and the first image_urls entry as image. With an
            // empty summary, the title becomes a fixed placeholder only if an image exists: no
            // summary with one URL keeps the entry, and no summary with no URLs drops it.
            favorite.mTitle = JsonUtils.getString(json, "summary");
            JSONArray imageUrls = json.optJSONArray("image_urls");
            if (imageUrls != null && imageUrls.length() != 0) {
                try {
                    favorite.mImage = imageUrls.getString(0);
                } catch (JSONException e) {
                    favorite.mImage = null;
                }
            } else {
                favorite.mImage = null;
            }
            if (TextUtils.isEmpty(favorite.mTitle)) {
                if (TextUtils.isEmpty(favorite.mImage))
                    return null;
                else
                    favorite.mTitle = "一点精选段子";
            }
        } else if ("duanneirong".equalsIgnoreCase(favorite.cType)) {
            // 收藏的段内容随取
            favorite.mType = FavoriteType.DUANNEIRONG;
            // Same title and image rules as the joke branch, with a different placeholder title.
            favorite.mTitle = JsonUtils.getString(json, "summary");
            JSONArray imageUrls = json.optJSONArray("image_urls");
            if (imageUrls != null && imageUrls.length() != 0) {
                try {
                    favorite.mImage = imageUrls.getString(0);
                } catch (JSONException e) {
                    favorite.mImage = null;
                }
            } else {
                favorite.mImage = null;
            }
            if (TextUtils.isEmpty(favorite.mTitle)) {
                if (TextUtils.isEmpty(favorite.mImage))
                    return null;
                else
                    favorite.mTitle = "一点精选";
            }
        } else if ("video_album".equalsIgnoreCase(favorite.cType)) {
            favorite.mType = FavoriteType.MIGU_MOVIE;

        } else if ("tvstation".equalsIgnoreCase(favorite.cType)) {
            favorite.mType = FavoriteType.MIGU_CHANNEL;
            // 收藏的咪咕频道 docid值 等于 tv_channel_id
            favorite.mSourceDocId = JsonUtils.getString(json, "tv_channel_id");
        } else {
            favorite.mType = FavoriteType.NEWS;
        }

        if (!commonCheckIsGood(favorite))
            return null;

        return favorite;
    }

    public String getGalleryImagesCount() {
        // For example, a count of 12 gives "12张".
        return String.valueOf(mCount) + "张";
    }

    public static void setImageUrl(YdNetworkImageView imageView, String thumbnailUrl) {
        if (TextUtils.isEmpty(thumbnailUrl)) {
            imageView.setImageUrl(null, 3, false);
        } else {
            imageView.setImageUrl(thumbnailUrl, 3, thumbnailUrl.startsWith("http://"));
        }
    }

    /**
     * Gets the image url of this favorite
     * @return nullable
     */
    public String getImage() {
        return mImage;
    }

    /**
     * Gets the string to display within this favorite. It can be a summary or an actual title
     * @return
     */
    public String getTitle() {
        return mTitle;
    }

    /**
     * Gets the date string
     * @return localized date to display within this favorite
     */
    public String getDate() {
        return DateUtils.formatDate(mUpdateTs, ContextHolder4.getContext(), 0);
    }

    public boolean isVideo() {
        return mType == FavoriteType.VIDEO;
    }

    public boolean isAudio () {
        // Entries of type XIMA_FM also count as audio.
        return mType == FavoriteType.AUDIO || mType == FavoriteType.XIMA_FM;
    }

    public boolean isGallery() {
        return mType == FavoriteType.GALLERY;
    }

    public boolean isBeauty() {
        return mType == FavoriteType.BEAUTY;
    }

    public boolean isWithTags() {
        return mTagsList != null && !mTagsList.isEmpty();
    }

    /**
     * Both branches run the same test, so the result is true for any favorite whose image is
     * empty, whatever its type.
     */
    public boolean isJokeWithoutImage() {
        if (mType == FavoriteType.JOKE || mType == FavoriteType.DUANNEIRONG) {
            return TextUtils.isEmpty(mImage);
        } else {
            return TextUtils.isEmpty(mImage);
        }
    }

    public boolean isDeleted(){
        return !TextUtils.isEmpty(mDeleteTs);
    }

    public void setSelected(boolean selected){
        if(mSelected != selected){
            mSelected = selected;
        }
    }

    public boolean isSelected(){
        return mSelected;
    }

    @Override
    public boolean equals(Object obj) {
        // Two favorites are equal when both id and title match; TextUtils.equals treats two nulls
        // as equal. Other fields such as type and timestamps are ignored.
        if (!(obj instanceof Favorite))
            return false;

        Favorite favorite = (Favorite) obj;

        return TextUtils.equals(this.mFavoriteId, favorite.mFavoriteId) && TextUtils.equals(this.mTitle, favorite.mTitle);
    }

    public enum FavoriteType {
        NEWS,
        VIDEO,
        AUDIO,
        JOKE,
        BEAUTY,
        GALLERY,
        DUANNEIRONG,
        HUACI,
        XIMA_FM,
        UNSUPPORTED,
        COMIC,
        MIGU_CHANNEL,
        MIGU_MOVIE
    }

    public SpannableStringBuilder getUnderlineTitle(){
        // The underline spans the whole title. An empty or null title gives null instead of an
        // empty builder.
        if (TextUtils.isEmpty(mTitle))
            return null;

        final SpannableStringBuilder sb = new SpannableStringBuilder(mTitle);
        sb.setSpan(new UnderlineSpan(),0,mTitle.length(),0);
        return sb;
    }

    /**
     * Gets the title with the needColorString part colored and bold, if that part is set and found.
     * Returns null if the title is empty.
     * @return title with some colorful letters
     */
    public SpannableStringBuilder getColorfulTitle(){
        if (TextUtils.isEmpty(mTitle)) {
            return null;
        }

        final SpannableStringBuilder sb = new SpannableStringBuilder(mTitle);
        if(TextUtils.isEmpty(needColorString) || !mTitle.contains(needColorString)){
            return sb;
        }

        // Only the first occurrence is highlighted, in bold and in sTitleToBeColorful. For title
        // "Hello world" and needColorString "world", start is 6 and end is 11. The inclusive span
        // flags let text typed at either edge take the style too.
        int start = mTitle.indexOf(needColorString);
        int end = start + needColorString.length();
        sb.setSpan(new ForegroundColorSpan(sTitleToBeColorful), start, end, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        sb.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), start, end, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        return sb;
    }

}
