/*
 * Shared base for RecyclerView holders of theme topic cards. The superclass constructor inflates
 * layoutId, then initViews finds the header and divider and creates the adapter, so subclass
 * constructors can use them. bind rejects cards whose own size check fails. For valid cards it
 * stores topicCard, gives it and the adapter to actionHelper, and calls the subclass bindData
 * through bindViews. Holders also share GIF loading, the header dislike flow and exposure
 * reporting through ExposeReporter.
 */
package com.wellatro.news.ui.newthememode.cardview;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.oppo.news.R;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.image.YdGifView;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.newslist.cardWidgets.BaseItemViewHolderWithExtraData;
import com.wellatro.news.ui.newslist.data.ThemeSpecialTopicCard;
import com.wellatro.news.ui.newthememode.widget.ThemeSepcialHeaderView;

import java.util.List;

import unnamed.AdvertisementCardDelegate;
import unnamed.ConfigItem;
import unnamed.DislikeFeedbackProvider;
import unnamed.ExposeReporter;
import unnamed.NightModePrefs;
import unnamed.ProfileIconUtils;
import unnamed.PushNewsConfig;
import unnamed.ResultCallback;
import unnamed.StringUtil;
import unnamed.ThemeCardAdapter;
import unnamed.ThemeSpecialTopicActions;

public abstract class ThemeSpecialBaseViewHolder extends BaseItemViewHolderWithExtraData<ThemeSpecialTopicCard, ThemeSpecialTopicActions> implements View.OnClickListener {
    public ThemeSpecialTopicCard topicCard;

    public ThemeSepcialHeaderView headerView;
    public View divider;
    public ThemeCardAdapter adapter;

    public ThemeSpecialBaseViewHolder(ViewGroup parent, int layoutId, ThemeSpecialTopicActions actionHelper) {
        super(parent, layoutId, actionHelper);
        NightModePrefs nightModePrefs = NightModePrefs.getInstance();
        boolean nightMode = nightModePrefs.isNightMode();
        // Runs before the subclass constructor body and before subclass field initializers, so the
        // header and adapter are ready for subclasses but subclass fields are not yet set here.
        initViews();
    }

    public final boolean isWifiNetwork() {
        return "wifi".equalsIgnoreCase(PushNewsConfig.getNetworkLabel()) &&
                ProfileIconUtils.displayMode <= 1;
    }

    private void initViews() {

        headerView = (ThemeSepcialHeaderView) findView(R.id.header);
        divider = findView(R.id.middleDivider);
        // Header clicks go to this holder's onClick; subclasses that do not handle the header id
        // send them to the default handler, which opens content item 0.
        headerView.setOnClickListener(this);

        adapter = new ThemeCardAdapter(getContext());
    }

    public void bindViews() {
        bindData();
    }

    /**
     * 子类实现Header及具体Card内容的绑定
     */
    public abstract void bindData();


    public ThemeSepcialHeaderView.ToggleListener headerClickListener = new ThemeSepcialHeaderView.ToggleListener() {
        @Override
        public void onToggle(View targetView) {
            ThemeSpecialBaseViewHolder.this.onHeaderClick(targetView);
        }
    };

    /**
     * Opens content item 0 of the current card; topicCard must have been set by a valid bind.
     */
    @Override
    public void onClick(View v) {
        actionHelper.handleClick(getContext(), topicCard.contentList.get(0), null,
                0, 300);
    }

    @Override
    public void bind(ThemeSpecialTopicCard data, AdvertisementCardDelegate context) {
        // The superclass bind runs even for invalid cards. For those, topicCard keeps its previous
        // value and bindData is skipped.
        super.bind(data, context);
        //data校验
        if (isCardInvalid(data)) {
            return;
        }

        this.topicCard = data;
        actionHelper.setCard(topicCard);
        actionHelper.setListener(adapter);
        bindViews();
    }

    public final boolean isCardInvalid(ThemeSpecialTopicCard topicCard) {
        // Validity is decided entirely by the card's own checkSizeInValid.
        return topicCard.checkSizeInValid();
    }

    /**
     * Same flow as the card view version: the full GIF loads only on wifi, and a non-empty URL
     * shows the sized thumbnail and hides the GIF image view.
     */
    public void loadGifImage(YdGifView gifView, String imageUrl, int width, int height) {
        gifView.setAspectSize(width, height);
        gifView.getGifThumb().setmScaleType(ImageView.ScaleType.CENTER_CROP);
        gifView.setUrl(imageUrl, 5, false);
        gifView.loadThumb(false);
        gifView.setLoadContainerVisible(false);
        if (isWifiNetwork()) {
            gifView.load();
        }
        YdNetworkImageView thumbView = gifView.getGifThumb();
        if (StringUtil.isNotEmpty(imageUrl) && thumbView != null) {
            thumbView.setCustomizedImageSize(width, height);
            thumbView.setImageUrl(imageUrl, 5, false);
            thumbView.setVisibility(View.VISIBLE);
            if (gifView.getGifImage() != null) {
                gifView.getGifImage().setVisibility(View.GONE);
            }
        }
    }

    /**
     * A null anchor is ignored. Otherwise the dislike panel opens at v and the chosen item is
     * dispatched with topicCard.
     */
    public void onHeaderClick(View v) {
        if (v == null) {
            return;
        }
        new DislikeFeedbackProvider().showDislikeFeedback(getContext(), topicCard, v, new ResultCallback<ConfigItem>() {
            @Override
            public void onResult(ConfigItem jl) {
                actionHelper.dispatchCard(topicCard, jl);
            }
        });
    }

    /**
     * Passes the refresh data, the inner list's layout manager, this holder's position in the
     * outer list, the card and all of its content items to ExposeReporter, which stores the cards
     * visible through that layout manager.
     */
    public void reportExposure(RecyclerView.LayoutManager layoutManager) {
        ExposeReporter.getInstance().storeVisibleCardsDefault(itemData.refreshData, layoutManager, getLayoutPosition(), topicCard, topicCard.contentList);
    }

    /**
     * Like reportExposure, but stores the given card list instead of working out the visible range
     * from a layout manager.
     */
    public void reportCards(List<Card> cards) {
        ExposeReporter.getInstance().storeCardList(itemData.refreshData, getLayoutPosition(), topicCard, cards);
    }
}
