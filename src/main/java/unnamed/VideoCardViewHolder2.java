/*
 * Binds a video or picture-gallery card into a theme list item with a half-width image, a title, a
 * label and a play button. The constructor starts with a 45 dp square, but init() replaces it with
 * a size derived from minScreenSide, and bindCard loads the card image at that size. bind stores
 * the card before calling bindCard, which reads it.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.oppo.news.R;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.data.BaseVideoLiveCard;
import com.wellatro.news.ui.newslist.data.PictureGalleryCard;
import com.wellatro.news.ui.newslist.data.VideoLiveCard;
import com.wellatro.nightmode.widget.YdFrameLayout;
import com.wellatro.nightmode.widget.YdImageView;
import com.wellatro.nightmode.widget.YdTextView;

public class VideoCardViewHolder2 extends ThemeBaseViewHolder {


    public YdTextView titleView;
    public YdTextView labelView;
    public YdImageView playButton;
    public YdFrameLayout imageLayout;
    public int imageWidth;
    public int imageHeight;

    public Card card;

    public VideoCardViewHolder2(View itemView) {
        super(itemView);
        // Provisional size; init() below overwrites both values.
        imageWidth = ScreenUtil.dpToPx(45.0F);
        imageHeight = imageWidth;

        init();
    }

    public final void adjustImageHeight() {
        ViewGroup.LayoutParams lp = imageLayout.getLayoutParams();
        lp.height = imageHeight;
        imageLayout.setLayoutParams(lp);
    }

    public final void bindCard() {
        loadImage(gifView, card.image,
                imageWidth, imageHeight);

        titleView.setText(card.title);

        if (card instanceof VideoLiveCard) {
            // For video cards the label shows the formatted duration and is hidden when that
            // string is empty.
            String duration = NumberAndTouchUtil.formatDuration(((BaseVideoLiveCard) card).videoDuration);
            labelView.setText(duration);
            labelView.setVisibility(TextUtils.isEmpty(duration) ? View.GONE : View.VISIBLE);
        } else if (card instanceof PictureGalleryCard && ((PictureGalleryCard) card).gallery_items != null) {
            int size = ((PictureGalleryCard) card).gallery_items.length;
            // More than one image shows the count string; one or zero shows the generic
            // more-pictures string.
            if (size > 1) {
                labelView.setText(ResourceUtil.getString(R.string.picture_gallery_unit, String.valueOf(size)));
            } else {
                labelView.setText(ResourceUtil.getText(R.string.picture_gallery_more_picture));
            }
            labelView.setVisibility(View.VISIBLE);
        } else {
            labelView.setVisibility(View.GONE);
        }
        updateVisibility(card, playButton);
    }

    @Override
    public void bind(ListItem2 content, int position, CardItemHelper actions) {
        // The base class receives the position shifted by two.
        super.bind(content, position + 2, actions);
        card = (Card) content.data;
        bindCard();
    }

    public final void init() {
        titleView = (YdTextView) rootView.findViewById(R.id.tvTitle);
        labelView = (YdTextView) rootView.findViewById(R.id.tvLabel);
        playButton = (YdImageView) rootView.findViewById(R.id.video_play_button);
        imageLayout = (YdFrameLayout) rootView.findViewById(R.id.flImageLayout);


        // Padding on both sides (doubled by the shift) plus the picture divider is taken off the
        // width.
        int paddingsBetweenText = rootView.getResources().getDimensionPixelSize(ListLayoutHelper.getInstance().getPaddingDimenRes()) << 1;
        paddingsBetweenText += rootView.getResources().getDimensionPixelSize(R.dimen.theme_channel_article_picture_divider);


        // With minScreenSide 1080, padding dimen 30 and divider 10, the width is 1080 - 70 = 1010,
        // halved to 505; the height is 505 * 10 / 16 = 315.6, stored as 315.
        imageWidth = minScreenSide - paddingsBetweenText;

        imageWidth = (int) (1 * imageWidth * 1.0 / 2);

        imageHeight = (int) (imageWidth * 10 / 16f);

        // Only the layout height is set; the width is left as the layout defines it.
        adjustImageHeight();
    }
}
