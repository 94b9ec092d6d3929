/*
 * Builds channel news-list requests and wraps each one in a cold Observable. Nothing is sent until
 * subscription, and each subscription creates and dispatches its own NewsListRequest2. When the
 * task finishes, its callback emits that task once and then completes. Before dispatch, the
 * one-shot force_docid held in SessionState is applied and then cleared.
 */
package unnamed;

import android.text.TextUtils;

import com.wellatro.news.tasks.BaseTask;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public class ChannelNewsLoader {

    /**
     * Adds force_docid, taken from the stored region, only when that region is non-empty and docId
     * equals the stored source name. Both values are then cleared on every call, whether or not
     * they matched. Example: region "r" and source "c1" with docId "c1" adds force_docid=r, and a
     * later call adds nothing. A pending value is also dropped by a request for a different
     * channel.
     */
    public static void consumeForceDocId(NewsListRequest2 request, String docId) {
        if (!TextUtils.isEmpty(SessionState.getRegion())
                && TextUtils.equals(docId, SessionState.getSourceName())) {
            request.addParamIfNotEmpty("force_docid", SessionState.getRegion());
        }
        SessionState.setRegion("");
        SessionState.setSourceName("");
    }

    public static void applyForceDocId(NewsListRequest2 request, String docId) {
        consumeForceDocId(request, docId);
    }

    /**
     * start and count set the cstart/cend window, and hasMore chooses the refresh flag.
     */
    public final Observable<NewsListRequest2> loadChannelPage(final Channel2 channel, final int start, final int count, final boolean hasMore) {
        return Observable.create(new ObservableOnSubscribe<NewsListRequest2>() {

        	     @Override
        	     public void subscribe(final ObservableEmitter<NewsListRequest2> emitter) {
                      NewsListRequest2 postPhotoExitRequest = new NewsListRequest2(new TaskCallback() {
                          @Override
                          public void onTaskFinished(BaseTask task) {
                              // Skips emitting once the subscriber has disposed; otherwise exactly
                              // one item is emitted, followed by completion.
                              if (!emitter.isDisposed()) {
                                  emitter.onNext((NewsListRequest2) task);
                                  emitter.onComplete();
                              }
                          }
                      });

                      // Falls back to the default endpoint when the channel has no apiUrl;
                      // TextUtils.isEmpty treats null and "" alike.
                      String apiUrl = TextUtils.isEmpty(channel.channel.apiUrl) ? "channel/news-list-for-channel" : channel.channel.apiUrl;
                      
                      postPhotoExitRequest.addParamIfNotEmpty("cstart", String.valueOf(start));
                      // cend is start + count; for example, start 30 and count 30 give cstart=30
                      // and cend=60.
                      postPhotoExitRequest.addParamIfNotEmpty("cend", String.valueOf(start + count));
                      postPhotoExitRequest.addParamIfNotEmpty("infinite", String.valueOf(true));
                      // hasMore true sends refresh=0 and false sends refresh=1.
                      postPhotoExitRequest.addParamIfNotEmpty("refresh", String.valueOf(hasMore ? 0 : 1));
                      postPhotoExitRequest.addParamIfNotEmpty("channel_id", channel.channel.id);
                      postPhotoExitRequest.addParamIfNotEmpty("group_fromid", channel.subtitle);
                      postPhotoExitRequest.addParamIfNotEmpty("last_docid", channel.summary);
                      postPhotoExitRequest.addParamIfNotEmpty("channel_fake", channel.extra);
                      // Must run before dispatch so that force_docid can join the request; it also
                      // clears the SessionState values on every page load.
                      applyForceDocId(postPhotoExitRequest, channel.channel.id);
                      postPhotoExitRequest.setEndpoint(apiUrl);
                      postPhotoExitRequest.dispatch();

                  
        	     }
        	 });    }

    public Observable<NewsListRequest2> loadChannel(Channel2 channel, boolean hasMore) {
        // Loads the first page: start 0 and count 30 give cstart=0 and cend=30.
        return loadChannelPage(channel, 0, 30, hasMore);
    }


    public Observable<NewsListRequest2> loadChannelRange(Channel2 channel, int start, int count) {
        // Always passes hasMore=false, so range requests carry refresh=1.
        return loadChannelPage(channel, start, count, false);
    }

}
