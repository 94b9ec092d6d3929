/*
 * Paged source of the user's subscribed theme channels that only loads from the network task.
 * getItemList emits nothing and completes. fetchItemList runs the task, checks each response and
 * wraps its channels. fetchNextPage returns the source's empty events.
 */
package unnamed;

import com.wellatro.news.ui.newthememode.entity.ThemeSubscribedChannel;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

public class ThemeSubscribedChannelRepository implements
        PagedItemSource<ThemeSubscribedChannel, ThemeSubscribedChannelRequest, ThemeSubscribedChannelList> {

    public final TaskObservableFactory4 source;

    public ThemeSubscribedChannelRepository(TaskObservableFactory4 source) {
        this.source = source;
    }

    @Override
    public Observable<ThemeSubscribedChannelList> getItemList(ThemeSubscribedChannelRequest request) {
        // No cached list: the observable completes without emitting.
        return Observable.empty();
    }

    @Override
    public Observable<ThemeSubscribedChannelList> fetchItemList(ThemeSubscribedChannelRequest request) {
        // Each response passes an API error check and then a non-empty check. If either consumer
        // throws, RxJava ends the stream with that error before mapping.
        return source.getTaskObservable()
                .doOnNext(new ApiResponseErrorChecker<>())
                .doOnNext(new NonEmptyResponseConsumer<ThemeChannelList>())
                .flatMap(new Function<ThemeChannelList, ObservableSource<ThemeSubscribedChannelList>>() {
                    @Override
                    public ObservableSource<ThemeSubscribedChannelList> apply(ThemeChannelList response) throws Exception {
                        // The channels are wrapped with the flag set to false.
                        return Observable.just(new ThemeSubscribedChannelList(
                                response.getThemeChannels(), false));
                    }
                });

    }

    @Override
    public Observable<ThemeSubscribedChannelList> fetchNextPage(ThemeSubscribedChannelRequest request) {
        // There are no further pages; the source's empty events are returned instead.
        return source.getEmptyEvents();
    }

}
