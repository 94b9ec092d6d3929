/*
 * Loads a profile feed in pages of 30 through TaskObservables, keeping the results in one shared
 * items list and the next offset in pageIndex. fetchItemList starts at offset 0 through
 * NewsListTransformer3 and sets pageIndex again. fetchNextPage asks from the current pageIndex
 * through NewsListTransformer2 and advances it. Each emitted ListResult wraps items after every
 * Card in it has been stamped with the app's group ids. getItemList only hands back what is
 * already held. The same class also loads profile data and channel lists, turning failed API
 * results into ApiException.
 */
package unnamed;

import android.text.TextUtils;

import com.wellatro.network.exception.ApiException;
import com.wellatro.news.data.Channel;
import com.wellatro.news.data.HipuAccount;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.profile.data.NormalUserInfo;
import com.wellatro.news.profile.data.ProfileUserItem;
import com.wellatro.news.profile.data.exception.AccountDeletedException;
import com.wellatro.thor.domain.exception.IgnoreException;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

/**
 * Repository
 */
public class PagedCardListSource extends ReferenceCountedItems implements ChannelRepository, PagedItemSource<CommentItem, ProfileFeedRequest,
        ListResult> {

    /**
     * Offset for the next page request. A next-page response adds the returned page index to it,
     * and a fresh fetch replaces it with that index. A page index of -1 sets it to items.size()
     * instead. For example, 30 plus a returned 30 gives 60, while -1 with 45 items gives 45.
     */
    public int pageIndex;


    /**
     * The list each transformer is given and each ListResult is built from, so the first page and
     * later pages share it.
     */
    public List<CommentItem> items;

    /**
     * Source of the network Observables for feed pages, profile data and channels.
     */
    public TaskObservables source;


    public PagedCardListSource(TaskObservables source) {
        this.source = source;
        items = new ArrayList<>();
    }

    /**
     * Get next page data.
     */
    @Override
    public Observable<ListResult> fetchNextPage(final ProfileFeedRequest request) {
        // Asks for a page of 30 starting at pageIndex.
        return source.observeTask(pageIndex, 30, request.userId, request.feedType)
                .compose(new NewsListTransformer2<>(items))
                .flatMap(new Function<ProfileNewsRequest, ObservableSource<ListResult>>() {
                    @Override
                    public ObservableSource<ListResult> apply(ProfileNewsRequest response)
                            throws Exception {
                        // Attach Group ID and Group From ID into all cards
                        assignGroupInfo(items);
                        ListResult result = new ListResult(items, response
                                .hasMore());
                        // Remember page index to load data properly.
                        pageIndex = response.getPageIndex() == -1 ? items.size()
                                : pageIndex + response.getPageIndex();
                        return Observable.just(result);
                    }
                });
    }

    /**
     * Get data.
     */
    @Override
    public Observable<ListResult> getItemList(ProfileFeedRequest request) {
        // An empty cache is reported as IgnoreException with an empty message, not as an empty
        // result. A non-empty cache always reports hasMore as true.
        if (items.isEmpty()) {
            return Observable.error(new IgnoreException(""));
        }
        return Observable.just(new ListResult(items, true));
    }

    /**
     * Fetch data from network.
     */
    @Override
    public Observable<ListResult> fetchItemList(ProfileFeedRequest request) {

        // Always asks for offset 0, which is the first page.
        return source.observeTask(0, 30, request.userId, request.feedType)
                .compose(new NewsListTransformer3<>(items))
                .flatMap(new Function<ProfileNewsRequest, ObservableSource<ListResult>>() {
                    @Override
                    public ObservableSource<ListResult> apply(ProfileNewsRequest response) {
                        assignGroupInfo(items);
                        ListResult result = new ListResult(items, response.hasMore());
                        // The offset is replaced here, not added to: a returned 30 sets pageIndex
                        // to 30 whatever it held before.
                        pageIndex = response.getPageIndex() == -1 ? items.size()
                                : response.getPageIndex();
                        return Observable.just(result);
                    }
                });
    }

    public final int getSecondaryErrorCode(BaseApiTask task) {
        return task.getApiResult() != null ? task.getApiResult().getCode() : 8;
    }

    /**
     * Reads getApiResult, the same source as getSecondaryErrorCode, and gives 8 when it is null.
     */
    public final int getPrimaryErrorCode(BaseApiTask task) {
        return task.getApiResult() != null ? task.getApiResult().getCode() : 8;
    }

    @Override
    public Observable<UserInfoUseCase.UserInfoResult> fetchProfile(FollowRequest request) {
        // Loads the profile for request.userId. The doOnNext throws before any mapping when the
        // API result fails, or when the user info is marked as deleted.
        return source.observeXimaTask(request.userId).doOnNext(new Consumer<ProfileNavigationChannel>() {
            @Override
            public void accept(ProfileNavigationChannel channel) throws Exception {
                if (!channel.getApiResult().isSuccess()
                        || !channel.getApiResult().isSuccess()) {
                    // The secondary code is used first. Only when it is 8 is the primary getter
                    // asked instead.
                    int code = getSecondaryErrorCode(channel);
                    if (code == 8) {
                        code = getPrimaryErrorCode(channel);
                    }
                    throw new ApiException(code);
                } else if (channel.getUserItem() != null
                        && channel.getUserItem().normalUserInfo != null
                        && channel.getUserItem().normalUserInfo.isDeleted) {
                    throw new AccountDeletedException();
                }
            }
        }).flatMap(new Function<ProfileNavigationChannel, ObservableSource<UserInfoUseCase.UserInfoResult>>() {
            @Override
            public ObservableSource<UserInfoUseCase.UserInfoResult> apply(ProfileNavigationChannel channel) {
                // The result carries the user item, the navigation items and the default tab from
                // the same response.
                return Observable.just(new UserInfoUseCase.UserInfoResult(channel
                        .getUserItem(), channel.getNavigationItems(),
                        channel.getDefaultTab()));
            }
        }).doOnNext(new Consumer<UserInfoUseCase.UserInfoResult>() {
            @Override
            public void accept(UserInfoUseCase.UserInfoResult resultUserData) {
                //Exchange user profile info if is myself
                ProfileUserItem userItem = resultUserData.userItem;
                HipuAccount account = UserDataStore.getInstance().getAccount();
                // A null account or an empty utk never matches, so profiles of other users leave
                // the stored account alone.
                if (account != null && !TextUtils.isEmpty(account.utk)
                        && account.utk.equals(userItem.normalUserInfo.utk)) {
                    NormalUserInfo normalUserInfo = userItem.normalUserInfo;
                    // Name, profile and intro are copied into the signed-in account and saved,
                    // which keeps the local copy in step with the profile just fetched.
                    account.nickname = normalUserInfo.name;
                    account.profile = normalUserInfo.profile;
                    account.intro = normalUserInfo.intro;
                    account.save();
                }
            }
        }
        );
    }

    @Override
    public Observable<ChannelListUseCase.Result2> fetchChannels(ChannelListUseCase.Params params) {
        // Loads the channels for the given channel id. Failures are checked the same way as in
        // fetchProfile. The list then goes through the filter consumer and the limit function,
        // called with false, before it is wrapped in Result2.
        return source.observeWeMediaChannels(params.getChannelId()).doOnNext(new Consumer<WeMediaChannelsRequest>() {
            @Override
            public void accept(WeMediaChannelsRequest request) throws Exception {
                if (!request.getApiResult().isSuccess()
                        || !request.getApiResult().isSuccess()) {
                    int code = getSecondaryErrorCode(request);
                    if (code == 8) {
                        code = getPrimaryErrorCode(request);
                    }
                    throw new ApiException(code);
                }
            }
        }).flatMap(new Function<WeMediaChannelsRequest, ObservableSource<List<Channel>>>() {
            @Override
            public ObservableSource<List<Channel>> apply(WeMediaChannelsRequest request) throws Exception {
                return Observable.just(request.getChannels());
            }
        }).doOnNext(new DiscoverLauncher.ChannelFilterConsumer()).
                flatMap(new DiscoverLauncher.ChannelLimitFunction(false)).
                flatMap(new Function<List<Channel>, ObservableSource<ChannelListUseCase.Result2>>() {
                    @Override
                    public ObservableSource<ChannelListUseCase.Result2> apply(List<Channel> channels) {
                        return Observable.just(new ChannelListUseCase.Result2(channels));
                    }
                });

    }

    /**
     * Only Card items are changed, and both ids are read from AppConfig for each card. Other items
     * keep whatever group fields they had.
     */
    public final void assignGroupInfo(List<CommentItem> items) {
        for (CommentItem item : items) {
            if (item instanceof Card) {
                Card card = (Card) item;
                card.groupId = AppConfig.getInstance().groupId;
                card.groupFromId = AppConfig.getInstance().groupFromId;
            }
        }
    }
}
