package com.wellatro.news.ui.content;

import com.wellatro.news.ui.newslist.data.JikeVideoItemInfo;

import java.io.Serializable;

/**
 * One page of the full-screen preview of a post's media: a picture (imageUrl) or a video
 * (jikeVideoItemInfo, imageUrl then empty). Serializable so the list can go into a Bundle.
 */
public class PreviewData implements Serializable {
    public String imageUrl;
    public JikeVideoItemInfo jikeVideoItemInfo;

    public PreviewData(String imageUrl, JikeVideoItemInfo jikeVideoItemInfo) {
        this.imageUrl = imageUrl;
        this.jikeVideoItemInfo = jikeVideoItemInfo;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public JikeVideoItemInfo getJikeVideoItemInfo() {
        return jikeVideoItemInfo;
    }
}
