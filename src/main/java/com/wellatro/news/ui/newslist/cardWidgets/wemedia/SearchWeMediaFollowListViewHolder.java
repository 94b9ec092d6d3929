/*
 * Shows a search-result card for one we-media account: cover, name, a combined auth line, summary,
 * verify badge, follow button and a horizontal strip of the account's articles. bind stores the
 * card, hands it to actionHelper, sends a statistics event and calls bindViews, which fills the
 * views and asks actionHelper for the follow state. The initial query, the follow tap and
 * event-bus refreshes all report back through followListener, so the button state is set in one
 * place.
 */
package com.wellatro.news.ui.newslist.cardWidgets.wemedia;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.oppo.news.R;
import com.wellatro.customwidgets.button.YdProgressButton;
import com.wellatro.news.event.IBaseEvent;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.newslist.cardWidgets.BaseItemViewHolderWithExtraData;
import com.wellatro.news.ui.newslist.data.SearchWeMediaFollowListCard;
import com.wellatro.nightmode.widget.YdImageView;
import com.wellatro.nightmode.widget.YdTextView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.AdvertisementCardDelegate;
import unnamed.CardHolder3;
import unnamed.NamedEntry;
import unnamed.ProfileIconUtils;
import unnamed.StatisticsEvent;
import unnamed.WeMediaCardContract;
import unnamed.WeMediaCardPresenter;
import unnamed.WeMediaFollowAdapter;

public class SearchWeMediaFollowListViewHolder
        extends BaseItemViewHolderWithExtraData<SearchWeMediaFollowListCard, WeMediaCardPresenter<SearchWeMediaFollowListCard>>
        implements View.OnClickListener, CardHolder3 {
    public final YdNetworkImageView coverImage;
    public final YdImageView vIcon;
    public final YdTextView nameView;
    public final YdTextView authView;
    public final YdTextView sumView;
    public final YdProgressButton followButton;
    public final View wholeView;
    public final RecyclerView articleList;
    /**
     * Set in bind before bindViews; followListener and the click handlers read it, so they rely on
     * bind having run first.
     */
    public SearchWeMediaFollowListCard card;
    /**
     * A new adapter is created on every bindViews call, even when the article strip ends up
     * hidden.
     */
    public WeMediaFollowAdapter adapter;

    public SearchWeMediaFollowListViewHolder(ViewGroup parent) {
        super(parent, R.layout.card_search_wemedia_follow_list, new WeMediaCardPresenter());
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
        articleList = findView(R.id.wemedia_article);
    }

    @Override
    public void bind(SearchWeMediaFollowListCard card, AdvertisementCardDelegate delegate) {
        super.bind(card, delegate);
        this.card = card;
        actionHelper.setData(this.card);
        // Sent on every bind, so rebinding the same card after scrolling sends the event again.
        StatisticsEvent.EventBuilder eventBuilder = new StatisticsEvent.EventBuilder(2501);
        eventBuilder.withId(6519);
        eventBuilder.send();
        bindViews();
    }

    @Override
    public void onRecycled() {

    }

    public void bindViews() {
        // The cover is only loaded when a URL exists; with an empty URL the image view keeps
        // whatever it showed before.
        if (!TextUtils.isEmpty(card.weMediaImage)) {
            coverImage.setRoundedEnabled(true).setFallbackUrl2(card.weMediaImage).build();
        }
        // Empty names and summaries leave the previous text in place, whereas the auth line below
        // is always overwritten.
        if (!TextUtils.isEmpty(card.weMediaName)) {
            nameView.setText(card.weMediaName);
        }
        // The auth line is a fixed label plus weMediaAuthInfo cut to 10 characters, then " | " and
        // weMediaBookCount. For example, 12-char auth info "ABCDEFGHIJKL" with count "300" gives
        // label + "ABCDEFGHIJ... | 300". With no auth info the separator is dropped, giving "300",
        // and with neither field the line becomes empty.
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
        if (!TextUtils.isEmpty(card.weMediaSum)) {
            sumView.setText(card.weMediaSum);
        }
        // The badge is set only when the layout supplied the view; the icon resource is chosen
        // from weMediaPlusV.
        if (vIcon != null) {
            vIcon.setImageResource(ProfileIconUtils.getRoundBigVerifyIcon(card.weMediaPlusV));
        }
        // The button is not updated here; the answer is applied by followListener.
        actionHelper.queryFollowStatus(followListener);
        adapter = new WeMediaFollowAdapter(getContext());
        articleList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        // The adapter is attached only when there are documents; otherwise the strip is GONE and
        // takes no space.
        if (card.documents != null && card.documents.size() > 0) {
            articleList.setVisibility(View.VISIBLE);
            adapter.setItems(card.documents);
            articleList.setAdapter(adapter);
        } else {
            articleList.setVisibility(View.GONE);
        }
        // A tap on the adapter's view with id rl_more opens the profile feed for this holder's
        // position.
        adapter.setMoreClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v.getId() == R.id.rl_more) {
                    actionHelper.openProfileFeed(getAdapterPosition());
                }
            }
        });
    }

    public final WeMediaCardContract.FollowCallback followListener = new WeMediaCardContract.FollowCallback() {
        @Override
        public void onFollowStateChanged(String weMediaInId, boolean inProgress, boolean subscribed) {
            // With neither a fromId nor an id there is nothing to match, so the button is reset to
            // enabled and unselected whatever the callback reports.
            if (TextUtils.isEmpty(card.weMediaChannel.fromId) && TextUtils.isEmpty(card.weMediaChannel.id)) {
                followButton.setEnabled(true);
                followButton.setSelected(false);
                followButton.showContent();
            } else if (TextUtils.equals(card.weMediaChannel.fromId, weMediaInId) || TextUtils.equals(card.weMediaChannel.id, weMediaInId)) {
                if (inProgress) {
                    followButton.setEnabled(false);
                    followButton.showProgress();
                } else if (subscribed) {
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
        // Guarded because EventBus rejects registering the same subscriber twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @SuppressWarnings("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(IBaseEvent event) {
        // Any NamedEntry with a non-empty name re-queries the follow state. ThreadMode.MAIN
        // delivers the event on the main thread, where the button can be changed.
        if (event instanceof NamedEntry && !TextUtils.isEmpty(((NamedEntry)event).getName())) {
            actionHelper.queryFollowStatus(followListener);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.wemedia_follow:
                // getAdapterPosition is passed unchanged, so it can be RecyclerView.NO_POSITION
                // (-1) when the holder has no position at click time.
                actionHelper.subscribe(getAdapterPosition(), followListener);
                break;
            case R.id.wemedia_whole:
                actionHelper.openProfileFeed(getAdapterPosition());
                break;
        }
    }
}
