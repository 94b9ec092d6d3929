package unnamed;

import android.view.View;

import com.oppo.news.R;
import com.wellatro.news.image.YdRatioImageView;
import com.wellatro.news.ui.newslist.cardWidgets.discoverycollection.discovery.cardview.widgets.DiscoveryCommonTitle;

/**
 * Item of a discovery card of display type 140 (FeedAdapter view type 0): a narrow portrait cover
 * with the title, the size of the theme card's items.
 */
public class SmallCardViewHolder extends DiscoveryBaseViewHolder {
    public static final int IMAGE_WIDTH = (int) (BASE_WIDTH * 0.361f);
    public static final int IMAGE_HEIGHT = (int) (IMAGE_WIDTH * 1.13f);

    public final DiscoveryCommonTitle titleView;
    public final YdRatioImageView imageView;

    public SmallCardViewHolder(View itemView) {
        super(itemView);
        titleView = findView(R.id.commonTitle);
        imageView = findView(R.id.ivImage);
        setCardWidth(IMAGE_WIDTH);
        // Keeps the cover's height at IMAGE_HEIGHT for the item's width.
        imageView.setLengthWidthRatio(1.13f);
    }

    @Override
    public void onDataBound() {
        bindTitle(titleView);
        bindCover(imageView, IMAGE_WIDTH, IMAGE_HEIGHT);
    }
}
