/*
 * Builds deferred requests for a theme channel's news list. The request is created and dispatched
 * only when the Observable is subscribed, and results reach the subscriber through
 * TaskResultEmitter. Paging ranges and many ChannelCardModel fields become query parameters. After
 * a response, applyResponseToChannelDetail copies the theme id and theme info from the response
 * into the caller's ExtraInfo.
 */
package unnamed;

import android.text.TextUtils;

import com.wellatro.news.data.Channel;
import com.wellatro.news.data.card.Card;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

public class ThemeNewsListLoader extends ChannelNewsListLoader {
    @Override
    public Observable<NewsListRequest2> loadNewsList(ChannelCardModel channelCardModel) {
        // The first load asks for items 0 up to 30.
        return buildRequest(channelCardModel, 0, 30);
    }

    @Override
    public Observable<NewsListRequest2> loadNewsListPage(ChannelCardModel channelCardModel, int start, int count) {
        return buildRequest(channelCardModel, start, count);
    }

    private Observable<NewsListRequest2> buildRequest(ChannelCardModel channelCardModel, int start, int count) {
        // Each subscription builds and dispatches a new request, so subscribing twice sends two
        // network calls.
        return Observable.create((ObservableEmitter<NewsListRequest2> e) -> {
            NewsApiRequest newsListRequest2 = new NewsApiRequest(new TaskResultEmitter(this, e));
            String URL;
            // When TextUtil.isEmpty reports the channel's apiUrl as empty, the fixed channel
            // news-list path is used instead.
            if (TextUtil.isEmpty(channelCardModel.channel.apiUrl)) {
                URL = "channel/news-list-for-channel";
            } else {
                URL = channelCardModel.channel.apiUrl;
            }
            newsListRequest2.addParam("daily_theme_id", channelCardModel.channel.id);
            newsListRequest2.addParam("cstart", String.valueOf(start));
            // cend is computed as start plus count; for example, start 30 and count 30 send
            // cstart=30 and cend=60.
            newsListRequest2.addParam("cend", String.valueOf(start + count));
            newsListRequest2.addParam("infinite", "true");
            newsListRequest2.addParam("refresh", String.valueOf(channelCardModel.refresh));
            // If the channel id is empty, the channel's fromId is sent as channel_id instead.
            newsListRequest2.addParam("channel_id", TextUtil.isEmpty(channelCardModel.channel.id) ? channelCardModel.channel.fromId : channelCardModel.channel.id);
            newsListRequest2.addParam("group_fromid", channelCardModel.cardGroupName);
            newsListRequest2.addParam("ranker", channelCardModel.sourceName);
            newsListRequest2.addParam("switch_local", String.valueOf(channelCardModel.hasMore));
            newsListRequest2.addParam("force_docid", channelCardModel.category);
            newsListRequest2.addParam("cursor_doc", channelCardModel.title);
            // A timestamp of zero or less leaves out the before parameter.
            if (channelCardModel.timestamp > 0) {
                newsListRequest2.addParam("before", String.valueOf(channelCardModel.timestamp));
            }
            newsListRequest2.addParam("last_docid", channelCardModel.lastDocId);
            newsListRequest2.addParam("channel_fake", channelCardModel.tag);
            // theme_type is sent only when footer is neither null nor empty.
            if (!TextUtils.isEmpty(channelCardModel.footer)) {
                newsListRequest2.addParam("theme_type", channelCardModel.footer);
            }
            newsListRequest2.addParam("every_day_history", String.valueOf(channelCardModel.everyDayHistory));
            newsListRequest2.addParam("cpv", TemplateResourceManager.getInstance().getVersion());
            newsListRequest2.addParam("apiv", "030300");
            // The URL has to be set before dispatch, which sends the request using the parameters
            // gathered above.
            newsListRequest2.setApiUrl(URL);
            newsListRequest2.dispatch();
        });
    }

    @Override
    public void applyResponseToChannelDetail(PagedItems<Card> pagedItems, Channel channel, NewsListRequest.ExtraInfo extra) {
        if (pagedItems == null) {
            return;
        }
        // The cast requires the response to be a NewsApiRequest; any other PagedItems type throws
        // ClassCastException.
        NewsApiRequest newsApiRequest = (NewsApiRequest) pagedItems;
        // With a null extra, nothing is copied and the method just returns.
        if (extra != null) {
            extra.themeInfo = newsApiRequest.getThemeInfo();
            extra.themeId = newsApiRequest.getThemeId();
        }
    }
}
