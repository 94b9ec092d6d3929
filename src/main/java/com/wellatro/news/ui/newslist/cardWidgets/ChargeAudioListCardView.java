/*
 * Custom card view listing up to three paid audio items under a titled header. setItemData casts
 * the card to ColumnCard, makes sure the child views are looked up once, then bindContent tints
 * the title icon, decides which of the three fixed rows are shown, binds each shown row through a
 * ColumnItemHolder cached in the row's tag, and makes the title bar open the column's channel.
 * visibleItemCount is the state shared between the visibility step and the row binding.
 */
package com.wellatro.news.ui.newslist.cardWidgets;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.oppo.news.R;
import com.wellatro.news.data.Channel;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;
import com.wellatro.news.ui.newslist.data.ColumnCard;
import com.wellatro.news.ui.newslist.data.ColumnItemCard;
import com.wellatro.nightmode.widget.YdRelativeLayout;

import unnamed.ChannelLauncher;
import unnamed.ColumnItemHolder;
import unnamed.DrawableTintHelper;
import unnamed.FontSizeManager;
import unnamed.LogReporter;
import unnamed.ListLayoutHelper;
import unnamed.PageEnumProvider;
import unnamed.SearchActionTracer;
import unnamed.ThemeManager;

public class ChargeAudioListCardView extends NewsBaseCardView implements ListLayoutHelper.LayoutInflatedListener {
    public ColumnCard columnCard;
    public View titleBar;
    public TextView titleView;
    //item1, item2, item3
    public YdRelativeLayout itemLayout1;
    public YdRelativeLayout itemLayout2;
    public YdRelativeLayout itemLayout3;
    public ImageView titleImage;
    /**
     * Number of rows shown, 0 to 3; set by updateItemVisibility and read by the bind loop and the
     * last-row check.
     */
    public int visibleItemCount;
    public Context context;
    /**
     * Position reported with the title-bar channel event; it is not changed anywhere in this
     * class.
     */
    public int listPosition = 50;

    /**
     * Delegates to the two-argument constructor, which already stores the context and runs
     * initViews.
     */
    public ChargeAudioListCardView(Context context) {
        this(context, null);
        this.context = context;
    }

    public ChargeAudioListCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
    }

    public ChargeAudioListCardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        initViews();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.card_charge_audio_list;
    }

    /**
     * viewsInitialized makes this idempotent, so the constructor call and each setItemData call
     * look the views up and scale the 13-unit title text only once.
     */
    @Override
    public void initViews() {
        if (viewsInitialized) {
            return;
        }
        viewsInitialized = true;
        titleView = (TextView) findViewById(R.id.titleText);
        titleView.setTextSize(FontSizeManager.getScaledTextSize(13.0F));

        titleBar = findViewById(R.id.title_bar);

        itemLayout1 = (YdRelativeLayout) findViewById(R.id.charge_list_item1);
        itemLayout2 = (YdRelativeLayout) findViewById(R.id.charge_list_item2);
        itemLayout3 = (YdRelativeLayout) findViewById(R.id.charge_list_item3);
        titleImage = (ImageView) findViewById(R.id.titleImage);
    }

    public final void bindContent() {
        titleImage.setImageDrawable(DrawableTintHelper.tint(R.drawable.fm_list_icon, ThemeManager.getInstance().getIconTint()));
        // Must run before the loop, because it sets visibleItemCount (0 with no children).
        updateItemVisibility();
        // updateItemVisibility has already hidden the whole card when no column card is set, so
        // nothing more is bound.
        if (columnCard == null) {
            return;
        }
        for (int i = 0; i < visibleItemCount; i++) {
            View itemView = getItemView(i);
            bindChildItem(itemView, i);
        }

        titleView.setText(columnCard.mBannerName);

        titleBar.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // The Activity check uses cardContext, while the event logging below uses the
                // context stored by this view's constructors.
                Context context2 = cardContext;
                if (context2 == null) return;

                if (context2 instanceof Activity && !((Activity) context2).isFinishing()) {
                    SearchActionTracer.getInstance().setCurSearchEntry("channel_pay_fm");
                    SearchActionTracer.getInstance().createPendingEventId();

                    // The Channel is built from the column card with fromId reused as the id, so
                    // the opened page is keyed by the column's source id.
                    Channel channel = new Channel();
                    channel.name = columnCard.mChannelName;
                    channel.fromId = columnCard.mFromId;
                    channel.id = columnCard.mFromId;
                    channel.unshareFlag = columnCard.mChannelUnshare;
                    if (null != ChargeAudioListCardView.this.context && ChargeAudioListCardView.this.context instanceof HipuBaseAppCompatActivity) {
                        int pageEnumId = ((PageEnumProvider) ChargeAudioListCardView.this.context).getPageEnumId();
                        LogReporter.logChannelCardEventDefault(pageEnumId, listPosition, channel, columnCard, null, null, null);
                    }

                    ContentValues cv = new ContentValues();
                    cv.put("chnId", channel.id);
                    cv.put("chnPos", "columnCard");

                    ChannelLauncher.openNormalChannel((Activity)context2, channel, "");
                }
            }
        });
    }

    /**
     * Maps child count to shown rows: 1 and 2 show that many, 3 or more are capped at 3, and 0
     * hides all three; e.g. 5 children give visibleItemCount 3 with every row visible.
     */
    public final void updateItemVisibility() {
        if (columnCard == null) {
            setVisibility(View.GONE);
            return;
        }
        setVisibility(View.VISIBLE);

        int itemCount = columnCard.getChildren().size();
        if (itemCount == 1) {
            visibleItemCount = 1;
            itemLayout1.setVisibility(VISIBLE);
            itemLayout2.setVisibility(GONE);
            itemLayout3.setVisibility(GONE);
        } else if (itemCount == 2) {
            visibleItemCount = 2;
            itemLayout1.setVisibility(VISIBLE);
            itemLayout2.setVisibility(VISIBLE);
            itemLayout3.setVisibility(GONE);
        } else if (itemCount >= 3) {
            visibleItemCount = 3;
            itemLayout1.setVisibility(VISIBLE);
            itemLayout2.setVisibility(VISIBLE);
            itemLayout3.setVisibility(VISIBLE);
        } else {
            visibleItemCount = 0;
            itemLayout1.setVisibility(GONE);
            itemLayout2.setVisibility(GONE);
            itemLayout3.setVisibility(GONE);
        }
    }

    /**
     * Indexes 0 to 2 map to the three row layouts; any other index returns null, which
     * bindChildItem ignores.
     */
    public final View getItemView(int index) {
        switch (index) {
            case 0:
                return itemLayout1;
            case 1:
                return itemLayout2;
            case 2:
                return itemLayout3;
            default:
                return null;
        }
    }

    public void setItemData(Card card) {
        this.columnCard = (ColumnCard) card;
        initViews();
        bindContent();
    }

    /**
     * The holder kept in the row's tag is created on first bind and reused afterwards, so rows are
     * not rebuilt for each card.
     */
    public final void bindChildItem(View view, int index) {
        if (view == null) {
            return;
        }
        ColumnItemHolder holder = (ColumnItemHolder) view.getTag();
        if (holder == null) {
            holder = new ColumnItemHolder(view);
            view.setTag(holder);
        }

        // With 2 visible rows, index 1 is the last item; the flag is passed on to the row holder.
        boolean isLastItem = (index == visibleItemCount - 1);
        try {
            // Each child gets the column's fromId before binding; if the list is shorter than the
            // index, the whole card is hidden rather than showing a partial row.
            ColumnItemCard itemCard = (ColumnItemCard) columnCard.getChildren().get(index);
            itemCard.channelFromId = columnCard.mFromId;
            holder.bindItem(itemCard, isLastItem, null);
        } catch (IndexOutOfBoundsException e) {
            setVisibility(GONE);
        }
    }

    /**
     * Runs once the layout is inflated, when the list helper pads the card to the list's edges.
     */
    @Override
    public void onInflated() {
        ListLayoutHelper.getInstance().applyEdgePadding(this);
    }

}
