/*
 * View form of a keyword subscription card showing a channel name with share and subscribe
 * buttons, without image or sub tabs. initViews inflates through ListLayoutHelper, and the class
 * also supplies card_keyword_subscribe_ns as its new-style layout id. Unlike the channel card,
 * syncChannel matches by name: it takes the card's channelName and adopts the first channel with
 * that name in the current user's ChannelManager list. Only the share icon reacts to onClick; the
 * subscribe button goes through the base view's selected and unselected handlers.
 */
package com.wellatro.news.ui.newslist.cardWidgets.channel;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.oppo.news.R;
import com.wellatro.customwidgets.button.YdProgressButton;
import com.wellatro.news.data.Channel;
import com.wellatro.news.ui.lists.search.resultpage.SearchResultPageActivity;
import com.wellatro.nightmode.widget.YdTextView;

import java.util.List;

import unnamed.AppConfig;
import unnamed.ChannelManager;
import unnamed.ListLayoutHelper;
import unnamed.ScreenUtil;

public class KeywordSubscribeCardView extends ChannelSubscribeBaseCardView implements YdProgressButton.OnButtonClickListener, ListLayoutHelper.NewStyleIdProvider {
    public YdTextView name;
    public ImageView shareButton;
    public YdProgressButton bookButton;
    public View rootContainer;
    /**
     * Full rules array and margins of the share button as inflated; bindView restores
     * ALIGN_PARENT_RIGHT and CENTER_VERTICAL from them.
     */
    private int[] shareRules;
    private int[] shareMargins;

    public KeywordSubscribeCardView(Context context) {
        super(context);
    }

    public KeywordSubscribeCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public KeywordSubscribeCardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public int getLayoutId() {
        return R.layout.card_keyword_subscribe;
    }

    @Override
    public int getNewStyleId() {
        return R.layout.card_keyword_subscribe_ns;
    }

    @Override
    public void initViews() {
        ListLayoutHelper.getInstance().inflateInto((ViewGroup) this);
        name = (YdTextView) findViewById(R.id.channel_name);
        shareButton = (ImageView) findViewById(R.id.channel_share);
        bookButton = (YdProgressButton) findViewById(R.id.channel_book);
        rootContainer = findViewById(R.id.channel_root_container);
        RelativeLayout.LayoutParams shareParams = (RelativeLayout.LayoutParams) shareButton.getLayoutParams();
        // clone() keeps the snapshot apart from the params' live rules array, which the later
        // addRule calls change.
        shareRules = shareParams.getRules().clone();
        shareMargins = new int[]{shareParams.leftMargin, shareParams.topMargin, shareParams.rightMargin, shareParams.bottomMargin};

        shareButton.setOnClickListener(this);
        bookButton.setOnButtonClickListener(this);
        rootContainer.setOnClickListener(this);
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
        if (!TextUtils.isEmpty(channel.name)) {
            name.setText(channel.name);
        }

        // A subscribable channel restores both saved rules and the margins. An unsubscribable one
        // hides the button and pins a visible share icon to the right, vertically centered, with a
        // 15dp right margin.
        if (!channel.unSubscribable) {
            bookButton.setVisibility(View.VISIBLE);
            RelativeLayout.LayoutParams shareParams = (RelativeLayout.LayoutParams) shareButton.getLayoutParams();
            shareParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, shareRules[RelativeLayout.ALIGN_PARENT_RIGHT]);
            shareParams.addRule(RelativeLayout.CENTER_VERTICAL, shareRules[RelativeLayout.CENTER_VERTICAL]);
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
                shareParams.addRule(RelativeLayout.CENTER_VERTICAL);
                shareParams.setMargins(0, 0, ScreenUtil.dpToPx(15.0F), 0);
            }
        }

    }

    /**
     * The card's channelName overwrites the bound name before matching, so the lookup uses the
     * card's name. On a match the bound flags move to the list entry, which replaces the bound
     * channel. With no match or no list, only the new name is kept. For example, card name "Tech"
     * and list [News, Tech] make the list's Tech instance the bound channel.
     */
    public final void syncChannel() {
        if (channel == null) {
            return;
        } else {
            channel.name = card.channelName;
        }

        String userName = AppConfig.getInstance().userName;
        List<Channel> channelList = ChannelManager.getInstance().getChannelList(userName);
        if (channelList != null) {
            for (Channel channel : channelList) {
                if (TextUtils.equals(channel.name, this.channel.name)) {
                    channel.unshareFlag = this.channel.unshareFlag;
                    channel.unSubscribable = this.channel.unSubscribable;
                    this.channel = channel;
                    break;
                }
            }
        }

        if (context instanceof SearchResultPageActivity) {
            ((SearchResultPageActivity) context).setChannel(channel);
        }
    }

    /**
     * Root-container clicks also arrive here but do nothing; only the share icon opens the dialog.
     */
    @Override
    public void onClick(View view) {
        if (view == shareButton) {
            showShareDialog();
        }
    }

    @Override
    public void onClickInSelectedState(View v) {
        // Resyncs by name first so the base handler acts on the user's listed channel when one
        // exists.
        syncChannel();
        onSelectedClick(v);
    }

    @Override
    public void onClickInUnSelectedState(View v) {
        syncChannel();
        onUnselectedClick(v);
    }
}
