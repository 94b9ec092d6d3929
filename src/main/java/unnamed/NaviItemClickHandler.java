/*
 * Handles clicks on navigation items that open an external page in HipuWebViewActivity. An
 * experiment setting and the user's account decide whether login comes first. Depending on them,
 * onItemClick opens the page at once, starts a login, shows a tips dialog, or sends a statistics
 * event and opens the page with the account's utk appended. trackNaviClick reports clicks, and
 * appendQueryParam builds the URL.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;

import com.wellatro.news.data.HipuAccount;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.content.HipuWebViewActivity;
import com.wellatro.news.ui.guide.NormalLoginPosition;
import com.wellatro.news.ui.newslist.data.FullContentNaviItem;
import com.wellatro.news.ui.widgets.dialog.LTTipsBeforeLoginDialogActivity;

public class NaviItemClickHandler {
    public final Context context;

    public NaviItemClickHandler(Context context) {
        this.context = context;
    }

    /**
     * Static entry point used from outside, as by DelayedRefreshTask, to open an item on a given
     * handler instance.
     */
    public static void openItemAfterLogin(NaviItemClickHandler handler, FullContentNaviItem item, boolean needUtk) {
        handler.openThirdPartyPage(item, needUtk);
    }

    /**
     * 处理导航卡片项点击
     */
    public void onItemClick(FullContentNaviItem item) {
        ExperimentManager expManager = ExperimentManager.getInstance();
        // 检查实验配置，决定是否需要登录
        if (expManager.getExperiment(NaviLoginConfig.class).getLoginMode() == 0) {
            // 如果不需要登录，直接跳转，不弹框
            trackNaviClick(item, 1);
            openThirdPartyPage(item, false);
        } else {
            // 如果需要登录
            HipuAccount account = UserDataStore.getInstance().getAccount();
            if (account.accountType == 0) {
                // 未登录
                StatisticsEvent.EventBuilder builder = new StatisticsEvent.EventBuilder(2301);
                builder.setPageId(450);
                builder.send();
                trackNaviClick(item, 0);
                // NaviItemLoginCallback reopens the item with utk once login reports back.
                ComponentRegistry.get(LoginService.class).startLogin(context,
                        new NaviItemLoginCallback(this, item),
                        -1,
                        NormalLoginPosition.LONGTENG_LOGIN);
            } else if (!account.longtengConfirmed) {
                // 已登录，先展示登录前提示
                LTTipsBeforeLoginDialogActivity.launch(context);
            } else {
                // 已登录，带 utk 跳转
                ContentValues values = new ContentValues();
                values.put("startloginfrom", NormalLoginPosition.LONGTENG_LOGIN.getPosition());
                StatisticsEvent.EventBuilder builder = new StatisticsEvent.EventBuilder(87);
                builder.setSourceId(22);
                builder.setContentValues(values);
                builder.send();
                
                trackNaviClick(item, 1);
                openThirdPartyPage(item, true);
            }
        }
    }

    /**
     * 上报导航项点击
     */
    public final void trackNaviClick(FullContentNaviItem item, int isClick) {
        // The card logger receives a new Card that carries only the item's action URL.
        Card card = new Card();
        card.url = item.actionId;
        // Only a context that provides a page enum gets the detailed card log. The two events at
        // the end are sent for every call. isClick is 0 on the login path and 1 on the paths that
        // open the page.
        if (context instanceof PageEnumProvider) {
            // 使用 LogReporter 上报行为
            LogReporter.logCardUrlNaviEvent(((PageEnumProvider) context).getPageEnumId(), 
                    35, card, 
                    AppConfig.getInstance().channelId, 
                    AppConfig.getInstance().groupId, 
                    "navi", 
                    item, 
                    isClick);
        }
        
        AnalyticsReporter.reportNamedEvent(context, "open_url", "recTabs");
        LogReporter.logStringEvent(3070, "recTabs");
    }

    /**
     * 打开第三方页面
     */
    public final void openThirdPartyPage(FullContentNaviItem naviItem, boolean needUtk) {
        // With no context there is nothing to start the activity from, so no page opens and no
        // toast appears.
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, HipuWebViewActivity.class);
        HipuAccount account = UserDataStore.getInstance().getAccount();
        if (needUtk) {
            // 带 utk 参数
            intent.putExtra("url", appendQueryParam(naviItem.actionId, "utk", account.utk));
        } else {
            // 不带 utk 参数
            intent.putExtra("url", naviItem.actionId);
        }
        context.startActivity(intent);
        ToastUtil.showPlainToast("正在为您跳转到第三方页面");
    }

    /**
     * 添加 URL 查询参数
     */
    public final String appendQueryParam(String url, String key, String value) {
        // An empty url returns an empty string, not a bare "?utk=..." string.
        if (TextUtil.isEmpty(url)) {
            return "";
        }
        String result = url;
        // With key utk and value v: "a" becomes "a?utk=v", "a?" becomes "a?utk=v", and both
        // "a?x=1&" and "a?x=1" become "a?x=1&utk=v". The value is appended as given, without URL
        // encoding.
        if (!url.contains("?")) {
            result += "?";
            result += key;
            result += "=";
            result += value;
        } else {
            if (url.endsWith("?") || url.endsWith("&")) {
                result += key;
                result += "=";
                result += value;
            } else {
                result += "&";
                result += key;
                result += "=";
                result += value;
            }
        }
        return result;
    }
}
