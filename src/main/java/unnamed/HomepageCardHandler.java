/*
 * Opens a group home screen for a card's id when the context is an Activity, and otherwise shows a
 * toast.
 */
package unnamed;

import android.app.Activity;

import com.oppo.news.R;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.navibar.NavibarHomeActivity;

public class HomepageCardHandler<GenericCard extends Card> extends CardItemHelper<GenericCard> {

    public static HomepageCardHandler newInstance() {
        return new HomepageCardHandler<>();
    }

    /**
     * 跳转号专主页
     */
    public void goToHomepage(Card card) {
        if (null == card) {
            return;
        }
        // launchToGroup needs an Activity, so any other kind of context gets the string resource
        // as a toast instead; a null card has already returned before either path.
        if(context instanceof Activity) {
            NavibarHomeActivity.launchToGroup(((Activity) context), card.id, null, false);
        } else {
            String noPluginText = context.getString(R.string.app_recommend_goto_homepage);
            ToastUtil.showToastIfNotEmpty(noPluginText, true);
        }
    }
}
