/*
 * Grid adapter for editing a channel list that tracks the selected position, whether edit mode is
 * on and whether the list has changed. removeChannel, addChannel and moveChannel change the list
 * and set changed. removeChannel also shifts selectedPosition so that it keeps pointing at the
 * same channel. getView shows the edit marker only on editable channels in edit mode, and the
 * accent colour on the selected one. None of these mutators call notifyDataSetChanged, so callers
 * refresh the grid themselves.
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

public class ChannelEditAdapter extends BaseAdapter {
    public List<Channel> channels;
    public int selectedPosition = 0;
    public boolean changed = false;
    public boolean editing = false;

    public ChannelEditAdapter(List<Channel> channels) {
        this.channels = channels;
    }

    public Channel getChannel(int position) {
        // Returns null for a null list or for a position at or past the end.
        if (channels != null && position < channels.size()) {
            return channels.get(position);
        }
        return null;
    }

    public void removeChannel(int index) {
        if (this.channels == null) {
            this.channels = new ArrayList<Channel>();
        }
        if (index >= 0 && index < getCount()) {
            // Removing the selected channel resets the selection to the first one. Removing one
            // before it shifts the selection down: with 3 selected, removing 1 gives 2.
            if (index == this.selectedPosition) {
                selectedPosition = 0;
            } else if (index < this.selectedPosition) {
                selectedPosition--;
            }
            this.changed = true;
            this.channels.remove(index);
        }
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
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
        // A new cell is inflated on every call; convertView is not reused.
        View layout = inflater.inflate(
                R.layout.booklibrary_item_grid_channel, null);
        TextView tv_channel = (TextView) layout.findViewById(R.id.tv_channel);
        ImageView iv_editing = (ImageView) layout.findViewById(R.id.iv_editing);
        Channel channel = getChannel(position);
        tv_channel.setText(channel.name);
        iv_editing.setVisibility((this.editing && channel.isEditable) ? View.VISIBLE
                : View.INVISIBLE);
        // Non-editable channels are disabled, with their background alpha at 0, only while
        // editing.
        if (!channel.isEditable && editing) {
            tv_channel.getBackground().setAlpha(this.editing ? 0 : 255);
            tv_channel.setEnabled(false);
        } else {
            tv_channel.setEnabled(true);
        }
        if (position == selectedPosition) {
            tv_channel.setTextColor(APP.getResources().getColor(R.color.color_common_text_accent));
        } else {
            tv_channel.setTextColor(APP.getResources().getColor(R.color.color_common_text_primary));
        }
        return layout;
    }

    public void addChannel(Channel channel) {
        if (this.channels == null) {
            this.channels = new ArrayList<Channel>();
        }
        this.changed = true;
        this.channels.add(channel);
    }

    public void moveChannel(int fromPosition, int toPosition) {

        Channel fromChannel = getChannel(fromPosition);
        // Moving forward inserts after the target first, so the remove at fromPosition still hits
        // the original: [A,B,C,D] moved from 0 to 2 becomes [A,B,C,A,D], then [B,C,A,D]. Moving
        // backward inserts first, which shifts the original to fromPosition+1.
        if (fromPosition < toPosition) {
            channels.add(toPosition + 1, fromChannel);
            channels.remove(fromPosition);
        } else {
            channels.add(toPosition, fromChannel);
            channels.remove(fromPosition + 1);
        }

        this.changed = true;

    }

    public int getSelectedPosition() {
        return this.selectedPosition;
    }

    public void setEditing(boolean editing) {
        this.editing = editing;
    }

    public boolean isChanged() {
        return changed;
    }

    public void setChanged(boolean changed) {
        this.changed = changed;
    }

}
