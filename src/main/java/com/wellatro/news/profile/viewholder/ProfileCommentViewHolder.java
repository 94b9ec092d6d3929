package com.wellatro.news.profile.viewholder;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.oppo.news.R;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.data.card.ContentCard;
import com.wellatro.news.profile.viewholder.common.ProfileItemHeaderView;
import com.wellatro.news.profile.viewholder.userinteraction.ProfileCommentUserInteractionPanel;
import com.wellatro.news.ui.newslist.cardWidgets.BaseItemViewHolderWithExtraData;

import unnamed.AdvertisementCardDelegate;
import unnamed.CommentActionHelper;
import unnamed.ProfileCommentWrapper;
import unnamed.ProfileItemHeaderPresenter;

/**
 * A comment of the profile's user in the profile feed (ProfileFeedAdapter's item types 2 and 11):
 * the author header, the comment text, the commented document (its title) and the comment's
 * thumb-up, reply and share panel. A tap on the text opens the comment's detail, a tap on the
 * document opens the document, the reply button opens the reply page; showing the entry is
 * reported as the comment's exposure.
 */
public class ProfileCommentViewHolder extends BaseItemViewHolderWithExtraData<ProfileCommentWrapper, CommentActionHelper<ProfileCommentWrapper>>
        implements View.OnClickListener, ProfileCommentUserInteractionPanel.CommentClickListener,
        ProfileCommentUserInteractionPanel.ShareClickListener, ProfileCommentUserInteractionPanel.ThumbUpClickListener {

    public final ProfileItemHeaderView headerView;
    public final ProfileItemHeaderPresenter headerPresenter;
    public final TextView commentText;
    public final View docArea;
    public final TextView docTitle;
    public final ProfileCommentUserInteractionPanel interactionPanel;

    public ProfileCommentViewHolder(@NonNull ViewGroup parent) {
        super(parent, R.layout.profile_feed_item_comment, CommentActionHelper.create());
        headerView = (ProfileItemHeaderView) findView(R.id.profile_item_header_view);
        headerPresenter = new ProfileItemHeaderPresenter(headerView, actionHelper);
        commentText = findView(R.id.profile_comment_text);
        commentText.setOnClickListener(this);
        docArea = findView(R.id.profile_comment_doc_area);
        docArea.setOnClickListener(this);
        docTitle = findView(R.id.profile_comment_doc_title);
        interactionPanel = findView(R.id.profile_comment_interaction_panel);
        interactionPanel.setOnCommentClickListener(this);
        interactionPanel.setOnShareClickListener(this);
        interactionPanel.setOnThumbUpClickListener(this);
    }

    @Override
    public void bind(ProfileCommentWrapper wrapper, @Nullable AdvertisementCardDelegate delegate) {
        super.bind(wrapper, delegate);
        headerPresenter.card = wrapper.toCard();
        headerPresenter.profileInfo = wrapper.getProfileInfo();
        headerView.bindProfile(wrapper.getDate(), wrapper.getProfileInfo(), actionHelper);
        commentText.setText(wrapper.getCommentText());
        ContentCard doc = wrapper.getDocInfo();
        if (doc != null && !TextUtils.isEmpty(doc.title)) {
            docArea.setVisibility(View.VISIBLE);
            docTitle.setText(doc.title);
        } else {
            docArea.setVisibility(View.GONE);
        }
        interactionPanel.bindPanel(wrapper, delegate);
    }

    @Override
    public void onAttach() {
        headerPresenter.onAttach();
        if (item != null && item.getDocInfo() != null) {
            actionHelper.logCommentExpose(item);
        }
    }

    @Override
    public void onDetach() {
        headerPresenter.onDetach();
    }

    @Override
    public void onClick(View v) {
        if (item == null) {
            return;
        }
        if (v == docArea) {
            Card card = item.getDocInfo();
            if (card != null) {
                actionHelper.openCard(card, false);
            }
        } else {
            actionHelper.openCommentDetail(item);
        }
    }

    /** The reply button opens the comment's reply page instead of the panel's default. */
    @Override
    public boolean onCommentClick() {
        if (item == null) {
            return false;
        }
        actionHelper.openCommentReply(item);
        return true;
    }

    /** Sharing is left to the panel. */
    @Override
    public boolean onShareClick() {
        return false;
    }

    @Override
    public boolean isThumbUpBlocked() {
        return item == null;
    }

    @Override
    public void onThumbUpClick() {
        Card card = item == null ? null : item.toCard();
        if (card != null) {
            actionHelper.thumbUp(card);
        }
    }
}
