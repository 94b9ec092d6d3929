/*
 * View holder for a "no more" row. Its button logs a statistics event and, when the view's context
 * is an Activity, opens a fixed video-waterfall channel built in place. bind does nothing, so the
 * row looks the same for every item.
 */
package unnamed;

import android.app.Activity;
import android.view.View;

import com.oppo.news.R;
import com.wellatro.news.data.Channel;

public class HeatNoMoreHolder extends BaseItemView<Integer> implements View.OnClickListener {
    public HeatNoMoreHolder(View itemView) {
        super(itemView);
        itemView.findViewById(R.id.noMoreBtn).setOnClickListener(this);
    }

    @Override
    public void bind(Integer item) {

    }

    @Override
    public void onClick(View view) {
        if(view.getId()==R.id.noMoreBtn){

            StatisticsEvent.EventBuilder builder = new StatisticsEvent.EventBuilder(2502);
            builder.page(140);
            builder.action(1060);
            builder.submit();

            // Opening the channel needs an Activity, so any other context only logs the event.
            if (view.getContext() instanceof Activity) {
                Channel video = new Channel();
                video.name = "小视频";
                video.id = "v33616";
                video.fromId = "v33616";
                video.type ="video_waterfall";
                video.setCanSubscribe();
                ChannelLauncher.openGroupChannel((Activity) view.getContext(), video);
            }
        }

    }
}
