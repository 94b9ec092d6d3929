/*
 * Holder form of the movie review card, for a list driven by NewsListCardPresenter. The
 * constructor inflates item_movie_moviecomment, and initViews caches the child views and routes
 * praise, comment and whole-item clicks to onClick. bindExtras fills the review fields from item.
 * onClick toggles the thumb-up, opens the comments, or marks the title and summary read after the
 * default handling. The title and summary are ReadStateTitleViews and receive the card through
 * setCard.
 */
package com.wellatro.news.ui.newslist.cardWidgets.movie;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.oppo.news.R;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.image.YdRoundedImageView;
import com.wellatro.news.ui.comment.CommentActivity;
import com.wellatro.news.ui.newslist.cardWidgets.NewsBaseViewHolder;
import com.wellatro.news.ui.newslist.cardWidgets.customwidgets.ReadStateTitleView;
import com.wellatro.news.ui.newslist.data.MovieReviewCard;
import com.wellatro.news.util.AnimationUtil;

import unnamed.AppConfig;
import unnamed.CardActions;
import unnamed.NewsListCardPresenter;
import unnamed.CommentSpanHelper;
import unnamed.DateUtils;
import unnamed.FontSizeManager;
import unnamed.LogReporter;
import unnamed.UserDataStore;

public class MovieReviewViewHolder extends NewsBaseViewHolder<MovieReviewCard, NewsListCardPresenter<MovieReviewCard>> {
    public ReadStateTitleView titleView;
    public ReadStateTitleView contentView;
    public YdRoundedImageView avatarView;
    public YdNetworkImageView iconView;
    public TextView sourceView;
    public TextView timeView;
    public TextView praiseView;
    public TextView commentView;

    public MovieReviewViewHolder(ViewGroup parent) {
        super(parent, R.layout.item_movie_moviecomment, new NewsListCardPresenter<MovieReviewCard>());
        initViews();
    }

    /**
     * Makes the same four-way choice as the card view: read or unread, each with a night variant
     * when isNightModeEnabled is true.
     */
    public void setReadStateTextColor(TextView v, boolean isRead) {
        if (isRead) {
            if (isNightModeEnabled()) {
                v.setTextColor(getResources().getColor(R.color.content_text_readed_nt));
            } else {
                v.setTextColor(getResources().getColor(R.color.content_text_readed));
            }
        } else if (isNightModeEnabled()) {
            v.setTextColor(getResources().getColor(R.color.login_txt_color_nt));
        } else {
            v.setTextColor(getResources().getColor(R.color.login_txt_color));
        }
    }

    @Override // com.wellatro.news.ui.newslist.cardWidgets.NewsBaseViewHolder
    public void setReadStatus(boolean isRead) {
        super.setReadStatus(isRead);
        setReadStateTextColor(this.contentView, isRead);
    }

    public final void initViews() {
        this.titleView = (ReadStateTitleView) findView(R.id.news_title);
        this.contentView = (ReadStateTitleView) findView(R.id.txt_moviecomment_content);
        this.avatarView = (YdRoundedImageView) findView(R.id.img_moviecomment_avatar);
        this.avatarView.setCircle(true);
        this.iconView = (YdNetworkImageView) findView(R.id.img_moviecomment_icon);
        this.sourceView = (TextView) findView(R.id.txt_moviecomment_name);
        this.timeView = (TextView) findView(R.id.txt_moviecomment_time);
        this.praiseView = (TextView) findView(R.id.txt_moviecomment_praise);
        this.praiseView.setOnClickListener(this);
        this.commentView = (TextView) findView(R.id.txt_moviecomment_comment);
        this.commentView.setOnClickListener(this);
        this.itemView.setOnClickListener(this);
    }

    @Override // com.wellatro.news.ui.newslist.cardWidgets.NewsBaseViewHolder
    public void bindExtras() {
        // The summary size is the list font size minus 2, so 16 gives 14.
        this.contentView.setTextSize(FontSizeManager.getTextSize() - 2.0f);
        this.contentView.setCard(this.item);
        this.titleView.setCard(this.item);
        // An empty summary clears the previous text in a recycled holder.
        if (!TextUtils.isEmpty(this.item.summary)) {
            this.contentView.setText(this.item.summary);
        } else {
            this.contentView.setText("");
        }
        // Cleared on every bind so a recycled holder shows no stale icon.
        this.iconView.setImageBitmap(null);
        // Avatar, source and time each collapse with GONE when their value is empty and become
        // VISIBLE otherwise, undoing the state a recycled holder may carry.
        if (!TextUtils.isEmpty(this.item.avatarImageUrl)) {
            this.avatarView.setImageUrl(this.item.avatarImageUrl, 4, false);
            this.avatarView.setVisibility(View.VISIBLE);
        } else {
            this.avatarView.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(this.item.source)) {
            this.sourceView.setText(this.item.source);
            this.sourceView.setVisibility(View.VISIBLE);
        } else {
            this.sourceView.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(this.item.date)) {
            this.timeView.setVisibility(View.VISIBLE);
            this.timeView.setText(DateUtils.formatDate(this.item.date, getContext(), UserDataStore.getInstance().lastDiffTime));
        } else {
            this.timeView.setVisibility(View.GONE);
        }
        this.commentView.setText(CommentSpanHelper.formatCount(this.item.commentCount));
        CardActions.bindThumbUpView(this.praiseView, this.item, R.drawable.joke_thumb_up, R.drawable.joke_thumb_up_hl,
                R.drawable.joke_thumb_up, R.drawable.joke_thumb_up_hl);
        // The thumb-up icons are bound by CardActions, and the praise text color then follows
        // item.isUp.
        updatePraiseColor();
    }

    /**
     * Chooses between two fixed ARGB colors by item.isUp. It runs after bind and after each praise
     * tap.
     */
    public final void updatePraiseColor() {
        if (this.item.isUp) {
            this.praiseView.setTextColor(-1093074);
        } else {
            this.praiseView.setTextColor(-6710887);
        }
    }

    @Override // com.wellatro.news.ui.newslist.cardWidgets.NewsBaseViewHolder, android.view.View.OnClickListener
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.txt_moviecomment_praise:
                // The pulse plays only for a tap made while item is not yet thumbed up, reading
                // isUp before handleThumbUp runs.
                if (!this.item.isUp) {
                    AnimationUtil.pulse(v);
                }
                CardActions.handleThumbUp(getContext(), this.item, 602, "moviefilm", v, this.praiseView,
                        R.drawable.joke_thumb_up, R.drawable.joke_thumb_up_hl, R.drawable.joke_thumb_up,
                        R.drawable.joke_thumb_up_hl);
                updatePraiseColor();
                return;
            case R.id.txt_moviecomment_comment:
                // getContext() is cast to Activity, so this holder needs views whose context is an
                // Activity.
                CommentActivity.launchActivity((Activity) getContext(), this.item.id, this.item.channelFromId, false);
                LogReporter.logCardFullEvent(904, 65, this.item, null, null, 0, null, 0, AppConfig.getInstance().logContext, AppConfig.getInstance().logSubContext);
                return;
            default:
                // After the default handling, the title and summary are marked read at once, so
                // their colors change without a rebind.
                super.onClick(v);
                this.titleView.setRead(true);
                this.contentView.setRead(true);
                return;
        }
    }
}
