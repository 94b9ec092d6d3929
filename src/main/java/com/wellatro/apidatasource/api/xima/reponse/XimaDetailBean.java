/*
 * Carries a detail response as a request id plus one AlbumBean; the album accessors read and write
 * the field named result, and @Keep keeps the class from being stripped or renamed by code
 * shrinking.
 */
package com.wellatro.apidatasource.api.xima.reponse;

import android.support.annotation.Keep;

import java.io.Serializable;

import unnamed.BaseBean;

/**
 * 专辑、节目详情
 */

@Keep
public class XimaDetailBean extends BaseBean implements Serializable{
    public String request_id;
    public AlbumBean result;

    public AlbumBean getAlbumBean() {
        return result;
    }

    public String getRequest_id() {
        return request_id;
    }

    public void setAlbumBean(AlbumBean result) {
        this.result = result;
    }

    public void setRequest_id(String request_id) {
        this.request_id = request_id;
    }
}
