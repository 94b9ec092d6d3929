/*
 * View-holder counterpart of the header card view, bound to ThemeChannelCommonHeaderCard items.
 * Its ThemeChannelCardHelper is created in the constructor, which also caches the icon, name and
 * book button and registers click handling. bind stores the card and fills in the header. Clicks
 * on the header line launch the channel; book-button clicks in the unselected state start a
 * subscribe, whose listener updates the button and the card's channel.
 */
package com.wellatro.news.ui.newslist.themechannel;

import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.oppo.news.R;
import com.wellatro.customwidgets.button.YdProgressButton;
import com.wellatro.news.data.Channel;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;
import com.wellatro.news.ui.newslist.cardWidgets.BaseItemViewHolderWithExtraData;

import org.greenrobot.eventbus.EventBus;

import unnamed.AdvertisementCardDelegate;
import unnamed.ChannelTask;
import unnamed.NamedEntry;
import unnamed.ThemeChannelCardHelper;

public class ThemeChannelCommonHeaderViewHolder extends BaseItemViewHolderWithExtraData<ThemeChannelCommonHeaderCard, ThemeChannelCardHelper>
        implements View.OnClickListener, YdProgressButton.OnButtonClickListener {
    public final YdNetworkImageView headerIcon;
    public final TextView headerName;

    public final YdProgressButton bookButton;

    public ThemeChannelCommonHeaderCard card;

    /**
     * Both the whole item view and the header line use this as their click listener. onClick acts
     * only on the header line's id, so taps elsewhere on the item reach onClick and are ignored.
     */
    public ThemeChannelCommonHeaderViewHolder(@NonNull ViewGroup parent) {
        super(parent, R.layout.card_themechannel_item_common_header, ThemeChannelCardHelper.create());

        this.headerIcon = (YdNetworkImageView) this.findView(R.id.header_icon);
        this.headerName = (TextView) this.findView(R.id.headerName);

        View headerLine = this.findView(R.id.headerLine);
        this.itemView.setOnClickListener(this);
        headerLine.setOnClickListener(this);

        this.bookButton = (YdProgressButton) this.findView(R.id.channel_book);
        this.bookButton.setOnButtonClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.headerLine) {
            this.onHeaderClick();
        }
    }

    @Override
    public void onClickInSelectedState(View viewWithState) {

    }

    @Override
    public void onClickInUnSelectedState(View viewWithState) {
        this.onBookClick();
    }

    /**
     * The superclass bind runs first; card is then set before bindHeader, which reads it.
     */
    @Override
    public void bind(ThemeChannelCommonHeaderCard item, AdvertisementCardDelegate delegate) {
        super.bind(item, delegate);

        card = item;

        this.bindHeader();
    }

    /**
     * Unlike the card view, there is no null check on actionHelper here; it is passed to the
     * superclass by this holder's constructor.
     */
    public final void onHeaderClick() {
        this.actionHelper.launchThemeChannel(this.card);
    }

    public final void onBookClick() {
        this.actionHelper.openThemeChannel(this.card, listener);
    }

    /**
     * When the helper says to show the button, it is visible and selected; otherwise it is hidden
     * and unselected.
     */
    public final void updateBookButton() {
        boolean showBookButton = this.actionHelper.shouldShowBookButton(this.card);

        bookButton.setVisibility(showBookButton ? View.VISIBLE : View.GONE);
        bookButton.setSelected(showBookButton);
    }

    public final void bindHeader() {
        this.headerIcon.setCustomizedImageSize(81, 81);
        // getThemeChannel substitutes an empty Channel when the header has none, so image and name
        // can be read without a null check.
        this.headerIcon.setImageUrl(this.card.getThemeChannel().image, 5, false);
        this.headerName.setText(this.card.getThemeChannel().name);

        this.updateBookButton();
    }

    /**
     * Subscribe-task callbacks: progress while the request runs (only when the context is that
     * activity type), a toggle and card update when the channel arrives, and the plain button
     * again on failure.
     */
    public ChannelTask.ChannelTaskListener listener = new ChannelTask.ChannelTaskListener() {
        @Override
        public void onStarted() {
            if (!(getContext() instanceof HipuBaseAppCompatActivity)) {
                return;
            }
            bookButton.showProgress();
            HipuBaseAppCompatActivity activity = (HipuBaseAppCompatActivity) getContext();
        }

        @Override
        public void onChannelReady(Channel channel) {
            bookButton.toggle();
            updateChannelInfo(channel);
        }

        @Override
        public void onFailed() {
            bookButton.showContent();
        }
    };

    /**
     * Returns early when there is no context, no channel, or no channel id. The card's channel
     * takes the new id. shareId is copied only when the card has none: for example, a null shareId
     * and a result of "s1" gives "s1", while an existing value is kept. A NamedEntry with the id,
     * the name and true then goes to the default EventBus.
     */
    public final void updateChannelInfo(Channel c) {
        if (this.getContext() == null || c == null || TextUtils.isEmpty(c.id)) {
            return;
        }
        this.card.getThemeChannel().id = c.id;
        if (this.card.getThemeChannel().shareId == null && c.shareId != null) {
            this.card.getThemeChannel().shareId = c.shareId;
        }
        EventBus.getDefault().post(new NamedEntry(c.id, c.name, true));
    }
}
