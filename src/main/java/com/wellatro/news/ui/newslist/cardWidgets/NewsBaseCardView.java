/*
 * Base list card that shows one feed item as a header, title, source, time, comment count and
 * thumbnail, and handles taps, the share popup and the not-interested flow. A caller invokes
 * setItemData, which stores the list, item and position, runs initViews to look up child views,
 * then bindData to fill them. Subclasses inflate their own layout in their constructors, after
 * initSizes has computed the thumbnail size. A tap on the card body stops BeautyStatistics, opens
 * the detail screen through openDetail and notifies the owning NewsListView. The share popup and a
 * dimming mask on the activity's decor view are shown and removed together.
 */
package com.wellatro.news.ui.newslist.cardWidgets;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.wellatro.news.HipuApplication;
import com.wellatro.news.R;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.image.YdRoundedImageView;
import com.wellatro.news.ui.content.HipuWebViewActivity;
import com.wellatro.news.ui.newsmain.NewsActivity;
import com.wellatro.news.ui.lists.ContentListActivity;
import com.wellatro.news.ui.newslist.NewsListView;

import unnamed.AppManager;
import unnamed.BaseItem;
import unnamed.BeautyStatistics;
import unnamed.CardItem;
import unnamed.ActionReporter;
import unnamed.ErrorToast;
import unnamed.EventTracker;
import unnamed.DateFormatter;
import unnamed.FavoriteStore;
import unnamed.LogPageProvider;
import unnamed.NewsDataSource;
import unnamed.NotInterestedReporter;
import unnamed.PlayerManager;
import unnamed.PopupHelper;
import unnamed.PopupTracker;
import unnamed.SharePopupListener;
import unnamed.FontSizeManager;

/**
 * 文档卡片的基类, 实现基本的文档卡片显示
 */

public abstract class NewsBaseCardView extends LinearLayout implements View.OnClickListener {

    /**
     * Mask and Popup Share Window
     */
    private View backgroundMask;

    // UI Components
    protected View headerView=null;
    /**
     * Child views found once in initViews; bindData checks playIconView and picIconView for null,
     * so a layout may leave those two out.
     */
    protected YdNetworkImageView imageView=null;
    protected TextView titleView=null;
    protected TextView sourceView=null;
    protected TextView timeView=null;
    protected TextView commentCountView=null;
    protected ImageView playIconView=null;protected ImageView picIconView=null;

    /**
     * Starts at 24 and is changed only by setItemData from the item's cType and displayType; a
     * combination it does not match keeps whatever value the card already had.
     */
    public int viewType = 24;

    /**
     * The R.id.card_more view: tapping it opens the share popup, and onClick reads its screen
     * location to place the dislike tip.
     */
    View moreButton=null;

    /**
     * 是否是最后一条记录
     */
    protected boolean isLastItem = false;

    /**
     * 夜间模式?
     */
    protected boolean nightMode = false;

    /**
     * 屏幕相关尺寸
     */
    protected DisplayMetrics displayMetrics = null;

    /**
     * 屏幕密度
     */
    protected float density = 2.0f;

    /**
     * 频道id
     */
    protected String channelId = null;

    /**
     * 卡片在列表中的位置
     */
    int position = -1;

    /**
     * Makes initViews do its lookups and text-size setup only on the first setItemData call, even
     * when the card is later bound to other items.
     */
    protected boolean initialized = false;

    // Cache
    String cachedSource = null;
    String cachedTime = null;

    /**
     * Dislike tip popup; while it is showing, a tap on the card only closes it instead of opening
     * the document.
     */
    PopupWindow tipPopup = null;

    /**
     * Constructor context; checked against Activity for the dimming mask and against
     * ContentListActivity to hide the more button.
     */
    public Context context = null;

    /**
     * Set only when the item's content is a BaseItem, and not cleared when a later item's content
     * is something else; bindData, the card-tap branch of onClick and openDetail return early
     * while it is null.
     */
    public BaseItem doc = null;

    /**
     * 当前CardView对应的数据Item
     */
    protected CardItem itemData = null;

    /**
     * 父列表视图
     */
    public NewsListView listView = null;

    /**
     * for cardWidth ,which is used to load Thumb Images
     */
    protected int cardWidth = 0;
    /**
     * Thumbnail height in pixels, kept at two thirds of cardWidth; both sizes are applied by
     * adjustImageSize.
     */
    protected int cardHeight = 0;

    private PopupWindow shareWindow = null;


    // 关闭分享窗
    public static void dismissShare(final NewsBaseCardView newsBaseCardView) {
        // Static route to the private dismissSharePopup, so code outside this class can close this
        // card's share popup and mask.
        newsBaseCardView.dismissSharePopup();
    }

    // 上报不感兴趣
    public static void reportNotInterestedFor(final NewsBaseCardView newsBaseCardView, boolean clicked) {
        // Static route to the private reportNotInterested; clicked decides whether the
        // NotInterestedReporter request is sent.
        newsBaseCardView.reportNotInterested(clicked);
    }

    public NewsBaseCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        // Sizes are computed here, before a subclass constructor inflates its layout, so cardWidth
        // and cardHeight are ready before any binding.
        initSizes();
    }

    @TargetApi(11)
    protected NewsBaseCardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        initSizes();
    }

    public NewsBaseCardView(Context context) {
        this(context, null);
    }

    private void initSizes() {
        // Night mode is read from the application only outside the layout editor; the display
        // metrics below are still read in both cases.
        if (!isInEditMode()) {
            nightMode = HipuApplication.getInstance().nightMode;
        }
        displayMetrics = HipuApplication.getInstance().getDisplayMetrics();
        density = displayMetrics.scaledDensity;
        Resources res = this.getResources();
        float padding = res.getDimension(2131296505);
        // The shorter screen side, minus twice the padding dimension and 6 scaled-density units,
        // is cast to int and divided by 3 with integer division. Example: 1080x1920 screen, 30 px
        // padding, scaledDensity 3 gives 1080 - 60 - 18 = 1002, so cardWidth 334 and cardHeight
        // (int)(334 / 1.5) = 222.
        cardWidth = (int)(Math.min(displayMetrics.widthPixels, displayMetrics.heightPixels) - 2.0f * padding - 6.0f * displayMetrics.scaledDensity)/3;
        cardHeight = (int)(cardWidth/1.5f);
        cachedSource = null;
        cachedTime = null;
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Closes the dislike tip and clears it from PopupTracker, so a card that leaves the window
        // does not leave its tip showing.
        dismissDislikePopup();
    }

    /**
     * 设置当前对应的数据源
     * @param listView 列表
     * @param item 当前数据
     * @param lastItem 是否是最后一条Item
     * @param pos 在列表中的位置
     */
    public void setItemData(NewsListView listView, CardItem item, boolean lastItem, int pos) {
        // 缓存所需变量
        this.listView = listView;
        this.itemData = item;
        // A null item, or content that is not a BaseItem, leaves doc and channelId from the
        // previous binding in place.
        if (item!= null && (item.content) instanceof BaseItem) {
            doc = (BaseItem)(item.content);
            channelId = doc.channelId;
        }
        isLastItem = lastItem;
        this.position = pos;
        // initViews has to run before bindData, because bindData writes to the views it looks up.
        initViews();
        bindData();
        setOnClickListener(this);
        // With no document the card is bound but viewType is not updated.
        if (doc == null)
            return;

        // For cType "news", displayType chooses viewType: 0 to 3 give 1 to 4, 41 gives 5, 43 gives
        // 6, 47 gives 7, 48 gives 8, 5 gives 9, 4 gives 10, and 20 or 22 give 13. Example:
        // displayType 47 gives 7, while a value with no branch, such as 6, keeps the current
        // viewType. The other cTypes below each map to one fixed value.
        if ("news".equals(doc.cType)) {
            if (doc.displayType == 0)
                viewType = 1;
            else if (doc.displayType == 1)
                viewType = 2;
            else if (doc.displayType == 2)
                viewType = 3;
            else if (doc.displayType == 3)
                viewType = 4;
            else if (doc.displayType == 47)
                viewType = 7;
            else if (doc.displayType == 41)
                viewType = 5;
            else if (doc.displayType == 48)
                viewType = 8;
            else if (doc.displayType == 43)
                viewType = 6;
            else if (doc.displayType == 5)
                viewType = 9;
            else if (doc.displayType == 4)
                viewType = 10;
            else if (doc.displayType == 20 || doc.displayType == 22)
                viewType = 13;
        } else if ("newslist".equals(doc.cType)) {
            viewType = 16;
        } else if ("guessmore_newslist".equals(doc.cType)) {
            viewType = 17;
        } else if ("audio".equals(doc.cType)) {
            viewType = 31;
        } else if ("video".equals(doc.cType)) {
            viewType = 40;
        }
    }

    protected void initViews() {
        if (!initialized) {
            initialized = true;
            headerView = this.findViewById(R.id.header);
            titleView = (TextView) this.findViewById(R.id.title);
            sourceView = (TextView) this.findViewById(R.id.source);
            timeView = (TextView) this.findViewById(R.id.time);
            imageView = (YdNetworkImageView)this.findViewById(R.id.icon);
            commentCountView = (TextView)this.findViewById(R.id.comment_count);
            playIconView = (ImageView)this.findViewById(R.id.play_icon);
            picIconView = (ImageView)this.findViewById(R.id.pic_icon);
            moreButton = this.findViewById(R.id.card_more);
            // Inside ContentListActivity the more button is hidden with INVISIBLE, so it still
            // takes up its space; onClick also skips the dislike tip unless the button is VISIBLE.
            if (this.context instanceof ContentListActivity) {
                if (moreButton != null)
                    moreButton.setVisibility(View.INVISIBLE);
            }
            moreButton.setOnClickListener(this);

            // Screens up to 480 px wide get fixed sizes, and wider ones get 13 scaled by
            // FontSizeManager for the meta text. The title size set here is replaced in bindData
            // by FontSizeManager.getTitleTextSize().
            if (displayMetrics.widthPixels < 481) {
                titleView.setTextSize(16.5f);
                sourceView.setTextSize(11f);
                timeView.setTextSize(11f);
                commentCountView.setTextSize(11f);
            } else {
                float textSize = FontSizeManager.getScaledTextSize(13f);
                sourceView.setTextSize(textSize);
                commentCountView.setTextSize(textSize);
                timeView.setTextSize(textSize);
            }
        }
    }

    protected void bindData() {
        if (doc == null)
            return;
        // INVISIBLE hides the header but keeps its space in the card.
        if (itemData.hideHeader)
            headerView.setVisibility(View.INVISIBLE);
        else
            headerView.setVisibility(View.VISIBLE);

        titleView.setText(formatTitleSpans(doc.title));
        titleView.setTextSize(FontSizeManager.getTitleTextSize()); // 文字大小改变

        // A non-empty fromTag takes the place of the source with a "来自:" prefix and a fixed
        // colour, and also hides the thumbnail further down.
        if (!TextUtils.isEmpty(doc.fromTag)) {
            sourceView.setText("来自:" + doc.fromTag);
            sourceView.setTextColor(getResources().getColor(2131492902));
        } else {
            sourceView.setText(doc.source);
            if (nightMode)
                sourceView.setTextColor(getResources().getColor(2131492983));
            else
                sourceView.setTextColor(getResources().getColor(2131492982));
        }

        timeView.setText(DateFormatter.format(doc.date, getContext(), AppManager.getInstance().serverTime));
        // Example: 12 comments shows "12评"; zero or a negative count uses GONE, so the view takes
        // no space.
        if (doc.commentCount > 0) {
            commentCountView.setText(String.valueOf(doc.commentCount) + "评");
            commentCountView.setVisibility(View.VISIBLE);
        } else {
            commentCountView.setVisibility(View.GONE);
        }

        if (playIconView != null) {
            // The play icon goes with displayType 20 or 22, the same values setItemData maps to
            // viewType 13.
            if (doc.displayType == 20 || doc.displayType == 22) {
                playIconView.setVisibility(View.VISIBLE);
            } else {
                playIconView.setVisibility(View.GONE);
            }
        }

        if (picIconView != null) {
            // The picture icon needs image mode 0 and at least three image URLs; with two URLs, or
            // a null list, it is hidden.
            if (HipuApplication.getInstance().getImageMode() == 0 && doc.imageUrls != null && doc.imageUrls.size() >= 3) {
                picIconView.setVisibility(View.VISIBLE);
            } else {
                picIconView.setVisibility(View.GONE);
            }
        }

        // mark title visited
        boolean hit = AppManager.getInstance().isFavorite(doc.docId);
        applyTextColor(titleView, hit);

        // The thumbnail is hidden when there is no imageUrl or when fromTag is set; otherwise the
        // default resource is set and then the URL.
        if (TextUtils.isEmpty(doc.imageUrl) || !TextUtils.isEmpty(doc.fromTag)) {
            imageView.setVisibility(View.GONE);
        } else {
            imageView.setVisibility(View.VISIBLE);
            imageView.setDefaultImageResId(2130838168);
            imageView.setImageUrl(doc.imageUrl, 0, true);
        }
    }

    /**
     * 加载图片
     */
    protected void loadImage(YdRoundedImageView iv, String url, int viewasp, boolean forceNoFade) {
        if (listView.isContentLoadingEnabled()) {
            if (!TextUtils.isEmpty(url)) {
                iv.setVisibility(View.VISIBLE);
                // displayType 20 has its own placeholder; with no URL that same resource is set
                // directly and the view is not hidden.
                if (doc.displayType == 20) {
                    iv.setDefaultImageResId(2130838172);
                } else {
                    if (nightMode)
                        iv.setDefaultImageResId(2130837582);
                    else
                        iv.setDefaultImageResId(2130837581);
                }
                iv.setImageUrl(url, viewasp, false);
            } else if (doc.displayType == 20) {
                iv.setImageResource(2130838172);
            } else
                iv.setVisibility(View.GONE);
        }
    }

    /**
     * 应用标题和副标题颜色的资源
     */
    protected void applyTextColor(TextView textView, boolean visited) {
        if (visited) {
            if (nightMode)
                textView.setTextColor(getResources().getColor(2131492989));
            else
                textView.setTextColor(getResources().getColor(2131492988));
        } else {
            if (nightMode)
                textView.setTextColor(getResources().getColor(2131493235));
            else
                textView.setTextColor(getResources().getColor(2131493234));
        }
    }

    @Override
    public void onClick(View v) {
        // Three cases: the more button opens sharing, the dislike tip confirms not-interested, and
        // any other view (the card itself) goes through the open-document path.
        int id = v.getId();
        if (id == R.id.card_more) {
            showSharePopup(moreButton.getRootView(), findViewById(R.id.card_more));
        } else if (id == R.id.dislike_tip) {
            confirmNotInterested();
        } else {
            // A tap while the tip is showing only closes it and does not open the document.
            if (tipPopup != null && tipPopup.isShowing()) {
                dismissDislikePopup();
                return;
            }

            if (doc == null)
                return;
            // isRecording is checked before stop() is called, so the dislike tip appears only if
            // no recording was running at the moment of the tap.
            if (moreButton != null && moreButton.getVisibility() == View.VISIBLE && ! BeautyStatistics.getInstance().isRecording()) {
                int[] loc = new int[2];
                moreButton.getLocationOnScreen(loc);
                PopupHelper.showDislikeTip(moreButton.getRootView(), moreButton, loc[0], loc[1], doc.docId);
            }
            BeautyStatistics.getInstance().stop();
            // openDetail starts the detail or web screen; after that the list view is told which
            // document was opened.
            openDetail(false);
            listView.openDoc(doc);
        }
    }

    /**********************************************************
     *                   分享部分
     **********************************************************/
    private void showSharePopup(final View rootView, final View anchor) {
        // A new share popup is made only when there is an anchor and no share window is currently
        // showing, so repeated taps do not stack popups. The popup reads several fields from doc.
        if (anchor != null &&
            (shareWindow == null || (shareWindow != null && !shareWindow.isShowing()))) {
            showOverlay();

            shareWindow = PopupHelper.createSharePopup(context, rootView, anchor, false,
                    doc.docId, doc.channelId,
                    doc.logMeta, doc.impId,
                    doc.source, doc.summary,
                    new SharePopupListener(this));
        }
    }

    private void showOverlay() {
        if (context instanceof Activity) {
            Activity activity  = (Activity)context;
            removeOverlay();
            backgroundMask = new View(activity);
            // Semi-transparent black (alpha 0x5B of 0xFF) laid over the whole decor view.
            // removeOverlay runs first, so only one mask is attached at a time.
            backgroundMask.setBackgroundColor(0x5B000000);
            ViewGroup rootView = (ViewGroup)activity.getWindow().getDecorView();
            rootView.addView(backgroundMask);
        }
    }
    /**
     * The mask is removed even when shareWindow is already null, so a mask left without its popup
     * is still cleared.
     */
    private void dismissSharePopup() {
        if (shareWindow != null) {
            shareWindow.dismiss();
            shareWindow = null;
        }
        removeOverlay();
    }

    /**
     * Does nothing unless context is an Activity and a mask is attached; backgroundMask is set to
     * null after removal so the mask is removed only once.
     */
    private void removeOverlay() {
        if (context instanceof Activity) {
            Activity activity  = (Activity)context;
            if (backgroundMask != null) {
                ViewGroup rootView = (ViewGroup)activity.getWindow().getDecorView();
                rootView.removeView(backgroundMask);
                backgroundMask = null;
            }
        }
    }

    private void showDislikePopup() {
        if (tipPopup != null && tipPopup.isShowing())
            return;
        View content;
        if (nightMode) {
            content = LayoutInflater.from(getContext()).inflate(2130903518, null);
        } else {
            content = LayoutInflater.from(getContext()).inflate(2130903517, null);
        }

        if (content != null) {
            View tip = content.findViewById(R.id.dislike_tip);
            tip.setOnClickListener(this);
            int width = (int)(100 * density);
            int height = (int)(33 * density);
            tipPopup = new PopupWindow(content, width, height);
            tipPopup.setOutsideTouchable(false);
            tipPopup.setAnimationStyle(2131362231);
            tipPopup.showAsDropDown(moreButton, (int)(-73 * density), (int)(-42 * density));
            PopupTracker.setActivePopup(tipPopup);
        }
    }

    /**
     * The tip is closed before the toast and report. clicked=true makes reportNotInterested also
     * send the NotInterestedReporter request.
     */
    private void confirmNotInterested() {
        dismissDislikePopup();
        ErrorToast.show(2131231002, true);
        reportNotInterested(true);
    }

    /**
     * A no-op when there is no tip. When there is one, it is dismissed if showing and
     * PopupTracker's active popup is cleared.
     */
    private void dismissDislikePopup() {
        if (tipPopup != null) {
            if (tipPopup.isShowing())
                tipPopup.dismiss();
            tipPopup = null;
            PopupTracker.setActivePopup(null);
        }
    }

    /**
     * 上报不感兴趣操作
     * @param clicked 是否是点击选项操作
     */
    private void reportNotInterested(boolean clicked) {
        // Store the negative opinion
        FavoriteStore.dislike(doc);
        if (clicked) {
            // Report only on clicked.
            NotInterestedReporter reporter = new NotInterestedReporter(null);
            reporter.report(doc.docId, channelId, position, -1, false, null, doc.logMeta, doc.impId);
            reporter.send();
        }

        AppManager.getInstance().markDisliked(doc);
        PlayerManager.getInstance().stopPlayback();
        Context context = getContext();
        // Log page stays 0 unless the context implements LogPageProvider.
        int logpage = 0;
        if (context instanceof LogPageProvider) {
            LogPageProvider lpp = (LogPageProvider)context;
            logpage = lpp.getLogPage();
        }

        ContentValues values = new ContentValues();
        values.put("actionSrc", "newsLisView");
        values.put("option", "-1");
        values.put("channelId", channelId);
        ActionReporter.reportWithValues(logpage, doc, values);
        EventTracker.trackEvent(getContext(), "newsListView");
        // Removal from the list is the last step, after every report has read doc.
        listView.removeItem(this, doc.docId);
    }

    /**
     * 设置特殊字符颜色。特殊字符被\u200B包围，普通字符使用原色
     * @param origin 原始字符。如果原始字符不包含特殊字符，则返回原始字符串对象，如果包含了特殊字符，则
     *               返回SpannableString
     * @return 格式化之后的特殊字符串
     */
    private CharSequence formatTitleSpans(String origin) {
        if ((!TextUtils.isEmpty(origin)) && origin.indexOf('\u200B') >= 0) {
            SpannableStringBuilder spanStr = new SpannableStringBuilder(origin);
            int pos = 0;
            int len = origin.length();
            boolean nightMode = HipuApplication.getInstance().nightMode;
            int colorId = nightMode? 2131493044:
                    2131493043;
            while (pos < len) {
                int start = origin.indexOf('\u200B', pos);
                if (start == -1)
                    break;
                int end = origin.indexOf('\u200B', start + 1);
                if (end == -1)
                    break;
                pos = end + 1;
                ForegroundColorSpan span = new ForegroundColorSpan(
                        HipuApplication.getInstance().getResources().getColor(colorId));
                spanStr.setSpan(span, start, end + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            return spanStr;
        }
        return origin;
    }

    /**
     * Sets the title to the visited colour; openDetail calls it after starting the detail screen.
     */
    public void markTitleRead() {
        applyTextColor(titleView, true);
    }

    public CardItem getItemData() {
        return itemData;
    }

    /**
     * 打开文档详情
     * @param openComments 打开直接滚到评论处
     */
    private void openDetail(boolean openComments) {
        if (doc == null) {
            return;
        }

        ContentValues values = new ContentValues();
        if (!TextUtils.isEmpty(doc.logMeta))
            values.put("logmeta", doc.logMeta);
        if (!TextUtils.isEmpty(doc.impId))
            values.put("impid", doc.impId);
        values.put("itemid", doc.docId);

        ActionReporter.report(3004, null, doc);
        EventTracker.track(getContext(), "clickListDoc");

        // contentType 3 opens doc.url in HipuWebViewActivity and returns early, so the title is
        // not marked read on this path.
        if (doc.contentType == 3) {
            openWebUrl(doc);
            return;
        }

        // Besides the document's own ids, the extras carry the list's source type, channel,
        // keyword, word id and source name.
        Intent intent = new Intent(getContext(), NewsActivity.class);
        intent.putExtra("docid", doc.docId);
        intent.putExtra("source_type", listView.getSourceType());
        intent.putExtra("channelid", listView.getChannelId());
        intent.putExtra("keywords", listView.getKeyword());
        intent.putExtra("wordId", listView.getWordId());
        intent.putExtra("sourcename", listView.getSourceName());
        intent.putExtra("impid", doc.impId);
        intent.putExtra("logmeta", doc.logMeta);

        if (openComments)
            intent.putExtra("scroll_to_comment", true);

        // push_meta is added only when the list has push metadata with a non-empty pushId.
        if (listView.getPushMeta() != null && !TextUtils.isEmpty(listView.getPushMeta().pushId))
            intent.putExtra("push_meta", listView.getPushMeta());

        // The data source is shared through AppManager; a null source leaves the value already
        // stored there.
        NewsDataSource ds = listView.getDataSource();
        if (ds != null)
            AppManager.getInstance().newsDataSource = ds;

        listView.startActivityWithAnim(intent, 2130968640, 2130968648, -1);
        markTitleRead();
    }

    /**
     * An empty URL does nothing; otherwise the web screen starts with a plain startActivity and no
     * custom animation.
     */
    private void openWebUrl(final BaseItem doc) {
        if (TextUtils.isEmpty(doc.url))
            return;

        Intent intent = new Intent(getContext(), HipuWebViewActivity.class);
        intent.putExtra("url", doc.url);
        getContext().startActivity(intent);
    }

    /**
     * Adjust the ImageView size.
     */
    protected void adjustImageSize(final YdRoundedImageView imageview) {
        // set the ImageView LayoutParams.
        final FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) imageview.getLayoutParams();
        lp.width = cardWidth;
        lp.height = cardHeight;
        imageview.setLayoutParams(lp);
        // set the parent LayoutParams
        final View parent = (View) imageview.getParent();
        if (null != parent) {
            final RelativeLayout.LayoutParams pLp = (RelativeLayout.LayoutParams) parent.getLayoutParams();
            pLp.width = cardWidth;
            pLp.height = cardHeight;
            parent.setLayoutParams(pLp);
        }
    }
}
