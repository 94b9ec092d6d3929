/*
 * Holder form of the paid audio list card: the same three fixed rows and clickable title bar, but
 * driven by bind, which keeps the column card and the delegate and passes that delegate to each
 * row's ColumnItemHolder. The constructor looks the views up once; bindViews then sets row
 * visibility, binds the shown rows and wires the title bar. visibleItemCount links
 * updateItemVisibility to the bind loop, so visibility must be set before rows are bound.
 */
package com.wellatro.news.ui.newslist.cardWidgets;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.oppo.news.R;
import com.wellatro.news.data.Channel;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;
import com.wellatro.news.ui.newslist.data.ColumnCard;
import com.wellatro.news.ui.newslist.data.ColumnItemCard;
import com.wellatro.nightmode.widget.YdRelativeLayout;

import unnamed.AdvertisementCardDelegate;
import unnamed.BaseViewHolder5;
import unnamed.ChannelLauncher;
import unnamed.ColumnItemHolder;
import unnamed.DrawableTintHelper;
import unnamed.LogReporter;
import unnamed.SearchActionTracer;
import unnamed.ThemeManager;

public class ChargeAudioListCardViewHolder extends BaseViewHolder5<ColumnCard, AdvertisementCardDelegate> {
    public ColumnCard columnCard;
    public View titleBar;
    public TextView titleView;
    //item1, item2, item3
    public YdRelativeLayout itemLayout1;
    public YdRelativeLayout itemLayout2;
    public YdRelativeLayout itemLayout3;
    public ImageView titleImage;
    public int visibleItemCount;
    /**
     * Delegate from the latest bind, handed on to each row holder.
     */
    public AdvertisementCardDelegate listener;
    /**
     * Position reported with the title-bar channel event; it stays at 50 in this class.
     */
    public int listPosition = 50;

    public ChargeAudioListCardViewHolder(ViewGroup container) {
        super(container, R.layout.card_charge_audio_list);
        initViews();
    }

    /**
     * bind must pass a non-null card, because updateItemVisibility reads its child list straight
     * away.
     */
    public final void bindViews() {
        titleImage.setImageDrawable(DrawableTintHelper.tint(R.drawable.fm_list_icon, ThemeManager.getInstance().getIconTint()));
        updateItemVisibility();
        for (int i = 0; i < visibleItemCount; i++) {
            View itemView = getItemView(i);
            bindChildItem(itemView, i);
        }

        titleView.setText(columnCard.mBannerName);

        titleBar.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Returns early without a context and acts only in a live Activity, so taps on a
                // finishing screen are ignored.
                Context context = getContext();
                if (context == null) {
                    return;
                }

                if (context instanceof Activity && !((Activity) context).isFinishing()) {
                    SearchActionTracer.getInstance().setCurSearchEntry("channel_pay_fm");
                    SearchActionTracer.getInstance().createPendingEventId();

                    // The channel reuses the column's fromId as both its fromId and its id.
                    Channel channel = new Channel();
                    channel.name = columnCard.mChannelName;
                    channel.fromId = columnCard.mFromId;
                    channel.id = columnCard.mFromId;
                    channel.unshareFlag = columnCard.mChannelUnshare;
                    // The event is logged only from a HipuBaseAppCompatActivity, which supplies
                    // the page enum id.
                    if (getContext() instanceof HipuBaseAppCompatActivity) {
                        int pageEnumId = ((HipuBaseAppCompatActivity) getContext()).getPageEnumId();
                        LogReporter.logChannelCardEventDefault(pageEnumId, listPosition, channel, columnCard, null, null, null);
                    }

                    ContentValues cv = new ContentValues();
                    cv.put("chnId", channel.id);
                    cv.put("chnPos", "columnCard");

                    ChannelLauncher.openNormalChannel((Activity)context, channel, "");
                }
            }
        });
    }

    /**
     * One row per child up to three; e.g. 2 children show rows 1 and 2 and hide row 3.
     */
    public final void updateItemVisibility() {
        int itemCount = columnCard.getChildren().size();
        if (itemCount == 1) {
            visibleItemCount = 1;
            itemLayout1.setVisibility(View.VISIBLE);
            itemLayout2.setVisibility(View.GONE);
            itemLayout3.setVisibility(View.GONE);
        } else if (itemCount == 2) {
            visibleItemCount = 2;
            itemLayout1.setVisibility(View.VISIBLE);
            itemLayout2.setVisibility(View.VISIBLE);
            itemLayout3.setVisibility(View.GONE);
        } else if (itemCount >= 3) {
            visibleItemCount = 3;
            itemLayout1.setVisibility(View.VISIBLE);
            itemLayout2.setVisibility(View.VISIBLE);
            itemLayout3.setVisibility(View.VISIBLE);
        } else {
            // With no children visibleItemCount is reset to 0, so no row is bound.
            visibleItemCount = 0;
            itemLayout1.setVisibility(View.GONE);
            itemLayout2.setVisibility(View.GONE);
            itemLayout3.setVisibility(View.GONE);
        }
    }

    /**
     * Called once from the constructor; the fields stay fixed for the holder's life and are reused
     * across binds.
     */
    public final void initViews() {
        titleView = (TextView) findView(R.id.titleText);

        titleBar = findView(R.id.title_bar);

        itemLayout1 = (YdRelativeLayout) findView(R.id.charge_list_item1);
        itemLayout2 = (YdRelativeLayout) findView(R.id.charge_list_item2);
        itemLayout3 = (YdRelativeLayout) findView(R.id.charge_list_item3);
        titleImage = (ImageView) findView(R.id.titleImage);
    }

    /**
     * Index 0 to 2 picks a row; any other index gives null, which bindChildItem skips.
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

    @Override
    public void bind(ColumnCard card, AdvertisementCardDelegate listener) {
        this.columnCard = card;
        this.listener = listener;
        bindViews();
    }

    /**
     * The row's ColumnItemHolder is cached in its tag so later binds reuse it; the last-row flag
     * is true when index equals visibleItemCount minus 1.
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

        boolean isLastItem = (index == visibleItemCount - 1);
        try {
            ColumnItemCard card = (ColumnItemCard) columnCard.getChildren().get(index);
            card.channelFromId = columnCard.mFromId;
            holder.bindItem(card, isLastItem, listener);
        } catch (IndexOutOfBoundsException e) {
            // On a short child list the root_container view is hidden, taking the card out of
            // sight.
            findView(R.id.root_container).setVisibility(View.GONE);
        }
    }
}
