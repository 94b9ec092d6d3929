/*
 * Binds a favorite-content message into a list row: it shows the message text through a format
 * template with emotion replacement, and a rounded thumbnail with an optional play badge. Row
 * clicks go to the host with the adapter position.
 */
package unnamed;

import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.oppo.news.R;
import com.wellatro.news.data.message.FavoriteContentMessage;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.nightmode.widget.YdImageView;
import com.wellatro.nightmode.widget.YdTextView;

/**
 *  用于处理 收藏 item
 */
public class FavoriteMessageViewHolder extends MessageViewHolder<FavoriteContentMessage> {

    public YdTextView text;
    public YdNetworkImageView image;
    public YdImageView playIcon;

    public FavoriteMessageViewHolder(MessageViewHolder.ItemActionListener listener, @NonNull ViewGroup parent) {
        super(listener, R.layout.message_center_hudong_msg_item, parent);
        // Any tap on the row is forwarded as a menu click; it is dropped when no host is attached.
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (host != null) {
                    host.onMenuClicked(getAdapterPosition());
                }
            }
        });
        text = (YdTextView) findView(R.id.msg);
        image = (YdNetworkImageView) findView(R.id.content_img);
        playIcon = (YdImageView) findView(R.id.play_icon);
    }

    @Override
    public void bindData(final FavoriteContentMessage message) {
        super.bindData(message);

        // Empty or null content shows a fixed placeholder string instead of the template.
        if (TextUtils.isEmpty(message.content)) {
            text.setText(R.string.favorite_ugc_no_text);
        } else {
            String content = String.format(ResourceUtil.getString(R.string.favorite_ugc_content), message.content);
            text.setText(EmotionHelper.replaceEmotionText(content, text.getTextSize()));
        }

        // The play badge depends on the thumbnail: with no image URL both are hidden, even for
        // video messages.
        if (!TextUtils.isEmpty(message.imageUrl)) {
            image.setVisibility(View.VISIBLE);

            // The thumbnail is requested at 63 dp square, with a corner radius of 5 and no
            // fade-in.
            image.setImageUrl(message.imageUrl).setFadeIn(false).setCornerRadius(5).setImageSize(ScreenUtil.dp2px(63.0f), ScreenUtil.dp2px(63.0f)).build();
            playIcon.setVisibility(message.isVideo ? View.VISIBLE : View.GONE);

        } else {
            image.setVisibility(View.GONE);
            playIcon.setVisibility(View.GONE);
        }
    }
}
