/*
 * Handles the follow entry action by opening the home screen at group "g181" when the user's cache
 * holds that channel, and the current user's followed list otherwise. init must run first, because
 * setProvider uses the context it stores.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.wellatro.news.ui.navibar.MyFollowedActivity;
import com.wellatro.news.ui.navibar.NavibarHomeActivity;
import com.wellatro.news.ui.newslist.newstructure.common.adapter.RefreshData;

public class FollowEntryHandler implements ActionListener2 {

    public Context context;
    @Override
    public void setProvider(ActionEvent2 actionEvent) {
        if (UserDataStore.getInstance().getUserDataCache().getYidianhaoChannel("g181") != null) {
            // The context is cast to Activity, so init must have been given an Activity for this
            // branch.
            NavibarHomeActivity.launchToGroup((Activity) context, "g181",
                    "-994", false, false, false);
        } else {
            MyFollowedActivity.launchActivity(context, ProfileImageUtils.getCurrentUserId() , true);
        }
    }

    @Override
    public void init(RefreshData refreshData, Context context) {
        this.context = context;
    }
}
