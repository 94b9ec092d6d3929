/*
 * Binds a share-notice message into the message-center item layout: its text, an optional rounded
 * thumbnail and a play icon for video.
 */
package unnamed;

import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.oppo.news.R;
import com.wellatro.news.data.message.ShareNoticeMessage;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.nightmode.widget.YdImageView;
import com.wellatro.nightmode.widget.YdTextView;

public class ShareNoticeViewHolder extends MessageViewHolder<ShareNoticeMessage> {

    public YdTextView contentView;
    public YdImageView playIcon;
    public YdNetworkImageView imageView;

    public ShareNoticeViewHolder(MessageViewHolder.ItemActionListener listener, @NonNull ViewGroup parent) {
        super(listener, R.layout.message_center_hudong_msg_item, parent);
        // Runs after super(...), which receives the layout id that the three view ids are looked
        // up in.
        bindViews();
    }

    private void bindViews() {
        contentView = (YdTextView) findView(R.id.msg);
        playIcon = (YdImageView) findView(R.id.play_icon);
        imageView = (YdNetworkImageView) findView(R.id.content_img);
    }

    @Override
    public void bindData(ShareNoticeMessage message) {
        super.bindData(message);
        // Null or empty content shows as empty text.
        contentView.setText(TextUtils.isEmpty(message.mContent) ? "" : message.mContent);
        // With no image URL both the image and the play icon are hidden, so a video message
        // without an image shows no play icon.
        if (TextUtils.isEmpty(message.mImageUrl)) {
            imageView.setVisibility(View.GONE);
            playIcon.setVisibility(View.GONE);
        } else {
            imageView.setVisibility(View.VISIBLE);
            // Loads the image into a 63 dp square, without fade-in, with corner 5.
            imageView.resUrl(message.mImageUrl).fadeIn(false).corner(5).fixSize(ScreenUtil.dpToPx(63f), ScreenUtil.dpToPx(63f)).build();
            playIcon.setVisibility(message.mIsVideo ? View.VISIBLE : View.GONE);
        }
    }
}
