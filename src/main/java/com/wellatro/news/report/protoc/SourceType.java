/*
 * Defines int codes for where a news item came from, held on an annotation kept only in source, so
 * the annotation leaves nothing in class files while each constant is inlined where it is used.
 * Codes run from 0 to 35 with 31 unused, and declaration order does not follow numeric order, so
 * check existing values before adding one.
 */
package com.wellatro.news.report.protoc;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 来源分类
 */
@Retention(RetentionPolicy.SOURCE)
public @interface SourceType {
    // 未知
    int NEWS_SOURCE_UNKNOWN = 0;
    // 频道
    int NEWS_SOURCE_CHANNEL = 1;
    // 热门
    int NEWS_SOURCE_POPULAR = 2;
    // 频道内搜索
    int NEWS_SOURCE_CHANNEL_KEYWORD = 3;
    // 搜索
    int NEWS_SOURCE_KEYWORD = 4;
    // 热闻
    int NEWS_SOURCE_HOT = 5;
    // 话题
    int NEWS_SOURCE_TOPIC = 6;
    // 相关阅读
    int NEWS_SOURCE_RELATED_NEWS = 7;
    // 来源
    int NEWS_SOURCE_SOURCE = 8;
    // 保留
    int NEWS_SOURCE_RESERVED = 9;
    // 收藏
    int NEWS_SOURCE_FAVORITE = 10;
    // 推送
    int NEWS_SOURCE_PUSH = 11;
    // 浏览器
    int NEWS_SOURCE_BROWSER = 12;
    // 消息列表推荐文章
    int NEWS_SOURCE_NEWSLIST_REC = 13;
    // 推送消息列表
    int NEWS_SOURCE_PUSH_MSG_LIST = 14;
    // 历史阅读
    int NEWS_SOURCE_READING_HISTORY = 15;
    // 推送的文章列表
    int NEWS_SOURCE_PUSH_NEWS_LIST = 16;
    // 原文链接
    int NEWS_SOURCE_ORIGNAL_LINK = 17;
    // 段子
    int NEWS_SOURCE_JOKE = 18;
    // 发现
    int NEWS_SOURCE_EXPLORE = 19;
    // 桌面小部件
    int NEWS_SOURCE_WIDGET = 20;
    int NEWS_SOURCE_PICTURE = 21;
    // 音频
    int NEWS_SOURCE_AUDIO = 23;
    /**
     * Declared after 23, and 24 and 25 are likewise swapped; only the values matter here, not
     * their order.
     */
    int NEWS_SOURCE_GROUP = 22;
    // 圈子
    int NEWS_SOURCE_CIRCLE = 25;
    // 垂直频道
    int NEWS_SOURCE_VERTICAL = 24;
    // 推送推荐频道
    int NEWS_SOURCE_PUSH_RECOMMEND_CHANNEL = 26;

    int NEWS_SOURCE_DEEP_SHARE = 27;
    int NEWS_SOURCE_YIDIANHAO = 28;
    int NEWS_SOURCE_STOCK = 29;
    // 新的push 从MSGLIST 进入文章的
    int NEWS_SOURCE_NEWS_IN_PUSH_LIST = 30;
    // 点点号快视频
    int NEWS_SOURCE_YIDIANHAO_FEED = 32;

    int NEWS_SOURCE_UGC_LIST = 33;

    int NEWS_SOURCE_DEEPLINK = 34;

    /**
     * The highest code in use is 35, and 31, between 30 and 32, is still free.
     */
    int NEWS_SOURCE_FULL_SCREEN = 35;
}
