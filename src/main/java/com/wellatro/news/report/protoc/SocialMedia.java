package com.wellatro.news.report.protoc;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 分享渠道，微信好友=1，QQ=2，QQ空间=3，微博=4，邮件=5，QQ微博=6，米聊=7，手机短信=8
 */
@Retention(RetentionPolicy.SOURCE)
public @interface SocialMedia {
    /**
     * Zero is the unknown value. The header list starts at 1 and stops at 8, so codes from 9 up
     * are listed only in the body below.
     */
    int SOCIAL_UNKNOWN = 0;
    // 微信好友
    int WEIXIN_FRIENDS = 1;
    // QQ
    int QQ = 2;
    // QQ空间
    int QQ_SPACE = 3;
    // 微博
    int WEIBO = 4;
    // 邮件
    int EMAIL = 5;
    // QQ微博
    int QQ_WEIBO = 6;
    // 米聊
    int MI_LIAO = 7;
    // 短信
    int SMS = 8;
    // 微信朋友圈
    int WEIXIN_MOMENTS = 9;
    // 渠道内文章页分享
    int FEEDS = 11;
    // 营销推广中心
    int MARKET_PROMOTION = 12;
    // 公众号页面
    int CHANNEL_CO = 13;
    // webapp
    int WEBAPP = 14;
    int SEARCH = 15;
    // other third party app
    int THIRD_PARTY = 16;
    int OTHER = 17;
    // 复制链接
    int COPY_URL = 18;
    int EVERNOTE = 19;
    // 合作分享
    int CO_SHARE = 22;
    // 短信推送
    int SMS_PUSH = 21;

    /**
     * These continue after CO_SHARE (22), which is declared before SMS_PUSH (21). Numbers 10 and
     * 20 are not used here.
     */
    int WEB_HOME_PAGE = 23;
    int NEW_MEDIA = 24;
    int DINGDING = 25;

    // 段内容feeds
    int FEEDS2B = 26;

    // 临时分享id 保存本地图片
    int SAVE_LOCAL = 27;
}
