/*
 * Base layout for theme topic cards that are used as plain views rather than list holders. A
 * constructor stores the context and inflates the layout through ListLayoutHelper. setItemData
 * accepts only ThemeSpecialTopicCard data that passes isCardInvalid. It then hands the card to
 * actionHelper, builds views once through initViews and the subclass initContent, and rebinds
 * through updateViews and the subclass bindContent. setActionHelper must be called before
 * setItemData, because setItemData calls actionHelper.setCard. A click on the card opens the first
 * content item, and the header toggle opens dislike feedback.
 */
package com.wellatro.news.ui.newthememode.cardview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.oppo.news.R;
import com.wellatro.news.data.ListViewItemData;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.image.YdGifView;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.newslist.data.ThemeSpecialTopicCard;
import com.wellatro.news.ui.newthememode.widget.ThemeSepcialHeaderView;
import com.wellatro.nightmode.widget.YdLinearLayout;

import java.util.ArrayList;

import unnamed.ConfigItem;
import unnamed.DislikeFeedbackProvider;
import unnamed.ListLayoutHelper;
import unnamed.NightModePrefs;
import unnamed.ProfileIconUtils;
import unnamed.PushNewsConfig;
import unnamed.ResultCallback;
import unnamed.StringUtil;
import unnamed.ThemeCardAdapter;
import unnamed.ThemeSpecialTopicActions;

/**
 * 专题频道对应不同频道的基类Card，
 * 提供通用的Header展现，列表数据加载等
 * 子类需要重写bindContent and initContent
 *
 */
public abstract class ThemeSpecialBaseCardView extends YdLinearLayout implements View.OnClickListener{
    public ListViewItemData itemData;
    public ThemeSpecialTopicCard card;

    public ThemeSepcialHeaderView headerView;
    public ThemeCardAdapter adapter;
    public ThemeSpecialTopicActions actionHelper;
    public Context context;
    public View divider;

    public boolean initialized;

    public ThemeSpecialBaseCardView(Context context) {
        super(context);
        init(context);
    }

    public ThemeSpecialBaseCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ThemeSpecialBaseCardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    public final void init(Context context) {
        this.context = context;
        NightModePrefs nightModePrefs = NightModePrefs.getInstance();
        boolean nightMode = nightModePrefs.isNightMode();
        // Despite its name this only inflates the layout into the view. It runs inside the base
        // constructor, before any subclass field initializers, so nothing reached from that
        // inflation may rely on subclass fields.
        registerEventBus();
    }

    /**
     * True only when the network label equals "wifi", ignoring case, and displayMode is at most 1.
     * loadGifImage uses it to decide whether the full GIF is fetched.
     */
    public final boolean isWifiNetwork() {
        return "wifi".equalsIgnoreCase(PushNewsConfig.getNetworkLabel()) &&
                ProfileIconUtils.displayMode <= 1;
    }

    public final void registerEventBus() {
        ListLayoutHelper.getInstance().inflateInto(this);
    }

    /**
     * 子类重写，初始化content区域布局
     */
    public abstract void initContent();

    public final void initViews() {
        // Views are looked up and the adapter is created once per view instance. Later setItemData
        // calls skip straight to rebinding, so the adapter already wired into the subclass list
        // stays the same object.
        if (initialized) {
            return;
        }
        initialized = true;

        headerView = (ThemeSepcialHeaderView) findViewById(R.id.header);
        divider = findViewById(R.id.middleDivider);
        setOnClickListener(this);

        // Created before initContent so subclasses can attach it to their lists there.
        adapter = new ThemeCardAdapter(context);

        initContent();
    }

    public void updateViews() {
        if (divider != null) {
            // Divider visibility follows the item's hideDivider flag on every bind, so a reused
            // view does not keep a previous item's setting.
            if (itemData.hideDivider) {
                divider.setVisibility(View.GONE);
            } else {
                divider.setVisibility(View.VISIBLE);
            }
        }

        bindContent();
    }

    /**
     * Forwards header toggles to onHeaderClick, so subclasses that pass this to setToggle get the
     * dislike flow and can override it.
     */
    public ThemeSepcialHeaderView.ToggleListener headerClickListener = new ThemeSepcialHeaderView.ToggleListener() {
        @Override
        public void onToggle(View targetView) {
            ThemeSpecialBaseCardView.this.onHeaderClick(targetView);
        }
    };

    /**
     * 子类重写实现各个content的数据显示
     */
    public abstract void bindContent();

    @Override
    public void onClick(View v) {
        // Opens content item 0. This needs card to have been set by an accepted setItemData call.
        actionHelper.handleClick(context, card.contentList.get(0), null,
                0, 300);
    }

    public void setActionHelper(ThemeSpecialTopicActions helper) {
        actionHelper = helper;
    }

    public void setItemData(ListViewItemData itemData, int position) {
        // Null, non-topic or invalid items are ignored. The previous itemData and card stay, and
        // the view keeps showing the old content.
        if (itemData != null && itemData.card instanceof ThemeSpecialTopicCard && !isCardInvalid((ThemeSpecialTopicCard) itemData.card)) {
            this.itemData = itemData;
            this.card = (ThemeSpecialTopicCard) this.itemData.card;
            actionHelper.setCard(card);

            initViews();
            updateViews();
        }
    }

    /**
     * A null contentList is always invalid. Display types 81 and 82 need at least 1 item, and
     * every other type, 87 included, needs at least 4. For example, type 87 with 3 items is
     * invalid, so setItemData binds nothing.
     */
    public final boolean isCardInvalid(ThemeSpecialTopicCard topicCard) {
        boolean isInvalid = true;
        ArrayList<Card> list = topicCard.contentList;
        if (list != null) {
            int limit = list.size();
            switch (topicCard.displayType) {
                case 81:
                case 82:
                    isInvalid = limit < 1;
                    break;
                case 87:
                    isInvalid = limit < 4;
                    break;
                default:
                    isInvalid = limit < 4;
                    break;
            }
        }

        return isInvalid;
    }

    /**
     * Sets up the GIF view's thumbnail and starts the full GIF load only on wifi. When the URL is
     * non-empty, the thumbnail is sized to width by height, loaded and shown, and the GIF image
     * view is hidden.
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
            thumbView.setVisibility(VISIBLE);
            if (gifView.getGifImage() != null) {
                gifView.getGifImage().setVisibility(GONE);
            }
        }
    }

    /**
     * A null anchor view is ignored. The dislike panel is anchored at v, and the chosen item is
     * dispatched with the card through actionHelper, which is checked because it is set from
     * outside.
     */
    public void onHeaderClick(View v) {
        if (v == null) {
            return;
        }
        new DislikeFeedbackProvider().showDislikeFeedback(getContext(), card, v, new ResultCallback<ConfigItem>() {
            @Override
            public void onResult(ConfigItem jl) {
                if (actionHelper != null) {
                    actionHelper.dispatchCard(card, jl);
                }
            }
        });
    }
}
