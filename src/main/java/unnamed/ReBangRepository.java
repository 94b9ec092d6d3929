/*
 * Fetches ReBangCard items from one fixed news channel as an RxJava stream. fetchChannel wraps a
 * NewsListRequest2 in an Observable, and each subscription builds and dispatches a new request.
 * When the task finishes, it is emitted once and the stream completes, unless the subscriber has
 * already disposed. fetchReBangCards requests the first HIGHEST_N items, passes the response
 * through ApiResponseErrorChecker and NonEmptyResponseConsumer, and maps it to a ReBangCardList.
 */
package unnamed;

import android.text.TextUtils;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.tasks.BaseTask;
import com.wellatro.news.ui.newslist.data.ReBangCard;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

public class ReBangRepository {
    /**
     * Sent as channel_id and group_fromid on every channel request.
     */
    private static final String CHANNEL_ID = "t2579244";
    private static final String CHANNEL_GROUP_ID = "g181";
    private static final int HIGHEST_N = 5;

    public ReBangRepository() {

    }

    public final Observable<NewsListRequest2> fetchChannel(final int n) {
        return Observable.create(new ObservableOnSubscribe<NewsListRequest2>() {
            @Override
            public void subscribe(final ObservableEmitter<NewsListRequest2> emitter) {
                NewsListRequest2 request = new NewsListRequest2(new TaskCallback() {
                    @Override
                    public void onTaskFinished(BaseTask task) {
                        if (!emitter.isDisposed()) {
                            emitter.onNext((NewsListRequest2) task);
                            emitter.onComplete();
                        }
                    }
                });
                String pageId = CHANNEL_ID;
                request.addParamIfNotEmpty("channel_id", pageId);
                request.addParamIfNotEmpty("group_fromid", CHANNEL_GROUP_ID);
                // Asks for items from index 0 to n; fetchReBangCards passes 5, so the request
                // sends cstart 0 and cend "5".
                request.addParam("cstart", 0);
                request.addParamIfNotEmpty("cend", String.valueOf(n));
                request.addParamIfNotEmpty("infinite", "true");
                request.addParam("refresh", 1);
                request.setEndpoint("channel/news-list-for-channel");
                request.addParamIfNotEmpty("ranker", "search");
                request.addParamIfNotEmpty("ranker", "date");
                request.dispatch();
            }
        });
    }

    public Observable<ReBangCardList> fetchReBangCards() {
        return fetchChannel(HIGHEST_N).doOnNext(new ApiResponseErrorChecker<NewsListRequest2>())
                .doOnNext(new NonEmptyResponseConsumer<NewsListRequest2>())
                .flatMap(new Function<NewsListRequest2, ObservableSource<ReBangCardList>>() {
                    @Override
                    public ObservableSource<ReBangCardList> apply(NewsListRequest2 request) throws Exception {
                        // Keeps only ReBangCard items with a non-empty docid, in response order.
                        // For example, [ReBangCard docid "a", plain Card, ReBangCard docid ""]
                        // yields a one-item list, and a null item list yields an empty one.
                        List<Card> cards = request.getItems();
                        List<ReBangCard> reBangCards = new ArrayList<>();
                        if (cards != null) {
                            for (Card c : cards) {
                                if (c instanceof ReBangCard) {
                                    if (TextUtils.isEmpty(c.docid)) {
                                        continue;
                                    }
                                    reBangCards.add((ReBangCard) c);
                                }
                            }
                        }
                        ReBangCardList result = new ReBangCardList(reBangCards);
                        return Observable.just(result);
                    }
                });
    }
}
