/*
 * Carries the list of tag beans for the quick-news tag navigation bar, marked with cType
 * "quick_news_navigation".
 */
package com.wellatro.news.ui.newslist.data;

import com.wellatro.news.data.card.Card;

import java.util.List;

/**
 * 快闻-标签导航card
 */
public class QuickNewsTagCard extends Card {
    public static final long serialVersionUID = 2L;

    public String mTitle;//大标题
    public List<KuaixunTagBean> contentList;//标签导航 数据列表

    public QuickNewsTagCard(List<KuaixunTagBean> contentList) {
        this.contentList = contentList;
        cType = "quick_news_navigation";
    }

    @Override
    public String getUniqueIdentify() {
        return "quick_news_101";
    }
}
