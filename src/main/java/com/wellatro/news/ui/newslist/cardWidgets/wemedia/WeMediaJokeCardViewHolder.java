/*
 * Shows a media channel's joke post as a list view holder: the summary as its title, an optional
 * picture sized from its original dimensions, and a bottom panel. bind stores the card, gives it
 * to actionHelper and then fills the title, the picture and the panel; loadJokeImage works out the
 * picture's box. Taps on the row, or a refresh from the bottom panel, open the news detail, and
 * taps on the picture open the slide view. A bottom panel action submits a vote and then removes
 * the row.
 */
package com.wellatro.news.ui.newslist.cardWidgets.wemedia;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.oppo.news.R;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.data.card.ContentCard;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.newslist.cardWidgets.BaseItemViewHolderWithExtraData;
import com.wellatro.news.ui.newslist.data.PictureSize;
import com.wellatro.news.ui.yidianhao.feed.data.WeMediaJokeCard;

import unnamed.AdvertisementCardDelegate;
import unnamed.CardHolder3;
import unnamed.CardItemView;
import unnamed.ConfigItem;
import unnamed.ListLayoutHelper;
import unnamed.NightModePrefs;
import unnamed.ResourceUtil;
import unnamed.ScreenUtil;
import unnamed.UserDataStore;
import unnamed.ViewCallback;
import unnamed.WeMediaCardPresenter;

public class WeMediaJokeCardViewHolder extends BaseItemViewHolderWithExtraData<WeMediaJokeCard, WeMediaCardPresenter<WeMediaJokeCard>> implements CardHolder3, View.OnClickListener {
    public CardItemView<WeMediaJokeCard> bottomPanel;
    public int horizontalPadding;
    public TextView titleView;
    public YdNetworkImageView jokeImage;
    public ViewGroup pictureContainer;
    public TextView clickToShowFull;
    public int imageMaxSize;
    public WeMediaJokeCard card;

    public WeMediaJokeCardViewHolder(ViewGroup parent) {
        super(parent, R.layout.yidianhao_joke_card_view_ns, new WeMediaCardPresenter<WeMediaJokeCard>());
        actionHelper.setHolder(this);
        bindViews();
    }

    public final void bindViews() {
        // Side padding of the list, picked by whether the new list style is allowed; loadJokeImage
        // subtracts it once for each side.
        horizontalPadding = (int) ResourceUtil.getDimension(ListLayoutHelper.getInstance().isNewStyleAllowed() ? R.dimen.news_list_padding_left_ns : R.dimen.news_list_padding_left);
        // Using the shorter screen side gives the picture the same width in portrait and
        // landscape.
        imageMaxSize = Math.min(ScreenUtil.getScreenWidth(), ScreenUtil.getScreenHeight());
        pictureContainer = (ViewGroup) findView(R.id.picture_joke);
        jokeImage = (YdNetworkImageView) findView(R.id.joke_img_view);
        clickToShowFull = (TextView) findView(R.id.click_to_show_full);
        titleView = (TextView) findView(R.id.news_title);
        findView(R.id.channel_news_normal_item).setOnClickListener(this);
        View toHide = findView(R.id.middleDivider);//隐藏内容与内容之间的分隔线
        if (toHide != null) {
            toHide.setVisibility(View.GONE);
        }
        // The bottom panel is bound to the card and given its callbacks in each bind.
        bottomPanel = (CardItemView<WeMediaJokeCard>) findView(R.id.bottom_panel);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.channel_news_normal_item:
                actionHelper.openNewsDetail();
                break;
        }
    }

    @Override
    public void bind(WeMediaJokeCard card, AdvertisementCardDelegate data) {
        super.bind(card, data);
        this.card = card;
        actionHelper.setData(this.card);

        if (titleView != null) {
            // The summary, not a headline, fills the title; an empty summary hides the title view.
            if (!TextUtils.isEmpty(((ContentCard) this.card).summary)) {
                titleView.setVisibility(View.VISIBLE);
                titleView.setText(((ContentCard) this.card).summary);
                // For a sticky card the read check uses the stickied document id; otherwise it
                // uses the card's own id.
                boolean isRead = UserDataStore.getInstance().isDocVisited(this.card.isSticky() ? this.card.getStickiedDocId() : ((Card) this.card).id);
                setTitleColor(titleView, isRead);
            } else
                titleView.setVisibility(View.GONE);
        }
        if (this.card instanceof WeMediaJokeCard) {
            if (!TextUtils.isEmpty(card.image)) {
                pictureContainer.setVisibility(View.VISIBLE);
                jokeImage.setVisibility(View.VISIBLE);
                // The original size is looked up by image URL, and loadJokeImage expects an entry
                // for that URL.
                PictureSize originalSize = card.pictureArrayMap.get(card.image);
                loadJokeImage(card.image, originalSize);
                // A new picture listener is set on every bind, replacing the previous one.
                pictureContainer.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        actionHelper.openSlideView();
                    }
                });
            } else {
                pictureContainer.setVisibility(View.GONE);
                jokeImage.setVisibility(View.GONE);
                clickToShowFull.setVisibility(View.GONE);
            }
        }
        bottomPanel.bindCard(item, true);
        // onDataLoaded hands the chosen action to handleBottomPanelAction, and onRefresh opens the
        // news detail, the same as a tap on the row.
        bottomPanel.setBottomPanelAction(new ViewCallback() {
            @Override
            public void onDataLoaded(ConfigItem action) {
                handleBottomPanelAction(WeMediaJokeCardViewHolder.this, itemView, action);
            }

            @Override
            public void onRefresh() {
                actionHelper.openNewsDetail();
            }
        });
    }

    /**
     * The width is the shorter screen side minus padding on both sides; with 1080 and 48 that is
     * 1080 - 96 = 984 pixels.
     */
    public final void loadJokeImage(String imageUrl, PictureSize originalSize) {
        ViewGroup.LayoutParams lp = jokeImage.getLayoutParams();
        int imageWidth = imageMaxSize - (horizontalPadding << 1);
        lp.width = imageWidth;

        // A picture that needs cutting gets a 3:2 box, so a width of 984 gives a height of 656,
        // and the hint view for showing it in full is made visible.
        if (originalSize.isNeedCut()) {
            lp.height = (int) (lp.width / 1.5);
            jokeImage.setLayoutParams(lp);
            // The requested image size keeps the same 3:2 ratio, computed from the original width.
            jokeImage.setCustomizedImageSize(originalSize.width, (int) (originalSize.width / 1.5));
            jokeImage.setImageUrl(imageUrl, 5, false);
            clickToShowFull.setVisibility(View.VISIBLE);
        } else {
            // Otherwise the original aspect ratio is kept. The multiply runs before the integer
            // divide; for a 600 by 900 picture, 984 * 900 / 600 = 1476.
            lp.height = lp.width * originalSize.height / originalSize.width;
            jokeImage.setLayoutParams(lp);
            jokeImage.setCustomizedImageSize(originalSize.width, originalSize.height);
            jokeImage.setImageUrl(imageUrl, 5, false);
            clickToShowFull.setVisibility(View.GONE);
        }

    }

    /**
     * Picks one of four colours from read state and night mode; a null view is ignored.
     */
    public void setTitleColor(TextView titleView, boolean isRead) {
        if (titleView == null) {
            return;
        }
        if (isRead) {
            if (NightModePrefs.getInstance().isNightMode()) {
                titleView.setTextColor(ResourceUtil.getColor(R.color.content_text_readed_nt));
            } else {
                titleView.setTextColor(ResourceUtil.getColor(R.color.content_text_readed));
            }
        } else {
            if (NightModePrefs.getInstance().isNightMode()) {
                titleView.setTextColor(ResourceUtil.getColor(R.color.title_text_nt));
            } else {
                titleView.setTextColor(ResourceUtil.getColor(R.color.title_text));
            }
        }
    }

    /**
     * Static bridge called from the bottom panel callback; it forwards to the holder's own
     * reportBottomAction.
     */
    public static void handleBottomPanelAction(WeMediaJokeCardViewHolder holder, View itemRootView, final ConfigItem configItem) {
        holder.reportBottomAction(itemRootView, configItem);
    }

    /**
     * The vote is submitted first, then the row's root view is removed through actionHelper.
     */
    public final void reportBottomAction(View itemRootView, ConfigItem configItem) {
        actionHelper.submitVote(configItem);
        actionHelper.removeView(itemRootView);
    }

    @Override
    public void clearView() {

    }
}
