/*
 * Binds a news card with a read-state title, an optional row of three images, a bottom panel, an
 * optional featured-comment block and an editor reviews area. The constructors look up all views
 * once through init. Each bind fills the views from the current item and the action helper, which
 * also loads and likes comments and opens review screens. onClick routes by view id: the comment
 * like, the comment block, or anything else, which marks the card read before the base click.
 */
package com.wellatro.news.ui.newslist.cardWidgets.news;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.oppo.news.R;
import com.wellatro.news.data.Comment;
import com.wellatro.news.data.card.News;
import com.wellatro.news.db.HipuDBUtil;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.newslist.cardWidgets.NewsBaseViewHolder;
import com.wellatro.news.ui.newslist.cardWidgets.customwidgets.ReadStateTitleView;

import unnamed.CardActions;
import unnamed.CardImageHelper;
import unnamed.CardItemView;
import unnamed.CommentCardConfig;
import unnamed.EmotionHelper;
import unnamed.ExperimentManager;
import unnamed.EditorTopCommentView;
import unnamed.NewsCardActionHelper;
import unnamed.NewsListCardPresenter;
import unnamed.ProfileIconUtils;
import unnamed.ScreenUtil;
import unnamed.StatisticsEvent;

public class MultiImageNewsViewHolder extends NewsBaseViewHolder<News, NewsCardActionHelper<News>> {
    public ReadStateTitleView newsTitleView;
    public YdNetworkImageView image1View;
    public YdNetworkImageView image2View;
    public YdNetworkImageView image3View;
    public View imageLineView;
    public CardItemView<News> bottomPanel;
    public YdNetworkImageView shenpingHeadView;
    public TextView shenpingNameView;
    public TextView shenpingLikeCountView;
    public TextView shenpingCommentView;
    public View shenpingRootView;
    public View expandFeedbackView;
    /**
     * The comment currently shown, or null. It is set on each bind and replaced by the result of a
     * like.
     */
    public Comment hotComment;

    public MultiImageNewsViewHolder(ViewGroup root) {
        super(root, R.layout.card_news_item_imgline_ns, NewsCardActionHelper.create());
        init();
    }

    public MultiImageNewsViewHolder(View itemView, NewsCardActionHelper<News> presenter) {
        super(itemView, presenter);
        init();
    }

    /**
     * Writes the count through CardActions and marks the view selected when liked.
     */
    public void setLikeState(boolean like, int likeCount) {
        CardActions.setCountText(shenpingLikeCountView, likeCount);
        shenpingLikeCountView.setSelected(like);
    }

    @Override
    public void bindExtras() {
        super.bindExtras();
        newsTitleView.setCard(item);
        // The bottom panel receives the card, then the action helper in both of its action roles.
        bottomPanel.bindCard(item, true);
        bottomPanel.bindActions(actionHelper, actionHelper);
        bindImageLine();
        bindShenping();
        showFeaturedReviews();
    }

    /**
     * 50dp when the image row is shown, 24dp when it is hidden, both converted to pixels.
     */
    public final void setExpandFeedbackHeight(boolean largeSize) {
        final ViewGroup.LayoutParams layoutParams = expandFeedbackView.getLayoutParams();
        if (largeSize) {
            layoutParams.height = ScreenUtil.dp2px(50.0f);
        } else {
            layoutParams.height = ScreenUtil.dp2px(24.0f);
        }
        expandFeedbackView.setLayoutParams(layoutParams);
    }

    public final void initShenpingViews() {
        shenpingRootView = this.findView(R.id.shenping_root);
        shenpingHeadView = (YdNetworkImageView) this.findView(R.id.shenping_head);
        shenpingNameView = (TextView) this.findView(R.id.shenping_name);
        shenpingLikeCountView = (TextView) this.findView(R.id.shenping_like_count);
        shenpingCommentView = (TextView) this.findView(R.id.shenping_comment);

        shenpingRootView.setOnClickListener(this);
        shenpingLikeCountView.setOnClickListener(this);
        // Stays hidden until bindShenping finds a comment to show.
        shenpingRootView.setVisibility(View.GONE);

    }

    public void showFeaturedReviews() {
        // Builds a new EditorTopCommentView into the featured_reviews frame on every bind. The
        // helper must be a NewsListCardPresenter, or the cast fails.
        new EditorTopCommentView(getContext4(), item, (FrameLayout) findView(R.id.featured_reviews), (NewsListCardPresenter) actionHelper);
    }

    public final void bindImageLine() {
        // The row needs light mode and at least three cover images, and only the first three are
        // used. With two images the row is hidden and the feedback area drops to 24dp.
        if ((ProfileIconUtils.isLightMode() && item.coverImages != null) && (item.coverImages.size() >= 3)) {
            imageLineView.setVisibility(View.VISIBLE);
            setExpandFeedbackHeight(true);
            CardImageHelper.bindCardImage(image1View, item, item.coverImages.get(0), 3);
            CardImageHelper.bindCardImage(image2View, item, item.coverImages.get(1), 3);
            CardImageHelper.bindCardImage(image3View, item, item.coverImages.get(2), 3);
        } else {
            imageLineView.setVisibility(View.GONE);
            setExpandFeedbackHeight(false);
        }
    }

    public final void bindShenping() {
        // The comment block is gated by the CommentCardConfig experiment; when the experiment is
        // disabled, no comment is loaded.
        if(!ExperimentManager.getInstance().getExperiment(CommentCardConfig.class).isCommentEnabled()){
            shenpingRootView.setVisibility(View.GONE);
            return;
        }
        hotComment = actionHelper.loadComment(item);
        if (hotComment != null) {
            shenpingRootView.setVisibility(View.VISIBLE);
            // Emotion codes in the comment text are replaced at the view's current text size.
            shenpingCommentView.setText(EmotionHelper.replaceEmotionText(hotComment.comment,shenpingCommentView.getTextSize()));


            shenpingNameView.setText(hotComment.nickname);
            shenpingHeadView.setImageUrl(hotComment.profileIcon, 4, true);
            // The like state comes from the local database, keyed by card id and comment id, not
            // from the comment object.
            boolean liked = HipuDBUtil.isCommentUp(item.id, hotComment.id);
            setLikeState(liked, hotComment.likeCount);
            // Logged each time a bind shows the comment block.
            new StatisticsEvent.EventBuilder(3261).send();
        } else {
            shenpingRootView.setVisibility(View.GONE);
        }
    }

    public final void init() {
        newsTitleView = (ReadStateTitleView) findView(R.id.news_title);

        image1View = (YdNetworkImageView) findView(R.id.news_img1);
        image2View = (YdNetworkImageView) findView(R.id.news_img2);
        image3View = (YdNetworkImageView) findView(R.id.news_img3);
        imageLineView = findView(R.id.imgLine);

        expandFeedbackView = findView(R.id.expand_feedback_view);
        bottomPanel = (CardItemView<News>) findView(R.id.bottom_panel);
        // Links the bottom panel to the feedback view whose height setExpandFeedbackHeight
        // changes.
        bottomPanel.setExpandAreaFeedbackView(expandFeedbackView);
        // The picture-count view in this layout is always hidden for this card.
        findView(R.id.picture_number).setVisibility(View.GONE);
        initShenpingViews();
    }

    @Override
    public void onClick(View v) {
        switch(v.getId()){
            case R.id.shenping_like_count:
                // likeComment returns the updated comment, which replaces hotComment. The like
                // state is then read again from the database and redrawn.
                hotComment = actionHelper.likeComment(item, hotComment);
                actionHelper.reportLike(item);
                boolean liked = HipuDBUtil.isCommentUp(item.id, hotComment.id);
                setLikeState(liked, hotComment.likeCount);
                break;
            case R.id.shenping_root:
                // Tapping the comment block calls openReviewDetail and then openReviewList.
                actionHelper.openReviewDetail(item);
                actionHelper.openReviewList(item);
                break;
            default:
                // Any other click recycles the bottom panel and marks the title read before the
                // base click handling runs.
                bottomPanel.recycle();
                newsTitleView.setRead(true);
                super.onClick(v);
                break;
        }
    }
}
