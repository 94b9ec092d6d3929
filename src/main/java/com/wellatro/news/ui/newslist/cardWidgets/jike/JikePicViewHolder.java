/*
 * Card holder for Jike posts with pictures plus a highlighted comment view. Content, title and
 * image clicks open or report the card. The comment view's content tap opens the news page, and
 * its thumb-up is checked against the comment's block state before a like is reported. While
 * attached, the holder subscribes to the default EventBus to keep the panel's vote state in step
 * with the same card voted elsewhere.
 */
package com.wellatro.news.ui.newslist.cardWidgets.jike;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.oppo.news.R;
import com.wellatro.news.data.Comment;
import com.wellatro.news.event.IBaseEvent;
import com.wellatro.news.ui.newslist.cardWidgets.customwidgets.userinteraction.CardUserInteractionPanel;
import com.wellatro.news.ui.newslist.cardWidgets.jike.component.JikeContentView;
import com.wellatro.news.ui.newslist.cardWidgets.jike.component.JikeHeaderView;
import com.wellatro.news.ui.newslist.data.JikeCard;
import com.wellatro.news.ui.widgets.AmazingCommentView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.AdvertisementCardDelegate;
import unnamed.CommentUtkHelper;
import unnamed.JikeImageItemPresenter;
import unnamed.JikeImageClickHandler;
import unnamed.NewsCardPresenter;
import unnamed.ToastUtil;
import unnamed.TypedChannelItem;

public class JikePicViewHolder extends JikeBaseViewHolder implements
        AmazingCommentView.ContentClickListener,
        AmazingCommentView.ThumbUpListener {
    public final JikeHeaderView headerView = (JikeHeaderView) findViewById(R.id.jike_header_view);
    public final JikeContentView contentView = (JikeContentView) findViewById(R.id.jike_content_view);
    /**
     * This is the extra view compared with the other Jike holders; it is filled in bind from
     * actionHelper's amazing comment for the card.
     */
    public final AmazingCommentView commentView = (AmazingCommentView) findViewById(R.id.amazing_comment_view);
    public final CardUserInteractionPanel interactionPanel = (CardUserInteractionPanel) findViewById(R.id.user_interaction_panel);
    public final JikeImageItemPresenter<NewsCardPresenter> childClickListener = new JikeImageClickHandler();

    public JikePicViewHolder(ViewGroup root) {
        super(root, R.layout.card_jike_pic, NewsCardPresenter.create(root.getContext()));

        contentView.setOnClickListener(this);
        contentView.setOnChildClickListener(childClickListener);
        // The title tap does the same as a content tap: open the card, then report the click.
        contentView.setOnTitleClickListener(new JikeContentView.TitleClickListener() {
            @Override
            public void onTitleClick() {
                actionHelper.onCardClick(item);
                actionHelper.reportCardClick(item);
            }
        });
        interactionPanel.setOnShareClickListener(this);
        interactionPanel.setOnCommentClickListener(this);
        interactionPanel.setOnThumbUpClickListener(this);
        // This holder takes both highlighted-comment callbacks, so the checks in
        // shouldInterceptThumbUp run before onThumbUp.
        commentView.setOnAmazingCommentThumbUpListener(this);
        commentView.setOnAmazingCommentContentClick(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.jike_content_view:
                actionHelper.onCardClick(item);
                actionHelper.reportCardClick(item);
                break;
        }
    }

    @Override
    public void onContentClick() {
        actionHelper.openNewsActivity(item);
    }

    @Override
    public boolean shouldInterceptThumbUp() {
        Comment comment = actionHelper.getAmazingComment(item);
        if (comment != null && CommentUtkHelper.isBlocked(comment.mCommentUtk)) {
            ToastUtil.showCustomToast(CommentUtkHelper.getBlockedTip(), false);
            return true;
        }
        return false;
    }

    @Override
    public void onThumbUp() {
        actionHelper.reportLikeComment(item);
    }

    @Override
    public void onAttach() {
        super.onAttach();
        // The default EventBus throws on a second registration, so the check keeps a repeated
        // attach from failing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // The guard keeps a detach without a prior attach from trying to unregister a subscriber
        // that was never registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(IBaseEvent event) {
        if (event instanceof TypedChannelItem) {
            TypedChannelItem typedChannelItem = (TypedChannelItem) event;
            if ((interactionPanel != null) && (interactionPanel.getThumbUpCardWithLottie() != null)) {
                if (!typedChannelItem.matchesType(interactionPanel.getThumbUpCardWithLottie().hashCode())
                        && (TextUtils.equals(typedChannelItem.getEventName(), item.id))) {
                    item.isUp = typedChannelItem.isUp();
                    item.up = typedChannelItem.getUpCount();
                    interactionPanel.bindThumbUp(item, itemData);
                }
            }
        }
    }

    @Override
    public void bind(JikeCard card, @Nullable AdvertisementCardDelegate context) {
        super.bind(card, context);
        // Most parts are handed item, while the comment lookup and panel binding below are handed
        // card; the header flag is true only when display_flag equals 1.
        headerView.bindCard(item, actionHelper, position, item.display_flag == 1);
        childClickListener.bind(item, actionHelper, position);
        contentView.bindCard(item);
        // The highlighted comment is fetched for the card here, and the holder's lifecycle owner
        // is passed along with it.
        commentView.bind(item, actionHelper.getAmazingComment(card), getLifecycleOwner());
        interactionPanel.bind(card, context);
        // The share entry is hidden whenever the item reports that sharing is disabled.
        interactionPanel.setShareVisible(!item.disableShare());

    }

    public void onStartCard() {
    }

    public void onStopCard() {
    }

    @Override
    public void onRecycled() {
    }
}
