/*
 * Picks the fragment for one navigation tab from its template. Vertical tabs get a vertical page
 * built from VerticalData, trend tabs a profile or feed list, and aggregate and level-one tabs a
 * web page with the channel id in the URL. Any other template gets an empty-state page. The bundle
 * is used only by the two web cases.
 */
package unnamed;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.wellatro.news.profile.data.ProfileUserItem;
import com.wellatro.news.ui.YdWebViewFragment;
import com.wellatro.news.ui.newslist.data.FullContentNaviItem;
import com.wellatro.news.ui.newslist.newstructure.vertical.presentation.VerticalData;

public class NaviFragmentFactory {
    public static Fragment createFragment(FullContentNaviItem item, boolean is4Theme, boolean is4WeMedia, String channelId, ProfileUserItem profileUserItem) {
        Fragment fragment;
        Bundle bundle = new Bundle();
        // fromId is the profile's we-media channel id, or "" when there is no profile. A profile
        // whose wemediaUserInfo is null throws here.
        String fromId = profileUserItem != null ? profileUserItem.wemediaUserInfo.channelId : "";
        switch (item.template) {
            case VERTICAL:
                VerticalData.Builder builder = VerticalData.newBuilder();
                builder.setVerticalId(item.actionId);
                builder.setChannelId(channelId);
                builder.setChannelFromid(fromId);
                builder.setGroupId(AppConfig.getInstance().groupId);
                builder.setGroupFromId(AppConfig.getInstance().groupFromId);
                VerticalData data = builder.build();
                // Only a tab titled "小视频" (case ignored) gets VerticalFragment with is4Theme and
                // fromId. Every other vertical tab gets VerticalFragment2 built from the data
                // alone.
                if ("小视频".equalsIgnoreCase(item.title)) {
                    return VerticalFragment.newInstance(data, is4Theme, fromId);
                } else {
                    return VerticalFragment2.newInstance(data);
                }
            case TREND:
                // A "video" tab passes a literal page 0 and type "video", and leaves out
                // is4WeMedia, channelId and fromId. Any other tab passes item.tab and all the
                // flags to FeedView.
                if ("video".equalsIgnoreCase(item.tab)) {
                    fragment = ProfileFeedFragment.newInstance(item.profileId, 0, "video", is4Theme);
                } else {
                    fragment = FeedView.newInstance(item.profileId, item.tab, is4Theme, is4WeMedia, channelId, fromId);
                }
                break;
            case AGGREGATE:
                // The two web cases differ only in the part parameter, aggregate or matrix.
                // channelId is appended as it is, with no encoding.
                String url = "http://m.portal.example/hybrid/main/channel?part=aggregate&id=" + channelId;
                fragment = new YdWebViewFragment();
                bundle.putString("url", url);
                fragment.setArguments(bundle);
                break;
            case NAVI_LEVEL1:
                String matrixUrl = "http://m.portal.example/hybrid/main/channel?part=matrix&id=" + channelId;
                fragment = new YdWebViewFragment();
                bundle.putString("url", matrixUrl);
                fragment.setArguments(bundle);
                break;
            default:
                // Any other template falls back to the empty-state page.
                fragment = EmptyStateFragment.newInstance();
                break;
        }
        return fragment;
    }
}
