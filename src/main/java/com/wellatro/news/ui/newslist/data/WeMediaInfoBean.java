/*
 * Plain serializable holder for the fields of a wemedia_info object, filled by
 * VideoLiveCard.parseWeMiaInfo through the setters below. Numeric fields read there with optInt
 * become 0 when their key is missing, and text fields become empty strings. getChannel turns the
 * identifying subset into a new Channel.
 */
package com.wellatro.news.ui.newslist.data;

import com.wellatro.news.data.Channel;

import java.io.Serializable;

public class WeMediaInfoBean  implements Serializable {

    public String image;//头像地址
    public String name;//名称
    /**
     * Read from channel_id and becomes Channel.id in getChannel.
     */
    public String channel_id;
    public String summary;//描述
    public String media_domain;//分类
    /**
     * Read from source_type; not passed on by getChannel.
     */
    public int source_type;
    public int plus_v;//Plus_V等级
    public int postcount;//发稿量
    public String authentication;//认证
    public int sunnyplan_mark;//阳光计划标记
    public String sunnyplan_snnum;//阳光计划编号
    public int copy_right_mark;//签约作者标记
    public String sunnyplan_certlevel;//阳光计划等级
    public int is_changfeng;
    public int account_click;

    /**
     * userid and rank come from optInt and so default to 0.
     */
    public int userid;
    public int rank;
    /**
     * Read from the key fromId, and becomes Channel.fromId in getChannel;
     * WeMediaCard.isSameChannel compares channels by that field.
     */
    public String fromId;
    /**
     * Read from type and copied to Channel.type in getChannel.
     */
    public String type;

    public int getAccount_click() {
        return account_click;
    }

    public void setAccount_click(int account_click) {
        this.account_click = account_click;
    }

    public String getAuthentication() {
        return authentication;
    }

    public void setAuthentication(String authentication) {
        this.authentication = authentication;
    }

    public String getChannelId() {
        return channel_id;
    }

    public void setChannelId(String channel_id) {
        this.channel_id = channel_id;
    }

    public int getCopy_right_mark() {
        return copy_right_mark;
    }

    public void setCopy_right_mark(int copy_right_mark) {
        this.copy_right_mark = copy_right_mark;
    }

    public String getFromId() {
        return fromId;
    }

    public void setFromId(String fromId) {
        this.fromId = fromId;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public int getIs_changfeng() {
        return is_changfeng;
    }

    public void setIs_changfeng(int is_changfeng) {
        this.is_changfeng = is_changfeng;
    }

    public String getMediaDomain() {
        return media_domain;
    }

    public void setMediaDomain(String media_domain) {
        this.media_domain = media_domain;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * plus_v is also passed to Channel.wemediaVPlus by getChannel.
     */
    public int getPlusV() {
        return plus_v;
    }

    public void setPlusV(int plus_v) {
        this.plus_v = plus_v;
    }

    public int getPostcount() {
        return postcount;
    }

    public void setPostcount(int postcount) {
        this.postcount = postcount;
    }

    public int getRank() {
        return rank;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public int getSourceType() {
        return source_type;
    }

    public void setSourceType(int source_type) {
        this.source_type = source_type;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getSunnyplan_certlevel() {
        return sunnyplan_certlevel;
    }

    public void setSunnyplan_certlevel(String sunnyplan_certlevel) {
        this.sunnyplan_certlevel = sunnyplan_certlevel;
    }

    public int getSunnyplan_mark() {
        return sunnyplan_mark;
    }

    public void setSunnyplan_mark(int sunnyplan_mark) {
        this.sunnyplan_mark = sunnyplan_mark;
    }

    public String getSunnyplan_snnum() {
        return sunnyplan_snnum;
    }

    public void setSunnyplan_snnum(String sunnyplan_snnum) {
        this.sunnyplan_snnum = sunnyplan_snnum;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getUserid() {
        return userid;
    }

    public void setUserid(int userid) {
        this.userid = userid;
    }


    public Channel getChannel(){
        // A fresh Channel on each call, so edits to it don't change this bean. Only id, fromId,
        // name, image, summary, type and the plus-v level are set, and other Channel fields keep
        // whatever defaults Channel gives them.
        Channel chanel = new Channel();
        chanel.id = channel_id;
        chanel.fromId = fromId;
        chanel.name = name;
        chanel.image = image;
        chanel.summary = summary;
        chanel.type = type;
        chanel.wemediaVPlus = plus_v;

        return chanel;
    }

}
