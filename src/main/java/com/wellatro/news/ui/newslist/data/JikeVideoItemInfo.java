/*
 * Holds one video of a Jike card, filled from one "video_sizes" entry by JikeCard.parseVideoUrls.
 */
package com.wellatro.news.ui.newslist.data;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 即刻视频 图片信息
 */
public class JikeVideoItemInfo implements Serializable {

    public String url;
    public int size = 0;

    public List<String> cover_images;
    public List<String> image_ids;

    public void setUrl(String value) {
        url = value;
    }

    public void setSize(int value) {
        size = value;
    }

    public void setCover_images(List<String> array) {
        cover_images = array;
    }

    public void setImage_ids(List<String> array) {
        image_ids = array;
    }

    public String getUrl() {
        return url;
    }

    public int getSize() {
        return size;
    }

    public List<String> getCover_images() {
        return cover_images;
    }

    public List<String> getImage_ids() {
        // Returns a new empty list when unset, so callers can iterate without a null check, but
        // anything added to that list is not stored. getCover_images has no such default and can
        // return null.
        if (null == image_ids) {
            return new ArrayList<String>();
        }
        return image_ids;
    }

}
