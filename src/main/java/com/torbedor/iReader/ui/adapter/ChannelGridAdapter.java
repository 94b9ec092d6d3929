/*
 * Grid adapter over a channel list that shows each channel's name, plus a tag icon when
 * showNewIcon is set. removeChannel ignores out-of-range indexes, and addChannel creates the list
 * on first use. Neither of those refreshes the grid, while swap does. getView inflates a new cell
 * on every call and relies on getChannel returning non-null, so the position must be below
 * getCount.
 */
package com.torbedor.iReader.ui.adapter;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.chaozh.iReaderFree.R;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.bookLibrary.model.Channel;

import java.util.ArrayList;
import java.util.List;

public class ChannelGridAdapter extends BaseAdapter {
    public List<Channel> channels;

    public ChannelGridAdapter(List<Channel> channels) {
        this.channels = channels;
    }

    public Channel getChannel(int position) {
        if (channels != null && position < channels.size()) {
            return channels.get(position);
        }

        return null;
    }

    public void removeChannel(int index) {
        if (this.channels == null) {
            this.channels = new ArrayList<Channel>();
        }
        // Out-of-range indexes, including any index on an empty list, are ignored.
        if (index >= 0 && index < getCount()) {
            this.channels.remove(index);
        }
    }

    @Override
    public int getCount() {
        return channels == null ? 0 : channels.size();
    }

    @Override
    public Object getItem(int position) {
        return getChannel(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @SuppressLint("InflateParams")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(APP.getAppContext());
        View layout = inflater.inflate(
                R.layout.booklibrary_item_grid_channel, null);
        TextView tv_channel = (TextView) layout.findViewById(R.id.tv_channel);
        ImageView iv_new = (ImageView) layout.findViewById(R.id.iv_tag);
        Channel channel = getChannel(position);
        tv_channel.setText(channel.name);
        // This is the same cell layout that ChannelEditAdapter inflates; here its background is
        // fixed to the channel-manager style.
        tv_channel.setBackgroundResource(R.drawable.booklibrary_channel_manager_grid_item_background);
        if (channel.showNewIcon) {
            iv_new.setVisibility(View.VISIBLE);
        } else {
            iv_new.setVisibility(View.INVISIBLE);
        }
        return layout;
    }

    /**
     * Moves the channel at from to to (the channels between shift by one), as a drag reorder
     * does, and redraws.
     */
    public void swap(int from, int to) {
        // A null list, an out-of-range index, or from equal to to leaves the list untouched and
        // skips the redraw.
        if (channels == null || from < 0 || to < 0 || from >= channels.size() || to >= channels.size() || from == to) {
            return;
        }
        // remove shifts later items down first, so to is applied to the shortened list: [A,B,C,D]
        // from 0 to 2 gives [B,C,A,D], and from 3 to 1 gives [A,D,B,C].
        channels.add(to, channels.remove(from));
        notifyDataSetChanged();
    }

    public void addChannel(Channel channel) {
        if (this.channels == null) {
            this.channels = new ArrayList<Channel>();
        }
        this.channels.add(channel);
    }
}
