/*
 * RecyclerView-holder form of the same channel card, built on ChannelSubscribeBaseCardViewHolder.
 * The constructor inflates card_channel_subscribe and caches the child views and the share
 * button's original layout. The base bind calls refreshContent, which syncs the channel with
 * ChannelManager, lays out the share and subscribe buttons and fills the sub tab line with colored
 * separators. Progress-button clicks call the base class's subscribe or unsubscribe. The results
 * come back through onSubscribeStarted, onSubscribeSucceeded and onSubscribeFailed, which switch
 * the button between progress, content and toggled states.
 */
package com.wellatro.news.ui.newslist.cardWidgets.channel;

import android.app.Activity;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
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
import unnamed.ScreenUtil;
import unnamed.SearchActionTracer;

public class ChannelSubscribeCardViewHolder extends ChannelSubscribeBaseCardViewHolder {
    /**
     * Separator between sub tabs, drawn in its own color span; its width is counted once for each
     * appended tab.
     */
    private static final String DELIMITER = " | ";

    public final YdTextView name;
    public final YdTextView subTab;
    public final ImageView shareButton;
    public final YdProgressButton bookButton;
    public final View rootContainer;
    public int subTabSeparatorWidth;
    public int maxSubTabWidth;
    public final YdNetworkImageView image;
    /**
     * Original ALIGN_PARENT_RIGHT rule and margins of the share button, restored by refreshContent
     * for subscribable channels after an earlier unsubscribable bind has moved the button.
     */
    private final int shareAlignRight;
    private final int[] shareMargins;

    public ChannelSubscribeCardViewHolder(ViewGroup parent) {
        super(parent, R.layout.card_channel_subscribe);
        image = (YdNetworkImageView) findView(R.id.channel_image);
        name = (YdTextView) findView(R.id.channel_name);
        subTab = (YdTextView) findView(R.id.channel_sub_tab);
        shareButton = (ImageView) findView(R.id.channel_share);
        bookButton = (YdProgressButton) findView(R.id.channel_book);
        rootContainer = findView(R.id.channel_root_container);
        RelativeLayout.LayoutParams shareParams = (RelativeLayout.LayoutParams) shareButton.getLayoutParams();
        shareAlignRight = shareParams.getRules()[RelativeLayout.ALIGN_PARENT_RIGHT];
        shareMargins = new int[]{shareParams.leftMargin, shareParams.topMargin, shareParams.rightMargin, shareParams.bottomMargin};

        shareButton.setOnClickListener(this);
        bookButton.setOnButtonClickListener(this);
        rootContainer.setOnClickListener(this);
    }

    /**
     * Whole-px width truncated from the paint's measure; a null paint or null text gives 0.
     */
    public static int measureTextWidth(TextView view, String text) {
        TextPaint paint = view.getPaint();
        if (paint == null || text == null) {
            return 0;
        }
        return (int) paint.measureText(text);
    }

    @Override
    public void onSubscribeFailed() {
        bookButton.showContent();
    }

    @Override
    public void onSubscribeStarted() {
        bookButton.showProgress();
    }

    /**
     * Runs after a successful subscribe or delete. It toggles the button, then resyncs so the
     * bound channel is ChannelManager's current copy.
     */
    @Override
    public void onSubscribeSucceeded() {
        bookButton.toggle();
        syncChannel();
    }

    /**
     * The order is sync, share visibility from unshareFlag, image, name (only when non-empty), sub
     * tabs, and then the subscribe-button branch.
     */
    @Override
    public void refreshContent() {
        if (channel == null) {
            return;
        }

        syncChannel();

        if (channel.unshareFlag) {
            shareButton.setVisibility(View.INVISIBLE);
        } else {
            shareButton.setVisibility(View.VISIBLE);
        }
        image.setImageUrl(channel.image, 4, false);
        if (!TextUtils.isEmpty(channel.name)) {
            name.setText(channel.name);
        }
        updateSubTabs();

        // For a subscribable channel, selected mirrors ChannelManager's subscribed state, which
        // onClickInSelectedState relies on to choose unsubscribe.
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

            // For an unsubscribable channel, a visible share icon is pinned to the right with a
            // 20dp top and a 15dp right margin in place of the hidden button.
            if (shareButton != null && shareButton.getVisibility() == View.VISIBLE) {
                RelativeLayout.LayoutParams shareParams = (RelativeLayout.LayoutParams) shareButton.getLayoutParams();
                shareParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                shareParams.setMargins(0, ScreenUtil.dpToPx(20.0F), ScreenUtil.dpToPx(15.0F), 0);
            }
        }

    }

    /**
     * Prefers ChannelManager's instance found by the card's channelFromId and carries the bound
     * flags onto it; with no match, it refills the bound channel from the card's fields. The
     * result is then handed to the search page.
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

        if (getContext() instanceof SearchResultPageActivity) {
            ((SearchResultPageActivity) getContext()).setChannel(channel);
        }
    }

    /**
     * Uses the same greedy fit and budget as the view form, but builds a SpannableStringBuilder so
     * each separator gets a white_d9d9d9 foreground span. For example, tabs A, B and C where C
     * would overflow give "A | B" with one colored separator.
     */
    public final void updateSubTabs() {
        List<String> subTabs = card.channelSubTabs;
        if (subTabs == null || subTabs.isEmpty()) {
            return;
        }

        maxSubTabWidth = ScreenUtil.getScreenWidth() - ScreenUtil.dpToPx(101.0F);
        subTabSeparatorWidth = measureTextWidth(subTab, DELIMITER);

        String firstTab = subTabs.get(0);
        SpannableStringBuilder allTabs = new SpannableStringBuilder(firstTab);
        int tabsWidth = measureTextWidth(subTab, firstTab);

        for (int i = 1; i < subTabs.size(); i++) {
            String tab = subTabs.get(i);
            int tabWidth = measureTextWidth(subTab, tab);
            if (tabsWidth + tabWidth + subTabSeparatorWidth > maxSubTabWidth) {
                break;
            }

            SpannableString delimiterText = new SpannableString(DELIMITER);
            // The span covers only the separator, so tab text keeps the view's own color.
            delimiterText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.white_d9d9d9)), 0, delimiterText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            allTabs.append(delimiterText).append(tab);
            tabsWidth += tabWidth + subTabSeparatorWidth;
        }

        subTab.setText(allTabs);
    }

    @Override
    public void onClick(View view) {
        if (view == shareButton) {
            showShareDialog();
        } else {
            // Root-container clicks sync, tag the search trace, open the channel and report the
            // click; that report reads channel fields, so a channel must be bound.
            syncChannel();
            SearchActionTracer.getInstance().createPendingEventId();
            SearchActionTracer.getInstance().setCurSearchEntry("search_card_subscribe");
            ChannelLauncher.openNormalChannel((Activity) getContext(), channel, "");
            reportSubscribeClick();
        }
    }

    @Override
    public void onClickInSelectedState(View v) {
        // Selected means subscribed, so this path unsubscribes; unsubscribe still rechecks with
        // ChannelManager.
        syncChannel();
        unsubscribe(v);
    }

    @Override
    public void onClickInUnSelectedState(View v) {
        // Unselected means not subscribed; subscribe rechecks and skips a channel that is already
        // subscribed.
        syncChannel();
        subscribe(v);
    }

}
