/*
 * Builds a list request for a channel over a range of offsets and exposes it as an RxJava
 * Observable. Both public entry points funnel into fetchFeedRange, which at subscribe time fills a
 * NewsListRequest2 with paging and channel fields, points it at the channel's api url and
 * dispatches it. The task callback then emits the finished request and completes the stream.
 */
package unnamed;

import com.wellatro.news.HipuApplication;
import com.wellatro.news.tasks.BaseTask;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public class ChannelFeedRepository {


    /**
     * First page: offsets 0 and 30, so cstart=0 and cend=30.
     */
    public Observable<NewsListRequest2> fetchFeed(final ChannelRequest request) {
        return fetchFeedRange(request, 0, 30);
    }

    public Observable<NewsListRequest2> fetchFeedPage(final ChannelRequest request, final int startOffset, final int itemCount) {
        return fetchFeedRange(request, startOffset, itemCount);
    }

    public Observable<NewsListRequest2> fetchFeedRange(final ChannelRequest request, final int startOffset, final int itemCount) {

        FeedAdFactory.create(1).setPosition(new OffsetPosition(1));


        // Observable.create defers the work: nothing is sent until subscription, and each
        // subscriber dispatches its own request.
        return Observable.create(new ObservableOnSubscribe<NewsListRequest2>() {
            @Override
            public void subscribe(ObservableEmitter<NewsListRequest2> emitter) throws Exception {
                NewsListRequest2 listRequest2 = new NewsListRequest2(new TaskCallback() {
                    @Override
                    public void onTaskFinished(BaseTask baseTask) {
                        // A subscriber that disposed before the task finished receives neither the
                        // request nor completion.
                        if (!emitter.isDisposed()) {
                            emitter.onNext((NewsListRequest2) baseTask);
                            emitter.onComplete();
                        }
                    }
                });
                listRequest2.addParamIfNotEmpty("is_new", String.valueOf(request.showTitle));
                listRequest2.addParamIfNotEmpty("group_fromid", request.cardGroupName);
                listRequest2.addParamIfNotEmpty("cstart", String.valueOf(startOffset));
                // cend is startOffset plus itemCount: start 30 with count 20 gives cstart=30 and
                // cend=50.
                listRequest2.addParamIfNotEmpty("cend", String.valueOf(startOffset + itemCount));
                listRequest2.addParamIfNotEmpty("infinite", "true");
                listRequest2.addParamIfNotEmpty("refresh", String.valueOf(request.refresh));
                listRequest2.addParamIfNotEmpty("deep_data", request.subtitle);
                // Both push fields follow request.url: with no url push_refresh is 0 and pushDocid
                // empty, otherwise 1 and the url itself.
                listRequest2.addParamIfNotEmpty("push_refresh", TextUtil.isEmpty(request.url) ? "0" : "1");
                listRequest2.addParamIfNotEmpty("pushDocid", TextUtil.isEmpty(request.url) ? "" : request.url);
                listRequest2.addParamIfNotEmpty("collection_num", String.valueOf(request.type));
                listRequest2.addParamIfNotEmpty("docids", request.channelName);
                listRequest2.addParamIfNotEmpty("force_docid", request.title);
                listRequest2.addParamIfNotEmpty("amazing_comments", "true");
                listRequest2.addParamIfNotEmpty("last_docid", request.lastDocId);
                listRequest2.addParamIfNotEmpty("every_day_history", String.valueOf(request.everyDayHistory));
                listRequest2.addParamIfNotEmpty("cpv", TemplateResourceManager.getInstance().getVersion());
                listRequest2.addParamIfNotEmpty("apiv", "030300");
                // refresh_count is added only when request.offset is 0, and each such request
                // bumps the application's counter through incrementCount.
                if (request.offset == 0)
                    listRequest2.addParamIfNotEmpty("refresh_count", String.valueOf(HipuApplication.getInstance().incrementCount()));
                // from_lockscreen is added with addParam, and only when maxCount is non-zero.
                if (request.maxCount != 0)
                    listRequest2.addParam("from_lockscreen", request.maxCount);


                // The endpoint is set last, just before dispatch starts the task whose callback
                // completes the stream.
                listRequest2.setEndpoint(request.channel.apiUrl);
                listRequest2.dispatch();
            }
        });

    }
}
