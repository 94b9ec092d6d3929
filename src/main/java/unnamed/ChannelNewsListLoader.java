/*
 * Builds a cold RxJava Observable that, on each subscription, fills a NewsListRequest2 with paging
 * and channel parameters, chooses an endpoint and dispatches it. The finished request itself is
 * emitted once as the result, and then the stream completes. loadNewsList asks for the first 30
 * items, and loadNewsListPage asks for any window. The two apply methods run once a response is at
 * hand: they cast it back to NewsListRequest2 and copy either channel display fields or detail
 * fields into objects the caller owns.
 */
package unnamed;

import android.text.TextUtils;

import com.wellatro.apidatasource.api.channel.response.FetchNewsListResponse;
import com.wellatro.news.data.Channel;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.tasks.BaseTask;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public class ChannelNewsListLoader {

    public Observable<NewsListRequest2> loadNewsList(final ChannelCardModel request) {
        // Start 0 and count 30 become cstart=0 and cend=30 in the request.
        return buildNewsListObservable(request, 0, 30);
    }

    public Observable<NewsListRequest2> loadNewsListPage(final ChannelCardModel request, int start, int count) {
        return buildNewsListObservable(request, start, count);
    }

    /**
     * Nothing is sent until subscribe. Each subscriber builds and dispatches its own request, so
     * subscribing twice sends two requests.
     */
    public final Observable<NewsListRequest2> buildNewsListObservable(final ChannelCardModel request, final int start, final int count) {
        FeedAdFactory.create(1).setPosition(new OffsetPosition(1));
        return Observable.create(new ObservableOnSubscribe<NewsListRequest2>() {
            @Override
            public void subscribe(ObservableEmitter<NewsListRequest2> emitter) throws Exception {
                // The callback emits the finished task as the result and then completes, but only
                // while the subscriber has not disposed. After dispose the result is dropped.
                NewsListRequest2 newsRequest = new NewsListRequest2(new TaskCallback() {
                    @Override
                    public void onTaskFinished(BaseTask task) {
                        if (!emitter.isDisposed()) {
                            emitter.onNext((NewsListRequest2) task);
                            emitter.onComplete();
                        }
                    }
                });
                // A null or empty apiUrl on the channel falls back to the default list endpoint.
                // The hotspot branch below can still replace either one.
                String url = TextUtil.isEmpty(request.channel.apiUrl) ? "channel/news-list-for-channel" : request.channel.apiUrl;
                if (!TextUtil.isEmpty(request.sourceFrom)) {
                    newsRequest.addParamIfNotEmpty("sourceFrom", request.sourceFrom);
                }
                String groupFromId = request.cardGroupName;
                // The group from id is null-checked, but channel.fromId must be non-null once the
                // group matches, or equals() throws.
                if (groupFromId != null && groupFromId.equals("g247") && request.channel.fromId.equals("e2702359")) {
                    // For that one group and channel pair, the request also reports whether the
                    // model is visible and switches to the hotspot endpoint, overriding any
                    // channel apiUrl.
                    newsRequest.addParamIfNotEmpty("is_show_hot", request.isVisible() ? "true" : "false");
                    url = "channel/news-list-for-hotspot";
                }
                newsRequest.addParamIfNotEmpty("cstart", String.valueOf(start));
                // cend is start plus count, so start 30 and count 30 send cstart=30 and cend=60.
                newsRequest.addParamIfNotEmpty("cend", String.valueOf(start + count));
                newsRequest.addParamIfNotEmpty("infinite", "true");

                newsRequest.addParamIfNotEmpty("refresh", String.valueOf(request.refresh));

                // When the channel id is empty, fromId is sent as channel_id instead.
                newsRequest.addParamIfNotEmpty("channel_id", TextUtil.isEmpty(request.channel.id) ? request.channel.fromId : request.channel.id);
                newsRequest.addParamIfNotEmpty("group_fromid", request.cardGroupName);
                newsRequest.addParamIfNotEmpty("ranker", request.sourceName);
                newsRequest.addParamIfNotEmpty("switch_local", String.valueOf(request.hasMore));
                newsRequest.addParamIfNotEmpty("force_docid", request.category);
                newsRequest.addParamIfNotEmpty("cursor_doc", request.title);
                // Only a positive timestamp is sent as before. Zero or a negative value leaves the
                // parameter out.
                if (request.timestamp > 0) {
                    newsRequest.addParamIfNotEmpty("before", String.valueOf(request.timestamp));
                }
                newsRequest.addParamIfNotEmpty("last_docid", request.lastDocId);
                newsRequest.addParamIfNotEmpty("channel_fake", request.tag);
                if (!TextUtils.isEmpty(request.footer)) {
                    newsRequest.addParamIfNotEmpty("theme_type", request.footer);
                }
                newsRequest.addParamIfNotEmpty("every_day_history", String.valueOf(request.everyDayHistory));
                newsRequest.addParamIfNotEmpty("cpv", TemplateResourceManager.getInstance().getVersion());
                newsRequest.addParamIfNotEmpty("apiv", "030300");
                // The endpoint must be set before dispatch. The result arrives only through the
                // callback above.
                newsRequest.setEndpoint(url);
                newsRequest.dispatch();
            }
        });
    }

    /**
     * Does nothing for a null response; otherwise the response must be a NewsListRequest2, or the
     * cast throws ClassCastException. Image, background image, background color and the subscribe
     * flag are overwritten every time, while type and name change only when the response has a
     * non-empty value.
     */
    public void applyResponseToChannel(PagedItems<Card> response, Channel channel) {
        if (response == null) {
            return;
        }
        NewsListRequest2 newsResponse = (NewsListRequest2) response;
        if (channel != null) {
            channel.image = newsResponse.getChannelImage();
            channel.wemediaHeaderBgImg = newsResponse.getBgImage();
            channel.wemediaHeaderBgColor = newsResponse.getBgColor();
            channel.disableSubscribe = newsResponse.getDisableOp();
            String channelType = newsResponse.getChannelType();
            if (!TextUtil.isEmpty(channelType)) {
                channel.type = channelType;
            }
            String channelName = newsResponse.getChannelName();
            // The name is replaced only when the response's name is non-empty and differs from the
            // current one.
            if (!TextUtil.isEmpty(channelName) && !TextUtil.isEqual(channel.name, channelName)) {
                channel.name = channelName;
            }
        }
    }

    /**
     * Follows the same null and cast rule as above, and writes nothing when extraInfo is null.
     * Title and subtitle come from the switch-location fields, and channel info is built from the
     * owner info, the passed channel and the theme info. The two realestate values go into docId
     * and docType.
     */
    public void applyResponseToChannelDetail(PagedItems<Card> response, Channel channel, NewsListRequest.ExtraInfo extraInfo) {
        if (response == null) {
            return;
        }
        NewsListRequest2 newsResponse = (NewsListRequest2) response;
        if (extraInfo != null) {
            extraInfo.title = newsResponse.getSwitchLocation();
            extraInfo.subtitle = newsResponse.getSwitchFromId();
            FetchNewsListResponse.ChannelInfo.ChannelInfoBuilder channelInfoBuilder = new FetchNewsListResponse.ChannelInfo.ChannelInfoBuilder();
            channelInfoBuilder.setChannelOwnerInfo(newsResponse.getThemeOwnerInfo());
            channelInfoBuilder.setChannel(channel);
            channelInfoBuilder.setChannelThemeInfo(newsResponse.getChannelThemeInfo());
            extraInfo.channelInfo = channelInfoBuilder.build();
            extraInfo.docId = newsResponse.getRealestateId();
            extraInfo.docType = newsResponse.getRealestateFromId();
        }
    }
}
