/*
 * Holds one page of an album list response: a request id plus a Result with the albums and paging
 * counters. It only stores and returns values.
 */
package com.wellatro.apidatasource.api.xima.reponse;

import android.support.annotation.Keep;

import java.io.Serializable;
import java.util.List;

import unnamed.BaseBean;

/**
 * Keep stops shrinkers from renaming these fields; everything except the unshown BaseBean parent
 * is Serializable.
 */
@Keep
public class XimaAlbumListBean extends BaseBean implements Serializable {


    public String request_id;
    /**
     * Null until assigned, so callers must check it before reading albums or page numbers.
     */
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

    @Keep
    public static class Result implements Serializable {
        /**
         * The albums on this page; the reference is stored and returned without copying.
         */
        public List<AlbumBean> albums;
        public int category_id;
        /**
         * current_page, total_count and total_page are stored as given; nothing here checks that
         * they agree.
         */
        public int current_page;
        public int total_count;
        public int total_page;
        public String tag_name;

        public List<AlbumBean> getAlbums() {
            return albums;
        }

        public int getCategory_id() {
            return category_id;
        }

        public int getCurrent_page() {
            return current_page;
        }

        public String getTag_name(){
            return tag_name;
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

        public void setCategory_id(int category_id) {
            this.category_id = category_id;
        }

        public void setCurrent_page(int current_page) {
            this.current_page = current_page;
        }

        public void setTag_name(String tag_name){
            this.tag_name = tag_name;
        }

        public void setTotal_count(int total_count) {
            this.total_count = total_count;
        }

        public void setTotal_page(int total_page) {
            this.total_page = total_page;
        }
    }
}
