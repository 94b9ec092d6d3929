/*
 * Field injector for ProfilePagePresenter: each static method writes one use case straight into
 * the presenter's matching field, without a null check. Each field stays null until its method has
 * run, so all must be called before the presenter uses them.
 */
package unnamed;

import com.wellatro.news.profile.ProfilePagePresenter;

public final class ProfilePagePresenterInjector implements MembersInjector2<ProfilePagePresenter> {
  /**
   * The injector holds no state, so the methods can be called in any order.
   */
  public static void injectRemarkUseCase(ProfilePagePresenter instance, PairCheckUseCase remarkUseCase) {
    instance.remarkUseCase = remarkUseCase;
  }

  public static void injectFriendListUseCase(ProfilePagePresenter instance, UserFriendListUseCase friendListUseCase) {
    instance.friendListUseCase = friendListUseCase;
  }

  public static void injectFollowerListUseCase(ProfilePagePresenter instance,
      FollowFriendsUseCase followerListUseCase) {
    instance.followerListUseCase = followerListUseCase;
  }

  public static void injectFollowUseCase(ProfilePagePresenter instance, FriendCheckUseCase followUseCase) {
    instance.followUseCase = followUseCase;
  }

  public static void injectAddBlacklistUseCase(ProfilePagePresenter instance,
      AddToBlacklistUseCase addBlacklistUseCase) {
    instance.addBlacklistUseCase = addBlacklistUseCase;
  }

  public static void injectRemoveBlacklistUseCase(ProfilePagePresenter instance,
      RemoveFromBlacklistUseCase removeBlacklistUseCase) {
    instance.removeBlacklistUseCase = removeBlacklistUseCase;
  }

  public static void injectUserInfoUseCase(ProfilePagePresenter instance, UserInfoUseCase userInfoUseCase) {
    instance.userInfoUseCase = userInfoUseCase;
  }

  public static void injectUserStatusUseCase(ProfilePagePresenter instance, ChannelListUseCase userStatusUseCase) {
    instance.userStatusUseCase = userStatusUseCase;
  }
}
