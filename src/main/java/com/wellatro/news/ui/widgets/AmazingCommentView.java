/*
 * Shows one highlighted comment as bold nickname plus text with emoticons, and a thumb-up button
 * whose state comes from a local database lookup. bind stores the card, comment and lifecycle
 * owner and must run before any click, since onClick and updateLikeState read card.id and
 * comment.id. A tap on the view counts a like once per comment: it bumps the local count, runs a
 * background favorite request tied to the lifecycle owner, and plays the animation. A tap on the
 * text is passed to a content listener. Font-size changes rescale the text from a size captured
 * once.
 */
package com.wellatro.news.ui.widgets;

import android.arch.lifecycle.LifecycleOwner;
import android.content.Context;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.oppo.news.R;
import com.wellatro.customwidgets.imagetextview.TextWithLottieBaseImageView;
import com.wellatro.news.data.Comment;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.db.HipuDBUtil;
import com.wellatro.nightmode.widget.YdFrameLayout;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import unnamed.CommentFavoriteUseCase;
import unnamed.CommentPair;
import unnamed.EmotionHelper;
import unnamed.FontSizeManager;
import unnamed.LifecycleUseCase;
import unnamed.ResourceUtil;
import unnamed.ResultObserver;
import unnamed.ScreenUtil;
import unnamed.ShareComment;
import unnamed.TextStyleUtils;
import unnamed.ToastUtil;

public class AmazingCommentView extends YdFrameLayout implements View.OnClickListener, FontSizeManager.FontSizeListener {
    public TextView contentTextView;
    public TextWithLottieBaseImageView thumbUpButton;
    public LottieAnimationView thumbUpAnimation;

    /**
     * Text size in sp taken from the view the first time the font size changes; zero means not yet
     * captured. Later changes scale from it, so repeated changes do not compound.
     */
    public int baseTextSize;

    public Card card;
    public Comment comment;
    public LifecycleOwner lifecycleOwner;

    public ContentClickListener contentClickListener;
    public ThumbUpListener thumbUpListener;

    public AmazingCommentView(Context context) {
        super(context);
        initView(context);
    }

    public AmazingCommentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public AmazingCommentView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public final void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.card_jike_amazing_comment, this);
        contentTextView = findViewById(R.id.amazing_comment_text);
        thumbUpButton = findViewById(R.id.thumb_up_button);
        thumbUpAnimation = thumbUpButton.getLottieAnimationView();

        // Registered at construction, so font-size events can arrive before bind is called.
        FontSizeManager.addListener(this);
        setOnClickListener(this);
        contentTextView.setOnClickListener(this);
    }

    public void bind(Card card, Comment comment, LifecycleOwner lifecycleOwner) {
        this.card = card;
        this.comment = comment;
        this.lifecycleOwner = lifecycleOwner;
        // A null comment or empty comment text hides the whole view; nothing else is updated in
        // that case.
        boolean visible = comment != null && !TextUtils.isEmpty(comment.comment);
        if (visible) {
            setVisibility(VISIBLE);
            contentTextView.setText(getAmazingCommentContent());
            updateLikeState();

        } else {
            setVisibility(GONE);
        }
    }

    private CharSequence getAmazingCommentContent() {
        SpannableStringBuilder spb = new SpannableStringBuilder();
        int start = spb.length();
        spb.append(comment.nickname).append(": ");
        // Only the nickname is bold; for nickname "Ann" the span covers 0 to 3, ": " fills 3 to 5,
        // and the comment text starts at 5.
        spb.setSpan(new StyleSpan(Typeface.BOLD), start, start + comment.nickname.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Emoticons are sized from the current text size, so the content has to be rebuilt after a
        // size change to match.
        spb.append(EmotionHelper.replaceEmotionText(comment.comment, contentTextView.getTextSize()));
        return spb;
    }

    public final void updateLikeState() {
        // Checked state and animation frame both follow the stored up-mark, with progress 1
        // showing the finished animation and 0 the start.
        boolean isUp = HipuDBUtil.isCommentUp(card.id, comment.id);
        if (isUp) {
            thumbUpButton.getTextView().setSelected(true);
            thumbUpAnimation.setProgress(1f);
        } else {
            thumbUpButton.getTextView().setSelected(false);
            thumbUpAnimation.setProgress(0f);
        }
        thumbUpButton.setText(TextStyleUtils.formatCount(comment.likeCount));
    }

    @Override
    public void onClick(View v) {
        if (v == this) {
            // A listener can veto the tap entirely, for example to ask for login first.
            if (thumbUpListener != null && thumbUpListener.shouldInterceptThumbUp()) {
                return;
            }

            // Taps during a running animation are ignored so a quick double tap cannot count
            // twice.
            if (thumbUpAnimation.isAnimating()) {
                return;
            }

            if (!HipuDBUtil.isCommentUp(card.id, comment.id)) {
                // The count is raised locally before the request finishes, so the number changes
                // at once.
                comment.likeCount++;
                // Work runs on the io scheduler and results come back on the main thread, scoped
                // to lifecycleOwner.
                LifecycleUseCase<ShareComment, CommentPair> commentFavoriteUseCase = new CommentFavoriteUseCase(
                        lifecycleOwner,
                        Schedulers.io(),
                        AndroidSchedulers.mainThread());
                ShareComment.Builder builder = ShareComment.newBuilder();
                builder.setCard(card);
                builder.setReplyComment(comment);
                commentFavoriteUseCase.execute(builder.build(), new ResultObserver<CommentPair>() {
                    @Override
                    public void onError(Throwable e) {
                        if (!TextUtils.isEmpty(e.getMessage())) {
                            ToastUtil.showToastIfNotEmpty(e.getMessage(), false);
                        } else {
                            ToastUtil.showToastIfNotEmpty(ResourceUtil.getString(R.string.unknown_error), false);
                        }
                        // On failure the stored up-mark is cleared, so the next tap will try
                        // again.
                        HipuDBUtil.removeCommentUp(card.id, comment.id);
                    }
                });
                if (thumbUpListener != null) {
                    thumbUpListener.onThumbUp();
                }
            }
            // These steps run even when the comment was already liked, so a repeat tap replays the
            // animation without raising the count.
            thumbUpAnimation.playAnimation();
            thumbUpButton.getTextView().setSelected(true);
            thumbUpButton.setText(TextStyleUtils.formatCount(comment.likeCount));
        } else if (v == contentTextView) {
            if (contentClickListener != null) {
                contentClickListener.onContentClick();
            }
        }
    }

    @Override
    public void onFontSizeChange() {
        if (baseTextSize == 0) {
            // Converts the current pixel size to sp once; the scaled value is then applied in dip
            // units.
            baseTextSize = (int) ScreenUtil.pxToSp(contentTextView.getTextSize());
        }
        contentTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, FontSizeManager.getScaledTextSize(baseTextSize));
    }

    public void setOnAmazingCommentContentClick(ContentClickListener contentClickListener) {
        this.contentClickListener = contentClickListener;
    }

    public void setOnAmazingCommentThumbUpListener(ThumbUpListener listener) {
        this.thumbUpListener = listener;
    }

    public interface ThumbUpListener {
        boolean shouldInterceptThumbUp();

        void onThumbUp();
    }

    public interface ContentClickListener {
        void onContentClick();
    }


}
