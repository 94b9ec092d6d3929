/*
 * Shows a yes/no vote card and records the user's vote. bind checks whether the doc was read and
 * whether a vote is stored locally, then shows either the icon with the two vote buttons or the
 * result button alone. Tapping yes or no raises the matching count on the card; when the network
 * is available it sends a vote request, saves the vote and total locally and switches to the
 * result state. Any other tap opens and reports the card. While attached, a local broadcast
 * receiver switches the card to the result state when a broadcast names its doc id, so onAttach
 * and onDetach must be paired.
 */
package com.wellatro.news.ui.newslist.cardWidgets;

import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.oppo.news.R;
import com.wellatro.news.db.HipuDBUtil;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.newslist.data.PKCard;

import unnamed.AdvertisementCardDelegate;
import unnamed.AnalyticsReporter;
import unnamed.CardPresenter7;
import unnamed.BroadcastHelper;
import unnamed.FontSizeManager;
import unnamed.LogReporter;
import unnamed.NightModePrefs;
import unnamed.ProfileIconUtils;
import unnamed.PushNewsConfig;
import unnamed.ToastUtil;
import unnamed.UserDataStore;
import unnamed.PkVoteRequest;

public class PkViewHolder extends BaseItemViewHolderWithExtraData<PKCard, CardPresenter7<PKCard>> implements View.OnClickListener {

    public final YdNetworkImageView image;
    public final TextView title;
    public final TextView summary;
    public final TextView yesButton;
    public final TextView noButton;
    public final TextView resultButton;
    public final ImageView iconView;
    /**
     * Current card, set in bind; onClick and voteReceiver both read it.
     */
    public PKCard pkCard;

    /**
     * Holds the last vote choice; it only has meaning after a yes or no tap.
     */
    public boolean choseYes;
    /**
     * Read from the local database on each bind, and set to true after a vote is sent and saved.
     */
    public boolean voted;

    public PkViewHolder(ViewGroup parentView) {
        super(parentView, R.layout.card_pk, CardPresenter7.create());
        image = (YdNetworkImageView) findView(R.id.image);
        title = (TextView) findView(R.id.title);
        summary = (TextView) findView(R.id.summary);
        yesButton = (TextView) findView(R.id.yesBtn);
        yesButton.setOnClickListener(this);
        noButton = (TextView) findView(R.id.noBtn);
        noButton.setOnClickListener(this);
        iconView = (ImageView) findView(R.id.ivIcon);
        resultButton = (TextView) findView(R.id.resultBtn);
        resultButton.setOnClickListener(this);
        // The whole item also listens, so a tap outside the three buttons reaches the else branch
        // of onClick.
        itemView.setOnClickListener(this);
    }

    @Override
    public void bind(PKCard data, AdvertisementCardDelegate iAdData) {
        super.bind(data, iAdData);
        pkCard = data;
        boolean read = UserDataStore.getInstance().isDocVisited(pkCard.id);
        applyTextColor(title, read);
        // voted must be set before updateParticipantCount, which checks it to decide whether to
        // consult the stored count.
        voted = HipuDBUtil.hasTopicVote(pkCard.id);
        updateParticipantCount();
        this.title.setText(pkCard.title);
        this.title.setTextSize(FontSizeManager.getTextSize());
        this.summary.setText(pkCard.summary);
        // The summary is sized five below the title size, then passed through the scaling helper.
        this.summary.setTextSize(FontSizeManager.getScaledSize(FontSizeManager.getTitleSize() - 5));
        yesButton.setText(pkCard.yesActionName);
        noButton.setText(pkCard.noActionName);
        // A stored vote shows only the result button; without one the icon and both vote buttons
        // are shown instead.
        if (voted) {
            showResultState(true);
        } else {
            showResultState(false);
        }
        updateImage();
    }

    public void applyTextColor(TextView tv, boolean read) {
        boolean nightModeEnabled = NightModePrefs.getInstance().isNightMode();
        // Picks one of four colors from two flags: read or unread, and night mode on or off.
        if (read) {
            tv.setTextColor(getResources().getColor(nightModeEnabled ? R.color.content_text_readed_nt : R.color.content_text_readed));
        } else {
            tv.setTextColor(getResources().getColor(nightModeEnabled ? R.color.content_text_nt : R.color.content_text));
        }
    }

    public final void updateImage() {
        // Outside light mode the image is always hidden; in light mode it is hidden only when the
        // card has no image URL.
        if (!ProfileIconUtils.isLightMode()) {
            image.setVisibility(View.GONE);
        } else {
            if (!TextUtils.isEmpty(pkCard.image)) {
                image.setVisibility(View.VISIBLE);
                image.setImageUrl(pkCard.image, 3, false);
            } else {
                image.setVisibility(View.GONE);
            }
        }
    }

    public final void updateParticipantCount() {
        // Starts from the card's yes plus no sum; once voted, the locally stored total replaces it
        // only when larger. Example: a card sum of 15 with a stored 16 gives 16, while a stored 12
        // keeps 15.
        int count = pkCard.yesCount + pkCard.noCount;
        if (voted) {
            int newCount = HipuDBUtil.getTopicVoteCount(pkCard.id);
            if (newCount > count) {
                count = newCount;
            }
        }
        // The label is the resource string with the count appended, for example the label text
        // followed by 16.
        String partStr = getResources().getString(R.string.yes_no_participator) + count;
    }

    /**
     * true hides the icon and both vote buttons and shows the result button; false does the
     * reverse.
     */
    public final void showResultState(boolean showResult) {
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

    @Override
    public void onAttach() {
        // The same action string is checked again inside voteReceiver, so the two must match.
        IntentFilter filter = new IntentFilter("com.wellatro.topicpkcardView");
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        BroadcastHelper.registerLocalReceiver(getContext(), voteReceiver, filter);
    }

    @Override
    public void onDetach() {
        // Unregisters the same receiver instance that onAttach registered.
        BroadcastHelper.unregisterLocalReceiver(getContext(), voteReceiver);
    }

    @Override
    public void onClick(View v) {
        // Built for every tap: docId and itemid always hold the card id, while impid and logmeta
        // are only added when non-empty.
        ContentValues cv = new ContentValues();
        cv.put("docId", pkCard.id);
        if (!TextUtils.isEmpty(pkCard.impId)) {
            cv.put("impid", pkCard.impId);
        }
        cv.put("itemid", pkCard.id);
        if (!TextUtils.isEmpty(pkCard.log_meta)) {
            cv.put("logmeta", pkCard.log_meta);
        }
        if (v.getId() == R.id.yesBtn || v.getId() == R.id.noBtn) {
            // The choice defaults to no; only the yes button sets it to true, and only a yes tap
            // logs the doc event.
            choseYes = false;
            if (v.getId() == R.id.yesBtn) {
                choseYes = true;
                AnalyticsReporter.reportEvent(getContext(), "listVoteYes");
                LogReporter.logDocEvent(3072, cv);
            } else if (v.getId() == R.id.noBtn) {
                AnalyticsReporter.reportEvent(getContext(), "listVoteNo");
            }

            if (choseYes) {
                pkCard.yesCount++;
            } else {
                pkCard.noCount++;
            }

            // Without a network a toast is shown and the method returns before the request, the
            // local save and the result state, so voted stays false and the buttons stay shown.
            if (!PushNewsConfig.isNetworkAvailable()) {
                ToastUtil.showToastById(R.string.network_error_not_commit, false);
                return;
            }

            // The request is built with a null argument, given the doc id and the choice, then
            // sent by dispatch.
            PkVoteRequest req = new PkVoteRequest(null);
            req.setVote(pkCard.id, choseYes);
            req.dispatch();
            // The card total already holds this vote from the increment above. Example: yes 10 and
            // no 5, then a yes tap, makes yesCount 11 and stores 16.
            updateParticipantCount();
            // Stores the choice as 1 for yes and 0 for no, together with the card's new total.
            HipuDBUtil.saveTopicVote(pkCard.id, choseYes ? 1 : 0, pkCard.yesCount + pkCard.noCount);
            showResultState(true);
            voted = true;
        } else {
            // Taps on the result button or the card body open the card through the action helper,
            // then log the result event.
            notifyCardChanged();
            AnalyticsReporter.reportEvent(getContext(), "listVoteResult");
            LogReporter.logDocEvent(3062, cv);
        }
    }

    /**
     * Both calls go to actionHelper, which comes from the base class: the first handles the click
     * and the second reports it.
     */
    public final void notifyCardChanged() {
        actionHelper.onCardClick(pkCard);
        actionHelper.reportCardClick(pkCard);
    }

    public final BroadcastReceiver voteReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Broadcasts with another action are ignored, as are those whose docid extra is
            // missing or belongs to a different card.
            if (intent.getAction().equals("com.wellatro.topicpkcardView")) {
                String docId = intent.getStringExtra("docid");
                if (docId != null && docId.equals(pkCard.id)) {
                    // The visibility change is posted to the item view's handler, so it runs on
                    // the thread that owns the view.
                    itemView.getHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            showResultState(true);
                        }
                    });
                }
            }
        }
    };
}
