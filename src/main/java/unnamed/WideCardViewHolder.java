package unnamed;

import android.view.View;

import com.oppo.news.R;
import com.wellatro.news.image.YdRatioImageView;
import com.wellatro.news.ui.newslist.cardWidgets.discoverycollection.discovery.cardview.widgets.DiscoveryCommonTitle;

/**
 * Item of a discovery card of display type 141 (FeedAdapter view type 2): a wide 16:9 cover with
 * the title.
 */
public class WideCardViewHolder extends DiscoveryBaseViewHolder {
    public static final int IMAGE_WIDTH = (int) (BASE_WIDTH * 0.8f);
    public static final int IMAGE_HEIGHT = (int) (IMAGE_WIDTH * 0.5625f);

    public final DiscoveryCommonTitle titleView;
    public final YdRatioImageView imageView;

    public WideCardViewHolder(View itemView) {
        super(itemView);
        titleView = findView(R.id.commonTitle);
        imageView = findView(R.id.ivImage);
        setCardWidth(IMAGE_WIDTH);
        // Keeps the cover's height at IMAGE_HEIGHT for the item's width.
        imageView.setLengthWidthRatio(0.5625f);
    }

    @Override
    public void onDataBound() {
        bindTitle(titleView);
        bindCover(imageView, IMAGE_WIDTH, IMAGE_HEIGHT);
    }
}
