/*
 * Member injector that assigns the empty-channel view to the fragment's emptyView field, with no
 * null check or other work.
 */
package unnamed;

import com.wellatro.news.ui.newslist.newstructure.channel.common.refreshcomponent.empty.EmptyWellatroHaoChannelView;

public final class WellatroHaoViewInjector implements MembersInjector2<WellatroHaoFeedFragment> {
    public static void injectView(WellatroHaoFeedFragment instance, EmptyWellatroHaoChannelView view) {
        instance.emptyView = view;
    }

}
