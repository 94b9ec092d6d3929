/*
 * Models a ranking response as three nested levels: a request id with a list of Result groups,
 * each group holding a key, a kind and a list of RankList entries, and each entry holding flat
 * fields. Every level is a public-field bean with matching getters and setters, so filling a field
 * directly or through its setter has the same effect. No method checks, converts or copies
 * anything; setters store the reference or number they are given. All three classes implement
 * Serializable and carry @Keep, so the whole tree can be written by Java serialization and
 * survives code shrinking.
 */
package com.wellatro.apidatasource.api.xima.reponse;

import android.support.annotation.Keep;

import java.io.Serializable;
import java.util.List;

import unnamed.BaseBean;

/**
 * 排行
 */
@Keep
public class XimaRankData extends BaseBean implements Serializable {
    public String request_id;
    /**
     * Null until set, and a set list is held by reference, so later changes to the caller's list
     * show through getResult().
     */
    public List<Result> result;

    public String getRequest_id() {
        return request_id;
    }

    public List<Result> getResult() {
        return result;
    }

    public void setRequest_id(String request_id) {
        this.request_id = request_id;
    }

    public void setResult(List<Result> result) {
        this.result = result;
    }



    /**
     * Static nested, so it can be constructed without an XimaRankData instance, and it must
     * implement Serializable itself because serializing the outer list reaches every element.
     */
    @Keep
    public static class Result implements Serializable{
        public String key;
        public String kind;
        /**
         * Like the outer result list, this is null until set, so callers iterating it must check
         * for null first.
         */
        public List<RankList> rankList;

        public String getKey() {
            return key;
        }

        public String getKind() {
            return kind;
        }

        public List<RankList> getRankList() {
            return rankList;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public void setKind(String kind) {
            this.kind = kind;
        }

        public void setRankList(List<RankList> rankList) {
            this.rankList = rankList;
        }

        /**
         * Each RankList is a flat record with no nested objects; its kind field is separate from
         * the enclosing Result's kind, and nothing here keeps the two in agreement.
         */
        @Keep
        public static class RankList implements Serializable{
            public String cover_url;
            public String kind;
            public String name;
            public String rank_content_type;
            /**
             * The int fields are primitives, so an entry whose value was never set reads 0 rather
             * than null, and a missing value cannot be told apart from a real 0.
             */
            public int rank_first_item_id;
            public String rank_first_item_title;
            public int rank_item_num;
            public String rank_key;
            public int rank_list_id;
            public int rank_order_num;
            public int rank_period;
            public String rank_period_type;
            public String rank_sub_title;
            public String rank_title;
            public int rank_type;

            public String getCover_url() {
                return cover_url;
            }

            public String getKind() {
                return kind;
            }

            public String getName() {
                return name;
            }

            public String getRank_content_type() {
                return rank_content_type;
            }

            public int getRank_first_item_id() {
                return rank_first_item_id;
            }

            public String getRank_first_item_title() {
                return rank_first_item_title;
            }

            public int getRank_item_num() {
                return rank_item_num;
            }

            public String getRank_key() {
                return rank_key;
            }

            public int getRank_list_id() {
                return rank_list_id;
            }

            public int getRank_order_num() {
                return rank_order_num;
            }

            public int getRank_period() {
                return rank_period;
            }

            public String getRank_period_type() {
                return rank_period_type;
            }

            public String getRank_sub_title() {
                return rank_sub_title;
            }

            public String getRank_title() {
                return rank_title;
            }

            public int getRank_type() {
                return rank_type;
            }

            public void setCover_url(String cover_url) {
                this.cover_url = cover_url;
            }

            public void setKind(String kind) {
                this.kind = kind;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setRank_content_type(String rank_content_type) {
                this.rank_content_type = rank_content_type;
            }

            public void setRank_first_item_id(int rank_first_item_id) {
                this.rank_first_item_id = rank_first_item_id;
            }

            public void setRank_first_item_title(String rank_first_item_title) {
                this.rank_first_item_title = rank_first_item_title;
            }

            public void setRank_item_num(int rank_item_num) {
                this.rank_item_num = rank_item_num;
            }

            public void setRank_key(String rank_key) {
                this.rank_key = rank_key;
            }

            public void setRank_list_id(int rank_list_id) {
                this.rank_list_id = rank_list_id;
            }

            public void setRank_order_num(int rank_order_num) {
                this.rank_order_num = rank_order_num;
            }

            public void setRank_period(int rank_period) {
                this.rank_period = rank_period;
            }

            public void setRank_period_type(String rank_period_type) {
                this.rank_period_type = rank_period_type;
            }

            public void setRank_sub_title(String rank_sub_title) {
                this.rank_sub_title = rank_sub_title;
            }

            public void setRank_title(String rank_title) {
                this.rank_title = rank_title;
            }

            /**
             * Setters accept any int, negative or zero included, and any String, null included.
             */
            public void setRank_type(int rank_type) {
                this.rank_type = rank_type;
            }
        }
    }
}
