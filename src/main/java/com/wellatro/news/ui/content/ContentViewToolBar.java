/*
 * Drives the top bar of the news page, switching between a channel toolbar and a plain title.
 * attach must run before bindNews or any show method, because it looks up the views and registers
 * for events; detach unregisters and releases the toolbar helper. bindNews hands the channel to a
 * ToolBarHelper. Toast events with text swap the toolbar for a title, and a successful follow
 * event for the bound channel rebinds the toolbar.
 */
package com.wellatro.news.ui.content;

import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.wellatro.news.R;

import unnamed.ChannelFollowEvent;
import unnamed.RelatedChannel;
import unnamed.ToastEvent;
import unnamed.ToolBarHelper;
import org.greenrobot.eventbus.EventBus;

public class ContentViewToolBar {

    private NewsActivity activity;
    private boolean isFullScreen = false;
    View topBar = null;
    View closeButton = null;
    View toolBarView;

    private RelatedChannel newsItem;
    ToolBarHelper toolBarHelper;

    TextView titleView;
    private String sourceTag;

    public ContentViewToolBar(NewsActivity activity, boolean isFullScreen) {
        // A null activity is rejected at once, because findViews needs it.
        if (activity == null) {
            throw new IllegalArgumentException("");
        }
        this.activity = activity;
        this.isFullScreen = isFullScreen;
    }

    public void bindNews(RelatedChannel newsItem, String sourceTag) {
        this.sourceTag = sourceTag;
        this.newsItem = newsItem;
        if (this.newsItem != null) {
            // A fresh helper is made on each bind; detach releases the latest one.
            toolBarHelper = new ToolBarHelper(toolBarView);
            toolBarHelper.bind(this.newsItem, sourceTag);
            toolBarView.setVisibility(View.VISIBLE);
            titleView.setVisibility(View.GONE);
        } else {
            // With no channel the toolbar stays hidden and the title is left as it is.
            toolBarView.setVisibility(View.GONE);
        }
    }

    public void attach() {
        findViews();
        EventBus.getDefault().register(this);
    }

    private void findViews() {
        topBar = activity.findViewById(R.id.topBar);
        closeButton = activity.findViewById(R.id.cancel);
        titleView = (TextView)activity.findViewById(R.id.title);

        toolBarView = activity.findViewById(R.id.toolBar);
        // Hidden until bindNews supplies a channel.
        toolBarView.setVisibility(View.GONE);

        // isFullScreen：没有关闭按钮，toolbar要对齐左边
        if (closeButton != null && isFullScreen) {
            closeButton.setVisibility(View.GONE);
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) toolBarView.getLayoutParams();
            lp.leftMargin = (int) toolBarView.getResources().getDimension(R.dimen.card_padding_left);
            toolBarView.setLayoutParams(lp);
        }
    }

    public void detach() {
        EventBus.getDefault().unregister(this);
        if (toolBarHelper != null) {
            toolBarHelper.release();
        }
    }

    public void showToolBar() {
        titleView.setVisibility(View.GONE);
        // The toolbar reappears only when a channel has been bound.
        if (newsItem != null) {
            toolBarView.setVisibility(View.VISIBLE);
        }
    }

    public void showTitle(String title) {
        titleView.setVisibility(View.VISIBLE);
        toolBarView.setVisibility(View.GONE);
        titleView.setText(title);
    }

    public void hideAll() {
        titleView.setVisibility(View.GONE);
        toolBarView.setVisibility(View.GONE);
    }

    public void onEventMainThread(ToastEvent event) {
        if (event != null) {
            // Non-empty event text replaces the toolbar with that text as the title; empty text
            // brings the toolbar back.
            if (!TextUtils.isEmpty(event.getText())) {
                showTitle(event.getText());
            } else {
                showToolBar();
            }
        }
    }

    public void onEventMainThread(ChannelFollowEvent event) {
        if (event instanceof ChannelFollowEvent) {
            if (event.isSuccess()) {
                // Matched by name. The follow flag is set and a new helper is bound, so the
                // toolbar shows the followed state.
                if (newsItem != null && TextUtils.equals(event.getChannelName(), newsItem.name)) {
                    newsItem.followed = true;
                    ToolBarHelper helper = new ToolBarHelper(toolBarView);
                    helper.bind(newsItem, sourceTag);
                }
            }
        }
    }
}
