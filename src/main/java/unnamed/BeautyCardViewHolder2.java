/*
 * Binds a news card into a square image tile with a label, an author line with a round logo, and a
 * summary. The constructor calls init, which looks up the views, works out the tile size from the
 * screen and sizes the layouts through updateLayoutSize. bind then fills the views for each card,
 * picking the label, author and summary by the card's runtime type.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.oppo.news.R;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.data.card.ContentCard;
import com.wellatro.news.image.YdRoundedImageView;
import com.wellatro.news.ui.newslist.data.VideoLiveCard;
import com.wellatro.nightmode.widget.YdFrameLayout;
import com.wellatro.nightmode.widget.YdImageView;
import com.wellatro.nightmode.widget.YdRelativeLayout;
import com.wellatro.nightmode.widget.YdTextView;

public class BeautyCardViewHolder2 extends ThemeBaseViewHolder {
    public YdImageView playButton;
    public YdTextView labelView;
    public YdTextView titleView;
    public YdRelativeLayout rootLayout;
    public YdRoundedImageView logoView;
    public YdTextView summaryView;
    public YdFrameLayout imageLayout;
    /**
     * Starts at 45dp, but init replaces it with a size derived from the screen before any layout
     * is sized.
     */
    public int imageSize = ScreenUtil.dpToPx(45.0F);
    /**
     * Final and set by its initializer, which runs after super() and before the constructor calls
     * init, so init can already use it.
     */
    public final int dividerWidth = ScreenUtil.dimenToPx(R.dimen.theme_channel_joke_beauty_divider);

    public BeautyCardViewHolder2(View itemView) {
        super(itemView);
        init();
    }

    /**
     * Makes the root as wide as the tile and the image frame a square of the same side; the views
     * must already be found by init.
     */
    public final void updateLayoutSize() {
        ViewGroup.LayoutParams params = rootLayout.getLayoutParams();
        params.width = imageSize;
        rootLayout.setLayoutParams(params);
        params = imageLayout.getLayoutParams();
        params.width = imageSize;
        params.height = imageSize;
        imageLayout.setLayoutParams(params);
    }

    /**
     * Delegates to the inherited bind overload first, then loads the card image into a square of
     * imageSize.
     */
    public void bind(final ListItem2 listItem, final int position, ThemeSpecialTopicActions actions) {
        bind(listItem, position, (CardItemHelper) actions);
        Card baseContentCard = listItem.card;
        loadImage(gifView, baseContentCard.image, imageSize, imageSize);
        if (baseContentCard instanceof ContentCard) {
            ContentCard contentCard = (ContentCard) baseContentCard;
            // The label shows only for a content card with two or more image URLs; INVISIBLE
            // rather than GONE keeps its space in the tile.
            if (contentCard.imageUrls != null && contentCard.imageUrls.size() > 1) {
                labelView.setText("多图");
                labelView.setVisibility(View.VISIBLE);
            } else {
                labelView.setVisibility(View.INVISIBLE);
            }
        } else {
            labelView.setVisibility(View.INVISIBLE);
        }
        // Author line: channel name and logo for this type, nickname and profile image for a UGC
        // card with user info, otherwise a fixed title with the bundled logo.
        if (baseContentCard instanceof BookButtonDisplay) {
            titleView.setVisibility(View.VISIBLE);
            logoView.setVisibility(View.VISIBLE);
            titleView.setText(((WeMediaView) baseContentCard).getWeMediaChannel().name);
            logoView.setImageUrl(((WeMediaView) baseContentCard).getWeMediaChannel().image, 0, false, true);
        } else if ((baseContentCard instanceof UgcCard)) {
            UgcCard ugcCard = ((UgcCard) baseContentCard);
            if (ugcCard.getUgcInfo() != null) {
                titleView.setVisibility(View.VISIBLE);
                logoView.setVisibility(View.VISIBLE);
                titleView.setText(ugcCard.getUgcInfo().nikeName);
                logoView.setImageUrl(ugcCard.getUgcInfo().profile, 0, false, true);
            }
        } else {
            titleView.setText("美图段子");
            titleView.setVisibility(View.VISIBLE);
            logoView.setImageResource(R.drawable.beauty);
            logoView.setVisibility(View.VISIBLE);
        }
        // Falls back to the card title when there is no non-empty summary, e.g. a content card
        // whose summary is empty shows its title.
        if (baseContentCard instanceof ContentCard && !TextUtils.isEmpty(((ContentCard) baseContentCard).summary)) {
            summaryView.setText(((ContentCard) baseContentCard).summary);
        } else {
            summaryView.setText(baseContentCard.title);
        }
        // Runs after the image-count check, so for a video live card the duration replaces the
        // label text and visibility; an empty duration hides it with GONE.
        if (baseContentCard instanceof VideoLiveCard) {
            String formatDuration = NumberAndTouchUtil.formatDuration(((VideoLiveCard) baseContentCard).videoDuration);
            labelView.setText(formatDuration);
            labelView.setVisibility(TextUtils.isEmpty(formatDuration) ? View.GONE : View.VISIBLE);
        }
        updateVisibility(baseContentCard, playButton);
    }

    public final void init() {
        titleView = (YdTextView) itemView.findViewById(R.id.tvTitleName);
        labelView = (YdTextView) itemView.findViewById(R.id.tvLabel);
        rootLayout = (YdRelativeLayout) itemView.findViewById(R.id.rlRoot);
        summaryView = (YdTextView) itemView.findViewById(R.id.tvSummary);
        imageLayout = (YdFrameLayout) itemView.findViewById(R.id.flImageLayout);
        logoView = (YdRoundedImageView) itemView.findViewById(R.id.ivLogo);
        logoView.setCircle(true);
        playButton = (YdImageView) itemView.findViewById(R.id.video_play_button);
        // Example: screen side 1080, card width 40 and divider 16 give (1080 - 56) / 2.5 = 409.6,
        // truncated to 409 px.
        imageSize = (int) ((minScreenSide - (cardWidth + dividerWidth)) * 1.0 / 2.5);
        updateLayoutSize();
        // The border drawable follows night mode only at construction; bind never changes it.
        if (NightModePrefs.getInstance().isNightMode()) {
            rootLayout.setBackgroundResource(R.drawable.rectangle_border_1px_nt);
        } else {
            rootLayout.setBackgroundResource(R.drawable.rectangle_border_1px);
        }
    }
}
