/*
 * Manages channels through the ChannelManager singleton for the group with id "g181".
 * onlineChannel and offlineChannel wrap asynchronous add and remove calls in Singles that report
 * no network, a missing group or a non-zero callback error as false instead of an error.
 * getChannel looks a keyword up in that group, and search fetches channels from TaskObservables,
 * turning a failed response into an error before filtering and limiting the list.
 */
package unnamed;

import android.text.TextUtils;

import com.oppo.news.R;
import com.wellatro.news.data.Channel;
import com.wellatro.news.data.Group;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.List;

public class WemediaChannelRepository implements ChannelRepository2 {


    @Override
    public boolean isOnline(Channel channel) {
        return ChannelManager.getInstance().hasChannel(channel);
    }

    @Override
    public Single<Boolean> onlineChannel(Channel channel) {
        // Nothing runs until subscription, and each subscription repeats the checks and the add.
        return Single.create(new SingleOnSubscribe<Boolean>() {
            @Override
            public void subscribe(final SingleEmitter<Boolean> emitter) {
                // With no network a toast is shown and false is emitted without calling
                // ChannelManager.
                if (!PushNewsConfig.isNetworkAvailable()) {
                    ToastUtil.showCustomToast(ResourceUtil.getString(R.string.network_disconnected), false);
                    emitter.onSuccess(false);
                    return;
                }
                // The group must be in the user data cache; without it the add is not attempted.
                Group wemediaGroup = UserDataStore.getInstance().getUserDataCache().getGroupById("g181");
                if (wemediaGroup == null) {
                    emitter.onSuccess(false);
                    return;
                }
                ChannelManager.getInstance().addChannel(wemediaGroup.id, channel, "wemediaEntrance", ChannelManager.getInstance().getGroupFromId(wemediaGroup.id),
                        new ChannelManager.ChannelCallback() {
                            @Override
                            public void onResult(int error, Channel resultChannel) {
                                // Error code 0 is the only success; any other code emits false
                                // rather than an error.
                                if (error == 0) {
                                    emitter.onSuccess(true);
                                } else {
                                    emitter.onSuccess(false);
                                }
                            }
                        });
            }
        });
    }

    @Override
    public Single<Boolean> offlineChannel(Channel channel) {
        return Single.create(new SingleOnSubscribe<Boolean>() {
            @Override
            public void subscribe(final SingleEmitter<Boolean> emitter) {
                if (!PushNewsConfig.isNetworkAvailable()) {
                    ToastUtil.showCustomToast(ResourceUtil.getString(R.string.network_disconnected), false);
                    emitter.onSuccess(false);
                    return;
                }
                // Removal follows the same rule: code 0 emits true, any other code false.
                ChannelManager.getInstance().removeChannel(channel, new ChannelManager.ChannelOperationListener() {
                    @Override
                    public void onResult(int error) {
                        if (error == 0) {
                            emitter.onSuccess(true);
                        } else {
                            emitter.onSuccess(false);
                        }
                    }
                });
            }
        });
    }

    @Override
    public Channel getChannel(String keyword) {
        // A null or empty keyword returns null without a lookup.
        if (TextUtils.isEmpty(keyword)) {
            return null;
        }
        return ChannelManager.getInstance().findChannel(keyword, "g181");
    }

    @Override
    public Observable<List<Channel>>
    search(String keyword) {

        // Checks the response, takes its channel list, passes that list to ChannelFilterConsumer,
        // then maps it through ChannelLimitFunction created with true.
        return new TaskObservables().observeWeMediaChannels(keyword).doOnNext(new Consumer<WeMediaChannelsRequest>() {
            @Override
            public void accept(WeMediaChannelsRequest weMediaChannelsRequest) throws Exception {
                // A failure in either the request result or the API result becomes a
                // RuntimeException, so subscribers get onError instead of a list.
                if (!weMediaChannelsRequest.getResult().isSucceeded() || !weMediaChannelsRequest.getApiResult().isSuccess()) {
                    throw new RuntimeException();
                }
            }
        }).flatMap(new Function<WeMediaChannelsRequest, ObservableSource<List<Channel>>>() {
            @Override
            public ObservableSource<List<Channel>> apply(final WeMediaChannelsRequest response) throws Exception {
                return Observable.just(response.getChannels());
            }
        })
                .doOnNext(new DiscoverLauncher.ChannelFilterConsumer())
                .flatMap(new DiscoverLauncher.ChannelLimitFunction(true));
    }
}
