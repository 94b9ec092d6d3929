/*
 * Binds a message row for comments on nested favorites. Only the first FavoriteCommentMessage
 * entry supplies the avatar, name and comment text. A second line gives the count of the other
 * entries. A comment tagged with #gif# or #GIF# shows its text with the tags removed, plus a
 * "查看图片" link that opens a GifDialog. Views are looked up once in the constructor; morePeopleView
 * is looked up again on each bind.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.oppo.news.R;
import com.wellatro.news.data.message.FavoriteCommentMessage;
import com.wellatro.news.data.message.NestedFavoriteCommentMessage;
import com.wellatro.nightmode.widget.YdTextView;

public class NestedFavoriteCommentViewHolder extends MessageViewHolder<NestedFavoriteCommentMessage> {
    public TextView contentView;
    public TextView morePeopleView;
    public YdTextView gifTextView;
    public Resources res;
    public Context context;

    public NestedFavoriteCommentViewHolder(Context context, ItemActionListener listener, @NonNull ViewGroup parent) {
        super(listener, R.layout.message_favorite_msg_item, parent);
        // View lookup runs before `context` is assigned; the click listeners that use `context`
        // only read it when clicked.
        findViewsAndLoadData();
        this.context = context;
    }

    private void findViewsAndLoadData() {
        res = rootView.getResources();
        contentView = (TextView) rootView.findViewById(R.id.content);
        morePeopleView = (TextView) rootView.findViewById(R.id.more_people);
        gifTextView = (YdTextView) findView(R.id.tv_msg_gif);
        // Tapping the "more people" line passes the current adapter position to
        // host.onDeleteClicked, and does nothing when no host is set.
        morePeopleView.setVisibility(View.VISIBLE);
        morePeopleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (host != null) {
                    host.onDeleteClicked(getAdapterPosition());
                }
            }
        });
    }

    @Override
    public void bindAvatarAndName() {
        String avatarUrl = "";
        String userName = "";
        // The avatar and the name each come from the first entry only. Each view is hidden when
        // its value is empty or the list is empty.
        if (data.info != null && !data.info.isEmpty()) {
            FavoriteCommentMessage info = data.info.get(0);
            avatarUrl = info.profile;
        }

        if (!TextUtils.isEmpty(avatarUrl)) {
            avatarView.setVisibility(View.VISIBLE);
            avatarView.setImageUrl(avatarUrl, 8, true, true);
        } else {
            avatarView.setVisibility(View.GONE);
        }

        if (data.info != null && !data.info.isEmpty()) {
            FavoriteCommentMessage info = data.info.get(0);
            userName = info.nickName;
        }
        if (!TextUtils.isEmpty(userName)) {
            nameView.setVisibility(View.VISIBLE);
            nameView.setText(userName);
        } else {
            nameView.setVisibility(View.GONE);
        }
    }

    @Override
    public void bindData(NestedFavoriteCommentMessage message) {
        super.bindData(message);
        // With no entries, the GIF link is hidden and both text views are cleared, so a recycled
        // row keeps none of its old text.
        if (data.info == null || data.info.isEmpty()) {
            gifTextView.setVisibility(View.GONE);
            contentView.setText("");
            morePeopleView.setText("");
            return;
        }
        // Assumes the comment of the first entry is non-null.
        String str = data.info.get(0).comment;
        // `index` only records the lowercase tag. The condition below also checks "#GIF#", so
        // either case sends the comment down the GIF branch.
        int index = data.info.get(0).comment.indexOf("#gif#");
        //1.展示文字+GIF
        if (data.info.get(0).comment.indexOf("#GIF#") != -1 || index != -1) {
            gifTextView.setVisibility(View.VISIBLE);
            //1.1获取GIF
            final String gifName = EmotionUtils.extractGifName(str);
            //1.2获取文字
            String text = EmotionUtils.stripGifTags(data.info.get(0).comment);
            // The GIF branch wraps the stripped text with favorite_comment. The plain branch uses
            // favorite_comment_all instead.
            text = String.format(ResourceUtil.getString(R.string.favorite_comment), text);
            CharSequence gifSequence = EmotionHelper.replaceEmotionText(text, contentView.getTextSize());
            contentView.setText(CommentSpanHelper.buildPlainText(gifSequence, contentView.getTextSize()));
            //1.3显示"查看图片"
            text = "查看图片\"";
            SpannableStringBuilder ssb = new SpannableStringBuilder(text);
            ssb.setSpan(new ForegroundColorSpan(Color.parseColor("#222222")), 4, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            gifTextView.setText(ssb);
            //1.4点击查看gif
            gifTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The dialog and the name it shows are created on each click. setupDialog() is
                    // called after the emotion resource lookup is started, and loadGif receives
                    // the resolved local path.
                    final GifDialog dialog = new GifDialog(context, gifName);
                    EmotionUtils.loadEmotionResource(gifName, new EmotionUtils.EmotionResultCallback() {
                        @Override
                        public void onEmotionResolved(String localPath, boolean isGif) {
                            dialog.loadGif(localPath);
                        }
                    });
                    dialog.setupDialog();
                }
            });
        } else {
            gifTextView.setVisibility(View.GONE);
            //2.展示普通文字
            String text = String.format(
                    ResourceUtil.getString(R.string.favorite_comment_all),
                    data.info.get(0).comment);
            contentView.setText(EmotionHelper.replaceEmotionText(text, contentView.getTextSize()));
        }

        morePeopleView = (TextView) rootView.findViewById(R.id.more_people);

        // The count excludes the first entry. For example, 3 entries give "2" in
        // message_center_more_people, which is then placed into nested_favorite_you.
        String text = String.format(res.getString(R.string.nested_favorite_you), res.getString(R.string.message_center_more_people, data.info.size() - 1));
        morePeopleView.setText(text);

    }
}
