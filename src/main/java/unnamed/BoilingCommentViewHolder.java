/*
 * Binds one comment to a list row and routes the row's taps, long presses and likes to a
 * CommentController and to analytics. The constructor finds the child views and wires shared click
 * and touch listeners, tagging the comment text and GIF views with the holder so those listeners
 * can read its state back. bind then fills the views, registers the holder on the default EventBus
 * and hands the card to the controller. The EventBus handlers patch or re-bind the row only when
 * the event's comment id or utk matches the bound comment. Font size changes rescale the comment
 * text from a base size that is captured once.
 */
package unnamed;

import android.app.Activity;
import android.arch.lifecycle.LifecycleOwner;
import android.content.Context;
import android.support.annotation.Dimension;
import android.support.constraint.ConstraintLayout;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.oppo.news.R;
import com.wellatro.customwidgets.imagetextview.TextWithRightLottieImageView;
import com.wellatro.news.data.Comment;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.image.YdRoundedImageView;
import com.wellatro.news.profile.ProfileFeedActivityV2;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;
import com.wellatro.news.ui.comment.HipuBasedCommentActivity;
import com.wellatro.news.ui.comment.view.CommentWonderfulTopIcon;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BoilingCommentViewHolder extends BaseCommentViewHolder implements FontSizeManager.FontSizeListener, CommentLikeController.LikeActionListener {
    public final YdRoundedImageView avatarView;
    public final TextView timeView;
    public final TextView nameView;
    public final TextView commentView;
    public final YdNetworkImageView gifView;

    public Card card;
    public Comment comment;

    /**
     * Zero until onFontSizeChange first reads it from commentView. After that it stays fixed as
     * the base that each later scale is applied to, so repeated font changes do not compound.
     */
    @Dimension(unit = Dimension.DP)
    public float baseTextSize;
    /**
     * Base size for extraTextView, scaled the same way as baseTextSize but only while
     * extraTextView is non-null.
     */
    @Dimension(unit = Dimension.DP)
    public float extraTextSize;

    /**
     * When true, a tap on the comment text, GIF or icon opens the comment detail instead of
     * starting a reply. CommentClickListener reads it through isHighlighted.
     */
    public boolean highlighted;
    public TextView extraTextView;

    public final CommentController callback;
    public final Context context;
    public final TextWithRightLottieImageView thumbUpButton;
    public final TextView thumbUpTextView;
    public final CommentLikeController likeHelper;
    public final View followedTag;
    public final View commentIcon;
    public CommentWonderfulTopIcon topIcon;

    /**
     * Shared by the comment and GIF views. It records the last touch Y so that a long press can
     * place the menu relative to it.
     */
    public final CommentTouchListener touchListener = new CommentTouchListener();
    public final View.OnClickListener clickListener = new CommentClickListener();

    /**
     * The card given here is stored before any bind, so the listeners already see it. The holder
     * registers with FontSizeManager and applies the current scale at once.
     */
    public BoilingCommentViewHolder(ViewGroup parent, Card card, CommentController callback) {
        super(parent, R.layout.boiling_comment_view_item);
        this.callback = callback;
        this.context = itemView.getContext();

        itemView.setTag(R.id.expose_tag, "comment");
        avatarView = itemView.findViewById(R.id.imgIcon);
        avatarView.setTag("avatar");
        avatarView.setRoundedEnabled(true);

        avatarView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps before the first bind, or after a bind with a null comment, do nothing.
                if (null == comment) {
                    return;
                }
                ProfileFeedActivityV2.launchActivity(v.getContext(), comment.mCommentUtk);

                int reportId;
                String action;
                // The event is reported as id 910 with action showProfile when the commenter's utk
                // equals the signed-in account's utk. Otherwise it is reported as 913 with
                // showProfileGuest.
                if (TextUtils.equals(comment.mCommentUtk, UserDataStore.getInstance().getAccount().utk)) {
                    reportId = 910;
                    action = "showProfile";
                } else {
                    reportId = 913;
                    action = "showProfileGuest";
                }
                // The page id comes from the host activity when it is a HipuBaseAppCompatActivity;
                // otherwise it falls back to 34.
                int pageId = (v.getContext() instanceof HipuBaseAppCompatActivity) ? ((HipuBaseAppCompatActivity) v.getContext()).getPageEnumId() : 34;
                AnalyticsReporter.reportEvent(ContextHolder4.getContext(), action);
                StatisticsEvent.EventBuilder builder = new StatisticsEvent.EventBuilder(reportId);
                builder.setPageEnumId(pageId);
                builder.report();
            }
        });

        timeView = itemView.findViewById(R.id.time);

        nameView = itemView.findViewById(R.id.name);
        nameView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null == comment) {
                    return;
                }
                // A name that belongs to a media account does not open the profile. Only plain
                // user names do, whereas the avatar opens the profile for any comment.
                if (!TextUtils.isEmpty(comment.mediaAccoutName)) {
                    return;
                }
                ProfileFeedActivityV2.launchActivity(v.getContext(), comment.mCommentUtk);

                int reportId;
                String action;
                if (TextUtils.equals(comment.mCommentUtk, UserDataStore.getInstance().getAccount().utk)) {
                    reportId = 910;
                    action = "showProfile";
                } else {
                    reportId = 913;
                    action = "showProfileGuest";
                }
                int pageId = (v.getContext() instanceof HipuBaseAppCompatActivity) ? ((HipuBaseAppCompatActivity) v.getContext()).getPageEnumId() : 34;
                AnalyticsReporter.reportEvent(ContextHolder4.getContext(), action);
                StatisticsEvent.EventBuilder builder = new StatisticsEvent.EventBuilder(reportId);
                builder.setPageEnumId(pageId);
                builder.report();

            }
        });

        commentIcon = itemView.findViewById(R.id.comment_icon);
        commentView = itemView.findViewById(R.id.comment);
        // The holder itself is the view's tag, so CommentClickListener and CommentTouchListener
        // can recover the bound comment from the view they receive.
        commentView.setTag(this);

        gifView = itemView.findViewById(R.id.comment_gif);
        gifView.setTag(this);

        this.card = card;
        commentView.setOnClickListener(clickListener);
        commentView.setOnTouchListener(touchListener);
        commentView.setOnLongClickListener(touchListener);
        gifView.setOnClickListener(clickListener);
        gifView.setOnTouchListener(touchListener);
        gifView.setOnLongClickListener(touchListener);
        // The comment icon gets its holder tag in bind, not here.
        commentIcon.setOnClickListener(clickListener);

        thumbUpButton = itemView.findViewById(R.id.thumb_up_button);
        thumbUpTextView = thumbUpButton.getTextView();
        // The like controller drives the button, its animation and the count text. This holder is
        // its listener, so it can report when a like or unlike starts.
        likeHelper = new CommentLikeController(thumbUpButton, thumbUpButton.getLottieAnimationView(), thumbUpTextView, true);
        likeHelper.setActionListener(this);

        followedTag = itemView.findViewById(R.id.is_followed_tag);

        FontSizeManager.addListener(this);
        // Called once here so that a row created after a font change starts at the current scale.
        onFontSizeChange();

        topIcon = itemView.findViewById(R.id.top_icon);
    }

    @Override
    public void onLikeStarted() {
        // The event source is the host comment activity's action source, or an empty string in any
        // other host.
        String eventSrc = "";
        if (context instanceof HipuBasedCommentActivity) {
            eventSrc = ((HipuBasedCommentActivity) context).getActionSrc();
        }
        AnalyticsReporter.reportNamedEvent(ContextHolder4.getContext(), "likeComment", eventSrc);
        LogReporter.logCardFullEvent(902, 6048, card, null, null, 0, null, 0, AppConfig.getConfig().sourceId, AppConfig.getConfig().sourceName);
    }

    public final LifecycleOwner getLifecycleOwner() {
        // Returns the context as the lifecycle owner only when it is an AppCompatActivity;
        // otherwise likeHelper.bind receives null.
        return (context instanceof AppCompatActivity) ? (AppCompatActivity) context : null;
    }

    @Subscribe(priority = 100, threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CommentEvent2 event) {
        if (null == event || null == comment) {
            return;
        }
        if (TextUtils.equals(comment.id, event.getId())) {
            if (event.getComment() != comment) {
                comment.commentCount = event.getCommentCount();
                comment.replies.clear();
                comment.replies.addAll(event.getComment().replies);
            }

            bind(comment, card, 0);
        }
    }

    public static void setAuthorIcon(TextView tv, Comment comment) {
        // The author logo wins when both flags are set. With neither flag set, all compound
        // drawables are cleared.
        tv.setGravity(Gravity.CENTER_VERTICAL);
        if (comment.showAuthorLogo) {
            tv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.author2, 0);
        } else if (comment.showWemediaLogo) {
            tv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.explore_wemedia, 0);
        } else {
            tv.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }
    }

    @Override
    public boolean isBusy() {
        if (CommentUtkHelper.isBlocked(comment.mCommentUtk)) {
            ToastUtil.showCustomToast(CommentUtkHelper.getBlockedTip(), false);
            return true;
        }
        return false;
    }


    @Override
    public final void onFontSizeChange() {
        if (baseTextSize == 0) {
            baseTextSize = ScreenUtil.px2sp(commentView.getTextSize());
        }
        commentView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, FontSizeManager.getScaledSize(baseTextSize));
        if (extraTextView != null) {
            extraTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, FontSizeManager.getScaledSize(extraTextSize));
        }

        if (comment != null) {
            commentView.setText(comment.comment);
        }
    }

    /**
     * Card and comment are stored before the null check, so a null argument still replaces what
     * the listeners and event handlers read. Registration is guarded by isRegistered, because
     * EventBus throws when the same subscriber is registered twice.
     */
    public void bind(final Comment comment, final Card card, int pos) {
        this.card = card;
        this.comment = comment;
        if (null == comment || null == card) {
            return;
        }
        likeHelper.bind(comment, card, getLifecycleOwner());

        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }


        // A media account name replaces the nickname when present. A result that is still empty
        // shows a single space.
        String nick = TextUtils.isEmpty(comment.mediaAccoutName) ? comment.nickname : comment.mediaAccoutName;
        if (!TextUtils.isEmpty(nick)) {
            String nickname = TextLengthUtils.truncateToWidth(nick, 20, true);
            nameView.setText(nickname);
        } else {
            nameView.setText(" ");
        }

        timeView.setText(DateUtils.formatDate(comment.date, timeView.getContext(), UserDataStore.getInstance().lastDiffTime));

        commentView.setText(comment.comment);
        commentView.setVisibility(TextUtils.isEmpty(comment.comment) ? View.GONE : View.VISIBLE);

        if (!TextUtils.isEmpty(this.comment.commentGif)) {
            gifView.setVisibility(View.VISIBLE);
            // The GIF source is resolved asynchronously. The callback loads the URL it receives
            // into this holder's gifView with GIF playback enabled.
            EmotionUtils.loadEmotionResource(this.comment.commentGif, new EmotionUtils.EmotionResultCallback() {
                @Override
                public void onEmotionResolved(String url, boolean isGif) {
                    getGifView(BoilingCommentViewHolder.this).withImageUrl(url).withGifEnabled(true).build();
                }
            });
        } else {
            gifView.setVisibility(View.GONE);
        }

        // The verified mark takes priority over both the author logo and the media logo.
        if (comment.verified) {
            nameView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.comment_v_icon, 0);
        } else {
            setAuthorIcon(nameView, comment);
        }

        avatarView.setImageUrl(comment.profileIcon, 4, true);


        commentIcon.setTag(this);

        // The followed tag shows only for position 0. A later FollowStateEvent for the same utk
        // can still change it.
        followedTag.setVisibility(pos == 0 ? View.VISIBLE : View.GONE);

        topIcon.setIconState(comment.wonderful_type);

        String area = this.comment.area;
        // Fresh constraint params are built on each bind. They anchor the text to the avatar's
        // left edge, 8dp below the area view when the comment has an area and below the name
        // otherwise.
        ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT);
        params.leftToLeft = R.id.imgIcon;
        params.rightToRight = ConstraintLayout.LayoutParams.UNSET;
        params.topMargin = ScreenUtil.dp2px(8);
        params.rightMargin = ScreenUtil.dp2px(15);
        commentView.setLayoutParams(params);
        if (TextUtils.isEmpty(area)) {
            params.topToBottom = R.id.name;
        } else {
            params.topToBottom = R.id.comment_area;
        }

        // Finally tells the controller which card this row belongs to.
        callback.setCard(this.card);
    }

    @Subscribe(priority = 100, threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CommentLikeEvent event) {
        if (null == event) {
            return;
        }
        if (null == comment || null == card) {
            return;
        }
        if (!TextUtils.equals(comment.id, event.commentId)) {
            return;
        }
        this.comment.likeCount = event.likeCount;
        likeHelper.bind(this.comment, card, getLifecycleOwner());
    }

    @Subscribe(priority = 100, threadMode = ThreadMode.MAIN)
    public void onEventMainThread(FollowStateEvent event) {
        if (null == event || null == comment) {
            return;
        }

        // Only finished events with a utk matching the commenter change the tag.
        if (!event.loading) {
            if (TextUtils.equals(event.utk, comment.mCommentUtk)) {
                // A followed state shows the tag and any other state hides it, overriding the
                // position rule from bind.
                followedTag.setVisibility(event.followed ? View.VISIBLE : View.GONE);
            }
        }
    }

    public class CommentTouchListener implements View.OnTouchListener, View.OnLongClickListener {
        /**
         * Starts at -1 and holds the Y of the last touch, relative to the touched view.
         */
        public int touchY = -1;

        public CommentTouchListener() {
        }

        @Override
        public boolean onLongClick(View v) {
            int id = v.getId();
            BoilingCommentViewHolder holder = (BoilingCommentViewHolder) v.getTag();
            if (id == R.id.comment || id == R.id.comment_gif) {
                getCallback(BoilingCommentViewHolder.this).showMoreMenu(v, v.getHeight() - touchY, holder.comment, false, getCard(BoilingCommentViewHolder.this).id);
            } else {
                Comment comment = (Comment) (v.getTag(R.id.comment));
                getCallback(BoilingCommentViewHolder.this).showMoreMenu(v, v.getHeight() - touchY, comment, comment.mine, getCard(BoilingCommentViewHolder.this).id);
            }

            // touchY : 点击的Y值，相对位置
            return true;
        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Returns false so that the normal click and long-click handling still run after Y is
            // recorded.
            touchY = (int) event.getY();
            return false;
        }
    }

    public class CommentClickListener implements View.OnClickListener {
        public CommentClickListener() {
        }

        @Override
        public void onClick(View v) {
            int id = v.getId();
            BoilingCommentViewHolder holder = (BoilingCommentViewHolder) v.getTag();
            Comment comment = holder.comment;

            switch (id) {
                // The more button opens the comment detail with no parent comment.
                case R.id.btnMore:
                    getCallback(BoilingCommentViewHolder.this).launchCommentDetail((Activity) (getContext(BoilingCommentViewHolder.this)),
                            comment,
                            null,
                            getCard(BoilingCommentViewHolder.this),
                            1);
                    break;

                // For text, GIF and icon taps, the controller is told the card changed when it can
                // show comments; otherwise only a 903 log is written. Highlighted rows then open
                // the detail with the comment as its own parent. Other rows start a reply
                // prefilled with comment_re formatted with the nickname.
                case R.id.comment_gif:
                case R.id.comment:
                case R.id.comment_icon:
                    AnalyticsReporter.reportNamedEvent(ContextHolder4.getContext(), "replyComment", "commentBtn");
                    if (getCallback(BoilingCommentViewHolder.this).canShowComment()) {
                        getCallback(BoilingCommentViewHolder.this).onCardChanged(getCard(BoilingCommentViewHolder.this));
                    } else {
                        LogReporter.logCardAction(903, 6048, getCard(BoilingCommentViewHolder.this), "commentIcon", null);
                    }

                    if (isHighlighted(holder)) {
                        getCallback(BoilingCommentViewHolder.this).launchCommentDetail((Activity) (getContext(BoilingCommentViewHolder.this)),
                                comment,
                                comment,
                                getCard(BoilingCommentViewHolder.this),
                                1);
                    } else {
                        getCallback(BoilingCommentViewHolder.this).replyToComment(comment, getContext(BoilingCommentViewHolder.this).getString(R.string.comment_re, comment.nickname), "commentIcon", false);
                    }
                    break;

                // Any other view counts as a reply from a dialog. Its R.id.comment tag supplies
                // the parent comment passed to the detail page.
                default:
                    Comment parent = (Comment) (v.getTag(R.id.comment));
                    AnalyticsReporter.reportNamedEvent(ContextHolder4.getContext(), "replyComment", "dialog");
                    LogReporter.logCardFullEvent(903, 6048, getCard(BoilingCommentViewHolder.this), "dialog", null, 0, null, 0, AppConfig.getConfig().sourceId, AppConfig.getConfig().sourceName);
                    getCallback(BoilingCommentViewHolder.this).launchCommentDetail((Activity) (getContext(BoilingCommentViewHolder.this)), comment, parent, getCard(BoilingCommentViewHolder.this), 1);
                    break;
            }
        }
    }

    /**
     * These static accessors give the inner listeners and the GIF callback access to holder state.
     */
    public static Context getContext(BoilingCommentViewHolder holder) {
        return holder.context;
    }

    public static boolean isHighlighted(BoilingCommentViewHolder holder) {
        return holder.highlighted;
    }

    public static CommentController getCallback(BoilingCommentViewHolder holder) {
        return holder.callback;
    }

    public static Card getCard(BoilingCommentViewHolder holder) {
        return holder.card;
    }

    public static YdNetworkImageView getGifView(BoilingCommentViewHolder holder) {
        return holder.gifView;
    }

    @Override
    public void onUnlikeStarted() {
        // Only the card log, with id 927, is written. There is no named analytics event, unlike
        // onLikeStarted.
        LogReporter.logCardFullEvent(927, 6048, card, null, null, 0, null, 0, AppConfig.getConfig().sourceId, AppConfig.getConfig().sourceName);
    }
}
