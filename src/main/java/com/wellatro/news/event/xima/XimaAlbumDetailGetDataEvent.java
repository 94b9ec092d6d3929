/*
 * Carries the details of one album as a serializable event object, built in two steps: a caller
 * fills a mutable Builder through chained setters, then build() hands that Builder to the event
 * constructor. The constructor copies every field across through the Builder's static getters.
 * Nothing is validated or defaulted on the way, so any field the caller never set arrives as null,
 * zero or false. Copying happens once, at construction, so later setter calls on the same Builder
 * do not change an event that is already built.
 */
package com.wellatro.news.event.xima;

import com.wellatro.news.event.IBaseEvent;

import java.io.Serializable;

public class XimaAlbumDetailGetDataEvent implements IBaseEvent, Serializable {

    public String albumId;
    public boolean isPaid;         // 是否是付费专辑
    public String title;           // 专辑名称
    public String coverImage;      // 专辑封面图
    public long subscribeCount;    // 订阅数
    public long playTimes;         // 播放次数
    public String summary;         // 专辑描述
    public int trackCount;         // 节目数量
    public String price;           // 价格
    public boolean isLike;         // 是否喜欢
    public String docId;
    /**
     * Filled from the Builder's isRemoved field; the two names differ, so keep them paired when
     * renaming either one.
     */
    public boolean removed;
    public int priceType;
    public boolean isBought;
    public String source;
    public boolean allowFavorite;


    /**
     * Reads each of the sixteen values off the Builder through its static getters, one assignment
     * per field. A field added to both classes also needs a line here, or the event keeps its
     * default value. A null builder fails on the first getter with a NullPointerException.
     */
    public XimaAlbumDetailGetDataEvent(Builder builder) {
        albumId = Builder.getAlbumId(builder);
        isPaid = Builder.isPaid(builder);
        title = Builder.getTitle(builder);
        coverImage = Builder.getCoverImage(builder);
        subscribeCount = Builder.getSubscribeCount(builder);
        playTimes = Builder.getPlayTimes(builder);
        summary = Builder.getSummary(builder);
        trackCount = Builder.getTrackCount(builder);
        price = Builder.getPrice(builder);
        isLike = Builder.isLike(builder);
        docId = Builder.getDocId(builder);
        removed = Builder.isRemoved(builder);
        priceType = Builder.getPriceType(builder);
        isBought = Builder.isBought(builder);
        source = Builder.getSource(builder);
        allowFavorite = Builder.isAllowFavorite(builder);

    }

    /**
     * Mutable holder for the values of one event; each setter stores its argument and returns
     * this, so calls chain, e.g. new Builder().setAlbumId(id).setTitle(t).build().
     */
    public static final class Builder {
        public String albumId;
        public boolean isPaid;
        public String title;
        public String coverImage;
        public long subscribeCount;
        public long playTimes;
        public String summary;
        public int trackCount;
        public String price;
        public boolean isLike;
        public String docId;
        public boolean isRemoved;
        public int priceType;
        public boolean isBought;
        public String source;
        public boolean allowFavorite;

        public Builder() {
        }

        public Builder setAlbumId(String albumId) {
            this.albumId = albumId;
            return this;
        }

        public Builder setCoverImage(String coverImage) {
            this.coverImage = coverImage;
            return this;
        }

        public Builder setLike(boolean like) {
            isLike = like;
            return this;
        }

        public Builder setBought(boolean bought) {
            isBought = bought;
            return this;
        }

        /**
         * Stores into isRemoved, which the event constructor copies into its own removed field.
         */
        public Builder setRemoved(boolean removed) {
            isRemoved = removed;
            return this;
        }

        public Builder setSummary(String summary) {
            this.summary = summary;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setSource(String source) {
            this.source = source;
            return this;
        }

        public Builder setPlayTimes(long playTimes) {
            this.playTimes = playTimes;
            return this;
        }

        public Builder setSubscribeCount(long subscribeCount) {
            this.subscribeCount = subscribeCount;
            return this;
        }

        public Builder setDocId(String docId) {
            this.docId = docId;
            return this;
        }

        public Builder setPrice(String price) {
            this.price = price;
            return this;
        }

        public Builder setPriceType(int priceTypeParam) {
            this.priceType = priceTypeParam;
            return this;
        }

        public Builder setTrackCount(int trackCount) {
            this.trackCount = trackCount;
            return this;
        }

        public Builder setAllowFavorite(boolean allowFavorite) {
            this.allowFavorite = allowFavorite;
            return this;
        }

        public Builder setPaid(boolean paid) {
            isPaid = paid;
            return this;
        }

        /**
         * Each call constructs a fresh event from the Builder's current values, so one Builder can
         * produce several separate events.
         */
        public XimaAlbumDetailGetDataEvent build() {
            return new XimaAlbumDetailGetDataEvent(this);
        }

        /**
         * Static accessors that take the Builder as an argument, each reading one field; in this
         * code the event constructor is their caller.
         */
        public static String getAlbumId(Builder builder) {
            return builder.albumId;
        }

        public static String getDocId(Builder builder) {
            return builder.docId;
        }


        public static boolean isPaid(Builder builder) {
            return builder.isPaid;
        }


        public static String getTitle(Builder builder) {
            return builder.title;
        }


        public static String getCoverImage(Builder builder) {
            return builder.coverImage;
        }


        public static long getSubscribeCount(Builder builder) {
            return builder.subscribeCount;
        }


        public static long getPlayTimes(Builder builder) {
            return builder.playTimes;
        }


        public static String getSummary(Builder builder) {
            return builder.summary;
        }


        public static int getTrackCount(Builder builder) {
            return builder.trackCount;
        }


        public static String getPrice(Builder builder) {
            return builder.price;
        }


        public static boolean isLike(Builder builder) {
            return builder.isLike;
        }

        public static boolean isRemoved(Builder builder) {
            return builder.isRemoved;
        }

        public static int getPriceType(Builder builder) {
            return builder.priceType;
        }

        public static boolean isBought(Builder builder) {
            return builder.isBought;
        }

        public static String getSource(Builder builder) {
            return builder.source;
        }

        public static boolean isAllowFavorite(Builder builder) {
            return builder.allowFavorite;
        }

    }
}
