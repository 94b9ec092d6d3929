/*
 * Presenter for app cards in the news list that, on a card click, opens the home screen at the
 * card's app group when it can.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.oppo.news.R;
import com.wellatro.news.ui.navibar.NavibarHomeActivity;
import com.wellatro.news.ui.newslist.data.AppCardWithNews;

public class AppCardClickHandler extends NewsListCardPresenter<AppCardWithNews> {

    public static AppCardClickHandler create() {
        return new AppCardClickHandler();
    }

    public void onCardClick(AppCardWithNews card) {
        Context context = this.context;
        // Launching needs an Activity; with any other kind of context it only shows a toast with
        // the go-to-homepage string.
        if (context instanceof Activity) {
            NavibarHomeActivity.launchToGroup((Activity) context, card.app_id, null, false);
        } else {
            ToastUtil.showToastIfNotEmpty(context.getString(R.string.app_recommend_goto_homepage), true);
        }
    }
}
