/*
 * Classifies link strings by their URI scheme and launches matching activities on the device. The
 * is* checks parse the string with Uri and compare its scheme (and, for js links, its authority)
 * against fixed values or against sets supplied by AppSettings. canOpenWithApp asks the package
 * manager whether any activity accepts a VIEW intent for the link. The open and launch helpers
 * build intents, mostly flagged as new tasks so a non-activity context can start them, and they
 * catch start failures and log them rather than throw. The hap app id list is shared static state
 * that loadHapAppIds fills and that findHapAppId and openHapApp read.
 */
package com.wellatro.news.util;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.wellatro.news.data.Channel;
import com.wellatro.news.ui.newslist.data.TalkInfo;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AppConfig;
import unnamed.AppSettings;
import unnamed.ChannelUtils;
import unnamed.LogUtil2;
import unnamed.LogUtils3;
import unnamed.StatisticsEvent;

public class SchemeUtil {

    public static final String logTag = "SchemeUtil";

    /**
     * Compares the scheme with every ECommerceScheme ignoring case and returns the first match's
     * display name; with no match, or null input, the result is the empty string.
     */
    public static String getAppNameByScheme(String scheme) {
        for (ECommerceScheme appScheme : ECommerceScheme.values()) {
            if (appScheme.app_scheme.equalsIgnoreCase(scheme)) {
                return appScheme.app_name;
            }
        }
        return "";
    }

    /**
     * 只要app存在，就允许跳转的scheme
     */
    public enum ECommerceScheme {
        TAOBAO("taobao", "淘宝"),           //  1. 淘宝  类型1
        TAOBAO2("tbopen", "淘宝"),            //  2. 淘宝  类型2
        DIANPING("dianping", "大众点评"),        //  3. 大众点评
        SUNING("suning", "苏宁"),           //  4. 苏宁
        JD("openapp.jdmobile", "京东"),         //  5. 京东
        YHD("yhd", "1号店"),                //  6. 一号店
        VIP("vipshop", "唯品会"),              //  7. 唯品会
        JDFINANCE("jdmobile", "京东金融"),      //  8. 京东金融
        MEITUAN("imeituan", "美团"),//  9. 美团
        CTRIP("ctrip", "携程"),             // 10. 携程
        QUNA("qunaraphone", "去哪儿"),        // 11. 去哪儿
        YOHO("yohobuy", "有货"),            // 12. 有货
        BEIBEI("beibeiapp", "贝贝网"),        // 13. 贝贝网
        KAOLA("kaola", "网易考拉"),           // 14. 网易考拉
        XZDZ("openapp.xzdz", "小猪短租"),     // 15. 小猪短租
        YOUKU("youku", "优酷");             // 16. 优酷

        ECommerceScheme(String scheme, String name) {
            app_scheme = scheme;
            app_name = name;
        }

        /**
         * Scheme strings are kept in lower case; isKnownAppScheme depends on that because it
         * lower-cases the parsed scheme and then compares exactly, whereas getAppNameByScheme
         * ignores case.
         */
        final public String app_scheme;
        final public String app_name;
    }

    /**
     * 判断scheme是否存在对应的app，存在则可以跳转
     */
    public static boolean canOpenWithApp(@NonNull String scheme) {
        // Plain web links are rejected before querying, so they are never treated as app-openable,
        // whatever activity would handle them.
        if (TextUtils.equals("http", Uri.parse(scheme).getScheme())
                || TextUtils.equals("https", Uri.parse(scheme).getScheme())) {
            return false;
        }

        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(scheme));

        // MATCH_DEFAULT_ONLY limits the query to activities in the DEFAULT category, which are the
        // ones startActivity can pick for this implicit intent.
        return !AppConfig.getInstance().getContext().getPackageManager().queryIntentActivities(intent,
                PackageManager.MATCH_DEFAULT_ONLY).isEmpty();
    }


    public static boolean dialPhone(Context context, String scheme) {
        try {
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(scheme));
            // ACTION_DIAL only opens the dialer with the number filled in. If no activity
            // resolves, nothing starts but the method still returns true; false comes only from an
            // exception, such as a parse or start failure.
            if (intent.resolveActivity(AppConfig.getInstance().getContext().getPackageManager()) != null) {
                context.startActivity(intent);
            }
            return true;
        } catch (Exception e) {
            LogUtils3.logException(e);
            return false;
        }
    }

    public static boolean isJsWebviewScheme(String scheme) {
        if (!TextUtils.isEmpty(scheme)) {
            Uri uri = Uri.parse(scheme);
            String schemeString = uri.getScheme();
            String authority = uri.getAuthority();
            if (TextUtils.equals("js", schemeString) && TextUtils.equals("webview", authority)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Comparisons in these checks are case-sensitive, so "TEL:123" does not match, unlike
     * isCustomScheme and isKnownAppScheme, which lower-case first.
     */
    public static boolean isTelScheme(String scheme) {
        return !TextUtils.isEmpty(scheme) && TextUtils.equals("tel", Uri.parse(scheme).getScheme());
    }

    public static boolean isDianpingScheme(String scheme) {
        return !TextUtils.isEmpty(scheme) && TextUtils.equals("dianping", Uri.parse(scheme).getScheme());
    }

    /**
     * 是否是自定义的scheme
     */
    public static boolean isCustomScheme(String scheme) {
        // The scheme is lower-cased before lookup, so the configured set must hold lower-case
        // entries; a string with no scheme yields null, which is passed to contains as is.
        String schemeSimple = Uri.parse(scheme).getScheme();
        if (schemeSimple != null) {
            schemeSimple = schemeSimple.toLowerCase();
        }
        Set<String> customSchemes = AppSettings.getInstance().getCustomSchemes();
        return customSchemes != null && customSchemes.contains(schemeSimple);
    }

    /**
     * 是否是已知app的scheme（电商scheme或配置中的scheme）
     */
    public static boolean isKnownAppScheme(String url) {
        boolean knownScheme = false;
        String scheme = Uri.parse(url).getScheme();
        if (scheme != null) {
            scheme = scheme.toLowerCase();
        }

        // True if the lower-cased scheme equals an ECommerceScheme value or appears in the
        // known-scheme set from settings. That set is separate from the custom-scheme set that
        // isCustomScheme reads.
        for (ECommerceScheme appScheme : ECommerceScheme.values()) {
            if (TextUtils.equals(appScheme.app_scheme, scheme)) {
                knownScheme = true;
                break;
            }
        }
        Set<String> customSchemes = AppSettings.getInstance().getKnownSchemes();
        return (customSchemes != null && customSchemes.contains(scheme)) || knownScheme;
    }

    public static boolean isHapScheme(String scheme) {
        return !TextUtils.isEmpty(scheme) && TextUtils.equals("hap", Uri.parse(scheme).getScheme());
    }


    /**
     * This is a raw prefix test, so it is case-sensitive and requires the two slashes;
     * "weixin:foo" does not match.
     */
    public static boolean isWeixinScheme(String scheme) {
        return !TextUtils.isEmpty(scheme) && scheme.startsWith("weixin://");
    }

    /**
     * Whether the link starts a game task ("action=GameTaskStart"; the link names the game's
     * package and its download URL). Opaque links (mailto: and the like) never do.
     */
    public static boolean isGameTaskUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        Uri uri = Uri.parse(url);
        // isHierarchical is checked first because getQueryParameter throws
        // UnsupportedOperationException on opaque URIs.
        return uri.isHierarchical() && "GameTaskStart".equals(uri.getQueryParameter("action"));
    }

    public static boolean isZhihuScheme(String scheme) {
        return !TextUtils.isEmpty(scheme) && TextUtils.equals("zhihu", Uri.parse(scheme).getScheme());
    }

    /**
     * 开启本地客户端的tab文章列表
     *
     * @param docId 需要打开列表中落哪篇文章
     */
    public static void openLocalDoc(Context context, String docId) {

        // Builds {"deep_message": {"action_method": "CLICK_DOC", "docid": ...},
        // "distribution_channel": ...}. A put that fails is logged and skipped, and the link is
        // still sent with whatever was added.
        JSONObject pushMessage = new JSONObject();
        JSONObject message = new JSONObject();
        try {
            message.put("action_method", "CLICK_DOC");
            message.put("docid", docId);
        } catch (JSONException e) {
            LogUtils3.logException(e);
        }
        try {
            pushMessage.put("deep_message", message);
            pushMessage.put("distribution_channel", ChannelUtils.getMetaChannel());
        } catch (JSONException e) {
            LogUtils3.logException(e);
        }


        String scheme = "ydlocal://deeplink?deep_data=" + pushMessage.toString();

        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(scheme));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception e) {
            LogUtil2.info(logTag, "Activity not found.");
            LogUtils3.logException(e);
        }
        // The statistics event is sent whether or not the activity started, because a start
        // failure is caught above.
        StatisticsEvent.EventBuilder eventBuilder = new StatisticsEvent.EventBuilder(801);
        eventBuilder.setCategory(17);
        eventBuilder.addParam("widget_from", "local_doc");
        eventBuilder.addParam("widget_name", "local_diversion");
        eventBuilder.send();
    }

    /**
     * 直接打开包名为packageName的app，如果没有安装，则不做处理
     *
     * @param packageName 需要打开的app packagename
     */
    public static void launchPackage(Context context, String packageName) {
        try {
            // getLaunchIntentForPackage returns null for a package that is not installed or has no
            // launcher activity. The resulting NullPointerException from addFlags is caught below,
            // which is how the not-installed case ends up doing nothing.
            Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception e) {
            LogUtil2.info(logTag, "Activity not found.");
            LogUtils3.logException(e);
        }
    }


    /**
     * Returns the matched hap app id when its link was started; otherwise returns the empty
     * string, whether for empty input, a link matching no registered id, or a start failure.
     */
    public static String openHapApp(Context context, String scheme) {
        if (!TextUtils.isEmpty(scheme)) {
            String appId = findHapAppId(scheme);
            if (!TextUtils.isEmpty(appId)) {
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(scheme));
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                    return appId;
                } catch (Exception e) {
                    LogUtil2.info(logTag, "Activity not found.");
                    LogUtils3.logException(e);
                }
            }
        }
        return "";
    }

    /**
     * Registered hap app ids, replaced as a whole by loadHapAppIds and read by findHapAppId.
     */
    public static final Collection<String> happAppIds = new ArrayList<>();

    public static String findHapAppId(String scheme) {
        if (happAppIds.isEmpty()) {
            return "";
        }
        for (String appId : happAppIds) {
            if (scheme.startsWith("hap://app/" + appId)) {
                return appId;
            }
        }
        return "";
    }

    /*
     * 检查是否可以打开scheme，存在客户端则进行打开操作
     */
    public static boolean openUrlIfResolvable(Context context, String scheme) {
        // canOpenWithApp already excludes http and https, so web links return false here and are
        // left to the caller.
        if (!TextUtils.isEmpty(scheme) && SchemeUtil.canOpenWithApp(scheme)) {
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(scheme));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
                return true;
            } catch (Exception e) {
                LogUtil2.info(logTag, "Activity not found.");
                LogUtils3.logException(e);
                return false;
            }
        }
        return false;
    }

    /**
     * 拼接跳转知乎后的返回url,关于知乎推荐关注的deep_link格式和各个渠道的差异，这里统一封装避免出错
     */
    public static String appendZhihuBackUrl(String url, String channel) {
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(channel)) {
            return null;
        }
        StringBuilder tempUrl = new StringBuilder(url);
        // The first matching substring, checked in this order, picks the return scheme. A channel
        // containing both "xiaomi" and "food" gets "ydxiaomi"; one containing none of them gets
        // "ydnormal".
        String appendNormal = channel.contains("xiaomi") ? "ydxiaomi" :
                channel.contains("dress") ? "yddress" :
                        channel.contains("slim") ? "ydslim" :
                                channel.contains("food") ? "ydfood" :
                                        "ydnormal";
        try {
            // Only URLs whose scheme is "zhihu" get the parameter; any other URL comes back
            // unchanged.
            if (TextUtils.equals("zhihu", Uri.parse(url).getScheme())) {
                if (!url.contains("?")) {
                    tempUrl.append('?');
                }
                if (!tempUrl.toString().endsWith("?")) {
                    tempUrl.append('&');
                }
                tempUrl.append("back_url=");
                // The return link is URL-encoded so that its own "?", "&" and "=" stay inside the
                // back_url value.
                tempUrl.append(URLEncoder.encode(appendNormal + "://deeplink?return=true&src=zhihu", "utf-8"));
            }
        } catch (UnsupportedEncodingException e) {
            LogUtils3.logException(e);
            // On an encoding failure the partly built text is dropped and the original URL is
            // returned.
            tempUrl = new StringBuilder(url);
        }
        return tempUrl.toString();
    }

    /**
     * 拼接跳转淘宝的url，并带上按渠道区分的返回url
     */
    public static String buildTaobaoUrl(String url, String channel) {
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(channel)) {
            return null;
        }
        // Only channels containing "xiaomi" get their own return scheme here; every other channel
        // uses "ydnormal".
        String appendNormal = channel.contains("xiaomi") ?
                "ydxiaomi" :
                "ydnormal";
        appendNormal += "://deeplink?return=true&src=taobao";
        // The page URL is encoded with the one-argument URLEncoder.encode, which uses the platform
        // default charset, while the backURL value is appended without encoding.
        String tempUrl = "tbopen://m.taobao.com/tbopen/index.html?action=ali.open.nav&module=h5&bootImage=0&source=alimama&appkey=APPKEY_PLACEHOLDER" +
                "&backURL=" + appendNormal + "&h5Url=" + URLEncoder.encode(url) + "&bc_fl_src=tunion_wl_tk_content";
        return tempUrl;
    }

    public static void loadHapAppIds(JSONArray ids) {
        // A null array leaves the current ids in place; a non-null array replaces them, and an
        // empty one clears them.
        if (ids != null) {
            happAppIds.clear();
            for (int i = 0; i < ids.length(); i++) {
                happAppIds.add(ids.optString(i));
            }
        }
    }

    public static void openLocalChannelGuide(Context context, Channel channel) {
        try {
            // Targets an explicit component in another package, so it starts only if that package
            // is installed and the activity can be launched from outside it; otherwise the
            // exception is caught and logged.
            Intent intent = new Intent(Intent.ACTION_MAIN);
            intent.setComponent(new ComponentName("com.wellatro.local",
                    "com.wellatro.news.ui.guide.UserGuideActivity"));
            // A null channel still opens the guide, just without the channel name and from-id
            // extras.
            if (channel != null) {
                intent.putExtra("local_daoliu_channel_name", channel.name);
                intent.putExtra("local_daoliu_channel_from_id", channel.fromId);
            }
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception e) {
            LogUtil2.info(logTag, "Activity not found.");
            LogUtils3.logException(e);
        }
        // Sent even when the start fails, with the same event id and category as openLocalDoc but
        // with widget_from set to "local_channel".
        StatisticsEvent.EventBuilder eventBuilder = new StatisticsEvent.EventBuilder(801);
        eventBuilder.setCategory(17);
        eventBuilder.addParam("widget_from", "local_channel");
        eventBuilder.addParam("widget_name", "local_diversion");
        eventBuilder.send();
    }

    public static void openTalkDeeplink(Context context, TalkInfo talkInfo) {
        JSONObject pushMessage = new JSONObject();
        JSONObject message = new JSONObject();
        try {
            message.put("action_method", "CLICK_TALK");
            // A null talkInfo throws out of this method, because only JSONException is caught
            // here.
            message.put("talk_id", talkInfo.talkId);
            message.put("talk_name", talkInfo.name);
        } catch (JSONException e) {
            LogUtils3.logException(e);
        }
        try {
            pushMessage.put("deep_message", message);
            pushMessage.put("distribution_channel", ChannelUtils.getMetaChannel());
        } catch (JSONException e) {
            LogUtils3.logException(e);
        }

        // Uri.encode percent-escapes the JSON so that its quotes, braces and any "&" or "#" stay
        // inside the deep_data value.
        String scheme = "ydlocal://deeplink?deep_data=" + Uri.encode(pushMessage.toString());
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(scheme));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception e) {
            LogUtil2.info(logTag, "Activity not found.");
            LogUtils3.logException(e);
        }
    }
}
