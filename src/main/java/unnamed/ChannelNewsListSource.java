/*
 * Builds and sends paged news-list requests for a channel. Each request is wrapped in an
 * Observable that emits the finished NewsListRequest2 once and then completes. The two cstart
 * fields are paging cursors returned by the server: applyCstart stores them from a response, the
 * next request sends them, and loadNewsList resets them to zero for a fresh first page. The apply
 * methods copy metadata from a finished response onto a Channel or an ExtraInfo. Each of them
 * casts the response to NewsListRequest2, so the response must be one.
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

public class ChannelNewsListSource extends ChannelNewsListLoader {

    /**
     * Server-supplied cursor for the subscribed part of the list, sent as subscribed_cstart and
     * set by applyCstart.
     */
    public int subscribedCstart = 0;
    public int recommendCstart = 0;

    @Override
    public Observable<NewsListRequest2> loadNewsList(ChannelCardModel request) {
        // Resetting here means a first-page load never carries cursors left over from an earlier
        // paging session.
        subscribedCstart = 0;
        recommendCstart = 0;
        // A first page asks for items 0 to 30.
        return fetchNewsList(request, 0, 30);
    }

    @Override
    public Observable<NewsListRequest2> loadNewsListPage(ChannelCardModel request, int cstart, int size) {
        return fetchNewsList(request, cstart, size);
    }

    private Observable<NewsListRequest2> fetchNewsList(final ChannelCardModel request, final int cstart, final int size) {
        FeedAdFactory.create(1).setPosition(new OffsetPosition(1));
        // Nothing is sent until subscription. The cursor fields are read at that point, not when
        // fetchNewsList is called.
        return Observable.create(new ObservableOnSubscribe<NewsListRequest2>() {
            @Override
            public void subscribe(final ObservableEmitter<NewsListRequest2> emitter) {
                NewsListRequest2 newsListRequest = new NewsListRequest2(new TaskCallback() {
                    @Override
                    public void onTaskFinished(BaseTask task) {
                        // A disposed subscriber gets no item, but the request still runs to
                        // completion.
                        if (!emitter.isDisposed()) {
                            emitter.onNext((NewsListRequest2) task);
                            emitter.onComplete();
                        }
                    }
                });
                // An empty apiUrl on the channel falls back to the default channel endpoint.
                String url = TextUtil.isEmpty(request.channel.apiUrl) ? "channel/news-list-for-channel" : request.channel.apiUrl;

                newsListRequest.addParam("subscribed_cstart", subscribedCstart);
                newsListRequest.addParam("recommend_cstart", recommendCstart);
                newsListRequest.addParamIfNotEmpty("cstart", String.valueOf(cstart));
                // cend is cstart plus size; for example, cstart 30 and size 30 give cend 60.
                newsListRequest.addParamIfNotEmpty("cend", String.valueOf(cstart + size));
                newsListRequest.addParamIfNotEmpty("infinite", "true");
                newsListRequest.addParamIfNotEmpty("refresh", String.valueOf(request.refresh));
                // A channel without an id is identified by its fromId instead.
                String channelId = TextUtil.isEmpty(request.channel.id) ? request.channel.fromId : request.channel.id;

                newsListRequest.addParamIfNotEmpty("channel_id", channelId);
                newsListRequest.addParamIfNotEmpty("group_fromid", request.cardGroupName);
                newsListRequest.addParamIfNotEmpty("ranker", request.sourceName);
                newsListRequest.addParamIfNotEmpty("switch_local", String.valueOf(request.hasMore));
                newsListRequest.addParamIfNotEmpty("force_docid", request.category);
                newsListRequest.addParamIfNotEmpty("cursor_doc", request.title);
                long ts = request.timestamp;
                // A zero or negative timestamp sends no before parameter.
                if (ts > 0) {
                    newsListRequest.addParamIfNotEmpty("before", String.valueOf(ts));
                }
                newsListRequest.addParamIfNotEmpty("last_docid", request.lastDocId);
                newsListRequest.addParamIfNotEmpty("channel_fake", request.tag);
                if (!TextUtils.isEmpty(request.footer)) {
                    newsListRequest.addParamIfNotEmpty("theme_type", request.footer);
                }
                newsListRequest.addParamIfNotEmpty("every_day_history", String.valueOf(request.everyDayHistory));
                newsListRequest.addParamIfNotEmpty("cpv",
                        TemplateResourceManager.getInstance().getVersion());
                newsListRequest.addParamIfNotEmpty("apiv", "030300");
                newsListRequest.setEndpoint(url);
                newsListRequest.dispatch();
            }
        });
    }

    /**
     * Image, background and subscribe flag are always overwritten, even with empty values. Type
     * and name are overwritten only when the response has a non-empty one.
     */
    @Override
    public void applyResponseToChannel(PagedItems<Card> pageResponse, Channel channel) {
        // A null response leaves the channel untouched, and a null channel is also ignored.
        if (pageResponse == null) return;
        NewsListRequest2 newsListRequest = (NewsListRequest2) pageResponse;
        if (channel != null) {
            channel.image = newsListRequest.getChannelImage();
            channel.wemediaHeaderBgImg = newsListRequest.getBgImage();
            channel.wemediaHeaderBgColor = newsListRequest.getBgColor();
            channel.disableSubscribe = newsListRequest.getDisableOp();
            String type = newsListRequest.getChannelType();
            if (!TextUtil.isEmpty(type)) {
                channel.type = type;
            }
            String name = newsListRequest.getChannelName();
            if (!TextUtil.isEmpty(name) && !TextUtil.isEqual(channel.name, name)) {
                channel.name = name;
            }
        }
    }

    /**
     * Fills extraInfo from the response and builds its channelInfo from the owner and theme info
     * plus the given channel. Nothing happens when the response or extraInfo is null.
     */
    @Override
    public void applyResponseToChannelDetail(PagedItems<Card> response, Channel channel, NewsListRequest.ExtraInfo extraInfo) {
        if (response == null) return;
        NewsListRequest2 newsListRequest = (NewsListRequest2) response;
        if (extraInfo != null) {
            extraInfo.title = newsListRequest.getSwitchLocation();
            extraInfo.subtitle = newsListRequest.getSwitchFromId();
            FetchNewsListResponse.ChannelInfo.ChannelInfoBuilder builder = new FetchNewsListResponse.ChannelInfo.ChannelInfoBuilder();
            builder.setChannelOwnerInfo(newsListRequest.getThemeOwnerInfo());
            builder.setChannel(channel);
            builder.setChannelThemeInfo(newsListRequest.getChannelThemeInfo());
            extraInfo.channelInfo = builder.build();
            extraInfo.docId = newsListRequest.getRealestateId();
            extraInfo.docType = newsListRequest.getRealestateFromId();
        }
    }

    /**
     * Call this after a page arrives and before the next loadNewsListPage, so that the next
     * request continues from the server's cursors.
     */
    public void applyCstart(PagedItems<Card> response) {
        if (response == null) return;
        NewsListRequest2 newsListRequest = (NewsListRequest2) response;
        subscribedCstart = newsListRequest.getSubscribedCstart();
        recommendCstart = newsListRequest.getRecommendCstart();
    }
}
