/*
 * Shows one of the user's own Jike posts in the profile feed. The constructor inflates the item
 * layout and connects three parts: a header presenter, the content view (with an image child
 * handler and a title listener), and the share, comment and thumb-up panel, which reports back to
 * this holder. bind pushes the current card into each of these parts. Every panel action first
 * passes checkReviewStatus, which shows a toast and blocks posts that failed review or are still
 * waiting for it. Accepted actions go through the shared CommentActionHelper.
 */
package com.wellatro.news.profile.viewholder.jike;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;

import com.oppo.news.R;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.profile.viewholder.common.ProfileItemHeaderView;
import com.wellatro.news.ui.newslist.cardWidgets.BaseItemViewHolderWithExtraData;
import com.wellatro.news.ui.newslist.cardWidgets.customwidgets.userinteraction.CardUserInteractionPanel;
import com.wellatro.news.ui.newslist.cardWidgets.jike.component.JikeContentView;
import com.wellatro.news.ui.newslist.data.JikeCard;
import com.wellatro.news.ui.profile.data.ProfileInfo;
import com.wellatro.news.ui.profile.data.ProfileJikeCard;

import unnamed.AdvertisementCardDelegate;
import unnamed.CommentActionHelper;
import unnamed.JikeImageClickHandler;
import unnamed.JikeImageItemPresenter;
import unnamed.ProfileItemHeaderPresenter;
import unnamed.ToastUtil;
import android.text.TextUtils;

public class ProfileJikeViewHolder extends BaseItemViewHolderWithExtraData<ProfileJikeCard, CommentActionHelper<ProfileJikeCard>>
        implements View.OnClickListener, CardUserInteractionPanel.ShareClickListener, CardUserInteractionPanel.CommentClickListener, CardUserInteractionPanel.ThumbUpClickListener {

    public final ProfileItemHeaderPresenter headerPresenter;
    public final JikeContentView contentView;
    public final CardUserInteractionPanel interactionPanel;
    /**
     * Declared by its presenter type but holds a JikeImageClickHandler. bind rebinds it to each
     * new card before the content view is bound.
     */
    public final JikeImageItemPresenter childClickListener;

    public ProfileJikeViewHolder(@NonNull ViewGroup parent) {
        super(parent, R.layout.profile_feed_item_jike, CommentActionHelper.create());

        // The header presenter gets the same actionHelper that the title, panel and click handlers
        // use, so all actions on this item go through one helper.
        headerPresenter = new ProfileItemHeaderPresenter((ProfileItemHeaderView) itemView.findViewById(R.id.profile_item_header_view), actionHelper);

        contentView = (JikeContentView) findView(R.id.jike_content_view);
        contentView.setOnClickListener(this);
        childClickListener = new JikeImageClickHandler();
        contentView.setOnChildClickListener(childClickListener);
        contentView.setOnTitleClickListener(new JikeContentView.TitleClickListener() {
            @Override
            public void onTitleClick() {
                // Reads the item field at click time, so the title opens whichever card is bound
                // when it is tapped, not the card bound when the listener was created.
                actionHelper.openCard((JikeCard) item, false);
            }
        });

        interactionPanel = (CardUserInteractionPanel) findView(R.id.user_interaction_panel);
        interactionPanel.setOnShareClickListener(this);
        interactionPanel.setOnCommentClickListener(this);
        interactionPanel.setOnThumbUpClickListener(this);
    }

    @Override
    public void onRecycled() {

    }

    @Override
    public void onAttach() {
        if(null != headerPresenter) {
            headerPresenter.onAttach();
        }
    }

    @Override
    public void onDetach() {
        if(null != headerPresenter) {
            headerPresenter.onDetach();
        }
    }

    @Override
    public void bind(ProfileJikeCard card, @Nullable AdvertisementCardDelegate delegate) {
        super.bind(card,delegate);

        // From here on the method reads the holder's item field rather than the card parameter.
        // Header, image handler, content and panel are bound in that order on every bind call.
        this.headerPresenter.bind(item);
        childClickListener.bind(item,actionHelper, 0);
        contentView.bindCard(item);
        interactionPanel.bind(item, delegate);
        // Re-evaluated on every bind, so a card that disables sharing hides the button and the
        // next card can show it again.
        interactionPanel.setShareVisible(!card.disableShare());
    }

    public void onResume() {

    }

    public void onPause() {

    }

    /**
     * Returns true only when the post neither failed review nor is still waiting for it. Failure
     * is checked first, so a post flagged both ways gets the failure toast, and each false result
     * shows exactly one toast.
     */
    public final boolean checkReviewStatus() {
        ProfileInfo profileInfo = item.getProfileInfo();
        if (profileInfo.isReviewFailed()) {
            ToastUtil.showToastById(R.string.ugc_review_fail_prompt, false);
            return false;
        } else if (!profileInfo.isPassReview()) {
            ToastUtil.showToastById(R.string.ugc_under_review_prompt, false);
            return false;
        }

        return true;
    }

    @Override
    public boolean onShareClick() {
        // Shares only when review passed and the profile's utk is empty. Because &&
        // short-circuits, hasValidUtk is not consulted after a failed review check. Returns false
        // after starting the share and true in every other case.
        if(checkReviewStatus() && !hasValidUtk()) {
            actionHelper.shareCard(item);
            return false;
        }

        return true;
    }

    @Override
    public boolean onCommentClick() {
        // Opens comments only for a reviewed post, returning false then and true when the review
        // check stopped it.
        if(checkReviewStatus()) {
            actionHelper.openCardComments(item);
            return false;
        }

        return true;
    }

    @Override
    public boolean onThumbUpClick() {
        // The item is cast to Card for thumbUp. As with the other panel callbacks, it returns
        // false only after acting.
        if(checkReviewStatus()) {
            actionHelper.thumbUp((Card) item);
            return false;
        }

        return true;
    }

    public final boolean hasValidUtk() {
        // Null and empty utk both count as absent, since TextUtils.isEmpty treats them alike.
        return !TextUtils.isEmpty(item.profileInfo.utk);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.jike_content_container) {
            actionHelper.openCard(item, false);
        }
    }
}
