/*
 * Routes deep-link and push payloads into Activity launches. JSON messages are parsed and
 * dispatched by action type, and each route builds Intents that go into the static pendingIntents
 * list. startActivitiesSafely or startActivitiesThen later starts that list in one batch after a
 * delay, finishes the caller unless it is NavibarHomeActivity, and clears the list. Multi-item
 * template and preset payloads become DeepLinkActionData lists, reordered by sortItems and carried
 * to NavibarHomeActivity as the deeplink_action_data extra; dispatchIntentActions reads that extra
 * back and binds each item through CardDataBuilder. Sticky DeepLinkEvent posts report whether a
 * document, a channel or a bottom tab was targeted.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.qihoo360.replugin.RePlugin;
import com.wellatro.news.data.Channel;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.deeplink.DeepLinkActionData;
import com.wellatro.news.profile.ProfileFeedActivityV2;
import com.wellatro.news.replugin.liveplug.PluginRouterActivity;
import com.wellatro.news.ui.content.HipuWebViewActivity;
import com.wellatro.news.ui.content.TopicWebActivity;
import com.wellatro.news.ui.content.video.VideoImmerseActivity;
import com.wellatro.news.ui.lists.search.resultpage.SearchResultPageActivity;
import com.wellatro.news.ui.navibar.NavibarHomeActivity;
import com.wellatro.news.ui.navibar.homebottom.BottomTabType;
import com.wellatro.news.ui.newslist.data.TalkInfo;
import com.wellatro.news.ui.newslist.newstructure.common.adapter.RefreshData;
import com.wellatro.news.ui.newslist.newstructure.talk.presentation.TalkFeedActivity;
import com.wellatro.news.ui.newsmain.NewsActivity;
import com.wellatro.news.ui.newthememode.ui.SimpleThemeChannelActivity;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import wellatro.data.rawlog.online.nano.OnlineUserActionReport;

public class DeepLinkRouter {

    /**
     * Shared queue of Intents waiting to be launched. Some routes clear it before adding their
     * Intent; others only append, so anything queued earlier is started together with the new
     * target. The delayed launch runnables empty it after they run.
     */
    public static List<Intent> pendingIntents = new ArrayList<>();

    /**
     * Returns the live list itself, not a copy, so clearing the result clears pendingIntents.
     */
    public static List getPendingIntents() {
        return pendingIntents;
    }


    /**
     * 外部入口开始的部分请走一次dispatch
     */
    public static boolean dispatchDeepLinkObject(final Activity target, JSONObject action, String fromSource) {
        // A null action returns false without touching pendingIntents, so the caller can fall back
        // to its own handling.
        if (action == null) {
            return false;
        }
        // The items form is tried first. The single action/actionParams form runs only when
        // parseActionItems yields no usable items, because the || short-circuits once
        // handleActionItems returns true.
        return handleActionItems(target, action, fromSource) || openDeepLinkAction(target, action, fromSource);
    }

    /**
     * 有items时按顺序分发多个动作
     */
    @SuppressLint("CheckResult")
    public static boolean handleActionItems(Activity target, JSONObject action, String fromSource) {
        // 根据Action是否有items来执行不同的逻辑
        ArrayList<DeepLinkActionData> dataList = parseActionItems(action);

        // No usable items returns false so dispatchDeepLinkObject falls through to
        // openDeepLinkAction.
        if (dataList == null || dataList.size() == 0) {
            return false;
        }

        // The chain is asynchronous: sorting and launching happen after observeOn delivers on the
        // main thread. The method has already returned true by then, so true means the items were
        // accepted, not that anything opened.
        Observable.just(dataList)
                // 在主线程中处理
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Function<ArrayList<DeepLinkActionData>, ArrayList<DeepLinkActionData>>() {
                    @Override
                    public ArrayList<DeepLinkActionData> apply(ArrayList<DeepLinkActionData> deepLinkActionDatas) throws Exception {
                        // 把需要的数据的顺序处理好
                        sortItems(deepLinkActionDatas);
                        return deepLinkActionDatas;
                    }
                })
                .subscribe(new Consumer<ArrayList<DeepLinkActionData>>() {
                    @Override
                    public void accept(ArrayList<DeepLinkActionData> dataList) throws Exception {
                        // A non-empty sorted list is wrapped into one TEMPLATE_ACTION Intent for
                        // NavibarHomeActivity carrying all items as a parcelable extra.
                        if (dataList.isEmpty() == false){
                            Intent intent = new Intent(target, NavibarHomeActivity.class);
                            intent.setAction("com.wellatro.action.TEMPLATE_ACTION");
                            intent.putParcelableArrayListExtra("deeplink_action_data", dataList);
                            // Clearing first means only the home Intent is launched, not targets
                            // queued by earlier routes.
                            pendingIntents.clear();
                            pendingIntents.add(intent);
                            launchIntents(target, pendingIntents);
                        } else {
                            // If the single-action form is also rejected, whatever is already
                            // queued is launched so the caller does not stay stuck.
                            if (!dispatchAction(target, action, fromSource)) {
                                launchPendingIntents(target);
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Any failure in the chain, including a JSONException thrown by sortItems,
                        // falls back to the single-action route and then logs the error.
                        if (!dispatchAction(target, action, fromSource)) {
                            launchPendingIntents(target);
                        }
                        LogUtils3.logException(throwable);
                    }
                });
        return true;
    }

    /**
     * abtest：在结束时间之前，按ab_ratio的总和随机取样，
     * 样本大于ab_ratio[0]时走backup_message，否则走deep_message
     */
    public static boolean handleAbTestMessage(Activity target, String pushMessage) {
        try {
            // A malformed message throws JSONException, which the catch below logs before
            // returning false.
            JSONObject jsonObject = new JSONObject(pushMessage);
            JSONArray ratioArray = jsonObject.optJSONArray("ab_ratio");
            long ts = jsonObject.optLong("stop_ts");
            boolean greaterThanAbRatio = false;
            // The split applies only while the current time is before stop_ts and ab_ratio is an
            // array. A missing stop_ts reads as 0, so the test fails and deep_message is used.
            if (System.currentTimeMillis() < ts && jsonObject.optString("backup_message") != null && ratioArray != null) {
                int totalRatio = 0;
                int sampleRatio = 0;
                ArrayList<Integer> ratioList = new ArrayList<>();
                for (int i = 0; i < ratioArray.length(); i++) {
                    // Each ratio is scaled to an integer percent by truncation, for example 0.3
                    // gives 30 and 0.7 gives 70, for a total of 100.
                    int eachRatio = (int) (ratioArray.optDouble(i) * 100);
                    totalRatio += eachRatio;
                    ratioList.add(eachRatio);
                }
                // 如果未配置totalRatio(这里不应该出现),即大于0就可以
                if (totalRatio > 0) {
                    // nextInt draws from 0 to totalRatio-1. With ab_ratio [0.3, 0.7] the total is
                    // 100 and the first share is 30. Samples 31 to 99 (69 values) choose
                    // backup_message and samples 0 to 30 (31 values) choose deep_message.
                    sampleRatio = new Random().nextInt(totalRatio);
                    // 判断比ab_ratio大，则走backup_message
                    if (sampleRatio > (ratioList.size() > 0 ? ratioList.get(0) : 100)) {
                        greaterThanAbRatio = true;
                    }
                }
            }
            String message;
            if (greaterThanAbRatio == true) {
                message = jsonObject.optString("backup_message");
            } else {
                message = jsonObject.optString("deep_message");
            }
            // An empty chosen message is rejected here rather than being parsed.
            if (TextUtils.isEmpty(message)) {
                return false;
            }
            // The chosen string is itself a complete push message and is parsed again by
            // dispatchMessage.
            return dispatchMessage(target, message);
        } catch (JSONException e) {
            LogUtils3.logException(e);
        }

        return false;
    }

    public static boolean dispatchMessage(Activity target, String pushMessage) {
        try{
            JSONObject jsonObject = new JSONObject(pushMessage);
            // If DeepLinkParams reports that parsing failed, nothing is dispatched.
            DeepLinkParams item = new DeepLinkParams();
            if (item.parse(jsonObject) == false){
                return false;
            }
            // Each known actionType maps to one opener. Types not listed fall through the switch
            // and return false.
            switch (item.actionType){
                // For presets, fromSource is used as the preset id sent to the package request.
                case "OPEN_PRESET":
                    // 预设活动处理
                    return openPresetChannel(target, item.fromSource);
                case "CLICK_CHANNEL":
                case "CREATE_CHANNEL":
                    return openChannel(target, jsonObject);
                case "CLICK_DOC":
                    return openDocument(target, jsonObject);
                // Both zhibo url types go to openZhiboVideo, "quora" (matched case-insensitively)
                // goes to the topic web page, and an empty or other urlType opens the generic web
                // view.
                case "OPEN_URL":
                    if (TextUtils.isEmpty(item.urlType)){
                        return openUrl(target, jsonObject);
                    }
                    if (TextUtils.equals(item.urlType, "zhibo_video")) {
                        return openZhiboVideo(target, jsonObject);
                    }
                    if (TextUtils.equals(item.urlType, "zhibo_imagetext")) {
                        return openZhiboVideo(target, jsonObject);
                    }
                    if ("quora".equalsIgnoreCase(item.urlType)) {
                        return openTopicWeb(target, jsonObject);
                    }
                    return openUrl(target, jsonObject);
                // tab_id defaults to "shouye". The case returns true even for an unknown tab,
                // which openBottomTab handles by launching the queue instead.
                case "OPEN_HOMEPAGE":
                    String tabType = jsonObject.optString("tab_id", "shouye");
                    openBottomTab(target, tabType);
                    return true;
                // The whole message object is passed on, so the message itself must carry either
                // items or action/actionParams.
                case "TEMPLATE":
                    return dispatchDeepLinkObject(target, jsonObject, item.fromSource);
                case "CLICK_TALK":
                    return openTalk(target, jsonObject);
            }
            return false;
        } catch (JSONException ex){
            LogUtils3.logException(ex);
        }
        return false;
    }

    /**
     *  打开Url,支持应用内打开
     */
    public static boolean openUrl(Activity target, JSONObject jsonObject) {
        // Returns false for a null object or an empty url; otherwise the web page is queued and
        // launched after the delay.
        if (jsonObject == null) {
            return false;
        }
        String url = jsonObject.optString("url");
        if (TextUtils.isEmpty(url)) {
            return false;
        }

        openWebPage(target, url);
        return true;
    }

    public static void launchIntents(final Activity target, List targetIntents) {
        startActivitiesSafely(target, targetIntents);
    }


    /**
     * Kept as a separate entry point and delegates straight to openDeepLinkAction.
     */
    public static boolean dispatchAction(Activity activity, JSONObject actionJsonObject, String fromSource) {
        return openDeepLinkAction(activity, actionJsonObject, fromSource);
    }

    // 对数据的顺序做预处理；只有一个动作时发送对应的事件
    private static void sortItems(ArrayList<DeepLinkActionData> dataList) throws JSONException {
        // Callers reach this only with at least one item, because get(0) is read. For a single
        // item nothing is reordered; its action name decides the sticky event instead: the docid
        // from its params for doc, "2" for channel, "1" for bottom_tab.
        if (dataList.size() <= 1){
            if (!TextUtils.isEmpty(dataList.get(0).url) && dataList.get(0).url.equals("doc")){
                // The item stores its params as a JSON string, so it is parsed back to read docid.
                JSONObject jsonObject = new JSONObject(dataList.get(0).action);
                EventBus.getDefault().postSticky(new DeepLinkEvent(jsonObject.opt("docid").toString()));
            } else if (dataList.get(0).url.equals("channel")){
                EventBus.getDefault().postSticky(new DeepLinkEvent("2"));
            } else if (dataList.get(0).url.equals("bottom_tab")){
                EventBus.getDefault().postSticky(new DeepLinkEvent("1"));
            }
            return;
        } else if (dataList.size() == 2){
            // Two items: bottom_tab or channel moves ahead and tv_station moves behind. For
            // example [tv_station, channel] compares channel against tv_station, gets -1, and
            // becomes [channel, tv_station].
            Collections.sort(dataList, new Comparator<DeepLinkActionData>() {
                @Override
                public int compare(DeepLinkActionData o1, DeepLinkActionData o2) {

                    if (o1.url.equalsIgnoreCase("bottom_tab") || o1.url.equalsIgnoreCase("channel")){
                        return -1;
                    }

                    if (o2.url.equalsIgnoreCase("bottom_tab") || o2.url.equalsIgnoreCase("channel")){
                        return 1;
                    }

                    if (o1.url.equalsIgnoreCase("tv_station")){
                        return 1;
                    }

                    if (o2.url.equalsIgnoreCase("tv_station")){
                        return -1;
                    }

                    return 0;
                }
            });
        } else {
            // Three or more items: bottom_tab goes first, tv_station last, and channel ahead of
            // other actions. For example [doc, tv_station, bottom_tab] sorts to [bottom_tab, doc,
            // tv_station].
            Collections.sort(dataList, new Comparator<DeepLinkActionData>() {
                @Override
                public int compare(DeepLinkActionData o1, DeepLinkActionData o2) {
                    if (o1.url.equalsIgnoreCase("bottom_tab")){
                        return -1;
                    }

                    if (o2.url.equalsIgnoreCase("bottom_tab")){
                        return 1;
                    }

                    if (o1.url.equalsIgnoreCase("tv_station")){
                        return 1;
                    }

                    if (o2.url.equalsIgnoreCase("tv_station")){
                        return -1;
                    }

                    if (o1.url.equalsIgnoreCase("bottom_tab") || o1.url.equalsIgnoreCase("channel")){
                        if (o2.url.equalsIgnoreCase("bottom_tab") || o2.url.equalsIgnoreCase("channel")){
                            return 0;
                        }
                        return -1;
                    }

                    return 1;
                }
            });
        }
    }

    public static void openBottomTab(final Activity target, final String tabType) {
        // A tab string that maps to NONE is not opened; whatever is already queued is launched
        // instead, and the early return skips the sticky event.
        if (BottomTabType.NONE == BottomTabType.fromString(tabType)) {
            launchPendingIntents(target);
            return;
        }
        // When the caller is already the home activity it switches tabs in place. Otherwise the
        // home activity is launched on that tab after the delay and the caller finishes without an
        // animation.
        if (target instanceof NavibarHomeActivity) {
            ((NavibarHomeActivity) target).switchToBottomTabWith(BottomTabType.fromString(tabType));
        } else {
            // 延迟一段时间之后再跳转
            ThreadUtil.postDelayed(new Runnable() {
                @Override
                public void run() {
                    NavibarHomeActivity.launchToTab(target, BottomTabType.fromString(tabType));
                    target.overridePendingTransition(0, 0);
                    target.finish();
                }
            }, 1000);
        }
        // Tab type "1" is posted sticky so that later subscribers still receive it after the new
        // screen starts.
        EventBus.getDefault().postSticky(new DeepLinkEvent("1"));
    }

    /**
     * 用于把Intent暂存在List中以等待启动
     */
    public static void addPendingIntent(Intent intent){
        // Only appends; the Intent is started by the next startActivitiesSafely or
        // startActivitiesThen run, together with anything else queued.
        pendingIntents.add(intent);
    }

    /**
     * 把ActionItems转换为DeepLinkActionData的List
     */
    public static ArrayList<DeepLinkActionData> parseActionItems(JSONObject item){
        // Always returns a list, never null; it is empty when "items" is missing or empty, which
        // callers treat as no items.
        ArrayList<DeepLinkActionData> dataList = new ArrayList<>();
        JSONArray array = item.optJSONArray("items");
        if (array == null || array.length() == 0){
            return dataList;
        }

        JSONObject jsonObject;
        JSONObject childJsonObject;
        DeepLinkActionData deepLinkActionData;
        String actionName = "";
        for (int i = 0; i < array.length(); ++i){
            deepLinkActionData = new DeepLinkActionData();
            jsonObject = array.optJSONObject(i);
            deepLinkActionData.url = jsonObject.optString("action");
            if (!TextUtils.isEmpty(actionName)){
                actionName += "|";
                actionName += deepLinkActionData.url;
            } else {
                actionName = deepLinkActionData.url;
            }
            childJsonObject = array.optJSONObject(i).optJSONObject("actionParams");
            // Entries with an empty action name or no actionParams object are dropped. The params
            // are kept as a JSON string so the item can travel as a parcelable extra.
            if (!TextUtils.isEmpty(deepLinkActionData.url) && childJsonObject != null){
                deepLinkActionData.action = childJsonObject.toString();
                dataList.add(deepLinkActionData);
            }
        }
        return dataList;
    }

    public static boolean openZhiboVideo(Activity target, JSONObject jsonObject) {
        if (jsonObject == null) {
            return false;
        }
        // Without the plugin installed, the message's url is opened in the web view instead.
        if (!RePlugin.isPluginInstalled("zhiboplug")) {
            return openUrl(target, jsonObject);
        }
        String docId = jsonObject.optString("docid");
        String type = jsonObject.optString("type");
        // The image-text type also falls back to the web page when the plugin version check below
        // 177 reports true.
        if (TextUtils.equals("zhibo_imagetext", type) && XunleiPluginManager.isVersionBelow("zhiboplug", 177, false)) {
            return openUrl(target, jsonObject);
        }
        // The bundle carries docid and the message type (as plugin_type) to PluginRouterActivity,
        // which is queued and launched.
        Bundle b = new Bundle();
        b.putString("docid", docId);
        b.putString("plugin_type", type);

        return openPluginRouter(target, b);
    }

    public static void openMicroNews(Activity target, String docId, final String fromSource) {
        List<Intent> targetIntents = pendingIntents;
        // Appends a VineIntentBuilder Intent for the document to the shared queue and starts the
        // queue after the delay.
        VineIntentBuilder v = new VineIntentBuilder(target, 5);
        v.setDocId(docId);
        targetIntents.add(v.getIntent());
        startActivitiesSafely(target, pendingIntents);
    }

    /**
     * 打开文章， 支持微视频
     */
    public static boolean openDocument(Activity target, JSONObject jsonObject) {
        // Returns false for a null object. The route is chosen in order: video_type "micro" first,
        // then any non-empty type, then a plain document, which is the only route that requires
        // docid.
        if (jsonObject == null) {
            return false;
        }

        String docId = jsonObject.optString("docid");
        String type = jsonObject.optString("type");

        if ("micro".equalsIgnoreCase(jsonObject.optString("video_type"))) {
            openMicroNews(target, docId, jsonObject.toString());
        } else if (!TextUtils.isEmpty(type)) {
            // docId is passed as openTabPage's fromSource argument and type as its tabType.
            openTabPage(target, jsonObject, docId, type);

        } else {
            if (TextUtils.isEmpty(docId)) {
                return false;
            }
            openNewsDoc(target, docId, jsonObject.toString());
        }
        // Posted for all three routes, so the first two post it even with an empty docId.
        EventBus.getDefault().postSticky(new DeepLinkEvent(docId));
        return true;
    }

    public static void openWebPage(Activity context, String url) {
        // Appends a web view Intent carrying the url extra, so anything already queued is started
        // along with it.
        List<Intent> targetIntents = pendingIntents;
        Intent web = new Intent(context, HipuWebViewActivity.class);
        web.putExtra("url", url);
        targetIntents.add(web);
        startActivitiesSafely(context, pendingIntents);
    }

    /**
     * 可以执行模板动作
     */
    public static boolean openDeepLinkAction(Activity target, JSONObject action, String fromSource) {
        // Both a non-empty "action" name and an "actionParams" object are required; otherwise
        // false lets callers fall back.
        String actionName = action.optString("action");
        JSONObject params = action.optJSONObject("actionParams");

        if (TextUtils.isEmpty(actionName) || params == null) {
            return false;
        }
        // These sticky events match the ones sortItems posts for a single item, so both routes
        // report the target the same way.
        if (actionName.equals("doc")){
            EventBus.getDefault().postSticky(new DeepLinkEvent(params.optString("docid")));
        } else if (actionName.equals("channel")){
            EventBus.getDefault().postSticky(new DeepLinkEvent("2"));
        } else if (actionName.equals("bottom_tab")){
            EventBus.getDefault().postSticky(new DeepLinkEvent("1"));
        }

        // fromSource is stored only when non-empty, so an earlier value survives;
        // resolveRefreshData reads it later.
        if (!TextUtils.isEmpty(fromSource)) {
            AppSettings.getInstance().setFromSource(fromSource);
        }

        // A one-element list in the same form parseActionItems builds, so NavibarHomeActivity
        // receives identical extras whether the payload had items or not.
        ArrayList<DeepLinkActionData> dataList = new ArrayList<>();
        DeepLinkActionData deepLinkActionData = new DeepLinkActionData();
        deepLinkActionData.url = actionName;
        deepLinkActionData.action = params.toString();

        dataList.add(deepLinkActionData);

        Intent intent = new Intent(target, NavibarHomeActivity.class);
        intent.setAction("com.wellatro.action.TEMPLATE_ACTION");
        intent.putParcelableArrayListExtra("deeplink_action_data", dataList);
        pendingIntents.clear();
        pendingIntents.add(intent);
        startActivitiesSafely(target, pendingIntents);

        return true;
    }


    public static boolean openCardAction(Context context, Card card, String sourceTag, String action) {
        // Returns false only when card, tag or action is missing. Parse or bind failures are
        // logged and still return true.
        if (card == null || TextUtils.isEmpty(sourceTag) || TextUtils.isEmpty(action)) {
            return false;
        }
        try {
            JSONObject jsonObject = new JSONObject(action);
            CardDataBuilder cardDataBuilder = new CardDataBuilder();
            cardDataBuilder.setSourceTag(sourceTag);
            cardDataBuilder.createProvider(null, jsonObject);
            cardDataBuilder.setContext(context);
            // The refresh data comes from the card itself, not from the deep-link source.
            cardDataBuilder.setRefreshData(RefreshData.fromCard(card));
            cardDataBuilder.bind();
        } catch (Exception e) {
            LogUtils3.logException(e);
        }

        return true;
    }

    /**
     * 打开话题网页
     */
    public static boolean openTopicWeb(Activity target, JSONObject jsonObject) {
        // Returns false for a null object or an empty url; otherwise the topic page Intent is
        // appended to the queue and launched.
        if (jsonObject == null) {
            return false;
        }
        String url = jsonObject.optString("url");
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        List<Intent> targetIntents = pendingIntents;
        Intent intent = TopicWebActivity.generateIntent(target, url);
        targetIntents.add(intent);
        startActivitiesSafely(target, pendingIntents);
        return true;
    }

    // 延迟一段时间之后启动暂存的Intent，并关闭当前页面
    public static void startActivitiesSafely(final Activity target, final List<Intent> targetIntents) {
        // An empty list schedules nothing, so the calling activity stays open.
        if (targetIntents.isEmpty()) {
            return;
        }
        ThreadUtil.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Rechecked because callers pass the shared pendingIntents, which an earlier
                // scheduled run may already have launched and cleared. When several routes
                // schedule runs, the first run starts everything and later runs do nothing.
                if (targetIntents.isEmpty()) {
                    return;
                }
                try {
                    // All queued Intents start as one batch, and the last one ends up on top.
                    target.startActivities(targetIntents.toArray(new Intent[targetIntents.size()]));

                    // 打开的 activity是NavibarHomeActivity就不需要处理
                    if (!(target instanceof NavibarHomeActivity)) {
                        // The caller is finished without a transition animation unless it is the
                        // home activity, which stays as the base screen.
                        target.overridePendingTransition(0, 0);
                        target.finish();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Clears pendingIntents even when a different list was passed, and also after a
                // caught exception, so a failed batch is discarded rather than retried.
                getPendingIntents().clear();
            }
        }, 1000);
    }

    /** 用户从预设活动过来，读取预设活动的信息，加入pending列表，最后执行列表
     */
    @SuppressLint("CheckResult")
    public static boolean openPresetChannel(final Activity target, final String presetUrl) {
        // 先记录是哪个预设活动
        if (TextUtils.isEmpty(presetUrl)){
            return false;
        }
        // Stored before the request, so the source is recorded whether or not the request
        // succeeds.
        AppSettings.getInstance().setFromSource(presetUrl);
        ApiClient.create(QudaoPackageApi.class).getQudaoPackage(presetUrl)
                .compose(RxTransformers.applySchedulers()).compose(RxTransformers.unwrapResponse())
                .map(new Function<JSONObject, ArrayList<DeepLinkActionData>>() {
                    @Override
                    public ArrayList<DeepLinkActionData> apply(JSONObject jsonObject) throws Exception {
                        ArrayList<DeepLinkActionData> dataList = new ArrayList<>();
                        if (jsonObject != null){
                            // The package's result.items array is converted the same way
                            // parseActionItems does it: entries without an action name or
                            // actionParams are skipped.
                            jsonObject = jsonObject.optJSONObject("result");
                            if (jsonObject != null){
                                JSONArray array = jsonObject.optJSONArray("items");
                                DeepLinkActionData deepLinkActionData;
                                JSONObject childJsonObject;
                                JSONObject parentJsonObject;
                                String actionName = "";
                                for (int i = 0; i < array.length(); ++i){
                                    deepLinkActionData = new DeepLinkActionData();
                                    parentJsonObject = array.optJSONObject(i);
                                    deepLinkActionData.url = parentJsonObject.optString("action");
                                    // Builds a pipe-joined list of action names for the report,
                                    // for example "channel|doc" for two items.
                                    if (!TextUtils.isEmpty(actionName)){
                                        actionName += "|";
                                        actionName += deepLinkActionData.url;
                                    } else {
                                        actionName = deepLinkActionData.url;
                                    }
                                    childJsonObject = array.optJSONObject(i).optJSONObject("actionParams");
                                    if (!TextUtils.isEmpty(deepLinkActionData.url) && childJsonObject != null){
                                        deepLinkActionData.action = childJsonObject.toString();
                                        dataList.add(deepLinkActionData);
                                    }
                                }
                                // The report is sent with every response that has a result, even
                                // when no item survived.
                                OnlineUserActionReport domain = new OnlineUserActionReport();
                                // The preset id and the joined action names go into the report's
                                // source and action-type fields.
                                domain.widgetFrom = presetUrl;
                                domain.actionType = actionName;
                                ActionLogger.ActionEventBuilder eventBuilder
                                        = new ActionLogger.ActionEventBuilder(27);
                                eventBuilder.setActionReport(domain);
                                eventBuilder.send();
                            }
                        }
                        return dataList;
                    }
                })
                .map(new Function<ArrayList<DeepLinkActionData>, ArrayList<DeepLinkActionData>>() {
                    @Override
                    public ArrayList<DeepLinkActionData> apply(ArrayList<DeepLinkActionData> deepLinkActionDatas) throws Exception {
                        // A single item skips sortItems, so unlike handleActionItems no sticky
                        // event is posted for a one-item preset.
                        if (deepLinkActionDatas.size() <= 1) {
                            return deepLinkActionDatas;
                        }
                        // 把需要的数据的顺序处理好
                        sortItems(deepLinkActionDatas);
                        return deepLinkActionDatas;
                    }
                })
                .subscribe(new Consumer<ArrayList<DeepLinkActionData>>() {
                    @Override
                    public void accept(ArrayList<DeepLinkActionData> dataList) throws Exception {
                        if (dataList.isEmpty() == false){
                            Intent intent = new Intent(target, NavibarHomeActivity.class);
                            // PRESET_GEN_ACTION is the Intent action here, while the template path
                            // uses TEMPLATE_ACTION; the extra key is the same in both.
                            intent.setAction("com.wellatro.action.PRESET_GEN_ACTION");
                            intent.putParcelableArrayListExtra("deeplink_action_data", dataList);
                            pendingIntents.clear();
                            pendingIntents.add(intent);
                            launchIntents(target, pendingIntents);
                        } else {
                            // An empty package launches whatever was queued before.
                            launchPendingIntents(target);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // A failed request or conversion also falls back to the queued Intents
                        // before logging.
                        launchPendingIntents(target);
                        LogUtils3.logException(throwable);
                    }
                });

        // Returns true as soon as the request is issued; the outcome arrives later through the
        // subscriber.
        return true;
    }

    /**
     * 执行Intent中携带的动作
     */
    public static boolean dispatchIntentActions(Context context, Intent intent){
        try {
            // Returns false when the extra is absent; with the extra present it returns true even
            // if every item fails.
            List<DeepLinkActionData> items = intent.getParcelableArrayListExtra("deeplink_action_data");
            if (items == null){
                return false;
            }
            // One builder is reused for every item. Source tag, provider, context and refresh data
            // are all set again before each bind, and a failing item is logged and skipped without
            // stopping the rest.
            CardDataBuilder cardDataBuilder = new CardDataBuilder();
            for (DeepLinkActionData item : items){
                try {
                    cardDataBuilder.setSourceTag(item.url);
                    cardDataBuilder.createProvider(null, DeepLinkActionData.toJsonObject(item.action));
                    cardDataBuilder.setContext(context);
                    cardDataBuilder.setRefreshData(resolveRefreshData(item.url, cardDataBuilder.getProvider()));
                    cardDataBuilder.bind();
                    // 记录底bar的tab
                    if ("bottom_tab".equalsIgnoreCase(item.url) && cardDataBuilder.getProvider() instanceof TabParamsProvider) {
                        PageParamsHolder.TabParams tabParams = ((TabParamsProvider) cardDataBuilder.getProvider()).getData();
                        if (tabParams != null) {
                            AppSettings.getInstance().setLaunchTab(tabParams.type);
                        }
                    }
                    // 满足条件时把启动tab置为tv
                    if ("tv_jump_channel".equalsIgnoreCase(item.url)) {
                        if (cardDataBuilder.getProvider() instanceof TvJumpChannelItem) {
                            TvJumpData.TvJumpInfo tvInfo = ((TvJumpChannelItem) cardDataBuilder.getProvider()).getData();
                            // The launch tab becomes "tv" only for jumpType 0 and only when a tv
                            // tab exists in the bottom tab manager.
                            if (tvInfo != null && tvInfo.jumpType == 0 && BottomTabManager.getInstance().getTab(BottomTabType.fromString("tv")) != null) {
                                AppSettings.getInstance().setLaunchTab("tv");
                            }
                        }
                    }
                } catch (Exception ex){
                    LogUtils3.logException(ex);
                }
            }
        } catch (Exception e){
            LogUtils3.logException(e);
            return false;
        }
        return true;
    }

    /**
     * 打开话题页
     */
    public static boolean openTalk(Activity target, JSONObject jsonObject) {
        if (jsonObject == null) {
            return false;
        }
        // A missing talk_id reads as -1 and is rejected, while 0 is accepted. talk_name defaults
        // to an empty string.
        int talkId = jsonObject.optInt("talk_id", -1);
        String talkName = jsonObject.optString("talk_name", "");
        if (talkId < 0)
            return false;
        TalkInfo info = new TalkInfo();
        info.talkId = talkId;
        info.name = talkName;
        Intent intent = new Intent(target, TalkFeedActivity.class);
        intent.putExtra("talk_info", info);
        // The queue is cleared so only the talk page is launched.
        pendingIntents.clear();
        pendingIntents.add(intent);
        startActivitiesSafely(target, pendingIntents);
        return true;
    }

    public static RefreshData resolveRefreshData(String type, ActionEvent2 provider) {
        // For doc, video and audio items whose provider data sets useFromSource, the stored
        // fromSource goes into the refresh data along with source 34; every other item gets source
        // 34 alone.
        if ("doc".equalsIgnoreCase(type)
                && provider instanceof DocDeepLinkModel
                && ((DocDeepLinkModel) provider).getData().useFromSource) {
            return RefreshData.fromDeeplink(34, AppSettings.getInstance().getFromSource());
        } else if ("video".equalsIgnoreCase(type)
                && provider instanceof VideoDeepLinkModel
                && ((VideoDeepLinkModel) provider).getData().useFromSource) {
            return RefreshData.fromDeeplink(34, AppSettings.getInstance().getFromSource());
        } else if ("audio".equalsIgnoreCase(type)
                && provider instanceof AlbumTrackConverter2
                && ((AlbumTrackConverter2) provider).getData().useFromSource) {
            return RefreshData.fromDeeplink(34, AppSettings.getInstance().getFromSource());
        }
        return RefreshData.fromDeeplink(34);
    }


    /**
     * activity 是 NavibarHomeActivity 就不执行，
     * 其他情况启动暂存的Intent
     */
    public static void launchPendingIntents(final Activity target) {
        // On the home activity nothing is launched and the queue is left as it is.
        if (target instanceof NavibarHomeActivity) {
            return;
        }
        // An empty queue throws only when LogUtils3.isDebugEnabled() is true. Otherwise
        // startActivitiesSafely returns at once and the caller stays open.
        if (pendingIntents.isEmpty() && LogUtils3.isDebugEnabled()) {
            throw new RuntimeException("target intent is empty!");
        }
        startActivitiesSafely(target, pendingIntents);
    }


    public static void openTabPage(final Activity target, JSONObject jsonObject, final String fromSource, final String tabType) {
        // The tab processor runs after the queued Intents start, or at once when none are queued.
        // Only comic, fm, tv and novel do anything; other tab types are ignored.
        startActivitiesThen(target, pendingIntents, new Runnable() {
            @Override
            public void run() {
                switch (tabType) {
                    case "comic": {
                        ComicAlbumClickAction comicActionProcessor = new ComicAlbumClickAction();
                        comicActionProcessor.init(RefreshData.fromDeeplink(34), target);
                        // The processors take actionParams from the original message object, which
                        // the runnable captures.
                        comicActionProcessor.setProvider(new CatalogItemConverter(fromSource, jsonObject.optJSONObject("actionParams")));
                    }
                    break;
                    case "fm": {
                        AlbumModels albumModels = new AlbumModels();
                        // fm initialises with refresh source 2, while the other tab types use 34.
                        albumModels.init(RefreshData.fromDeeplink(2), target);
                        albumModels.setProvider(new AlbumTrackConverter(fromSource, jsonObject.optJSONObject("actionParams")));
                    }
                    break;
                    case "tv": {
                        MiguTvCardLoader miguTvActionProcessor = new MiguTvCardLoader();
                        miguTvActionProcessor.init(RefreshData.fromDeeplink(34), target);
                        miguTvActionProcessor.setProvider(new WebViewParamsProvider(jsonObject.optJSONObject("actionParams")));
                    }
                    break;
                    case "novel":
                        PlaceholderRefreshProcessor placeholderActionProcessor = new PlaceholderRefreshProcessor();
                        placeholderActionProcessor.init(RefreshData.fromDeeplink(34), target);
                        placeholderActionProcessor.setProvider(new NovelLaunchParams(fromSource));
                        break;
                }
            }
        });
    }

    public static void openNewsDoc(Activity target, String docId, String deepLinkMessage) {
        // On the home activity the doc Intent is built on the ContextHolder4 context and carries
        // fromExternal plus the raw message under "deepMeassage". From other activities it carries
        // source_type 34.
        if (target instanceof NavibarHomeActivity) {
            Intent intent = new Intent(ContextHolder4.getContext(), NewsActivity.class);
            intent.putExtra("docid", docId);
            intent.putExtra("fromExternal", true);
            intent.putExtra("deepMeassage", deepLinkMessage);
            pendingIntents.add(intent);
        } else {
            Intent docIntent = new Intent(target, NewsActivity.class);
            docIntent.putExtra("docid", docId);
            docIntent.putExtra("source_type", 34);
            pendingIntents.add(docIntent);
        }
        startActivitiesSafely(target, pendingIntents);
    }

    /**
     * 按启动参数关注频道并打开文章
     */
    public static boolean openFromExtras(Context context) {
        // Returns true whenever the parsed map is non-empty, even if it has neither a channel nor
        // a doc key.
        Map<String, String> actionMap = ChannelUtils.parseGenActionParams();
        if (actionMap == null || actionMap.isEmpty()) {
            return false;
        }
        if (actionMap.containsKey("channel")) {
            ChannelLauncher.followChannel("g181", actionMap.get("channel"));
        }
        // The document is started at once, without the queue, the delay or finishing the context.
        if (actionMap.containsKey("doc")) {
            String docId = actionMap.get("doc");
            if (!TextUtils.isEmpty(docId)) {
                Intent docIntent = new Intent(context, NewsActivity.class);
                docIntent.putExtra("docid", docId);
                docIntent.putExtra("source_type", 34);
                context.startActivity(docIntent);
            }
        }

        return true;
    }

    /**
     * 打开频道页
     */
    public static boolean openChannel(Activity target, JSONObject jsonObject) {
        if (jsonObject == null) {
            return false;
        }
        // optString returns "" for missing fields, so every parameter passed on is non-null.
        String channelId = jsonObject.optString("channel_id");
        String channelName = jsonObject.optString("channel_name");
        String channelCover = jsonObject.optString("channel_cover");
        String channelSummary = jsonObject.optString("channel_summary");
        String channelType = jsonObject.optString("channel_type");
        String channelUrl = jsonObject.optString("url");
        String page = jsonObject.optString("page");
        String style = jsonObject.optString("channel_style");

        // Posted before openChannelById checks the id, so an empty channel_id still posts the
        // event and then returns false.
        EventBus.getDefault().postSticky(new DeepLinkEvent("2"));

        return openChannelById(target, channelId, channelName, channelCover, channelSummary, channelType, channelUrl, page, style);
    }

    public static boolean openChannelById(Activity activity, String channelId, String channelName,
                                           String channelCover, String channelSummary, String channelType,
                                           String channelUrl, String page, String style) {
        // Checks are tried in order: theme sub-channel, we-media channel, channel with a url, then
        // page "main" or the search result page. The first match wins.
        if (TextUtils.isEmpty(channelId)) {
            return false;
        }
        Channel channel = new Channel(channelId, channelName, channelType, channelSummary);
        channel.url = channelUrl;
        channel.fromId = channelId;
        channel.image = channelCover;
        List<Intent> targetIntents = pendingIntents;
        if (Channel.isThemeSubChannel(channel)) {
            // A theme sub-channel with style "immersive" (any case) opens the immersive video
            // page; any other style opens the simple theme channel page.
            if ("immersive".equalsIgnoreCase(style)) {
                openImmersiveChannel(activity, channel);
            } else {
                Intent i;
                i = SimpleThemeChannelActivity.generateIntent(activity, channel, 0, 1);
                i.putExtra("channel", channel);
                targetIntents.add(i);
                startActivitiesSafely(activity, pendingIntents);
            }
            return true;
        } else if (Channel.isWeMediaChannel(channel)) {
            Intent i = new Intent(activity, ProfileFeedActivityV2.class);
            i.putExtra("profile_id", channel.fromId);
            targetIntents.add(i);
            startActivitiesSafely(activity, pendingIntents);
            return true;
        } else if (!TextUtils.isEmpty(channelUrl)) {
            // 有 url 的频道用网页打开
            Intent i = new Intent(activity, HipuWebViewActivity.class);
            // Appends the header flag with the right separator: "a?x=1" becomes "a?x=1&header=2"
            // and "a" becomes "a?header=2".
            String urlWithHeader = channelUrl.contains("?") ? channelUrl + "&header=2" : channelUrl + "?header=2";
            i.putExtra("url", urlWithHeader);
            i.putExtra("webview_toolbar_type", "transparent");
            targetIntents.add(i);
            startActivitiesSafely(activity, pendingIntents);
            return true;
        }
        // For page "main" the home activity is opened at once on that channel, bypassing the queue
        // and the delay, and the caller finishes at once unless it is the home activity.
        if ("main".equals(page)) {
            NavibarHomeActivity.launchToChannel(activity, channelId, false);
            if (!(activity instanceof NavibarHomeActivity)) {
                activity.overridePendingTransition(0, 0);
                activity.finish();
            }
        } else {
            // Any other page value opens the search result page for the channel with source_type
            // 1.
            Intent i = new Intent(activity, SearchResultPageActivity.class);
            i.putExtra("channel", channel);
            i.putExtra("source_type", 1);
            targetIntents.add(i);
            startActivitiesSafely(activity, pendingIntents);
        }
        return true;
    }

    /**
     * 打开沉浸频道页
     */
    public static void openImmersiveChannel(Activity activity, @NonNull Channel channel) {
        // A new, empty Card provides the card, impid and logmeta extras. The channel's fromId is
        // passed as both channelid and from_id.
        Card card = new Card();
        Intent i = new Intent(activity, VideoImmerseActivity.class);
        i.putExtra("card", card);
        i.putExtra("pageType", Card.PageType.Video);
        i.putExtra("source_type", 1);
        i.putExtra("channelid", channel.fromId);
        i.putExtra("video_live", true);
        i.putExtra("scroll_to_comment", false);
        i.putExtra("impid", card.impId);
        i.putExtra("logmeta", card.log_meta);
        i.putExtra("immerse_data_source", 2);
        i.putExtra("immerse_title", channel.name);
        i.putExtra("from_id", channel.fromId);
        pendingIntents.add(i);
        startActivitiesSafely(activity, pendingIntents);
    }

    public static boolean openPluginRouter(Activity target, Bundle bundle) {
        // A null bundle returns false; otherwise the plugin router Intent is appended and the
        // queue is launched.
        if (bundle == null) {
            return false;
        }
        Intent i = PluginRouterActivity.generateLaunchIntentWithBundle(target, bundle);
        pendingIntents.add(i);
        startActivitiesSafely(target, pendingIntents);
        return true;
    }

    public static void startActivitiesThen(final Activity target, final List<Intent> targetIntents, final Runnable runnable) {
        // With nothing queued, the runnable runs synchronously on the calling thread and nothing
        // is scheduled.
        if (targetIntents.isEmpty()) {
            if (runnable != null) {
                runnable.run();
            }
            return;
        }
        // 延迟一段时间之后再跳转
        ThreadUtil.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (targetIntents.isEmpty()) {
                    if (runnable != null) {
                        runnable.run();
                    }
                    return;
                }
                try {
                    target.startActivities(targetIntents.toArray(new Intent[targetIntents.size()]));

                    // The runnable runs after startActivities and before the caller is finished.
                    // If startActivities throws, the runnable is skipped and the exception is
                    // printed.
                    if (runnable != null) {
                        runnable.run();
                    }

                    if (!(target instanceof NavibarHomeActivity)) {
                        target.overridePendingTransition(0, 0);
                        target.finish();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // As in startActivitiesSafely, the shared queue is cleared after every run,
                // whether or not the launch succeeded.
                getPendingIntents().clear();
            }
        }, 1000);
    }
}
