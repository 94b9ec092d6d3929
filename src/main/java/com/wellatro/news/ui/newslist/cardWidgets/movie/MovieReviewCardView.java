/*
 * Displays one movie review in the news list: title, summary, reviewer avatar, source, time,
 * comment count and a thumb-up control. setItemData stores the MovieReviewCard and hands the item
 * on to the superclass, and bindData fills the views from card, choosing read or unread and day or
 * night colors. initViews routes the praise, comment and whole-card clicks to onClick. That
 * handler toggles the thumb-up through CardActions, opens the comment screen and logs the tap, or
 * falls back to the superclass.
 */
package com.wellatro.news.ui.newslist.cardWidgets.movie;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.oppo.news.R;
import com.wellatro.news.data.ListViewItemData;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.image.YdRoundedImageView;
import com.wellatro.news.ui.comment.CommentActivity;
import com.wellatro.news.ui.newslist.cardWidgets.NewsBaseCardView;
import com.wellatro.news.ui.newslist.data.MovieReviewCard;
import com.wellatro.news.util.AnimationUtil;

import unnamed.AppConfig;
import unnamed.CardActions;
import unnamed.CommentSpanHelper;
import unnamed.DateUtils;
import unnamed.FontSizeManager;
import unnamed.ListLayoutHelper;
import unnamed.LogReporter;
import unnamed.UserDataStore;

public class MovieReviewCardView extends NewsBaseCardView implements ListLayoutHelper.LayoutInflatedListener {

    public TextView contentView;

    public YdNetworkImageView iconView;

    public YdRoundedImageView avatarView;

    public TextView sourceView;

    public TextView timeView;

    public TextView praiseView;

    public TextView commentView;

    public View divider;

    /**
     * Set only when the constructor's context is an Activity; otherwise it stays null.
     */
    public Context activity;
    public MovieReviewCard card;

    public MovieReviewCardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.initContext(context);
    }

    public MovieReviewCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.initContext(context);
    }

    public MovieReviewCardView(Context context) {
        super(context);
        this.initContext(context);
    }

    public final void initContext(Context context) {
        if (context instanceof Activity) {
            this.activity = context;
        }
    }

    @Override // com.wellatro.news.ui.newslist.cardWidgets.NewsBaseCardView
    public void setReadState(boolean isRead) {
        super.setReadState(isRead);
        setReadStateTextColor(this.contentView, isRead);
    }

    /**
     * Picks one of four colors from two flags. Read uses content_text_readed and unread uses
     * login_txt_color, each switching to its _nt version in night mode; for example, read in night
     * mode gives content_text_readed_nt.
     */
    public void setReadStateTextColor(TextView v, boolean isRead) {
        if (isRead) {
            if (getNightMode()) {
                v.setTextColor(getResources().getColor(R.color.content_text_readed_nt));
            } else {
                v.setTextColor(getResources().getColor(R.color.content_text_readed));
            }
        } else if (getNightMode()) {
            v.setTextColor(getResources().getColor(R.color.login_txt_color_nt));
        } else {
            v.setTextColor(getResources().getColor(R.color.login_txt_color));
        }
    }

    @Override // com.wellatro.news.ui.newslist.cardWidgets.NewsBaseCardView
    public void refreshTheme() {
        updateTitleColor(this.titleView, true);
        setReadStateTextColor(this.contentView, true);
    }

    @Override // com.wellatro.news.ui.newslist.cardWidgets.NewsBaseCardView
    public void initViews() {
        this.titleView = (TextView) findViewById(R.id.news_title);
        this.contentView = (TextView) findViewById(R.id.txt_moviecomment_content);
        this.avatarView = (YdRoundedImageView) findViewById(R.id.img_moviecomment_avatar);
        this.avatarView.setCircle(true);
        this.iconView = (YdNetworkImageView) findViewById(R.id.img_moviecomment_icon);
        this.sourceView = (TextView) findViewById(R.id.txt_moviecomment_name);
        this.timeView = (TextView) findViewById(R.id.txt_moviecomment_time);
        this.praiseView = (TextView) findViewById(R.id.txt_moviecomment_praise);
        this.praiseView.setOnClickListener(this);
        this.commentView = (TextView) findViewById(R.id.txt_moviecomment_comment);
        this.commentView.setOnClickListener(this);
        this.divider = findViewById(R.id.middleDivider);
        setOnClickListener(this);
    }

    @Override // com.wellatro.news.ui.newslist.cardWidgets.NewsBaseCardView
    public void bindData() {
        // Does nothing until setItemData has stored a MovieReviewCard.
        if (this.card != null) {
            if (this.itemState.hideDivider) {
                // INVISIBLE keeps the divider's space in the layout.
                this.divider.setVisibility(View.INVISIBLE);
            } else {
                this.divider.setVisibility(View.VISIBLE);
            }
            // The summary is drawn 2 units smaller than the list font size, so 18 becomes 16,
            // while the title uses the size unchanged.
            this.contentView.setTextSize(FontSizeManager.getTextSize() - 2.0f);
            this.titleView.setTextSize(FontSizeManager.getTextSize());
            // Visit state is looked up by card id and drives both text colors.
            boolean isRead = UserDataStore.getInstance().isDocVisited(this.card.id);
            setReadStateTextColor(this.contentView, isRead);
            updateTitleColor(this.titleView, isRead);
            // An empty title keeps the text from the previously bound card; an empty summary
            // clears it.
            if (!TextUtils.isEmpty(this.card.title)) {
                this.titleView.setText(this.card.title);
            }
            if (!TextUtils.isEmpty(this.card.summary)) {
                this.contentView.setText(this.card.summary);
            } else {
                this.contentView.setText("");
            }
            // Cleared on every bind so a reused view does not keep an earlier card's icon.
            this.iconView.setImageBitmap(null);
            // Avatar, source and time collapse with GONE when their value is empty, and are set
            // VISIBLE again otherwise, because a reused view may still carry the previous card's
            // visibility.
            if (!TextUtils.isEmpty(this.card.avatarImageUrl)) {
                this.avatarView.setImageUrl(this.card.avatarImageUrl, 4, false);
                this.avatarView.setVisibility(View.VISIBLE);
            } else {
                this.avatarView.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(this.card.source)) {
                this.sourceView.setText(this.card.source);
                this.sourceView.setVisibility(View.VISIBLE);
            } else {
                this.sourceView.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(this.card.date)) {
                this.timeView.setVisibility(View.VISIBLE);
                this.timeView.setText(DateUtils.formatDate(this.card.date, getContext(), UserDataStore.getInstance().lastDiffTime));
            } else {
                this.timeView.setVisibility(View.GONE);
            }
            this.commentView.setText(CommentSpanHelper.formatCount(this.card.commentCount));
            CardActions.bindThumbUpView(this.praiseView, this.card, R.drawable.joke_thumb_up, R.drawable.joke_thumb_up_hl,
                    R.drawable.joke_thumb_up, R.drawable.joke_thumb_up_hl);
            // The praise text color is set separately, from card.isUp.
            updatePraiseColor();
        }
    }

    /**
     * Chooses between two fixed ARGB colors by card.isUp. It must run again whenever isUp may have
     * changed, which bindData and the praise click both do.
     */
    public final void updatePraiseColor() {
        if (this.card.isUp) {
            this.praiseView.setTextColor(-1093074);
        } else {
            this.praiseView.setTextColor(-6710887);
        }
    }

    @Override // com.wellatro.news.ui.newslist.cardWidgets.NewsBaseCardView, android.view.View.OnClickListener
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.txt_moviecomment_praise:
                // The pulse plays only when baseCard is not yet thumbed up, and isUp is read
                // before handleThumbUp runs.
                if (!this.baseCard.isUp) {
                    AnimationUtil.pulse(v);
                }
                // Receives the stored activity field, which is null when the view was built from a
                // non-Activity context. updatePraiseColor then reads isUp after the handler has
                // run.
                CardActions.handleThumbUp(this.activity, this.card, 602, "moviefilm", v, this.praiseView,
                        R.drawable.joke_thumb_up, R.drawable.joke_thumb_up_hl, R.drawable.joke_thumb_up,
                        R.drawable.joke_thumb_up_hl);
                updatePraiseColor();
                return;
            case R.id.txt_moviecomment_comment:
                // Opens the comment screen for this card's id and channel, then logs the tap with
                // the shared log context from AppConfig.
                CommentActivity.launchActivity((Activity) this.activity, this.card.id, this.card.channelFromId, false);
                LogReporter.logCardFullEvent(904, 65, this.card, null, null, 0, null, 0, AppConfig.getInstance().logContext, AppConfig.getInstance().logSubContext);
                return;
            default:
                // Any other id, including a tap on the card itself, goes to the superclass
                // handler.
                super.onClick(v);
                return;
        }
    }

    @Override // com.wellatro.news.ui.newslist.cardWidgets.NewsBaseCardView
    public int getLayoutResId() {
        return R.layout.item_movie_moviecomment;
    }

    @Override // com.wellatro.news.ui.newslist.cardWidgets.NewsBaseCardView
    public void setItemData(ListViewItemData data, boolean loadImage, int fleshCoverType) {
        // If data.b is not a MovieReviewCard, card keeps its previous value. It is assigned before
        // super.setItemData, so it is already current during that call.
        Card obj = data.b;
        if (obj instanceof MovieReviewCard) {
            this.card = (MovieReviewCard) obj;
        }
        super.setItemData(data, loadImage, fleshCoverType);
    }

    @Override // unnamed.ListLayoutHelper.LayoutInflatedListener
    public void onInflated() {
        // Applies the list's shared edge padding to this card once its layout is inflated.
        ListLayoutHelper.getInstance().applyEdgePadding((View) this);
    }
}
