/*
 * View side of the immersive video screen: its presenter starts playback by position or by view,
 * shows the controller, and pushes channel info and list data through it.
 */
package unnamed;

import android.view.View;

import com.wellatro.apidatasource.api.channel.response.FetchNewsListResponse;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.content.video.VideoImmerseContract;

import java.util.List;

public interface VideoImmerseView extends PresenterView<VideoImmerseContract.Presenter> {
    void playVideo(int i, Card card);

    void playVideo(View view, Card card, boolean autoPlay);

    void showVideoController();

    void updateChannelInfo(FetchNewsListResponse.ChannelInfo channelInfo);

    void updateData(List<Object> list);
}
