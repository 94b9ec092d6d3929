/*
 * Declares a source-retention annotation type whose only content is a long list of named int
 * constants, spread over numeric ranges such as 1 to 153, 200 to 215, 300s, 400s, 500s to 900s,
 * 1000s, 2000s, 5000s and 6000s. Because of RetentionPolicy.SOURCE, the compiler drops the
 * annotation itself, so it never reaches class files or reflection and the type only acts as a
 * namespace, read as Card.news_0 and so on. Every field is initialised with an int literal, which
 * makes each one a compile-time constant that the compiler copies into the code that reads it; a
 * changed value reaches a caller only once that caller is recompiled. The type has no methods and
 * no mutable state, and nothing in it checks that two names carry different values.
 */
package com.wellatro.news.report.protoc;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * card id define, For statistical count.
 */
@Retention(RetentionPolicy.SOURCE)
public @interface Card{
	/**
	 * 公用定义.
	 */

	public static final int cardUnknown = 0;

	/**
	 * Values 1 to 90 run without a gap through this first stretch, mostly one per line in
	 * declaration order. The digits in the news_ names are not the values: news_41 is 5 and news_4
	 * is 9. Code must compare against the constant itself and never rebuild a number from a name.
	 */
	public static final int news_0 = 1; // 单图。
	public static final int news_1 = 2;
	public static final int news_2 = 3;
	public static final int news_3 = 4;
	public static final int news_41 = 5;
	public static final int news_43 = 6;
	public static final int news_47 = 7;
	public static final int news_48 = 8;
	public static final int news_4 = 9;
	public static final int news_5 = 10;
	public static final int news_6 = 11;
	public static final int news_10 = 12;
	public static final int news_20 = 13;
	public static final int news_30 = 14;
	/**
	 * The news_ run ends at 14, and from here the ids keep climbing by one per line up to gallery
	 * at 51. Inserting a new name in the middle of this stretch would mean renumbering its
	 * neighbours, so new ids belong at a free value instead.
	 */
	public static final int channellist = 15;
	public static final int newslist = 16;
	public static final int guessmore_newslist = 17;
	public static final int yesnoquestion = 18;
	public static final int listquestion = 19;
	public static final int searchlist = 20;
	public static final int feature_explore = 21;
	public static final int feature_group = 22;
	public static final int feature_browser = 23;
	public static final int picture = 24;
	public static final int baike = 25;
	public static final int externalsearch = 26;
	public static final int searchchannellist = 27;
	public static final int stockindex = 28;
	/**
	 * The digits in this name do not give its value. card58 holds 29, while 58 belongs to
	 * floatingDlg further down. A lookup by the number in the name would land on the wrong card.
	 */
	public static final int card58 = 29;
	public static final int individualstock = 30;
	public static final int audio = 31;
	public static final int qalist = 32;
	public static final int qa = 33;
	public static final int recommend_channellist = 34;
	public static final int interest_navigation = 35; //兴趣导航.
	public static final int forum = 36;   //论坛
	public static final int anti_ambiguity = 37; // 消歧卡片 。
	public static final int refresh_position = 38; //刷新位置占位卡
	public static final int weibo = 39;
	public static final int video = 40;
	public static final int joke = 41;
	public static final int itinerary = 42; // 行程卡
	public static final int wholenet_navigation = 43; //全网卡
	public static final int sports_matchlist = 44;
	public static final int knowledge = 45; //点点我知道
	public static final int weather = 46; // 天气
	public static final int appcard = 47;
	public static final int music_card = 48; // 音乐卡片。
	public static final int video_live = 49; // 直播卡片。
	public static final int column = 50; //专栏
	public static final int gallery = 51; //图集

	/**
	 * From here on, declaration order no longer follows value order. top_channel_list is 52, but
	 * the next line holds 54 and the one after it 53.
	 */
	public static final int top_channel_list = 52; // 置顶频道列表
	/**
	 * GroupChnsHeaderView takes 54 ahead of the 53 on the following line. The same swap happens
	 * below, with 61 before 60 and with 65 declared before 63 and 64. Before adding an id, check
	 * every value in the type rather than only the line above.
	 */
	public static final int GroupChnsHeaderView = 54;
	public static final int GroupAppChnsHeaderView = 53;
	public static final int appcard_view = 55; // appcard_view

	public static final int recommend_appcard = 56;     // 自荐appcard；
	public static final int recommend_appcard_view = 57; // 自荐appcard_view；
	public static final int floatingDlg = 58;    // 悬浮窗
	public static final int beauty = 59;
	/**
	 * appcard_with_news is 61 while the line after it holds 60. The pair 62 and 65 comes next,
	 * followed by 63, 64 and 66, so 60 to 66 each appear once in this stretch despite the shuffled
	 * order.
	 */
	public static final int appcard_with_news = 61;
	public static final int recommend_appcard_view_left = 60;
	public static final int recommend_appcard_view_newslike = 62;
	public static final int recommend_appcard_add_newslike = 65;
	public static final int CardCreateMoreYidianhao = 63;
	public static final int CardReadingReport = 64;
	public static final int CardSearchSuggestion = 66;
	public static final int CardWapShareDialog = 67;
	public static final int logincard_home = 68;
	/**
	 * Ids 69 to 90 are back to one per line in rising order. The last of them, gif at 90, is the
	 * top of the unbroken run that starts at 1.
	 */
	public static final int no_pic_mode = 69; //无图模式。
	public static final int red_envelope_home = 70; //首页红包卡。
	public static final int picture_gallery = 71;  // 图片模块.
	public static final int invitation_score = 72; // 邀请码
	public static final int channel_card = 73; //频道卡片
	public static final int stock_list = 74; // 股票编辑卡片列表.
	public static final int fenda = 75; // 分答[音频问答]
	public static final int more_audio = 76; // 更多音频
	public static final int car_quoted_price = 77; // 汽车报价。
	public static final int closePushDialog = 78; // 不感兴趣
	public static final int openPushDialog = 79;  // 感兴趣
	public static final int important_news = 80; // 独家提醒。
	public static final int small_weather = 81; // 小五天气
	public static final int fenghuangtv_news = 82; //凤凰快评。
	public static final int fenghuangtv_chinese = 83; // 新闻频道
	public static final int governAffair_newslist = 84; // 地方时政新闻频道
	public static final int PublishJokes = 85; // 我要发帖。
	public static final int ManageJokes = 86; // 帖子管理。
	public static final int tomorrow_weather = 87; //明天天气。
	public static final int remind_itinerary = 88; //添加行程提醒。

	public static final int input_stock = 89; //股票搜索。
	public static final int gif = 90; //动图卡片。
	/**
	 * Numbering jumps from 90 to 97 here. The values 91 to 96 are still taken: CardAddBook is 91,
	 * CardReadBook is 92, hot_book_list is 93, and three more constants near card_tv_live hold 94
	 * to 96, all declared much further down.
	 */
	public static final int tweet = 97;
	public static final int tweet_picture = 98;
	/**
	 * 99 and 100 close this low block. 101 to 124 are declared later, and they appear in scrambled
	 * order rather than after this line.
	 */
	public static final int kuwomusic_personal_fm = 99;
	public static final int kuwomusic_daily_recommend = 100;

	// 众媒相关
	public static final int wemedia_profile_pinfo = 701;    // 找的号信息卡后面那一坨取关的东东。
	public static final int wemedia_profile_1info = 702;    // 找的号信息展示。
	public static final int wemedia_profile_pictures = 703; // 找的号最新图片。
	public static final int wemedia_profile_gallery = 704;  // 找的号图片浏览。
	public static final int yidianhao_promotion = 705;      // 一点号晒推荐
	public static final int choose_package = 706;
	public static final int CardGroupEntrance = 707;
	public static final int wemedia_channel_concern = 708;  // 众媒频道--关注
	public static final int wemedia_channel_recommend = 709;  //众媒频道-- 推荐
	public static final int wemedia_channel_recommendList = 710;  //众媒频道-- 推荐
	public static final int CardStockEntrance = 711; // 自选股快速入口卡片
	public static final int CardBookEntrance = 712;  // 收藏书籍快速入口卡片
	public static final int search_card_wemedia = 714; // 搜索由机器人推荐的人物卡片
	/**
	 * recommend_yidianhao_list is 715, mcn_recommend_card on the next line is 717, and
	 * aggregate_card, declared after it, takes 716. All three values are in use even though the
	 * lines skip.
	 */
	public static final int recommend_yidianhao_list = 715 ; // 直接展现推荐一点号卡
	public static final int mcn_recommend_card = 717 ;    //mcn推荐卡片。
	public static final int aggregate_card = 716 ; // 综合投稿卡片。
	public static final int view_more_medialist = 718; //查看更多
	public static final int small_video_card = 719; // 小视频卡片
	/**
	 * This value belongs to the 6000 range, not to the 7xx group around it. 6055 falls between
	 * vote_forhim_card at 6054 and ugc_publish_entrance_card at 6056, which are declared much
	 * further down.
	 */
	public static final int hot_billboard_enter_card = 6055; // 热门排行榜入口卡片
	public static final int billboard_recommend = 720; //热榜推荐关注。
	public static final int most_concern_card = 721;       //个人中心号卡展示。
	public static final int manegment_card = 722;     //号管理入口。
	public static final int focusmore_card = 723;    //更多号动态投稿，不可重复卡。
	public static final int focuson_channel = 724;    // 关注频道主页头条已关注卡。
	public static final int topvideo_card = 725;      //主页头条视频 卡片。
	public static final int topnotice_card = 726;      //主页头条 通知卡。
	public static final int topgovernment_card = 727;
	public static final int topnews_card = 728;      // 主页头条图文展示卡片
	public static final int toppicture_card = 729;      // 主页头条图集展示卡片
	public static final int channel_matrix_card = 730;      // 主页频道矩阵分发卡片
	public static final int recommend_media_list = 731;
	public static final int card_private_letter = 732;      // 主页会话
	/**
	 * 713 fills the hole between CardBookEntrance at 712 and search_card_wemedia at 714. A scan
	 * that stops at the first gap in the 7xx lines would wrongly treat 713 as free.
	 */
	public static final int wemedia_channel_billboard = 713; // 达人频道--榜单推荐

	/**
	 * 1076 extends the 10xx sequence. Its predecessor, card_subscribed_wemedia at 1075, is
	 * declared after many other groups. Finding the highest 10xx id therefore needs a scan of the
	 * whole type.
	 */
	public static final int card_follow_guide = 1076; //去关注

	/**
	 * 2000 opens a range that is continued far below. MyFavorite, HeadPictureCard and Recommend
	 * take 2001 to 2003, and the three CardReboot names take 2004 to 2006.
	 */
	public static final int discover_list = 2000; //发现插件卡片

	/**
	 * 1001 to 1013 are declared out of order, with 1003 before 1002 and 1007 before 1006. Each
	 * number from 1001 to 1013 is still used exactly once across these lines.
	 */
	public static final int god_comment = 1001; //神评卡片；
	public static final int relatedArticleList = 1003; //正文页相关推荐列表
	public static final int sports_matchlives = 1002; //体育直播；
	public static final int search_sug_toutiao = 1004;
	public static final int newuserOpenPushDialog = 1005; // 新用户开屏不感兴趣卡片
	public static final int YdWealthOpenRedpacket = 1007; //财富入口卡片, 打开红包
	public static final int YdWealthInvite = 1006; // 财富入口卡片，立即邀请
	public static final int YdWealthGohomepage = 1008; //财富入口页面卡片
	public static final int YdWealthGooninvite = 1009; //财富入口打开卡片, 不立即邀请
	public static final int YdWealthNewuser = 1010; // 新手指导
	public static final int YdWealthNewuserGoon = 1011; // 新手指导继续
	public static final int YdWealthNewuserGiveup = 1012; // 新手指导放弃。
	public static final int YdWealthInduce = 1013; // 新手引导


	/**
	 * 1014 to 1021 run in order over the next eight lines. 1019 to 1021 are grouped apart from
	 * 1014 to 1018 only by a blank line.
	 */
	public static final int theme = 1014; //兴趣定制
	public static final int FollowTheme = 1015; // 兴趣定制
	public static final int PublishTheme = 1016;
	public static final int MyFollow = 1017;
	public static final int MyLatest = 1018; //最新定制内容。

	public static final int search_result_guidance = 1019; //搜索结果引导。
	public static final int search_navigation = 1020; // 搜索二级导航。
	public static final int clickRelatedChannel = 1021; //相关度频道推荐

	/**
	 * wenda is 1026, but the two lines after it fall back to 1023 and 1022. 1024, 1025 and 1027 to
	 * 1029 are taken by the block near amazing_comments further down, so none of those values is
	 * open.
	 */
	public static final int wenda = 1026; //问答。
	public static final int welfare_suicide = 1023; // 福利彩蛋。
	public static final int channelgroup = 1022; //精选列表卡片

	/**
	 * 1030 to 1046 follow, one per line, except that the line holding 1043 comes before the one
	 * holding 1042.
	 */
	public static final int glory_secondary_channel = 1030; // 跳转王者启蒙卡片
	public static final int switch_hero_cardl = 1031; //转换启蒙卡片
	public static final int jike = 1032; // 纯笑话发布
	public static final int duanneirong = 1033; // 段子内容。
	public static final int SwitchHero = 1034; //转为副英雄
	public static final int GotoHeroManagement = 1035; //去管理
	public static final int GotoHeroInformation = 1036; //英雄信息
	public static final int AddGloryFeed = 1037; //添加启蒙。
	public static final int GotoRankChoose = 1038; //排位组队。
	public static final int theme_channel_banner = 1039; //主题banner 。
	public static final int theme_channel_list = 1040; //主题列表 。
	public static final int theme_channel = 1041; // 主题banner 列表。
	public static final int dazhongdianping = 1043; //大众点评
	/**
	 * kingglory_level takes 1042, one below the value on the line above. 1044 to 1046 then
	 * continue the rising order.
	 */
	public static final int kingglory_level = 1042; //经典段位卡片
	public static final int static_extend = 1044;
	public static final int internetFlash_newslist = 1045; //网事快讯.
	public static final int millionhero_question = 1046; //百万英雄。

	/**
	 * This line jumps from 1046 to 1048. The skipped 1047 belongs to amazing_comments, declared
	 * lower in the type.
	 */
	public static final int bulk_commodity_trade_info = 1048; // 大宗商品交易所。
	public static final int theme_special_topic = 1049; //直播专题。
	public static final int zhibo_video = 1050; // 直播间列表卡片。
	public static final int theme_aggregate = 1051;  //热榜聚合。
	public static final int choose_location_card = 1052; //选择区域卡片。
	public static final int choose_theme_card = 1053; // 选择主题卡片。
	public static final int ShortVideoImmersive_widget = 1054; // 沉浸式短视频。
	public static final int Card_Ad_Audio = 1055; //沉浸式播放器的广告卡。

	public static final int Card_TopNews_Audio = 1056; //沉浸式播放器的资讯推荐卡

	public static final int CardHotNews = 1057;  //视频流上面热点模块。
	public static final int More_Function = 1058;
	public static final int Home_Setting = 1059;
	public static final int view_more_microvideo = 1060; //沉浸式查看更多，跳入到主题状态
	public static final int CardStartAnswer = 1061;  //答题卡
	public static final int VideoDownloadGuide = 1062; //下载引导
	public static final int CardCooperationDocument = 1063;  //双城记资讯卡
	/**
	 * CardWapOccupyComment at 1065 is declared before CardWapMoreCommentShows at 1064.
	 * title_sub_link at 1066 then resumes the rising order.
	 */
	public static final int CardWapOccupyComment  = 1065; // 沙发
	public static final int CardWapMoreCommentShows = 1064;  //更多评论
	public static final int title_sub_link = 1066;

	public static final int card_more_content = 1067; // more content

	/**
	 * 1067 to 1075 continue the 10xx sequence across the next lines. That sequence ends at
	 * card_follow_guide, 1076, which is declared near the top of the type.
	 */
	public static final int local_epidemic_data_card = 1068; // 本地疫情管控数据
	public static final int update_version_card = 1069; //组件升级类的卡片

	public static final int CardMoreComment = 1070; //更多评论。
	public static final int epidemic_popup = 1071; //疫情专题查看更多
	public static final int push_history_popup = 1072;
	public static final int bottom_data_card = 1073;

	public static final int epidemic_type_card = 1074; //疫情健康注意
	public static final int card_subscribed_wemedia = 1075;

	/**
	 * Doc_Unfold at 1301 is the only value between 1300 and 1399.
	 */
	public static final int Doc_Unfold = 1301; //文章折叠类.

	/**
	 * These eight lines, 1047, 1000, 1100, 1024, 1027, 1029, 1028 and 1025, fill the holes left in
	 * the 10xx runs above. 1100 is the only one of the eight outside 1000 to 1076.
	 */
	public static final int amazing_comments = 1047;
	public static final int MessageNotification = 1000;
	public static final int App_Notification = 1100;
	public static final int PushDialogNew = 1024;
	public static final int MIUINotificationImportantGuide = 1027;
	public static final int OutsideNewsDialog = 1029;
	public static final int newuser_logincard = 1028;
	public static final int best_answers = 1025;  //最佳回答。


	/**
	 * SportsLoad at 450 sits apart from my_channels, group_channel_edit_rec_chns and
	 * ListNaviTabCardView, which hold 400 to 402.
	 */
	public static final int SportsLoad = 450;

	/**
	 * 1201 to 1208 are declared in order, one per line.
	 */
	public static final int audio_navibarhome_top = 1201; // 首页音频频道导航栏。
	public static final int audio_create_channel = 1202; // 音频频道添加更多
	public static final int audio_classification = 1203;  // 分类导航
	public static final int audio_banner = 1204; // 电台轮播卡片
	public static final int audio_hot_boutique = 1205; // 热门精品
	public static final int audio_slides_manual = 1206;  // 手动规则轮播
	public static final int audio_feeds = 1207; // feeds分发
	public static final int audio_recently_listened = 1208;//最近收听卡，兼乐库电台入口

	/**
	 * 500 to 505 run in order here, the last one split off by a blank line.
	 */
	public static final int olympic_tally = 500; // 奖牌榜。
	public static final int olympic_newslist = 501; // 直播。
	public static final int olympic_navigation = 502; // 赛事导航。
	public static final int olympic_gold = 503; // 金牌榜。
	public static final int olympic_thumbup = 504;  // 冠军预瞻。

	public static final int champion_navigation = 505;

	/**
	 * 601 to 606 are declared in rising order.
	 */
	public static final int movie_navigation = 601;
	public static final int movie_review = 602;
	public static final int movie_meta = 603;
	public static final int movie_description = 604;
	public static final int videolist = 605;
	public static final int gallerylist = 606;

	/**
	 * local_navigation and local_newslist hold 6002 and 6003. 6000 and 6001 come a few lines and
	 * several groups later.
	 */
	public static final int local_navigation = 6002; //南昌本地导航
	public static final int local_newslist = 6003; //南昌本地新闻

	public static final int location_card = 6000; // 常用地址列表卡片

	public static final int coin_card = 6004; //金币赚钱卡片

	public static final int withdraw_coin_card = 6005; //金币提现卡片

	/**
	 * 5500 to 5502 sit between the 50xx card ids and the 6000 range, apart from both.
	 */
	public static final int sign_in_browser = 5500;
	public static final int draw_browser_daily = 5501; // 每日任务卡片
	public static final int draw_browser_7days = 5502; // 金币翻倍

	/**
	 * From 6004 the 60xx ids climb to 6056 across many one-line groups, with swaps such as 6025
	 * before 6024 and 6046 before 6044. 6052, 6053 and 6055 appear elsewhere.
	 */
	public static final int feed_rocket_card = 6006; //火箭feeds卡片

	public static final int detail_doc_rocket_card = 6007;

	public static final int sign_in_card = 6008;        //签到返币卡片

	public static final int local_treasure_card = 6009; //寻宝卡片

	public static final int local_map_card = 6010; //探索地图卡片

	public static final int hot_push_card = 6011;

	public static final int scroll_banner = 6001; //滚动banner卡片

	public static final int loacl_wallet_detail_card = 6012; //本地钱包提现卡片

	public static final int local_balance_detail_card = 6013; //本地余额提现卡片

	public static final int local_coin_withdraw_card = 6014; //点币余额提现卡片

	public static final int local_small_change_card = 6015; //秒花零钱提现卡片

	public static final int local_wallet_detail_card = 6016; //我的钱包卡片

	public static final int page_local_pushed_card = 6017; //首页push卡片

	public static final int page_local_period_prize_card = 6018; //回收站周期开奖卡片

	public static final int page_local_collect_prize_card = 6019; //回收站收奖卡片

	public static final int topic_label_card = 6020; //话题label卡片

	public static final int involve_topic_card = 6021; //参与话题卡片

	public static final int topic_rocket_card = 6022; //话题火箭卡片

	public static final int community_rocket_card = 6023;  //社区火箭卡片

	/**
	 * push_document_top_card holds 6025 and is declared ahead of rocket_card at 6024.
	 * topic_theme_card then continues at 6026.
	 */
	public static final int push_document_top_card = 6025;

	public static final int rocket_card = 6024;

	public static final int topic_theme_card = 6026; // 双城记话题卡片

	public static final int red_packet_news_card = 6027;    // 红包资讯流

	public static final int secondary_navigation_card = 6028;  // 二级导航卡片

	public static final int local_activity_card = 6029;  // 本地活动卡片

	public static final int red_packet_active_card = 6030; // 话题红包互动卡

	public static final int top_topic_label_card = 6031;

	public static final int normal_doc_card = 6032; //正常内容卡片

	public static final int share_revenue_card = 6033;  //分享收益卡

	public static final int red_packet_topic_avtive_banner = 6034; //话题红包banner卡

	public static final int bottom_operation_card = 6035;      //底部运营卡片

	public static final int publish_receive_red_packet_card = 6036;

	public static final int gps_location_card = 6037;     //定位卡片

	public static final int history_location_card = 6038;     //定位卡片

	public static final int card_red_packet = 6039;

	public static final int card_skip_button = 6040;

	public static final int card_finish_button = 6041;      //关闭按钮

	public static final int blank_guide_card = 6042;   //引导卡片

	public static final int save_picture_card = 6043;      //长按保存分享图片卡片

	/**
	 * start_draw_lots_card is 6046, while the two lines after it hold 6044 and 6045. Order in the
	 * source does not reflect any ordering of the ids.
	 */
	public static final int start_draw_lots_card = 6046;      //开始解签卡片

	public static final int draw_lots_card = 6044;

	public static final int draw_lots_again_card = 6045;

	public static final int topic_search_frame_card = 6047;           //搜索框卡片

	public static final int myfocus_topic_card = 6048;      //我关注的话题卡片

	public static final int hisfocus_topic_card = 6049;      //TA关注的话题卡片

	public static final int site_label_card = 6050;

	public static final int outside_comment_card = 6051;      //评论区网站链接

	/**
	 * vote_forhim_card jumps from 6051 to 6054. 6052 and 6053 are the two interactive-game lines
	 * just below, and 6055 sits inside the 7xx group near the top.
	 */
	public static final int vote_forhim_card = 6054;        //投他一票

	public static final int ugc_publish_entrance_card = 6056; //发话题入口引导

	//互动游戏
	public static final int catch_goods_card = 6052;  // 抓礼物
	public static final int command_copy_card = 6053;     //口令

    //钱包js-sdk卡片
	public static final int check_in_card = 6557;  //签到卡片
	public static final int lucky_card = 6558;  //打开app抽奖卡片
	public static final int firecracker_card = 6556;  //放鞭炮卡片
	public static final int pneumonia_card = 6555;  //肺炎资讯卡片
	public static final int menu_card = 6554;  //菜单卡片

	/**
	 * 6544 to 6546 form a rising run of three. 6547 onward continues under the side-page group
	 * below.
	 */
	public static final int open_personal_recommend = 6544;
	public static final int personal_recommend = 6545;
	public static final int night_mode = 6546;


	/*
	* 首页Feeds卡
	* */
	public static final int firecracker_icon_card = 6559;  //放鞭炮icon卡片
	public static final int more_opportunity_card = 6560;  //放鞭炮更多机会领卡片
	public static final int PaikeNavigationCard  = 6563; //拍客导航栏
	public static final int pneumonia_info_list = 6562;  //肺炎资讯列表
	public static final int pneumonia_new_info = 6561;   //肺炎资讯最新资讯
	public static final int revelations_logo_card = 6566; //内参logo卡片
	public static final int hotlist_discuss_card = 6567;
	public static final int hotlist_module_card  = 6568;  //热门话题模块卡片
	public static final int cash_collection_card  = 6569; //领取提醒提醒
	public static final int share_friends_card = 6571;
	public static final int cashout_card  = 6573;          //提现卡片
	public static final int browse_info_card  = 6574;     //浏览阅读信息卡片
	public static final int more_activities_card = 6575;
	public static final int relaunch_card = 6576;
	public static final int page_exception_card = 6577;
	public static final int shake_card = 6579;
	public static final int shake_cash_card = 6580;
	public static final int shake_share_card = 6581;
	public static final int copy_password_card  = 6572;
	public static final int authority_card  = 6549;   //授权引导卡片
	public static final int login_remind_card  = 6550; //登录提醒卡片

	/**
	 * 侧滑页面id
	 */
	public static final int privacy_card = 6547;
	public static final int privacy_second_card = 6548;
	public static final int update_card = 6552;
	public static final int update_forced_card = 6553;
	public static final int privacy_seconde_card = 6551;
	/**
	 * Names about push dialogs are spread over unrelated ranges: closePushDialog is 78,
	 * openPushDialog 79, newuserOpenPushDialog 1005, PushDialogNew 1024 and this one 6514.
	 * Grouping by name tells nothing about the value.
	 */
	public static final int reopenPushDialog = 6514;


	// 视频流相关卡片
	public static final int SearchMicroVideoCard = 210;

	// 搜索相关卡片
	public static final int search_page_search_btn = 200;
	public static final int search_page_hot_keywords = 203;
	public static final int search_page_historial_queries = 201;
	public static final int search_page_hot_channels =  202;
	public static final int search_page_more_hot_keywords = 211;
	public static final int search_page_theme_channels = 212;
	public static final int CardYoukuMovie = 213;
	public static final int CardYoukuSerial = 214;
	public static final int CardYoukuShows = 215;
	/**
	 * 300 to 303 and 400, 401 follow in order. ListNaviTabCardView at 402 is declared much later.
	 */
	public static final int web_view_discover = 300;
	public static final int sub_floating_bar = 301;
	public static final int search_result_view = 302;
	public static final int news_tag = 303;
	public static final int my_channels = 400;
	public static final int group_channel_edit_rec_chns = 401;

	//浮窗运营位
	public static final int CardFloatWindow = 6500;  //浮窗 点点红包
	/**
	 * 5042 fills the single hole in the CardWap run below, which goes from 5041 straight to 5043.
	 */
	public static final int CardRedPackage  = 5042;  //三角区 点点红包
	public static final int landing_card = 6505; // 激活吸顶卡片
	public static final int CardOpenAppforMoreNews = 6501; //浮窗 查看更多新闻
	public static final int CardOpenAppforMoreVideos  = 6502; //浮窗 查看更多小视频
	/**
	 * 6626 and 6627 are the highest values in the type, one and two above return_bonus_module_card
	 * at 6625.
	 */
	public static final int CardHotshare = 6626;       //分享类圈子类
	public static final int Cardsharevedio = 6627;    //拍客分享类圈子类


	////流式banner
	public static final int my_signin_card = 6503;
	public static final int invite_card = 6509;
	public static final int teardown_card = 6508; // 拆掉卡片。
	public static final int invite_landing_card = 6510;
	public static final int receive_popups_card = 6506;

	/**
	 * media_history
	 */
	public static final int media_history = 6512;
	public static final int card_wemedia = 6515;
	/**
	 * Medal card
	 */
	public static final int Medal_Card = 6535;
	//运营流式banner
	public static final int excitation_card = 6507;
	public static final int excitation_buoy_card = 6504;
	public static final int Supplemental_Interests_Card = 6521; // 兴趣补充引导
	public static final int portrait_collection_card = 6524;
	public static final int card_quick_comment = 6520; //快捷评论引导
	///account alert card
	public static final int get_reward_card = 6525; //领取红包
	public static final int nologinpopup_view_card = 6522;
	public static final int loginpopup_view_card = 6523;

	/**
	 * 滑屏评论插件-资讯卡片评论图片展示gif
	 */
	public static final int EmotionComment_Pic = 6518;
	/**
	 * 812 and 813 belong numerically to the 800 to 828 run declared further down. That run skips
	 * these two values because they are taken here.
	 */
	public static final int wc_joke_card = 812 ; // 体育 -- 世界杯 德云社gif
	public static final int wc_game_video_card = 813 ;// 体育 -- 世界杯小视频

	/**
	 * 6526 to 6534 appear here in shuffled order, and pos_reward_card at 6526 is declared after
	 * 6532. hours_revelations_card at 6564 falls back into the feeds group's range.
	 */
	public static final int task_card = 6529;
	public static final int million_logo_card = 6530;
	public static final int withdraw_million_card = 6531;
	public static final int continus_earn_money_card = 6532;
	public static final int rapport_process_card = 6527;
	public static final int pos_reward_card = 6526;
	public static final int sign_in_million_card = 6528;

	public static final int treasure_million_card = 6534;
	public static final int buy_necklace_card = 6533;
	public static final int hours_revelations_card = 6564;//一小时热点
	public static final int entrance_v2_card = 6536;
	public static final int pick_comment_card = 6537;

	/**
	 * 钱包插件
	 */
	public static final int red_packet_entrance_card = 6586;       // 现金红包
	public static final int official_red_packet_card = 6587;       // 现金红包
	public static final int help_red_packet_entrance_card = 6590;
	public static final int help_card = 6591; // 现金红包助力
	public static final int help_second_card = 6592; // 现金红包 二次助力
	public static final int help_success_card =  6593;      // 现金红包 助力成功
	/**
	 * intercept invitation
	 */
	public static final int intercept_card = 6539;

	/**
	 * 6582 to 6585 are declared in order. Paired names share a comment here, but each still has
	 * its own value.
	 */
	public static final int million_red_packets_card = 6582; // 百万红包卡
	public static final int million_red_packets_cash_card = 6583; // 百万红包卡
	public static final int cash_on_time_card = 6584; // 整点0元购卡
	public static final int cash_on_time_continue_card = 6585; // 整点0元购卡


	/**
	 * 6541 to 6543 run in order, one per line.
	 */
	public static final int lockscreen_recomendation = 6541;
	public static final int lockscreen_recomendation_switch = 6542;
	public static final int lockscreen_recomendation_card = 6543;

	/**
	 * 5082 sits inside the CardWap range, between ManpowerServing at 5081 and
	 * profile_icon_activity_widget at 5083.
	 */
	public static final int card_input_invitation_code = 5082;



	/**
	 * This run is declared starting with 810, then 800 to 809, 811, and 814 to 828 in order. 812
	 * and 813 are the two lines declared above it.
	 */
	public static final int wc_ads_entrance_card = 810 ; //世界杯 -- 德云社引导
	public static final int wc_entrance_card = 800;
	public static final int wc_exit_team_choice_card = 801;
	public static final int wc_choose_team_card = 802;
	public static final int wc_finish_team_choice_card = 803;
	public static final int wc_game_guess_entrance_card = 804;
	public static final int wc_home_team_entrance_card = 805;
	public static final int wc_video_entrance_card = 806;
	public static final int wc_gallary_entrance_card = 807;
	public static final int wc_schedule_result_entrance_card = 808;
	public static final int wc_top_scorer_entrance_card = 809;
	public static final int wc_game_video_live_card = 811;
	public static final int wc_change_home_team_card = 814;
	public static final int wc_game_guess_card = 815;
	public static final int wc_game_live_chat_card = 816;
	public static final int wc_game_live_host_card = 817;
	public static final int wc_game_live_data_card = 818;
	public static final int wc_game_card = 819;
	public static final int wc_game_guess_result_card = 820;
	public static final int wc_game_invite_card = 821;
	public static final int wc_game_askhelp_card = 822;
	public static final int wc_game_help_card = 823;
	public static final int wc_newuser_deeplink_card = 824;
	public static final int wc_game_download_card = 825;
	public static final int wc_game_subject_card = 826;
	public static final int wc_game_no_coupons_card = 827;
	public static final int wc_game_get_coupons_card = 828;
	/**
	 * Boiling Point Comment guide Card
	 */
	public static final int boiling_point_comment_card = 6565;
	/**
	 * 5064 to 5066 continue the 50xx range right after Web_Hot_Videos at 5063.
	 */
	public static final int comic_banner = 5064;
	public static final int comic_slides_manual = 5065;
	public static final int comic_feeds = 5066;

	/**
	 * 5072 and 5073 are declared ahead of the main CardWap run that starts at 5001 on the next
	 * lines.
	 */
	public static final int CardWapAudioList  = 5072;       //声音。
	public static final int CardWapAudioListforMore = 5073;
	/**
	 * The value rises by exactly one per line from 5001 to 5041. After that it resumes at 5043 and
	 * goes to 5063 without a break, because 5042 is CardRedPackage.
	 */
	public static final int CardWapTop = 5001;
	public static final int CardWapBottom = 5002;
	public static final int CardWapDocList = 5003;
	public static final int CardWapSource = 5004;
	public static final int CardWapImedia = 5005;
	public static final int CardWapKeyword = 5006;
	public static final int CardWapRelateChn = 5007;
	public static final int CardWapTestA = 5008;
	public static final int CardWapTestB = 5009;
	public static final int CardWapDocument = 5010;
	public static final int CardWapTopA = 5011;
	public static final int CardWapTopB = 5012;
	public static final int CardWapReplyComment = 5013;
	public static final int CardWapMoreComments = 5014;
	public static final int CardWapRelatedDocApp = 5015;
	public static final int CardWapReplyDoc = 5016;
	public static final int CardWapVideoDownload = 5017;
	public static final int CardWapCreateChannel = 5018;
	public static final int CardWapMoreChannel = 5019;
	public static final int CardWapPictureGallery = 5020;
	public static final int CardWapRelatedDoc = 5021;
	public static final int CardWapChannel = 5022;
	public static final int CardWapTopC = 5023;
	public static final int CardWapTopD = 5024;
	public static final int CardWapTopE = 5025;
	public static final int CardWapTopF = 5026;
	public static final int CardWapRelatedDocBannerA = 5027;
	public static final int CardWapRelatedDocBannerB = 5028;
	public static final int CardWapRelatedDocBannerC = 5029;
	public static final int CardWapPicture = 5030;
	public static final int CardWapRelatedDocAppAll = 5031;
	public static final int CardWapWatchVideoApp = 5032;
	public static final int CardWapDislike = 5033;
	public static final int CardWapDownloadGuide = 5034;
	public static final int CardWapDocApp = 5035;
	public static final int CardWapClickComment = 5036;
	public static final int CardWapRelateChnDoc = 5037;
	public static final int CardWapFetchMore = 5038;
	public static final int CardWapDownloadNow = 5039;
	public static final int CardWapPopularChannel = 5040;
	public static final int CardWapFollowImedia = 5041;
	public static final int CardWapLeshiAdArea = 5043;
	public static final int CardWapMeiyouAdArea = 5044;
	public static final int CardWapWifiCompanionAdArea = 5045;
	public static final int CardWapPopularDoc = 5046;
	public static final int CardWapJoke = 5047;
	public static final int CardWapPopularVideo = 5048;
	public static final int CardWapMoreContents = 5049;
	public static final int CardWapFavorite = 5050;
	public static final int CardWapYsdaquanRelated = 5051;
	public static final int CardWapYsdaquanHot = 5052;
	public static final int CardWapYsdaquanChannelLogo = 5053;
	public static final int CardWapYsdaquanChannel = 5054;
	public static final int CardWapWapYsdaquanVideo = 5055;
	public static final int CardWapLongTermDoc = 5056;
	public static final int CardWapVideoDynamicComment = 5057;
	public static final int CardWapRelateChnInList = 5058;
	public static final int CardWapHotSearchChn = 5059;
	public static final int CardWapOpenAppforMore = 5060;
	public static final int Web_Feeds = 5061;
	public static final int Web_Hot_News = 5062;
	public static final int Web_Hot_Videos = 5063;
	/**
	 * After 5063 the run skips to 5070 and 5071. Then 5074 to 5081 follow one per line, and 5083
	 * to 5085 come after the skipped 5082.
	 */
	public static final int CardWapOpenAppforListen = 5070;
	public static final int CardWapOpenAppforFavorite = 5071;
	public static final int CardWapRecommendAudioAlbum = 5074;
	public static final int CardWapShare = 5075;
	public static final int SquareBanner = 5076;
	public static final int SquareHotTalk = 5077;
	public static final int SquareTalk = 5078;
	public static final int CardWapInvitation = 5079;
	public static final int CardWapTemplate = 5080;
	public static final int ManpowerServing = 5081;
	public static final int profile_icon_activity_widget = 5083;
	public static final int upload_picture_card = 5084;
	public static final int CardWapDirectBackApp = 5085;

	/**
	 * 148 to 152 continue the low range just below readingbook at 153, which is declared further
	 * down.
	 */
	public static final int lock_screen_card = 148;

	public static final int cardmore_popup = 149;
	public static final int cardmore_comment = 150;
	public static final int cardmore_news = 151;
	public static final int cardmore_news_flash = 152;
	/** 新用户拉新引导卡片 */
	public static final int encourage_newuser_guide_card = 6611;
	public static final int encourage_redpacket_card = 6609;
	public static final int encourage_task_center_entrance_card = 6608;
	public static final int inactive_return_reward_card = 6624;
	public static final int encourage_redpacket_success_card = 6610;
	public static final int push_authority_card = 6613;
	public static final int encourage_read_ad_card = 6614;
	public static final int encourage_signin_card = 6615;
	public static final int encourage_signin_ad_card = 6616;
	public static final int encourage_bind_wx_card = 6617;
	public static final int encourage_cashout_confirm_card = 6618;
	public static final int floating_ad_card = 6619;
	public static final int return_bonus_module_card = 6625;


	// 驾车流
	public static final int car_card = 6620;
	public static final int common_func_cash_task_card = 6621;
	public static final int micro_lunbo_card = 6623;
	public static final int goldcoin_tab_card = 6622;

	/**
	 * wemedia_card at 6519 and GoodsCard at 6540 fall into the 65xx range, not the 66xx one of the
	 * group above.
	 */
	public static final int wemedia_card = 6519;
	public static final int GoodsCard = 6540;

	public static final int card_video_collection = 6517;    // 视频合集卡



	public static final int GPS_authorization = 6513;

	/**
	 * 120 to 122 continue the low range. card_tv_migu jumps to 1500, and the next four lines drop
	 * back to 95, 96, 93 and 94.
	 */
	public static final int card_tv_live = 120 ; //电视直播卡。
	public static final int card_tv_livemore = 121 ; // 电视直播两行卡片。
	public static final int related_videos = 122; //视频两行列表卡
	public static final int card_tv_migu = 1500;  // 咪咕直播卡。
	public static final int paid_audio = 95 ; ///付费音频卡
	public static final int paid_audio_banner = 96 ; ///付费电台卡
	public static final int hot_book_list = 93 ; /// 热点书籍展示卡
	public static final int WEIBO_STAR = 94 ;  ////微博榜单卡

	/**
	 * 101 to 119 appear over the following lines in scrambled order, starting at 108. Each value
	 * in that range is used once across these lines.
	 */
	public static final int news_source = 108 ; //新闻站点列表。
	public static final int audio_enter_fm = 106 ; ///打开播放器进入电台
	public static final int video_enter_video_channel =  107 ; //打开视频进入达人视频频道卡片
	public static final int video_recommend = 103 ;  //视频推荐卡
	public static final int audio_recommed = 102 ; //声音推荐卡
	public static final int related_news = 104 ;  //有图有真相 关联图文卡
	public static final int related_channel_news = 105 ;    //没图有真相 关联频道文章 卡。
	public static final int audio_related =  101 ; //声音相关
	public static final int interest_graph_content = 109;
	public static final int joke_content = 110;
	public static final int beauty_content = 111 ; //美女内容
	public static final int web_content = 112;
	public static final int mediasource_top = 124 ; //达人置顶卡片
	public static final int audio_player_content = 114 ; //音频播放内容
	public static final int comment = 113 ; // 30字评论卡。
	public static final int card_widget_bottom = 116 ;
	public static final int card_share = 115 ;
	public static final int city_activity = 117;
	public static final int yidianhao_author_name = 118 ;
	/**
	 * These six lines supply 204 to 209, the values left open between search_page_hot_keywords at
	 * 203 and SearchMicroVideoCard at 210.
	 */
	public static final int recommed_chn_no_search_result = 204 ; //搜索无结果，跳转到推荐
	public static final int search_sug_key = 206 ; //搜索词联想
	public static final int search_sug_baidu = 207 ; //搜索词联想
	public static final int search_bar_buttion =  205 ;  //增加搜索卡片。
	public static final int search_sug_channel = 209 ;    //搜索结果频道卡片
	public static final int search_sug_wemedia = 208 ;    //搜索结果媒体卡片
	public static final int card_immersedvideo_desc = 123 ;//沉浸式视频描述卡片
	public static final int card_screenshot = 119 ;


	/**
	 * 137 down to 134 are declared in descending order. comment_logo_card at 6538 then jumps back
	 * into the 65xx range.
	 */
	public static final int card_switch_location = 137 ; //订阅城市切换
	public static final int Dislike_BLOCK = 136 ; //不喜欢这一组
	public static final int BottomTag = 135 ; //底部的category标识。
	public static final int SubscribeCard = 134 ; //订阅城市卡片。
	public static final int comment_logo_card = 6538 ;


	/**
	 * 2001 to 2003 follow discover_list at 2000, declared near the top. 2004 to 2006 are the
	 * CardReboot lines further below.
	 */
	public static final int MyFavorite = 2001;
	public static final int HeadPictureCard = 2002;
	public static final int Recommend = 2003;



	/**
	 * 125 to 133 run in order, one per line, filling the range between mediasource_top at 124 and
	 * SubscribeCard at 134.
	 */
	public static final int CardRecGuideInlist = 125; //列表引导
	public static final int CardRecGuideNoContent = 126;
	public static final int CardRecGuidePermanent = 127;
	public static final int CardRecGuideBotFloat = 128;
	public static final int CardRecGuideDynamicDot = 129;
	public static final int CardRecGuideBotDocFloat = 130;
	public static final int CardRecGuideInDocBot = 131;
	public static final int CardRecGuidePullDown = 132;
	public static final int CardRecGuideBotRecIcon = 133;

	/**
	 * 138 to 147 continue here, though not in order: ContentBack at 144 comes after the line
	 * holding 143 is still to appear. readingbook then jumps to 153, past 148 to 152, which are
	 * declared higher up.
	 */
	public static final int CardBaikeDoctor = 138;

	public static final int shop_meituan = 139; //美团。

	public static final int CardMaoYanMovie = 140;     //猫眼电影票卡片 （20）
	public static final int CardMaoYanBooking = 141;  //发起约会卡片(21)
	public static final int CardMoreContents = 142;
	public static final int ContentBack = 144;  //回到内容页卡片
	public static final int card_reward = 145;
	public static final int epidemic_topic_card = 146;
	public static final int vertical_channel_card = 147;
	public static final int readingbook = 153;
	public static final int ListNaviTabCardView = 402;//导航卡
	public static final int CardRebootFinder = 2004;
	public static final int CardRebootWander = 2005;
	public static final int CardRebootRankingList = 2006;

	/**
	 * CardAddBook and CardReadBook take 91 and 92, part of the values skipped between gif at 90
	 * and tweet at 97.
	 */
	public static final int CardAddBook = 91;
	public static final int CardReadBook = 92;

	public static final int CardMicroVideoTopic = 143;  //微视频话题卡片

	/**
	 * The ids in this group, including activity_expired_card at 6594, cover 6594 to 6607 and 6612.
	 * They are declared in no numeric order, for example 6603, 6612, 6602 and then 6600.
	 */
	public static final int content_customize_card = 6603;       // 内容定制引导卡
	public static final int complete_content_customize_card = 6612;
	public static final int my_cash_card = 6602;       // 我的现金红包卡片
	public static final int three_brothers_red_packets_card = 6600;    // 三兄弟
	public static final int three_brothers_share_success_card = 6601;    // 三兄弟
	public static final int hotspot_logo_card = 6596;
	public static final int hotspot_tab_tips_card = 6595;
	public static final int theme_daily_card = 6597;    // 主题每日特刊
	public static final int h5_red_packet_entrance_card = 6598;    // 现金红包
	public static final int shake_share_red_packets_card = 6599;    // 现金红包
	public static final int play_get_gold_card = 6604;
	public static final int to_read_card = 6605;
	public static final int treasure_chest_card = 6606;
	public static final int to_invite_card = 6607;

	public static final int activity_expired_card = 6594;    //活动红包过期

	//	积分任务条
	public static final int CumulativePointsBanner = 832;
	//	累计积分赚
	public static final int CumulativePointsGet = 831;
	/**
	 * The points ids run 831 to 841 but are declared as 832, 831, 833 to 838, 840, 839 and 841.
	 */
	public static final int PointsExchange = 833;
	//	阅读赚积分
	public static final int PointsTasksReading = 834;
	//	观看赚积分
	public static final int PointsTasksWatch = 835;
	//	积分分享赚
	public static final int PointsTasksShare = 836;
	//	积分兑换商品
	public static final int PointsExchangeGoods = 837;
	//	积分商城入口
	public static final int PointsExchangeMall = 838;
	//	积分评论赚
	public static final int PointsTasksComment = 840;
	public static final int ProfileCard = 839;

	//	精选
	public static final int SelectNow = 841;
	//	取消选单次点赞
	public static final int cancel_choice = 903;
	//	选单次点赞
	public static final int confirm_choice = 904;
	//	点赞top 50+ 积分
	public static final int select_50_coins = 905;

	/**
	 * earn_coins takes 908, declared before 906 and 907. The 900s group ends with 909 and 910.
	 */
	public static final int earn_coins = 908;


	//	点赞top 100 积分
	public static final int select_100_coins = 906;
	//	点赞top 200 积分
	public static final int select_200_coins = 907;
	//	转到我的钱包
	public static final int transfer_into_myWallet = 909;

	/**
	 * 850 to 852 run in order and stand apart from the 830s and 900s groups around them.
	 */
	public static final int CardVerticalCate = 850;
	public static final int CardVerticalCateFavorite = 851;
	public static final int CardVerticalManager = 852;

	//	转盘的banner
	public static final int turntable_bunner = 910;
	//	转盘
	public static final int turntable_spin = 900;
	//	我的奖品
	public static final int turntable_my_prize = 901;
	/**
	 * spin_again at 902 completes 900 to 910. Across the last few groups each of those eleven
	 * values is taken once, in the order 903, 904, 905, 908, 906, 907, 909, 910, 900, 901, 902.
	 */
	public static final int spin_again = 902;
}
