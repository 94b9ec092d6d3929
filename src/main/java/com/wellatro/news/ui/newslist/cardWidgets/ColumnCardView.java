/*
 * Shows a column card as a standalone view: a title bar with a themed icon and banner name above a
 * horizontal list of the card's children. setItemData stores the card and hands it to the
 * presenter if one was set. It then builds the views once and binds the content. Tapping the title
 * bar logs the event and opens the card's channel as a normal channel. The title bar's side
 * padding and the spacing between list items both come from the shared list layout dimension.
 */
package com.wellatro.news.ui.newslist.cardWidgets;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.oppo.news.R;
import com.wellatro.news.data.Channel;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;
import com.wellatro.news.ui.newslist.ColumnCardAdapter;
import com.wellatro.news.ui.newslist.data.ColumnCard;

import unnamed.ChannelLauncher;
import unnamed.ColorParser2;
import unnamed.ColumnCardPresenter;
import unnamed.ContextHolder4;
import unnamed.FontSizeManager;
import unnamed.ListLayoutHelper;
import unnamed.LogReporter;
import unnamed.PageEnumProvider;
import unnamed.ScreenUtil;
import unnamed.SearchActionTracer;
import unnamed.SpacingItemDecoration;
import unnamed.ThemeManager;

public class ColumnCardView extends NewsBaseCardView implements
        ListLayoutHelper.LayoutInflatedListener {
    /**
     * Set only by setItemData; bindContent and the title-bar click read it, so setItemData must
     * run before either.
     */
    public ColumnCard columnCard;
    /**
     * Kept apart from the base view's context; it is used for the adapter and for the logging
     * check in the click handler.
     */
    public Context hostContext;
    public ColumnCardPresenter columnCardViewHelper;
    public ImageView titleImage;
    public TextView titleText;
    public View titleBar;
    public RecyclerView groupList;
    /**
     * Passed as the card type when the channel click is logged.
     */
    public int cardType = 50;


    @Override
    public int getLayoutResId() {
        return R.layout.card_column_common;
    }

    public ColumnCardView(Context context) {
        // Delegating to the two-argument constructor already sets hostContext, so the assignment
        // here repeats it.
        this(context, null);
        hostContext = context;
    }

    public ColumnCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        hostContext = context;
    }

    public ColumnCardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        hostContext = context;
    }

    @Override
    public void onInflated() {
        // Only left and right padding are replaced; top and bottom keep the layout's values.
        View contentSection = findViewById(R.id.title_bar);
        int contentPadding = (int) (getResources().getDimension(ListLayoutHelper.getInstance()
                .getPaddingDimenRes()));
        contentSection.setPadding(contentPadding, contentSection.getPaddingTop(), contentPadding, contentSection.getPaddingBottom());
    }

    @Override
    public void initViews() {
        // The flag from the base view stops repeated setItemData calls from adding a second item
        // decoration or layout manager to the list.
        if (isViewInitialized) {
            return;
        }
        isViewInitialized = true;
        titleImage = (ImageView) findViewById(R.id.titleImage);
        titleText = (TextView) findViewById(R.id.titleText);
        titleText.setTextSize(FontSizeManager.getScaledSize(13));
        titleBar = findViewById(R.id.title_bar);
        groupList = (RecyclerView) findViewById(R.id.groupList);
        ScreenUtil.refreshMetrics();
        int contentPadding = (int) (getResources().getDimension(ListLayoutHelper.getInstance()
                .getPaddingDimenRes()));
        groupList.addItemDecoration(new SpacingItemDecoration(contentPadding));
        // The layout is horizontal and not reversed, and it is built on the context from
        // ContextHolder4 rather than on this view's context.
        groupList.setLayoutManager(new HeightDetectedLinearLayoutManager(ContextHolder4.getCurrentContext(), LinearLayoutManager.HORIZONTAL, false));
    }

    public final void bindContent() {
        titleImage.setImageDrawable(ColorParser2.getThemedDrawable(R.drawable.fm_list_icon, ThemeManager.getInstance().getThemeName()));
        // A new adapter is made on every bind, so the list shows the children of the current card
        // with the presenter set at that moment.
        ColumnCardAdapter adapter = new ColumnCardAdapter(hostContext, columnCardViewHelper);
        titleText.setText(columnCard.mBannerName);
        adapter.setItems(columnCard.getChildren());
        groupList.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        titleBar.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps are ignored unless the base view's context is an activity that is not
                // finishing, since the channel is launched from that activity.
                if (viewContext == null) return;
                if (viewContext instanceof Activity) {
                    Activity activity = (Activity) viewContext;
                    if (activity.isFinishing()) return;

                    SearchActionTracer.getInstance().setCurSearchEntry("channel_finance_fm");
                    SearchActionTracer.getInstance().createPendingEventId();

                    // The channel is built from the card alone: its channel name, one id used as
                    // both id and fromId, and its unshare flag.
                    Channel channel = new Channel();
                    channel.name = columnCard.mChannelName;
                    channel.id = channel.fromId = columnCard.mFromId;
                    channel.unshareFlag = columnCard.mChannelUnshare;
                    // Logging only runs for hosts that are HipuBaseAppCompatActivity; the channel
                    // opens for any activity context.
                    if (hostContext != null && hostContext instanceof HipuBaseAppCompatActivity) {
                        LogReporter.logChannelCardEventDefault(((PageEnumProvider)hostContext).getPageEnumId(), cardType, channel
                                , columnCard, null, null, null);
                    }
                    ContentValues values = new ContentValues();
                    values.put("chnId", channel.id);
                    values.put("chnPos", "columnCard");
                    ChannelLauncher.openNormalChannel(activity, channel, "");
                }
            }
        });
    }

    public void setColumnCardViewHelper(ColumnCardPresenter columnCardViewHelper) {
        this.columnCardViewHelper = columnCardViewHelper;
    }

    public void setItemData(Card card, int pos) {
        columnCard = (ColumnCard) card;
        // The presenter is optional here; without one, the adapter built in bindContent receives a
        // null presenter.
        if (columnCardViewHelper != null) {
            columnCardViewHelper.setColumn(columnCard);
        }
        initViews();
        bindContent();
    }
}
