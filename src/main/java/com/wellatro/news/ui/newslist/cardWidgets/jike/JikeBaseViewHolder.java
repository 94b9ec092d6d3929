/*
 * Abstract base for the Jike card view holders: it sends the interaction panel's comment, thumb-up
 * and share callbacks to actionHelper with the bound item, and leaves empty lifecycle hooks for
 * subclasses to override. The public position field is the shared state that the subclasses shown
 * pass into header and image-click binding.
 */
package com.wellatro.news.ui.newslist.cardWidgets.jike;

import android.support.annotation.LayoutRes;
import android.view.View;
import android.view.ViewGroup;

import com.wellatro.news.ui.newslist.cardWidgets.BaseItemViewHolderWithExtraData;
import com.wellatro.news.ui.newslist.cardWidgets.customwidgets.userinteraction.CardUserInteractionPanel;
import com.wellatro.news.ui.newslist.data.JikeCard;

import unnamed.NewsCardPresenter;

public abstract class JikeBaseViewHolder extends BaseItemViewHolderWithExtraData<JikeCard, NewsCardPresenter> implements
        View.OnClickListener, CardUserInteractionPanel.ShareClickListener,
        CardUserInteractionPanel.CommentClickListener, CardUserInteractionPanel.ThumbUpClickListener {
    /**
     * Defaults to 0; it is read only inside the subclasses' bind, so a caller has to set it before
     * bind for the right slot to reach the header and image handler.
     */
    public int position = 0;

    public JikeBaseViewHolder(ViewGroup root, @LayoutRes int id, NewsCardPresenter presenter) {
        super(root, id, presenter);
    }

    public void onStartCard() {

    }

    public void onStopCard() {

    }

    @Override
    public void onRecycled() {

    }

    @Override
    public boolean onCommentClick() {
        // The news page is opened first, then the card is reported as displayed.
        actionHelper.openNewsActivity(item);
        actionHelper.reportCardDisplayed(item);
        return true;
    }

    @Override
    public boolean onThumbUpClick() {
        actionHelper.onVoteClicked(item);
        return false;
    }

    @Override
    public boolean onShareClick() {
        actionHelper.reportShareClick(item);
        return false;
    }
}
