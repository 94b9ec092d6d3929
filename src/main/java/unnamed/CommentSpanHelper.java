/*
 * Prepares comments for display and builds their styled text. processComments walks each comment
 * and its replies, setting nickname and logo flags, id, the current account's icon and name for
 * own comments, and a gif split out of the text. The build methods turn text into spannables: a
 * reply line with coloured names and badge images, or fitted text with an optional gif image and
 * click spans. They share the static truncated flag with ellipsizeToFit and send clicks to the
 * static actionListener, which setActionListener must set first.
 */
package unnamed;

import android.content.res.Resources;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.oppo.news.R;
import com.wellatro.news.data.Comment;
import com.wellatro.news.data.HipuAccount;

import java.util.List;

public class CommentSpanHelper {
    public static final String TAG = CommentSpanHelper.class.getSimpleName();

    /**
     * Set by ellipsizeToFit whenever it drops a character; each build method resets it first and
     * appends "..." when it is true.
     */
    public static boolean truncated = false;

    /**
     * Shared span for the text portion; a click calls actionListener.onMoreClick, so a listener
     * must be set before the text is shown.
     */
    public static ClickableSpan clickListener = new ClickableSpan() {
        @Override
        public void onClick(@NonNull View widget) {
            actionListener.onMoreClick();
        }
    };

    static {
        new ClickableImageSpan(ResourceUtil.getResources().getDrawable(R.drawable.profile_comment_gif_detail)) {
            @Override
            public void onClick(View widget) {
            }
        };
    }

    public static CommentActionListener actionListener;

    /**
     * 格式化文本，大于9999时以万为单位显示，如 1万
     *
     * @param number 原始数值
     * @return 字符串
     */
    public static String formatCount(int number) {
        String result = "";
        if (number > 9999) {
            // Integer division drops the remainder: 12345 gives "1万" and 99999 gives "9万", while
            // 9999 stays "9999".
            result = String.format("%d万", number / 10000);
        } else {
            result = String.valueOf(number);
        }
        return result;
    }

    public static void processComments(List<Comment> commentList) {
        // A null or empty list is a no-op.
        if (commentList == null || commentList.size() < 1)
            return;
        for (Comment comment : commentList) {
            processComment(comment);
        }
    }

    public static void processComment(Comment comment) {
        if (comment == null)
            return;

        // Both branches normalize; a media-account comment first takes the account name as
        // nickname and gets its logo flags.
        if (!TextUtils.isEmpty(comment.mediaAccoutName)) {
            applyMediaAccountLogo(comment);
            normalizeComment(comment);
        } else {
            normalizeComment(comment);
        }
        List<Comment> replies = comment.replies;
        // Recursion means replies of replies are processed too.
        if (replies != null) {
            for (Comment reply : replies) {
                processComment(reply);
            }
        }
    }

    public static void applyMediaAccountLogo(Comment comment) {
        // Exactly one of the two logo flags ends up true: author logo for the author, otherwise
        // the wemedia logo.
        comment.nickname = comment.mediaAccoutName;
        if (comment.isAuthor) {
            comment.showAuthorLogo = true;
            comment.showWemediaLogo = false;
            return;
        }
        comment.showAuthorLogo = false;
        comment.showWemediaLogo = true;
    }

    public static void normalizeComment(Comment comment) {
        // A non-empty reply_id replaces id.
        if (!TextUtils.isEmpty(comment.reply_id)) {
            comment.id = comment.reply_id;
        }

        if (comment.mine) {
            // For own comments a non-empty icon becomes the current account's image, and a
            // non-empty nickname becomes the account name when userId is non-zero.
            if (!TextUtils.isEmpty(comment.profileIcon)) {
                comment.profileIcon = HipuAccount.getCurrentAccount().profileImage;
            }

            if (!TextUtils.isEmpty(comment.nickname) && HipuAccount.getCurrentAccount().userId != 0) {
                comment.nickname = HipuAccount.getCurrentAccount().nickName;
            }
        }

        // extractGif has to read the original text before removeGifs overwrites comment.comment.
        comment.commentGif = GifTagParser.extractGif(comment.comment);
        comment.comment = GifTagParser.removeGifs(comment.comment);
    }

    /**
     * 构建回复评论文字
     *
     * @param current     当前评论
     * @param commentList 若当前评论的父评论就是它，则不显示被回复者
     * @param textSize    文字大小
     * @return 回复评论的文字内容
     */
    public static CharSequence buildReplyText(Comment current, Comment commentList, float textSize) {
        String name;
        String me;
        Comment reply = current.parent;
        // The NONE sentinel yields empty text; a null parent still builds the line, only without
        // the replied-to name.
        if (reply == Comment.NONE) {
            LogUtil2.log(TAG, "No reply parent" + current);
            return "";
        } else {
            me = ResourceUtil.getString(R.string.comment_me);
            // Own comments show the comment_me string instead of the nickname.
            if (current.mine)
                name = me;
            else
                name = current.nickname;
        }
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        appendColoredText(ResourceUtil.getResources(), ssb, name, R.color.name_color);
        appendLogoIcons(ResourceUtil.getResources(), ssb, current);

        // The replied-to name is left out when the parent is the comment passed as the second
        // argument, e.g. a reply directly under the thread's top comment.
        if (reply != null && reply != commentList) {
            String name2;
            if (reply.mine)
                name2 = me;
            else
                name2 = reply.nickname;
            ssb.append(ResourceUtil.getString(R.string.comment_reply));
            appendColoredText(ResourceUtil.getResources(), ssb, name2, R.color.name_color);

            appendLogoIcons(ResourceUtil.getResources(), ssb, reply);
        }

        ssb.append(ResourceUtil.getString(R.string.comment_colon));
        String commentText = current.comment;
        ssb.append(" ");
        ssb.append(EmotionHelper.replaceEmotionText(commentText, textSize));

        return ssb;
    }

    public static void appendColoredText(Resources resources, SpannableStringBuilder ssb, String text, int colorId) {
        // The length before appending marks where the coloured span starts, so only the new text
        // is coloured.
        final int start = ssb.length();
        ssb.append(text);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(resources.getColor(colorId));
        ssb.setSpan(colorSpan, start, start + text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    public static void appendLogoIcons(Resources resources, SpannableStringBuilder ssb, Comment replyComment) {
        // Returns early when no badge applies; a comment with only showWemediaLogo passes this
        // check but gets no image below.
        if (!(replyComment.showAuthorLogo || replyComment.showWemediaLogo || replyComment.needShowAuthorVIcon())) {
            return; //没有用户标识
        }
        if (replyComment.needShowAuthorVIcon()) {
            ssb.append("placeholder");
            // Badge chosen by the verification level plusV; the image span replaces the whole
            // "placeholder" word.
            int resId = ProfileIconUtils.getBigVerifyIcon(replyComment.plusV);
            Drawable drawable = resources.getDrawable(resId);
            final int start = ssb.length() - "placeholder".length();
            // Bounds start 4dp in and run to the icon width plus 5dp, leaving a gap before the
            // badge.
            drawable.setBounds(DimensionUtils.dpToPx(4.0f), 0, drawable.getMinimumWidth() + DimensionUtils.dpToPx(5.0f), drawable.getMinimumHeight());
            VerticalImageSpan is = new VerticalImageSpan(drawable);
            ssb.setSpan(is, start, start + "placeholder".length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        int drawableId = -1;
        if (replyComment.showAuthorLogo) {
            drawableId = R.drawable.author2;
        }
        if (drawableId != -1) {
            ssb.append("  ");
            Drawable drawable = resources.getDrawable(drawableId);
            // Only the second of the two spaces carries the image, so the first stays a visible
            // gap.
            final int start = ssb.length() - 1;
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            VerticalImageSpan is = new VerticalImageSpan(drawable);
            ssb.setSpan(is, start, start + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

    }

    public static String removeLastChar(@NonNull String raw) {
        // Null or empty input gives ""; otherwise one UTF-16 char is dropped, e.g. "abc" gives
        // "ab".
        if (TextUtils.isEmpty(raw))
            return "";
        else {
            String chars = "";
            if (raw.length() - 1 >= 0) {
                chars = raw.substring(0, raw.length() - 1);
            }
            return chars;
        }
    }

    public static String ellipsizeToFit(String commentText, int maxLines, int availableWidth,
                                        float padding, float textSize) {
        if (TextUtils.isEmpty(commentText)) return "";
        Paint textPaint = new Paint();
        textPaint.setTextSize(DimensionUtils.spToPx(textSize));
        float width = textPaint.measureText(commentText);

        // Limit is maxLines × (screen width − availableWidth) − padding in pixels; e.g. a 1080px
        // screen with 2, 60, 70 gives 2 × 1020 − 70 = 1970px, and characters come off one by one
        // until the text fits.
        while (width > maxLines * (DimensionUtils.getScreenWidth() - availableWidth) - padding) {
            commentText = removeLastChar(commentText);
            width = textPaint.measureText(commentText);
            truncated = true;
        }

        return commentText;
    }

    public static CharSequence buildClickableText(final TextView tv, String raw, float textSize) {

        // Reset before fitting so a previous call's result can't add "..." here.
        truncated = false;
        final String gif = GifTagParser.extractGif(raw);
        String clearContent = GifTagParser.removeGifs(raw);

        clearContent = ellipsizeToFit(clearContent, 2, 60, 70, textSize);
        // 处理表情
        SpannableStringBuilder ssb = new SpannableStringBuilder(EmotionHelper.replaceEmotionText(clearContent, textSize));
        if (truncated) {
            ssb.append("...");
        }

        if (!TextUtils.isEmpty(gif)) {
            ssb.append("placeholder");
            final int start = ssb.length() - "placeholder".length();

            Drawable drawable = ResourceUtil.getResources().getDrawable(R.drawable.profile_comment_gif_detail);
            drawable.setBounds(DimensionUtils.dpToPx(4.0f), 0, drawable.getMinimumWidth() + DimensionUtils.dpToPx(5.0f), drawable.getMinimumHeight());
            ClickableImageSpan gifSpan = new ClickableImageSpan(drawable) {
                @Override
                public void onClick(@NonNull View widget) {
                    actionListener.onGifClick(gif);
                }
            };

            // With a gif, the more-click span covers the text only and the gif image gets its own
            // click sending the extracted gif.
            ssb.setSpan(clickListener, 0, start, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            ssb.setSpan(gifSpan, start, start + "placeholder".length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        } else {
            // Without a gif the whole text opens the more action.
            ssb.setSpan(clickListener, 0, ssb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        return ssb;
    }

    public static CharSequence buildTextWithGif(String raw, float textSize) {
        truncated = false;
        String gif = GifTagParser.extractGif(raw);
        String clearContent = GifTagParser.removeGifs(raw);
        clearContent = ellipsizeToFit(clearContent, 2, 60, 70, textSize);
        SpannableStringBuilder ssb = new SpannableStringBuilder(EmotionHelper.replaceEmotionText(clearContent, textSize));
        if (truncated) {
            ssb.append("...");
        }

        if (!TextUtils.isEmpty(gif)) {
            ssb.append("placeholder");
            int start = ssb.length() - "placeholder".length();

            Drawable drawable = ResourceUtil.getResources().getDrawable(R.drawable.profile_comment_gif_detail);
            // Fixed bounds 4dp to 77dp wide and 14dp high, unlike the drawable-sized bounds in
            // buildClickableText.
            drawable.setBounds(DimensionUtils.dpToPx(4.0f), 0, DimensionUtils.dpToPx(77.0f), DimensionUtils.dpToPx(14.0f));

            // This gif image is not clickable, and without a gif no click span is set at all.
            VerticalImageSpan gifSpan = new VerticalImageSpan(drawable);

            ssb.setSpan(clickListener, 0, start, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            ssb.setSpan(gifSpan, start, start + "placeholder".length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        }
        return ssb;
    }

    public static CharSequence buildPlainText(CharSequence raw, float textSize) {
        truncated = false;

        // Null or empty input becomes "", and gif tags are removed with no image added.
        String rawString = TextUtils.isEmpty(raw) ? "" : raw.toString();
        String clearContent = GifTagParser.removeGifs(rawString);

        // Single line with larger margin and padding than the two-line builders.
        clearContent = ellipsizeToFit(clearContent, 1, 80, 90, textSize);
        SpannableStringBuilder ssb = new SpannableStringBuilder(EmotionHelper.replaceEmotionText(clearContent, textSize));
        if (truncated) {
            ssb.append("...");
        }
        return ssb;
    }

    public static void setActionListener(CommentActionListener listener) {
        actionListener = listener;
    }

    /**
     * Receives the click events from the spans built above.
     */
    public interface CommentActionListener {

        void onMoreClick();

        void onGifClick(String gif);
    }
}
