/*
 * A list card for a yes/no vote on a topic. Pressing yes or no records the vote. Pressing the
 * result button, or anywhere else on the card, opens the card through the presenter. setItemData
 * casts the card to PKCard, looks up the views and sets the listeners once, and then binds.
 * HipuDBUtil decides whether the topic was already voted on, and so whether the two vote buttons
 * or the result button are shown. While the view is attached, a local broadcast carrying this
 * card's docid switches the card to the result state.
 */
package com.wellatro.news.ui.newslist.cardWidgets;

import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.oppo.news.R;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.db.HipuDBUtil;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.newslist.data.PKCard;
import com.wellatro.nightmode.widget.YdRelativeLayout;

import unnamed.AnalyticsReporter;
import unnamed.BroadcastHelper;
import unnamed.ContextHolder4;
import unnamed.FontSizeManager;
import unnamed.ListLayoutHelper;
import unnamed.LogReporter;
import unnamed.NewsListCardPresenter;
import unnamed.NightModePrefs;
import unnamed.ProfileIconUtils;
import unnamed.PushNewsConfig;
import unnamed.ToastUtil;
import unnamed.TopicVoteRequest;
import unnamed.UserDataStore;

public class PKCardView extends YdRelativeLayout implements View.OnClickListener, ListLayoutHelper.LayoutInflatedListener {
    public NewsListCardPresenter actionHelper;
    public PKCard pkCard;
    public YdNetworkImageView imageView;
    public TextView titleView;
    public TextView summaryView;
    public TextView yesButton;
    public TextView noButton;
    public TextView resultButton;
    public ImageView iconView;
    /**
     * This guards initViews, so the views are looked up and the listeners are set only on the
     * first bind.
     */
    public boolean initialized;
    public boolean votedYes;
    /**
     * Loaded from HipuDBUtil on each bind and set to true after a vote is sent. It decides which
     * buttons are shown and whether the stored count is used.
     */
    public boolean hasVoted;

    public PKCardView(Context context) {
        this(context, null);
    }

    public PKCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        registerTheme();
    }

    public PKCardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        registerTheme();
    }

    public final void registerTheme() {
        ListLayoutHelper.getInstance().registerView(this);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.card_pk;
    }

    @Override
    public void onInflated() {
        // ListLayoutHelper applies the edge padding to the whole card after inflation.
        ListLayoutHelper.getInstance().applyEdgePadding(this);
    }

    public void setActionHelper(NewsListCardPresenter actionHelper) {
        this.actionHelper = actionHelper;
    }

    public void setItemData(int position, Card card) {
        // The cast fails on any card that is not a PKCard. Binding stops early only when the card
        // is null.
        pkCard = (PKCard) card;
        initViews();
        bindCard();
    }

    public final void initViews() {
        if (initialized) {
            return;
        }
        initialized = true;
        imageView = (YdNetworkImageView) findViewById(R.id.image);
        titleView = (TextView) findViewById(R.id.title);
        summaryView = (TextView) findViewById(R.id.summary);
        yesButton = (TextView) findViewById(R.id.yesBtn);
        yesButton.setOnClickListener(this);
        noButton = (TextView) findViewById(R.id.noBtn);
        noButton.setOnClickListener(this);
        iconView = (ImageView) findViewById(R.id.ivIcon);
        resultButton = (TextView) findViewById(R.id.resultBtn);
        resultButton.setOnClickListener(this);

        setOnClickListener(this);
    }

    public final void notifyItemActions() {
        if (actionHelper != null) {
            // The presenter is told about the click before it opens the card. With no presenter
            // set, nothing happens.
            actionHelper.onCardClicked(pkCard);
            actionHelper.openCard(pkCard);
        }
    }

    public final void updateImage() {
        // The image is shown only in light mode with a non-empty URL. In every other case it is
        // hidden, so a recycled view does not keep an old image.
        if (!ProfileIconUtils.isLightMode()) {
            imageView.setVisibility(GONE);
        } else if (!TextUtils.isEmpty(pkCard.image)) {
            imageView.setVisibility(VISIBLE);
            imageView.setImageUrl(pkCard.image, 3, false);
        } else {
            imageView.setVisibility(GONE);
        }
    }

    public final void bindCard() {
        if (pkCard == null) {
            return;
        }
        // The read state picks the title colour, together with night mode.
        boolean isDocVisited = UserDataStore.getInstance().isDocVisited(pkCard.id);
        setTitleColor(titleView, isDocVisited);

        hasVoted = HipuDBUtil.hasTopicVote(pkCard.id);
        updateVoteCount();
        titleView.setText(pkCard.title);
        titleView.setTextSize(FontSizeManager.getTextSize());
        summaryView.setText(pkCard.summary);
        summaryView.setTextSize(FontSizeManager.getScaledSize(FontSizeManager.getTitleSize() - 5));
        yesButton.setText(pkCard.yesActionName);
        noButton.setText(pkCard.noActionName);
        if (hasVoted) {
            setResultButtonVisibility(true);
        } else {
            setResultButtonVisibility(false);
        }
        updateImage();
    }

    private void setResultButtonVisibility(boolean showResult) {
        if (showResult) {
            iconView.setVisibility(View.GONE);
            yesButton.setVisibility(View.GONE);
            noButton.setVisibility(View.GONE);
            resultButton.setVisibility(View.VISIBLE);
        } else {
            iconView.setVisibility(View.VISIBLE);
            yesButton.setVisibility(View.VISIBLE);
            noButton.setVisibility(View.VISIBLE);
            resultButton.setVisibility(View.GONE);
        }
    }

    public void setTitleColor(TextView view, boolean readed) {
        boolean nightMode = NightModePrefs.getInstance().isNightMode();
        if (readed) {
            // Four colours come from two choices, read or unread and night or day.
            view.setTextColor(getResources().getColor(nightMode ? R.color.content_text_readed_nt : R.color.content_text_readed));
        } else {
            view.setTextColor(getResources().getColor(nightMode ? R.color.content_text_nt : R.color.content_text));
        }
    }

    public final void updateVoteCount() {
        // The total is the card's yes count plus its no count. After a vote, the count saved in
        // HipuDBUtil is used when it is larger. For example, yes 10 and no 5 give 15, and a stored
        // 17 gives 17.
        int v = pkCard.yesCount + pkCard.noCount;
        if (hasVoted) {
            int x = HipuDBUtil.getTopicVoteCount(pkCard.id);
            if (x > v) {
                v = x;
            }
        }
        String p = getResources().getString(R.string.yes_no_participator);
        String s = p + v;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();

        IntentFilter filter = new IntentFilter("com.wellatro.topicpkcardView");
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        // A local receiver is registered for each attach and is paired with the unregister in
        // onDetachedFromWindow.
        BroadcastHelper.registerLocalReceiver(getContext(), topicReceiver, filter);
    }

    @Override
    public void onDetachedFromWindow() {
        BroadcastHelper.unregisterLocalReceiver(getContext(), topicReceiver);
        super.onDetachedFromWindow();
    }

    public final BroadcastReceiver topicReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("com.wellatro.topicpkcardView")) {
                String docId = intent.getStringExtra("docid");
                // Broadcasts for other documents, or with no docid, are ignored.
                if (docId == null || !docId.equals(pkCard.id)) {
                    return;
                }

                // The view change is posted to the view's handler, which runs it on the UI thread.
                getHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        setResultButtonVisibility(true);
                    }
                });
            }
        }
    };

    @Override
    public void onClick(View v) {
        final int id = v.getId();

        // Every tap collects the doc id, the item id, and impid and logmeta when they are present,
        // for the doc event logs.
        ContentValues values = new ContentValues();
        values.put("docId", pkCard.id);
        if (!TextUtils.isEmpty(pkCard.impId)) {
            values.put("impid", pkCard.impId);
        }
        values.put("itemid", pkCard.id);
        if (!TextUtils.isEmpty(pkCard.log_meta)) {
            values.put("logmeta", pkCard.log_meta);
        }
        // Only the yes and no buttons count as a vote. The result button and the card body go to
        // the else branch.
        if (id == R.id.yesBtn || id == R.id.noBtn) {
            votedYes = false;
            if (v.getId() == R.id.yesBtn) {
                votedYes = true;
                AnalyticsReporter.reportEvent(ContextHolder4.getContext(), "listVoteYes");
                // The 3072 doc event is logged only for a yes vote. A no vote reports only the
                // analytics event.
                LogReporter.logDocEvent(3072, values);
            } else if (v.getId() == R.id.noBtn) {
                AnalyticsReporter.reportEvent(ContextHolder4.getContext(), "listVoteNo");
            }

            if (votedYes) {
                // The local count goes up before the network check, so it stays raised even when
                // the vote is not sent.
                pkCard.yesCount += 1;
            } else {
                pkCard.noCount += 1;
            }

            // When no network is available, a toast is shown and the request, save and UI
            // switch are all skipped.
            if (!PushNewsConfig.isNetworkAvailable()) {
                ToastUtil.showToastById(R.string.network_error_not_commit, false);
                return;
            }

            TopicVoteRequest request = new TopicVoteRequest(null);
            request.submitVote(pkCard.id, votedYes);
            request.send();

            updateVoteCount();
            // The vote is saved as 1 for yes and 0 for no, together with the new total, which
            // later binds read back through hasTopicVote and getTopicVoteCount.
            HipuDBUtil.saveTopicVote(pkCard.id, votedYes ? 1 : 0, pkCard.yesCount + pkCard.noCount);
            setResultButtonVisibility(true);
            hasVoted = true;
        } else {
            // Opening the card also reports the listVoteResult event and logs the 3062 doc event.
            notifyItemActions();
            AnalyticsReporter.reportEvent(ContextHolder4.getContext(), "listVoteResult");
            LogReporter.logDocEvent(3062, values);
        }
    }
}
