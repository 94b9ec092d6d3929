package unnamed;

import com.wellatro.news.ui.newslist.newstructure.channel.common.refreshcomponent.empty.EmptyWellatroHaoChannelView;

/**
 * Stores the followed-media feed page's own empty view (shown when the user follows no media) in
 * WellatroHaoFeedFragment, after ChannelPresenterInjector has set the page's presenter and list.
 */
public final class WellatroHaoFeedFragmentInjector implements MembersInjector2<WellatroHaoFeedFragment> {
    public static void injectEmptyView(WellatroHaoFeedFragment instance, EmptyWellatroHaoChannelView emptyView) {
        instance.emptyView = emptyView;
    }
}
