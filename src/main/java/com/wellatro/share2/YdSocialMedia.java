package com.wellatro.share2;

public enum YdSocialMedia {
    /**
     * 新浪微博（Sina Weibo）
     */
    SINA_WEIBO,
    WEIXIN, // 微信，可以分享给朋友或朋友圈
    MAIL,   // 邮箱
    @Deprecated TENCENT_WEIBO, // 腾讯微博 (不再支持)
    SMS,    // 短信
    /**
     * BaseWXEntryActivity.onReq picks this for requests aimed at the WeChat timeline scene.
     */
    PENGYOUQUAN, // 微信朋友圈
    QQ,     // 手机QQ
    QZONE,  // QQ空间
    YOUDAO, // 有道云笔记
    COPY_TO_CLIPBOARD,
    SYS_SHARE, //系统分享
    XINMEITONG, //新美通
    DINGDING, //钉钉
    ;

}
