/*
 * List row with a button that leads into the g245 group; bind ignores its data. On a click, the
 * handler looks up the g245 channel. When the user cache is missing or reports the channel as
 * unbooked, it books the channel first and launches the group from the booking callback. An
 * already booked channel launches the group right away.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.oppo.news.R;
import com.wellatro.news.data.Channel;
import com.wellatro.news.data.UserDataCache;
import com.wellatro.news.ui.navibar.NavibarHomeActivity;

public class NoMoreViewHolder extends BaseItemView<Integer> implements View.OnClickListener {
    public NoMoreViewHolder(View itemView) {
        super(itemView);

        itemView.findViewById(R.id.noMoreBtn).setOnClickListener(this);

    }

    @Override
    public void bind(Integer data) {

    }

    public final void launchGroupActivity(Context context) {
        // The group launch needs an Activity, so a view whose context is not an Activity does
        // nothing.
        if (context instanceof Activity) {
            NavibarHomeActivity.launchToGroup((Activity) context, "g245", "g245", false);
        }
    }

    @Override
    public void onClick(final View v) {
        int i = v.getId();
        if (i == R.id.noMoreBtn) {
            Channel channel = ChannelManager.getInstance().getChannel("g245", "g245");

            UserDataCache user = UserDataStore.getInstance().getUserDataCache();
            if (user == null || !user.isChannelBooked(channel, "g245")) {
                // When the manager has no such channel, a bare Channel whose only set field is
                // fromId g245 is booked.
                if (channel == null) {
                    channel = new Channel();
                    channel.fromId = "g245";
                }

                // book the channel first, then open the group
                ChannelManager.getInstance().bookChannel(false, "g245", channel, "immersiveVideo", 0, new ChannelManager.ChannelCallback() {
                    @Override
                    public void onResult(int errorCode, Channel channel) {
                        // Statistics event 301 is sent only for errorCode 0 with a returned
                        // channel, but the group is launched whatever the booking result.
                        if (errorCode == 0 && channel != null) {
                            StatisticsEvent.EventBuilder event = new StatisticsEvent.EventBuilder(301);
                            event.setChannelId(channel.id);
                            event.setFromId(channel.fromId);
                            event.setChannelName(channel.name);
                            event.send();
                        }

                        // The final parameter v is captured, so the launch uses the clicked view's
                        // context once the callback arrives.
                        NoMoreViewHolder.this.launchGroupActivity(v.getContext());
                    }
                });
            } else {
                launchGroupActivity(v.getContext());
            }
        }
    }
}
