package com.wellatro.news.data.card;

import android.database.Cursor;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.wellatro.news.data.VideoSource;
import com.wellatro.news.ui.newslist.data.KuaixunTagBean;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.CardFactory;

/**
 * Base of every feed item and document. It holds the fields that all card types share (ids, ctype
 * and dtype, log/report ids, counts and the up/down/like state) and parses them from a server
 * card object in {@link #fromJson(Card, JSONObject)}. Each card type is also its own factory:
 * CardFactory2 hands out one instance per ctype and {@link #createFrom(JSONObject)} builds new
 * cards of that type. Cards travel in Intents, so they are Serializable.
 */
public class Card implements CardFactory, Serializable, Cloneable {
    public static final long serialVersionUID = 1L;

    /** The kind of page a card opens, used by comments, sharing and voting. */
    public enum PageType {
        News, Video, Audio, Joke, Beauty, PictureGallery
    }

    /** True when the enhanced-comment style replaces the comment count. */
    public boolean is_enhance_comment;

    public String id;
    public String docid;
    public String cType;
    public String cardSubType;
    public int displayType;
    public int mediaType;
    public String title;
    public int title_sn;
    public String url;
    public String image;
    public String imageShare;
    public String date;
    public String source;
    public String tag_icon;
    /** Text of how many readers nearby read it, shown by the "nearby" bottom panel. */
    public String nearbyReaders;
    public int tag;

    // report / log ids
    public String impId;
    public String pageId;
    public String log_meta;
    public String transInfo;
    public String displayScope;
    public int display_flag;
    public int cardLogId;
    public String actionSrc;
    public String factor;
    public String refreshStatus;
    public String cardPosition = "";

    // what a tap on the card does (item of a grouped card such as MajorHotSpotCard) and its label
    public String action;
    /** The action's parameters as JSON text. */
    public String actionParams;
    public String sub_title;

    // where the card was shown
    public String channelId;
    public String channelFromId;
    public String cardChannelFromId;
    public String groupId;
    public String groupFromId;
    public String newsListType;
    public Card parentCard;
    public CardDisplayInfo mDisplayInfo;

    // counts and the user's state
    public int commentCount;
    public int likeCount;
    public int up;
    public int down;
    public boolean isUp;
    public boolean isDown;
    public boolean isLike;
    public boolean isFavorite;
    public String favoriteId;
    public boolean isDisableThumbups;
    public boolean newsFeedBackFobidden;
    public boolean isHideFeedback;
    public boolean showGifEmotion;
    public boolean isLocalDoc;
    public List<String> dislikeReasons;
    /** Dislike reason text to the fromId it blocks (dislike_reasons paired with dislike_fromids). */
    public Map<String, String> dislikeReasonMap;

    // video
    public String videoUrl;
    public String videoType;
    public String playType;
    public List<VideoSource> videoUrls;
    public boolean isFromHot;
    public int playPosition;

    // labels
    public String label_text;
    public boolean label_icon;
    public String boil_card_image;

    public CardLabel cardLabel;
    public String authorDType;
    public boolean b_political;
    public boolean isShowGirls;
    public boolean jingpin;

    public boolean sticky;
    public boolean disableShare;
    public List<HyperLink> hyperLinks;
    public KuaixunTagBean currentQuickNewsTagBean;
    public boolean fetched;

    /**
     * Fills the common card fields of {@code card} from a server card object.
     */
    public static void fromJson(Card card, JSONObject jo) {
        if (card == null || jo == null) {
            return;
        }
        card.id = jo.optString("docid", card.id);
        card.docid = card.id;
        card.cType = jo.optString("ctype", card.cType);
        card.cardSubType = jo.optString("cardSubType", card.cardSubType);
        card.displayType = jo.optInt("dtype", card.displayType);
        card.mediaType = jo.optInt("mtype", card.mediaType);
        card.title = jo.optString("title", card.title);
        card.title_sn = jo.optInt("title_sn");
        card.url = jo.optString("url", card.url);
        card.image = jo.optString("image", card.image);
        card.imageShare = jo.optString("image_share", card.imageShare);
        card.date = jo.optString("date", card.date);
        card.source = jo.optString("source", card.source);
        card.tag_icon = jo.optString("tag_icon", card.tag_icon);
        card.nearbyReaders = jo.optString("nearby_readers", card.nearbyReaders);
        card.tag = jo.optInt("tag", card.tag);
        card.impId = jo.optString("impid", card.impId);
        card.pageId = jo.optString("pageid", card.pageId);
        card.log_meta = jo.optString("meta", card.log_meta);
        Object transInfo = jo.opt("trans_info");
        if (transInfo != null) {
            card.transInfo = transInfo.toString();
        }
        card.displayScope = jo.optString("display_scope", card.displayScope);
        card.display_flag = jo.optInt("display_flag", card.display_flag);
        card.cardPosition = jo.optString("card_position", card.cardPosition);
        card.commentCount = jo.optInt("comment_count", card.commentCount);
        card.likeCount = jo.optInt("like", card.likeCount);
        card.up = jo.optInt("up", card.up);
        card.down = jo.optInt("down", card.down);
        card.isUp = jo.optBoolean("is_up", card.isUp);
        card.isDown = jo.optBoolean("is_down", card.isDown);
        card.isLike = jo.optBoolean("is_like", card.isLike);
        card.isDisableThumbups = jo.optBoolean("disable_thumbups", card.isDisableThumbups);
        card.newsFeedBackFobidden = jo.optBoolean("feedback_forbidden", card.newsFeedBackFobidden);
        card.showGifEmotion = jo.optBoolean("show_gif_emotion", card.showGifEmotion);
        card.is_enhance_comment = jo.optBoolean("is_enhance_comment", card.is_enhance_comment);
        card.isLocalDoc = jo.optBoolean("is_local_doc", card.isLocalDoc);
        card.label_text = jo.optString("label_text", card.label_text);
        card.label_icon = jo.optBoolean("label_icon", card.label_icon);
        card.boil_card_image = jo.optString("boil_card_image", card.boil_card_image);
        card.videoUrl = jo.optString("video_url", card.videoUrl);
        card.videoType = jo.optString("video_type", card.videoType);
        card.factor = jo.optString("factor", card.factor);
        card.playPosition = jo.optInt("play_position", card.playPosition);
        card.sticky = jo.optBoolean("sticky", card.sticky);
        card.authorDType = jo.optString("author_dtype", card.authorDType);
        card.action = jo.optString("action", card.action);
        card.actionParams = jo.optString("actionParams", card.actionParams);
        card.sub_title = jo.optString("sub_title", card.sub_title);
        card.b_political = jo.optBoolean("b_political", card.b_political);
        card.isShowGirls = jo.optBoolean("show_girls", card.isShowGirls);
        card.jingpin = jo.optBoolean("is_jingpin", card.jingpin);
        CardLabel label = CardLabel.fromJSON(jo.optJSONObject("card_label"));
        if (label != null) {
            card.cardLabel = label;
        }
        card.disableShare = jo.optBoolean("disable_share", card.disableShare);

        CardDisplayInfo.fromJSON(card, jo);

        JSONArray videoUrls = jo.optJSONArray("video_urls");
        if (videoUrls != null) {
            card.videoUrls = new ArrayList<>();
            for (int i = 0; i < videoUrls.length(); i++) {
                VideoSource vs = VideoSource.fromJSON(videoUrls.optJSONObject(i));
                if (vs != null) {
                    card.videoUrls.add(vs);
                }
            }
        }

        JSONArray reasons = jo.optJSONArray("dislike_reasons");
        if (reasons != null) {
            JSONArray fromIds = jo.optJSONArray("dislike_fromids");
            card.dislikeReasons = new ArrayList<>();
            card.dislikeReasonMap = new HashMap<>();
            for (int i = 0; i < reasons.length(); i++) {
                String reason = reasons.optString(i);
                card.dislikeReasons.add(reason);
                String fromId = fromIds != null ? fromIds.optString(i) : "";
                if (!TextUtils.isEmpty(fromId)) {
                    card.dislikeReasonMap.put(reason, fromId);
                }
            }
        }

        JSONArray links = jo.optJSONArray("hyperlinks");
        if (links != null) {
            card.hyperLinks = new ArrayList<>();
            for (int i = 0; i < links.length(); i++) {
                HyperLink link = HyperLink.fromJSON(links.optJSONObject(i));
                if (link != null) {
                    card.hyperLinks.add(link);
                }
            }
        }
    }

    /**
     * A plain Card only carries the common fields. The parameter is @Nullable so that Kotlin card
     * types (HotFocusCard) can override it with a nullable JSONObject; null gives null.
     */
    @Override
    public Card createFrom(@Nullable JSONObject jo) {
        if (jo == null) {
            return null;
        }
        Card card = new Card();
        fromJson(card, jo);
        return card;
    }

    /** The key that tells this item apart in lists (the card id). */
    public String getUniqueIdentify() {
        return id;
    }

    /** An id for a card the server sent without one, made from its ctype, title and url. */
    public String generateId() {
        return String.valueOf((cType + title + url).hashCode());
    }

    /** Joke cards are dtype 4 and 5. */
    public static boolean isJoke(int dtype) {
        return dtype == 4 || dtype == 5;
    }

    /** Short content ("duanneirong") that the web page shows. */
    public static boolean isDuanNeiRongByWeb(Card card) {
        return card != null && "duanneirong".equalsIgnoreCase(card.cType);
    }

    /** Question-and-answer content ("wenda"). */
    public static boolean isZhihu(Card card) {
        return card != null && "wenda".equalsIgnoreCase(card.cType);
    }

    /** True when the ctype is one of {@code types}, ignoring case. */
    public boolean cTypeIs(String... types) {
        if (types == null || cType == null) {
            return false;
        }
        for (String t : types) {
            if (cType.equalsIgnoreCase(t)) {
                return true;
            }
        }
        return false;
    }

    public boolean cTypeIsNot(String type) {
        return !cTypeIs(type);
    }

    public PageType getPageType() {
        return PageType.News;
    }

    public List<HyperLink> getHyperLinks() {
        return hyperLinks;
    }

    public int getPlayPosition() {
        return playPosition;
    }

    public void setPlayPosition(int playPosition) {
        this.playPosition = playPosition;
    }

    /** Marks the card as liked by the user: one more up, and a down is taken back. */
    public void thumbUp() {
        if (isUp) {
            return;
        }
        isUp = true;
        up++;
        if (isDown) {
            isDown = false;
            down = Math.max(0, down - 1);
        }
    }

    /** Marks the card as disliked by the user: one more down, and an up is taken back. */
    public void thumbDown() {
        if (isDown) {
            return;
        }
        isDown = true;
        down++;
        if (isUp) {
            isUp = false;
            up = Math.max(0, up - 1);
        }
    }

    /** A hand-picked ("jingpin") document. */
    public boolean isJingpin() {
        return jingpin;
    }

    public boolean disableShare() {
        return disableShare;
    }

    /** Sticky cards sit on top of the feed; their read state is kept under the document id. */
    public boolean isSticky() {
        return sticky;
    }

    public String getStickiedDocId() {
        return TextUtils.isEmpty(docid) ? id : docid;
    }

    /** A card made on the client (headers, footers, tips: ctype or id "fake..."). */
    public boolean isFakeCard() {
        return (cType != null && cType.startsWith("fake")) || (id != null && id.startsWith("fake"));
    }

    /** Whether the card points at a real document id; client-made cards override this. */
    public boolean hasRealDocId() {
        return !TextUtils.isEmpty(id);
    }

    /** A narrow divider goes between this card and the next one unless a card type says no. */
    public boolean needNarrowDivider(Card nextCard) {
        return true;
    }

    /** A wide divider goes between the previous card and this one unless a card type says no. */
    public boolean needWideDividerBetweenPreviousCard(Card previousCard) {
        return true;
    }

    /** Cards that scroll sideways override this. */
    public boolean canScroll() {
        return false;
    }

    /** A card that opens a document (it has an id and is not made on the client). */
    public boolean isRealContent() {
        return !TextUtils.isEmpty(id) && !isFakeCard();
    }

    /** Whether the full document has been fetched for this card. */
    public boolean isFetched() {
        return fetched;
    }

    public void setFetched(boolean fetched) {
        this.fetched = fetched;
    }

    /** Whether the card already holds the whole document; list cards do not. */
    public boolean isIntegral() {
        return fetched;
    }

    public boolean supportPrefetch() {
        return true;
    }

    /** The document may be fetched ahead when the card type supports it and it is not fetched yet. */
    public boolean allowPrefetch() {
        return supportPrefetch() && !isFetched();
    }

    /** Rows of the history table: fills nothing more than the common columns; returns 1. */
    public int readFromDB(Cursor cursor) {
        return 1;
    }

    public void setCardGroupChannelIdAndFromId(String groupFromId, String groupId, String channelFromId,
                                               String channelId) {
        this.groupFromId = groupFromId;
        this.groupId = groupId;
        this.channelFromId = channelFromId;
        this.channelId = channelId;
    }

    public KuaixunTagBean getCurrentQuickNewsTagBean() {
        return currentQuickNewsTagBean;
    }

    public void setCurrentQuickNewsTagBean(KuaixunTagBean currentQuickNewsTagBean) {
        this.currentQuickNewsTagBean = currentQuickNewsTagBean;
    }

    /**
     * A shallow copy of the card (same class, same field values), for callers that change display
     * fields on a copy and keep the original.
     */
    @Override
    public Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Copies the shared fields of {@code src} into this card; the id is copied only when
     * {@code copyWithId} is set.
     */
    public void copyContent(Card src, boolean copyWithId) {
        if (src == null) {
            return;
        }
        if (copyWithId) {
            id = src.id;
            docid = src.docid;
        }
        cType = src.cType;
        cardSubType = src.cardSubType;
        displayType = src.displayType;
        mediaType = src.mediaType;
        title = src.title;
        title_sn = src.title_sn;
        url = src.url;
        image = src.image;
        imageShare = src.imageShare;
        date = src.date;
        source = src.source;
        tag_icon = src.tag_icon;
        nearbyReaders = src.nearbyReaders;
        tag = src.tag;
        impId = src.impId;
        pageId = src.pageId;
        log_meta = src.log_meta;
        transInfo = src.transInfo;
        displayScope = src.displayScope;
        display_flag = src.display_flag;
        cardPosition = src.cardPosition;
        channelId = src.channelId;
        channelFromId = src.channelFromId;
        groupId = src.groupId;
        groupFromId = src.groupFromId;
        mDisplayInfo = src.mDisplayInfo;
        commentCount = src.commentCount;
        likeCount = src.likeCount;
        up = src.up;
        down = src.down;
        isUp = src.isUp;
        isDown = src.isDown;
        isLike = src.isLike;
        isFavorite = src.isFavorite;
        favoriteId = src.favoriteId;
        isDisableThumbups = src.isDisableThumbups;
        newsFeedBackFobidden = src.newsFeedBackFobidden;
        showGifEmotion = src.showGifEmotion;
        is_enhance_comment = src.is_enhance_comment;
        dislikeReasons = src.dislikeReasons;
        dislikeReasonMap = src.dislikeReasonMap;
        videoUrl = src.videoUrl;
        videoType = src.videoType;
        videoUrls = src.videoUrls;
        playPosition = src.playPosition;
        hyperLinks = src.hyperLinks;
        label_text = src.label_text;
        label_icon = src.label_icon;
        boil_card_image = src.boil_card_image;
        sticky = src.sticky;
        disableShare = src.disableShare;
        cardLabel = src.cardLabel;
        authorDType = src.authorDType;
        b_political = src.b_political;
        isShowGirls = src.isShowGirls;
        jingpin = src.jingpin;
    }

    /** Same document with the same shown content (used by list diffing). */
    public boolean contentEquals(Card other) {
        if (other == null) {
            return false;
        }
        return TextUtils.equals(id, other.id) && TextUtils.equals(cType, other.cType)
                && TextUtils.equals(title, other.title) && TextUtils.equals(image, other.image)
                && displayType == other.displayType && commentCount == other.commentCount
                && up == other.up && down == other.down && isUp == other.isUp
                && isDown == other.isDown && likeCount == other.likeCount && isLike == other.isLike;
    }

    /**
     * The small tag shown beside a card's source ("card_label"): its text and colours.
     */
    public static class CardLabel implements Serializable {
        public static final long serialVersionUID = 1L;

        public String text;
        public String textColor;
        public String bgColor;
        public String borderColor;
        public boolean showBgColor;

        /** Null for a missing object or an empty text. */
        public static CardLabel fromJSON(JSONObject jo) {
            if (jo == null || TextUtils.isEmpty(jo.optString("text"))) {
                return null;
            }
            CardLabel label = new CardLabel();
            label.text = jo.optString("text");
            label.textColor = jo.optString("text_color");
            label.bgColor = jo.optString("bg_color");
            label.borderColor = jo.optString("border_color");
            label.showBgColor = jo.optBoolean("show_bg_color");
            return label;
        }
    }
}
