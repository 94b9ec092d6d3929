/*
 * View holder for a news card that carries a highlighted reader comment. It binds two objects onto
 * one item view. The AmazingCommentCard drives the title, bottom panel and comment section. Its
 * embedded ContentCard is bound through a second holder, commonHolder, which shares the same
 * itemView and handles content clicks. bindCommentViews then sets visibility from the data: the
 * comment block needs all comment fields plus at least three news images, and the image row needs
 * light mode plus three images.
 */
package com.wellatro.news.ui.newslist.cardWidgets;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.oppo.news.R;
import com.wellatro.news.data.card.ContentCard;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.image.YdRoundedImageView;
import com.wellatro.news.ui.newslist.cardWidgets.customwidgets.ReadStateTitleView;
import com.wellatro.news.ui.newslist.data.AmazingCommentCard;

import unnamed.AdvertisementCardDelegate;
import unnamed.CardImageHelper;
import unnamed.CardItemCallback;
import unnamed.CardItemView;
import unnamed.CardPresenter7;
import unnamed.ProfileIconUtils;

public class AmazingCommentCardViewHolder
        extends BaseItemViewHolderWithExtraData<AmazingCommentCard, CardPresenter7<AmazingCommentCard>> {
    /**
     * Wraps the same itemView with its own presenter, so news-card binding and content clicks
     * reuse the common holder's logic.
     */
    public final NewsCommonViewHolder<ContentCard, CardPresenter7<ContentCard>> commonHolder =
            new NewsCommonViewHolder<>(itemView, new CardPresenter7<ContentCard>());
    public final ReadStateTitleView titleView;
    public ContentCard newsCard;
    public final YdNetworkImageView newsImage1;
    public final YdNetworkImageView newsImage2;
    public final YdNetworkImageView newsImage3;
    public final View imageLine;
    public final YdRoundedImageView profileImage;
    public final TextView nicknameView;
    public final TextView contentView;
    public final View detailView;
    public final CardItemView<AmazingCommentCard> bottomPanel;

    public AmazingCommentCardViewHolder(ViewGroup parent) {
        // No presenter is passed here; content clicks go through commonHolder instead.
        super(parent, R.layout.card_multi_image_amazing_comment_ns, null);
        titleView = (ReadStateTitleView) findView(R.id.news_title);
        newsImage1 = (YdNetworkImageView) findView(R.id.news_img1);
        newsImage2 = (YdNetworkImageView) findView(R.id.news_img2);
        newsImage3 = (YdNetworkImageView) findView(R.id.news_img3);
        imageLine = findView(R.id.imgLine);
        profileImage = (YdRoundedImageView) findView(R.id.amazing_comment_profile);
        nicknameView = (TextView) findView(R.id.amazing_comment_nickname);
        contentView = (TextView) findView(R.id.amazing_comment_content);
        detailView = findView(R.id.amazing_comment_detail);
        // Tapping the comment block opens the content like a normal news tap and marks the title
        // read immediately.
        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                commonHolder.onContentClick();
                titleView.setRead(true);
            }
        };
        detailView.setOnClickListener(clickListener);

        // The picture count is hidden for this card type whatever the data.
        findView(R.id.picture_number).setVisibility(View.GONE);
        bottomPanel = (CardItemView) findView(R.id.bottom_panel);
        bottomPanel.setExpandAreaFeedbackView(findView(R.id.expand_feedback_view));
    }

    @Override
    public void bind(AmazingCommentCard data, AdvertisementCardDelegate delegate) {
        super.bind(data, delegate);

        titleView.setCard(item);
        bottomPanel.bindCard(item, true);
        bottomPanel.bindActions((CardItemCallback) actionHelper, null);
        // newsCard is captured before bindCommentViews, which reads it. A null mNewsCard hides
        // both the comment block and the image row.
        newsCard = data.mNewsCard;

        commonHolder.bind(newsCard, delegate);
        // A relative tag_icon is turned into an absolute URL by prefixing a fixed base address.
        // This runs after commonHolder.bind and changes the shared ContentCard, so later binds see
        // a value starting with http and skip the rewrite.
        if (newsCard != null && !TextUtils.isEmpty(newsCard.tag_icon) && !newsCard.tag_icon.startsWith("http")) {
            newsCard.tag_icon = "http://images.example/c/" + newsCard.tag_icon;
        }
        bindCommentViews();
    }

    /**
     * Example: if all three comment strings are present but there are only two image URLs, the
     * result is false and the comment block is hidden.
     */
    public final boolean hasValidComment() {
        return item != null && newsCard != null &&
                !TextUtils.isEmpty(item.amazing_comment_content) &&
                !TextUtils.isEmpty(item.amazing_comment_nickname) &&
                !TextUtils.isEmpty(item.amazing_comment_profile) &&
                newsCard.imageUrls.size() >= 3;
    }

    public void bindCommentViews() {
        if (hasValidComment()) {
            detailView.setVisibility(View.VISIBLE);
            if (profileImage != null) {
                CardImageHelper.bindCardImage(profileImage, item, item.amazing_comment_profile, 3);
            }
            if (nicknameView != null) {
                nicknameView.setText(item.amazing_comment_nickname);
            }
            if (contentView != null) {
                contentView.setText(item.amazing_comment_content);
            }
        } else {
            detailView.setVisibility(View.GONE);
        }
        // With five image URLs in light mode, the first three fill newsImage1 to newsImage3 and
        // the rest go unused. Otherwise the row is hidden and no images are requested.
        if (!ProfileIconUtils.isLightMode() || newsCard == null || newsCard.imageUrls.size() < 3) {
            imageLine.setVisibility(View.GONE);
        } else {
            imageLine.setVisibility(View.VISIBLE);
            CardImageHelper.bindCardImage(newsImage1, newsCard, newsCard.imageUrls.get(0), 3);
            CardImageHelper.bindCardImage(newsImage2, newsCard, newsCard.imageUrls.get(1), 3);
            CardImageHelper.bindCardImage(newsImage3, newsCard, newsCard.imageUrls.get(2), 3);
        }
    }
}
