/*
 * Reshapes each emitted ComicAlbumList so that its first three items collapse into one album
 * header card and the remaining items pass through unchanged, with sourceIndex and hasMore carried
 * over.
 */
package unnamed;

import com.wellatro.news.data.card.ComplexListCard;
import com.wellatro.news.data.comic.ComicComplexListAlbum;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

public class ComicAlbumInserter implements
        ObservableTransformer<ComicAlbumList, ComicAlbumList> {
    @Override
    public ObservableSource<ComicAlbumList> apply(
            Observable<ComicAlbumList> albumListObservable) {
        return albumListObservable.flatMap(new Function<ComicAlbumList, ObservableSource<ComicAlbumList>>() {
            @Override
            public ObservableSource<ComicAlbumList> apply(ComicAlbumList albumList) {
                // The output holds one header plus the items after the third. For 5 items the
                // capacity is max(0, 5 - 2) = 3, which is the header plus 2 items.
                List cards = new ArrayList<>(Math.max(0, albumList.items.size() - 2));
                int threshold = Math.min(3, albumList.items.size());

                // First, compile the first three to be a single card
                ComplexListCard albumHeader = new ComicComplexListAlbum();
                // Only the first content entry of each of the first min(3, size) items is taken,
                // so each of those items needs a non-empty contentList. An empty input still
                // yields one header with no entries.
                for (int idx = 0; idx < threshold; idx++) {
                    albumHeader.contentList.add(albumList.items.get(idx).contentList.get(0));
                }
                cards.add(albumHeader);

                // Then, populate the rest
                for (; threshold < albumList.items.size(); threshold++) {
                    cards.add(albumList.items.get(threshold));
                }

                // Finally, emit the aggregated data.
                return Observable.just(new ComicAlbumList(cards, albumList.sourceIndex, albumList.hasMore));
            }
        });
    }
}
