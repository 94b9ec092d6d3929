/*
 * Models a paged album-list response: a request id plus one Result carrying the page position,
 * totals and the AlbumBean list for that page, all read and written through plain accessors with
 * no checks.
 */
package com.wellatro.apidatasource.api.xima.reponse;

import android.support.annotation.Keep;

import java.io.Serializable;
import java.util.List;

import unnamed.BaseBean;

/**
 * 专辑列表
 */
@Keep
public class XimaRankListBean extends BaseBean implements Serializable {
    public String request_id;
    public Result result;

    public String getRequest_id() {
        return request_id;
    }

    public Result getResult() {
        return result;
    }

    public void setRequest_id(String request_id) {
        this.request_id = request_id;
    }

    public void setResult(Result result) {
        this.result = result;
    }

    /**
     * The three page counters are primitive ints and default to 0, so an unset result reads as
     * page 0 of 0 with 0 items; albums stays null until set. Nothing ties total_page, total_count
     * and the list size together.
     */
    @Keep
    public static class Result implements Serializable {
        public int current_page;
        public int total_count;
        public int total_page;
        public List<AlbumBean> albums;

        public List<AlbumBean> getAlbums() {
            return albums;
        }

        public int getCurrent_page() {
            return current_page;
        }

        public int getTotal_count() {
            return total_count;
        }

        public int getTotal_page() {
            return total_page;
        }

        public void setAlbums(List<AlbumBean> albums) {
            this.albums = albums;
        }

        public void setCurrent_page(int current_page) {
            this.current_page = current_page;
        }

        public void setTotal_count(int total_count) {
            this.total_count = total_count;
        }

        public void setTotal_page(int total_page) {
            this.total_page = total_page;
        }
    }
}
