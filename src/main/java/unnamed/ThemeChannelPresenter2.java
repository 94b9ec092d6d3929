/*
 * Presents two tabs of theme channels and keeps their subscription state in step. The recommended
 * list in mainChannels is loaded by InterestChannelsConfig and shown through myView, while the
 * subscribed list in myChannels is loaded by ThemeChannelList and shown through mainView. Both
 * tasks report back to onTaskFinished, which rebuilds the matching list. setSize and setSizeMode
 * subscribe or unsubscribe one entry through an async task. They first record the entry's list and
 * position by fromId so the task callback can find it, and updateBookedState copies changes from
 * the subscribed list onto the recommended one. setListener and setCallback must supply both views
 * before any loading method runs.
 */
package unnamed;

import android.text.TextUtils;

import com.wellatro.news.data.Channel;
import com.wellatro.news.tasks.BaseTask;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;
import com.wellatro.news.ui.newthememode.entity.ThemeSubscribedChannel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class ThemeChannelPresenter2 implements PlayerControl, TaskCallback {
    /**
     * Recommended channels, rendered through myView; their booked flags follow ChannelManager
     * after stop().
     */
    public final List<ThemeSubscribedChannel> mainChannels = new ArrayList();
    public ThemeChannelView mainView;
    /**
     * Maps fromId to the [list, position] saved before a subscribe task and read back in its
     * callback. A repeated fromId overwrites the earlier entry.
     */
    public final Map<String, ArrayList<Integer>> mainIndexMap = new HashMap();
    /**
     * Subscribed channels, rendered through mainView.
     */
    public final List<ThemeSubscribedChannel> myChannels = new ArrayList();
    public ThemeListView myView;
    /**
     * Same [list, position] record as mainIndexMap, used for unsubscribe tasks.
     */
    public final Map<String, ArrayList<Integer>> myIndexMap = new HashMap();
    public final TabView view;

    public ThemeChannelPresenter2(TabView tabView) {
        this.view = tabView;
        tabView.setPresenter(this);
    }

    @Override
    public void start() {
        setupTabs();
    }

    @Override
    public void start2() {
        // Loads the recommended list; onTaskFinished fills mainChannels when
        // InterestChannelsConfig returns.
        this.view.showLoading();
        this.myView.showContent();
        new InterestChannelsConfig(this).dispatch();
    }

    @Override
    public void pause() {
        // Loads the subscribed list; the answer arrives in onTaskFinished as a ThemeChannelList.
        this.view.showLoading();
        this.mainView.onLoadingStarted();
        new ThemeChannelList(this).dispatch();
    }

    @Override
    public void stop() {
        // Re-reads each recommended entry from ChannelManager by fromId and copies over a known
        // non-empty id. The booked flag is then set from ChannelManager's subscription check on
        // the updated channel.
        for (int i = 0; i < this.mainChannels.size(); i++) {
            Channel channel = this.mainChannels.get(i).getChannel();
            Channel n = ChannelManager.getInstance().getChannelByFromId(channel.fromId);
            if (!(n == null || TextUtils.isEmpty(n.id))) {
                channel.id = n.id;
            }
            this.mainChannels.get(i).setBooked(ChannelManager.getInstance().isSubscribed(channel));
        }
        this.myView.onDataChanged();
    }

    @Override
    public void onTaskFinished(BaseTask baseTask) {
        // Loading is hidden first, for both success and failure of both task types.
        this.view.hideLoading();
        if (baseTask instanceof InterestChannelsConfig) {
            InterestChannelsConfig interestChannelsConfig = (InterestChannelsConfig) baseTask;
            // On failure mainChannels keeps its old entries, yet the view still shows the empty
            // state.
            if (!interestChannelsConfig.getResult().isSuccessful() || !interestChannelsConfig.getApiResult().isSuccess()) {
                this.myView.showEmpty();
                return;
            }
            // Cleared before the null check, so a null channel list leaves the recommended list
            // empty.
            this.mainChannels.clear();
            List<Channel> channels = interestChannelsConfig.getChannels();
            if (channels == null) {
                this.myView.showEmpty();
                return;
            }
            for (int i = 0; i < channels.size(); i++) {
                ThemeSubscribedChannel themeSubscribedChannel = new ThemeSubscribedChannel();
                themeSubscribedChannel.setChannel(channels.get(i));
                // Entries start unbooked; the stop() call below corrects each flag from
                // ChannelManager.
                themeSubscribedChannel.setBooked(false);
                this.mainChannels.add(themeSubscribedChannel);
            }
            stop();
            if (!this.mainChannels.isEmpty()) {
                this.myView.showThemes(this.mainChannels);
            } else {
                this.myView.showEmpty();
            }
        } else if (baseTask instanceof ThemeChannelList) {
            ThemeChannelList themeChannelList = (ThemeChannelList) baseTask;
            if (!themeChannelList.getResult().isSuccessful() || !themeChannelList.getApiResult().isSuccess()) {
                this.mainView.onErrorState();
                return;
            }
            // Cleared only after success. A null channel list leaves myChannels empty and sends no
            // further view update.
            this.mainView.onLoadingStarted();
            this.myChannels.clear();
            List<Channel> subscribedChannels = themeChannelList.getChannels();
            if (subscribedChannels != null) {
                for (int i = 0; i < subscribedChannels.size(); i++) {
                    ThemeSubscribedChannel subscribedChannel = new ThemeSubscribedChannel();
                    subscribedChannel.setChannel(subscribedChannels.get(i));
                    subscribedChannel.setBooked(true);
                    this.myChannels.add(subscribedChannel);
                    // Every subscribed channel is booked, and its matching recommended entry, if
                    // any, is marked booked too with this channel's id.
                    updateBookedState(subscribedChannels.get(i), true);
                }
                // An empty result ends loading instead of showing an empty list.
                if (!this.myChannels.isEmpty()) {
                    this.mainView.showSubscribedChannels(this.myChannels);
                } else {
                    this.mainView.onLoadingFinished();
                }
            }
        }
    }

    // remembers which list (0 or 1) and position the channel came from, keyed by fromId
    public final Channel recordMainChannel(int listIndex, int position) {
        Channel channel;
        ArrayList<Integer> location = new ArrayList<>();
        String fromId;
        String channelName;
        // Any listIndex other than 0 reads myChannels, and position must be a valid index in the
        // chosen list or get throws.
        if (listIndex == 0) {
            Channel mainChannel = this.mainChannels.get(position).getChannel();
            fromId = mainChannel.fromId;
            location.add(0);
            channelName = mainChannel.name;
            channel = mainChannel;
        } else {
            Channel myChannel = this.myChannels.get(position).getChannel();
            fromId = myChannel.fromId;
            location.add(1);
            channelName = myChannel.name;
            channel = myChannel;
        }
        // The stored value is [list, position], for example [1, 3] for the fourth subscribed
        // entry.
        location.add(Integer.valueOf(position));
        this.mainIndexMap.put(fromId, location);
        // Every subscribe attempt from either list also sends a statistics event with the fromId
        // and channel name.
        StatisticsEvent.EventBuilder eventBuilder = new StatisticsEvent.EventBuilder(301);
        eventBuilder.setCardType(132);
        eventBuilder.setFromId(fromId);
        eventBuilder.setChannelName(channelName);
        eventBuilder.send();
        return channel;
    }

    @Override
    public void setListener(ThemeListView themeListView) {
        this.myView = themeListView;
    }

    @Override
    public void setCallback(ThemeChannelView themeChannelView) {
        this.mainView = themeChannelView;
    }

    /**
     * Like recordMainChannel, but writes myIndexMap and sends no statistics event; it runs before
     * an unsubscribe.
     */
    public final Channel recordMyChannel(int listIndex, int position) {
        Channel channel;
        ArrayList<Integer> location = new ArrayList<>();
        String fromId;
        if (listIndex == 0) {
            Channel mainChannel = this.mainChannels.get(position).getChannel();
            fromId = mainChannel.fromId;
            location.add(0);
            channel = mainChannel;
        } else {
            Channel myChannel = this.myChannels.get(position).getChannel();
            fromId = myChannel.fromId;
            location.add(1);
            channel = myChannel;
        }
        location.add(Integer.valueOf(position));
        this.myIndexMap.put(fromId, location);
        return channel;
    }

    @Override
    public void setSizeMode(int listIndex, int position) {
        // Unsubscribes item position of list listIndex. The view's context must be a HipuBaseAppCompatActivity,
        // otherwise the cast fails.
        Channel recordMyChannel = recordMyChannel(listIndex, position);
        // onStarted and onFailed do nothing, so a failed delete leaves the lists, flags and index
        // map as they were.
        ChannelDeleteTask channelDeleteTask = new ChannelDeleteTask((HipuBaseAppCompatActivity) this.view.getContext(), recordMyChannel, new ChannelTask.ChannelTaskListener() {

            @Override
            public void onStarted() {
            }

            @Override
            public void onFailed() {
            }

            @Override
            public void onChannelReady(Channel channel) {
                String fromId = channel.fromId;
                // Reads the location saved by recordMyChannel under the channel's fromId, so the
                // lists must keep their order until this callback runs.
                int savedList = ThemeChannelPresenter2.this.myIndexMap.get(fromId).get(0).intValue();
                int savedPosition = ThemeChannelPresenter2.this.myIndexMap.get(fromId).get(1).intValue();
                if (savedList == 0) {
                    ThemeChannelPresenter2.this.mainChannels.get(savedPosition).setBooked(false);
                    // An unsubscribed entry's id falls back to its fromId, the same value
                    // updateBookedState writes for unbooked entries.
                    ThemeChannelPresenter2.this.mainChannels.get(savedPosition).getChannel().id = ThemeChannelPresenter2.this.mainChannels.get(savedPosition).getChannel().fromId;
                    ThemeChannelPresenter2.this.myView.onDataChanged();
                } else if (savedList == 1) {
                    ThemeChannelPresenter2.this.myChannels.get(savedPosition).setBooked(false);
                    ThemeChannelPresenter2.this.myChannels.get(savedPosition).getChannel().id = ThemeChannelPresenter2.this.myChannels.get(savedPosition).getChannel().fromId;
                    ThemeChannelPresenter2.this.mainView.onDataChanged();
                    ThemeChannelPresenter2.this.updateBookedState(ThemeChannelPresenter2.this.myChannels.get(savedPosition).getChannel(), false);
                }
                // The unfollow event is posted for either list and is keyed by fromId.
                EventBus.getDefault().post(new FollowEvent(fromId, channel.name, false));
            }
        });
        new TaskHolder(channelDeleteTask).runTask();
    }

    @Override
    public void setSize(int listIndex, int position) {
        // Subscribes item position of list listIndex; the same context cast applies.
        Channel recordMainChannel = recordMainChannel(listIndex, position);
        // Same flow as setSizeMode: the location goes into mainIndexMap, then a create task runs
        // whose callback updates the entry.
        ChannelCreator channelCreator = new ChannelCreator((HipuBaseAppCompatActivity) this.view.getContext(), recordMainChannel, new ChannelTask.ChannelTaskListener() {

            @Override
            public void onStarted() {
            }

            @Override
            public void onFailed() {
            }

            @Override
            public void onChannelReady(Channel channel) {
                // A returned channel without an id is ignored, with no flag, id or event change.
                if (!TextUtils.isEmpty(channel.id)) {
                    String fromId = channel.fromId;
                    int savedList = ThemeChannelPresenter2.this.mainIndexMap.get(fromId).get(0).intValue();
                    int savedPosition = ThemeChannelPresenter2.this.mainIndexMap.get(fromId).get(1).intValue();
                    if (savedList == 0) {
                        ThemeChannelPresenter2.this.mainChannels.get(savedPosition).setBooked(true);
                        ThemeChannelPresenter2.this.mainChannels.get(savedPosition).getChannel().id = channel.id;
                        ThemeChannelPresenter2.this.myView.onDataChanged();
                    } else if (savedList == 1) {
                        ThemeChannelPresenter2.this.myChannels.get(savedPosition).setBooked(true);
                        ThemeChannelPresenter2.this.myChannels.get(savedPosition).getChannel().id = channel.id;
                        ThemeChannelPresenter2.this.mainView.onDataChanged();
                        // Passing the returned channel lets updateBookedState copy its id onto the
                        // matching recommended entry.
                        ThemeChannelPresenter2.this.updateBookedState(channel, true);
                    }
                    // Unlike the unfollow event, this one is keyed by the channel id.
                    EventBus.getDefault().post(new FollowEvent(channel.id, channel.name, true));
                }
            }
        });
        new TaskHolder(channelCreator).runTask();
    }

    public final void setupTabs() {
        // Two fixed tab titles in order; seekTo(1) reloads the subscribed list.
        this.view.setDataForTab(new String[]{"热门", "我的"});
    }

    @Override
    public void seekTo(int i) {
        // Acts only for 1: it puts the subscribed view into its empty state and reloads the
        // subscribed list. Every other value does nothing.
        if (i != 0 && i == 1) {
            ThemeChannelView themeChannelView = this.mainView;
            if (themeChannelView != null) {
                themeChannelView.onEmptyState();
            }
            this.view.showLoading();
            new ThemeChannelList(this).dispatch();
        }
    }

    @Override
    public void release() {
        // Mirror of stop() for the subscribed list: it refreshes ids and booked flags from
        // ChannelManager and then notifies mainView.
        for (int i = 0; i < this.myChannels.size(); i++) {
            Channel channel = this.myChannels.get(i).getChannel();
            Channel n = ChannelManager.getInstance().getChannelByFromId(channel.fromId);
            if (!(n == null || TextUtils.isEmpty(n.id))) {
                channel.id = n.id;
            }
            this.myChannels.get(i).setBooked(ChannelManager.getInstance().isSubscribed(channel));
        }
        this.mainView.onDataChanged();
    }

    /**
     * Updates only the first mainChannels entry with a matching fromId and sets its id to the given
     * channel's id when booked, or to fromId when not. myView is notified only on a match; a null
     * fromId throws.
     */
    public final void updateBookedState(Channel channel, boolean booked) {
        for (int i = 0; i < this.mainChannels.size(); i++) {
            if (channel.fromId.equals(this.mainChannels.get(i).getChannel().fromId)) {
                this.mainChannels.get(i).setBooked(booked);
                this.mainChannels.get(i).getChannel().id = booked ? channel.id : channel.fromId;
                this.myView.onDataChanged();
                return;
            }
        }
    }
}
