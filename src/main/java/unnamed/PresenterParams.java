package unnamed;

import android.content.Context;

import com.wellatro.news.ui.newslist.newstructure.common.adapter.RefreshData;

/**
 * What a profile page hands to the presenters of one of its feed tabs: whose profile it is
 * (accountId/profileId, isMyProfile), which tab (profileTab, type, channelId), the screen's context
 * and the refresh request under which the tab's data source is kept.
 */
public class PresenterParams {
    public Context context;
    public String accountId;
    public String profileId;
    public String profileTab;
    public boolean isMyProfile;
    public String channelId;
    public String type;
    public RefreshData request;
}
