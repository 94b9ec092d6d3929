/*
 * List adapter for choosing channels of one type. The constructor copies that type's channels from
 * ChannelManager, leaving out "special" and "plugin" ones, and starts each copy unselected.
 * getView draws a row with a selection icon, or a plain-text header for channels tagged "fake".
 * Selection is held both in the bSelected flag of listed copies and in selectedChannels.
 * toggleSelection keeps the two in step, and selectChannels extends the selection with outside
 * channels, which it also records in addedChannels.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.oppo.news.R;
import com.wellatro.news.data.Channel;

import java.util.ArrayList;
import java.util.List;

public class ChannelSelectAdapter extends BaseAdapter {

	public final String type;
	public final List<Channel> channels;
	public final List<Channel> selectedChannels;
	/**
	 * Channels added through selectChannels; toggleSelection removes a channel from here again
	 * when it is deselected.
	 */
	public final List<Channel> addedChannels = new ArrayList<>();
	public final LayoutInflater inflater;

	public ChannelSelectAdapter(Context context, String type, String key) {
		this.inflater = LayoutInflater.from(context);
		this.type = type;
		List<Channel> channelList = new ArrayList<>();
		// An empty type leaves the list empty, so the adapter shows no rows.
		if (!TextUtils.isEmpty(this.type)) {
			channelList = ChannelManager.getInstance().getChannelList(this.type);
		}
		channels = new ArrayList<>(channelList.size());
        selectedChannels = new ArrayList<>();
        for (Channel c : channelList) {
			if ("special".equals(c.type) || "plugin".equals(c.type)) {
				continue;
			}
			Channel ch = new Channel();
			ch.id = c.id;
			ch.name = c.name;
			ch.type = c.type;
			ch.fromId = c.fromId;
			ch.tag = c.tag;
			ch.bSelected = false;
			// Copies are checked with contains, so channels that are equal by Channel.equals are
			// kept once, in first-seen order.
			if (!channels.contains(ch)) {
				channels.add(ch);
			}
		}
        if (!selectedChannels.isEmpty()) {
            channels.addAll(selectedChannels);
        }

	}

	/**
	 * 用户选中/取消选中此频道
	 */
	public void toggleSelection(Channel channel) {
		// A listed channel flips bSelected and is either put at the front of selectedChannels or
		// removed from it. A channel known only from selectChannels is dropped from both
		// selectedChannels and addedChannels.
		if (channels.contains(channel)) {
			if (channel.bSelected) {
				selectedChannels.remove(channel);
			} else {
				selectedChannels.add(0, channel);
			}
			channel.bSelected = !channel.bSelected;
		} else if (selectedChannels.contains(channel)) {
			selectedChannels.remove(channel);
			addedChannels.remove(channel);
		}
	}

	@Override
	public int getCount() {
		return channels.size();
	}

	@Override
	public int getViewTypeCount() {
		// Must match the number of values getItemViewType returns, so that ListView only recycles
		// a convertView into a row of the same type.
		return 2;
	}

	@Override
	public int getItemViewType(int position) {
		if ("fake".equals(getItem(position).tag)) {
			return 1;
		} else {
			return 0;
		}
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		int type = getItemViewType(position);
		Channel ch = getItem(position);
		if (type == 0) {
			// 普通可选频道
			if (convertView == null) {
				// Night mode is read only when a row is inflated; a recycled row keeps the layout
				// it was created with.
				if (NightModePrefs.getInstance().isNightMode())
					convertView = inflater.inflate(R.layout.channel_group_item_nt, parent, false);
				else
					convertView = inflater.inflate(R.layout.channel_group_item, parent, false);
			}
			TextView txt = (TextView) convertView.findViewById(R.id.txtTitle);
			ImageView imgIcon = (ImageView) convertView.findViewById(R.id.btnChoose);

			// The font size is applied on every bind, so a changed scale also reaches recycled
			// rows.
			txt.setTextSize(TypedValue.COMPLEX_UNIT_SP, FontSizeManager.getScaledSize(15.0f));
			txt.setText(ch.name);
			if (ch.bSelected) {
				imgIcon.setImageDrawable(ProfileIconUtils.getSelectedCircularIcon());
			} else {
				imgIcon.setImageResource(R.drawable.group_blank);
			}
		} else if (type == 1) {
			// header view
			if (convertView == null) {
				TextView view = new TextView(inflater.getContext());
				AbsListView.LayoutParams lp = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, 0);
				final float density = ScreenUtil.getDensity();
				// The header is 33 dp high with 20 dp of left padding; at density 2.0 that is 66
				// px and 40 px.
				lp.height = (int) (33 * density);

				view.setLayoutParams(lp);
				view.setPadding((int) (20 * density), 0, 0, 0);

				if (NightModePrefs.getInstance().isNightMode()) {
					view.setBackgroundResource(R.color.navi_bar_bg_nt);
					view.setTextColor(inflater.getContext().getResources().getColor(R.color.content_other_text_nt));
				} else {
					view.setBackgroundResource(R.color.navi_bar_bg);
					view.setTextColor(inflater.getContext().getResources().getColor(R.color.content_other_text));
				}

				view.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
				view.setTextSize(TypedValue.COMPLEX_UNIT_SP, FontSizeManager.getScaledSize(14.0f));
				convertView = view;
			}
			// Type 1 views are only ever created as TextView here, so the cast holds for recycled
			// header rows.
			TextView textView = (TextView) convertView;
			textView.setText(ch.name);
		}

		return convertView;
	}

	@Override
	public Channel getItem(int position) {
		return channels.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	public void selectChannels(List<Channel> selectedList) {
		// Each new channel is inserted at index 0, so an input of [A, B] ends as [B, A, ...].
		// Channels that are already selected are skipped and are not added to addedChannels.
		for (Channel ch : selectedList) {
			if (!selectedChannels.contains(ch)) {
				selectedChannels.add(0, ch);
				addedChannels.add(ch);
			}
		}
	}

	/**
	 * Returns the live list rather than a copy, so callers see later toggles.
	 */
	public List<Channel> getSelectedChannels() {
		return selectedChannels;
	}

}
