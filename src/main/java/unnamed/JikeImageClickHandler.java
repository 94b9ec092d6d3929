/*
 * Handles a tap on one image of a Jike card. Taps are ignored when no card is bound, when the
 * context is not a live Activity, or when clicks come too fast. Otherwise, cards whose isOneFold()
 * is true open DNRListActivity, and all others are passed to a fresh JikePicClickHandler.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.wellatro.news.ui.newslist.cardWidgets.jike.component.JikePicItemView;
import com.wellatro.news.ui.newslist.data.JikeImgItemInfo;
import com.wellatro.news.ui.newslist.newstructure.duanneirongList.DNRListActivity;

import java.util.List;

public class JikeImageClickHandler extends JikeImageItemPresenter<NewsCardPresenter> {

    @Override
    public void onChildClick(Context context,
                             JikePicItemView imgView,
                             int pos,
                             List<JikeImgItemInfo> urls) {

        if (card == null
                || !(context instanceof Activity)
                || ((Activity) context).isFinishing()) {
            return;
        }

        if (isFastClick()) {
            return;
        }

        if (card.isOneFold()) {
            DNRListActivity.Companion.launchActivity(context, card);
        } else {
            JikePicClickHandler handler = new JikePicClickHandler();
            // The delegate is bound to the same card and this presenter's position before the
            // click is forwarded, so it acts on the same item.
            handler.bind(card, NewsCardPresenter.create(context), position);
            handler.onChildClick(context, imgView, pos, urls);
        }
    }
}
