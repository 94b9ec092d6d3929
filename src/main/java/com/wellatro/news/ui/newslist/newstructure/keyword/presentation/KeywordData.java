/*
 * Immutable, serializable description of one keyword channel page: group, channel, keyword and
 * source fields, set through a builder. The constructor copies each value from the Builder through
 * its static getters, so later builder changes do not affect an object already built.
 * getUniqueIdentify joins five of these fields into the key that BaseKeywordChannelPresenter uses
 * as its channel key.
 */
package com.wellatro.news.ui.newslist.newstructure.keyword.presentation;

import java.io.Serializable;

import unnamed.Identifiable;

public class KeywordData implements Serializable, Identifiable {

    /**
     * Fixed version id that Java serialization checks when it reads an instance back.
     */
    public static final long serialVersionUID = 997823458811301096L;

    public static final String KEYWORD_DATA = "keyword_data";

    public final String groupId;
    public final String groupFromId;

    public final String channelId;
    public final String keyword;

    public final String keywordId;
    public final String keywordType;
    public final String cType;
    public final String actionSource;

    /**
     * Defaults to 0 when the builder never sets it; the String fields default to null.
     */
    public final int sourceType;




    public KeywordData(Builder builder) {
        groupId = Builder.getGroupId(builder);
        groupFromId = Builder.getGroupFromId(builder);
        channelId = Builder.getChannelId(builder);
        keyword = Builder.getKeyword(builder);
        keywordId = Builder.getKeywordId(builder);
        keywordType = Builder.getKeywordType(builder);
        cType = Builder.getCType(builder);
        actionSource = Builder.getActionSource(builder);
        sourceType = Builder.getSourceType(builder);

    }

    public static Builder newBuilder() {
        return new Builder();
    }

    @Override
    public String getUniqueIdentify() {
        // Joins the fields with no separator, and Java writes a null field as the text null. For
        // example, groupId g1, groupFromId f2, channelId c3, keyword news and keywordId k5 give
        // g1f2c3newsk5.
        return groupId + groupFromId + channelId + keyword + keywordId;
    }

    /**
     * Each setter returns this, so calls can be chained before build.
     */
    public static final class Builder {

        public String groupId;
        public String groupFromId;

        public String channelId;
        public String keyword;

        public String keywordId;
        public String keywordType;
        public String cType;
        public String actionSource;
        public int sourceType;



        public Builder() {
        }

        /**
         * Static accessors that the KeywordData constructor uses to read the builder's fields.
         */
        public static String getGroupId(Builder builder) {
            return builder.groupId;
        }

        public static String getGroupFromId(Builder builder) {
            return builder.groupFromId;
        }

        public static String getChannelId(Builder builder) {
            return builder.channelId;
        }

        public static String getKeyword(Builder builder) {
            return builder.keyword;
        }

        public static String getKeywordId(Builder builder) {
            return builder.keywordId;
        }

        public static String getKeywordType(Builder builder) {
            return builder.keywordType;
        }

        public static String getCType(Builder builder) {
            return builder.cType;
        }

        public static String getActionSource(Builder builder) {
            return builder.actionSource;
        }

        public static int getSourceType(Builder builder) {
            return builder.sourceType;
        }




        public Builder setActionSource(String actionSource) {
            this.actionSource = actionSource;
            return this;
        }

        public Builder setCType(String cType) {
            this.cType = cType;
            return this;
        }

        public Builder setChannelId(String channelId) {
            this.channelId = channelId;
            return this;
        }

        public Builder setGroupFromId(String groupFromId) {
            this.groupFromId = groupFromId;
            return this;
        }

        public Builder setGroupId(String groupId) {
            this.groupId = groupId;
            return this;
        }

        public Builder setKeyword(String keyword) {
            this.keyword = keyword;
            return this;
        }

        public Builder setKeywordType(String keywordType) {
            this.keywordType = keywordType;
            return this;
        }

        public Builder setSourceType(int sourceType) {
            this.sourceType = sourceType;
            return this;
        }

        /**
         * Each call makes a new KeywordData from the builder's current values, so one builder can
         * produce several objects.
         */
        public KeywordData build() {
            return new KeywordData(this);
        }
    }

}
