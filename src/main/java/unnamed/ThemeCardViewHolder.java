/*
 * Binds a theme card view: the constructor finds the child views and sizes the root layout to a
 * 16:9 box as wide as the shorter screen side minus twice cardWidth. bindData later fills in the
 * title, the tag, the cover image and the play button. The 45dp starting sizes are overwritten in
 * init before anything reads them.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.oppo.news.R;
import com.wellatro.news.data.card.Card;
import com.wellatro.nightmode.widget.YdImageView;
import com.wellatro.nightmode.widget.YdRelativeLayout;
import com.wellatro.nightmode.widget.YdTextView;

public class ThemeCardViewHolder extends ThemeBaseViewHolder {

    public YdTextView titleView;
    public TextView themeTagView;
    public YdImageView videoPlayButton;
    public YdRelativeLayout rootLayout;
    public int coverWidth = ScreenUtil.dpToPx(45f);
    public int coverHeight = ScreenUtil.dpToPx(45f);

    public ThemeCardViewHolder(View itemView) {
        super(itemView);
        // init reads minScreenSide and cardWidth, so they must already hold their values when
        // super returns.
        init();
    }

    public final void init() {
        themeTagView = (TextView) itemView.findViewById(R.id.theme_tag);
        titleView = (YdTextView) itemView.findViewById(R.id.tvTitle);
        videoPlayButton = (YdImageView) itemView.findViewById(R.id.video_play_button);
        rootLayout = (YdRelativeLayout) itemView.findViewById(R.id.rlRoot);

        // Example: with minScreenSide 1080 and cardWidth 30, the width is 1080 − 60 = 1020 and the
        // height is 1020 / 16 × 9 = 573.75, truncated to 573.
        coverWidth = (int) ((minScreenSide - (cardWidth << 1)) * 1.0 / 1.0);
        coverHeight = (int) (coverWidth / 16f * 9f);

        updateLayoutSize();
    }

    public final void updateLayoutSize() {
        // The existing params are reused, so rootLayout must already have them; calling
        // setLayoutParams makes the new size take effect.
        ViewGroup.LayoutParams params = rootLayout.getLayoutParams();
        params.width =  coverWidth;
        params.height = coverHeight;
        rootLayout.setLayoutParams(params);
    }

    public void bindData(ListItem2 item, int position, ThemeSpecialTopicActions clickAction) {
        bind(item, position, clickAction);

        Card card = item.card;
        titleView.setText(card.title);

        // The tag is set and shown only when clickAction is ThemeSpecialTopicActions, and an empty
        // showTag falls back to the default tag string. Otherwise the tag view's visibility is
        // left as it was.
        if (clickAction instanceof ThemeSpecialTopicActions) {
            String tag = ((ThemeSpecialTopicActions) clickAction).getCard().themeInfo.showTag;
            tag = TextUtil.isEmpty(tag) ? ResourceUtil.getString(R.string.theme_default_tag) : tag;
            themeTagView.setVisibility(View.VISIBLE);
            themeTagView.setText(tag);
        }
        // The cover loads at the computed 16:9 size, so it matches the root layout set in init.
        loadImage(gifView, card.image, coverWidth, coverHeight);
        updateVisibility(card, videoPlayButton);
    }

}
