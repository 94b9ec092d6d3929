/*
 * Shows the header of a followable media channel as a list view holder: an avatar, the name, an
 * optional authentication subtitle, a verification badge and a follow button. The constructor
 * passes a new WeMediaCardPresenter to the base class, registers this holder with actionHelper and
 * looks up child views once. bind stores the card, tints the name for one group, gives
 * actionHelper the card's related card and then fills the views. Follow state returns through
 * presenterListener. Taps on the row and the button go to actionHelper with the holder's adapter
 * position.
 */
package com.wellatro.news.ui.newslist.cardWidgets.wemedia;

import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.oppo.news.R;
import com.wellatro.customwidgets.button.YdProgressButton;
import com.wellatro.news.data.Channel;
import com.wellatro.news.data.Group;
import com.wellatro.news.data.card.WeMediaHeaderCard;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.image.YdRoundedImageView;
import com.wellatro.news.ui.newslist.cardWidgets.BaseItemViewHolderWithExtraData;
import com.wellatro.nightmode.widget.YdTextView;

import unnamed.AdvertisementCardDelegate;
import unnamed.BookButtonDisplay;
import unnamed.CardHolder3;
import unnamed.ImageUrlBuilder;
import unnamed.ProfileIconUtils;
import unnamed.ScreenUtil;
import unnamed.ViewPaddingUtil;
import unnamed.WeMediaCardContract;
import unnamed.WeMediaCardPresenter;

public class WeMediaHeaderCardViewHolder extends BaseItemViewHolderWithExtraData<WeMediaHeaderCard, WeMediaCardPresenter<WeMediaHeaderCard>> implements View.OnClickListener, CardHolder3 {

    public YdRoundedImageView sourceImage;
    public YdNetworkImageView sourceVIcon;
    public YdTextView sourceName;
    public YdProgressButton bookButton;
    public TextView subtitle;
    public BookButtonDisplay wemediaCard;

    public WeMediaHeaderCardViewHolder(ViewGroup parent) {
        super(parent, R.layout.yidianhao_header_layout, new WeMediaCardPresenter<WeMediaHeaderCard>());
        actionHelper.setHolder(this);
        bindViews();
    }

    /**
     * Child views are found once, from the constructor; each later bind only refreshes their
     * content.
     */
    public final void bindViews() {
        sourceImage = (YdRoundedImageView) findView(R.id.source_image);
        sourceImage.setOval(true);

        sourceVIcon = (YdNetworkImageView) findView(R.id.source_v_icon);
        sourceName = (YdTextView) findView(R.id.source_name);
        bookButton = (YdProgressButton) findView(R.id.book_wemedia);
        bookButton.setSelected(false);
        subtitle = (TextView) findView(R.id.subtitle);
        // The whole row opens the channel's profile feed through onClick; the follow button's
        // listener is set in updateView.
        findView(R.id.channel_news_normal_item).setOnClickListener(this);
        applyTouchPadding(bookButton);
    }

    @SuppressWarnings("RedundantIfStatement")
    public void updateView() {
        Channel weMediaChannel = wemediaCard.getWeMediaChannel();
        if (weMediaChannel != null) {
            if (!TextUtils.isEmpty(weMediaChannel.name)) {
                sourceName.setVisibility(View.VISIBLE);
                sourceName.setText(weMediaChannel.name);
            } else {
                sourceName.setVisibility(View.GONE);
            }
            // The subtitle shows the channel's authentication text and is hidden when that text is
            // empty.
            if (TextUtils.isEmpty(weMediaChannel.authentication)) {
                subtitle.setVisibility(View.GONE);
            } else {
                subtitle.setVisibility(View.VISIBLE);
                subtitle.setText(weMediaChannel.authentication);
            }
            sourceImage.setVisibility(View.VISIBLE);
            // Unlike the self-inflating header view, the third argument here depends on whether
            // the image URL is non-standard.
            if (!TextUtils.isEmpty(weMediaChannel.image))
                sourceImage.setImageUrl(weMediaChannel.image, 8, ImageUrlBuilder.isNonStandardImageUrl(weMediaChannel.image), true);
            else
                sourceImage.setDefaultImageResId(R.drawable.card_icon_placeholder);

            int iconResId = ProfileIconUtils.getSmallRoundVerifyIcon(weMediaChannel.wemediaVPlus);
            sourceVIcon.setImageResource(iconResId);
        }

        // The button needs the card to allow it, a channel, and a non-empty fromId; any one
        // missing hides it.
        boolean needShowBookButton = wemediaCard.showBookButtuon() && weMediaChannel != null &&
                !TextUtils.isEmpty(weMediaChannel.fromId);

        if (needShowBookButton) {
            bookButton.setVisibility(View.VISIBLE);
            // actionHelper gets presenterListener so the current follow state can be reported back
            // onto the button.
            actionHelper.queryFollowStatus(presenterListener);
        } else {
            bookButton.setVisibility(View.GONE);
        }
        bookButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.book_wemedia:
                // The position is read when the tap happens rather than stored during bind.
                actionHelper.onBookClick(getAdapterPosition(), presenterListener);
                break;
            case R.id.channel_news_normal_item:
                actionHelper.openProfileFeed(getAdapterPosition());
                break;
            default:
        }
    }

    @Override
    public void bind(WeMediaHeaderCard card, AdvertisementCardDelegate data) {
        super.bind(card, data);
        this.wemediaCard = card;
        tintIfOlympic(data);
        actionHelper.setData(card.relatedCard);
        updateView();
    }

    /**
     * Applies only when the list's group fromId equals the Olympic group id; the name then gets
     * fixed extra attributes and a light text colour.
     */
    private void tintIfOlympic(AdvertisementCardDelegate data) {
        if (!TextUtils.equals(data.refreshData.groupFromId, Group.FROMID_OLYMPIC))
            return;
        sourceName.addStableAttrs(new long[]{2L});
        sourceName.setTextColor(getResources3().getColor(R.color.white_e6e6e6));
    }

    /**
     * Enlarges the touch area by 15 density units per side; the int cast comes before the
     * multiply, so a density of 2.75 gives 30 pixels.
     */
    public final void applyTouchPadding(View view) {
        int padding = (int) ScreenUtil.getDensity() * 15;
        ViewPaddingUtil.expandTouchArea(view, padding, padding, padding, padding);
        // Returning false consumes no touch, so the click still reaches onClick.
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });
    }

    /**
     * Same mapping as the self-inflating header view: a channel with neither fromId nor id resets
     * the button, and otherwise only a report whose id matches fromId or id is applied.
     */
    public final WeMediaCardContract.FollowCallback presenterListener = new WeMediaCardContract.FollowCallback() {
        @Override
        public void onFollowStateChanged(String id, boolean isLoading, boolean isFollowed) {
            if (TextUtils.isEmpty(wemediaCard.getWeMediaChannel().fromId) && TextUtils.isEmpty(wemediaCard.getWeMediaChannel().id)) {
                bookButton.setEnabled(true);
                bookButton.setSelected(false);
                bookButton.showContent();
            } else if (TextUtils.equals(wemediaCard.getWeMediaChannel().fromId, id) || TextUtils.equals(wemediaCard.getWeMediaChannel().id, id)) {
                if (isLoading) { // 加载中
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
    public void clearView() {

    }
}
