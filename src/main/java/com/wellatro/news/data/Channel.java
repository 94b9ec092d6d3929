package com.wellatro.news.data;

import android.text.TextUtils;

import com.wellatro.news.data.card.Card;

import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A news channel (a feed the user can subscribe to): a normal/keyword channel, a we-media
 * account ("media"), a theme, a stock, a city or a special client channel. It keeps the channel's
 * ids and look, its subscribe/share switches ({@link #disableSubscribe}: bit 1 blocks
 * subscribing, bit 2 blocks sharing), and the cards last loaded for it ({@link #newsList}).
 */
public class Channel implements Serializable {
    public static final long serialVersionUID = 1L;

    /** Special channel ids of the client-side feeds. */
    public static final String POPULAR_CHANNEL_ID = "-999";
    public static final String HOT_CHANNEL_ID = "-998";
    public static final String YIDIANHAO_CHANNEL_ID = "-994";
    public static final String YIDIANHAO_FROM_ID = "u25582";

    public String id;
    public String fromId;
    public String name;
    public String type;
    public String image;
    public String url;
    public String apiUrl;
    public String summary;
    public String category;
    public String contentType;
    public String authentication;
    public String bookedInfo;
    public String annotation;
    public String tag;
    public String emoji;
    public String color;
    public long heatRate;
    public String groupId;
    public String shareId;
    public String adImage;
    public String adShareLogo;
    public boolean adNoTag;
    public String log_meta;
    public String impid;
    public String sugType;
    public String redpoint;
    public String wemediaHeaderBgImg;
    public String wemediaHeaderBgColor;
    public int wemediaVPlus;
    public String action;
    public transient JSONObject actionParams;

    // switches
    public int disableSubscribe;
    public boolean unshareFlag;
    public boolean unSubscribable;
    public int mIsBookable;
    public int backFlag;
    public int homeFlag;
    public int startUPChannel;
    public int bookPosition;
    public int order;
    public int ref_count;
    public boolean canBeMovedAndDeleted = true;

    // user state
    public boolean bSelected;
    public boolean isBlocked;
    public boolean dataChanged;

    // stock channels
    public String stockCode;
    public String stockMarket;
    public String stockType;
    public boolean isStockIndex;
    public double stockRate;
    public double stockRatio;
    public double stockValue;
    public double stockMarketValue;
    public boolean isStockHalt;

    /** The cards last loaded for this channel. */
    public ArrayList<Card> newsList = new ArrayList<>();

    public Channel() {
    }

    public Channel(String fromId, String name, String type, String image) {
        this.fromId = fromId;
        this.name = name;
        this.type = type;
        this.image = image;
    }

    /**
     * Reads a channel object of the server (channel lists, "wemedia_info", theme channel info).
     * Null for null input.
     */
    public static Channel fromJSON(JSONObject jo) {
        if (jo == null) {
            return null;
        }
        Channel c = new Channel();
        c.id = jo.optString("channel_id", jo.optString("id"));
        c.fromId = jo.optString("fromId", jo.optString("from_id"));
        c.name = jo.optString("name");
        c.type = jo.optString("type");
        c.image = jo.optString("image");
        c.url = jo.optString("url");
        c.apiUrl = jo.optString("api_url");
        c.summary = jo.optString("summary");
        c.category = jo.optString("category");
        c.authentication = jo.optString("authentication");
        c.bookedInfo = jo.optString("bookedinfo");
        c.annotation = jo.optString("annotation", null);
        c.tag = jo.optString("tag");
        c.emoji = jo.optString("emoji");
        c.color = jo.optString("color");
        c.heatRate = jo.optLong("heat_rate");
        c.groupId = jo.optString("group_id");
        c.shareId = jo.optString("share_id");
        c.adImage = jo.optString("ad_image");
        c.adShareLogo = jo.optString("ad_share_logo");
        c.adNoTag = jo.optBoolean("ad_no_tag");
        c.log_meta = jo.optString("meta");
        c.impid = jo.optString("impid");
        c.sugType = jo.optString("sug_type");
        c.redpoint = jo.optString("redpoint");
        c.wemediaHeaderBgImg = jo.optString("wemedia_header_bg_img");
        c.wemediaHeaderBgColor = jo.optString("wemedia_header_bg_color");
        c.wemediaVPlus = jo.optInt("plus_v");
        c.action = jo.optString("action");
        c.actionParams = jo.optJSONObject("actionParams");
        c.disableSubscribe = jo.optInt("disable_op");
        c.unshareFlag = jo.optBoolean("unshare_flag");
        c.unSubscribable = jo.optBoolean("unsubscribable");
        c.mIsBookable = jo.optInt("bookable", 1);
        c.backFlag = jo.optInt("back_flag");
        c.homeFlag = jo.optInt("home_flag");
        c.startUPChannel = jo.optInt("startup_channel");
        c.contentType = jo.optString("content_type");
        c.stockCode = jo.optString("stock_code");
        c.stockMarket = jo.optString("stock_market");
        c.stockType = jo.optString("stock_type");
        c.isStockIndex = "index".equalsIgnoreCase(c.stockType);
        return c;
    }

    /** A channel the app can open: it has an id or a fromId, and a name. */
    public static boolean isChannelValid(Channel c) {
        return c != null && (!TextUtils.isEmpty(c.id) || !TextUtils.isEmpty(c.fromId))
                && !TextUtils.isEmpty(c.name);
    }

    public static boolean canSubscribe(int disableOp) {
        return (disableOp & 1) == 0;
    }

    public static boolean canShare(int disableOp) {
        return (disableOp & 2) == 0;
    }

    public boolean canSubscribe() {
        return canSubscribe(disableSubscribe) && !unSubscribable;
    }

    public void setCanSubscribe() {
        disableSubscribe &= ~1;
        unSubscribable = false;
    }

    public boolean canShare() {
        return canShare(disableSubscribe) && !unshareFlag;
    }

    /** Shareable and with something to share (a share id or a url). */
    public boolean canBeShared() {
        return canShare() && (!TextUtils.isEmpty(shareId) || !TextUtils.isEmpty(url) || !TextUtils.isEmpty(id));
    }

    public boolean canBeMoved() {
        return canBeMovedAndDeleted;
    }

    public boolean canBeDeleted() {
        return canBeMovedAndDeleted;
    }

    /** Pins the channel: it can be neither moved nor deleted in the channel editor. */
    public void setCanBeMovedAndDeleted() {
        canBeMovedAndDeleted = false;
    }

    /** Marks the cards as changed, so the channel cache writes them. */
    public void setUpdated() {
        dataChanged = true;
    }

    /** Channels shown above the normal ones (popular/hot feeds) are not a default channel. */
    public boolean isSuperDisplayed() {
        return isPopularChannel(this) || isHotChannel(this);
    }

    /** The channel type the news-list API takes. */
    public String getAPIType() {
        return TextUtils.isEmpty(type) ? "channel" : type;
    }

    /** Client-made ("fake") channels send their tag as channel_fake. */
    public String getChannelFake() {
        return "fake".equals(tag) ? tag : "";
    }

    /** A copy without the loaded cards. */
    public Channel cloneWithoutNewsList() {
        Channel c = new Channel();
        c.id = id;
        c.fromId = fromId;
        c.name = name;
        c.type = type;
        c.image = image;
        c.url = url;
        c.apiUrl = apiUrl;
        c.summary = summary;
        c.category = category;
        c.contentType = contentType;
        c.authentication = authentication;
        c.bookedInfo = bookedInfo;
        c.annotation = annotation;
        c.tag = tag;
        c.emoji = emoji;
        c.color = color;
        c.heatRate = heatRate;
        c.groupId = groupId;
        c.shareId = shareId;
        c.adImage = adImage;
        c.adShareLogo = adShareLogo;
        c.adNoTag = adNoTag;
        c.log_meta = log_meta;
        c.impid = impid;
        c.sugType = sugType;
        c.redpoint = redpoint;
        c.wemediaHeaderBgImg = wemediaHeaderBgImg;
        c.wemediaHeaderBgColor = wemediaHeaderBgColor;
        c.wemediaVPlus = wemediaVPlus;
        c.action = action;
        c.actionParams = actionParams;
        c.disableSubscribe = disableSubscribe;
        c.unshareFlag = unshareFlag;
        c.unSubscribable = unSubscribable;
        c.mIsBookable = mIsBookable;
        c.backFlag = backFlag;
        c.homeFlag = homeFlag;
        c.startUPChannel = startUPChannel;
        c.bookPosition = bookPosition;
        c.order = order;
        c.ref_count = ref_count;
        c.canBeMovedAndDeleted = canBeMovedAndDeleted;
        c.bSelected = bSelected;
        c.isBlocked = isBlocked;
        c.stockCode = stockCode;
        c.stockMarket = stockMarket;
        c.stockType = stockType;
        c.isStockIndex = isStockIndex;
        c.stockRate = stockRate;
        c.stockRatio = stockRatio;
        c.stockValue = stockValue;
        c.stockMarketValue = stockMarketValue;
        c.isStockHalt = isStockHalt;
        return c;
    }

    private static boolean typeIs(Channel c, String t) {
        return c != null && t.equalsIgnoreCase(c.type);
    }

    /** A we-media account ("media"; fromIds start with "m"). */
    public static boolean isWeMediaChannel(Channel c) {
        return typeIs(c, "media") || (c != null && c.fromId != null && c.fromId.startsWith("m")
                && TextUtils.isEmpty(c.type));
    }

    /** A theme's sub-channel ("theme"). */
    public static boolean isThemeSubChannel(Channel c) {
        return typeIs(c, "theme");
    }

    public static boolean isFMChannel(Channel c) {
        return typeIs(c, "fm");
    }

    public static boolean isStockChannel(Channel c) {
        return typeIs(c, "stock") || (c != null && !TextUtils.isEmpty(c.stockCode));
    }

    /** The user's own stock list channel. */
    public static boolean isOptionalStockChannel(Channel c) {
        return typeIs(c, "optional_stock");
    }

    public static boolean isLocalChannel(Channel c) {
        return typeIs(c, "local");
    }

    public static boolean isPopularChannel(Channel c) {
        return c != null && POPULAR_CHANNEL_ID.equals(c.id);
    }

    public static boolean isHotChannel(Channel c) {
        return c != null && HOT_CHANNEL_ID.equals(c.id);
    }

    /** The hot list ("rebang") channel. */
    public static boolean isReBang(Channel c) {
        return typeIs(c, "hotlist");
    }

    /** The recommend channel shown as the group's first tab. */
    public static boolean isRecommendChannel(Channel c) {
        return typeIs(c, "recommend") || (c != null && "-1".equals(c.id));
    }

    public static boolean isKuaiShouVideoChannel(Channel c) {
        return typeIs(c, "kuaishou");
    }

    /** The special channel that lists the user's interest folder. */
    public static boolean isInterestFolder(Channel c) {
        return typeIs(c, "special") && c.id != null && c.id.startsWith("interest");
    }

    /** The special channel of the we-media ("yidianhao") feed: id -994, fromId u25582. */
    public static boolean isYidianhaoChannel(Channel c) {
        return c != null && (isYidianhaoChannel(c.id) || YIDIANHAO_FROM_ID.equals(c.fromId));
    }

    public static boolean isYidianhaoChannel(String channelId) {
        return YIDIANHAO_CHANNEL_ID.equals(channelId) || YIDIANHAO_FROM_ID.equals(channelId);
    }

    /** Builds a channel from the parts a subscribe response gives. */
    public static class Builder {
        private final Channel channel = new Channel();

        public Builder id(String id) {
            channel.id = id;
            return this;
        }

        public Builder fromId(String fromId) {
            channel.fromId = fromId;
            return this;
        }

        public Builder name(String name) {
            channel.name = name;
            return this;
        }

        public Builder type(String type) {
            channel.type = type;
            return this;
        }

        public Builder groupId(String groupId) {
            channel.groupId = groupId;
            return this;
        }

        public Channel build() {
            return channel.cloneWithoutNewsList();
        }
    }
}
