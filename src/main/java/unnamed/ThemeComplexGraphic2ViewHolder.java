/*
 * Binds a theme item with a title, an image and a video play indicator, sizing the image from the
 * width left over by the card and divider.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import com.oppo.news.R;
import com.wellatro.news.data.card.Card;
import com.wellatro.nightmode.widget.YdImageView;
import com.wellatro.nightmode.widget.YdTextView;

/**
 * View holder for the complex graphic 2 theme item.
 */
public class ThemeComplexGraphic2ViewHolder extends ThemeBaseViewHolder {
    public ViewGroup rootView;
    public YdTextView titleView;
    public YdImageView videoPlayButton;

    /**
     * These 45 dp defaults are replaced by init during construction.
     */
    public int imageWidth = ScreenUtil.dpToPx(45.0F);
    public int imageHeight = ScreenUtil.dpToPx(45.0F);

    public final int dividerWidth = ScreenUtil.getDimensionPixelSize(R.dimen.theme_channel_complex_graphic2_divider);

    public ThemeComplexGraphic2ViewHolder(View view) {
        super(view);
        // init reads itemView, gifView, minScreenSide and cardWidth, so it runs after the base
        // constructor.
        init();
    }

    public final void applyRootWidth() {
        ViewGroup.LayoutParams lp = rootView.getLayoutParams();
        lp.width = imageWidth;
        rootView.setLayoutParams(lp);
    }

    public void bindItem(ListItem2 item, int position, ThemeSpecialTopicActions callback) {
        bind(item, position,  callback);
        Card card = item.card;
        titleView.setText(card.title);
        // Loads the image at the size computed in init.
        loadImage(gifView, card.image, imageWidth, imageHeight);
        updateVisibility(card, videoPlayButton);
    }

    public final void init() {
        titleView = (YdTextView) itemView.findViewById(R.id.tvTitle);
        videoPlayButton = (YdImageView) itemView.findViewById(R.id.video_play_button);
        rootView = (ViewGroup) itemView.findViewById(R.id.rlRoot);
        gifView.setThumbImageRoundRadius(0);
        gifView.setThumbImageStrokeWidth(0);

        // The image takes two thirds of the leftover width at 16:9; e.g. 1080 - (600 + 30) = 450
        // gives width 300 and height 168.
        int leftWidth = minScreenSide - (cardWidth + dividerWidth);
        //图片占剩余宽度的比例，高度按16:9
        imageWidth = (int)((1.0 * leftWidth)/1.5);
        imageHeight = (int)((imageWidth/16f *9));
        // Gives the root view the computed image width.
        applyRootWidth();
    }

}
