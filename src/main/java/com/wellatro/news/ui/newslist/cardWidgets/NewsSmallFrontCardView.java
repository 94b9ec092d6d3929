/*
 * Small card showing a title and one thumbnail, with its own copies of the base card's title
 * formatting, detail opening and title colouring, but no share, dislike or not-interested
 * handling. setItemData stores the list and item, runs initViews (lookups on the first call only)
 * and then bindData. Any click with a document set stops BeautyStatistics, sends a ClickLogger
 * record, opens the detail or web screen and tells the NewsListView which document was opened.
 * Night mode is read once when the layout is inflated and then used for the title colours.
 */
package com.wellatro.news.ui.newslist.cardWidgets;

import android.annotation.TargetApi;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellatro.news.HipuApplication;
import com.wellatro.news.R;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.content.HipuWebViewActivity;
import com.wellatro.news.ui.newsmain.NewsActivity;
import com.wellatro.news.ui.newslist.NewsListView;

import unnamed.AppManager;
import unnamed.BaseItem;
import unnamed.BeautyStatistics;
import unnamed.CardItem;
import unnamed.ClickLogger;
import unnamed.EventTracker;
import unnamed.NewsDataSource;

/**
 * 缩略图卡片
 */
public class NewsSmallFrontCardView extends LinearLayout implements View.OnClickListener {
    private static final String TAG = NewsSmallFrontCardView.class.getSimpleName();

    // Data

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

    protected TextView titleView = null;

    /**
     * 频道id
     */
    protected String channelId = null;

    /**
     * 卡片在列表中的位置
     */
    int position = -1;

    protected YdNetworkImageView imageView = null;

    Context context = null;

    /**
     * 当前对应的数据源
     */
    protected CardItem itemData = null;

    /**
     * 父列表视图
     */
    protected NewsListView listView = null;

    protected BaseItem doc = null;
    protected boolean initialized = false;

    /**
     * Starts at 1 and is not changed anywhere in this class.
     */
    public int viewType = 1;

    public NewsSmallFrontCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        inflateLayout(context);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public NewsSmallFrontCardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        inflateLayout(context);
    }

    public NewsSmallFrontCardView(Context context) {
        this(context, null);
    }

    private void inflateLayout(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        nightMode = HipuApplication.getInstance().nightMode;
        if (nightMode)
            inflater.inflate(2130903204, this);
        else
            inflater.inflate(2130903203, this);
    }

    /**
     * Unlike the base card there is no last-item flag. A null item, or content that is not a
     * BaseItem, leaves the previous doc and channelId in place.
     */
    public void setItemData(NewsListView listView, CardItem item, int position) {
        // 缓存所需变量
        this.listView = listView;
        this.itemData = item;
        if (item!= null && (item.content) instanceof BaseItem) {
            doc = (BaseItem)(item.content);
            channelId = doc.channelId;
        }

        this.position = position;
        initViews();
        bindData();
        setOnClickListener(this);
    }

    /**
     * The guard means the two lookups happen only on the first bind; later binds reuse the same
     * views.
     */
    protected void initViews() {
        if (!initialized) {
            initialized = true;
            titleView = (TextView) this.findViewById(R.id.title);
            imageView = (YdNetworkImageView)this.findViewById(R.id.icon);
        }
    }

    /**
     * The title colour is not set here from visited state; it changes only when markTitleRead
     * runs. The default image is set on every bind, even when the image is then hidden.
     */
    protected void bindData() {
        if (doc == null)
            return;

        titleView.setText(formatTitleSpans(doc.title));
        imageView.setDefaultImageResId(2130838168);
        // With no imageUrl the image uses GONE, so it takes no space in the card.
        if (!TextUtils.isEmpty(doc.imageUrl)) {
            imageView.setVisibility(View.VISIBLE);
            imageView.setImageUrl(doc.imageUrl, 0, true);
        } else {
            imageView.setVisibility(View.GONE);
        }
    }

    /**
     * 设置特殊字符颜色。特殊字符被\u200B包围，普通字符使用原色
     *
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
            int colorId = nightMode ? 2131493044 :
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
     * Every click on this card, whichever view was tapped, takes the open-document path when doc
     * is set, and listView must already be set by setItemData.
     */
    @Override
    public void onClick(View v) {
        if (doc != null) {
            BeautyStatistics.getInstance().stop();
            ClickLogger reporter = new ClickLogger(null);
            reporter.log(doc.docId, doc.cType, doc.impId, doc.extraInfo);
            reporter.send();
            openDetail(false);
            listView.openDoc(doc);
        }
    }

    /**
     * 打开文档详情
     *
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

        EventTracker.track(getContext(), "clickListDoc");

        if (doc.contentType == 3) {
            openWebUrl(doc);
            return;
        }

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
        if (listView.getPushMeta() != null && !TextUtils.isEmpty(listView.getPushMeta().pushId))
            intent.putExtra("push_meta", listView.getPushMeta());
        NewsDataSource ds = listView.getDataSource();
        if (ds != null)
            AppManager.getInstance().newsDataSource = ds;
        // The title is marked read only after the detail screen starts, so the web path leaves its
        // colour unchanged.
        listView.startActivityWithAnim(intent, 2130968640, 2130968648, -1);
        markTitleRead();
    }

    /**
     * An empty URL does nothing; otherwise the web screen starts with the card's own context and
     * no custom animation.
     */
    private void openWebUrl(final BaseItem doc) {
        if (TextUtils.isEmpty(doc.url))
            return;

        Intent intent = new Intent(getContext(), HipuWebViewActivity.class);
        intent.putExtra("url", doc.url);
        getContext().startActivity(intent);
    }

    /**
     * Sets the title to the visited colour for the nightMode read at inflation.
     */
    public void markTitleRead() {
        applyTextColor(titleView, true);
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

}
