/*
 * Fetches the channel list from a ComicApi built by ApiClient, applies RxSchedulers' scheduling,
 * then flat-maps the result through a ChannelListRequest whose builder wraps the channels in an
 * ItemListAdapter, ignoring type and preload.
 */
package unnamed;

import io.reactivex.Observable;

import java.util.List;

public class CardListLoader {
    public Observable<ItemListAdapter> fetchCardList() {
        ComicApi comicApi = ApiClient.create(ComicApi.class);
        return comicApi.fetchChannels()
                .compose(RxSchedulers.applySchedulers())
                .flatMap(new ChannelListRequest("", "result", "", new ItemBuilder<ChannelItem, ItemListAdapter>() {
                    @Override
                    public ItemListAdapter build(List<ChannelItem> channels, int type, boolean preload) {
                        return new ItemListAdapter(channels);
                    }
                }));
    }
}
