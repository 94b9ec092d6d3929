/*
 * News list adapter that maps a list position to 1 or 2 for the IntIndexMapper contract. An
 * out-of-range position, or a VideoLiveCard with displayType 25 and mDisplayMode 3, maps to 1; any
 * other card maps to 2.
 */
package unnamed;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.data.VideoLiveCard;

public class VideoLiveAdapter extends NewsListAdapter2 implements IntIndexMapper {
    public VideoLiveAdapter(AdvertisementCardDelegate adCardDelegate, TransformListener transformListener) {
        super(adCardDelegate, transformListener);
    }

    @Override
    public int mapIndex(int position) {
        if (position < 0 || position >= this.dataList.size()) {
            return 1;
        }

        Card card = this.dataList.get(position);
        if (!(card instanceof VideoLiveCard)) {
            return 2;
        }

        if (card.displayType != 25 || ((VideoLiveCard) card).mDisplayMode != 3) {
            return 2;
        }
        return 1;
    }
}
