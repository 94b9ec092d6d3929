/*
 * Fills the footer of a live-stream card with a status label, a participant count and a dislike
 * toggle, and opens the live page through a RePlugin plugin. bindCard stores the card and updates
 * feedback visibility. It then maps liveStatus to the label and onlineUsers to the count text.
 * onClick sends the toggle and the expand-area view to the dislike menu, and any other click to
 * openLiveActivity. Only the action listener from bindActions is kept; the click listener and the
 * bottom-panel action are not used.
 */
package com.wellatro.news.ui.newslist.cardWidgets.bottompanel;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.oppo.news.R;
import com.qihoo360.replugin.RePlugin;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.data.NewsLiveCard;
import com.wellatro.news.util.PopupTipsManager;
import com.wellatro.nightmode.widget.YdFrameLayout;
import com.wellatro.nightmode.widget.YdTextView;

import java.text.DecimalFormat;

import unnamed.CardItemCallback;
import unnamed.ResultCallback;
import unnamed.CardItemView;
import unnamed.CardListener3;
import unnamed.ConfigItem;
import unnamed.DislikeFeedbackProvider;
import unnamed.FeedbackGuidePopup;
import unnamed.PluginInstaller;
import unnamed.PluginManager2;
import unnamed.ResourceUtil;
import unnamed.ResultCallback15;
import unnamed.ToastUtil;
import unnamed.ViewCallback;

/**
 * 直播列表卡片底部操作区
 */

public class ZhiboBottomPanel<GenericCard extends NewsLiveCard> extends YdFrameLayout implements CardItemView<GenericCard>, View.OnClickListener {

    public final Context context;

    // Data
    public GenericCard card;

    // Views
    public YdTextView statusText;
    public TextView peopleText;
    public View toggleButton;

    public ZhiboBottomPanel(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public ZhiboBottomPanel(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public ZhiboBottomPanel(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    public final void initView() {
        View v = LayoutInflater.from(context).inflate(R.layout.card_button_panel_zhibo_ns, this);
        statusText = (YdTextView) v.findViewById(R.id.zhibo_status);
        peopleText = (TextView) v.findViewById(R.id.zhibo_people);
        toggleButton = v.findViewById(R.id.btnToggle);
        toggleButton.setOnClickListener(this);
    }

    @Override
    public void recycle() {
        if (card != null && toggleButton != null && toggleButton.getVisibility() == VISIBLE) {
            PopupTipsManager manager = PopupTipsManager.getInstance();
            if (!manager.shouldShowBadFeedbackHint()) {
                FeedbackGuidePopup.registerAnchors(toggleButton.getRootView(), toggleButton, card.id);
            }
        }
    }

    /**
     * Opens the live page only when the context is an Activity, the plugin is installed and not
     * older than 177, and the card has an id. Each failed check returns early without opening
     * anything.
     */
    public final void openLiveActivity() {
        if (!(context instanceof Activity)) {
            return;
        }
        Activity activity = (Activity) context;
        // A missing plugin starts an install and returns. The install callbacks are empty, so
        // nothing opens the page when the install ends; a later click runs these checks again.
        if (!RePlugin.isPluginInstalled("zhiboplug")) {
            PluginInstaller.installPlugin(activity, "zhiboplug", new PluginInstaller.PluginCallback() {
                @Override
                public void onComplete(boolean result) {

                }

                @Override
                public void onFinish(boolean result) {

                }
            });
            return;
        }
        String docId = card.id;
        if (TextUtils.isEmpty(docId)) {
            return;
        }
        // An outdated plugin shows an update-tip toast instead of the page.
        if (PluginManager2.isPluginOlderThan("zhiboplug", 177)) {
            ToastUtil.showToastIfNotEmpty(ResourceUtil.getString(R.string.plugin_update_tip), false);
            return;
        }
        // Starts the plugin's live display activity in a new task, passing the card id as docid
        // and a source_type of 11.
        Intent intent = new Intent();
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("source_type", 11);
        intent.putExtra("docid", docId);
        intent.setClassName("com.wellatro.news.zhiboplug", "com.wellatro.news.zhiboplug.activity.live.LiveDisplayActivity");
        RePlugin.startActivity(context, intent, "zhiboplug", "com.wellatro.news.zhiboplug.activity.live.LiveDisplayActivity");
    }

    @Override
    public void onClick(View v) {
        int vId = v.getId();

        // Comparing the view itself lets the expand-area view reach the dislike menu whatever its
        // id is. The result goes to bind and then to unbind when an action listener is set.
        if (v == expandAreaFeedbackView || vId == R.id.btnToggle) {
            new DislikeFeedbackProvider().showDislikeFeedback(getContext(), card, toggleButton, new ResultCallback<ConfigItem>() {
                @Override
                public void onResult(ConfigItem result) {
                    if (actionListener != null) {
                        actionListener.bind(card, result);
                        actionListener.unbind(card);
                    }
                }
            });
        } else {
            // Any other view that routes its clicks here opens the live page.
            openLiveActivity();
        }
    }

    //~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~
    //      implements CardItemView
    //~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~

    public CardItemCallback<GenericCard> actionListener;

    @Override
    public void setBottomPanelAction(ViewCallback action) {
        // do nothing
    }

    /**
     * Only the action listener is stored; the click listener argument is not kept.
     */
    @Override
    public void bindActions(CardItemCallback<GenericCard> actionListener, CardListener3<GenericCard> clickListener) {
        this.actionListener = actionListener;
    }

    public View expandAreaFeedbackView;

    /**
     * Routes the external view's clicks to onClick and matches its visibility to the current card,
     * whether it is called before or after bindCard.
     */
    @Override
    public void setExpandAreaFeedbackView(View expandAreaFeedbackView) {
        if (expandAreaFeedbackView != null) {
            expandAreaFeedbackView.setOnClickListener(this);
        }
        this.expandAreaFeedbackView = expandAreaFeedbackView;
        setFeedbackButtonVisibleState(card);
    }

    /**
     * Hides both feedback entries when no card is bound or feedback is forbidden, and shows both
     * otherwise.
     */
    private void setFeedbackButtonVisibleState(Card card) {
        // feedback button toggle
        if (card == null || card.newsFeedBackFobidden) {
            toggleButton.setVisibility(GONE);
            if (this.expandAreaFeedbackView != null) {
                this.expandAreaFeedbackView.setVisibility(GONE);
            }
        } else {
            toggleButton.setVisibility(VISIBLE);
            if (this.expandAreaFeedbackView != null) {
                this.expandAreaFeedbackView.setVisibility(VISIBLE);
            }
        }
    }

    /**
     * readStatus is not used. The card must be non-null, because its fields are read after the
     * visibility update.
     */
    @Override
    public void bindCard(GenericCard card, boolean readStatus) {
        this.card = card;
        setFeedbackButtonVisibleState(this.card);

        // update status label
        updateStatusLabel(this.card.liveStatus);

        // update viewer count
        updateViewerCount(this.card.onlineUsers);
    }

    /**
     * Cases 1 and 3 clear stable attribute 1 and take their backgrounds from theme attributes.
     * Case 2 and any unknown value add it back and use a fixed red rounded drawable with white
     * text. Every case sets the background, color and text, so a reused view shows no earlier
     * status.
     */
    public final void updateStatusLabel(int status) {
        // status 1 未开始   2 直播中  3 已结束
        switch (status){
            case 1:
                statusText.clearStableAttrs(1L);

                statusText.setBackgroundAttr(R.attr.live_label_upcoming_background);
                statusText.setTextColor(ContextCompat.getColor(getContext(), R.color.red_fc4246));
                statusText.setText("未开始");
                break;
            case 2:
                statusText.addStableAttrs(new long[]{1L});

                ViewCompat.setBackground(statusText,
                        ContextCompat.getDrawable(getContext(), R.drawable.bg_rounded_rect_radius2_fc4246));
                statusText.setTextColor(ContextCompat.getColor(getContext(), R.color.white_ffffff));
                statusText.setText("直播中");
                break;
            case 3:
                statusText.clearStableAttrs(1L);

                statusText.setBackgroundAttr(R.attr.live_label_finished_background);
                statusText.setTextColor(ContextCompat.getColor(getContext(), R.color.gray_919191));
                statusText.setText("已结束");
                break;
            default:
                statusText.addStableAttrs(new long[]{1L});

                ViewCompat.setBackground(statusText,
                        ContextCompat.getDrawable(getContext(), R.drawable.bg_rounded_rect_radius2_fc4246));
                statusText.setTextColor(ContextCompat.getColor(getContext(), R.color.white_ffffff));
                statusText.setText("未知");
                break;
        }
    }

    /**
     * Negative counts become 0. Below 10000 the number is shown as it is, so 9999 gives "9999人参与".
     * From 10000 up it is divided by 10000 and shown with two decimals, so 12345 gives "1.23万人参与"
     * and 10000 gives "1.00万人参与".
     */
    public final void updateViewerCount(long count) {
        if (count < 0) {
            count = 0;
        }
        StringBuilder sb = new StringBuilder();
        if (count < 10000) {
            sb.append(count).append("人参与");
        } else {
            sb.append(new DecimalFormat("0.00").format((float) count / 10000))
                    .append("万人参与");
        }
        peopleText.setText(sb.toString());
    }
}
