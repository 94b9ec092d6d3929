/*
 * Base for ad cards in a news list that adds a feedback icon, a menu popup toggled by other
 * clicks, and removal of the card from the list. Tapping the icon dims the hosting activity's
 * window with a mask view and shows a popup listing the ad's dislike reasons; dismissFeedbackPopup
 * later removes both. The close button reports a dislike and removes the card, while
 * removeCardFromList removes it after notifying AdFeedbackManager. menuPopup, feedbackPopup and
 * maskView hold the card's open overlays. The static dismissWindow and removeCard give other
 * classes access to the private popup and removal steps.
 */
package com.wellatro.ad.ui.feed;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.wellatro.news.R;
import com.wellatro.news.ui.lists.ContentListActivity;
import com.wellatro.news.ui.newslist.NewsListView;

import java.util.ArrayList;
import java.util.List;

import unnamed.AdFeedbackManager;
import unnamed.AdReporter;
import unnamed.CardItem;
import unnamed.CardMenuTracker;
import unnamed.FeedbackPopupHelper;
import unnamed.FeedbackPopupListener;
import unnamed.ToastUtil;

public abstract class AdCardWithFeedback extends AdBaseCardView implements View.OnClickListener {

    protected View moreButton = null;

    /**
     * Set from setItemData; the base class is always told false.
     */
    protected boolean feedbackEnabled = false;

    PopupWindow menuPopup = null;

    private PopupWindow feedbackPopup = null;

    private View maskView;

    public AdCardWithFeedback(Context context) {
        this(context, null);
    }

    public AdCardWithFeedback(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    protected AdCardWithFeedback(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        dismissMenu();
    }

    @Override
    protected void initViews() {
        super.initViews();

        moreButton = findViewById(R.id.iv_feed_back_icon);
        // Inside ContentListActivity the icon stays invisible but keeps its layout space, and its
        // click listener is still attached.
        if (context instanceof ContentListActivity && moreButton != null) {
            moreButton.setVisibility(View.INVISIBLE);
        }

        if (moreButton != null) {
            moreButton.setOnClickListener(this);
        }
    }

    @Override
    public void setItemData(NewsListView listView, int position, CardItem card,
                            boolean imageMode, boolean feeback) {
        // The base class always receives false for feedback; the caller's value is kept in
        // feedbackEnabled instead.
        super.setItemData(listView, position, card, imageMode, false);
        feedbackEnabled = feeback;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_feed_back_icon) {
            // Shows the feedback popup anchored at the icon, with the window's root view as its
            // parent.
            showFeedbackPopup(moreButton.getRootView(), findViewById(R.id.iv_feed_back_icon));
        } else if (id == R.id.tv_close) {
            initDisplayMetrics();
        } else if (menuPopup != null && menuPopup.isShowing()) {
            dismissMenu();
        } else {
            showMenu();
        }
    }

    /**
     * The dislike path closes the menu, reports a "dislike" action when ad data exists, shows a
     * toast and removes the card by its cardId.
     */
    private void initDisplayMetrics() {
        dismissMenu();
        if (adData != null) {
            AdReporter.reportAction(adData, "dislike");
        }
        ToastUtil.show(2131231002, true);
        ListView internalListView = listView.getRefreshableView();
        int start = internalListView.getFirstVisiblePosition();
        internalListView.getChildAt(position - start + 1);
        if (listView.getRefreshableView().getHeaderViewsCount() > 1) {
            internalListView.getChildAt(position - start + 2);
        }
        listView.removeCard(this, adData.cardId);
    }

    /**
     * A removal path with no dislike report and no menu close; AdFeedbackManager is notified
     * before the card is removed.
     */
    private void removeCardFromList() {
        ToastUtil.show(2131231002, true);
        ListView internalListView = listView.getRefreshableView();
        int start = internalListView.getFirstVisiblePosition();
        internalListView.getChildAt(position - start + 1);
        if (listView.getRefreshableView().getHeaderViewsCount() > 1) {
            internalListView.getChildAt(position - start + 2);
        }
        AdFeedbackManager.getInstance().notifyCardRemoved();
        listView.removeCard(this, adData.cardId);
    }

    private void showFeedbackPopup(View rootView, View anchor) {
        // Returns early when there is no anchor or a popup is already showing, so repeated taps do
        // not stack popups or masks.
        if (anchor == null) {
            return;
        }
        if (feedbackPopup != null && feedbackPopup.isShowing()) {
            return;
        }
        // The mask goes up before the popup, and dismissFeedbackPopup takes it down.
        addMaskView();
        List<String> feedBack = new ArrayList<String>(50);
        // Reasons are copied in order; with none, the popup gets an empty list.
        if (adData != null && adData.dislikeReasons != null && adData.dislikeReasons.length != 0) {
            for (int i = 0; i < adData.dislikeReasons.length; i++) {
                feedBack.add(adData.dislikeReasons[i]);
            }
        }
        feedbackPopup = FeedbackPopupHelper.showPopup(
                context, rootView, anchor, true, null, null, null, null, null, feedBack, new FeedbackPopupListener(
                        this));
    }

    private void addMaskView() {
        // Only an Activity context has a window to dim. Any earlier mask from this card is removed
        // first, so the card adds at most one mask to the decor view.
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            removeMaskView();
            maskView = new View(activity);
            maskView.setBackgroundColor(0x5b000000);
            ((ViewGroup) activity.getWindow().getDecorView()).addView(maskView);
        }
    }

    private void dismissFeedbackPopup() {
        // Dismisses the popup and always clears the mask, even when no popup is held.
        if (feedbackPopup != null) {
            feedbackPopup.dismiss();
            feedbackPopup = null;
        }
        removeMaskView();
    }

    private void removeMaskView() {
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            if (maskView != null) {
                ((ViewGroup) activity.getWindow().getDecorView()).removeView(maskView);
                maskView = null;
            }
        }
    }

    private void dismissMenu() {
        // The CardMenuTracker entry is cleared only when this card holds a menu.
        if (menuPopup != null) {
            if (menuPopup.isShowing()) {
                menuPopup.dismiss();
            }
            menuPopup = null;
            CardMenuTracker.setCurrent(null);
        }
    }

    public static void dismissWindow(AdCardWithFeedback card2) {
        card2.dismissFeedbackPopup();
    }

    public static void removeCard(AdCardWithFeedback card2) {
        card2.removeCardFromList();
    }
}
