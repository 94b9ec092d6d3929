package unnamed;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;

import com.wellatro.news.data.Channel;
import com.wellatro.news.data.Group;
import com.wellatro.news.ui.explore.EditAppGroupActivity;

import java.util.List;

/**
 * The channels of one category on EditAppGroupActivity, one checkable row each: a row is checked
 * while its channel is in the page's mSelectedChannels, and a tap adds it there or takes it out.
 */
public class GroupChannelAdapter extends BaseAdapter {
    public final EditAppGroupActivity activity;
    public final List<Channel> channels;

    public GroupChannelAdapter(EditAppGroupActivity activity, Group group) {
        this.activity = activity;
        this.channels = group.channels;
    }

    @Override
    public int getCount() {
        return channels == null ? 0 : channels.size();
    }

    @Override
    public Channel getItem(int position) {
        return channels.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext())
                    .inflate(android.R.layout.simple_list_item_multiple_choice, parent, false);
        }
        final Channel channel = getItem(position);
        final CheckedTextView row = (CheckedTextView) convertView;
        row.setText(channel.name);
        row.setChecked(indexOfSelected(channel) >= 0);
        row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int index = indexOfSelected(channel);
                if (index >= 0) {
                    activity.mSelectedChannels.remove(index);
                } else {
                    activity.mSelectedChannels.add(channel);
                }
                row.setChecked(index < 0);
            }
        });
        return convertView;
    }

    /** Position of the channel in the page's selection (same id, else same fromId), or -1. */
    public final int indexOfSelected(Channel channel) {
        List<Channel> selected = activity.mSelectedChannels;
        for (int i = 0; i < selected.size(); i++) {
            Channel c = selected.get(i);
            if (c == channel
                    || (!TextUtils.isEmpty(channel.id) && TextUtils.equals(c.id, channel.id))
                    || (!TextUtils.isEmpty(channel.fromId) && TextUtils.equals(c.fromId, channel.fromId))) {
                return i;
            }
        }
        return -1;
    }
}
