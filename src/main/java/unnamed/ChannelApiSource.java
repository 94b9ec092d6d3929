package unnamed;

import android.text.TextUtils;

import com.wellatro.news.data.Channel;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.util.RefreshControlUtil;
import com.wellatro.thor.domain.exception.ReadFileCacheFailException;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;

/**
 * File cache of a channel's news list (one file per group and channel in the temp directory):
 * the list shown at once when the channel opens, and kept after each refresh. The cache counts
 * as valid while the channel is not due for a refresh.
 */
public class ChannelApiSource implements LocalCardSource<CardRequestFactory, ChannelCardModel> {

    public static String fileKey(String groupFromId, Channel channel) {
        String channelKey = channel == null ? "" : (TextUtils.isEmpty(channel.fromId) ? channel.id : channel.fromId);
        return FileCacheUtil.getTempDir() + "/channel_news_" + groupFromId + "_" + channelKey;
    }

    /** File of the list that a cache request reads. */
    public String buildRequestKey(CardRequestFactory request) {
        return fileKey(request.groupFromId, request.channel);
    }

    /** File of the list that a refresh of the channel writes. */
    public String buildModelKey(ChannelCardModel model) {
        return fileKey(model.cardGroupName, model.channel);
    }

    /** Whether the channel is due for a refresh from the server. */
    public boolean canRefreshChannel(Channel channel) {
        return channel != null && RefreshControlUtil.shouldRefreshChannel(channel.id, false);
    }

    @Override
    public Observable<List<Card>> loadList(final CardRequestFactory request) {
        return Observable.fromCallable(() -> {
            Object stored = HistoryStorage.loadObject(buildRequestKey(request));
            if (!(stored instanceof List) || ((List<?>) stored).isEmpty()) {
                throw new ReadFileCacheFailException("no cached list");
            }
            List<Card> cards = new ArrayList<>();
            for (Object item : (List<?>) stored) {
                if (item instanceof Card) {
                    cards.add((Card) item);
                }
            }
            return cards;
        });
    }

    @Override
    public void saveList(List<Card> cards, ChannelCardModel model) {
        if (cards == null || cards.isEmpty() || model == null || model.channel == null) {
            return;
        }
        HistoryStorage.saveObject(new ArrayList<>(cards), buildModelKey(model));
    }

    @Override
    public boolean isCacheValid(Channel channel) {
        return !canRefreshChannel(channel);
    }
}
