/*
 * Binds a news card's time text and a three-image row. The picture-count view is hidden once at
 * construction. The image row appears only for News cards with at least three cover images, and
 * only the first three are bound.
 */
package unnamed;

import android.view.View;

import com.oppo.news.R;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.data.card.ContentCard;
import com.wellatro.news.data.card.News;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.nightmode.widget.YdTextView;

public class NewsCardViewHolder extends BaseCardViewHolder {
    public View lineView;
    public YdNetworkImageView newsImage1;
    public YdNetworkImageView newsImage2;
    public YdNetworkImageView newsImage3;
    public YdTextView timeText;

    public NewsCardViewHolder(View view) {
        super(view);
        lineView = view.findViewById(R.id.imgLine);
        newsImage1 = (YdNetworkImageView) view.findViewById(R.id.news_img1);
        newsImage2 = (YdNetworkImageView) view.findViewById(R.id.news_img2);
        newsImage3 = (YdNetworkImageView) view.findViewById(R.id.news_img3);
        // The picture-count view is hidden here and is not shown again in this class.
        view.findViewById(R.id.picture_number).setVisibility(View.GONE);
        timeText = (YdTextView) view.findViewById(R.id.time);
    }

    @Override
    public void bindCard() {
        // The card date is formatted together with the shared lastDiffTime from UserDataStore.
        timeText.setText(DateUtils.formatTime(((Card) card).date, timeText.getContext(),
                UserDataStore.getInstance().lastDiffTime));
        updateImages();
    }

    public final void updateImages() {
        // Cards that are not News hide the image row.
        if (!(this.card instanceof News)) {
            lineView.setVisibility(View.GONE);
        } else {
            lineView.setVisibility(View.VISIBLE);
            ContentCard n = (News) this.card;
            // A null list or fewer than three images hides the row. Lists with more than three
            // bind only indices 0 to 2.
            if (n.coverImages == null || n.coverImages.size() < 3) {
                lineView.setVisibility(View.GONE);
            } else {
                lineView.setVisibility(View.VISIBLE);
                CardImageHelper.bindCardImage(this.newsImage1, n, n.coverImages.get(0), 3);
                CardImageHelper.bindCardImage(this.newsImage2, n, n.coverImages.get(1), 3);
                CardImageHelper.bindCardImage(this.newsImage3, n, n.coverImages.get(2), 3);
            }
        }
    }
}
