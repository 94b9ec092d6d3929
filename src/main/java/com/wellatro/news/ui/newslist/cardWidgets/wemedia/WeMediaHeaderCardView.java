/*
 * Shows the header of a followable media channel as a list row that inflates itself: a round
 * avatar, the channel name, a verification badge and a follow button. A caller supplies a
 * WeMediaCardContract through setPresenter and then calls setItemData. setItemData stores the
 * card, hands it to the presenter, looks up child views once and fills them. Follow state reaches
 * the button through bookListener, which is handed to the presenter when state is queried or the
 * button is tapped. State is also re-queried when an event bus NamedEntry event arrives while the
 * view is attached to a window. Taps on the row and on the button go to the presenter with the
 * stored list position.
 */
package com.wellatro.news.ui.newslist.cardWidgets.wemedia;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.oppo.news.R;
import com.wellatro.customwidgets.button.YdProgressButton;
import com.wellatro.news.data.Channel;
import com.wellatro.news.data.ListViewItemData;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.event.IBaseEvent;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.image.YdRoundedImageView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.BookButtonDisplay;
import unnamed.CardHolder3;
import unnamed.ListLayoutHelper;
import unnamed.NamedEntry;
import unnamed.ProfileIconUtils;
import unnamed.ScreenUtil;
import unnamed.ViewPaddingUtil;
import unnamed.WeMediaCardContract;

public class WeMediaHeaderCardView extends LinearLayout implements View.OnClickListener, ListLayoutHelper.LayoutInflatedListener, CardHolder3 {
    public YdRoundedImageView sourceImage;
    public YdNetworkImageView sourceVIcon;
    public TextView sourceName;
    public YdProgressButton bookButton;
    /**
     * List position passed to the presenter on every tap; it is set only by setItemData.
     */
    public int position;
    /**
     * Guards inflateViews so child lookups and listener setup run once per view instance, even
     * when the row is rebound many times.
     */
    public boolean inflated;
    public BookButtonDisplay wemediaCard;
    public View middleDivider;
    public ListViewItemData itemData;
    public WeMediaCardContract presenter;

    public WeMediaHeaderCardView(Context context) {
        super(context);
        init();
    }

    public WeMediaHeaderCardView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public WeMediaHeaderCardView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Called from every constructor; the layout helper fills this view using getLayoutResId, while
     * child views are looked up later and lazily in inflateViews.
     */
    public final void init() {
        ListLayoutHelper.getInstance().inflateInto(this);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.yidianhao_header_layout;
    }

    @Override
    public void onInflated() {
        ListLayoutHelper.getInstance().applyEdgePadding(this);
    }

    @Override
    public void clearView() {
    }

    /**
     * Only the first call does any work; later calls return at once, so rebinding reuses the views
     * and listeners found here.
     */
    public void inflateViews() {
        if (inflated)
            return;

        inflated = true;
        sourceImage = (YdRoundedImageView) findViewById(R.id.source_image);
        sourceImage.setOval(true);

        sourceVIcon = (YdNetworkImageView) findViewById(R.id.source_v_icon);
        sourceName = (TextView) findViewById(R.id.source_name);
        bookButton = (YdProgressButton) findViewById(R.id.book_wemedia);
        bookButton.setSelected(false);
        middleDivider = findViewById(R.id.middleDivider);

        // The whole row forwards taps to onClick; the follow button gets its listener in
        // updateView instead.
        findViewById(R.id.channel_news_normal_item).setOnClickListener(this);
        applyTouchPadding(bookButton);
    }

    /**
     * Hides the divider only when the bound item data asks for it; with no item data it stays
     * visible, and before inflateViews has found the divider nothing happens.
     */
    public final void updateDividerVisibility() {
        if (middleDivider == null)
            return;
        if (itemData != null && itemData.hideDivider)
            middleDivider.setVisibility(GONE);
        else
            middleDivider.setVisibility(VISIBLE);
    }

    @SuppressWarnings("RedundantIfStatement")
    public void updateView() {
        // All channel-specific content is skipped when the card has no channel; the follow button
        // then ends up hidden because needShowBookButton also requires a channel.
        Channel wemediaChannel = wemediaCard.getWeMediaChannel();
        if (wemediaChannel != null) {
            if (!TextUtils.isEmpty(wemediaChannel.name)) {
                sourceName.setVisibility(VISIBLE);
                sourceName.setText(wemediaChannel.name);
            } else {
                sourceName.setVisibility(GONE);
            }

            sourceImage.setVisibility(VISIBLE);
            if (!TextUtils.isEmpty(wemediaChannel.image))
                sourceImage.setImageUrl(wemediaChannel.image, 8, true, true);
            else
                sourceImage.setDefaultImageResId(R.drawable.card_icon_placeholder);

            int iconResId = ProfileIconUtils.getSmallRoundVerifyIcon(wemediaChannel.wemediaVPlus);
            sourceVIcon.setImageResource(iconResId);
        }

        // All three must hold: the card allows the button, a channel exists, and the channel has a
        // non-empty fromId. For example, a card that allows the button but whose channel has an
        // empty fromId shows no button.
        boolean needShowBookButton = wemediaCard.showBookButtuon()
                && wemediaChannel != null && !TextUtils.isEmpty(wemediaChannel.fromId);

        if (needShowBookButton) {
            bookButton.setVisibility(VISIBLE);
            // The presenter gets bookListener so it can report the current follow state back and
            // set the button's look.
            presenter.updateFollowState(bookListener);
        } else {
            bookButton.setVisibility(GONE);
        }
        // The listener is attached whether or not the button is visible.
        bookButton.setOnClickListener(this);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Checked first because EventBus throws when an already registered subscriber registers
        // again; a row attached again after a detach registers here anew.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.book_wemedia:
                presenter.onBookClicked(position, bookListener);
                break;
            case R.id.channel_news_normal_item:
                presenter.onItemClicked(position);
                break;
            default:
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Unregistering on detach stops events from reaching a row that is no longer on screen.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @SuppressWarnings("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(IBaseEvent event) {
        if (event instanceof NamedEntry) {
            NamedEntry e = (NamedEntry) event;
            if (TextUtils.isEmpty(e.getName()))
                return;
            presenter.updateFollowState(bookListener);
        }
    }

    /**
     * Binding entry point. Null data, or a card that is not a BookButtonDisplay, is ignored and
     * the previous content stays. setPresenter must have been called first. inflateViews must run
     * before updateView and updateDividerVisibility, which both use the views it finds.
     */
    public void setItemData(ListViewItemData data, int position) {
        if (data == null)
            return;

        Card card = data.card;
        if (card instanceof BookButtonDisplay) {
            itemData = data;
            wemediaCard = (BookButtonDisplay) card;
            this.position = position;
            presenter.setData(wemediaCard);
            inflateViews();
            updateView();
            updateDividerVisibility();
        }
    }

    /**
     * Enlarges the touch area by 15 density units on each side. The density is cast to int before
     * multiplying, so a density of 2.75 gives 2 * 15 = 30 pixels.
     */
    public final void applyTouchPadding(View view) {
        int padding = (int) ScreenUtil.getDensity() * 15;
        ViewPaddingUtil.expandTouchArea(view, padding, padding, padding, padding);
        // Returning false consumes no touch, so normal click handling still runs.
        view.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });
    }

    /**
     * Maps a reported follow state onto the button. When the channel has neither fromId nor id,
     * the button is reset to its plain enabled look. Otherwise the report is applied only when its
     * id matches the channel's fromId or id, so reports for other channels change nothing.
     */
    public final WeMediaCardContract.FollowCallback bookListener = new WeMediaCardContract.FollowCallback() {
        @Override
        public void onFollowStateChanged(String id, boolean isLoading, boolean isFollowed) {
            if (TextUtils.isEmpty(wemediaCard.getWeMediaChannel().fromId) && TextUtils.isEmpty(wemediaCard.getWeMediaChannel().id)) {
                bookButton.setEnabled(true);
                bookButton.setSelected(false);
                bookButton.showContent();
            } else if (TextUtils.equals(wemediaCard.getWeMediaChannel().fromId, id) || TextUtils.equals(wemediaCard.getWeMediaChannel().id, id)) {
                if (isLoading) { //加载中
                    bookButton.setEnabled(false);
                    bookButton.showProgress();
                } else if (isFollowed) {
                    bookButton.setEnabled(false);
                    bookButton.setSelected(false);
                    bookButton.toggle();
                } else {
                    bookButton.setEnabled(true);
                    bookButton.setSelected(false);
                    bookButton.showContent();
                }
            }
        }
    };

    @Override
    public void setPresenter(WeMediaCardContract pres) {
        this.presenter = pres;
    }
}
