/*
 * Backs a channel list view with the subscribed channels while keeping a separate candidate list
 * taken from a channel group. loadChannelGroup fills both lists with the same channels, and the
 * add and remove methods edit only the subscribed list. getMissingChannels then returns candidates
 * no longer subscribed, and getRemovedChannels returns subscribed channels absent from the
 * candidates. getCount, getItem and getView read only the subscribed list.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.oppo.news.R;
import com.wellatro.news.data.Channel;
import com.wellatro.news.data.Group;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ChannelAdapter extends BaseAdapter {
    public final LayoutInflater inflater;
    public final List<Channel> subscribedChannels;
    // 候选频道
    public final List<Channel> candidateChannels;

    public ChannelAdapter(Context context) {
        inflater = LayoutInflater.from(context);
        subscribedChannels = new ArrayList<>();
        candidateChannels = new ArrayList<>();
    }

    public void loadChannelGroup(String groupId) {
        Group group = ChannelManager.getInstance().getGroup(groupId);
        // If the group is unknown or has no channels, both lists keep their previous contents.
        if (group != null && group.channels != null && !group.channels.isEmpty()) {
            subscribedChannels.clear();
            candidateChannels.clear();
            // 跳过第一个频道
            final List<Channel> channels = group.channels.subList(1, group.channels.size());
            subscribedChannels.addAll(channels);
            candidateChannels.addAll(channels);
        }
    }

    /**
     * Replaces the contents without calling notifyDataSetChanged, so the view refreshes only when
     * something else triggers it.
     */
    public void setSubscribedChannels(List<Channel> subscribedChannels) {
        this.subscribedChannels.clear();
        this.subscribedChannels.addAll(subscribedChannels);
    }

    public List<Channel> getCandidateChannels() {
        return candidateChannels;
    }

    public List<Channel> getSubscribedChannels() {
        return subscribedChannels;
    }

    @Override
    public int getCount() {
        return subscribedChannels.size();
    }

    @Override
    public Channel getItem(int position) {
        return subscribedChannels.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they shift whenever channels are inserted at the front or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Channel channel = getItem(position);
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.group_channel_item, parent, false);
        }

        TextView channelName = (TextView) convertView.findViewById(R.id.channelName);
        channelName.setText(channel.name);
        return convertView;
    }

    /**
     * 找到 当前没有在频道列表里显示的，但是候选列表里有的频道
     *
     * @return 缺失的频道列表
     */
    public List<Channel> getMissingChannels() {
        List<Channel> missingChannels = new ArrayList<>();
        //遍历候选频道列表
        for (Channel candidateChannel : candidateChannels) {
            // A candidate counts as subscribed when a subscribed channel has the same non-empty
            // fromId, or, for a user_channel candidate, when a subscribed channel without fromId
            // has the same name. Example: candidate {type user_channel, name "A"} matches
            // subscribed {name "A", no fromId}; with any other type it would be reported missing.
            boolean exist = false;
            //遍历当前频道列表
            for (Channel channel : subscribedChannels) {
                //用户频道：当前频道没有fromId时按name比较
                if ("user_channel".equals(candidateChannel.type) && TextUtils.isEmpty(channel.fromId) && TextUtils.equals(channel.name, candidateChannel.name)) {
                    exist = true;
                    //其他情况按fromId比较
                } else if (!TextUtils.isEmpty(channel.fromId) && TextUtils.equals(channel.fromId, candidateChannel.fromId)) {
                    exist = true;
                }

                if (exist) {
                    break;
                }
            }
            if (!exist) {
                missingChannels.add(candidateChannel);
            }
        }
        return missingChannels;
    }

    /**
     * 添加到当前频道列表
     *
     * @param selectedChannels 要添加的频道列表
     */
    public void addChannels(List<Channel> selectedChannels) {
        if (selectedChannels != null) {
            // Selected channels are inserted at the front in their given order; the view is
            // notified even when the argument is null.
            subscribedChannels.addAll(0, selectedChannels);
        }
        notifyDataSetChanged();
    }

    public void removeChannel(Channel channel) {
        // Matching relies on Channel equality; an absent channel changes nothing and triggers no
        // refresh.
        if (subscribedChannels.contains(channel)) {
            subscribedChannels.remove(channel);
            notifyDataSetChanged();
        }
    }

    /**
     * 当前频道列表中，在候选频道列表里找不到的频道
     *
     * @return 删除的频道列表
     */
    public List<Channel> getRemovedChannels() {
        List<Channel> removedChannels = new ArrayList<>();
        for (Channel channel : subscribedChannels) {
            // Applies the same matching rule as getMissingChannels from the subscribed side, so a
            // subscribed channel without fromId is kept only against a user_channel candidate of
            // the same name.
            boolean exist = false;
            for (Channel candidateChannel : candidateChannels) {
                if (!TextUtils.isEmpty(channel.fromId)) {
                    if (TextUtils.equals(channel.fromId, candidateChannel.fromId)) {
                        exist = true;
                    }
                } else if (TextUtils.isEmpty(channel.fromId)) {
                    if (TextUtils.equals(channel.name, candidateChannel.name) && "user_channel".equals(candidateChannel.type)) {
                        exist = true;
                    }
                }
                if (exist) {
                    break;
                }
            }
            if (!exist) {
                removedChannels.add(channel);
            }
        }
        return removedChannels;
    }
}
