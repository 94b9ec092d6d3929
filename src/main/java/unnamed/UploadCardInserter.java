/*
 * Stream transformer that, as each list response passes, inserts pending portrait upload cards
 * from PublishVideoStateManager at the front of its items.
 */
package unnamed;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ugcvideo.UploadVideoCard;
import com.wellatro.news.ugcvideo.mediainfo.MediaInfo;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.functions.Consumer;

import java.util.List;

public class UploadCardInserter<Response extends BaseItemList<Card>> implements ObservableTransformer<Response, Response> {

    @Override
    public ObservableSource<Response> apply(Observable<Response> upstream) {
        // doOnNext changes response.items in place and sends the same response on, so the caller's
        // list must accept additions.
        return upstream.doOnNext(new Consumer<Response>() {

            @Override
            public void accept(Response response) throws Exception {
                List<Card> srcList = response.items;
                List<UploadVideoCard> uploadVideoCards = PublishVideoStateManager.getInstance().createUploadCards();
                if (!uploadVideoCards.isEmpty()) {
                    for (int i = 0, len = uploadVideoCards.size(); i < len; i++) {
                        UploadVideoCard uploadVideoCard = uploadVideoCards.get(i);
                        if (uploadVideoCard != null && uploadVideoCard.getPublishVideoInfo() != null) {
                            MediaInfo mediaInfo = uploadVideoCard.getPublishVideoInfo();
                            // Only portrait cards, width below height, are inserted; square and
                            // landscape are skipped. Each goes to index 0, so cards A then B end
                            // up as B, A.
                            if (mediaInfo.getWidth() < mediaInfo.getHeight()) {
                                srcList.add(0, uploadVideoCard);
                            }
                        }
                    }
                }
            }
        });
    }
}
