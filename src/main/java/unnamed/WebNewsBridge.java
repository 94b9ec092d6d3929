/*
 * Lets a WebView page drive the Android app: each @JavascriptInterface method is a call the page
 * script can make. Most of these calls first pass the named hasAccess check inherited from
 * JsCallGuard. The methods read the shared webView holder for the host activity, the current card
 * and the content WebView, then start screens through intents, post UI work to the main thread and
 * send log and analytics events. Picture viewing takes two calls: image or images stores a
 * SlideState and injects a helper script, and a later _picClickInfo call uses that state to open
 * the slide viewer. Document links all end in openDocWithUri or openRelatedDoc.
 */
package unnamed;

import android.app.Activity;
import android.arch.lifecycle.LifecycleOwner;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;
import android.widget.ImageView;

import com.wellatro.news.data.Channel;
import com.wellatro.news.data.Group;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.data.card.ContentCard;
import com.wellatro.news.data.card.News;
import com.wellatro.news.data.message.PushMeta;
import com.wellatro.news.db.HipuDBUtil;
import com.wellatro.news.profile.ProfileFeedActivityV2;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;
import com.wellatro.news.ui.content.GifPlayerActivity;
import com.wellatro.news.ui.content.HipuWebViewActivity;
import com.wellatro.news.ui.content.NewsContentView;
import com.wellatro.news.ui.content.SlideViewActivity;
import com.wellatro.news.ui.content.VideoPlayActivity;
import com.wellatro.news.ui.content.video.VideoImmerseActivity;
import com.wellatro.news.ui.movie.detail.NaviChannelActivity;
import com.wellatro.news.ui.navibar.NavibarHomeActivity;
import com.wellatro.news.ui.newslist.data.BaseVideoLiveCard;
import com.wellatro.news.ui.newslist.data.JikeCard;
import com.wellatro.news.ui.newslist.data.PKCard;
import com.wellatro.news.ui.newslist.data.VideoCard;
import com.wellatro.news.ui.newslist.data.VideoLiveCard;
import com.wellatro.news.ui.newslist.data.WendaCard;
import com.wellatro.news.ui.newslist.newstructure.talk.presentation.TalkFeedActivity;
import com.wellatro.news.ui.newsmain.NewsActivity;
import com.wellatro.news.ui.newthememode.ui.reboot.InterceptBackWebViewActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The java script bridge between Web News Page and Android App.
 */
public class WebNewsBridge extends JsCallGuard {
    /**
     * Raw picture-region text from _picClickInfo. showSlideImages parses it with
     * PictureRegionParser.parseRegions to place the opening transition; when it is empty or null,
     * no animation is prepared.
     */
    public String picInfoKey;
    /**
     * Holds the offsetX argument of _picClickInfo. showSlideImages scales it by screen density and
     * adds it to the WebView's on-screen y to get the transition's top edge.
     */
    public int picIndex;
    /**
     * Set by image and images and read by _picClickInfo. It stays null until the page has made one
     * of those calls, and while it is null _picClickInfo opens nothing.
     */
    public SlideState slideState;
    public String logTag;


    /**
     * Lock and timestamp for the two-second tap filter in channelFromMedia. The read, compare and
     * write of lastClickTime all happen inside the synchronized block, so two near-simultaneous
     * calls cannot both pass the filter.
     */
    public final Object clickLock = new Object();
    public volatile long lastClickTime;


    /**
     * Stores the holder in the inherited webView field, which every bridge method reads for its
     * activity, card and WebView. The holder must therefore not be null.
     */
    public WebNewsBridge(@NonNull WebViewHolder2 holder) {
        this.webView = holder;
        logTag = WebNewsBridge.class.getSimpleName();
    }

    /**
     * Nothing needs setting up here; each piece of bridge state is written by the calls that use
     * it.
     */
    @Override
    public void init() {
    }

    /**
     * Returns true only for a VideoCard whose from value equals the fixed source tag;
     * launchImmerseVideo drops these cards. TextUtils.equals is null-safe, so a card with no from
     * value gives false rather than throwing.
     */
    public final boolean isIqiyiVideo(Card card) {
        return card instanceof VideoCard && TextUtils.equals("iqiyi_video", ((VideoCard) card).from);
    }

    /**
     * A News card is cast to ContentCard and asked isTopic. Any other card, including null, gives
     * false because the instanceof test fails first. Callers use a true result to switch the
     * reported page enum to 83.
     */
    public final boolean isTopicCard(Card card) {
        return card instanceof News && ((ContentCard) card).isTopic();
    }

    /**
     * 返回客户端js接口的版本号
     **/
    @JavascriptInterface
    public int getVersionCode() {
        return 60402;
    }

    /**
     * Finishes the picture-open exchange that image or images started. The region text and offset
     * are always saved for showSlideImages. The viewer is launched only when firstPlay is true and
     * a SlideState exists, using the stored urls, index, total and statuses; a call with firstPlay
     * false only refreshes the saved geometry.
     */
    @JavascriptInterface
    public void _picClickInfo(String info, int offsetX, boolean firstPlay) {
        this.picInfoKey = info;
        this.picIndex = offsetX;
        // Reads the field into a local once, so a concurrent image call that replaces slideState
        // cannot change it between the null check and its use.
        SlideState state = this.slideState;
        if (state != null && firstPlay) {
            showSlideImages(state.urls, state.index, state.total, state.picTypes);
        }
    }

    @JavascriptInterface
    public void toast(final String msg) {
        // JavaScript interface calls arrive off the main thread, so the toast is posted with
        // runOnUiThread. An activity that is already finishing gets no toast.
        if (!hasAccess("toast")) return;


        final Activity activity = webView.activity;
        if (activity.isFinishing())
            return;

        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ToastUtil.showCustomToast(msg, true);
            }
        });
    }

    @JavascriptInterface
    public void loadFinished(int errorCode) {
        // Only errorCode 0 counts as success. Example: startTime 1000 and a current time of 1850
        // give loadDuration 850. A non-zero code leaves loadDuration as it was but still sets
        // loaded to false and still calls onPageLoadFinished, so the finish handling runs on
        // failure too.
        logCall("loadFinished(" + errorCode + ")");
        boolean success = (errorCode == 0);
        if (success) {
            webView.loadDuration = System.currentTimeMillis() - webView.startTime;
        }
        webView.loaded = success;
        webView.contentWebView.onPageLoadFinished();
    }

    /**
     * Resume last scroll progress in content page. This js interface is only used in detail page
     * (NewsContentPage). This js function is triggered only when web news page is loaded.
     * By calling this function, the scroll progress of last read will be restored.
     */
    @JavascriptInterface
    public void scrollTo() {
        // getNewsContentView can return null when the page is not hosted in a detail view; the
        // call is then only logged.
        NewsContentView contentView = webView.getNewsContentView();
        if (contentView != null) {
            contentView.scrollToSavedPosition();
        } else {
            LogUtil2.warn(logTag, "NewsContentView is null, skip scrollToLastPos called.");
        }
    }

    @JavascriptInterface
    public void setScrollTop(int scrollTop) {
        if (!hasAccess("setScrollTop")) {
            return;
        }
        // The position comes from the content view itself through saveCurrentScrollPosition, and
        // scrollTo later restores it from the same view.
        NewsContentView contentView = webView.getNewsContentView();
        if (contentView != null) {
            contentView.saveCurrentScrollPosition();
        } else {
            LogUtil2.warn(logTag, "NewsContentView is null, skip setScrollTop called.");
        }
    }

    @JavascriptInterface
    public void printLog(String msg) {
        LogUtil2.debug("js log", "web log:" + msg);
    }

    @JavascriptInterface
    public void close() {
        // link reaches this method through its excitation-toolbar branch, so that path also needs
        // the close access check to pass before the host activity is finished.
        if (!hasAccess("close")) {
            return;
        }
        webView.activity.finish();
    }

    /**
     * 打开正文页
     *
     * @param itemId            新闻的id
     * @param activityWebPageId 如果打开的是活动文章则会传此参数，不需要用
     */
    @JavascriptInterface
    public void doc(String itemId, String activityWebPageId) {
        // Has no url, so openDocWithUri leaves actionSrc, srcDocid and impid null for this call.
        openDocWithUri(itemId, activityWebPageId, null);
    }

    /**
     * Opens a document in a new NewsActivity. When url is given, its actionSrc, srcDocid and impid
     * query values are copied onto the intent. The current card is copied and retargeted at
     * itemId, and the intent's shape depends on the host: a NewsActivity with push metadata, a
     * NewsActivity without it, or any other activity.
     */
    public final void openDocWithUri(String itemId, String activityWebPageId, String url) {
        Card card = webView.card;
        // Gallery pages skip the access check: when the current card's cType is picture_gallery,
        // the call proceeds even if hasAccess("doc") would refuse. A null card is checked like any
        // other.
        if (card == null || !"picture_gallery".equals(card.cType)) {
            if (!hasAccess("doc")) {
                return;
            }
        }

        String actionSrc = null;
        String srcDocid = null;
        String impid = null;
        // Unknown query names are ignored. Example: "x?actionSrc=feed&impid=7" sets actionSrc to
        // feed and impid to 7 and leaves srcDocid null.
        if (!TextUtils.isEmpty(url)) {
            Uri uri = Uri.parse(url);
            Set<String> paramNames = uri.getQueryParameterNames();
            for (String paramName : paramNames) {
                String value = uri.getQueryParameter(paramName);
                switch (paramName) {
                    case "actionSrc":
                        actionSrc = value;
                        break;
                    case "srcDocid":
                        srcDocid = value;
                        break;
                    case "impid":
                        impid = value;
                        break;
                }
            }
        }
        // The copy keeps the current card's fields for logging. When the requested id differs, id
        // is replaced and cType cleared, so the new page does not inherit the old content type.
        Card toOpenCard = new Card();
        toOpenCard.copyContent(webView.card, false);
        int srcCardPageEnum = getPageEnum(webView.activity);
        // Topic pages report under the fixed page enum 83 instead of the activity's own id.
        if (isTopicCard(toOpenCard)) {
            srcCardPageEnum = 83;
        }
        if (!TextUtils.equals(toOpenCard.id, itemId)) {
            toOpenCard.id = itemId;
            toOpenCard.cType = "";
        }

        if (webView.activity instanceof NewsActivity) {
            NewsActivity newsActivity = (NewsActivity) webView.activity;
            PushMeta pushMeta = newsActivity.getPushMeta();
            // A page opened from a push hands that origin on. The clone carries the push fields,
            // with rid set to the current document id, so the next page opens as a push with this
            // document as its parent. reportPushTopicDoc logs the click before the activity
            // starts.
            if (pushMeta != null) {
                Intent intent = new Intent(webView.activity, NewsActivity.class);
                PushMeta pushMetaClone = new PushMeta();
                pushMetaClone.rstype = pushMeta.rstype;
                pushMetaClone.PT = pushMeta.PT;
                pushMetaClone.rid = newsActivity.getDocId();
                pushMetaClone.log_meta = pushMeta.log_meta;
                pushMetaClone.pid = pushMeta.pid;
                pushMetaClone.rtype = pushMeta.rtype;
                intent.putExtra("push_meta", pushMetaClone); // 作为push
                intent.putExtra("docid", itemId);
                intent.putExtra("actionSrc", actionSrc);
                intent.putExtra("srcDocid", srcDocid);
                intent.putExtra("impid", impid);
                reportPushTopicDoc(itemId, pushMetaClone, null);
                webView.activity.startActivity(intent);
            } else {
                // Without push metadata, the copied card travels as newsData with source_type 7.
                // id is set again here because the earlier retarget ran only when the ids
                // differed.
                Bundle bundle = new Bundle();
                bundle.putBoolean("video_live", false);
                bundle.putString("actionSrc", actionSrc);
                bundle.putString("srcDocid", srcDocid);

                toOpenCard.id = itemId;
                Intent intent = new Intent(newsActivity, NewsActivity.class);
                intent.putExtra("newsData", toOpenCard);
                intent.putExtra("index", 0);
                intent.putExtra("source_type", 7);
                intent.putExtra("pageType", Card.PageType.News);
                intent.putExtra("displayType", -1);
                intent.putExtra("extra_info", bundle);
                intent.putExtra("actionSrc", actionSrc);
                intent.putExtra("srcDocid", srcDocid);
                intent.putExtra("impid", impid);
                newsActivity.startActivity(intent);
            }

            LogReporter.logCardContextEvent(srcCardPageEnum,
                    toOpenCard,
                    ((NewsActivity) webView.activity).getSourceType(),
                    null,
                    AppConfig.getInstance().groupId,
                    AppConfig.getInstance().groupName);
        } else {
            // Outside NewsActivity only the doc id and query values are sent. A
            // HipuWebViewActivity opened with source type 35 passes that type and its push
            // metadata on, so the opened document keeps the same origin.
            Intent intent = new Intent(webView.activity, NewsActivity.class);
            intent.putExtra("docid", itemId);
            intent.putExtra("actionSrc", actionSrc);
            intent.putExtra("srcDocid", srcDocid);
            intent.putExtra("impid", impid);
            if (webView.activity instanceof HipuWebViewActivity) {
                HipuWebViewActivity hipuWebViewActivity = (HipuWebViewActivity) webView.activity;
                if (hipuWebViewActivity.mSourceType == 35) {
                    intent.putExtra("source_type", 35);
                    PushMeta pushMeta = hipuWebViewActivity.mPushMeta;
                    if (pushMeta != null) {
                        intent.putExtra("push_meta", pushMeta);
                    }
                }
            }
            webView.activity.startActivity(intent);
            LogReporter.logCardContextEvent(getPageEnum(webView.activity), toOpenCard, 0, null,
                    AppConfig.getInstance().groupId, AppConfig.getInstance().groupName);
        }
        ContentValues values = new ContentValues();
        // Every path that passes the access check ends with the same clickActivity and text
        // events.
        values.put("type", "doc");
        values.put("activityId", activityWebPageId);
        AnalyticsReporter.reportNamedEvent(webView.activity, "clickActivity", "activityPage");
        LogReporter.logTextEvent(3074, "doc");
    }

    /**
     * 可以从任意网页打开一篇全新的新闻，会携带新闻的一些数据
     */
    @JavascriptInterface
    public void doc(String jsonStr) {
        // Despite its name, the argument is parsed as a URI, and its query values choose the
        // route. A docData value with card JSON that yields a card with an id, of one of the two
        // Card type checks below, is opened directly. Otherwise, when channelId, eventName and
        // commentCount are all absent the call goes to openDocWithUri; if not, it goes to
        // openRelatedDoc.
        if (!hasAccess("doc")) {
            return;
        }
        if (TextUtils.isEmpty(jsonStr)) {
            return;
        }

        Uri uri = Uri.parse(jsonStr);
        Set<String> paramsNames = uri.getQueryParameterNames();
        String docId = null;
        String docData = null;
        String channelId = null;
        String eventName = null;
        // -1 marks "not given". A commentCount that is not an integer is swallowed and keeps -1.
        // Example: "x?docid=5&commentCount=abc" leaves -1, and with no channelId or eventName it
        // routes to openDocWithUri("5", null, url).
        int commentCount = -1;
        String activityId = null;
        String actionSrc = null;
        String srcDocid = null;
        String impid = null;
        for (String name : paramsNames) {
            String value = uri.getQueryParameter(name);
            switch (name) {
                case "docid":
                    docId = value;
                    break;
                case "commentCount":
                    try {
                        commentCount = Integer.valueOf(value);
                    } catch (Exception e) {
                    }
                    break;
                case "channelId":
                    channelId = value;
                    break;
                case "eventName":
                    eventName = value;
                    break;
                case "docData":
                    docData = value;
                    break;
                case "activityId":
                    activityId = value;
                    break;
                case "actionSrc":
                    actionSrc = value;
                    break;
                case "srcDocid":
                    srcDocid = value;
                    break;
                case "impid":
                    impid = value;
                    break;
            }
        }

        if (!TextUtils.isEmpty(docData)) {
            Card card = new Card();
            JSONObject cardInfo = null;
            try {
                // A docData value that is not valid JSON is only printed; cardInfo stays null and
                // Card.fromJson is skipped.
                cardInfo = new JSONObject(docData);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (cardInfo != null) {
                Card.fromJson(card, cardInfo);
            }

            if (!TextUtils.isEmpty(card.id)) {
                ContentCard contentCard = null;
                // Only these two card types are opened from docData. For any other type, or a card
                // without an id, the code falls through to the query-value routing below.
                if (Card.isDuanNeiRongByWeb(card)) {
                    contentCard = JikeCard.fromJSON(cardInfo);
                } else if (Card.isZhihu(card)) {
                    contentCard = WendaCard.fromJSON(cardInfo);
                } // else ignored
                if (null != contentCard) {
                    Intent intent = new Intent(webView.activity, NewsActivity.class);
                    intent.putExtra("docid", card.docid);
                    intent.putExtra("newsData", contentCard);
                    intent.putExtra("actionSrc", actionSrc);
                    intent.putExtra("srcDocid", srcDocid);
                    intent.putExtra("impid", impid);
                    if (webView.activity instanceof HipuWebViewActivity) {
                        HipuWebViewActivity hipuWebViewActivity = (HipuWebViewActivity) webView.activity;
                        if (hipuWebViewActivity.mSourceType == 35) {
                            intent.putExtra("source_type", 35);
                            PushMeta pushMeta = hipuWebViewActivity.mPushMeta;
                            if (pushMeta != null) {
                                intent.putExtra("push_meta", pushMeta);
                            }
                        }
                    }
                    webView.activity.startActivity(intent);
                    LogReporter.logCardContextEvent(getPageEnum(webView.activity), card, 0, null,
                            AppConfig.getInstance().groupId,
                            AppConfig.getInstance().groupName);
                    // The return keeps a docData launch from also opening a second page through
                    // the routing below.
                    return;
                }
            }
        }
        // Example: "x?docid=9&eventName=videotopic" has an eventName, so it goes to openRelatedDoc
        // with commentCount -1, which later reports page enum 69.
        if (TextUtils.isEmpty(channelId) && TextUtils.isEmpty(eventName)
                && commentCount == -1) {
            openDocWithUri(docId, activityId, jsonStr);
            return;
        }

        openRelatedDoc(docId, channelId, eventName, commentCount, jsonStr);
    }

    /**
     * js端显示图片大图的接口
     *
     * @param url        图片的url
     * @param index      显示的第一张图片的序号
     * @param total      总共的图片张数
     * @param picsStatus 图片的状态
     */
    @JavascriptInterface
    public void image(String url, int index, int total, int[] picsStatus) {
        // Stores the request as a one-url SlideState and then works on the UI thread, because
        // WebView.loadUrl must run on the main thread. The viewer itself opens only when the page
        // later answers through _picClickInfo.
        String message = "show slide image:" + url + " index =" + index + "total=" + total;
        slideState = new SlideState(new String[]{url}, index, total, picsStatus);

        webView.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {

                // The script body runs once per page, guarded by android.imgInit. It records the
                // rect of each div with class img-wrap, shifted by scrollTop into document
                // coordinates, and keeps them as strPicsInfo JSON. showPic(index) returns -1
                // outside the list; otherwise it returns (pageHeight - height) / 2, so page height
                // 800 and picture height 300 give 250.
                webView.contentWebView.loadUrl("javascript:" +
                        "if(android && !android.imgInit){" +
                        "android.scrollTop = document.body.scrollTop;" +
                        "android.picsInfo = function () {" +
                        "var contentPics = $('div').toArray().filter(function (x) {" +
                        "return x.classList.contains('img-wrap')" +
                        "});" +
                        "if (contentPics == undefined) {return undefined;}" +
                        "var arr = [];" +
                        "contentPics.forEach(function (p) {" +
                        "var rect = p.getBoundingClientRect();" +
                        "var scrollTop = document.body.scrollTop;" +
                        "var obj = {'left': rect.left, 'top': rect.top + scrollTop, 'width': rect.width, 'height': rect.height};" +
                        "arr.push(obj);" +
                        "});" +
                        "android.strPicsInfo = JSON.stringify({'pics':arr});" +
                        "return arr;" +
                        "}();" +
                        "android.pageHeight = document.documentElement.clientHeight;" +
                        "android.showPic = function (index) {" +
                        "if (index >= android.picsInfo.length || index < 0) {" +
                        "return -1;" +
                        "} " +
                        "var topMargin = (android.pageHeight - android.picsInfo[index].height) / 2; " +
                        "var offset = android.picsInfo[index].top - topMargin;" +
                        "offset = offset < 0 ? 0 : offset;" +
                        "return topMargin;" +
                        "};" +
                        "android.imgInit = true;" +
                        "};void(0);");

                // Runs after the injection in the same UI-thread task, so the helpers exist even
                // on the first call.
                SlideScriptHelper.showPic(webView.contentWebView, index, true);
            }
        });

    }

    /**
     * js端显示图片大图的接口
     *
     * @param imageUrls 图片的url
     * @param index     显示的第一张图片的序号
     * @param total     总共的图片张数
     */
    @JavascriptInterface
    public void images(String[] imageUrls, int index, int total, int[] picsStatus) {
        // Same as image, except the whole url array is kept. The injected script is identical and
        // guarded by the same flag, so whichever method runs first installs it.
        slideState = new SlideState(imageUrls, index, total, picsStatus);
        webView.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {

                webView.contentWebView.loadUrl("javascript:" +
                        "if(android && !android.imgInit){" +
                        "android.scrollTop = document.body.scrollTop;" +
                        "android.picsInfo = function () {" +
                        "var contentPics = $('div').toArray().filter(function (x) {" +
                        "return x.classList.contains('img-wrap')" +
                        "});" +
                        "if (contentPics == undefined) {return undefined;}" +
                        "var arr = [];" +
                        "contentPics.forEach(function (p) {" +
                        "var rect = p.getBoundingClientRect();" +
                        "var scrollTop = document.body.scrollTop;" +
                        "var obj = {'left': rect.left, 'top': rect.top + scrollTop, 'width': rect.width, 'height': rect.height};" +
                        "arr.push(obj);" +
                        "});" +
                        "android.strPicsInfo = JSON.stringify({'pics':arr});" +
                        "return arr;" +
                        "}();" +
                        "android.pageHeight = document.documentElement.clientHeight;" +
                        "android.showPic = function (index) {" +
                        "if (index >= android.picsInfo.length || index < 0) {" +
                        "return -1;" +
                        "} " +
                        "var topMargin = (android.pageHeight - android.picsInfo[index].height) / 2; " +
                        "var offset = android.picsInfo[index].top - topMargin;" +
                        "offset = offset < 0 ? 0 : offset;" +
                        "return topMargin;" +
                        "};" +
                        "android.imgInit = true;" +
                        "};void(0);");

                SlideScriptHelper.showPic(webView.contentWebView, index, true);
            }
        });

    }

    @JavascriptInterface
    public void launchImmerseVideo(String cardsJson, String from, int position) {
        // Builds the immersive video list from a URL-encoded JSON array of cards. Any exception
        // stops parsing but keeps the cards already added, and the activity still starts, possibly
        // with an empty list.
        if (!hasAccess("launchImmerseVideo")) {
            return;
        }
        ArrayList<Card> cards = new ArrayList<>();
        try {
            JSONArray array = new JSONArray(URLDecoder.decode(cardsJson, "UTF8"));
            for (int i = 0; i < array.length(); i++) {
                Card card = CardParser3.parseCard(array.optJSONObject(i));
                // 只保留非爱奇艺的视频卡片
                if (!isIqiyiVideo(card) && card instanceof BaseVideoLiveCard) {
                    cards.add(card);
                }
            }
        } catch (Exception e) {
            LogUtil.warn(logTag, "Cannot convert to json");
        }
        Activity activity = webView.activity;
        activity.startActivity(VideoImmerseActivity.createIntent(activity, null, cards, position, from, "", 2));
    }

    @JavascriptInterface
    public void playVideo(String url) {
        // An empty url is ignored. The video_play event is reported before the finishing check, so
        // it is counted even when the activity is closing.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        final Card currentCard = webView.card;
        final Activity activity = webView.activity;
        AnalyticsReporter.reportEvent(activity, "video_play");

        if (activity.isFinishing()) {
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // When there is no current card, contentId and channelId stay null and the video
                // plays without card context.
                String contentId = null, channelId = null;
                if (currentCard != null) {
                    contentId = currentCard.id;
                    channelId = currentCard.channelFromId;
                }
                VideoPlayActivity.playVideo(activity, url, contentId, channelId);
            }
        });
    }

    /**
     * html5的webview可能会超出手机屏幕的宽度，这个时候应该报点
     */
    @JavascriptInterface
    public void contentWidth(int pageScrollWidth, int screenWidth) {
        // Reports an over-wide page only when the current card has an id; both widths are sent as
        // received, under action 3044 and a BadPageWidth event.
        if (!hasAccess("contentWidth")) {
            return;
        }
        Card card = webView.card;
        if (card != null && (!TextUtils.isEmpty(card.id))) {
            Activity activity = webView.activity;

            ContentValues values = new ContentValues();
            values.put("docid", card.id);
            values.put("screenWidth", screenWidth);
            values.put("pageWidth", pageScrollWidth);
            LogReporter.logCardAction(3044, getPageEnum(activity), null, null, values);
            AnalyticsReporter.reportEventWithValues(activity, "BadPageWidth", "bad page width",
                    values);
        }
    }

    @JavascriptInterface
    public void talk(String fromId, String type) {
        // Only the shortvideo type is handled, and fromId must parse as an int. Example: "1024"
        // launches the talk feed for group 1024, while "12a" throws NumberFormatException and is
        // ignored. This call has no access check.
        if (TextUtils.isEmpty(fromId))
            return;

        if (!TextUtils.equals(type, "shortvideo"))
            return;

        try {
            int groupId = Integer.parseInt(fromId);
            TalkFeedActivity.launch(webView.activity, groupId);
        } catch (NumberFormatException e) {
            // Do nothing.
        }
    }

    @JavascriptInterface
    public void channelFromMedia(String mediaId, String name, String portrait,
                                 String description) {
        if (!hasAccess("channelFromMedia")) {
            return;
        }
        // Example: a tap at 10000 ms passes and stores 10000; a tap at 11500 is 1500 ms later and
        // is dropped; a tap at 12100 is 2100 ms later and passes.
        synchronized (clickLock) { // Quick tap must be interpreted as a single tap.
            long now = System.currentTimeMillis();
            if (now - lastClickTime < 2000)
                return;
            lastClickTime = now;
        }


        // The launch and logging happen only for a non-empty media id, but a tap with an empty id
        // still updates lastClickTime and counts toward the two-second window.
        if (!TextUtils.isEmpty(mediaId)) {
            Channel channel = new Channel();
            channel.type = "media";
            channel.fromId = mediaId;
            channel.name = name;
            channel.image = portrait;
            channel.summary = description;
            ProfileFeedActivityV2.launchActivity(webView.activity, channel.fromId);

            String message = "show recommend Channel: \nchannelId=" + mediaId
                    + "  channelname=" + name;
            ContentValues values = new ContentValues();
            values.put("channelId", mediaId);
            LogReporter.logValuesEvent(3102, values);
            AnalyticsReporter.reportEventWithValues(webView.activity, "clickDocRecChn",
                    "contentView", values);
        }
    }

    @JavascriptInterface
    public void channelNormal(String fromId, String name, String channelCat) {
        // A channel already known to ChannelManager under this fromId replaces the new one, so its
        // stored fields win over the page's name. channelCat is passed to the launcher unchanged.
        // This call has no access check.
        Channel channel = new Channel();
        channel.name = name;
        channel.fromId = fromId;
        Channel channelById = ChannelManager.getInstance().getChannelById(channel.fromId);
        if (channelById != null) {
            channel = channelById;
        }
        ChannelLauncher.openNormalChannel(webView.activity, channel, channelCat);
    }

    @JavascriptInterface
    public void channel(String id, String name) {
        // Passes a null category, so this form never takes the film branch.
        channel(id, name, null);
    }

    /**
     * 展示推荐频道
     */
    @JavascriptInterface
    public void channel(String id, String name, String channelCat) {
        // Film channels go straight to NaviChannelActivity. Other channels depend on the current
        // group: a group with docBookable opens a search-style channel, and any other group, or no
        // group found, opens a normal channel page.
        if (!hasAccess("channel")) {
            return;
        }
        String message = "show recommend Channel: \nchannelId=" + id
                + "  channelname=" + name;

        if ("film".equals(channelCat)) {
            NaviChannelActivity.launchActivity(webView.activity, id);
        } else {
            Group group = UserDataStore.getInstance().getUserDataCache().getGroupById(AppConfig.getInstance().groupId);
            if (group != null && group.docBookable) {
                // The tracer is prepared before openRecommendChannel runs, so the search it starts
                // is recorded with the search_doc_tag entry.
                SearchActionTracer.getInstance().createPendingEventId();
                SearchActionTracer.getInstance().setCurSearchEntry("search_doc_tag");
                openRecommendChannel(id, name);
            } else {
                openChannelPage(id, name, channelCat);
            }
        }

        // Navigation above runs for any id, but the events are sent only when id is non-empty.
        if (!TextUtils.isEmpty(id)) {
            AnalyticsReporter.reportNamedEvent(webView.activity, "clickActivity", webView.pageTag);
            LogReporter.logTextEvent(3074, "channelId:" + id + "  name:" + name);
        }
    }


    /**
     * js端显示图片大图的接口
     *
     * @param index 显示的第一张图片的序号
     */
    @JavascriptInterface
    public void image(int index) {
        String message = "show slide index =" + index;
        // Passes an empty url, total -1 and no picture statuses, so slideState holds a one-element
        // array with an empty string.
        image("", index, -1, null);
    }

    /**
     * 显示大图的接口，第一个参数为图片的地址，第二个参数为图片的序号
     */
    @JavascriptInterface
    public void image(String url, int index) {
        String message = "show slide image:" + url + " index =" + index;
        // Same as image(int) but keeps the given url; total is -1 and picsStatus null.
        image(url, index, -1, null);
    }



    @JavascriptInterface
    public void apk(String url, String title, String cpaId) {
        // The access check runs before the url check. The file name handed to the download helper
        // is the url's last path segment, so a path ending "/dl/app.apk" gives "app.apk".
        if (!hasAccess("apk")) {
            return;
        }
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Uri uri = Uri.parse(url);
        AdDownloadHelper2.handleAdClick(webView.activity, url, title,
                uri.getLastPathSegment(), cpaId);
        ContentValues values = new ContentValues();
        values.put("type", "apk");
        values.put("activityId", cpaId);
        AnalyticsReporter.reportNamedEvent(webView.activity, "clickActivity", "activityPage");
        LogReporter.logTextEvent(3074, "apk");
    }

    @JavascriptInterface
    public void link(String url) {
        // Uses the top toolbar type by default.
        link(url, "top");
    }

    @JavascriptInterface
    public void link(String url, String btmBar) {
        // A yd_interceptback query value chooses the intercept-back web view. Android's
        // getBooleanQueryParameter gives false when the parameter is missing or equals "false" or
        // "0", and true for any other value.
        if (!hasAccess("link")) {
            return;
        }
        if (TextUtils.isEmpty(url)) {
            return;
        }

        String logMeta = null;
        String impId = null;
        // Without a current card, log meta and impression id stay null and the new page opens
        // without them.
        if (webView.card != null) {
            logMeta = webView.card.log_meta;
            impId = webView.card.impId;
        }
        boolean iB = Uri.parse(url).getBooleanQueryParameter("yd_interceptback", false);

        if (iB) {
            HipuWebViewActivity.WebViewIntentBuilder mInterceptBackLauncher = new InterceptBackWebViewActivity.InterceptBackLauncher(webView.activity);
            mInterceptBackLauncher.setUrl(url);
            mInterceptBackLauncher.setToolbarType(btmBar);
            mInterceptBackLauncher.setImpId(impId);
            mInterceptBackLauncher.setLogMeta(logMeta);
            HipuWebViewActivity.launch(mInterceptBackLauncher);
        } else {
            // The excitation toolbar first dismisses the current surface: close() for a web view
            // activity, subject to its own access check, or the dialog on the home activity. Then
            // the new web page opens.
            if (btmBar.equals("excitation")) {//激励
                if (webView.activity instanceof HipuWebViewActivity) {
                    close();
                } else if (webView.activity instanceof NavibarHomeActivity) {
                    ((NavibarHomeActivity) webView.activity).closeDialog();
                }
            }

            HipuWebViewActivity.WebViewIntentBuilder mInterceptBackLauncher = new HipuWebViewActivity.WebViewIntentBuilder(webView.activity);
            mInterceptBackLauncher.setUrl(url);
            mInterceptBackLauncher.setToolbarType(btmBar);
            mInterceptBackLauncher.setImpId(impId);
            mInterceptBackLauncher.setLogMeta(logMeta);
            HipuWebViewActivity.launch(mInterceptBackLauncher);
        }
        AnalyticsReporter.reportNamedEvent(webView.activity, "clickActivity", "activityPage");
        LogReporter.logTextEvent(3074, "link");
    }

    @JavascriptInterface
    public void back() {
        // Does nothing for a missing or finishing activity; otherwise the activity's normal back
        // handling runs as if the user pressed back.
        Activity activity = webView.activity;
        if (activity == null || activity.isFinishing()) {
            return;
        }
        activity.onBackPressed();
    }

    @JavascriptInterface
    public void moreComment(String source) {
        if (!hasAccess("moreComment")) {
            return;
        }
        // Works only inside NewsActivity, opening comments with a null view argument; other hosts
        // just log a warning.
        if (webView.activity instanceof NewsActivity) {
            NewsActivity activity = (NewsActivity) webView.activity;
            activity.onCommentClicked(null);
            AnalyticsReporter.reportEvent(activity, "docShowMoreComment");
        } else {
            LogUtil2.warn(logTag, "Not in NewsActivity, moreComment call failed.");
        }
    }

    @JavascriptInterface
    public void vote() {
        if (!hasAccess("vote")) {
            return;
        }
        // Only PKCard pages vote. The stored count adds this vote to the current totals: 4 yes and
        // 5 no give 10. The local broadcast carries the doc id so receivers registered for the
        // action can update that card.
        Card card = webView.card;
        if (card instanceof PKCard) {
            PKCard pkCard = (PKCard) card;
            int num = pkCard.yesCount + pkCard.noCount + 1;
            HipuDBUtil.saveTopicVote(card.id, 1, num);
            Intent intent = new Intent("com.wellatro.topicpkcardView");
            intent.putExtra("docid", card.id);
            LocalBroadcastManager.getInstance(webView.activity).sendBroadcast(intent);
        }
    }

    /**
     * 刷新的接口，js回调无，html页面可以调用该接口，android端会对新闻的正文进行一次刷新操作
     */
    @JavascriptInterface
    public void refresh() {
        // Reloads the document content only when the host is a NewsActivity.
        if (!hasAccess("refresh")) {
            return;
        }
        if (webView.activity instanceof NewsActivity) {
            ((NewsActivity) webView.activity).fetchDocContent();
        } else {
            LogUtil2.warn(logTag, "Not in NewsActivity. refresh call failed.");
        }
    }

    @JavascriptInterface
    public void commentView() {
        // Both the commentView and the moreComment access checks must pass before comments open.
        if (!hasAccess("commentView")) {
            return;
        }
        moreComment(null);
    }

    /**
     * 点赞
     */
    @JavascriptInterface
    public void like(String commentId) {
        // An empty comment id is ignored. The favourite request runs on the io scheduler, and its
        // result is delivered on the main thread.
        if (!hasAccess("like")) {
            return;
        }
        if (!TextUtils.isEmpty(commentId)) {
            CommentFavoriteUseCase favoriteUseCase = new CommentFavoriteUseCase(Schedulers.io(), AndroidSchedulers.mainThread());
            ShareComment.Builder builder = ShareComment.newBuilder();
            builder.setParentCommentId(commentId);
            favoriteUseCase.execute(builder.build());

        }
    }

    @JavascriptInterface
    public void reportContentType(int docType) {
        // Only doc type 30 is handled, disabling page swiping in NewsActivity; every other value
        // is ignored.
        if (!hasAccess("reportContentType")) {
            return;
        }
        switch (docType) {
            case 30:
                if (webView.activity instanceof NewsActivity) {
                    ((NewsActivity) webView.activity).enableSwipe(false);//禁用切屏
                }
                break;
        }
    }

    @JavascriptInterface
    public void resetPos() {
    }

    /**
     * Returns 0 unless the activity is a HipuBaseAppCompatActivity. Such activities are cast to
     * PageEnumProvider, so they must also implement that interface.
     */
    public int getPageEnum(Activity activity) {
        int groupId = 0;
        if (activity instanceof HipuBaseAppCompatActivity) {
            groupId = ((PageEnumProvider) activity).getPageEnumId();
        }

        return groupId;
    }

    /**
     * source is 4 for an empty id and 1 otherwise. With an empty id the name is used as search
     * keywords; with an id, a normal channel opens. Example: id "" and name "rain" opens the
     * keyword page for "rain".
     */
    public final void openChannelPage(String id, String name, String channelCat) {
        int source;
        if (TextUtils.isEmpty(id)) {
            source = 4;
        } else {
            source = 1;
        }

        if ("film".equals(channelCat)) {
            Intent intent = new Intent(webView.activity, NaviChannelActivity.class);
            intent.putExtra("source_type", source);
            if (source == 4) {
                intent.putExtra("keywords", name);
            } else {
                intent.putExtra("channelid", id);
                intent.putExtra("channelname", name);
            }
            intent.putExtra("fromWebView", true);
            webView.activity.startActivity(intent);
        } else {
            Channel channel = new Channel();
            channel.name = name;

            if (source == 4) {
                ChannelLauncher.openKeywordPage(webView.activity, channel.name, channel, "", "webViewDiscover", "");
            } else {
                channel.id = id;
                ChannelLauncher.openNormalChannel(webView.activity, channel, "webViewDiscover");
            }
        }
    }

    public void openRecommendChannel(String id, String name) {
        // A repeat that DateUtils.isDebounced reports within 1000 ms is dropped before anything is
        // logged or opened.
        if (DateUtils.isDebounced(1000L)) {
            return;
        }
        int pageEnum = 0;
        if (webView.activity instanceof PageEnumProvider) {
            pageEnum = ((PageEnumProvider) webView.activity).getPageEnumId();
        }
        Activity activity = webView.activity;
        Channel channel = new Channel();
        channel.name = name;
        channel.fromId = id;

        // Uses the id stored for a known channel with this fromId, and falls back to the given id
        // when no channel is found or its id is empty.
        Channel channelById = ChannelManager.getInstance().getChannelById(channel.fromId);
        if (channelById != null && !TextUtils.isEmpty(channelById.id)) {
            channel.id = channelById.id;
        } else {
            channel.id = id;
        }

        ChannelLauncher.searchChannel(activity, channel);
        AnalyticsReporter.reportChannelClick(webView.activity, webView.pageTag);
        new StatisticsEvent.EventBuilder(3034).report();
        AnalyticsReporter.reportEvent(activity, "docRelateChannel");
        Card card = new Card();
        // The detailed event 52 is sent only when a current card exists. It takes its doc, group
        // and page ids from that card and the activity.
        if (webView.card != null) {
            card.groupId = webView.card.groupId;
            card.groupFromId = webView.card.groupFromId;

            StatisticsEvent.EventBuilder builder = new StatisticsEvent.EventBuilder(52);
            builder.setDocId(webView.card.id);
            builder.setPageId(pageEnum);
            builder.setChannelId(channel.id);
            builder.setChannelFromId(channel.fromId);
            builder.setChannelName(channel.name);
            builder.setGroupFromId(card.groupFromId);
            builder.setGroupId(card.groupId);
            builder.setNewsName(name);
            builder.report();
        }

    }

    @JavascriptInterface
    public void topicDoc(String topicId, String sourceDocId) {
        // Returns when there is no current card. It opens NewsActivity with the current card,
        // source type 6 and video_live set for a VideoLiveCard, then logs topicId against the
        // current card's id.
        if (!hasAccess("topicDoc")) {
            return;
        }
        String message = "Show topic doc:" + topicId;
        Card card = webView.card;
        if (card == null) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putBoolean("video_live", card instanceof VideoLiveCard);
        NewsActivity.launchActivity(webView.activity, card, 0,
                6,
                "", "", "", Card.PageType.News,
                -1, bundle, null);
        ContentValues values = new ContentValues();
        values.put("srcDoc", card.id);
        values.put("docId", topicId);
        LogReporter.logValuesEvent(3099, values);
        AnalyticsReporter.reportEventWithValues(webView.activity,
                "topic_news", "topic", values);

    }

    /**
     * Casts the host to NewsActivity, so it must only be called from that activity; both callers
     * check this first. A topic card reports page enum 83 unless source is videotopic, in which
     * case the activity's own enum is kept.
     */
    public final void reportPushTopicDoc(String docId, PushMeta pushMeta, String source) {
        NewsActivity activity = (NewsActivity) webView.activity;
        Card card = webView.card;
        int pageEnum = getPageEnum(activity);
        if (isTopicCard(card)) {
            if (!"videotopic".equalsIgnoreCase(source)) {
                pageEnum = 83;
            }
        }
        LogReporter.logPushEventDefault(pageEnum, docId, "clickPushTopicSubDoc", pushMeta,
                null, activity.getDocId(),
                DateUtils.getCurrentDate());
        AnalyticsReporter.reportEvent(activity, "clickPushDoc");
    }

    /**
     * 如果是正文页的文章，则会打开一篇全新的新闻。
     */
    @JavascriptInterface
    public void doc(String itemId, String category, String title, int push) {
        // Maps category to channelId, title to eventName and push to commentCount, and passes no
        // url, so no query values are copied.
        openRelatedDoc(itemId, category, title, push, null);
    }

    /**
     * Opens a related document from a detail page. It silently does nothing outside NewsActivity.
     * A page opened from a push or with source type 14 sends source_type 30 and the push context;
     * any other page sends source_type 7 with the current card's log meta. It then reports the
     * click and the card context.
     */
    public final void openRelatedDoc(String docId, String channelId, String eventName, int commentCount, String url) {
        if (!hasAccess("doc")) {
            return;
        }
        Activity currentActivity = webView.activity;
        if (!(currentActivity instanceof NewsActivity)) {
            return;
        }
        String actionSrc = null;
        String srcDocid = null;
        String impid = null;
        if (!TextUtils.isEmpty(url)) {
            Uri uri = Uri.parse(url);
            Set<String> paramNames = uri.getQueryParameterNames();
            for (String paramName : paramNames) {
                String value = uri.getQueryParameter(paramName);
                switch (paramName) {
                    case "actionSrc":
                        actionSrc = value;
                        break;
                    case "srcDocid":
                        srcDocid = value;
                        break;
                    case "impid":
                        impid = value;
                        break;
                }
            }
        }
        NewsActivity activity = (NewsActivity) currentActivity;
        Card card = webView.card;
        PushMeta pushMeta = activity.getPushMeta();
        activity.getDocId();
        String message = "show related doc:" + docId;
        // && binds tighter than ||, so this reads (pushMeta present with a non-empty rstype) or
        // source type 14. Example: no pushMeta with source type 14 takes this branch and sends no
        // push_meta.
        if (pushMeta != null && !TextUtils.isEmpty(pushMeta.rstype) || activity.mSourceType == 14) {
            Intent intent = new Intent(activity, NewsActivity.class);
            intent.putExtra("source_type", 30);
            intent.putExtra("docid", docId);
            intent.putExtra("actionSrc", actionSrc);
            intent.putExtra("srcDocid", srcDocid);
            intent.putExtra("impid", impid);
            if (pushMeta != null) {
                PushMeta pushMetaClone = new PushMeta();
                pushMetaClone.rstype = pushMeta.rstype;
                pushMetaClone.PT = pushMeta.PT;
                pushMetaClone.rid = activity.getDocId();
                pushMetaClone.log_meta = pushMeta.log_meta;
                pushMetaClone.pid = pushMeta.pid;
                intent.putExtra("push_meta", pushMetaClone);
                // eventName is passed as the source, so a videotopic event keeps the activity's
                // page enum in the push report.
                reportPushTopicDoc(docId, pushMeta, eventName);
            }
            activity.startActivity(intent);
        } else {
            Bundle bundle = new Bundle();
            // Only a positive count is sent; -1 (not given) and 0 are left out of extra_info.
            if (commentCount > 0) {
                bundle.putInt("comment_count", commentCount);
            }
            bundle.putBoolean("video_live", card instanceof VideoLiveCard);
            Intent intent = new Intent(activity, NewsActivity.class);
            intent.putExtra("docid", docId);
            intent.putExtra("index", 0);
            intent.putExtra("source_type", 7);
            intent.putExtra("logmeta", card.log_meta);
            intent.putExtra("impid", card.impId);
            intent.putExtra("pageType", Card.PageType.News);
            intent.putExtra("displayType", -1);
            intent.putExtra("extra_info", bundle);
            // putExtra replaces an existing key, so the impid from the url, which can be null, is
            // the one the new page receives rather than card.impId.
            intent.putExtra("actionSrc", actionSrc);
            intent.putExtra("srcDocid", srcDocid);
            intent.putExtra("impid", impid);
            activity.startActivity(intent);
        }
        ContentValues values = new ContentValues();
        // The analytics event is sent only with a current card, using eventName as its name and
        // actionSrc as its label.
        if (card != null) {
            values.put("srcDoc", card.id);
            values.put("docid", docId);
            if (!TextUtils.isEmpty(channelId)) {
                values.put("channelId", channelId);
            }
            if (!TextUtils.isEmpty(card.log_meta)) {
                values.put("logmeta", card.log_meta);
            }
            if (!TextUtils.isEmpty(card.impId)) {
                values.put("impid", card.impId);
            }
            values.put("itemid", card.id);
            String eventMessage = "event name:" + eventName;
            AnalyticsReporter.reportEventWithValues(activity, eventName, actionSrc, values);
        }
        if (webView.card != null) {
            int pageEnum = getPageEnum(webView.activity);
            //视频topic的eventName为videotopic时，pageEnum为69
            if ("videotopic".equalsIgnoreCase(eventName)) {
                pageEnum = 69;
            } else if (isTopicCard(card)) {
                pageEnum = 83;
            }
            Activity reportActivity = webView.activity;
            if (reportActivity instanceof NewsActivity) {
                LogReporter.logCardContextEvent(pageEnum, card, ((NewsActivity) reportActivity).getSourceType(), null,
                        AppConfig.getInstance().groupId, AppConfig.getInstance().groupName);
            } else {
                LogReporter.logCardContextEvent(pageEnum, card, 0, null,
                        AppConfig.getInstance().groupId, AppConfig.getInstance().groupName);
            }
        }
    }

    /**
     * 播放gif图片
     *
     * @param imageUrl gif图片的url
     * @param width    图片宽度
     * @param height   图片高度
     */
    @JavascriptInterface
    public void gif(String imageUrl, int width, int height) {
        // An empty url is ignored. Width and height are doubled by the shifts: a 160 by 90 gif is
        // sent as 320 by 180.
        if (!hasAccess("gif")) {
            return;
        }
        if (TextUtils.isEmpty(imageUrl)) {
            return;
        }
        Context context = webView.activity;
        Intent gifIntent = new Intent(context, GifPlayerActivity.class);
        gifIntent.putExtra("gif_url", imageUrl);
        gifIntent.putExtra("width", width << 1);
        gifIntent.putExtra("height", height << 1);
        // The player still starts without a card; only the news extra is left out.
        Card card = webView.card;
        if (card != null) {
            gifIntent.putExtra("news", card);
        } else {
            LogUtil2.warn(logTag, "Cannot call gif function if card is null.");
        }
        context.startActivity(gifIntent);
    }

    /**
     * 以图片浏览的界面展示gif图片
     *
     * @param imageUrl   图片的url
     * @param index      显示的第一张图片的序号
     * @param total      总共的图片张数
     * @param picsStatus 图片的状态
     */
    @JavascriptInterface
    public void gif(String imageUrl, int index, int total, int[] picsStatus) {
        // Opens the gif in the slide viewer, and only for ContentCard pages. When the card's image
        // list needs refilling and fullJsonContent cannot be parsed, the call returns without
        // opening anything.
        if (!hasAccess("gif")) {
            return;
        }
        Card card = webView.card;
        if (card instanceof ContentCard) {
            ContentCard news = (ContentCard) card;
            List<String> imageUrls = news.imageUrls;
            // Refills the url list from the card's full JSON when the list is empty, or when
            // display type 3 has fewer than 6 urls: a type-3 card with 4 urls is re-parsed.
            if (null == imageUrls || imageUrls.size() < 1 || (news.displayType == 3 && news.imageUrls.size() < 6)) {
                try {
                    JSONObject jo = new JSONObject(news.fullJsonContent);
                    Card oldCard = CardParser3.parseCard(jo);
                    if (oldCard instanceof ContentCard) {
                        news.imageUrls = ((ContentCard) oldCard).imageUrls;
                    }
                } catch (Exception e) {
                    return;
                }
            }
            Bundle bundle = new Bundle();
            bundle.putIntArray("extra_info", picsStatus);
            Intent intent = SlideViewActivity.getLaunchIntent(webView.activity, imageUrl,
                    card, index, total, bundle);
            webView.activity.startActivity(intent);
        }
    }

    /**
     * 如果当前用户已经点过赞了，此接口进来则表示取消点赞的意思，如果原来是没有点赞，则表示的是点赞的意思
     */
    @JavascriptInterface
    public void thumbUpArticle(String pageDoc) {
        if (!hasAccess("thumbUpArticle")) {
            return;
        }
        // Toggles the like on the current card. The branch is chosen from isUp before
        // card.thumbUp() runs, so the cancel event is sent when the card was already liked and the
        // like event when it was not.
        String channelId = getChannelFromId();
        Card card = webView.card;
        if (card == null) {
            return;
        }
        if (card.isUp) {
            LogReporter.logCardSimple(3080, null, card);
            AnalyticsReporter.reportThumbUpCancel(null);
        } else {
            ContentValues values = new ContentValues();
            if (webView.activity instanceof NewsActivity) {
                NewsActivity activity = (NewsActivity) webView.activity;
                // Likes made on a page opened from a push carry a from_push click source.
                if (activity.isFromPush()) {
                    values.put("click_source", "from_push");
                }
            }
            //传递group信息
            LogReporter.logCommonEvent23(34, AppConfig.getInstance().groupId, AppConfig.getInstance().groupId,
                    card.id, channelId, card.log_meta, card.impId, card.pageId, values);
            AnalyticsReporter.reportThumbUp(null);
        }
        card.thumbUp();
        // The snapshot is taken after card.thumbUp(), so the use case gets the card as updated
        // here. The observer receives results on the main thread.
        new ThumbUpUseCase(getLifecycleOwner(),
                Schedulers.io(), AndroidSchedulers.mainThread()).execute(
                CardSnapshot.create(card, 0, card.channelId),
                new ResultObserver<CardHolder>() {

                });

    }

    /**
     * 如果当前用户已经踩过了，此接口进来则表示取消踩的意思，否则表示踩
     */
    @JavascriptInterface
    public void thumbDownArticle(String pageDoc) {
        if (!hasAccess("thumbDownArticle")) {
            return;
        }
        // Mirrors thumbUpArticle: isDown is read before card.thumbDown(), choosing between the
        // cancel event and the dislike event, and then the updated card is sent.
        String channelId = getChannelFromId();
        Card card = webView.card;
        if (card == null) {
            return;
        }
        if (card.isDown) {
            LogReporter.logCardSimple(3086, null, card);
            AnalyticsReporter.reportThumbDownCancel(null);
        } else {
            LogReporter.logCodedEvent24(34,
                    AppConfig.getInstance().groupId,
                    AppConfig.getInstance().groupName,
                    card.id, channelId, card.log_meta, card.impId, card.pageId, card.cType, 0);
            AnalyticsReporter.reportThumbDown(null);
        }
        card.thumbDown();

        new ThumbDownUseCase(getLifecycleOwner(),
                Schedulers.io(), AndroidSchedulers.mainThread()).execute(
                CardSnapshot.create(card, 0, card.channelId),
                new ResultObserver()
        );
    }


    /**
     * Returns the host as a LifecycleOwner when it is one, and otherwise null, which the thumb use
     * cases receive.
     */
    public final LifecycleOwner getLifecycleOwner() {
        if (webView.activity instanceof LifecycleOwner)
            return (LifecycleOwner) webView.activity;

        return null;
    }

    /**
     * Returns null when there is no current card.
     */
    public final String getChannelFromId() {
        Card card = webView.card;
        return (card != null) ? card.channelFromId : null;
    }

    /**
     * Opens SlideViewActivity for the stored picture set. The current content card's image list is
     * refilled from its full JSON when it is too short, and parse failures are ignored here. When
     * region data covers the requested index, a bitmap transition is prepared from the picture's
     * on-screen rectangle. The result comes back with request code 1002.
     */
    public final void showSlideImages(String[] urls, int index, int total, int[] picsStatus) {
        Card card = webView.card;
        if (card instanceof ContentCard) {
            ContentCard news = (ContentCard) card;
            List<String> imageUrls = news.imageUrls;
            if (null == imageUrls || imageUrls.size() < 1 || (news.displayType == 3 && news.imageUrls.size() < 6)) {
                try {
                    JSONObject jo = new JSONObject(news.fullJsonContent);
                    Card oldCard = CardParser3.parseCard(jo);
                    if (oldCard instanceof ContentCard) {
                        news.imageUrls = ((ContentCard) oldCard).imageUrls;
                    }
                } catch (Exception e) {
                    // just ignore it
                }
            }
        }

        Bundle bundle = new Bundle();
        bundle.putIntArray("extra_info", picsStatus);
        Intent intent = SlideViewActivity.getLaunchIntent(webView.activity, urls,
                card, index, total, bundle);
        boolean hasAnimation = false;
        PictureRegionParser pictureRegionsInfo = null;
        if (!TextUtils.isEmpty(picInfoKey)) {
            pictureRegionsInfo = PictureRegionParser.parseRegions(picInfoKey);
        }
        // The animation needs a parsed region at index. Example: with 3 regions, index 3 or more
        // opens the viewer without a transition.
        if (pictureRegionsInfo != null && pictureRegionsInfo.regions != null && pictureRegionsInfo.regions.size() > index) {
            String imagePath = FileCacheUtil.buildImagePath(urls[0], 6, null);
            // Uses the cached file for the first url. BitmapFactory.decodeFile returns null when
            // that file is missing or unreadable, and null is passed on as is.
            Bitmap firstBitmap = BitmapFactory.decodeFile(imagePath);
            int[] locations = new int[2];
            webView.contentWebView.getLocationOnScreen(locations);
            // Region values are in page units and are scaled by density. Example: WebView x 0,
            // region left 10 and density 3 give left 30; top uses picIndex the same way on the
            // WebView's screen y.
            int left = (int) (locations[0] + pictureRegionsInfo.regions.get(index).left * ScreenUtil.getDensity());
            int top = (int) (locations[1] + picIndex * ScreenUtil.getDensity());
            int width = (int) (pictureRegionsInfo.regions.get(index).width * ScreenUtil.getDensity());
            int height = (int) (pictureRegionsInfo.regions.get(index).height * ScreenUtil.getDensity());
            hasAnimation = ImageTransitionManager.getInstance().prepareBitmapTransition(
                    intent,
                    firstBitmap,
                    urls[0],
                    ImageView.ScaleType.CENTER_CROP,
                    left,
                    top,
                    width,
                    height);
        }
        webView.activity.startActivityForResult(intent, 1002);
        if (hasAnimation) {
            // A prepared transition replaces the default window animation, so it is switched off
            // with zero resources.
            webView.activity.overridePendingTransition(0, 0);
        }
    }
}
