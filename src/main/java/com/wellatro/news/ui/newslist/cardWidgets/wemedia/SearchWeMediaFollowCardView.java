/*
 * Shows a we-media account card with an avatar, a badge, a name, an auth and follower-count line,
 * a summary and a follow button, and delegates behaviour to a WeMediaCardContract presenter.
 * setPresenter must come before setItemData, because setItemData calls presenter.setData and
 * bindData calls presenter.setFollowCallback. Follow taps go to presenter.onFollowClick with the
 * stored position and followCallback, and taps on the whole card go to presenter.onItemClick. The
 * presenter reports follow state back through followCallback, which updates the button.
 */
package com.wellatro.news.ui.newslist.cardWidgets.wemedia;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.oppo.news.R;
import com.wellatro.customwidgets.button.YdProgressButton;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.image.YdRoundedImageView;
import com.wellatro.news.ui.lists.search.resultpage.SearchResultPageActivity;
import com.wellatro.news.ui.newslist.data.SearchWeMediaFollowCard;
import com.wellatro.nightmode.widget.YdFrameLayout;
import com.wellatro.nightmode.widget.YdImageView;
import com.wellatro.nightmode.widget.YdTextView;

import unnamed.CardHolder3;
import unnamed.ProfileIconUtils;
import unnamed.WeMediaCardContract;

public class SearchWeMediaFollowCardView extends YdFrameLayout implements View.OnClickListener, CardHolder3 {
    /**
     * card and position are set by setItemData, and presenter by setPresenter.
     */
    public SearchWeMediaFollowCard card;
    public int position;
    public WeMediaCardContract presenter;
    public Context context;
    public YdRoundedImageView image;
    public YdImageView verifiedIcon;
    public YdTextView nameText;
    public YdTextView authText;
    public YdTextView sumText;
    public YdProgressButton followButton;
    public View wholeView;

    public SearchWeMediaFollowCardView(Context context) {
        this(context, null);
    }

    public SearchWeMediaFollowCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initContext(context);
    }

    public SearchWeMediaFollowCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initContext(context);
    }

    /**
     * Stores the context before initViews, which inflates with it.
     */
    public final void initContext(Context context) {
        this.context = context;
        boolean isFromSearchPage = this.context instanceof SearchResultPageActivity;
        initViews();
    }


    /**
     * Both the follow button and the whole-card view send taps to onClick, which dispatches on the
     * view id.
     */
    public void initViews() {
        LayoutInflater.from(context).inflate(R.layout.card_search_wemedia_follow, this);
        image = (YdRoundedImageView) findViewById(R.id.wemedia_image);
        verifiedIcon = (YdImageView) findViewById(R.id.wemedia_image_v_icon);
        nameText = (YdTextView) findViewById(R.id.wemedia_name);
        authText = (YdTextView) findViewById(R.id.wemedia_auth);
        sumText = (YdTextView) findViewById(R.id.wemedia_sum);
        followButton = (YdProgressButton) findViewById(R.id.wemedia_follow);
        wholeView = findViewById(R.id.wemedia_whole);
        followButton.setOnClickListener(this);
        wholeView.setOnClickListener(this);
    }

    public void bindData() {
        // The avatar URL is set directly, with no network or empty-URL check, unlike loadImage in
        // the other two views.
        image.setImageUrl(card.weMediaImage, 4, false);

        // Name and summary are set only when non-empty, so an empty value leaves the text from an
        // earlier binding.
        if (!TextUtils.isEmpty(card.weMediaName))
            nameText.setText(card.weMediaName);

        // Example: auth "ABCDEFGHIJKL" (12 characters) and count "1200" give "认证：ABCDEFGHIJ... |
        // 1200". The ellipsis is added even when the auth text is short. With no auth text only
        // "1200" is shown, and with neither value the text is set to an empty string.
        StringBuilder sb = new StringBuilder();
        if (!TextUtils.isEmpty(card.weMediaAuthInfo)) {
            sb.append("认证：");
            String authInfo = card.weMediaAuthInfo;
            if (card.weMediaAuthInfo.length() > 10) {
                authInfo = authInfo.substring(0, 10);
            }
            sb.append(authInfo).append("...");
        }
        if (!TextUtils.isEmpty(card.weMediaBookCount)) {
            sb.append(sb.length() > 0 ? " | " : "")
                    .append(card.weMediaBookCount);
        }
        authText.setText(sb.toString());
        if (!TextUtils.isEmpty(card.weMediaSum))
            sumText.setText(card.weMediaSum);

        if (verifiedIcon != null) {
            verifiedIcon.setImageResource(ProfileIconUtils.getVPlusIconRes(card.weMediaPlusV));
        }
        // The callback is registered again on every bind, so the presenter reports to this view's
        // followCallback.
        presenter.setFollowCallback(followCallback);
    }

    @Override
    public void setPresenter(WeMediaCardContract presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.wemedia_follow:
                // position is the value last passed to setItemData.
                presenter.onFollowClick(position, followCallback);
                break;
            case R.id.wemedia_whole:
                presenter.onItemClick(position);
                break;
        }
    }

    /**
     * Same button logic as the view holder, but it reads ids from card.weMediaChannel, and
     * isRequest plays the part of the in-progress flag.
     */
    public final WeMediaCardContract.FollowCallback followCallback = new WeMediaCardContract.FollowCallback() {

        @Override
        public void onFollowStateChanged(String fromId, boolean isRequest, boolean isFollowed) {
            if (TextUtils.isEmpty(card.weMediaChannel.fromId) && TextUtils.isEmpty(card.weMediaChannel.id)) {
                followButton.setEnabled(true);
                followButton.setSelected(false);
                followButton.showContent();
            } else if (TextUtils.equals(card.weMediaChannel.fromId, fromId) ||
                    TextUtils.equals(card.weMediaChannel.id, fromId)) {
                if (isRequest) {
                    followButton.setEnabled(false);
                    followButton.showProgress();
                } else if (isFollowed) {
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

    public void setItemData(@NonNull Card card, int position) {
        // Cards of any other type are ignored completely, so the view keeps its previous data. The
        // presenter receives the card before bindData registers the callback.
        if (card instanceof SearchWeMediaFollowCard) {
            this.card = (SearchWeMediaFollowCard) card;
            this.position = position;
            presenter.setData(this.card);
            bindData();
        }
    }

    @Override
    public void onRecycle() {

    }
}
