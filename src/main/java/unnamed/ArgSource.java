package unnamed;

import android.content.Context;

import com.wellatro.news.ui.newslist.newstructure.common.adapter.RefreshData;

/**
 * Dagger module of a profile feed tab: built by ProfileFeedFragment from its arguments (whose
 * profile, which tab, whether it is the user's own) and the screen. It provides the tab's
 * PresenterParams, the refresh request made from them, the profile id and the context.
 */
public class ArgSource {
    public final String profileId;
    public final String profileTab;
    public final boolean isMyProfile;
    public final String channelId;
    public final String type;
    public final Context context;

    public ArgSource(String profileId, String profileTab, boolean isMyProfile, String channelId, String type, Context context) {
        this.profileId = profileId;
        this.profileTab = profileTab;
        this.isMyProfile = isMyProfile;
        this.channelId = channelId;
        this.type = type;
        this.context = context;
    }

    public PresenterParams providePresenterParams() {
        PresenterParams params = new PresenterParams();
        params.context = context;
        params.profileId = profileId;
        params.accountId = profileId;
        params.profileTab = profileTab;
        params.isMyProfile = isMyProfile;
        params.channelId = channelId;
        params.type = type;
        params.request = RefreshData.fromProfileTab(params);
        return params;
    }

    /** The tab's refresh request: the one the params carry, else one made from them. */
    public RefreshData provideRefreshData(PresenterParams presenterParams) {
        if (presenterParams.request != null) {
            return presenterParams.request;
        }
        return RefreshData.fromProfileTab(presenterParams);
    }

    /** The feed's id, its tab (the request's "tab"), or "" when the fragment got none. */
    public String provideString() {
        return profileTab == null ? "" : profileTab;
    }

    public Context context() {
        return context;
    }
}
