/*
 * Shows a favorite-comment message row. bindData formats the comment into a string resource and
 * renders emoticons. When the comment carries a gif tag, it also shows a row that opens the GIF in
 * a dialog on click. The static getContext accessor lets the anonymous click listener read the
 * holder's context.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;

import com.oppo.news.R;
import com.wellatro.news.data.message.FavoriteCommentMessage;
import com.wellatro.nightmode.widget.YdTextView;

public class FavoriteCommentViewHolder extends MessageViewHolder<FavoriteCommentMessage> {
    public Context context;
    public YdTextView contentView;
    public YdTextView gifView;

    public FavoriteCommentViewHolder(Context ctx,
            MessageViewHolder.ItemActionListener behavior,
            @NonNull ViewGroup parent) {
        super(behavior, R.layout.message_favorite_msg_item, parent);
        context = ctx;
        contentView = (YdTextView) findView(R.id.content);
        gifView = (YdTextView)findView(R.id.tv_msg_gif);
    }

    @Override
    public void bindData(FavoriteCommentMessage data) {
        super.bindData(data);
        final String comment = data.comment;

        int startIndex = data.comment.indexOf("#gif#");

        // Either tag spelling, #GIF# or #gif#, sends the comment down the GIF branch. Both
        // branches set gifView's visibility, so a recycled holder does not keep the row from its
        // previous message.
        if(data.comment.indexOf("#GIF#") != -1 || startIndex != -1) {
            gifView.setVisibility(View.VISIBLE);

            final String gifName = EmotionUtils.extractGifName(comment);
            String content = EmotionUtils.stripGifTags(comment);

            String favoriteCommentComment = String.format(ResourceUtil.getString(R.string.favorite_comment), content);
            CharSequence ssb = EmotionHelper.replaceEmotionText(favoriteCommentComment, contentView.getTextSize());
            contentView.setText(CommentSpanHelper.buildPlainText(ssb, contentView.getTextSize()));

            SpannableStringBuilder tx = new SpannableStringBuilder("查看图片\"");
            // The span covers index 4 to 5, the closing quote character, and colors only that
            // character.
            tx.setSpan(new ForegroundColorSpan(Color.parseColor("#222222")), 4, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            gifView.setText(tx);

            gifView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The dialog is built first so the resource callback can load the resolved
                    // path into it. setupDialog is called right after the lookup is requested, not
                    // inside the callback.
                    final GifDialog gifDialog = new GifDialog(getContext(FavoriteCommentViewHolder.this), gifName);

                    EmotionUtils.loadEmotionResource(gifName, new EmotionUtils.EmotionResultCallback() {

                        @Override
                        public void onEmotionResolved(String path, boolean isOnline) {
                            gifDialog.loadGif(path);
                        }
                    });

                    gifDialog.setupDialog();
                }
            });
        } else {
            gifView.setVisibility(View.GONE);

            // Plain comments use favorite_comment_all and show the emoticon-replaced text
            // directly, without the CommentSpanHelper pass used in the GIF branch.
            String favoriteCommentComment = String.format(ResourceUtil.getString(R.string.favorite_comment_all), comment);
            CharSequence ssb2 = EmotionHelper.replaceEmotionText(favoriteCommentComment, contentView.getTextSize());
            contentView.setText(ssb2);
        }
    }

    public static Context getContext(FavoriteCommentViewHolder favoriteCommentViewHolder) {
        return favoriteCommentViewHolder.context;
    }
}
