/*
 * Fetches recommended channels for the navigator position of a channel group and turns the JSON
 * reply into one ChannelListResult. The request is tied to the activity's lifecycle. The reply is
 * filtered to bookable channels the user has not subscribed to, and when the SessionState flag is
 * set, one channel may be marked as selected. Any error in the chain becomes a result with
 * CODE_EMPTY_RESPONSE and a null list, and the stream is then turned into a Single.
 */
package unnamed;

import com.wellatro.apidatasource.api.channel.request.RecommendChannelQueryRequest;
import com.wellatro.apidatasource.api.channel.response.RecommendChannelResponse;
import com.wellatro.news.data.Channel;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;
import com.wellatro.news.ui.navibar.channelsedit.GroupChannelListEditActivity;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Single;
import io.reactivex.functions.Function;

import java.util.LinkedList;

import org.json.JSONObject;

public class ChannelRecommendFetcher {
    public static Single<GroupChannelListEditActivity.ChannelListResult> fetchNavigatorChannels(HipuBaseAppCompatActivity activity, String group_id, String group_fromid) {
        return ApiClient.create(ChannelApi.class)
                .getRecommendChannels(RecommendChannelQueryRequest.newInstance().position("navigator").group_id(group_id).group_fromid(group_fromid))
                .compose(RxTransformers.bindToLifecycle(activity))
                .flatMap(new Function<JSONObject, ObservableSource<GroupChannelListEditActivity.ChannelListResult>>() {
                    @Override
                    public ObservableSource<GroupChannelListEditActivity.ChannelListResult> apply(JSONObject jsonObject) throws Exception {
                        RecommendChannelResponse response = new RecommendChannelResponse().parseFromJson(jsonObject);
                        // The channels are copied into a LinkedList so removeFirst drains the copy
                        // and not the parsed response.
                        LinkedList<Channel> channelLinkedList = new LinkedList<>(response.channels);
                        if (!channelLinkedList.isEmpty()) {

                            LinkedList<Channel> nChannelLinkedList = new LinkedList<>();

                            while (!channelLinkedList.isEmpty()) {
                                Channel channel = channelLinkedList.removeFirst();
                                // A channel is kept only when it is not subscribed and mIsBookable
                                // is non-zero.
                                if (!ChannelManager.getInstance().isSubscribed(channel) && channel.mIsBookable != 0) {
                                    nChannelLinkedList.add(channel);
                                }
                            }
                            // Result shapes: no channels in the reply gives a null list, and
                            // channels that were all filtered out give an empty list, both with
                            // code 0.
                            if (nChannelLinkedList.isEmpty()) {
                                return Observable.just(new GroupChannelListEditActivity.ChannelListResult(0, new LinkedList<Channel>()));
                            } else {

                                int selectIndex = -1;

                                if (SessionState.isLandscape()) {
                                    String newsId = AppDataManager.getInstance().getChannelId();
                                    Channel newsChannel = ChannelManager.getInstance().getChannelById(newsId);
                                    if (newsChannel != null && ChannelManager.getInstance().isSubscribed(newsChannel)) {
                                        // Math.random() * 5 + 1 lies in [1, 6), so the cast gives
                                        // 1 to 5. This happens only when the channel from
                                        // AppDataManager exists and is subscribed.
                                        selectIndex = (int) (Math.random() * 5 + 1);
                                    }
                                }

                                // The index is used only when the list has more than index + 1
                                // entries; for example, index 3 needs at least 5 channels.
                                if ((selectIndex > 0) && nChannelLinkedList.size() > (selectIndex + 1)) {
                                    nChannelLinkedList.get(selectIndex).bSelected = true;
                                }

                                // If the flag is still set and no channel is marked, including
                                // marks the parsed channels already carried, a new index from 1 to
                                // 5 is wrapped with modulo and that channel is marked. For
                                // example, 5 % 2 = 1 with two channels. The flag is cleared only
                                // on this path.
                                boolean isGot = false;
                                if (SessionState.isLandscape()) {
                                    for (Channel channel : nChannelLinkedList) {
                                        if (channel.bSelected) {
                                            isGot = true;
                                            break;
                                        }
                                    }
                                    if (!isGot) {
                                        selectIndex = (int) (Math.random() * 5 + 1);
                                        nChannelLinkedList.get(selectIndex % nChannelLinkedList.size()).bSelected = true;
                                        SessionState.setLandscape(false);
                                    }
                                }

                                return Observable.just(new GroupChannelListEditActivity.ChannelListResult(0, nChannelLinkedList));
                            }

                        } else {
                            return Observable.just(new GroupChannelListEditActivity.ChannelListResult(0, null));
                        }
                    }
                })
                .onErrorResumeNext(new Function<Throwable, ObservableSource<? extends GroupChannelListEditActivity.ChannelListResult>>() {
                    @Override
                    public ObservableSource<? extends GroupChannelListEditActivity.ChannelListResult> apply(Throwable throwable) throws Exception {
                        // Any upstream error, including a parse failure, becomes a result with
                        // CODE_EMPTY_RESPONSE and a null list instead of an error.
                        return Observable.just(new GroupChannelListEditActivity.ChannelListResult(GroupChannelListEditActivity.ChannelListResult.CODE_EMPTY_RESPONSE, null));
                    }
                }).singleOrError();
    }
}
