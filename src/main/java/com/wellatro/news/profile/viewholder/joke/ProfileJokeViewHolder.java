/*
 * Shows one of the user's own joke posts in the profile feed: a header, an expandable summary with
 * emoticons, a single preview image, and the share, comment and thumb-up panel. bind fills these
 * parts from the card, and bindPictures sizes the first picture and shows a count badge when there
 * are more. Tapping the summary or the image opens the card. Panel actions first pass
 * checkReviewStatus, which shows a toast and blocks posts that failed review or are still waiting
 * for it.
 */
package com.wellatro.news.profile.viewholder.joke;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.oppo.news.R;
import com.wellatro.customwidgets.textview.ExpandableTextView;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.profile.viewholder.common.ProfileItemHeaderView;
import com.wellatro.news.ui.newslist.cardWidgets.BaseItemViewHolderWithExtraData;
import com.wellatro.news.ui.newslist.cardWidgets.customwidgets.DynamicRatioSingleImageView;
import com.wellatro.news.ui.newslist.cardWidgets.customwidgets.userinteraction.CardUserInteractionPanel;
import com.wellatro.news.ui.newslist.data.JokeCard;
import com.wellatro.news.ui.newslist.data.PictureSize;
import com.wellatro.news.ui.profile.data.ProfileInfo;
import com.wellatro.news.ui.profile.data.ProfileJokeCard;

import java.util.Map;

import unnamed.AdvertisementCardDelegate;
import unnamed.CommentActionHelper;
import unnamed.EmotionHelper;
import unnamed.ProfileItemHeaderPresenter;
import unnamed.ToastUtil;

public class ProfileJokeViewHolder extends BaseItemViewHolderWithExtraData<ProfileJokeCard, CommentActionHelper<ProfileJokeCard>>
        implements View.OnClickListener, CardUserInteractionPanel.ShareClickListener, CardUserInteractionPanel.CommentClickListener, CardUserInteractionPanel.ThumbUpClickListener {

    public final ProfileItemHeaderPresenter headerPresenter;
    public final ExpandableTextView summaryView;
    public final DynamicRatioSingleImageView imageView;
    public final TextView pictureNumberView;
    public final View imageWrapper;
    public final CardUserInteractionPanel interactionPanel;

    public ProfileJokeViewHolder(@NonNull ViewGroup parent) {
        super(parent, R.layout.profile_feed_item_joke, CommentActionHelper.create());

        headerPresenter = new ProfileItemHeaderPresenter((ProfileItemHeaderView) itemView.findViewById(R.id.profile_item_header_view), actionHelper);

        // This frame is hidden as a whole by bindPictures when the card has no pictures.
        imageWrapper = itemView.findViewById(R.id.profile_feed_item_joke_image_wrapper_frame_layout);
        imageView = (DynamicRatioSingleImageView) itemView.findViewById(R.id.image);
        // Only the image is registered with onClick. The summary opens the card through its own
        // content-click listener set in bind.
        imageView.setOnClickListener(this);
        pictureNumberView = (TextView) itemView.findViewById(R.id.picture_number);
        summaryView = (ExpandableTextView) itemView.findViewById(R.id.comment_content);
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
    public void bind(ProfileJokeCard card, @Nullable AdvertisementCardDelegate delegate) {
        super.bind(card,delegate);

        this.headerPresenter.bind(item);
        // A null or empty summary hides the view and drops its content listener, so a hidden
        // summary carries no click handler left over from an earlier card.
        if(TextUtils.isEmpty(item.summary)) {
            summaryView.setVisibility(View.GONE);
            summaryView.setOnTextContentClickListener(null);
        } else {
            summaryView.setVisibility(View.VISIBLE);
            // Emoticon codes in the summary are replaced using the summary's own text size.
            summaryView.setText(EmotionHelper.replaceEmotionText(item.summary, summaryView.getTextSize()));
            summaryView.setOnTextContentClickListener(new ExpandableTextView.OnTextContentClickListener() {
                @Override
                public boolean onToggleClick(boolean isExpanded) {
                    return false;
                }

                @Override
                public boolean onContentClick() {
                    // Reads item at click time and opens the currently bound card. It returns true
                    // here, while toggle clicks return false.
                    actionHelper.openCard((Card) item, false);
                    return true;
                }
            });
        }

        // The JokeCard cast gives bindPictures access to pictureArrayMap. The panel is bound
        // afterwards with the same delegate passed to super.bind.
        bindPictures((JokeCard) item);
        interactionPanel.bind(item, delegate);
    }

    public void onResume() {

    }

    public void onPause() {

    }

    /**
     * Returns true only when the post neither failed review nor is still waiting for it. Failure
     * is checked first, and each false result shows one toast.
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
        // Sharing needs a passed review and an empty utk. If the review check fails, hasValidUtk
        // is never called. Returns false after starting the share and true otherwise.
        if(checkReviewStatus() && !hasValidUtk()) {
            actionHelper.shareCard(item);
            return false;
        }

        return true;
    }

    @Override
    public boolean onCommentClick() {
        // Comments open only for a reviewed post. The return is false in that case and true when
        // the check blocked the action.
        if(checkReviewStatus()) {
            actionHelper.openCardComments(item);
            return false;
        }

        return true;
    }

    @Override
    public boolean onThumbUpClick() {
        if(checkReviewStatus()) {
            actionHelper.thumbUp((Card) item);
            return false;
        }

        return true;
    }

    public final boolean hasValidUtk() {
        // TextUtils.isEmpty makes a null utk and an empty one equivalent.
        return !TextUtils.isEmpty(item.profileInfo.utk);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.image) {
            actionHelper.openCard((Card) item, false);
        }
    }

    public final void bindPictures(JokeCard card) {
        // With an empty picture map the method returns early after hiding the frame, so the badge
        // and image view keep whatever state they had.
        if (card.pictureArrayMap.isEmpty()) {
            imageWrapper.setVisibility(View.GONE);
            return;
        } else {
            imageWrapper.setVisibility(View.VISIBLE);
        }

        // Only the badge's visibility changes here; its text is not set in this method.
        if (card.pictureArrayMap.size() > 1) {
            pictureNumberView.setVisibility(View.VISIBLE);
        } else {
            pictureNumberView.setVisibility(View.GONE);
        }

        // Only the first entry the map's iterator yields is shown. Its key is the picture URL and
        // its value is the picture size.
        Map.Entry<String, PictureSize> entry = card.pictureArrayMap.entrySet().iterator().next();
        String url = entry.getKey();
        PictureSize size = entry.getValue();
        int width = size.width;
        int height = size.height;
        // Width is limited to 570 and height to 855, keeping the aspect ratio when shrinking
        float scale = 1.0F;
        // For a 1140×2000 picture, scale becomes 0.5, width becomes 570 and height becomes
        // min(1000, 855) = 855. For a 400×600 picture, scale stays 1 and the size is unchanged.
        if (width > 570) {
            scale = 570.0F / width;
            width = 570;
        }
        // The scaled height is capped at 855 without narrowing the width any further. For example,
        // a 400×1000 picture is sized 400×855.
        int scaledHeight = (int) Math.min(height * scale, 855.0F);
        // The profile card's cType is passed along with the bounded size and the URL.
        imageView.setImageUrl(width, scaledHeight, ((ProfileJokeCard)item).cType, url);
    }
}
