/*
 * Opens a user's profile feed when an action event arrives. init keeps the Context, and
 * setProvider reads the event's params and launches ProfileFeedActivityV2 with that Context, so
 * init has to run first.
 */
package unnamed;

import android.content.Context;

import com.wellatro.news.profile.ProfileFeedActivityV2;
import com.wellatro.news.ui.newslist.newstructure.common.adapter.RefreshData;

public class ProfileFeedLinkHandler implements ActionListener2<ProfileFeedLinkHandler.ProfileFeedParams> {

    public Context context;

    @Override
    public void init(RefreshData target, Context adapter) {
        this.context = adapter;
    }

    @Override
    public void setProvider(ActionEvent2<ProfileFeedParams> actionEvent) {
        if (actionEvent == null) {
            return;
        }
        ProfileFeedParams params = actionEvent.getData();
        String mUserId = params.profileUserId;
        String mUserName = params.profileName;
        // Only the user id is passed to the launch.
        ProfileFeedActivityV2.launchActivity(context, mUserId);
    }

    public static class ProfileFeedParams implements ActionData {
        public String profileUserId;
        public String profileName;
    }
}
