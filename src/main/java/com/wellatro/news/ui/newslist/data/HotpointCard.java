/*
 * Parses a hot-point video card from JSON, combining the base video live fields with a nested
 * video card, a set of small review cards, best comments, shortened bullet comments, media account
 * details and video collection data. fromJSON(JSONObject) creates an instance and hands it to
 * fromJSON(card, data), which calls videoLiveCardparseCardFields to fill everything and then
 * applies a display rule for type 25 before reading video_type. Each optional array is turned into
 * a list only when present, so those lists stay null when their key is missing.
 */
package com.wellatro.news.ui.newslist.data;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.wellatro.news.data.Comment;
import com.wellatro.news.data.card.Card;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.CardParser;

public class HotpointCard extends BaseVideoLiveCard {
    public VideoLiveCard videoCard;
    public String boilPointTitle;
    public String boilPointContent;
    public ArrayList<Card> reViewSmallCards;
    public List<Comment> commentList;
    public List<String> danmakuList;
    public List<String> videoCollection;
    public List<VideoCollectionDocs> videoCollectionDocs;
    public int videoCollectionCount;
    public String videoCollectionTitle;

    public WeMediaInfoBean weMediaInfoBean;

    public VideoLiveCard getVideoCard() {
        return videoCard;
    }

    public void setVideoCard(VideoLiveCard videoCard) {
        this.videoCard = videoCard;
    }

    /**
     * Runs the inherited parseCardFields first, then overwrites id and image with the topitem
     * values, so those two always come from topitem_id and topitem_image rather than the base
     * parse.
     */
    public static void videoLiveCardparseCardFields(JSONObject data, HotpointCard hotpoint) {
        parseCardFields(data, hotpoint);
        hotpoint.id = data.optString("topitem_id");
        hotpoint.boilPointTitle = data.optString("title");
        hotpoint.boilPointContent = data.optString("summary");
        // The nested video card is parsed from the same JSON object as this card.
        hotpoint.videoCard = VideoLiveCard.fromJSON(data);
        hotpoint.image = data.optString("topitem_image");

        JSONArray items = data.optJSONArray("items");
        if (items != null) {
            hotpoint.reViewSmallCards = new ArrayList<>();
            for (int i = 0; i < items.length(); i++) {
                JSONObject item = items.optJSONObject(i);
                // Each item is parsed by whatever card type CardParser picks for it; items it
                // cannot turn into a card are dropped.
                Card card = CardParser.parseCard(item);
                if (card != null) {
                    hotpoint.reViewSmallCards.add(card);
                }
            }
        }

        JSONArray comments = data.optJSONArray("best_comments");
        if (comments != null) {
            hotpoint.commentList = new ArrayList<>();
            for (int i = 0; i < comments.length(); i++) {
                JSONObject comment = comments.optJSONObject(i);
                // Comments that Comment.fromJSON rejects are left out.
                Comment c = Comment.fromJSON(comment);
                if (c != null) {
                    hotpoint.commentList.add(c);
                }
            }
        }
        JSONArray danmakuArray = data.optJSONArray("bullet_comments");
        if (danmakuArray != null) {
            hotpoint.danmakuList = new ArrayList<>();
            for (int i = 0; i < danmakuArray.length(); i++) {
                JSONObject danmaku = danmakuArray.optJSONObject(i);
                String comment = danmaku.optString("comment");
                // Bullet comments longer than 12 characters are cut to the first 12 and given an
                // ellipsis: a 20-character comment becomes 12 characters plus "...", 15 in all,
                // while one of exactly 12 is kept as is.
                if (comment.length() > 12) {
                    comment = comment.substring(0, 12) + "...";
                }
                hotpoint.danmakuList.add(comment);
            }
        }

        // Always set, even without wemedia_info, because parseWeMiaInfo returns an empty bean in
        // that case.
        hotpoint.weMediaInfoBean = parseWeMiaInfo(data);

        if (data.has("vc_ids")) {
            JSONArray vcArray = data.optJSONArray("vc_ids");
            if (vcArray != null) {
                hotpoint.videoCollection = new ArrayList<>();
                for (int i = 0; i < vcArray.length(); i++) {
                    // optString stores each id as text, whatever its JSON type.
                    hotpoint.videoCollection.add(vcArray.optString(i));
                }
            }
        }
        // getJSONObject throws on a non-object entry, and the catch sits outside the loop, so
        // documents parsed before that entry are kept and the rest are skipped.
        try {
            if (data.has("vc_docs")) {
                JSONArray vcArray = data.optJSONArray("vc_docs");
                if (vcArray != null) {
                    hotpoint.videoCollectionDocs = new ArrayList<>();
                    for (int i = 0; i < vcArray.length(); i++) {
                        VideoCollectionDocs vcDoc = new VideoCollectionDocs();
                        JSONObject jsonObject = vcArray.getJSONObject(i);
                        vcDoc.docid = jsonObject.optString("docid");
                        vcDoc.title = jsonObject.optString("title");
                        vcDoc.image = jsonObject.optString("image");
                        // c_vc_doc_ids is read as a single int, 0 when absent or not numeric.
                        vcDoc.c_vc_doc_ids = jsonObject.optInt("c_vc_doc_ids");
                        hotpoint.videoCollectionDocs.add(vcDoc);
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    public static @Nullable
    HotpointCard fromJSON(HotpointCard card, JSONObject data) {
        if (data == null) {
            return null;
        }
        videoLiveCardparseCardFields(data, card);
        // Display type 25 needs both a positive picHeight and a non-empty mCoverPicture to produce
        // a card.
        if (card.displayType == 25) {
            if (card.picHeight <= 0 || TextUtils.isEmpty(card.mCoverPicture)) {
                // 没有封面图时不生成该卡片
                return null;
            } else {
                // A display mode of 0 is replaced with 1 for this type; any other mode set by the
                // parse is kept.
                if (card.mDisplayMode == 0) {
                    card.mDisplayMode = 1;
                }
            }
        }
        card.videoType = data.optString("video_type");
        return card;
    }

    /**
     * Returns a bean in both branches; when wemedia_info is missing or not an object, the bean
     * comes back without any setter called.
     */
    public static WeMediaInfoBean parseWeMiaInfo(JSONObject data) {
        WeMediaInfoBean weMediaInfo = new WeMediaInfoBean();
        JSONObject wMediaJson = data.optJSONObject("wemedia_info");
        if (wMediaJson != null) {
            weMediaInfo.setImage(wMediaJson.optString("image"));
            weMediaInfo.setName(wMediaJson.optString("name"));
            weMediaInfo.setChannelId(wMediaJson.optString("channel_id"));
            weMediaInfo.setSummary(wMediaJson.optString("summary"));
            weMediaInfo.setMediaDomain(wMediaJson.optString("media_domain"));
            weMediaInfo.setSourceType(wMediaJson.optInt("source_type"));
            weMediaInfo.setPlusV(wMediaJson.optInt("plus_v"));
            weMediaInfo.setPostcount(wMediaJson.optInt("postcount"));
            weMediaInfo.setAuthentication(wMediaJson.optString("authentication"));
            weMediaInfo.setSunnyplan_mark(wMediaJson.optInt("sunnyplan_mark"));
            weMediaInfo.setSunnyplan_snnum(wMediaJson.optString("sunnyplan_snnum"));
            weMediaInfo.setCopy_right_mark(wMediaJson.optInt("copy_right_mark"));
            weMediaInfo.setSunnyplan_certlevel(wMediaJson.optString("sunnyplan_certlevel"));
            weMediaInfo.setIs_changfeng(wMediaJson.optInt("is_changfeng"));
            weMediaInfo.setAccount_click(wMediaJson.optInt("account_click"));
            weMediaInfo.setUserid(wMediaJson.optInt("userid"));
            weMediaInfo.setRank(wMediaJson.optInt("rank"));
            weMediaInfo.setFromId(wMediaJson.optString("fromId"));
            weMediaInfo.setType(wMediaJson.optString("type"));
            return weMediaInfo;
        }
        return weMediaInfo;
    }

    /**
     * One entry of the vc_docs array as read in videoLiveCardparseCardFields.
     */
    public static class VideoCollectionDocs implements Serializable {
        public String docid;
        public String title;
        public String image;
        public int c_vc_doc_ids;

        public int getCVcDocIds() {
            return c_vc_doc_ids;
        }

        public String getDocid() {
            return docid;
        }

        public String getImage() {
            return image;
        }

        public String getTitle() {
            return title;
        }

        public void setCVcDocIds(int c_vc_doc_ids) {
            this.c_vc_doc_ids = c_vc_doc_ids;
        }

        public void setDocid(String docid) {
            this.docid = docid;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }

    @Nullable
    public static HotpointCard fromJSON(JSONObject data) {
        if (data == null) {
            return null;
        }
        // A fresh card per call; the two-argument overload fills it in place and may still return
        // null for display type 25 without a cover.
        HotpointCard card = new HotpointCard();
        return fromJSON(card, data);
    }

    @Override
    public Card createFrom(@NonNull JSONObject jsonObject) {
        return fromJSON(jsonObject);
    }


}
