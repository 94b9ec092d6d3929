/*
 * Static setters that put a query use case and a follow-friends use case straight into a feed
 * presenter's public fields. The parameter names differ from the fields they fill: cardAdapter
 * goes into activitiesUseCase, and userHelper into friendsUseCase.
 */
package unnamed;

import com.wellatro.news.profile.client.MyFriendActivitiesFeedPresenter;

public final class MyFriendActivitiesInjector implements MembersInjector2<MyFriendActivitiesFeedPresenter> {

    public static void injectCardAdapter(MyFriendActivitiesFeedPresenter instance, QueryUseCase cardAdapter) {
        instance.activitiesUseCase = cardAdapter;
    }

    public static void injectUserHelper(MyFriendActivitiesFeedPresenter instance, FollowFriendsUseCase2 userHelper) {
        instance.friendsUseCase = userHelper;
    }
}
