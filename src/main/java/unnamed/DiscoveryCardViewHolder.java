/*
 * Shows one discovery card as a title plus a cover image sized from the shared base width, and
 * forwards taps to a MultiCardActionHelper. bindData stores the card, position and listener that
 * onClick later reads.
 */
package unnamed;

import android.view.View;

import com.oppo.news.R;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.data.card.ContentCard;
import com.wellatro.news.image.YdRatioImageView;
import com.wellatro.news.ui.newslist.cardWidgets.discoverycollection.discovery.cardview.widgets.DiscoveryCommonTitle;

public class DiscoveryCardViewHolder extends BaseCardViewHolder2 implements View.OnClickListener {
    /**
     * With a BASE_WIDTH of 1000 the image is 361 wide and (int)(361*1.13) = 407 high. The ratio
     * matches the one set on the image view in init.
     */
    public static final int IMAGE_WIDTH = (int) (BASE_WIDTH * 0.361f);
    public static final int IMAGE_HEIGHT = (int) (IMAGE_WIDTH * 1.13f);

    public Card card;
    public DiscoveryCommonTitle titleView;
    public YdRatioImageView imageView;

    public MultiCardActionHelper listener;

    public DiscoveryCardViewHolder(View itemView) {
        super(itemView);
        itemView.setOnClickListener(this);
        init();
    }

    public void bindData(IndexedCard marketIndexCard, int position, MultiCardActionHelper listener) {
        // A null card leaves the previous binding and views untouched.
        if (marketIndexCard == null) {
            return;
        }
        this.indexedCard = marketIndexCard;
        this.listener = listener;
        this.position = position;
        this.card = indexedCard.card;

        String title = "";
        if (card != null) {
            title = card.title;
        }
        titleView.setTitle(title);
        // Only a ContentCard with a non-empty image list supplies a URL, and only its first URL is
        // used.
        if (card instanceof ContentCard && ((ContentCard) card).imageUrls != null && !((ContentCard) card).imageUrls.isEmpty()) {
            DiscoveryNavigator.loadImage(imageView, ((ContentCard) card).imageUrls.get(0), IMAGE_WIDTH, IMAGE_HEIGHT);
        } else {
            DiscoveryNavigator.loadImage(imageView, null, IMAGE_WIDTH, IMAGE_HEIGHT);
        }
    }

    public final void init() {
        titleView = (DiscoveryCommonTitle) findView(R.id.commonTitle);
        imageView = (YdRatioImageView) findView(R.id.ivImage);
        setCardWidth(IMAGE_WIDTH);
        imageView.setLengthWidthRatio(1.13f);
    }

    @Override
    public void onClick(View v) {

        // A click before the first bind, or with a null listener, does nothing. Otherwise the show
        // report is sent before the click is handled.
        if (listener != null) {
            listener.reportCardShow(card, position);
            listener.handleItemClick(card);
        }
    }
}
