/*
 * Turns the play histories from PlayHistoryManager into ItemInfo records and emits them as one
 * list, then completes. Observable.create runs this work again for each subscriber, on that
 * subscriber's scheduler.
 */
package unnamed;

import com.ximalaya.ting.android.opensdk.model.history.PlayHistory;
import com.ximalaya.ting.android.opensdk.model.history.PlayHistoryAlbum;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.ArrayList;
import java.util.List;

public class PlayHistoryLoader {

    public Observable<List<ItemInfo>> loadPlayHistory(final ListRequest request) {
        return Observable.create(new ObservableOnSubscribe<List<ItemInfo>>() {
            @Override
            public void subscribe(ObservableEmitter<List<ItemInfo>> emitter) throws Exception {
                // A subscription disposed before the work starts gets no emission.
                if (emitter.isDisposed()) return;

                List<PlayHistory> playHistoryList = PlayHistoryManager.getInstance().getPlayHistories();
                // A null history list counts as empty, so an empty list is still emitted.
                int len = playHistoryList == null ? 0 : playHistoryList.size();
                List<ItemInfo> inputInfos = new ArrayList<>(len);
                for (int i = 0 ; i < len; i++) {
                    PlayHistory playHistory = playHistoryList.get(i);
                    // Entries without an album are skipped, so the output can be shorter than the
                    // input.
                    if (playHistory == null || playHistory.getHistoryAlbum() == null) {
                        continue;
                    }

                    PlayHistoryAlbum playHistoryAlbum = playHistory.getHistoryAlbum();
                    long albumId = playHistoryAlbum.getAlbumId();
                    long trackId = playHistoryAlbum.getTrackId();
                    // Album data is packed into the builder's fields: the track id as update time,
                    // the album id as expire time, the cover URL as title, the track title as
                    // link, the duration as create time. Readers must use the same slots.
                    ItemInfo.Builder builder = new ItemInfo.Builder();
                    builder.setUpdateTime(trackId);
                    builder.setExpireTime(albumId);
                    builder.setDescription(PlayHistoryManager.getInstance().getDocId(albumId));
                    builder.setEnabled(PlayHistoryManager.getInstance().isAlbumPaid(albumId));
                    builder.setCount(PlayHistoryManager.getInstance().getTrackOrder(trackId));
                    builder.setAuthor(playHistoryAlbum.getAlbumTitle());
                    builder.setTitle(playHistoryAlbum.getAlbumCoverUrlLarge());
                    builder.setCreateTime(playHistoryAlbum.getTrackDuration());
                    builder.setLink(playHistoryAlbum.getTrackTitle());
                    inputInfos.add(builder.build());
                }
                emitter.onNext(inputInfos);
                emitter.onComplete();
            }
        });
    }
}
