/*
 * Shows a search-result card for a single we-media account with cover, name, auth line, summary,
 * verify badge and follow button, and no article strip. bind hands the card to actionHelper and
 * fills the views, then the follow state is queried. Every follow-state result arrives through
 * followListener, whether it comes from that query, a follow tap or an event-bus refresh. EventBus
 * registration is held only while the holder is attached.
 */
package com.wellatro.news.ui.newslist.cardWidgets.wemedia;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.oppo.news.R;
import com.wellatro.customwidgets.button.YdProgressButton;
import com.wellatro.news.event.IBaseEvent;
import com.wellatro.news.image.YdRoundedImageView;
import com.wellatro.news.ui.newslist.cardWidgets.BaseItemViewHolderWithExtraData;
import com.wellatro.news.ui.newslist.data.SearchWeMediaFollowCard;
import com.wellatro.nightmode.widget.YdImageView;
import com.wellatro.nightmode.widget.YdTextView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.AdvertisementCardDelegate;
import unnamed.CardHolder3;
import unnamed.NamedEntry;
import unnamed.ProfileIconUtils;
import unnamed.WeMediaCardContract;
import unnamed.WeMediaCardPresenter;

public class SearchWeMediaFollowViewHolder
        extends BaseItemViewHolderWithExtraData<SearchWeMediaFollowCard, WeMediaCardPresenter<SearchWeMediaFollowCard>>
        implements View.OnClickListener, CardHolder3 {
    public final YdRoundedImageView coverImage;
    public final YdImageView vIcon;
    public final YdTextView nameView;
    public final YdTextView authView;
    public final YdTextView sumView;
    public final YdProgressButton followButton;
    public final View wholeView;
    /**
     * Assigned in bind; followListener reads its weMediaChannel, so callbacks rely on a card
     * already being bound.
     */
    public SearchWeMediaFollowCard card;

    public SearchWeMediaFollowViewHolder(ViewGroup parent) {
        super(parent, R.layout.card_search_wemedia_follow, new WeMediaCardPresenter());
        actionHelper.setHolder(this);
        coverImage = findView(R.id.wemedia_image);
        vIcon = findView(R.id.wemedia_image_v_icon);
        nameView = findView(R.id.wemedia_name);
        authView = findView(R.id.wemedia_auth);
        sumView = findView(R.id.wemedia_sum);
        followButton = findView(R.id.wemedia_follow);
        wholeView = findView(R.id.wemedia_whole);
        followButton.setOnClickListener(this);
        wholeView.setOnClickListener(this);
    }

    @Override
    public void bind(SearchWeMediaFollowCard card, AdvertisementCardDelegate delegate) {
        super.bind(card, delegate);
        this.card = card;
        actionHelper.setData(this.card);

        bindViews();
    }

    @Override
    public void onRecycled() {

    }

    public void bindViews() {
        // Unlike the other text fields, the cover URL is passed even when empty.
        coverImage.setImageUrl(card.weMediaImage, 4, false);
        if (!TextUtils.isEmpty(card.weMediaName)) {
            nameView.setText(card.weMediaName);
        }
        // The text is the label plus up to 10 auth characters and "...", joined by " | " to
        // weMediaBookCount. For example, auth "Writer" and count "12" give label + "Writer | 12".
        // With count only the result is "12", and with neither it is empty, which clears the old
        // text.
        StringBuilder sb = new StringBuilder();
        if (!TextUtils.isEmpty(card.weMediaAuthInfo)) {
            sb.append("认证：");
            sb.append(card.weMediaAuthInfo.length() > 10 ? card.weMediaAuthInfo.substring(0, 10) + "..." : card.weMediaAuthInfo);
        }
        if (!TextUtils.isEmpty(card.weMediaBookCount)) {
            sb.append(sb.length() > 0 ? " | " : "");
            sb.append(card.weMediaBookCount);
        }
        authView.setText(sb.toString());
        // An empty summary leaves the previously bound text in place.
        if (!TextUtils.isEmpty(card.weMediaSum)) {
            sumView.setText(card.weMediaSum);
        }
        if (vIcon != null) {
            vIcon.setImageResource(ProfileIconUtils.getRoundBigVerifyIcon(card.weMediaPlusV));
        }
        // The result is applied by followListener, not here.
        actionHelper.queryFollowStatus(followListener);
    }

    public final WeMediaCardContract.FollowCallback followListener = new WeMediaCardContract.FollowCallback() {
        @Override
        public void onFollowStateChanged(String weMediaInId, boolean inProgress, boolean subscribed) {
            // A channel with no ids cannot be matched, so the button simply shows the enabled,
            // unselected state.
            if (TextUtils.isEmpty(card.weMediaChannel.fromId) && TextUtils.isEmpty(card.weMediaChannel.id)) {
                followButton.setEnabled(true);
                followButton.setSelected(false);
                followButton.showContent();
            } else if (TextUtils.equals(card.weMediaChannel.fromId, weMediaInId) || TextUtils.equals(card.weMediaChannel.id, weMediaInId)) {
                if (inProgress) {
                    followButton.setEnabled(false);
                    followButton.showProgress();
                } else if (subscribed) {
                    // Disabling the followed state stops onClick from firing on further taps.
                    followButton.setEnabled(false);
                    followButton.setSelected(false);
                    followButton.toggle();
                } else {
                    followButton.setEnabled(true);
                    followButton.setSelected(false);
                    followButton.showContent();
                }
            }
        }
    };

    @Override
    public void onAttach() {
        super.onAttach();
        // The isRegistered check avoids the exception EventBus raises on a second register of the
        // same object.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Unregistering on detach stops a recycled, off-screen holder from receiving events.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @SuppressWarnings("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(IBaseEvent event) {
        // Only NamedEntry events with a non-empty name cause a re-query; every other IBaseEvent is
        // ignored.
        if (event instanceof NamedEntry && !TextUtils.isEmpty(((NamedEntry)event).getName())) {
            actionHelper.queryFollowStatus(followListener);
        }
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.wemedia_follow:
                // The position may be RecyclerView.NO_POSITION if the holder is unbound at click
                // time; it is forwarded unchanged.
                actionHelper.subscribe(getAdapterPosition(), followListener);
                break;
            case R.id.wemedia_whole:
                actionHelper.openProfileFeed(getAdapterPosition());
                break;
        }
    }
}
