/*
 * Binds a reply-comment message into a message-center item: the upper text shows the original
 * comment and the lower area shows the reply. Each part checks its text for a "#gif#" or "#GIF#"
 * marker. With a marker, the tags are stripped, the GIF name is extracted and the image is loaded
 * through EmotionUtils, in a dialog for the comment and inline for the reply. Without one, the
 * text is shown with emotions replaced.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;

import com.oppo.news.R;
import com.wellatro.news.data.message.ReplyCommentMessage;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.nightmode.widget.YdTextView;

public class ReplyCommentViewHolder extends MessageViewHolder<ReplyCommentMessage> {

    public YdTextView commentView;
    public YdTextView contentView;
    public YdTextView gifTipView;
    public Context mContext;
    public YdNetworkImageView gifImageView;

    public ReplyCommentViewHolder(Context context, MessageViewHolder.ItemActionListener listener, @NonNull ViewGroup parent) {
        super(listener, R.layout.message_center_comment_content_msg_item, parent);
        bindViews();
        mContext = context;
    }

    private void bindViews() {
        contentView = (YdTextView) findViewById(R.id.content);
        commentView = (YdTextView) findViewById(R.id.comment);
        gifImageView = (YdNetworkImageView) findViewById(R.id.comment_gif);
        gifTipView = (YdTextView) findViewById(R.id.tv_msg_gif);
    }

    @Override
    public void bindData(ReplyCommentMessage message) {
        super.bindData(message);

        // Both comment and reply must be non-null, since indexOf is called on them directly; the
        // markers match only in all-lower or all-upper case.
        int idx = message.comment.indexOf("#gif#");
        if (message.comment.indexOf("#GIF#") != -1 || idx != -1) {
            // Every branch sets the visibility of each view it touches, since a reused holder may
            // still show the state of an earlier message.
            gifTipView.setVisibility(View.VISIBLE);
            final String name = EmotionUtils.extractGifName(message.comment);
            String content = ResourceUtil.getString(R.string.reply_comment);
            content = String.format(content, EmotionUtils.stripGifTags(message.comment));
            content = (String) EmotionHelper.replaceEmotionText(content, contentView.getTextSize());
            contentView.setText(CommentSpanHelper.buildPlainText(content, contentView.getTextSize()));
            SpannableStringBuilder gifBuilder = new SpannableStringBuilder("查看图片\"");
            // Indexes 4 to 5 cover the fifth character, the trailing quote mark, which is the only
            // part coloured grey.
            gifBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#919191")), 4, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            gifTipView.setText(gifBuilder);
            gifTipView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final GifDialog gifDialog = new GifDialog(ReplyCommentViewHolder.this.mContext, name);
                    EmotionUtils.loadEmotionResource(name, new EmotionUtils.EmotionResultCallback() {
                        @Override
                        public void onEmotionResolved(String localUrl, boolean downloadSuccess) {
                            gifDialog.loadGif(localUrl);
                        }
                    });
                    // The dialog is set up right after the load is requested, without waiting for
                    // the callback that loads the GIF into it.
                    gifDialog.setupDialog();
                }
            });
        } else {
            gifTipView.setVisibility(View.GONE);
            String content = ResourceUtil.getString(R.string.reply_comment_all);
            // Without a marker, the whole comment goes into reply_comment_all, changed only by
            // emotion replacement.
            content = String.format(content, message.comment);
            contentView.setText(EmotionHelper.replaceEmotionText(content, contentView.getTextSize()));
        }

        int idx2 = message.reply.indexOf("#gif#");
        if (message.reply.indexOf("#GIF#") != -1 || idx2 != -1) {
            gifImageView.setVisibility(View.VISIBLE);
            final String content = EmotionUtils.stripGifTags(message.reply);
            final String name = EmotionUtils.extractGifName(message.reply);
            // A reply holding only a GIF tag has no text left after stripping, so the text view is
            // hidden and only the image shows.
            if (!TextUtils.isEmpty(content)) {
                commentView.setVisibility(View.VISIBLE);
                commentView.setText(EmotionHelper.replaceEmotionText(content, commentView.getTextSize()));
            } else {
                commentView.setVisibility(View.GONE);
            }
            EmotionUtils.loadEmotionResource(name, new EmotionUtils.EmotionResultCallback() {
                @Override
                public void onEmotionResolved(String localUrl, boolean downloadSuccess) {
                    // The local URL from the callback is used whether or not downloadSuccess is
                    // true.
                    gifImageView.setFallbackUrl2(localUrl)
                            .setFadeIn(true)
                            .build();
                }
            });
        } else {
            gifImageView.setVisibility(View.GONE);
            commentView.setVisibility(View.VISIBLE);
            commentView.setText(EmotionHelper.replaceEmotionText(message.reply, commentView.getTextSize()));
        }

    }

}
