package unnamed;

import com.wellatro.news.ui.newslist.data.LongVideoCard;

/**
 * The long video card action helper under the name the teleplay card uses, with its
 * openLongVideoCard for LongVideoCardActionHelper.openLongVideo.
 */
public class LongVideoCardHelper extends LongVideoCardActionHelper {

    public void openLongVideoCard(LongVideoCard card) {
        openLongVideo(card);
    }
}
