/*
 * Maps a MoviePreviewCard to the view holder class that renders it, choosing between the two-item
 * video holder and DummyViewHolder by the card's displayType.
 */
package unnamed;

import com.wellatro.news.ui.newslist.cardWidgets.video.KuaiShouVideoTwoItemViewHolder;
import com.wellatro.news.ui.newslist.data.MoviePreviewCard;
import com.wellatro.terra.DummyViewHolder;

public class MoviePreviewCardType extends CardViewHolderFactory<MoviePreviewCard> {

  /**
   * Returns the card data class itself, not a holder class.
   */
  @Override
  public Class<?> getFallbackClass() {
    return MoviePreviewCard.class;
  }

  @Override
  public Class<?>[] getSupportedClasses() {
    // Lists only the two-item holder; DummyViewHolder, also returned by getViewHolderClass, is not
    // in this array.
    return new Class<?>[]{KuaiShouVideoTwoItemViewHolder.class};
  }

  @Override
  public Class<?> getViewHolderClass(MoviePreviewCard data) {
    // Only display type 225 is shown with the two-item video holder.
    if (data.displayType == 225) {
      return KuaiShouVideoTwoItemViewHolder.class;
    }

    return DummyViewHolder.class;
  }
}
