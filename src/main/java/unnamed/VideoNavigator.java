/*
 * Turns a video jump event into a screen launch. setProvider builds a VideoLiveCard from the
 * VideoParams, sets its display mode, finish mode and report source, then opens one screen by
 * display mode. Mode 2 opens VideoImmerseActivity, mode 3 goes through VineIntentBuilder, and
 * every other mode opens NewsActivity. init must run first with an Activity context, because every
 * path reads refreshData and the two Intent launches cast the context to Activity.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.content.video.VideoImmerseActivity;
import com.wellatro.news.ui.newslist.data.VideoLiveCard;
import com.wellatro.news.ui.newslist.newstructure.common.adapter.RefreshData;
import com.wellatro.news.ui.newsmain.NewsActivity;

/**
 * 视频跳转实现
 */
public class VideoNavigator implements ActionListener2<VideoNavigator.VideoParams> {

    public Context context;
    public RefreshData refreshData;

    @Override
    public void init(RefreshData refreshData, Context context) {
        // Substitutes RefreshData.emptyData("") for null, because the jump methods read
        // refreshData fields without a null check.
        if (refreshData == null) {
            refreshData = RefreshData.emptyData("");
        }
        this.context = context;
        this.refreshData = refreshData;
    }

    /**
     * 处理跳转事件
     *
     * @param actionEvent 视频参数
     */
    @Override
    public void setProvider(ActionEvent2<VideoParams> actionEvent) {
        if (actionEvent == null) {
            return;
        }
        VideoParams data = actionEvent.getData();

        VideoLiveCard card = new VideoLiveCard();
        card.id = data.docId;
        card.docid = data.docId;
        card.forceFetch = true;
        card.mediaType = data.mediaType;
        card.mSdkProvider = data.sdkProvider;
        // 3: full-screen immersive, 2: immersive, 1: default
        int displayMode;
        // Matching ignores case, so "Immersive" gives 2, while a null or unrecognised mode gives
        // 1.
        if ("full_screen_immersive".equalsIgnoreCase(data.displayMode)) {
            displayMode = 3;
        } else if ("immersive".equalsIgnoreCase(data.displayMode)) {
            displayMode = 2;
        } else {
            displayMode = 1;
        }
        card.mDisplayMode = displayMode;
        // Runs before the screen is chosen, so the report source is set on the card whichever
        // screen opens.
        fillReportSource(card);

        // Any other finishMode, including null, leaves card.finishMode at its value from
        // VideoLiveCard's construction.
        if ("base".equalsIgnoreCase(data.finishMode)) {
            card.finishMode = 0;
        } else if ("share".equalsIgnoreCase(data.finishMode)) {
            card.finishMode = 1;
        }

        switch (card.mDisplayMode) {
            case 2:
                openImmerse(this.context, card);
                break;
            case 3:
                // Only this path passes refreshData through a builder instead of as intent extras,
                // and it sends the document id rather than the card.
                VineIntentBuilder vineIntentBuilder = new VineIntentBuilder(context, 5);
                vineIntentBuilder.setRefreshData(this.refreshData);
                vineIntentBuilder.setDocId(card.docid);
                vineIntentBuilder.setScrollToComment(data.scrollToComment);
                vineIntentBuilder.start(context);
                break;
            default:
                openNews(context, card, data.scrollToComment);
                break;
        }
    }

    /**
     * 沉浸式样式跳转
     *
     * @param context 上下文
     * @param card    card
     */
    public final void openImmerse(Context context, VideoLiveCard card) {
        Intent intent = new Intent(context, VideoImmerseActivity.class);
        intent.putExtra("card", card);
        intent.putExtra("pageType", Card.PageType.Video);
        // fromhot is always false here, while openNews takes it from refreshData.
        intent.putExtra("fromhot", false);
        intent.putExtra("source_type", refreshData.sourceType);
        if (refreshData.channel != null) {
            intent.putExtra("channelid", refreshData.channel.id);
        }
        intent.putExtra("keywords", refreshData.keyword);
        intent.putExtra("wordId", refreshData.keywordId);
        intent.putExtra("video_live", true);
        context.startActivity(intent);
        ((Activity) context).overridePendingTransition(0, 0);
    }

    /**
     * 默认新闻样式跳转
     *
     * @param context         上下文
     * @param card            card
     * @param scrollToComment 是否滚动到评论
     */
    public final void openNews(Context context, VideoLiveCard card, boolean scrollToComment) {
        Intent intent = new Intent(context, NewsActivity.class);
        intent.putExtra("newsData", card);
        intent.putExtra("pageType", Card.PageType.Video);
        intent.putExtra("fromhot", this.refreshData.isFromHot);
        intent.putExtra("source_type", refreshData.sourceType);
        if (refreshData.channel != null) {
            intent.putExtra("channelid", refreshData.channel.id);
        }
        intent.putExtra("keywords", refreshData.keyword);
        intent.putExtra("wordId", refreshData.keywordId);
        intent.putExtra("video_live", true);
        intent.putExtra("deeplink_preset_id", refreshData.presetId);
        intent.putExtra("scroll_to_comment", scrollToComment);
        context.startActivity(intent);
        ((Activity) context).overridePendingTransition(0, 0);
    }

    public final void fillReportSource(VideoLiveCard card) {
        // A keyword marks a search result and takes precedence over any channel; with neither a
        // keyword nor a channel, actionSrc keeps its previous value.
        if (!TextUtils.isEmpty(this.refreshData.keyword)) {
            card.onlineReportData.actionSrc = "search_page";
        } else if (this.refreshData.channel != null) {
            // A channel whose fromId is "-999" is reported as topNewsListView, and any other
            // channel as newsListView.
            if ("-999".equals(this.refreshData.channel.fromId)) {
                card.onlineReportData.actionSrc = "topNewsListView";
            } else {
                card.onlineReportData.actionSrc = "newsListView";
            }
        }
    }

    /**
     * Event payload read by setProvider; displayMode and finishMode are matched as strings,
     * ignoring case.
     */
    public static class VideoParams implements ActionData {
        /**
         * 视频id
         */
        public String docId;
        /**
         * 媒体类型
         */
        public int mediaType;
        /**
         * sdk提供者
         */
        public String sdkProvider;
        /**
         * 展示模式
         */
        public String displayMode;
        /**
         * 结束模式
         */
        public String finishMode;
        public boolean fromHot;
        /**
         * 滚动到评论
         */
        public boolean scrollToComment;
        /** DeepLinkRouter: the opened page reports the app's stored from-source. */
        public boolean useFromSource;

        public VideoParams() {
        }
    }
}
