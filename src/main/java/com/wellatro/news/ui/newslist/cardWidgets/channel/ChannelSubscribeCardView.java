/*
 * Standalone view form of the channel subscribe card. It inflates card_channel_subscribe to show
 * the channel's image, name, joined sub tabs, a share button and a subscribe toggle. It registers
 * with ListLayoutHelper so edge padding is applied in onInflated. bindView first calls
 * syncChannel, which swaps in ChannelManager's copy of the channel and hands it to the search
 * result page, then places the share button according to whether the channel can be subscribed.
 * Clicks on the share icon open the share dialog, the subscribe button goes to the base view's
 * selected or unselected handlers, and a click on the root container opens the channel.
 */
package com.wellatro.news.ui.newslist.cardWidgets.channel;

import android.app.Activity;
import android.content.Context;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.oppo.news.R;
import com.wellatro.customwidgets.button.YdProgressButton;
import com.wellatro.news.data.Channel;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.lists.search.resultpage.SearchResultPageActivity;
import com.wellatro.nightmode.widget.YdTextView;

import java.util.List;

import unnamed.AppConfig;
import unnamed.ChannelLauncher;
import unnamed.ChannelManager;
import unnamed.ListLayoutHelper;
import unnamed.ScreenUtil;
import unnamed.SearchActionTracer;

public class ChannelSubscribeCardView extends ChannelSubscribeBaseCardView implements YdProgressButton.OnButtonClickListener, ListLayoutHelper.LayoutInflatedListener {

    /**
     * Separator between sub tabs; its measured width is counted once for each appended tab.
     */
    private static final String DELIMITER = "  |  ";

    public YdNetworkImageView image;
    public YdTextView name;
    public YdTextView subTab;
    public ImageView shareButton;
    public YdProgressButton bookButton;
    public View rootContainer;
    /**
     * Share button layout as inflated, saved in initViews so bindView can restore it after an
     * unsubscribable channel has moved the button.
     */
    private int shareAlignRight;
    private int[] shareMargins;
    /**
     * Both are recomputed on each updateSubTabs call: the separator width in px, and the text
     * budget of screen width minus 101dp.
     */
    public int subTabSeparatorWidth;
    public int maxSubTabWidth;

    public ChannelSubscribeCardView(Context context) {
        super(context);
    }

    public ChannelSubscribeCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ChannelSubscribeCardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.card_channel_subscribe;
    }

    @Override
    public void initViews() {
        ListLayoutHelper.getInstance().registerListener(this);
        image = (YdNetworkImageView) findViewById(R.id.channel_image);
        name = (YdTextView) findViewById(R.id.channel_name);
        subTab = (YdTextView) findViewById(R.id.channel_sub_tab);
        shareButton = (ImageView) findViewById(R.id.channel_share);
        bookButton = (YdProgressButton) findViewById(R.id.channel_book);

        rootContainer = findViewById(R.id.channel_root_container);
        RelativeLayout.LayoutParams shareParams = (RelativeLayout.LayoutParams) shareButton.getLayoutParams();
        // Only the ALIGN_PARENT_RIGHT value is saved, so this is the only rule that bindView
        // restores.
        shareAlignRight = shareParams.getRules()[RelativeLayout.ALIGN_PARENT_RIGHT];
        shareMargins = new int[]{shareParams.leftMargin, shareParams.topMargin, shareParams.rightMargin, shareParams.bottomMargin};

        shareButton.setOnClickListener(this);
        bookButton.setOnButtonClickListener(this);
        rootContainer.setOnClickListener(this);
    }

    @Override
    public void onInflated() {
        ListLayoutHelper.getInstance().applyEdgePadding((View) this);
    }

    /**
     * Width in whole px, truncated from the paint's float measure; a null paint or null text gives
     * 0.
     */
    public static int measureTextWidth(TextView view, String text) {
        TextPaint paint = view.getPaint();
        if (paint == null || text == null) {
            return 0;
        }
        return (int) paint.measureText(text);
    }

    @Override
    public void hideLoading() {
        bookButton.showContent();
    }

    @Override
    public void showLoading() {
        bookButton.showProgress();
    }

    @Override
    public void refreshButton() {
        bookButton.toggle();
        syncChannel();
    }

    @Override
    public void bindView() {
        if (channel == null) {
            return;
        }

        syncChannel();

        if (channel.unshareFlag) {
            shareButton.setVisibility(INVISIBLE);
        } else {
            shareButton.setVisibility(VISIBLE);
        }
        image.setImageUrl(channel.image, 4, false);
        if (!TextUtils.isEmpty(channel.name)) {
            name.setText(channel.name);
        }
        updateSubTabs();

        // A subscribable channel restores the saved share position and takes its selected state
        // from ChannelManager. An unsubscribable one hides the button and pins a visible share
        // icon to the right with a 20dp top and a 15dp right margin.
        if (!channel.unSubscribable) {
            bookButton.setVisibility(View.VISIBLE);
            RelativeLayout.LayoutParams shareParams = (RelativeLayout.LayoutParams) shareButton.getLayoutParams();
            shareParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, shareAlignRight);
            shareParams.setMargins(shareMargins[0], shareMargins[1], shareMargins[2], shareMargins[3]);
            shareButton.setLayoutParams(shareParams);
            if (ChannelManager.getInstance().isSubscribed(channel)) {
                bookButton.setSelected(true);
            } else {
                bookButton.setSelected(false);
            }
        } else {
            bookButton.setVisibility(View.GONE);

            if (shareButton != null && shareButton.getVisibility() == VISIBLE) {
                RelativeLayout.LayoutParams shareParams = (RelativeLayout.LayoutParams) shareButton.getLayoutParams();
                shareParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                shareParams.setMargins(0, ScreenUtil.dpToPx(20.0F), ScreenUtil.dpToPx(15.0F), 0);
            }
        }

    }

    /**
     * Looks up the channel by the card's channelFromId. On a hit, the bound channel's unshareFlag
     * and unSubscribable move onto the managed instance, which then replaces the bound channel. On
     * a miss, the bound channel's id, fromId, name, image and type are refilled from the card.
     * Either way the result becomes the search page's current channel.
     */
    public final void syncChannel() {
        if (channel == null) {
            return;
        }
        String userName = AppConfig.getInstance().userName;
        Channel syncedChannel = ChannelManager.getInstance().findChannel(card.channelFromId);
        if (syncedChannel != null) {
            syncedChannel.unshareFlag = channel.unshareFlag;
            syncedChannel.unSubscribable = channel.unSubscribable;
            channel = syncedChannel;
        } else {
            channel.id = channel.fromId = card.channelFromId;
            channel.name = card.channelName;
            channel.image = card.channelImage;
            channel.type = card.channelType;
        }

        if (context instanceof SearchResultPageActivity) {
            ((SearchResultPageActivity) context).setChannel(channel);
        }
    }

    /**
     * Fits as many leading sub tabs as the width budget allows. The first tab is always kept even
     * if it is wider than the budget, and the loop stops at the first tab that does not fit
     * instead of trying later ones. For example, with budget 600, separator 30 and tabs 200, 250,
     * 150: 200+250+30=480 fits, then 480+150+30=660 overflows, giving two tabs. A null or empty
     * list leaves the old text.
     */
    public final void updateSubTabs() {
        List<String> subTabs = card.channelSubTabs;
        if (subTabs == null || subTabs.isEmpty()) {
            return;
        }

        maxSubTabWidth = ScreenUtil.getScreenWidth() - ScreenUtil.dpToPx(101.0F);
        subTabSeparatorWidth = measureTextWidth(subTab, DELIMITER);

        String firstTab = subTabs.get(0);
        StringBuilder allTabs = new StringBuilder(firstTab);
        int tabsWidth = measureTextWidth(subTab, firstTab);

        for (int i = 1; i < subTabs.size(); i++) {
            String tab = subTabs.get(i);
            int tabWidth = measureTextWidth(subTab, tab);
            if (tabsWidth + tabWidth + subTabSeparatorWidth > maxSubTabWidth) {
                break;
            }

            allTabs.append(DELIMITER).append(tab);
            tabsWidth += tabWidth + subTabSeparatorWidth;
        }

        subTab.setText(allTabs.toString());
    }

    @Override
    public void onClick(View view) {
        // Any other clicked view (the root container) syncs the channel and tags the search trace
        // with search_card_subscribe. It then opens the channel and reports the click.
        if (view == shareButton) {
            showShareDialog();
        } else {
            syncChannel();
            SearchActionTracer.getInstance().createPendingEventId();
            SearchActionTracer.getInstance().setCurSearchEntry("search_card_subscribe");
            ChannelLauncher.openNormalChannel((Activity) context, channel, "");
            reportClick();
        }
    }

    /**
     * Both button states resync first so the base handler acts on the current managed channel.
     */
    @Override
    public void onClickInSelectedState(View v) {
        syncChannel();
        onSelectedClick(v);
    }

    @Override
    public void onClickInUnSelectedState(View v) {
        syncChannel();
        onUnselectedClick(v);
    }
}
