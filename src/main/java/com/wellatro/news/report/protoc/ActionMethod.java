/*
 * Holds the int action codes as fields of an annotation type. Its SOURCE retention means the
 * compiler drops the annotation itself, while the constants stay ordinary public static final
 * fields that callers read as ActionMethod.NAME. Each field is a compile-time constant, so its
 * value is copied into calling code when that code is compiled, and changing a value only takes
 * effect in callers that are rebuilt. The declarations are not in value order, and nothing here
 * stops two fields from sharing a value, so check a new code against the whole list.
 */
package com.wellatro.news.report.protoc;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 动作方法(Action Method)
 *
 * 事件点的作用: 事件点用来标识用户做过什么行为(或动作).
 */
@Retention(RetentionPolicy.SOURCE)
public @interface ActionMethod {

    //app基础行为
    int ACTION_UNKNOWN = 0;

    /**
     * 进入应用
     */
    int START_APP = 2;

    /**
     * 退出应用
     */
    int STOP_APP = 1;

    /**
     * 启动视频
     */
    int START_VIDEO = 201;

    /**
     * 停止视频
     */
    int STOP_VIDEO = 202;

    /**
     * 视频重新播放
     */
    int RESTART_VIDEO = 203;

    /**
     * 视频加载
     */
    int LOAD_VIDEO = 204;

    /**
     * 关闭视频
     */
    int CLOSE_VIDEO = 205;

    /**
     * 快进视频
     */
    int FORWARD_VIDEO = 206;

    /**
     * 点击了相关视频
     */
    int CLICK_RELATED_VIDEO = 207;

    /**
     * 全屏播放视频
     */
    int FULLSCREEN_VIDEO = 208;

    /**
     * 加载更多
     */
    int FETCH_MORE = 209;

    /**
     * 双击快进
     */
    int DOUBLE_FORWARD_VIDEO = 210;

    /**
     * 双击后退
     */
    int DOUBLE_ROLLBACK_VIDEO = 211;

    /**
     * 视频质量切换
     */
    int SWITCH_QUALITY_VIDEO = 212;

    /**
     * 开启或关闭Wifi自动播放功能
     */
    int SWITCH_WIFI_AUTO_PLAY = 213;

    /**
     * 双击点赞
     */
    int DOUBLE_TAP_LIKE = 214;

    /**
     * 点击播放
     */
    int TAP_PLAY = 215;

    /**
     * 点击暂停
     */
    int TAP_PAUSE = 216;

    /**
     * 向上切换
     */
    int SWITCH_UPWARD = 217;

    /**
     * 向下切换
     */
    int SWITCH_DOWNWARD = 218;

    /**
     * A_ViewDiversion and the next field continue the 2xx run after SWITCH_DOWNWARD (218) with 219
     * and 220. The run then goes on with 221 and 223, while 222 belongs to A_ExposeEmbeddedDoc,
     * declared far below, so a new code here must not take 222.
     */
    int A_ViewDiversion = 219;


    /**
     * Like every field in an interface, annotation types included, 220 is implicitly public,
     * static and final, even though no modifier is written.
     */
    int A_ClickDiversionLogo = 220;


    /**
     * 是否启用自动切换播放声音
     */

    int SWITCH_AUTO_PLAY_VOICE = 221;

    /**
     * 是否切换播放速率
     */
    int PLAY_SPEED = 223;

    /**
     * 108 follows numerically after EXIT_AUDIO (106) and AUDIO_PLAYING_TIME (107, declared near
     * the end), yet it is placed among the 2xx codes; where a field is declared has no effect on
     * its value.
     */
    int COMPLETE_ADUIO_TIME_CLOSE = 108;

    /**
     * 退出音频
     */
    int EXIT_AUDIO = 106;


    /**
     * 145 has no numeric neighbour in this interface, since nothing requires values to be
     * contiguous.
     */
    int SWITCH_LEFTWARD = 145;

    /**
     * 切换信息流
     */
    int SWITCH_FEED = 5000;

    /**
     * 发表帖子
     */
    int PUBLISH_POST = 40;

    /**
     * 启动音频
     */
    int START_AUDIO = 101;

    /**
     * 暂停音频
     */
    int PAUSE_AUDIO = 102;

    /**
     * 继续播放音频
     */
    int RESUME_AUDIO = 103;

    /**
     * 跳转到下一个音频
     */
    int NEXT_AUDIO = 104;

    /**
     * 跳转到前一个音频
     */
    int PREVIOUS_AUDIO = 105;

    /**
     * 31 is one of the codes from 20 to 39, where every value but 25 is taken; they are spread
     * over several places, so search the whole list before using a value below 40.
     */
    int COMPLETE_DOC = 31;

    /**
     * 打开一篇新闻
     */
    int OPEN_DOC_TIME = 41;

    /**
     * 创建用户
     */
    int CREATE_USER = 80;

    /**
     * 6007 is one of the ten codes 6000 through 6009, all of which are taken but declared in mixed
     * order: 6007, 6003, 6002, 6009 and 6008 here, 6005 and 6006 just below, and 6000, 6001 and
     * 6004 elsewhere. The next free value in this run is 6010.
     */
    int CHECK_ACTIVITY = 6007;

    int PASSWORD_ANALYSIS = 6003;

    int SWITCH_DOC = 6002;

    int BINDING_LOCATION = 6009;

    int CHECK_PASSWORD = 6008;

    /**
     * 91 lies in the 80 to 92 run, where every value is used: CREATE_USER (80) through
     * RESPONSE_TOKEN_API (92), declared out of order across this stretch.
     */
    int POST_TOKEN = 91;


    /**
     * 订阅专题
     */
    int SUBSCRIBE_THEME = 6005;


    /**
     * 取消订阅专题
     */
    int UNSUBSCRIBE_THEME = 6006;

    int STOP_USER = 82;

    int REPORT_STATUS = 88;

    /**
     * 绑定用户
     */
    int BIND_USER = 83;

    /**
     * 92 is the highest code of the 80 run; 93 is not used anywhere in the interface.
     */
    int RESPONSE_TOKEN_API = 92;

    int REQUEST_TOKEN = 89;


    /**
     * 90 sits between REQUEST_TOKEN (89) and POST_TOKEN (91), which are declared in a different
     * order above.
     */
    int RESPONSE_TOKEN = 90;

    /**
     * 登陆结果用户
     */
    int LOGIN_RESULT_USER = 86;

    /**
     * 完成登陆
     */
    int COMPLETE_LOGIN = 87;

    int UPDATE_USER = 85;

    /**
     * 解绑用户
     */
    int UNBIND_USER = 84;


    /**
     * 81 fills the slot between CREATE_USER (80) and STOP_USER (82). Because these are
     * compile-time constants, renaming a field breaks its callers at compile time, while changing
     * its value silently changes the number compiled into rebuilt callers.
     */
    int START_USER = 81;

    /**
     * 客户端进入栏目
     */
    int CLICK_CHANNEL = 300;

    /**
     * 查看推荐卡片
     */
    int VIEW_RECOMMEND_CARD = 2601;

    /**
     * 查看排行榜
     */
    int A_ViewBillboardList = 2603;

    /**
     * 点击卡片
     */
    int CLICK_CARD = 2502;

    /**
     * 曝光卡片
     */
    int VIEW_CARD = 2501;

    /**
     * 关闭插件
     */
    int CLOSE_PLUGIN = 2102;

    /**
     * 打开插件
     */
    int OPEN_PLUGIN = 2101;

    /**
     * 页面曝光
     */
    int EXPOSE_PAGE = 2301;

    /**
     * 点击UGC
     */
    int CLICK_UGC = 2701;

    /**
     * 2702 lies between CLICK_UGC (2701) and FOLLOW_ACTIVITY (2703) a few lines below, so 2701 to
     * 2703 form a contiguous run.
     */
    int CLICK_UGC_DOC_WIDGET = 2702;

    /**
     * 点击自媒体
     */
    int CLICK_PROFILEWEMEDIA = 6001;

    /**
     * 曝光自媒体
     */
    int EXPOSE_WEMEDIA = 2302;

    /**
     * 点击链接
     */
    int CLICK_URL = 701;

    int FOLLOW_ACTIVITY = 2703;

    /**
     * 1301 to 1304 are consecutive and declared in value order, ending with CLICK_WENDA_TITLE.
     */
    int CLICK_PAGE_VERTICAL = 1301;

    int CLICK_PAGE_NAVI_TAB_FIRST = 1302;
    int CLICK_PAGE_NAVI_TAB_SECOND = 1303;

    /**
     * 点击问答标题
     */
    int CLICK_WENDA_TITLE = 1304;

    /**
     * 926 is part of the 902 to 930 run, in which every value is taken; 21 of its 29 members are
     * declared in the name-sorted block at the end.
     */
    int CLICK_SINGLE_MESSAGES = 926;

    int CLICK_CLUSTER_MESSAGES = 924;

    /**
     * 查看单条消息
     */
    int VIEW_SINGLE_MESSAGES = 929;

    int SHARE_PROFILE = 928;

    /**
     * 进入集合消息列表页
     */
    int VIEW_CLUSTER_MESSAGES = 930;

    /**
     * 点击标签
     */
    int CLICK_TAG = 802;

    /**
     * 关闭应用
     */
    int CLOSE_APP = 1601;

    /**
     * 点击微视频标签
     */
    int CLICK_MICROVIDEO_TAG = 4000;

    /**
     * 完成主页设置
     */
    int COMPLETE_HOME_SETTING = 4003;

    /**
     * 点击微视频控件
     */
    int CLICK_MICROVIDEO_WIDGET = 4001;
    /**
     * 1804 is in the 1801 to 1808 run, which is fully used: API_REPORT, ACTION_NON_MAIN_THREAD,
     * INFO_ANTI_SPAM, this field, REPORT_LOG, TRACEROUTE_REPORT, VIEW_OPEN_APP_GUIDE and
     * CLICK_OPEN_APP.
     */
    int ACTIVE_BY_MIUI_PUSH = 1804;

    /**
     * 点击图片
     */
    int CLICK_PIC = 36;

    /**
     * 点击内部链接
     */
    int CLICK_INNER_URL = 38;

    /**
     * 打开应用
     */
    int OPEN_APP = 1602;

    /**
     * 点击登录卡片
     */
    int CLICK_LOGINCARD = 803;

    /**
     * 3301 to 3307 are consecutive and declared in value order, so the next code in this run would
     * be 3308, which is still free.
     */
    int A_REBOOT_REFRESH = 3301;

    int A_REBOOT_FOLLOW_FILTGROUP = 3302;

    int A_REBOOT_PULL_UP = 3303;
    int A_REBOOT_PULL_DOWN = 3304;
    int A_REBOOT_LEFT_SWITCH = 3305;
    int A_REBOOT_RIGHT_SWITCH = 3306;
    int A_Reboot_More_HotTags = 3307;

    /**
     * 栏目曝光
     */
    int EXPOSE_TAB = 805;

    /**
     * 查看内部链接
     */
    int VIEW_INNER_URL = 37;

    /**
     * 查询词汇
     */
    int QUERY_WORD = 51;

    /**
     * 6000 opens the 6000 to 6009 run noted at CHECK_ACTIVITY but is declared apart from the other
     * members.
     */
    int A_CompletePsychometrics = 6000;

    /**
     * 回复文章
     */
    int REPLY_DOC = 27;

    /**
     * 删除文章
     */
    int DELETE_DOC = 28;

    /**
     * 查看文章
     */
    int VIEW_DOC = 29;

    /**
     * 点击打赏
     */
    int CLICK_REWARD = 30;

    /**
     * 读完推送文章
     */
    int COMPLETE_PUSH_DOC = 32;

    /**
     * 分享文章
     */
    int SHARE_DOC = 20;

    /**
     * 收藏文章
     */
    int FAVORITE_DOC = 21;

    /**
     * 取消收藏文章
     */
    int FAVORITE_CANCEL_DOC = 22;

    /**
     * 对文章点赞
     */
    int THUMB_UP_DOC = 23;

    /**
     * 对文章踩
     */
    int THUMB_DOWN_DOC = 24;

    /**
     * 点击分组
     */
    int CLICK_GROUP = 1101;

    /**
     * 点击文章
     */
    int CLICK_DOC = 26;

    /**
     * 启动播放GIF
     */
    int START_GIF = 1000;


    /**
     * 44 sits between TEST_PAGE_OPEN_TIME (43) and LEFT_SLIDE (45), both declared further down;
     * every value from 40 to 45 is taken.
     */
    int RVIEW_DOC = 44;

    /**
     * 下滑关闭
     */
    int A_SlidedownClose = 3176;

    /**
     * 启动酷我音乐
     */
    int A_StartKuwomusic = 3177;

    /**
     * 关闭酷我音乐
     */
    int A_CloseKuwomusic = 3178;

    /**
     * 下载酷我音乐
     */
    int A_KuwomusicDownload = 3182;

    /**
     * 关闭新闻内容页
     */
    int A_CloseNewsContentUI = 3003;

    /**
     * 重新刷新页面
     */
    int A_Click_RefreshPage = 3180;

    /**
     * 滑动新闻
     */
    int A_SwipeNews = 3017;

    /**
     * 查看黄历页面
     */
    int A_View_PageWapYellowCalendar = 3181;

    /**
     * 首次下拉
     */
    int A_FirstPullAction = 3279;

    /**
     * 点击列表文章
     */
    int A_clickListDoc = 3004;

    /**
     * 抓取热门新闻列表
     */
    int A_FetchPopularNewsList = 3006;

    /**
     * WebView加载失败
     */
    int A_WebViewFailed = 3041;

    /**
     * 抓取评论
     */
    int A_fetchComments = 3007;

    /**
     * 刷新耗时
     */
    int A_RefreshDuration = 3287;

    /**
     * 导航频道页
     */
    int A_NaviChannelFragment = 3009;

    /**
     * 新用户兴趣页曝光
     */
    int A_ViewNewuserInterest = 3213;

    /**
     * 点击删除频道
     */
    int A_ClickDeleteChannel = 3157;

    /**
     * Web应用
     */
    int A_webApp = 3008;

    /**
     * The A_ codes from 3001 upward are scattered across the file. A repeated value would still
     * compile, and two fields with the same value could not be told apart by value, so search for
     * a number before reusing it.
     */
    int A_recommend_friend_agree = 3108;

    int A_pushDialogReadNewsShow = 3146;

    /**
     * 文章展示样式
     */
    int A_docDisplayStyle = 3002;

    /**
     * 关闭视频连播
     */
    int A_VideoPlayContinuouslyClose = 3260;

    /**
     * 点击广告
     */
    int A_ClickAds = 3205;
    /**
     * 落地页停留时长
     */
    int A_landingPageDuration = 3013;

    /**
     * 外部搜索链接
     */
    int A_externalSearchLink = 3031;

    /**
     * 抓取广告
     */
    int A_fetchContentAds = 3005;

    /**
     * 3036 falls between A_externalSearchClickDoc (3035) and A_recommend_friend_dialog_pop_up
     * (3037).
     */
    int A_pInfo = 3036;

    /**
     * 更新Web应用
     */
    int A_webAppUpdate = 3025;

    /**
     * notifyDataSetChanged 出错
     */
    int A_notifyDataSetChangedError = 3083;


    /**
     * 3028 sits between A_PushPassThrough (3027) and A_backCmtDetail (3029), both of which are in
     * the end block.
     */
    int A_receivePushList = 3028;

    /**
     * 图片列表页停留时长
     */
    int A_picListDuration = 3019;

    /**
     * 1808 closes the 1801 to 1808 run; 1809 is unused.
     */
    int CLICK_OPEN_APP = 1808;

    /**
     * 保存图片
     */
    int A_saveImage = 3021;

    /**
     * 3106 is flanked by A_playVideoWithoutWIFI (3105) and A_SetFontSize (3107), which are
     * declared in other places.
     */
    int A_BookChannelShareAgree = 3106;

    /**
     * 文集分享弹窗展示
     */
    int A_BookChannelShareDialogPopup = 3057;

    /**
     * 上报日志
     */
    int REPORT_LOG = 1805;

    /**
     * 查看打开应用引导
     */
    int VIEW_OPEN_APP_GUIDE = 1807;

    /**
     * 重新加载文章
     */
    int RELOAD_DOC = 33;

    /**
     * 更多相关音频
     */
    int A_moreRelatedAudio = 3033;


    /**
     * 页面宽度异常
     */
    int A_BadPageWidth = 3044;

    /**
     * 3053 follows A_appShortLaunch (3052) and precedes A_ClickDislikeInDoc (3054).
     */
    int A_profileV2History = 3053;

    /**
     * 推送弹窗取消
     */
    int A_pushDialogCancel = 3048;
    /**
     * 查看推送评论
     */
    int VIEW_PUSH_COMMENT = 908;

    int ACTION_NON_MAIN_THREAD = 1802;
    /**
     * 离线下载
     */
    int A_OfflineDownload = 3103;

    /**
     * 接受邀请
     */
    int A_Accept_Invitation = 3405;

    /**
     * 登录提示
     */
    int A_howLoginTips = 3045;
    /**
     * 评论点赞
     */
    int COMMENT_THUMB_UP = 1704;
    /**
     * 设置字号大小
     */
    int A_SetFontSize = 3107;
    /**
     * 打开其他应用
     */
    int OPEN_OTHER_APP = 601;
    /**
     * 点击开屏
     */
    int A_ClickSplashScreen = 3020;

    /**
     * 查看位置卡片
     */
    int A_ViewLocationCard = 3147;

    /**
     * 3122 lies between A_clickImage (3121) and A_SubscribePushChannel (3123).
     */
    int A_PushOpenAppNews = 3122;

    /**
     * 由推送专题打开
     */
    int A_OpenByPushTopic = 3124;
    /**
     * 由其他应用打开
     */
    int OPEN_BY_OTHER_APP = 604;

    /**
     * 分享图片
     */
    int A_shareImage = 3050;

    /**
     * 普通图片点击
     */
    int A_clickImage = 3121;

    /**
     * 选中文字
     */
    int SELECT_WORDS = 53;

    /**
     * 搜索无结果曝光
     */
    int A_ViewSearchNoresult = 3185;

    /**
     * 左滑
     */
    int LEFT_SLIDE = 45;

    /**
     * 点击活动
     */
    int A_clickActivity = 3074;


    /**
     * 点击论坛
     */
    int A_clickForum = 3090;

    /**
     * 从打开的其他应用返回
     */
    int BACKFROM_OPEN_OTHER_APP = 603;

    int NAVI_HOME_CLICK_REFRESH = 42;

    /**
     * 1909 belongs to the 1901 to 1910 run, which is fully used. 1901 to 1906 are declared under
     * the UI events comment, while 1907, 1908 and 1910 are declared elsewhere.
     */
    int RecChanGuideExplode = 1909;

    int TEST_PAGE_OPEN_TIME = 43;

    /**
     * QQ登录开始
     */
    int A_QQLoginStart = 3071;

    /**
     * 点击个人主页
     */
    int CLICK_PROFILE = 910;

    /**
     * 语音输入开始
     */
    int A_voiceInputStart = 3104;

    /**
     * 3407 is the highest code of the 3401 to 3407 run; the other members are declared in the end
     * block and near A_Accept_Invitation.
     */
    int A_subscribe_moring_paper = 3407;

    /**
     * 长按调整频道顺序
     */
    int A_chnEdtReorderLong = 3068;

    /**
     * 表情评论
     */
    int A_EmotionComment = 3264;

    /**
     * VIP 事件点
     */
    int S3RD_VIP_CLICK = 605;

    /**
     * 外部搜索词搜索结果点击
     */
    int A_externalSearchClickDoc = 3035;

    /**
     * 打开导航横幅
     */
    int A_openNaviBanner = 3091;

    /**
     * 删除评论
     */
    int A_DeleteComment = 3089;

    /**
     * 详情页回到顶部
     */
    int A_Click_BacktoTop = 3179;

    /**
     * 微信打赏成功
     */
    int A_RewardSuccessWechat = 3137;

    /**
     * 发送验证码
     */
    int A_sendVerifyCode = 3078;

    /**
     * 点击刷新文章
     */
    int A_ClickRefreshDoc = 3232;

    /**
     * 发送验证码结果
     */
    int A_sendVerifyCodeResult = 3079;

    /**
     * 获取验证码
     */
    int A_GetVerifyCode = 3153;

    /**
     * 验证码页返回
     */
    int A_GobackVerifyCode = 3154;

    /**
     * 应用角标
     */
    int APP_BADGE = 1908;

    /**
     * 预加载文章
     */
    int PRELOAD_DOC = 39;

    /**
     * 取消踩文章
     */
    int A_thumb_down_article_cancel = 3086;

    /**
     * 927 fills the value between CLICK_SINGLE_MESSAGES (926) and SHARE_PROFILE (928).
     */
    int THUMB_UP_COMMENT_CANCEL = 927;

    /**
     * 快手曝光
     */
    int A_ViewKuaishou = 3211;

    int RecChanGuideClick = 1910;

    int BackBubbleExplode = 1907;

    /**
     * 推荐本应用
     */
    int A_recommendOurApp = 3087;

    // UI 事件
    int CLICK_DIALOG = 1904;
    /**
     * This block holds 1901 to 1906, declared in the order 1904, 1901, 1905, 1906, 1903, 1902.
     */
    int POP_BUBBLES = 1901;
    int VIEW_DIALOG = 1905;

    int CLOSE_DIALOG = 1906;
    int ENTER_FEEDS = 1903;
    int CLICK_BEAUTY_DIALOG = 1902;
    // beauty channel interface
    int A_showBeautyDlg = 3042;
    /**
     * 307 follows REGROUP_CHANNEL (306). Every value from 300 to 307 is taken: CLICK_CHANNEL (300)
     * above, and 301 to 306 in the end block.
     */
    int SWITCH_CHANNEL = 307;
    int A_clickMessageItem = 3055;

    // search page
    int OPEN_SEARCH_PAGE = 1401;
    /**
     * 1401 to 1403 are consecutive and declared in value order.
     */
    int START_SCAN = 1402;
    int FINISH_SCAN = 1403;

    /**
     * 设备上的应用
     */
    int APPS_ON_DEVICE = 3;

    /**
     * From here to the end, the fields are sorted by name in character-code order, not by value.
     * Upper-case letters sort before '_', and '_' before lower case, so API_REPORT comes before
     * A_AppGroupAddChannel, and A_ViewYoukuAds comes before A_adSkipAd.
     */
    int API_REPORT = 1801;
    /**
     * 107 lies numerically between EXIT_AUDIO (106) and COMPLETE_ADUIO_TIME_CLOSE (108), both
     * declared near the top.
     */
    int AUDIO_PLAYING_TIME = 107;
    int A_AppGroupAddChannel = 3056;
    int A_CantLoadVideoLibs = 3126;
    int A_CheckLoginOPPO = 3276;
    int A_ChooseSkin = 3140;
    /**
     * 3282 belongs with A_View1905Ads (3281), A_ViewkeepAds (3283) and A_ClickkeepAds (3284), a
     * value run that sorting by name scatters through this block.
     */
    int A_Click1905Ads = 3282;
    int A_ClickAccountSetting = 3161;
    int A_ClickAddtag = 3220;
    int A_ClickCancleVideoAutoSwitch = 3224;
    /**
     * 3206 to 3208 count down as the names go up, because this block is ordered by name;
     * A_ViewCashNow (3210) appears further down.
     */
    int A_ClickCashAll = 3208;
    int A_ClickCashConfirm = 3207;
    int A_ClickCashNow = 3206;
    int A_ClickCashRecord = 3203;
    int A_ClickContinuePlay = 3222;
    int A_ClickCopyCode = 3195;
    int A_ClickDislikeInDoc = 3054;
    int A_ClickDonationBooks = 3269;
    int A_ClickEmbeddedDoc = 3142;
    int A_ClickFinishPlayShare = 3246;
    int A_ClickFloatingRedpacket = 3190;
    int A_ClickForceUpdateDialog = 3151;
    int A_ClickGiveupComment = 3236;
    int A_ClickHeroPortrait = 3241;
    int A_ClickHighlightedWord = 3277;
    int A_ClickIncomeRecord = 3204;
    int A_ClickKuaishouLogo = 3212;
    int A_ClickLocationCard = 3148;
    int A_ClickLuckActivity = 3189;
    int A_ClickMoreFriend = 3199;
    int A_ClickMyWallet = 3198;
    int A_ClickNoveladd = 3228;
    int A_ClickNovelcard = 3227;
    int A_ClickPaidaudioBuy = 3171;
    int A_ClickPaidaudioPay = 3173;
    int A_ClickPaidaudioTry = 3170;
    int A_ClickProfileMessageBubble = 3253;
    int A_ClickPushDialog = 3093;
    int A_ClickPushDoc = 3092;
    int A_ClickPushDocActivate = 3156;
    int A_ClickPushPermissionDialog = 3245;
    int A_ClickRankChoose = 3251;
    int A_ClickRealNameBind = 3230;
    int A_ClickRecommendPic = 3255;
    int A_ClickSign = 3197;
    int A_ClickSubmitInvitecode = 3192;
    int A_ClickTotalDuration = 3268;
    int A_ClickUnicomFlowPackage = 3165;
    int A_ClickYdWealthAgain = 3209;
    int A_ClickYoukuAds = 3187;
    int A_Click_Detail_Content = 3404;
    int A_Click_Share = 3402;
    int A_ClickkeepAds = 3284;
    int A_CloseEmbeddedDoc = 3143;
    int A_CloseInterestChoosePage = 3160;
    int A_CloseLoginCard = 3234;
    int A_CommentLoadExpose = 3271;
    int A_CompleteBind = 3162;
    int A_CompleteLocationChange = 3149;
    int A_CompleteRealNameBind = 3231;
    int A_CreateChannelgroup = 3225;
    int A_DisappearLoginCard = 3235;
    int A_DocFeedback = 3065;
    int A_EXPOSE_MICROVIDEO_GUIDE = 3273;
    int A_EnablePush = 3094;
    /**
     * 222 is declared here but fills the gap between SWITCH_AUTO_PLAY_VOICE (221) and PLAY_SPEED
     * (223) near the top.
     */
    int A_ExposeEmbeddedDoc = 222;
    int A_FavoriteShareDialogPopup = 3064;
    int A_GenderChoose = 3262;
    int A_GodComment = 3261;
    int A_Input_Invitation_Code = 3401;
    int A_MINI_PULL_UP_SUCCESS = 3266;
    /**
     * 5001 follows SWITCH_FEED (5000), the only other code in the 5000s.
     */
    int A_MapLoadExpose = 5001;
    int A_MediaList = 3243;
    int A_NextStepClick = 3272;
    /**
     * 2001 and 2002 are consecutive; the nearest other values are OPEN_PLUGIN (2101) and
     * CLOSE_PLUGIN (2102).
     */
    int A_ONLINE_CLICKCARD = 2001;
    int A_ONLINE_CLOSEWEBVIEW = 2002;
    int A_OpenByBrowser = 3125;
    int A_PICTURE_LOADING = 3280;
    int A_PICTURE_LOADING_FAILURE = 3288;
    int A_PauseEmbeddedDoc = 3144;
    int A_PushPassThrough = 3027;
    int A_RadioForward = 3131;
    int A_RadioPlayerExpose = 3274;
    int A_Remind_Friends = 3403;
    int A_RewardAnonymous = 3130;
    int A_RewardFailedAlipay = 3129;
    int A_RewardFailedWechat = 3128;
    int A_RewardSuccessAlipay = 3138;
    int A_SWITCH_CARD = 3270;
    int A_SubscribePushChannel = 3123;
    int A_SuccessDownloadForceUpdateDialog = 3152;
    int A_TVLiveClick = 3256;
    int A_ThumbUpCommentShareDialogPopup = 3077;
    int A_TvLoading = 3285;
    int A_UsersDefriend = 3265;
    int A_VideoPlayContinuouslyPopup = 3259;
    int A_View1905Ads = 3281;
    int A_ViewAddtag = 3219;
    int A_ViewCancleVideoAutoSwitch = 3223;
    int A_ViewCashNow = 3210;
    int A_ViewFinishPlayShare = 3247;
    int A_ViewForceUpdateDialog = 3150;
    int A_ViewGameChannelAddTest = 3249;
    int A_ViewGlory = 3248;
    int A_ViewGloryblank = 3238;
    int A_ViewHighlightedWord = 3163;
    int A_ViewLoginCard = 3233;
    int A_ViewLuckActivity = 3188;
    int A_ViewMobileProtection = 3221;
    int A_ViewMyWallet = 3202;
    int A_ViewNonsupportIcloudVideo = 3286;
    int A_ViewNovelcard = 3226;
    int A_ViewPageMyTheme = 3218;
    int A_ViewPageThemeContent = 3216;
    int A_ViewPageThemeList = 3214;
    int A_ViewPageThemeReply = 3217;
    int A_ViewPaidaudio = 3172;
    int A_ViewPicVerifyCode = 3155;
    int A_ViewProfileMessageBubble = 3252;
    int A_ViewPublishJokes = 3169;
    int A_ViewPublishTheme = 3215;
    int A_ViewPushPermissionDialog = 3244;
    int A_ViewRankChoose = 3250;
    int A_ViewReadingDayHomepage = 3267;
    int A_ViewRealNameBind = 3229;
    int A_ViewRecommendCard = 3254;
    int A_ViewRecommendmediaCard = 3278;
    int A_ViewSelectLocalchannel = 3166;
    int A_ViewUnicomFlowPackage = 3164;
    int A_ViewYdWealthInduce = 3191;
    int A_ViewYdWealthLogin = 3193;
    int A_ViewYdWealthMyinvite = 3196;
    int A_ViewYdWealthNewuser = 3200;
    int A_ViewYdWealthNewuserSuc = 3201;
    int A_ViewYdWealthShare = 3194;
    /**
     * 2602 sits between VIEW_RECOMMEND_CARD (2601) and A_ViewBillboardList (2603), unlike the 3xxx
     * A_View codes around it.
     */
    int A_ViewYidianhaoFeed = 2602;
    int A_ViewYidianhaoList = 3242;
    int A_ViewYoukuAds = 3186;
    int A_View_Inappropriate_Picture = 3406;
    int A_ViewkeepAds = 3283;
    int A_WelcomePageClick = 3159;
    int A_WelcomePageView = 3158;
    int A_WriteRewardAmount = 3127;
    int A_adSkipAd = 3015;
    int A_appShortLaunch = 3052;
    int A_backCmtDetail = 3029;
    int A_baikeAttached = 3026;
    int A_bindLocation = 3011;
    int A_channel_edit_click = 3097;
    int A_chnEditAdd = 3051;
    int A_chnEdtReorderBtn = 3046;
    int A_cleanSearchHistory = 3049;
    int A_clickAllDetail = 3183;
    int A_clickBaike = 3061;
    int A_clickCollapse = 3184;
    int A_clickCustomedPushdoc = 3145;
    int A_clickDocRecChn = 3102;
    int A_clickOnMiniPlayer = 3039;
    int A_clickStockIndex = 3088;
    int A_clickmanegment = 3275;
    int A_createAppGroupShortCut = 3120;
    int A_disableVideoAutoSwitch = 3136;
    int A_docRelateChannel = 3034;
    int A_enableVideoAutoSwitch = 3135;
    int A_enterPage = 3001;
    int A_externalSearchAttached = 3098;
    int A_externalSearchToWeb = 3085;
    int A_favorite_edit = 3076;
    int A_favorite_sync = 3043;
    int A_heroEditAdd = 3239;
    int A_heroEditSub = 3240;
    int A_jokeComment = 3058;
    int A_jokeShare = 3060;
    int A_jokeThumbUp = 3073;
    int A_listVoteResult = 3062;
    int A_listVoteYes = 3072;
    int A_locationSwitchDialog = 3101;
    int A_locationSwitchNo = 3084;
    int A_locationSwitchYes = 3082;
    int A_navi_appgroup_slide = 3110;
    int A_navi_appstore_click = 3109;
    int A_newFeedback = 3067;
    int A_nightModeSwitch = 3063;
    int A_openByPush = 3018;
    int A_open_url = 3070;
    int A_picDetailDuration = 3023;
    int A_picListViewCount = 3024;
    int A_playAudioWithoutWIFI = 3081;
    int A_playVideoWithoutWIFI = 3105;
    int A_prefetch_cache = 3100;
    int A_profileLogin = 3059;
    int A_profileV2Favorite = 3040;
    int A_profileV2Message = 3047;
    int A_profileV2Push = 3066;
    int A_profileWemedia = 3263;
    int A_pushDialogReadNews = 3095;
    int A_qaCardItem = 3038;
    int A_reading_history_clear_all_records = 3069;
    int A_readoriginaldoc = 3139;
    int A_recommend_friend_dialog_pop_up = 3037;
    int A_reportAdExposalFailed = 3016;
    int A_resetCitySuccess = 3075;
    int A_shareFail = 3141;
    int A_showCard = 3014;
    int A_showRelatedVideosFullScreen = 3134;
    int A_showStockIdxCard = 3032;
    int A_splashImageDownload = 3022;
    int A_splashReportView = 3010;
    int A_splashScreenEvent = 3012;
    int A_switchToBeautyChannel = 3030;
    int A_thumb_up_article_cancel = 3080;
    int A_topic_news = 3099;
    int A_videoAutoSwitchCountdown = 3132;
    int A_videoAutoSwitchCountdownCancel = 3133;
    /**
     * 602 is in the 601 to 605 run: OPEN_OTHER_APP, this field, BACKFROM_OPEN_OTHER_APP,
     * OPEN_BY_OTHER_APP and S3RD_VIP_CLICK.
     */
    int BACKFROM_OTHER_APP = 602;
    int BROWSER_CHANNEL = 305;
    int CANCEL_FOLLOW_FRIENDS = 923;
    int CHANNEL_TIME = 4002;
    int CLICK_CHANNELGROUP = 1107;
    int CLICK_FANSLIST = 920;
    int CLICK_FAVORITE_TAG = 2203;
    int CLICK_FOLLOWLIST = 921;
    int CLICK_FRIENDSLIST = 919;
    /**
     * 501 is the only code between 500 and 599.
     */
    int CLICK_H5PAGE = 501;
    int CLICK_MY_FRIENDS = 918;
    int CLICK_NOTIFICATION_DOC = 3168;
    int CLICK_PROFILEGUEST = 913;
    int CLICK_PROFILE_ICON = 925;
    /**
     * 1701 to 1705 are all taken; COMMENT_THUMB_UP (1704) is declared outside this block.
     */
    int CLICK_RELATED_DOC = 1701;
    int CLICK_SRC_IMAGE = 1705;
    int CLICK_THEME_TAG = 2402;
    int CLICK_THEME_TITLE = 2401;
    /**
     * 801 begins the 801 to 805 run: CLICK_WIDGET, CLICK_TAG, CLICK_LOGINCARD, TAB_TIME and
     * EXPOSE_TAB.
     */
    int CLICK_WIDGET = 801;
    int CLICK_WORD = 52;
    int CLOSE_GROUP = 1105;
    int COMMENT_TIME = 922;
    int COPY_COMMENT = 905;
    int CREATE_CHANNEL = 301;
    int CREATE_FAVORITE_TAG = 2201;
    int CREATE_GROUP = 1100;
    int DELETE_CHANNEL = 304;
    int DELETE_COMMENT = 907;
    int DELETE_FAVORITE_TAG = 2202;
    int DELETE_GROUP = 1103;
    int DELETE_PROFILE_DETAIL = 915;
    int DELETE_PUSH_DOC = 3175;
    /**
     * 1852 is one of 1850 to 1853; the others are FIRST_SIGN_IN, SIGN_IN_SEVEN and SIGN_DRAW,
     * further down.
     */
    int DRAW_PRIZE = 1852;
    int EDIT_PROFILE = 916;
    int ENTER_PROFILE_DETAIL = 914;
    /**
     * 3721 to 3725 make up the ERR_ run; sorted by name, they read 3723, 3722, 3724, 3721, 3725.
     */
    int ERR_BottomTabLoading = 3723;
    int ERR_ChannelListLoading = 3722;
    int ERR_ContentLoading = 3724;
    int ERR_LoginAsGuest = 3721;
    int ERR_VideoPlay = 3725;
    int EXPAND_REPLY = 911;
    int FEEDBACK_PUSH_DOC = 3174;
    int FETCH_COMMENT = 909;
    int FIRST_SIGN_IN = 1850;
    int FOLLOW_FRIENDS = 917;
    int GENERATE_DEEPLINK_URL = 1703;
    int INFO_ANTI_SPAM = 1803;
    int OPEN_DOWNLOAD_PAGE = 1702;
    /**
     * 1501 is the only code in the 1500s.
     */
    int PAGE_TIME = 1501;
    int PRESTRAIN_DOC = 34;
    int PREVIEW_GROUP = 1106;
    int QUERY_CHANNEL = 302;
    int READ_COMMENT = 904;
    int REGROUP_CHANNEL = 306;
    int REPLY_COMMENT = 903;
    int REPLY_DIRECT_COMMENT = 912;
    /**
     * 1450 stands alone between the 1401 to 1403 run and 1501.
     */
    int SAVE_ADJUSTMENT = 1450;
    int SHARE_CHANNEL = 303;
    int SHARE_COMMENT = 906;
    int SHARE_GROUP = 1104;
    int SHARE_PICTURE = 6004;
    /**
     * 702 pairs with CLICK_URL (701).
     */
    int SHARE_URL = 702;
    int SIGN_DRAW = 1853;
    int SIGN_IN_SEVEN = 1851;
    /**
     * 4050 and 4051 form a pair apart from the other 40xx codes, which are 4000 to 4003.
     */
    int START_UGC_MUSIC = 4050;
    int SWITCH_OUTSIDE_DIALOG = 3237;
    int SWITCH_STAY_NOTIFICATION_BAR = 3167;
    int TAB_TIME = 804;
    int THUMB_UP_COMMENT = 902;
    int TRACEROUTE_REPORT = 1806;
    int UGC_MUSIC_PLAYING_TIME = 4051;
    /**
     * 1102 is part of the 1100 to 1107 run, which is fully used and split between the top of the
     * file and this block.
     */
    int UPDATE_GROUP = 1102;
    int VIEW_PIC = 35;
    /**
     * 3257 and 3258 continue after A_TVLiveClick (3256) and precede A_VideoPlayContinuouslyPopup
     * (3259). They sort last because the lower-case 'i' follows 'I' in VIEW_PIC.
     */
    int VideoDownloadGuideShow = 3257;
    int VideoMoveOn = 3258;
}
