/*
 * Binds a comment notification row: the quoted original content, an optional thumbnail with a play
 * badge, and the reply text, which may carry an animated sticker. Base binding runs first. Every
 * optional view then has its visibility set on both branches, because rows are reused between
 * items.
 */
package unnamed;

import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.oppo.news.R;
import com.wellatro.news.data.message.CommentMessage;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.nightmode.widget.YdImageView;
import com.wellatro.nightmode.widget.YdTextView;

public class CommentMessageViewHolder extends MessageViewHolder<CommentMessage> {

    public YdTextView contentView;
    public YdTextView commentView;
    public YdNetworkImageView gifView;
    public YdImageView playIcon;
    public YdNetworkImageView contentImageView;

    public CommentMessageViewHolder(ItemActionListener itemCountListener, @NonNull ViewGroup container) {
        super(itemCountListener, R.layout.message_comment_msg_item, container);
        contentView = findViewById(R.id.content);
        commentView = findViewById(R.id.comment);
        gifView = findViewById(R.id.comment_gif);
        playIcon = findViewById(R.id.play_icon);
        contentImageView = findViewById(R.id.content_img);
    }

    @Override
    public void bindData(CommentMessage data) {
        super.bindData(data);

        // An empty title shows a fixed placeholder string. Otherwise the title is formatted into a
        // template and passed through EmotionHelper at the view's text size.
        if (TextUtils.isEmpty(data.title)) {
            contentView.setText(R.string.comment_ugc_no_text);
        } else {
            String contentText = String.format(ResourceUtil.getString(R.string.comment_ugc), data.title);
            contentView.setText(EmotionHelper.replaceEmotionText(contentText, contentView.getTextSize()));
        }

        if (TextUtils.isEmpty(data.imageUrl)) {
            contentImageView.setVisibility(View.GONE);
            playIcon.setVisibility(View.GONE);
        } else {
            contentImageView.setVisibility(View.VISIBLE);
            // The thumbnail loads at 63 dp square with a corner radius of 5 and no fade-in; the
            // play badge shows only for video items.
            contentImageView
                    .setFallbackUrl2(data.imageUrl)
                    .setFadeIn(false)
                    .setCornerRadius(5)
                    .setLoadSize(ScreenUtil.dpToPx(63.0F), ScreenUtil.dpToPx(63.0F))
                    .build();
            playIcon.setVisibility(data.isVideo ? View.VISIBLE : View.GONE);
        }


        // The lower and upper case tag spellings both count, and either one switches to sticker
        // mode. In that mode, the text returned by stripGifTags is shown only if it is non-empty.
        int gifStart = data.comment.indexOf("#gif#");
        int GIFStart = data.comment.indexOf("#GIF#");
        if (GIFStart != -1 || gifStart != -1) {
            gifView.setVisibility(View.VISIBLE);
            String text = EmotionUtils.stripGifTags(data.comment);
            String gifName = EmotionUtils.extractGifName(data.comment);

            if (!TextUtils.isEmpty(text)) {
                commentView.setVisibility(View.VISIBLE);
                commentView.setText(EmotionHelper.replaceEmotionText(text, commentView.getTextSize()));
            } else {
                commentView.setVisibility(View.GONE);
            }

            // The sticker URL resolves through a callback, and the image is set on gifView with a
            // fade-in when that callback fires.
            EmotionUtils.loadEmotionResource(gifName, new EmotionUtils.EmotionResultCallback() {
                @Override
                public void onEmotionResolved(String url, boolean inUse) {
                    gifView.setFallbackUrl2(url).setFadeIn(true).build();
                }
            });
        } else {
            // Without a tag, the whole comment is shown as text and the sticker view is hidden.
            gifView.setVisibility(View.GONE);
            commentView.setVisibility(View.VISIBLE);
            commentView.setText(EmotionHelper.replaceEmotionText(data.comment, commentView.getTextSize()));
        }

    }
}
