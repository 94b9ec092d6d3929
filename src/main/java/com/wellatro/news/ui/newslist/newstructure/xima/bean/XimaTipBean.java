/*
 * Base class for tip items: an image resource id and a message, both fixed at construction.
 * Extending AlbumBean lets a tip be passed wherever an AlbumBean is expected, for example
 * alongside album data in the same list.
 */
package com.wellatro.news.ui.newslist.newstructure.xima.bean;

import com.wellatro.apidatasource.api.xima.reponse.AlbumBean;

/**
 * 综合tip类
 */
public class XimaTipBean extends AlbumBean {

    public static final long serialVersionUID = -1807438077373771035L;
    public final int resId;
    public final String message;

    public XimaTipBean(int resId, String message) {
        this.resId = resId;
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    public int getResId() {
        return resId;
    }
}
