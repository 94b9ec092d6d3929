/*
 * Static factories for the friend-list use cases. Each one is built with the IO scheduler and the
 * Android main-thread scheduler as constructor arguments, so work runs on IO and results arrive on
 * the main thread. Three of them also get a result transformer before they are returned. Each call
 * returns a new instance; nothing is cached.
 */
package unnamed;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class RxRequestFactory {

    public static FollowFriendsUseCase2 createTextTask(String keyword) {
        FollowFriendsUseCase2 followFriendsUseCase = new FollowFriendsUseCase2(Schedulers.io(), AndroidSchedulers.mainThread());
        // A new FriendListFilterTransformer holds the keyword, so each returned use case is tied
        // to the keyword it was created with.
        followFriendsUseCase.setTransformer(new FriendListFilterTransformer(keyword));
        return followFriendsUseCase;
    }

    public static FollowFriendsUseCase createJsonTask() {
        FollowFriendsUseCase followFriendsUseCase = new FollowFriendsUseCase(Schedulers.io(), AndroidSchedulers.mainThread());
        // Unlike the keyword variant, this transformer takes no input, so every call's use case is
        // configured the same way.
        followFriendsUseCase.setTransformer(new UserFriendTransformer());
        return followFriendsUseCase;
    }

    /**
     * task without transformer
     */
    public static FriendListUseCase createObservableTask() {
        return new FriendListUseCase(Schedulers.io(), AndroidSchedulers.mainThread());
    }

    /**
     * task without transformer
     */
    public static FriendCheckUseCase createSingleTask() {
        return new FriendCheckUseCase(Schedulers.io(), AndroidSchedulers.mainThread());
    }

    public static UserFriendListUseCase createDefaultTask() {
        UserFriendListUseCase userFriendListUseCase = new UserFriendListUseCase(Schedulers.io(), AndroidSchedulers.mainThread());
        // The result is set up the same way as createJsonTask, but with a FriendListTransformer on
        // an UserFriendListUseCase.
        userFriendListUseCase.setTransformer(new FriendListTransformer());
        return userFriendListUseCase;
    }
}
