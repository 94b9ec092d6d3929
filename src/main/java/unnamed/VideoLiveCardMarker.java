/*
 * RxJava transformer that, when built with fromPush true, sets actionSrc to "fromPush" on every
 * VideoLiveCard in each emitted list. Other cards pass through untouched, and so does every
 * response when fromPush is false. The change happens in place inside doOnNext, so downstream
 * receives the same response objects.
 */
package unnamed;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.data.VideoLiveCard;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.functions.Consumer;

public class VideoLiveCardMarker<Response extends BaseItemList<Card>> implements ObservableTransformer<Response, Response> {

    public boolean fromPush;

    public VideoLiveCardMarker(boolean fromPush) {
        this.fromPush = fromPush;
    }

    @Override
    public ObservableSource<Response> apply(Observable<Response> upstream) {
        return upstream.doOnNext(new Consumer<Response>() {
            @Override
            public void accept(Response response) throws Exception {
                if (fromPush) {
                    for (Card card : response.items) {
                        if (card instanceof VideoLiveCard) {
                            ((VideoLiveCard) card).actionSrc = "fromPush";
                        }
                    }
                }
            }
        });
    }
}
