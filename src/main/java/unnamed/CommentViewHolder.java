/*
 * Binds one comment and up to three of its replies into a list row, and routes taps on that row to
 * a CommentController. The constructor wires views and listeners once. bind then fills them from a
 * Comment and Card, inflates the reply area on first need, and registers the holder with the
 * default EventBus. Three main-thread handlers then refresh the row when the same comment's
 * replies or likes, or the author's follow state, change. Text size follows FontSizeManager,
 * scaling dp sizes captured from the layout on first use. Shared click and touch listeners recover
 * the holder and the tapped reply through view tags set during binding.
 */
package unnamed;

import android.app.Activity;
import android.arch.lifecycle.LifecycleOwner;
import android.content.Context;
import android.graphics.Color;
import android.support.annotation.Dimension;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.ConstraintSet;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.wellatro.nightmode.widget.YdImageView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CommentViewHolder extends BaseCommentViewHolder
        implements FontSizeManager.FontSizeListener, CommentLikeController.LikeActionListener {
    /**
     * Comment text size in dp as laid out, read once from the view; 0 means not yet captured.
     * FontSizeManager.scale is always applied to this base, so repeated font changes don't
     * compound.
     */
    @Dimension(unit = Dimension.DP)
    public float baseTextSize;
    /**
     * Reply text size in dp, captured the same way from the reply views once the reply area
     * exists.
     */
    @Dimension(unit = Dimension.DP)
    public float replyTextSize;

    public final YdRoundedImageView avatarView;
    public final YdNetworkImageView verifiedIconView;
    public final TextView timeView, nameView;

    public View replyContainer;

    public final TextView commentView;
    public final YdNetworkImageView commentGifView;
    public final View commentIconView;

    /**
     * Three slots each, filled when bind inflates the reply stub; null until then.
     */
    public YdNetworkImageView[] replyGifViews;
    public TextView[] replyTexts;
    public TextView moreRepliesView;

    public final CommentController commentActions;
    public final CommentLikeController likeHelper;
    public final TextWithRightLottieImageView thumbUpButton;
    public final TextView thumbUpTextView;

    /**
     * Set by bind when the comment has replies. A tap on the comment then opens the detail page
     * instead of a reply box.
     */
    public boolean hasReplies;
    public Card card;
    public Comment comment;

    public YdImageView moreButton;
    public TextView areaView;
    public CommentWonderfulTopIcon topIconView;

    public final Context context;

    public final View followedTagView;

    public CommentViewHolder(ViewGroup parent, Card card, CommentController commentActions) {
        super(parent, R.layout.comment_view_item);
        this.commentActions = commentActions;

        context = itemView.getContext();

        itemView.setTag(R.id.expose_tag, "comment");

        avatarView = (YdRoundedImageView) itemView.findViewById(R.id.imgIcon);
        avatarView.setTag("avatar");
        avatarView.setRoundedEnabled(true);
        avatarView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps before bind has set a comment do nothing.
                if (comment == null) {
                    return;
                }
                ProfileFeedActivityV2.launchActivity(v.getContext(), comment.mCommentUtk);

                // Event 913 and "showProfileGuest" are the defaults. Both switch to 910 and
                // "showProfile" when the commenter's utk equals the signed-in account's utk.
                int actionId = 913;
                String action;
                if (TextUtils.equals(comment.mCommentUtk, UserDataStore.getInstance().getAccount().utk)) {
                    action = "showProfile";
                    actionId = 910;
                } else {
                    action = "showProfileGuest";
                }

                // Page 34 is used unless the context is a HipuBaseAppCompatActivity, whose page id
                // is read through PageEnumProvider.
                int pageId = 34;
                if (v.getContext() instanceof HipuBaseAppCompatActivity) {
                    pageId = ((PageEnumProvider) v.getContext()).getPageEnumId();
                }
                AnalyticsReporter.reportEvent(ContextHolder4.getContext(), action);

                StatisticsEvent.EventBuilder eventBuilder = new StatisticsEvent.EventBuilder(actionId);
                eventBuilder.setPageEnumId(pageId);
                eventBuilder.send();
            }
        });

        verifiedIconView = (YdNetworkImageView) itemView.findViewById(R.id.imgIconV);
        timeView = (TextView) itemView.findViewById(R.id.time);
        nameView = (TextView) itemView.findViewById(R.id.name);
        nameView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The name opens the profile only for comments without a media account name; for
                // those with one, the tap is ignored. The logging below mirrors the avatar
                // handler.
                if (comment != null && TextUtils.isEmpty(comment.mediaAccoutName)) {
                    ProfileFeedActivityV2.launchActivity(v.getContext(), comment.mCommentUtk);

                    int actionId = 913;
                    String action;
                    if (TextUtils.equals(comment.mCommentUtk, UserDataStore.getInstance().getAccount().utk)) {
                        action = "showProfile";
                        actionId = 910;
                    } else {
                        action = "showProfileGuest";
                    }

                    int pageId = 34;
                    if (v.getContext() instanceof HipuBaseAppCompatActivity) {
                        pageId = ((PageEnumProvider) v.getContext()).getPageEnumId();
                    }
                    AnalyticsReporter.reportEvent(ContextHolder4.getContext(), action);

                    StatisticsEvent.EventBuilder eventBuilder = new StatisticsEvent.EventBuilder(actionId);
                    eventBuilder.setPageEnumId(pageId);
                    eventBuilder.send();
                }
            }
        });
        commentIconView = itemView.findViewById(R.id.comment_icon);
        commentView = (TextView) itemView.findViewById(R.id.comment);
        // The holder is stored as the view's tag so the shared listeners can recover it, and its
        // comment, from the view they receive.
        commentView.setTag(this);
        commentGifView = (YdNetworkImageView) itemView.findViewById(R.id.comment_gif);
        commentGifView.setTag(this);

        this.card = card;

        // touchListener and clickListener are declared further down. As field initializers they
        // already hold their objects here, because those run before the constructor body.
        commentView.setOnClickListener(clickListener);
        commentView.setOnTouchListener(touchListener);
        commentView.setOnLongClickListener(touchListener);

        commentGifView.setOnClickListener(clickListener);
        commentGifView.setOnTouchListener(touchListener);
        commentGifView.setOnLongClickListener(touchListener);

        commentIconView.setOnClickListener(clickListener);
        thumbUpButton = (TextWithRightLottieImageView) itemView.findViewById(R.id.thumb_up_button);
        thumbUpTextView = thumbUpButton.getTextView();
        // Like state and the thumb-up animation are handled by CommentLikeController, which calls
        // back onLikeStarted and onUnlikeStarted on this holder.
        likeHelper = new CommentLikeController(thumbUpButton, thumbUpButton.getLottieAnimationView(), thumbUpTextView, true);
        likeHelper.setActionListener(this);
        followedTagView = itemView.findViewById(R.id.is_followed_tag);
        // Registering and applying the current scale at once makes the comment text start at the
        // user's font size. With no comment bound yet, this first call only captures and scales
        // baseTextSize.
        FontSizeManager.addListener(this);
        onFontSizeChange();

        moreButton = (YdImageView) itemView.findViewById(R.id.comment_more);
        moreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the reply menu for the bound comment and card, then logs event 801 with
                // the comment id, on page 34 unless the context provides its own page id.
                commentActions.showReplyMenu(moreButton, v.getHeight(), comment, CommentViewHolder.this.card.id);

                int pageId = 34;
                if (v.getContext() instanceof PageEnumProvider) {
                    pageId = ((PageEnumProvider) v.getContext()).getPageEnumId();
                }
                StatisticsEvent.EventBuilder eventBuilder = new StatisticsEvent.EventBuilder(801);
                eventBuilder.setPageEnumId(pageId);
                eventBuilder.setAction("comment_more");
                eventBuilder.putParam("comment_id", comment.id);
                eventBuilder.send();
            }
        });

        areaView = (TextView) itemView.findViewById(R.id.comment_area);
        topIconView = (CommentWonderfulTopIcon) itemView.findViewById(R.id.top_icon);
    }

    @Override
    public void onLikeStarted() {
        // The action source comes only from a HipuBasedCommentActivity; any other context reports
        // an empty one.
        String actionSrc = context instanceof HipuBasedCommentActivity ? ((HipuBasedCommentActivity) context).getActionSrc() : "";
        AnalyticsReporter.reportNamedEvent(ContextHolder4.getContext(), "likeComment", actionSrc);

        // Logs event 902 for the card, with page 0 when the context gives no page id, plus the
        // detail list ids kept in AppConfig.
        LogReporter.logCardFullEvent(902, context instanceof PageEnumProvider ? ((PageEnumProvider) context).getPageEnumId() : 0,
                card, null, null, 0, null, 0, AppConfig.getInstance().detailNegativeListPvId, AppConfig.getInstance().detailNegativeListItemId);
    }

    @Override
    public void onUnlikeStarted() {
        // Same record as for a like, but with event 927.
        LogReporter.logCardFullEvent(927,
                context instanceof PageEnumProvider ? ((PageEnumProvider) context).getPageEnumId() : 0,
                card, null, null, 0, null, 0, AppConfig.getInstance().detailNegativeListPvId, AppConfig.getInstance().detailNegativeListItemId);
    }

    /**
     * Long presses on the comment or any reply open the more menu at the height of the last touch,
     * measured from the view's bottom.
     */
    public class CommentTouchListener implements View.OnLongClickListener, View.OnTouchListener {
        /**
         * Last touch y within the view, in pixels; -1 until the first touch.
         */
        public int touchY = -1;

        @Override
        public boolean onLongClick(View v) {
            int id = v.getId();
            CommentViewHolder holder = (CommentViewHolder) v.getTag();

            // The main text and gif act on the holder's comment with mine forced to false. Reply
            // views carry their reply under the R.id.comment tag and pass that reply's own mine
            // flag.
            if (id == R.id.comment || id == R.id.comment_gif) {
                // For a 120 px view touched at y 30, the menu gets an offset of 90.
                commentActions.showMoreMenu(v, v.getHeight() - touchY, holder.comment, false, card.id);
            } else {
                Comment comment = (Comment) v.getTag(R.id.comment);
                commentActions.showMoreMenu(v, v.getHeight() - touchY, comment, comment.mine, card.id);
            }

            // Returning true consumes the long press, so no click follows it.
            return true;
        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            touchY = (int) event.getY();
            // Only records the position. Returning false lets the touch still reach the click and
            // long-click handling.
            return false;
        }
    }

    /**
     * Sorts taps into three paths by view id: the more-replies button, a reply line or gif, and
     * the comment's own text, gif or icon.
     */
    public class CommentClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            CommentViewHolder holder = (CommentViewHolder) v.getTag();
            Comment comment = holder.comment;
            switch (id) {
                case R.id.btnMore:
                    // The more-replies button opens the comment's detail page with no reply
                    // singled out.
                    commentActions.launchCommentDetail((Activity) context, comment, null, card, 1);
                    break;
                default:
                    // Any other view bound to this listener is a reply view, whose reply sits
                    // under the R.id.comment tag. It is logged as event 903 from "dialog" and
                    // opened in the detail page.
                    if (id != R.id.comment && id != R.id.comment_gif && id != R.id.comment_icon) {
                        Comment reply = (Comment) v.getTag(R.id.comment);

                        AnalyticsReporter.reportNamedEvent(ContextHolder4.getContext(), "replyComment", "dialog");
                        LogReporter.logCardFullEvent(903,
                                ((PageEnumProvider) context).getPageEnumId(), card, "dialog", null, 0,
                                null, 0, AppConfig.getInstance().detailNegativeListPvId, AppConfig.getInstance().detailNegativeListItemId);

                        commentActions.launchCommentDetail((Activity) context, comment, reply, card, 1);
                    } else {
                        AnalyticsReporter.reportNamedEvent(ContextHolder4.getContext(), "replyComment", "commentBtn");
                        // When the controller can show the comment box, it is pointed at this
                        // card; otherwise the tap is only logged as a comment-icon action.
                        if (commentActions.canShowComment()) {
                            commentActions.onCardChanged(card);
                        } else {
                            LogReporter.logCardAction(903, ((PageEnumProvider) context).getPageEnumId(),
                                    card, "commentIcon", null);
                        }

                        // A comment with replies opens its detail page. One without gets a reply
                        // box prefilled from R.string.comment_re with the commenter's nickname.
                        if (holder.hasReplies) {
                            commentActions.launchCommentDetail((Activity) context, comment, comment, card, 1);
                        } else {
                            commentActions.replyToComment(comment, context.getString(R.string.comment_re, comment.nickname), "commentIcon", false);
                        }
                    }
                    break;
            }
        }
    }

    public final CommentTouchListener touchListener = new CommentTouchListener();
    public final View.OnClickListener clickListener = new CommentClickListener();

    /**
     * Only an AppCompatActivity context serves as lifecycle owner for the like controller; any
     * other context gives null.
     */
    public final LifecycleOwner getLifecycleOwner() {
        if (context instanceof AppCompatActivity) {
            return (LifecycleOwner) context;
        } else {
            return null;
        }
    }

    @Subscribe(priority = 100, threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CommentEvent2 event) {
        if (event == null || comment == null) return;
        // Events for other comment ids are ignored.
        if (TextUtils.equals(comment.id, event.getId())) {
            //如果评论数据不是同一份cache数据
            if (event.getComment() != comment) {
                // Copies the count and replies into the bound object instead of swapping it, so
                // this holder keeps its own Comment instance and changes it in place.
                comment.commentCount = event.getCommentCount();
                comment.replies.clear();
                comment.replies.addAll(event.getComment().replies);
            }
            // Rebinding redraws the whole row, reply area included, from the updated comment.
            bind(comment, card);
        }
    }

    @Override
    public final void onFontSizeChange() {
        // 0 marks an uncaptured size; the first call converts the layout's pixel size to dp.
        if (baseTextSize == 0) {
            baseTextSize = ScreenUtil.pxToDp(commentView.getTextSize());
        }
        commentView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, FontSizeManager.scale(baseTextSize));

        if (moreRepliesView != null) {
            moreRepliesView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, FontSizeManager.scale(replyTextSize));
        }

        // With a comment bound, the comment and at most three reply lines are set again. Reply
        // text is rebuilt by CommentSpanHelper with each view's newly scaled size.
        if (comment != null) {
            commentView.setText(comment.comment);

            List<Comment> replies = comment.replies;
            if (replies != null && !replies.isEmpty()) {
                int maxReplyCount = 3;
                for (int i = 0; i < comment.replies.size() && i < maxReplyCount; i++) {
                    TextView tv = replyTexts[i];
                    if (replyTextSize == 0) {
                        replyTextSize = ScreenUtil.pxToDp(tv.getTextSize());
                    }
                    tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, FontSizeManager.scale(replyTextSize));
                    tv.setText(CommentSpanHelper.buildReplyText(comment.replies.get(i), comment, tv.getTextSize()));
                }
            }
        }
    }

    /**
     * Card and comment are stored before the null check, so a null comment or card clears the
     * holder's state and returns without touching the views.
     */
    public void bind(Comment comment, Card card) {
        this.card = card;
        this.comment = comment;
        if (comment == null || card == null) return;
        likeHelper.bind(comment, card, getLifecycleOwner());

        // EventBus throws when an object registers twice, and bind runs for every new comment, so
        // registration happens only the first time.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // A media account name wins over the nickname; an empty result shows a single space.
        final String name = TextUtils.isEmpty(comment.mediaAccoutName) ? comment.nickname : comment.mediaAccoutName;

        if (!TextUtils.isEmpty(name)) {
            String txt = TextLengthUtils.truncateToWidth(name, 20, true);
            nameView.setText(txt);
        } else {
            nameView.setText(" ");
        }

        timeView.setText(DateUtils.formatDate(comment.date, timeView.getContext(), UserDataStore.getInstance().lastDiffTime));

        commentView.setText(comment.comment);
        commentView.setVisibility(TextUtils.isEmpty(comment.comment) ? View.GONE : View.VISIBLE);
        // The gif path is resolved asynchronously and loaded with fade-in once EmotionUtils
        // reports it; the view is shown before the file arrives.
        if (!TextUtils.isEmpty(this.comment.commentGif)) {
            commentGifView.setVisibility(View.VISIBLE);
            EmotionUtils.loadEmotionResource(this.comment.commentGif, new EmotionUtils.EmotionResultCallback() {
                @Override
                public void onEmotionResolved(final String filePath, boolean success) {
                    commentGifView.setFallbackUrl2(filePath).setFadeIn(true).build();
                }
            });
        } else {
            commentGifView.setVisibility(View.GONE);
        }

        // A verified commenter gets the verified icon; anyone else gets the author badge, the
        // we-media badge or none from setAuthorBadge.
        if (comment.verified) {
            nameView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.comment_v_icon, 0);
        } else {
            setAuthorBadge(nameView, comment);
        }

        avatarView.setImageUrl(comment.profileIcon, 4, true);
        verifiedIconView.setImageResource(ProfileIconUtils.getSmallRoundVerifyIcon(comment.plusV));

        commentIconView.setTag(this);

        if (comment.replies != null && !comment.replies.isEmpty()) {
            // The reply area is a ViewStub inflated once, on the first comment with replies. The
            // stub is replaced by its layout, so later binds reuse replyContainer and the cached
            // views.
            if (replyContainer == null) {
                View tmpView = ((ViewStub) itemView.findViewById(R.id.stub)).inflate();
                replyContainer = tmpView;

                // Applies a transparency flag that may have been set before the container existed.
                setTransparentReplies(transparentReplies);

                replyTexts = new TextView[3];
                replyTexts[0] = (TextView) tmpView.findViewById(R.id.tvReply1);
                replyTexts[1] = (TextView) tmpView.findViewById(R.id.tvReply2);
                replyTexts[2] = (TextView) tmpView.findViewById(R.id.tvReply3);

                replyGifViews = new YdNetworkImageView[3];
                replyGifViews[0] = (YdNetworkImageView) tmpView.findViewById(R.id.comment_gif_reply1);
                replyGifViews[1] = (YdNetworkImageView) tmpView.findViewById(R.id.comment_gif_reply2);
                replyGifViews[2] = (YdNetworkImageView) tmpView.findViewById(R.id.comment_gif_reply3);
                // Reply views share the holder's listeners and tag, so taps on them go through the
                // same handlers as the comment.
                for (TextView tv : replyTexts) {
                    tv.setOnClickListener(clickListener);
                    tv.setOnTouchListener(touchListener);
                    tv.setOnLongClickListener(touchListener);
                    tv.setTag(this);
                }
                for (ImageView iv : replyGifViews) {
                    iv.setOnClickListener(clickListener);
                    iv.setOnTouchListener(touchListener);
                    iv.setOnLongClickListener(touchListener);
                    iv.setTag(this);
                }

                moreRepliesView = (TextView) tmpView.findViewById(R.id.btnMore);
                moreRepliesView.setOnClickListener(clickListener);
                moreRepliesView.setOnTouchListener(touchListener);
                moreRepliesView.setTag(this);

                if (replyTextSize == 0) {
                    replyTextSize = ScreenUtil.pxToDp(moreRepliesView.getTextSize());
                }
            }

            replyContainer.setVisibility(View.VISIBLE);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)replyContainer.getLayoutParams();
            // Left 54 dp, top 12 dp and right 15 dp, converted to pixels.
            params.setMargins(ScreenUtil.dpToPx(54.0F), ScreenUtil.dpToPx(12.0F), ScreenUtil.dpToPx(15.0F), 0);
            replyContainer.setLayoutParams(params);

            final int maxReplyCount = 3;
            int i;
            // Fills at most three slots, and i ends at the first unused one. With two replies,
            // slots 0 and 1 show and the loop below hides slot 2.
            for (i = 0; i < comment.replies.size() && i < maxReplyCount; i++) {
                TextView tv = replyTexts[i];
                tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, FontSizeManager.scale(replyTextSize));
                tv.setVisibility(View.VISIBLE);
                Comment reply = comment.replies.get(i);
                tv.setGravity(Gravity.CENTER_VERTICAL);
                tv.setText(CommentSpanHelper.buildReplyText(reply, comment, tv.getTextSize()));
                // Each reply view keeps its reply under R.id.comment for the click and long-press
                // handlers.
                tv.setTag(R.id.comment, reply);

                final YdNetworkImageView gifView = replyGifViews[i];
                gifView.setTag(R.id.comment, reply);
                if (!TextUtils.isEmpty(reply.commentGif)) {
                    gifView.setVisibility(View.VISIBLE);
                    EmotionUtils.loadEmotionResource(reply.commentGif, new EmotionUtils.EmotionResultCallback() {
                        @Override
                        public void onEmotionResolved(String filePath, boolean success) {
                            gifView.setFallbackUrl2(filePath).build();
                        }
                    });
                } else {
                    gifView.setVisibility(View.GONE);
                }
            }
            for (int j = i; j < maxReplyCount; j++) {
                replyTexts[j].setVisibility(View.GONE);
                replyGifViews[j].setVisibility(View.GONE);
            }

            moreRepliesView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, FontSizeManager.scale(replyTextSize));
            // The more-replies line appears only with more than three replies. It shows
            // commentCount rather than the list size, and it marks the comment hasMore.
            if (comment.replies.size() > maxReplyCount) {
                comment.hasMore = true;
                moreRepliesView.setVisibility(View.VISIBLE);
                moreRepliesView.setText(String.format(itemView.getResources().getString(R.string.news_reply_count), comment.commentCount));
            } else {
                moreRepliesView.setVisibility(View.GONE);

                for (; i <= 2; i++) {
                    replyTexts[i].setVisibility(View.GONE);
                }
            }

            hasReplies = true;
        } else {
            // Without replies, the area stays hidden if it was inflated for an earlier comment.
            if (replyContainer != null) {
                replyContainer.setVisibility(View.GONE);
            }

            hasReplies = false;
        }
        followedTagView.setVisibility(comment.mbIsFollowed ? View.VISIBLE : View.GONE);
        // The more button is hidden on the user's own comments.
        moreButton.setVisibility(!comment.mine ? View.VISIBLE : View.GONE);
        topIconView.setIconState(comment.wonderful_type);

        String area = this.comment.area;

        ConstraintLayout.LayoutParams commentViewLp = null;

        // A failed cast leaves the params null, so defaults are built below: wrap content,
        // left-aligned with the name, with an 8 dp top margin.
        try {
            commentViewLp = (ConstraintLayout.LayoutParams)commentView.getLayoutParams();
        } catch (Exception e) {
            // not inside a ConstraintLayout; new params are created below
        }

        if (commentViewLp == null) {
            commentViewLp = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT,ConstraintLayout.LayoutParams.WRAP_CONTENT);
            commentViewLp.leftToLeft = R.id.name;
            commentViewLp.rightToRight = ConstraintSet.UNSET;
            commentViewLp.topMargin = ScreenUtil.dpToPx(8.0F);
            commentView.setLayoutParams(commentViewLp);
        }

        // The comment sits below the name when there is no area text, and below the area line when
        // there is.
        if (TextUtils.isEmpty(area)) {
            areaView.setText("");
            if (commentViewLp != null) {
                commentViewLp.topToBottom = R.id.name;
            }
        } else {
            areaView.setText(area);
            if (commentViewLp != null) {
                commentViewLp.topToBottom = R.id.comment_area;
            }
        }

        // Hands the bound card to the controller at the end of every full bind.
        commentActions.setCard(this.card);
    }

    public boolean transparentReplies;

    /**
     * Passing true clears the reply background, at once or when the container is first inflated.
     * Passing false only records the flag and leaves the current background.
     */
    public void setTransparentReplies(boolean transparentReplies) {
        this.transparentReplies = transparentReplies;
        if (transparentReplies) {
            if (replyContainer != null) {
                replyContainer.setBackgroundColor(Color.TRANSPARENT);
            }
        }
    }

    /**
     * Reports busy and shows a toast when this comment's author is blacklisted (CommentUtkHelper).
     */
    @Override
    public boolean isBusy() {
        // Reads comment.mCommentUtk, so a comment must be bound first.
        if (CommentUtkHelper.isBlocked(comment.mCommentUtk)) {
            ToastUtil.showCustomToast(CommentUtkHelper.getBlockedTip(), false);
            return true;
        }
        return false;
    }

    @Subscribe(priority = 100, threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CommentLikeEvent ev) {
        if (ev == null) {
            return;
        }
        // Only the like count changes. likeHelper is rebound so the thumb-up shows the new count,
        // without redrawing the rest of the row.
        if (comment != null && card != null) {
            if (TextUtils.equals(comment.id, ev.commentId)) {
                comment.likeCount = ev.likeCount;
                likeHelper.bind(comment, card, getLifecycleOwner());
            }
        }
    }

    /**
     * Toggles the followed tag when a finished event is for this commenter.
     */
    @Subscribe(priority = 100, threadMode = ThreadMode.MAIN)
    public void onEventMainThread(FollowStateEvent event) {
        if (event == null) return;
        if (!event.loading) {
            if (comment != null && TextUtils.equals(event.utk, comment.mCommentUtk)) {
                followedTagView.setVisibility(event.followed ? View.VISIBLE : View.GONE);
            }
        }

    }

    /**
     * The author logo takes precedence over the we-media logo. With neither, all compound
     * drawables are cleared so a badge from an earlier bind doesn't remain.
     */
    public static void setAuthorBadge(TextView tv, Comment comment) {
        tv.setGravity(Gravity.CENTER_VERTICAL);
        if (comment.showAuthorLogo) {
            tv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.author2, 0);

        } else if (comment.showWemediaLogo) {
            tv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.explore_wemedia, 0);
        } else {
            tv.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }
    }
}
