package com.wellatro.news.report.protoc;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 页面名时需要在最后加上该注解，方便其它人查看所有页面名称和值。
 */
@Retention(RetentionPolicy.SOURCE)
public @interface Page {
    // 未知
    int pageUnknown = 0;
    // 网页频道
    int uiWebViewChannel = 15;

    // 微博编辑器页面
    int PageWeiboEdit = 1;
    // 设置
    int PageSettings = 2;
    // 注册页
    int PageRegister = 3;
    // 阅读历史
    int PageReadingHistory = 4;
    // 推送列表
    int PagePushList = 5;
    // 引导页
    int PageUserGuide = 6;
    // 登录
    int PageLogin = 7;
    // 活动
    int PageActivityView = 8;
    // 意见反馈
    int PageFeedback = 9;
    // 收藏
    int PageFavorite = 10;
    // 应用推荐
    int PageAppRecommend = 11;
    // 关于
    int PageAbout = 12;
    // 缓存
    int PageOfflineDownload = 14;
    // 搜媒体
    int PageSearchChn = 13;
    // 发现页中搜索媒体
    int PageSearchChnForGroup = 16;
    // 首页
    int NavibarHomeActivity = 17;
    // 创建圈子
    int PageCreateGroup = 18;
    // 频道新闻列表
    int PageChnNewsList = 19;
    // 欢迎页
    int PageWelcome = 20;
    // 引导页
    int PageGuideSlideView = 21;
    // 正常的登录
    int PageNormalLogin = 22;
    // 网络访问异常页
    int PageNetworkWarning = 23;
    // 创建快捷方式
    int PageCreateShortCut = 24;
    // 评论登录
    int PageCommentLogin = 25;
    // 网页
    int PageWebView = 27;
    //字号选项
    int PageFontOptionDialog = 29;
    // 文章反馈
    int PageDocFeedback = 30;
    //反馈的负反馈选项
    int PageDocDislikeOption = 31;
    // 评论发布页
    int PageAddComment = 32;
    //评论详情页
    int PageCommentDetailActivity = 33;
    //新闻页
    int PageNewsActivity = 34;
    // 个人资料
    int PageProfile = 35;
    // 分类导航
    int PageNaviCategory = 36;
    //分类频道管理
    int PageCategoryChannelList = 37;
    //内容列表
    int PageContentList = 38;
    //本地化频道排序编辑页
    int PageGroupChannelListEdit = 39;
    //文章预定分组右侧的频道页
    int BookedChannelContent = 40;
    // 迷你播放
    int PageMiniAudioPlayer = 41;
    // 编辑应用分组
    int PageEditAppGroup = 42;
    // 个人中心页
    int NaviProfileActivity = 43;
    // 引导页
    int PageSlideView = 44;
    // 登录
    int PageLoginSelectFragment = 45;
    // 视频播放页
    int PageVideoPlay = 46;
    //分类导航
    int NaviCategoryActivity = 47;
    //内容列表
    int ContentListActivity = 48;
    //分组类别/本地化频道管理
    int GroupChannelListEditActivity = 49;
    //应用管理
    int APPManageActivity = 52;
    //阅读文章列表Fragment页面
    int PageYdWenViewFragment = 53;
    //消息
    int MessageTab = 54;
    //通知
    int NoticeTab = 55;
    //功能
    int PageFunction = 56;
    //应用列表
    int PageAppListActivity = 57;
    // 圈子内发现
    int PageExploreInGroup = 58;
    // 评论
    int PageComment = 59;
    // 奖牌榜
    int PageOlympicMedal = 60;
    //中国代表团
    int PageOlympicChina = 61;
    //推荐页面
    int PageGroupRecommend = 62;
    // 小米登录
    int PageXiaomiLogin = 63;
    //点点号列表
    int PageListYidianhao = 64;
    //全频道
    int NaviChannelActivity = 65;
    //App管理页面
    int PageAppManage = 66;
    // App页面
    int PageAppView = 67;
    //阅读报告
    int PageReadingReport = 68;
    //视频专题
    int PageVideoTopic = 69;
    //订阅号列表
    int PageSubscribe = 70;
    // 反馈消息
    int PageFeedbackMessage = 71;
    //兴趣选择
    int PageInterestChoose = 72;
    //公众号申请
    int PageWemediaApply = 73;
    //公众号说明
    int PageWemediaNormalDetail1 = 74;
    //邀请
    int PageWemediaInvite = 75;
    // 公众号正常内容页
    int PageWemediaNormalDetail2 = 76;
    // 自媒体正常内容页-分享后
    int PageWemediaNormalDetail3 = 77;
    //自媒体的Profile
    int PageWemediaProfile = 78;
    // 截图分享页面
    int PAGE_SCREENSHOT = 79;
    // 标签管理页面
    int PageFavoriteTagManage = 80;
    // 收藏词搜索页面
    int PageFavoriteSearch = 81;
    // 推送预览页面
    int PAGE_PUSH_PREVIEW = 82;
    // topic 页面
    int PageTopic = 83;
    // 公众号分类选择页面
    int PageWemediaChooseClass = 84;
    // 公众号引导页面
    int PageWemediaGuidance = 85;
    // 公众号推荐页面
    int NavibarWemedia = 86;
    // 沉浸式视频页面
    int PageVideoImmersed = 87;
    //点点号 feed 页面
    int PageYidianhaoFeed = 88;
    //段子发布页面
    int PagePublishJokes = 89;
    //段子管理页面
    int PageManageJokes = 90;
    //内容源股票管理
    int PageManageStocks = 91;
    // 电子书详情
    int PageNovelDetails = 92;
    //我的书架
    int PageBookshelf = 93;
    //联通领取流量页面
    int PageUnicomFlowPackage = 94;
    //本地化频道
    int PageSelectLocalchannel = 95;
    //榜单列表
    int PageYidianhaoFeedBillboardList = 96;
    // 榜单详情
    int PageYidianhaoFeedBillboardDetail = 97;
    //付费音频专辑页面
    int PagePaidauidoAlbum = 98;
    //付费音频收银台页面
    int PagePaidauidoCashier = 99;
    // 个人主页（主态）
    int PageProfileHost = 100;
    // 个人主页（客态）
    int PageProfileGuest = 101;
    // 个人详情页
    int PageProfileDetail = 102;
    //历史上的今天
    int PageWapHistoryTest = 103;
    //黄历
    int PageWapYellowCalendar = 104;
    //我的钱包
    int PageMyWallet = 105;
    //易度财富号拉新
    int PageWellatroWealthInduce = 106;
    // 易度财富号登录
    int PageWellatroWealthLogin = 107;
    //易度财富号分享
    int PageWellatroWealthShare = 108;
    //易度财富号我的邀请
    int PageWellatroWealthMyinvite = 109;
    //频道列表
    int PageChannelList = 110;
    //手机号登录
    int PageLoginPhonenumber = 111;
    //话题模板列表
    int PageThemeList = 112;
    //话题模板发布
    int PagePublishTheme = 113;
    //话题模板联动内容发布页
    int PageThemeContent = 114;
    //话题模板引导回复页
    int PageThemeReply = 115;
    //我的话题圈子
    int PageMyTheme = 116;
    //意见反馈列表
    int PageFeedbackRecord = 117;
    //更多新闻标签管理页面
    int PageNewsTagManage = 118;
    //粉丝列表
    int PageFanslist = 119;
    //好友列表
    int PageFriendsList = 120;
    //朋友圈
    int PageFriendsMoments = 121;
    //创建话题圈子
    int PageChannelgroupCreate = 122;
    //话题圈子
    int PageChannelgroup = 123;
    //话题圈子资料编辑
    int PageChannelgroupEdit = 124;
    //话题圈子-荣耀榜
    int PageGloryFeed = 125;
    //话题圈子-英雄攻略
    int PageHeroStrategy = 126;
    //话题圈子-英雄风采管理--内容库
    int PageHeroManagement = 127;
    //话题圈子-英雄风采管理--内容详情
    int PageHeroDetail = 128;
    //段内容列表
    int PageDuanneirongList = 129;
    //MIUI定制引导
    int PageMIUISetGuide = 130;
    //话题频道
    int PageThemeChannel = 131;
    //话题发现
    int PageThemeDiscover = 132;
    //百万英雄领奖页面
    int PageMillionHero = 133;
    //直播视频
    int PageZhiboVideo = 134;
    //累计积分明细
    int PageCumulativePointsHistory = 135;
    //我的累计积分
    int PageMyCumulativePoints = 136;
    //任务中心赚积分
    int PageMoreTasks = 137;
    //积分金币兑换商城
    int PagePointsGoldMall = 138;
    //WAP主题聚合页面
    int PageThemeAggregate = 139;
    //短视频沉浸式播放页面
    int ShortVideoImmersive = 140;
    //评论
    int ShortVideoAddComment = 141;
    //短视频二级评论
    int ShortVideoCommentDetail = 142;
    //幸运转盘
    int PageLuckyTurntable = 143;
    //抽奖悬浮窗
    int TurntableFloatWindow = 144;
    //我的奖品
    int TurntableMyPrize = 145;
    // 转盘回流
    int PageTurntableReflux = 146;
    // 段内容发布页面
    int PagePublishDuanneirong = 147;
    // 我的位置
    int PageMyLocation = 148;
    //话题图文页
    int PageThemeImageText = 149;
    //登录绑定手机
    int PageBindVerify = 150;
    //榜单列表
    int PageBillboardList = 151;
    //短视频tag页
    int PageShortVideotheme = 152;
    // 子推送列表
    int PageSubPushList = 153;
    // 视频列表
    int PageVideoList = 154;
    // 频道主页
    int PageChannelHost = 155;
    // 频道资料页
    int PageChannelProfile = 156;
    // 屏蔽管理
    int PageShildManagement = 157;
    //消息中心
    int PAGE_MESSAGE_CENTER = 158;
    // 垂直页
    int PageVerticalManager = 159;
    //私信
    int PagePrivateLetter = 160;
    //内容过渡页
    int PageContentTransition = 161;
    //锁屏页面
    int LOCKSCREEN = 162;
    //本地奖品
    int PageLocalPrize = 5103;
    // 本地页面
    int PageLocal = 5100;
    // 附近地图页
    int PageLocalmap = 5101;
    // 钱包
    int PageWallet = 5102;
    // 话题合期页面
    int PageTopicTheme = 5104;
    //社区
    int PageCommunity = 5105;
    //附近活动页面
    int PageLocalActive = 5106;
    //红包活动页面
    int PageRedPacketActive = 5107;
    //本地分享排行榜
    int PageLocalTopShareList = 5108;
    //本地分享收益页面
    int PageLocalShareRevenue = 5109;
    //同城红包话题页面
    int PageRedPacketTopicActivity = 5110;
    //搜索同城媒体页面
    int PageSearchGeogra = 5111;
    //切换定位城市
    int PageLocateCity = 5112;
    //内容提报
    int PageUGCPublish = 5113;
    // 关注页入口
    int PageFocus = 5114;
    // 普通邀请页面
    int PageNormalInvitation = 5118;
    // 红包中心页面
    int PageRedPacketCenter = 5116;
    // 邀请页面
    int PageInviteUser = 5115;
    // 内容邀请页面
    int PageContentInvitation = 5117;
    // 修改信息编辑页面
    int PageEditProfile = 5119;
    //人工客服
    int PageManualService = 5120;
    //开始抽签页面
    int PageStartDrawlots = 5121;
    //抽签结果页面
    int PagelotsResult = 5122;
    //结果回流页面
    int PageResultReback = 5123;
    //再来一次弹窗
    int PageAgainPopup = 5124;
    //抽签回流页面
    int PageLotsReback = 5125;
    //再抽一次页面
    int PageAgainDrawLots = 5126;
    //我关注的话题
    int PageMyFocusTopic = 5128;
    //话题广场搜索
    int PageTopicSquareSearch = 5127;
    //他关注的话题
    int PageHisFocusTopic = 5129;
    //开始抓物品页面
    int PageCatchGoods = 5130;
    //抓取结果反馈页面
    int PageCatchResultReback = 5131;
    //抓取回流页面
    int PageCatchReback = 5132;
    //生产者裂变拉新
    int PageProducerFissionInduce = 5133;
    //投票活动详情
    int PageVoteActiveDetail = 5134;
    //任务中心
    int PageTaskCenter = 5135;
    //地图页面
    int PageMap = 5136;

    // 快视频
    int PageReboot = 5002;
    /**
     * Each int here is a compile-time constant that javac copies into calling code, and the SOURCE
     * retention leaves nothing of this annotation in class files, so changing a number only
     * reaches callers that are recompiled. Values 5002 to 5012 run without a gap under the 快视频
     * heading above, and nothing in this interface uses 5013 to 5020.
     */
    int PageRebootFavorite = 5003;
    int PageRebootFiltGroupZYZ = 5004;
    int PageRebootFiltGroupGYG = 5005;
    int PageRebootSearch = 5006;
    int PageReboothotList = 5007;

    /**
     * These continue the same run straight after 5007. 5013 is the first free number after it,
     * since 5021 and up already belong to the comic and 点点号 entries.
     */
    int PageRebootActivity = 5008;
    int PageRebootUGC = 5009;
    int PageRebootActivityDetail = 5010;
    int PageRebootRecent = 5011;
    int PageRebootCollection = 5012;



    // wap 文章页
    int PageWapDocument = 1000;

    /**
     * Together with PageWapDocument these fill 1000 to 1024 with no gap. 1025 is the first number
     * in this range that no constant here uses.
     */
    int PageWapDocumentMbwap = 1001;
    int PageWapDocumentOppo = 1002;
    int PageWapChannel = 1003;
    int PageWapComment = 1004;
    int PageWapCommentMb = 1005;
    int PageWapCommentOppo = 1006;
    int PageWapDocumentWeixin = 1007;

    /**
     * The numbering carries on from 1007 across the blank line. Only the int is compared, never
     * the name, so each of these needs a number that appears nowhere else in the interface.
     */
    int PageWapDocumentQq = 1008;
    int PageWapDocumentWeibo = 1009;

    /**
     * 1011 to 1014 share the PageNoResult prefix and differ only in the suffix. A report carries
     * just the number, so two of them sharing a value could not be told apart.
     */
    int PageWapPsychtestClass = 1010;
    int PageNoResultDocDel = 1011;
    int PageNoResultChannelDel = 1012;
    int PageNoResultTimeout = 1013;
    int PageNoResultNotAudited = 1014;
    // 三方文章页面
    int PageWapThirdPartyDocument = 1015;
    // 百万英雄详情页
    int PageWapMillionHero = 1016;
    // 相关阅读
    int PageWapRelatedNews = 1017;

    /**
     * This name has no PageWap prefix but still takes 1018, so the 1000 range is not limited to
     * names that start with PageWap.
     */
    int PageActivitySquare = 1018;
    //分类问题列表界面
    int PageFeedBackClassification = 1019;
    //意见反馈详情页
    int PageFeedBackDetail = 1020;
    // 微信视频 feeds
    int PageWechatVideoFeeds = 1021;
    // 头像页面
    int PageProfileIconActivity = 1022;
    // 疫情地图
    int PageEpidemicMap = 1023;
    // 疫情地区查询页
    int PageEpidemicAreaQuery = 1024;
    // 勋章墙
    int Page_Medal_Wall = 6024;
    // 热点页面
    int HotpointPage = 6025;

    /**
     * 微视实验功能 Pages
     */
    // 微视首页
    int PageMicroVideoTab = 201;
    // 个人中心页
    int PageProfileTab = 202;
    // 音频频道首页Tab
    int PageAudioAlbumTab = 203;

    /**
     * 世界杯页面
     */
    // 选择球队
    int wc_team_choice_page = 3000;
    // 频道
    int wc_channel_page = 3001;
    // 战队首页
    int wc_home_team_page = 3002;
    // 足球集锦
    int wc_game_video_channel_page = 3003;
    // 图集
    int wc_game_gallary_page = 3004;
    // 赛程积分
    int wc_schedule_result_page = 3005;
    // 进球英雄榜
    int wc_top_scorer_page = 3006;
    //直播
    int wc_game_video_live_page = 3007;
    // 竞猜
    int wc_game_guess_page = 3008;
    // 邀请
    int wc_game_invite_page = 3009;
    // 接受邀请页
    int wc_invite_accept_page = 3010;
    // 玩法说明弹窗
    int wc_game_help_page = 3011;
    /**
     * This is the highest value in the 3000 block, and 3013 is the next free one there.
     */
    int wc_game_all_guess_page = 3012;
    // 音频
    int PageAudioProfile = 300;

    // 全民短视频首页
    int PageVideoTab = 200;

    /**
     * 娱乐点点号
     */
    // 点点号详情页
    int PagefastconcernYidianhao = 5021;
    //漫画分类
    int PageComicClassification = 5023;
    //漫画排行
    int PageComicRank = 5022;
    //漫画详情分类
    int ComicDetailClssification = 5024;
    //我的收藏
    int ComicMyFavorite = 5025;
    //我的历史
    int ComicMyHistory = 5026;
    //漫画详情页
    int PageComicDetails = 5027;
    //漫画筛选页
    int PageComicList = 5028;
    //漫画阅读页
    int PageComicReader = 5029;
    //电子书
    int NOVEL_PAGE = 5200;
    // 音频专辑详情页
    int PageAudioAlbumDetail = 310;
    // 有声书点点号详情页
    int AudioDetailPage = 302;
    //排行榜
    int PageAudioRank = 307;
    //音频分类
    int PageAudioClassification = 301;


    // 发现
    int PageDiscovery = 5000;
    // 发现列表
    int PageDiscoveryList = 5001;

    /**
     * 音频点点号
     */
    //我的购买
    int AudioMineBuy = 305;
    //我的历史
    int AudioMineHistory = 306;
    //我的收藏
    int AudioMineFavorite = 304;
    //详情分类分列表
    int AudioDetailClassification = 303;

    /**
     * These are separate codes from AudioDetailPage (302) and PageAudioAlbumDetail (310), even
     * though the names match apart from the suffix. Declaration order means nothing here: 6027 is
     * listed before 6026.
     */
    int AudioDetailPage_xima = 6027;
    int PageAudioAlbumDetail_xima = 6026;


    // 锁屏页面
    int page_lockscreen = 6031;

    // 开屏页面
    int PageSplash = 6032;
    // 首页
    int PageHome = 6033;
    // 收藏
    int PageCollection = 6034;
    // 历史
    int PageHistory = 6035;
    // 设置
    int PageSetting = 6036;
    // 缓存管理
    int PageSettingCache = 6037;
    // 等待搜索结果页
    int PageWaitSearch = 6038;
    // 浏览器引导页
    int PageBrowseGuide = 6039;
    // 内置浏览器
    int PageBrowse = 6040;

    // 多视频
    int PageMulti = 6041;
    // 春运
    int PageSpringTransport = 6042;
    // 春节活动
    int PageSpringFestivalActivity = 6043;
    // 鞭炮页面
    int PageFirecrackerBank = 6044;
    // 核酸检测页面
    int NucleicAcidTest = 6045;
    // 我的爆料
    int MyBreakingNewsPage = 6046;
    // 爆料上传页面
    int BreakingNewsUploadPage = 6047;
    // 沸腾社区
    int PageBoilingCommunityActivity = 6048;
    // 热点列表页
    int PageHotList = 6049;
    // 点点号活动
    int YidianhaoActivity = 6050;
    // 派客介绍页
    int PagePaikeIntroduction = 6051;
    // 派客注册页
    int PagePaikeRegister = 6052;
    // 派客中心页
    int PagePaikeCenter = 6053;
    // 派客我的页面
    int PagePaikePersonal = 6054;
    // 现金收款页面
    int PageCashCollection = 6055;
    // 红包落地页
    int PageRedPacketLanding = 6056;
    // 奥运会金牌榜页面
    int PageOlympicMedalsList = 6057;
    // 奥运赛程
    int PageOlympicCompetitionSchedule = 6058;
    // 奥运视频直播
    int PageOlympicVideoLive = 6059;
    // 晨报
    int PageMorningDaily = 6060;
    // 晚报
    int PageEveningDaily = 6061;
    // 热点 Tab
    int PageHotSpotTab = 6062;
    // 奥运
    int PageOlympic = 6063;
    // 话题详情页
    int PageThemeDetail = 6064;
    // 话题聚合广场页
    int PageThemeSquare = 6065;
    // 微文章列表页
    int PageMicroArticleList = 6066;
    // 爆料分组页
    int PageBreakNewsGroup = 6067;
    // 激励任务中心
    int PageEncourageTaskCenter = 6068;
    // 内容定制页
    int PageEncourageContentCustomize = 6069;
    // 我的收益页
    int PageEncourageMyProfit = 6070;
    // 提现页
    int PageEncourageCashOut = 6071;
    // 提现验证
    int PageEncourageCashOutVerify = 6072;
    // 网页分享页
    int PageWebshare = 6073;
    // UGC 音乐页面
    int PageUgcMusic = 4004;
    // 音乐搜索页
    int PageUgcMusicSearch = 4005;
    // 音乐分类页
    int PageUgcMusicClassification = 4006;

    // 小视频录制页面
    int PageCapturemicrovideo = 4000;
    // 刷刷上传页面
    int PageUploadmicrovideo = 4001;
    // 刷刷编辑页
    int PageEditingmicrovideo = 4002;
    // 刷刷发布页面
    int PagePublishmicrovideo = 4003;
    // 咪咕 TV
    int TV_Migu = 500;
    /**
     * These extend TV_Migu (500) as 501 to 503, and 504 is unused.
     */
    int TV_Migu_DetailPage = 501;
    int TVMiguMyFavorite = 502;
    int TVMiguMyHistory = 503;
    // 视频引流刷视频
    int PageVideoImmersed_Collection = 6005;

    // 百万活动页
    int PageMillionActivity = 6006;
    // 百万活动页
    int PageMillionActivitylove = 6007;
    // 百万活动分享页
    int PageShareMillion = 6008;

    // 马甲H5-分享号
    int PageH5ChannelBrowser = 6028;
    // GIF 播放页
    int pageGifPlayer = 28;

    // 外部合作
    int PageExternalCooperation = 2005;


    // 激励钱包落地页
    int WalletPage = 6004;
    // 激励邀请落地页
    int InviteLandingPage = 6003;
    // 激励邀请裂变任务落地页
    int InvitePage = 6002;
    // 激励落地页
    int ExcitationPage = 6001;
    // 小程序动态落地页
    int PageAppletDetail = 6000;
    // h5 前端回流页
    int PageDeepshare = 2000;
    // h5 页面(普通h5)
    int PageH5SmartStart = 2001;
    /**
     * PageH5SmartStart (2001) and PageH5SmartEnd (2003) sit on either side of PageH5Smart (2002).
     * PageH5SmartShare takes 2004, and 2005 is already PageExternalCooperation, so this run cannot
     * take one more consecutive number without a clash.
     */
    int PageH5Smart = 2002;
    int PageH5SmartEnd = 2003;
    int PageH5SmartShare = 2004;
    // 登录浏览器页面
    int PageSignInBrowser = 2050;

    // 提现页面（微信/支付宝）
    int GetmoneyPageWechat = 6009;
    /**
     * This pairs with GetmoneyPageWechat at 6009. Nothing in this interface uses 6011 to 6022, and
     * the next value in the 6000 range is PageUSAElection2020 at 6023.
     */
    int GetmoneyPageAlipay = 6010;
    // 美国大选2020活动
    int PageUSAElection2020 = 6023;

}
