package com.wellatro.ad.thirdad;

import android.text.TextUtils;

import com.wellatro.ad.data.AdvertisementCard;

import java.io.Serializable;

/**
 * Data that a third-party ad (one whose "adsfrom" names another ad platform) needs for its click
 * and tracking urls: where and how it was clicked (ClickData), filled into the platform's url
 * macros (ThirdAdTracker, ClickMacroReplacer). getAdType tells the platforms apart.
 */
public class ThirdAdData implements Serializable {
    public static final long serialVersionUID = 1L;

    /** Own ad server (no third party). */
    public static final int TYPE_NONE = 0;
    /** Tencent (GDT) ads: click position, size and video play data macros. */
    public static final int TYPE_TENCENT = 1;
    public static final int TYPE_BAIDU = 2;
    /** Zhongshi ads: click offset and press time macros. */
    public static final int TYPE_ZHONGSHI = 3;

    public ClickData clickData;

    /** The ad platform of card, from its "adsfrom": one of the TYPE_ constants. */
    public static int getAdType(AdvertisementCard card) {
        if (card == null || TextUtils.isEmpty(card.getAdsFrom())) {
            return TYPE_NONE;
        }
        String from = card.getAdsFrom().toLowerCase();
        if (from.equals("tencent") || from.equals("gdt")) {
            return TYPE_TENCENT;
        }
        if (from.equals("baidu")) {
            return TYPE_BAIDU;
        }
        if (from.equals("zhongshi")) {
            return TYPE_ZHONGSHI;
        }
        return TYPE_NONE;
    }

    public static boolean isThirdAd(AdvertisementCard card) {
        return getAdType(card) != TYPE_NONE;
    }

    public static boolean isTencentAd(AdvertisementCard card) {
        return getAdType(card) == TYPE_TENCENT;
    }

    public static boolean isBaiDuAd(AdvertisementCard card) {
        return getAdType(card) == TYPE_BAIDU;
    }

    public static boolean isZhongshiAd(AdvertisementCard card) {
        return getAdType(card) == TYPE_ZHONGSHI;
    }

    /** Ads of the app's own platform ("lingxi"). */
    public static boolean isLingXiAd(AdvertisementCard card) {
        return card != null && "lingxi".equals(card.getAdsFrom());
    }

    public ClickData getClickData() {
        return clickData;
    }

    public void setClickData(ClickData clickData) {
        this.clickData = clickData;
    }

    /** Where and how an ad was clicked, in view pixels and milliseconds. */
    public static class ClickData implements Serializable {
        public static final long serialVersionUID = 1L;

        public int downX;
        public int downY;
        public int upX;
        public int upY;
        public int width;
        public int height;
        public int offsetX;
        public int offsetY;
        public long startTime;
        public long endTime;
        public String clickType;

        public int getDownX() {
            return downX;
        }

        public ClickData setDownX(int downX) {
            this.downX = downX;
            return this;
        }

        public int getDownY() {
            return downY;
        }

        public ClickData setDownY(int downY) {
            this.downY = downY;
            return this;
        }

        public int getUpX() {
            return upX;
        }

        public ClickData setUpX(int upX) {
            this.upX = upX;
            return this;
        }

        public int getUpY() {
            return upY;
        }

        public ClickData setUpY(int upY) {
            this.upY = upY;
            return this;
        }

        public int getWidth() {
            return width;
        }

        public ClickData setWidth(int width) {
            this.width = width;
            return this;
        }

        public int getHeight() {
            return height;
        }

        public ClickData setHeight(int height) {
            this.height = height;
            return this;
        }

        public int getOffsetX() {
            return offsetX;
        }

        public ClickData setOffsetX(int offsetX) {
            this.offsetX = offsetX;
            return this;
        }

        public int getOffsetY() {
            return offsetY;
        }

        public ClickData setOffsetY(int offsetY) {
            this.offsetY = offsetY;
            return this;
        }

        public long getStartTime() {
            return startTime;
        }

        public ClickData setStartTime(long startTime) {
            this.startTime = startTime;
            return this;
        }

        public long getEndTime() {
            return endTime;
        }

        public ClickData setEndTime(long endTime) {
            this.endTime = endTime;
            return this;
        }

        public String getClickType() {
            return clickType;
        }

        public ClickData setClickType(String clickType) {
            this.clickType = clickType;
            return this;
        }
    }
}
