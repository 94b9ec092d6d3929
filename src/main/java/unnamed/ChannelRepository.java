package unnamed;

import io.reactivex.Observable;

/**
 * Data source of a user's profile page (PagedCardListSource): the user's info with the page's tabs
 * ("channel/profile-navigation"), and the channels the (we-media) user runs.
 */
public interface ChannelRepository {

    /** The profile's user and tabs (UserInfoUseCase). */
    Observable<UserInfoUseCase.UserInfoResult> fetchProfile(FollowRequest request);

    /** The channels of the profile's user (ChannelListUseCase). */
    Observable<ChannelListUseCase.Result2> fetchChannels(ChannelListUseCase.Params params);
}
