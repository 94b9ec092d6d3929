/*
 * Switches the user's city through ChannelApi and returns a stream that either emits the request's
 * source id or fails. A refresh request records session state, calls switchLocation, then looks
 * for a channel matching the source in the cached group named by the request url, flagging
 * ChannelManager for refresh on a match. Any other request calls switchLocationFrozen and turns
 * every reply into an error.
 */
package unnamed;

import com.wellatro.apidatasource.api.EmptyBean;
import com.wellatro.news.data.Channel;
import com.wellatro.news.data.Group;
import com.wellatro.thor.domain.exception.NullDataException;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Function;

import android.util.Pair;

import java.util.List;

public class ChangeCityUseCase implements CityChangeContract {


    public Observable<String> switchCity(SearchUseCase.SearchParams param) {
        if (param.isRefresh()) {
            // These setters run as soon as switchCity is called, before and even without any
            // subscription to the returned observable.
            SessionState.setPendingAd(true);
            SessionState.setDeviceToken(param.getSource());
            SessionState.setStartTime(System.currentTimeMillis());
            // Zipping with Observable.just(param) lets at most one reply through, because just
            // emits a single item.
            return ApiClient.create(ChannelApi.class).switchLocation(param.getSource(), param.getCategory(), param.getTitle(), "")
                    .compose(RxTransformers.defaultTransformer())
                    .zipWith(Observable.just(param),
                            new BiFunction<EmptyBean, SearchUseCase.SearchParams, Pair<SearchUseCase.SearchParams, EmptyBean>>() {
                                @Override
                                public Pair<SearchUseCase.SearchParams, EmptyBean> apply(EmptyBean emptyBean, SearchUseCase.SearchParams channel) throws Exception {
                                    return new Pair<SearchUseCase.SearchParams, EmptyBean>(channel, emptyBean);
                                }
                            })
                    .flatMap(new Function<Pair<SearchUseCase.SearchParams, EmptyBean>, ObservableSource<String>>() {
                        @Override
                        public ObservableSource<String> apply(Pair<SearchUseCase.SearchParams, EmptyBean> pair) throws Exception {
                            // The group is keyed by the request url, not the source, and is read
                            // only after the server call has succeeded.
                            Group group = UserDataStore.getInstance().getUserDataCache().getGroupById(param.getUrl());
                            List<Channel> channelsInGroup = null;
                            if (group != null) {
                                channelsInGroup = group.channels;
                            }
                            // A missing group and a group with no channel list end in the same
                            // IllegalArgumentException.
                            if (channelsInGroup == null) {
                                return Observable.error(new IllegalArgumentException("channels in group is null"));
                            }
                            // The loop stops at the first channel whose id equals the source; with
                            // no match the source is still emitted below.
                            for (int i = 0; i < channelsInGroup.size(); i++) {
                                Channel channel1 = channelsInGroup.get(i);
                                if (channel1.id.equals(param.getSource())) {
                                    ChannelManager.getInstance().setNeedRefresh(true);
                                    break;
                                }
                            }
                            return Observable.just(param.getSource());
                        }
                    });
        } else {
            // This branch records only the start time and leaves the pending-ad flag and device
            // token unchanged.
            SessionState.setStartTime(System.currentTimeMillis());
            return ApiClient.create(ChannelApi.class).switchLocationFrozen(param.getSource(), "popup")
                    .compose(RxTransformers.defaultTransformer())
                    .flatMap(new Function<EmptyBean, ObservableSource<String>>() {
                        @Override
                        public ObservableSource<String> apply(EmptyBean bean)
                                throws Exception {
                            // Every successful reply becomes this error, so subscribers get either
                            // this NullDataException or the call's own failure, never a value.
                            return Observable.error(new NullDataException("no need to change city"));
                        }
                    });
        }
    }

}
