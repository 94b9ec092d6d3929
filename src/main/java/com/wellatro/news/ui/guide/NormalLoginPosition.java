/*
 * Lists the places that can ask for login, each with a position string and an optional reminder
 * for the login box. MobileLoginActivity sends these as the request_position and reminder extras.
 * getLoginPosition maps a string back to a constant and falls back to UNKNOW. Constants made with
 * the one-argument constructor have a null reminder.
 */
package com.wellatro.news.ui.guide;

import android.text.TextUtils;

import com.wellatro.account.api.R;

import unnamed.ResourceUtil;

public enum NormalLoginPosition {

    /**
     * 注意:下列注释请不要随意修改
     */

    //未指定
    UNKNOW("unknow"),

    //登录态过期,刷新cookie
    COOKIE_FRFRESH("cookieRefresh"),

    //首页强制登录卡片
    LOGIN_CARD_HOME("logincard_home"),

    //收藏强制登录卡
    LOGIN_CARD_FAVOURITE("logincard_favorite", "快速登录收藏内容永久保存"),

    //全文阅读，弹出登录框
    FULL_CONTENT("FullContent"),

    //收藏
    REQUEST_POSITION_COLLECT("request_position_collect", "快速登录收藏内容永久保存"),

    //设置页登录
    SETTING_LOGIN("setting_login"),

    //充值
    PAYFREEACTIVITY("PayFeeActivity"),

    //评论
    COMMENT("AddCommentFragment", "登录后才可以发表评论哦"),

    //发表视频
    UGC_VINE("UgcVine", "登录后才可以发表视频哦"),

    //来自WEB
    WEBVIEW_WEMEDIA("yidianhaolist_apply"),

    //在我的页面去注册自媒体
    MINE_WEMEDIA("yidianhao_manage"),

    //发表段子
    JOKE_PUBLISH("AddJokeDialogBuilder","快速登录发表你的搞笑段子"),

    //查看段子评论
    JOKE_VIEW("AddJokeDialogBuilder","快速登录发表你的搞笑段子"),

    //小说书架页
    BOOKSHELF("BookShelf"),

    //小说详情页
    BOOKINFO("BookInfo"),

    //封号
    BLOCK_IP("Block_Ip"),

    //FM会员购买
    FM_PRE_PAY("fm_pre_pay"),

    //FM详情页
    FM_ALBUM_DETAIL("fm_album_detail"),

    //购买记录
    PURCHASE_RECORD("Purchase_record"),

    //发起赛事 //赛事跳转H5后，仍未登录，会弹这个
    RICH_MAN_RACE("rich_man_race"),

    //赛事跳转H5带着token的请求，如果登录过期的话，会返回这个
    RICH_MAN_RACE_DEEPLINK("rich_man_race_deeplink"),

    //来自H5的异常
    WEB_REQUEST("WEB_REQUEST"),

    //型男计划
    LOGIN_TIP("login_tip"),

    //弹幕登录
    ANSWER_LOGIN("answer_login"),

    //竖版直播登录
    ZHIBO_LOGIN("zhibo_login"),

    //首Tab的我
    NAVIBAR_PFOFILE_LOGIN("navibar_profile_login"),

    //用户个人频道，关注
    USER_PROFILE("user_profile", ResourceUtil.getString(R.string.after_login_can_follow_friend)),

    //获取世界杯抵用券
    WORLDCUP_GET_VOUCHER("worldcup_get_voucher"),

    //oppo自动登录
    OPPO_AUTO_LOGIN("OppoAutoLogin"),

    //报名参赛
    LONGTENG_LOGIN("AppToLongTeng", "报名参赛需要手机号登录哦"),

    //收益登录
    COIN_INTEREST_LOGIN("coin_interest"),

    //喜马拉雅喜欢
    XIMA_FAVORITE_LOGIN("xima_favoorite", "快速登录收藏内容永久保存"),

    /**
     * Has no reminder string, so getLoginReminder returns null for this constant.
     */
    HOME_PUBLISH_TEXT("PublishDuanneirong"),

    //掌阅 弹幕登录
    TORBEDOR_NOVEL_LOGIN("torbedor_novel"),

    //去红包中心
    LOCAL_GO_HONG_BAO_CENTER("go_hong_bao_center"),

    //点击积分，登录
    LOCAL_GO_JILI_PAGE("go_jili_page"),

    //来自H5的登录
    JS_LOGIN("js_login", "示例新闻，发现更多新闻"),

    //绑定邀请码
    LOCAL_BIND_INVITE_CODE("bind_invite_code"),

    //去邀请页面
    LOCAL_GO_INVITE_PAGE("go_invite_page"),

    //打赏
    LOVE_REWARD("love_reward"),

    // 上传爆料视频
    PAIKE_UPLOAD("BreakingNewsUpload"),

    // 扫一扫快速登录
    DAILY_SCAN("DailyScanLogin"),

    // 加热统计功能登录
    BOILING_SCAN("BoilingScanLogin"),

    // 激励任务中心登录
    EXCITATION_LOGIN("EncourageTaskCenter"),

    RESET_ERROR_ACCOUNT("reset_error_account"),
    ;

    /**
     * Matched by getLoginPosition and sent as the request_position extra by MobileLoginActivity.
     */
    public String position;
    /**
     * Null for one-argument constants; USER_PROFILE's text is read from a string resource when the
     * enum class initialises.
     */
    public String loginReminder;


    NormalLoginPosition(String position, String loginReminder) {
        this.position = position;
        this.loginReminder = loginReminder;
    }

    /**
     * Leaves the reminder null, so a login screen launched with such a position gets a null
     * reminder.
     */
    NormalLoginPosition(String position) {
        this.position = position;
        this.loginReminder = null;
    }

    /**
     * Scans values() in declaration order and returns the first match, so a shared string resolves
     * to the earlier constant: "AddJokeDialogBuilder" gives JOKE_PUBLISH, never JOKE_VIEW.
     * TextUtils.equals treats two nulls as equal, but no constant has a null position, so null
     * input yields UNKNOW just like any unknown string.
     */
    public static NormalLoginPosition getLoginPosition(String position) {
        for (NormalLoginPosition loginPosition : NormalLoginPosition.values()) {
            if (TextUtils.equals(loginPosition.position, position)) {
                return loginPosition;
            }
        }
        return NormalLoginPosition.UNKNOW;
    }

    /**
     * 登录框的提示语
     */
    public String getLoginReminder() {
        return loginReminder;
    }

    public String getPosition() {
        return position;
    }

    @Override
    public String toString() {
        // Produces two lines; for UNKNOW that is "position= unknow" followed by "loginReminder=
        // null".
        return "position= " + this.position + "\n"
                + "loginReminder= " + this.loginReminder;
    }
}
