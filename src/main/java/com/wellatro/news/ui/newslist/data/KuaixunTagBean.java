/*
 * Plain serializable holder for one tag entry: source ids, a name, a tag type, a kv value for the
 * detail-page request and a selected flag. It does no parsing or checking; values come only
 * through the public fields or the setters, which store their argument as given.
 */
package com.wellatro.news.ui.newslist.data;

import java.io.Serializable;

/**
 * 信标
 */
public class KuaixunTagBean implements Serializable {

    /**
     * fromid
     */
    public String fromid;
    /**
     * from
     */
    public String from;
    /**
     * 详情页接口的kv
     */
    public String kv;
    /**
     * 名称
     */
    public String name;
    /**
     * 标签类型
     */
    public String tag;
    /**
     * 是否选中
     */
    public boolean currentTag;


    public String getFromid() {
        return fromid;
    }

    public void setFromid(String fromid) {
        this.fromid = fromid;
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public String getKv() {
        return kv;
    }

    public void setKv(String kv) {
        this.kv = kv;
    }


    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }


    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }


    public boolean isCurrentTag() {
        return currentTag;
    }

    public void setCurrentTag(boolean currentTag) {
        this.currentTag = currentTag;
    }

}
