/*
 * Turns one feed JSON object into a Jike card and decides whether the card can be shown. fromJSON
 * creates the card, parseCardFields runs the base ContentCard parse and then each helper in turn,
 * all writing into the same card's public fields. fromJson then discards the card when
 * checkCardInfo fails. The helpers depend on their order: imageUrls from the base parse and
 * jikeVideoUrls from parseVideoUrls must be filled before parseJikeContentPic sizes picTypeArray.
 * parseWeMediaInfo leaves weMediaChannel non-null, and checkCardInfo reads that field without a
 * null check.
 */
package com.wellatro.news.ui.newslist.data;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.wellatro.news.data.Channel;
import com.wellatro.news.data.Comment;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.data.card.ContentCard;
import com.wellatro.news.ui.profile.data.ProfileInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ProfileInfoParser;
import unnamed.WeMediaView;
import unnamed.Editable;
import unnamed.Selectable;
import unnamed.LogUtils3;

/**
 * 即刻
 */
public class JikeCard extends ContentCard implements Editable, Selectable, WeMediaView {
    public static final long serialVersionUID = 4L;
    public static final int FOLD_1 = 1;
    public static final int FOLD_2 = 2;
    public static final int FOLD_3 = 3;

    public String originalDocUrl;
    public List<Comment> amazingComments; // 精彩评论
    public String publishDate;            // 发布时间
    public String ugcId;
    /**
     * Read from "fold" and kept as FOLD_2 when the key is missing; of the three values, only
     * FOLD_1 is tested, by isOneFold.
     */
    public int fold = FOLD_2;             // 即刻展开样式

    public ProfileInfo profileInfo;

    public UgcInfo mAuthorInfo;

    /**
     * Allocated by parseJikeContentPic at the first image that has a nonzero width and height.
     * Slots of images without a size stay 0, which is the same value used for a non-GIF image.
     */
    public int[] picTypeArray;//无尺寸则为空

    /**
     * Holds one entry per imageUrls element in the same order, so indexes line up with imageUrls
     * and picTypeArray.
     */
    public List<JikeImgItemInfo> jikeImgItemInfos = new ArrayList<>();

    public List<JikeVideoItemInfo> jikeVideoUrls = new ArrayList<>();

    public Channel weMediaChannel;

    public List<String> jikeLocation = new ArrayList<>();
    /** City of the post ("city_info"), null when the server sends none. */
    public CityInfo cityInfo;

    public String weMediaAuthentication;//自媒体认证信息
    public int walletState;
    public int adoptState;

    public int qualityState;
    public String cardTitle;

    public String from;

    //应用商店信息
    public JikeAppStoreInfo appStoreInfo;

    /**
     * 文档收费字段
     */
    public int docFee;
    public int safetyState;

    /**
     * Keeps amazingComments null when the key is absent or the array is empty. Entries that are
     * not objects, or that Comment.fromJSON returns null for, are skipped, so the list can be
     * shorter than the array.
     */
    public static void parseAmazingComment(JikeCard jikeCard, JSONObject json) {
        JSONArray jsonArray = json.optJSONArray("amazing_comments");
        if (jsonArray != null) {
            int amazingComSize = jsonArray.length();
            if (amazingComSize > 0) {
                jikeCard.amazingComments = new ArrayList<>(amazingComSize);
                for (int i = 0; i < amazingComSize; i++) {
                    JSONObject jsonObject = jsonArray.optJSONObject(i);
                    if (jsonObject == null) {
                        continue;
                    }
                    Comment comment = Comment.fromJSON(jsonObject);
                    if (comment != null) {
                        jikeCard.amazingComments.add(comment);
                    }
                }
            }
        }
    }

    /**
     * Serializes "author_info" back to text and lets Gson map it onto UgcInfo; mAuthorInfo stays
     * null when the key is missing or is not an object.
     */
    public static void parseAuthorInfo(JSONObject json, JikeCard jikeCard) {
        JSONObject jsonObject = json.optJSONObject("author_info");
        if (jsonObject != null) {
            String userInfoString = jsonObject.toString();
            if (!TextUtils.isEmpty(userInfoString)) {
                Gson gson = new Gson();
                jikeCard.mAuthorInfo = gson.fromJson(userInfoString, UgcInfo.class);
            }
        }
    }

    public static void parseCardFields(JSONObject json, JikeCard card) {
        if (json == null) {
            return;
        }

        // Runs first because imageUrls and summary, which parseJikeContentPic and checkCardInfo
        // use, come from the base parse.
        ContentCard.fromJSON(card, json);
        card.originalDocUrl = json.optString("inlink", "");
        card.publishDate = json.optString("publish_date", "");
        card.fold = json.optInt("fold", FOLD_2);

        // The value is read as text and re-parsed, so either a JSON array or a string holding one
        // works. This must run before parseJikeContentPic, which sizes picTypeArray with
        // jikeVideoUrls.size().
        if (!TextUtils.isEmpty(json.optString("video_sizes"))) {
            parseVideoUrls(card, json.optString("video_sizes"));
        }

        if (!TextUtils.isEmpty(json.optString("writer_location"))) {
            parseLocation(card, json.optString("writer_location"));
        }

        /************解析图片信息***************/
        parseJikeContentPic(card, json);

        //自媒体信息
        parseWeMediaInfo(card, json);
        parseAmazingComment(card, json);
        parseAuthorInfo(json, card);
        JSONObject city = json.optJSONObject("city_info");
        if (city != null) {
            card.cityInfo = new Gson().fromJson(city.toString(), CityInfo.class);
        }

        card.ugcId = json.optString("ugc_id");
        // optString returns "" for a missing key, so id is overwritten with an empty string when
        // "docid" is absent.
        card.id = json.optString("docid");
        card.cardTitle = json.optString("card_title");
        card.from = json.optString("from");
        // Integer division by 100 truncates, e.g. 250 becomes 2 and 99 becomes 0.
        card.docFee = json.optInt("account_doc_fee", 0) / 100;

        card.appStoreInfo = JikeAppStoreInfo.fromJSON(json);

        // Runs after every other field is set and receives the card itself.
        card.profileInfo = ProfileInfoParser.parseProfileInfo(card, json);
    }

    // parsing imgs
    public static void parseJikeContentPic(JikeCard jikeCard, JSONObject jo) {
        // Nothing is added when imageUrls is empty or "img_scores" is missing, which leaves
        // jikeImgItemInfos empty and picTypeArray null.
        if (jikeCard.imageUrls.isEmpty()) {
            return;
        }
        JSONObject joImgScores = jo.optJSONObject("img_scores");
        if (null == joImgScores) {
            return;
        }

        for (int i = 0; i < jikeCard.imageUrls.size(); i++) {
            String url = jikeCard.imageUrls.get(i);
            JikeImgItemInfo imgItem = new JikeImgItemInfo();
            // Added before any check, so jikeImgItemInfos stays index-aligned with imageUrls even
            // for empty URLs or images without score data.
            jikeCard.jikeImgItemInfos.add(imgItem);
            imgItem.originalUrl = url;
            if (TextUtils.isEmpty(url)) {
                continue;
            }
            JSONObject jsonObject = joImgScores.optJSONObject(url);
            if (jsonObject == null) {
                continue;
            }

            PictureSize size = new PictureSize();
            size.height = jsonObject.optInt("h");
            size.width = jsonObject.optInt("w");
            // optString gives "" when "format" is absent, so such images count as non-GIF (type
            // 0).
            if (jsonObject.optString("format").equalsIgnoreCase("GIF")) {
                size.type = 1;
            } else {
                size.type = 0;
            }
            // A zero width or height leaves the item with no size and with TYPE_IMG, and leaves
            // its picTypeArray slot untouched.
            if (size.width == 0 || size.height == 0) {
                continue;
            }
            imgItem.size = size;
            if (size.type == 1) {
                imgItem.type = JikeImgItemInfo.TYPE_GIF;
            } else {
                // Only non-GIF images reach the isNeedCut() test; any GIF gets TYPE_GIF whatever
                // its proportions.
                if (size.isNeedCut()) {
                    imgItem.type = JikeImgItemInfo.TYPE_LONG_IMG;
                } else {
                    imgItem.type = JikeImgItemInfo.TYPE_IMG;
                }
            }

            if (jikeCard.picTypeArray == null) {
                // The array has room for both images and videos.
                jikeCard.picTypeArray = new int[jikeCard.imageUrls.size() + jikeCard.jikeVideoUrls.size()];
            }
            // Index i follows imageUrls, so the video slots after imageUrls.size() are never
            // written here.
            jikeCard.picTypeArray[i] = size.type;
        }
    }

    public CityInfo getCityInfo() {
        return cityInfo;
    }

    // parsing locations
    public static void parseLocation(JikeCard jikeCard, String jsonStr) {
        // A string that is not a JSON array is logged and leaves jikeLocation unchanged. Each
        // element is stored through toString, so numbers or nested values become text.
        try {
            JSONArray array = new JSONArray(jsonStr);
            if (array.length() > 0) {
                for (int i = 0; i < array.length(); i++) {
                    jikeCard.jikeLocation.add(array.get(i).toString());
                }
            }
        } catch (JSONException e) {
            LogUtils3.logException(e);
        }
    }


    // parsing videos' url
    public static void parseVideoUrls(JikeCard jikeCard, String jsonStr) {
        // Each element is read as an object. A video is added only after its cover_images and
        // image_ids parse, so a malformed nested array drops that video and all after it, while
        // earlier videos stay in jikeVideoUrls.
        try {
            JSONArray array = new JSONArray(jsonStr);
            if (array.length() > 0) {
                for (int i = 0; i < array.length(); i++) {
                    JikeVideoItemInfo info = new JikeVideoItemInfo();
                    JSONObject obj = (JSONObject) array.get(i);
                    info.setUrl(obj.optString("url"));
                    info.setSize(obj.optInt("size"));

                    if (!TextUtils.isEmpty(obj.optString("cover_images"))) {
                        List<String> imgs = new ArrayList<>();
                        JSONArray arr = new JSONArray(obj.optString("cover_images"));
                        if (arr.length() > 0) {
                            for (int k = 0; k < arr.length(); k++) {
                                imgs.add(arr.get(k).toString());
                            }
                        }
                        info.setCover_images(imgs);
                    }

                    if (!TextUtils.isEmpty(obj.optString("image_ids"))) {
                        List<String> ids = new ArrayList<>();
                        JSONArray arr = new JSONArray(obj.optString("image_ids"));
                        if (arr.length() > 0) {
                            for (int k = 0; k < arr.length(); k++) {
                                ids.add(arr.get(k).toString());
                            }
                        }
                        info.setImage_ids(ids);
                    }

                    jikeCard.jikeVideoUrls.add(info);
                }
            }
        } catch (JSONException e) {
            LogUtils3.logException(e);
        }
    }

    public static void parseWeMediaInfo(JikeCard jikeCard, JSONObject json) {
        // "wemedia_info" is preferred and "related_wemedia" is the fallback.
        JSONObject jsonObject = json.optJSONObject("wemedia_info");
        if (jsonObject == null) {
            jsonObject = json.optJSONObject("related_wemedia");
        }
        if (jsonObject != null) {
            jikeCard.weMediaChannel = Channel.fromJSON(jsonObject);
            // 缺失字段时使用备用字段
            if (TextUtils.isEmpty(jikeCard.weMediaChannel.image)) {
                jikeCard.weMediaChannel.image = jsonObject.optString("media_pic");
            }
            if (TextUtils.isEmpty(jikeCard.weMediaChannel.name)) {
                jikeCard.weMediaChannel.name = jsonObject.optString("media_name");
            }
            // weMediaAuthentication is null on a fresh card, so on first parse it takes the
            // "authentication" value.
            if (TextUtils.isEmpty(jikeCard.weMediaAuthentication)) {
                jikeCard.weMediaAuthentication = jsonObject.optString("authentication");
            }
            // Always overwritten from "media_domain" and defaults to "即刻" when that value is
            // empty.
            jikeCard.weMediaChannel.category = jsonObject.optString("media_domain");
            if (TextUtils.isEmpty(jikeCard.weMediaChannel.category)) {
                jikeCard.weMediaChannel.category = "即刻";
            }

        } else {
            // An empty Channel keeps weMediaChannel non-null for checkCardInfo and
            // getWeMediaChannel.
            jikeCard.weMediaChannel = new Channel();
        }
    }

    public boolean isOneFold() {
        return (fold == FOLD_1);
    }

    /**
     * A card passes only when its media channel has both a name and a fromId, and the card has at
     * least one image URL or a non-empty summary. For example, a named channel with no fromId
     * fails even when images exist.
     */
    private boolean checkCardInfo() {
        //check weMediaChannel
        Channel channel = weMediaChannel;
        if (TextUtils.isEmpty(channel.name) || TextUtils.isEmpty(channel.fromId)) {
            return false;
        }

        if ((imageUrls != null && !imageUrls.isEmpty()) || !TextUtils.isEmpty(summary)) {
            return true;
        }
        return false;
    }

    @Nullable
    public static JikeCard fromJSON(JSONObject json) {
        if (json == null) {
            return null;
        }

        JikeCard card = new JikeCard();
        fromJson(card, json);
        return card;
    }

    /**
     * Returns null instead of the passed card when checkCardInfo fails, so callers must use the
     * return value.
     */
    public static JikeCard fromJson(JikeCard card, JSONObject json) {
        parseCardFields(json, card);
        if (!card.checkCardInfo()) {
            card = null;
        }
        return card;
    }

    @Override
    public Card createFrom(@NonNull JSONObject json) {
        // Returns null for a card that fails checkCardInfo.
        return fromJSON(json);
    }

    @Override
    public boolean isIntegral() {
        // Re-runs the check that fromJson uses, so the answer follows any later change to the
        // fields.
        return checkCardInfo();
    }

    public ProfileInfo getProfileInfo() {
        return profileInfo;
    }

    public String getUgcId() {
        return ugcId;
    }

    @Override
    public Channel getWeMediaChannel() {
        return weMediaChannel;
    }
}
