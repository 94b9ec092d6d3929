/*
 * List adapter that shows a rotating window of channels. It shows at most visibleCount channel
 * cells, read from channels starting at offset and wrapping around. When more channels exist than
 * fit, one extra cell labelled 换一换 follows. rotate() advances the window, accept() (an Rx
 * Consumer) drops the channel whose fromId matches, and getView draws a channel cell or the extra
 * cell depending on whether getItem returns null. addChannels appends without calling
 * notifyDataSetChanged.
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
import com.wellatro.customwidgets.imagetextview.TextWithImageView;
import com.wellatro.news.data.Channel;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class ChannelAdapter2 extends BaseAdapter implements Consumer<Channel> {
  public final LayoutInflater inflater;
  public final int visibleCount;
  public final Context context;
  public final List<Channel> channels = new ArrayList<>();
  /**
   * Index in channels of the first visible cell; getItem wraps it with a modulo, so it may exceed
   * the list after a removal.
   */
  public int offset;

  public ChannelAdapter2(Context context, int visibleCount) {
    this.context = context;
    this.inflater = LayoutInflater.from(context);
    this.visibleCount = visibleCount;
    offset = 0;
  }

  public void addChannels(LinkedList list) {
    channels.addAll(list);
  }

  @Override public long getItemId(int position) {
    return position;
  }

  @Override public int getCount() {
    final int N = channels.size();
    // Example: 8 channels with visibleCount 3 give 4 cells, three channels plus the rotate cell.
    if (N > visibleCount) {
      // 允许换一换，多一个数量
      return visibleCount + 1;
    }
    return N;
  }

  @Override public Object getItem(int position) {
    final int N = channels.size();
    // Example: 5 channels, visibleCount 3, offset 3: positions 0, 1, 2 map to indexes 3, 4, 0
    // through the modulo, and position 3 (the rotate cell) returns null.
    int visible = N < visibleCount ? N : visibleCount;
    // Checked before the modulo below, which would divide by zero on an empty list.
    if (channels.isEmpty()) {
      return null;
    }
    if (position >= visible) {
      return null;
    } else {
      int p = position + offset;
      return channels.get(p % N);
    }
  }

  @Override public View getView(int position, View convertView, ViewGroup parent) {
    final ViewHolder holder;
    if (convertView == null) {
      convertView = inflater.inflate(R.layout.channel_item_add, parent, false);
      holder = new ViewHolder();
      holder.nameView = (TextWithImageView) convertView.findViewById(R.id.channelName);
      holder.redDot = convertView.findViewById(R.id.redDot);
      convertView.setTag(holder);
    } else {
      holder = (ViewHolder) convertView.getTag();
    }

    // A null item marks the rotate cell, so it gets the fixed label, the theme colour and no red
    // dot.
    final Object item = getItem(position);
    if (item != null) {
      Channel channel = (Channel) item;
      holder.nameView.setText(channel.name);
      holder.nameView.setTextColor(
          NightModePrefs.getInstance().isNightMode() ? context.getResources()
              .getColor(R.color.title_text_nt)
              : context.getResources().getColor(R.color.title_text));
      holder.nameView.setImageDrawable(
          NightModePrefs.getInstance().isNightMode() ? context.getResources()
              .getDrawable(R.drawable.channels_edit_add_nt)
              : context.getResources().getDrawable(R.drawable.channels_edit_add));
      if (RedPointReporter.hasRedDot(channel, "square")) {
        holder.redDot.setVisibility(View.VISIBLE);
      } else {
        holder.redDot.setVisibility(View.GONE);
      }
    } else {
      holder.nameView.setText("换一换");
      holder.nameView.setTextColor(ThemeManager.getInstance().getTextColor());
      holder.redDot.setVisibility(View.GONE);
    }

    TextView tv = holder.nameView.getTextView();
    CharSequence txt = tv.getText();
    // Texts shorter than four characters use size 14; for example 换一换 has three characters, so it
    // shows at 14, while longer channel names drop to 11.
    if (TextUtils.isEmpty(txt) || txt.length() < 4) {
      tv.setTextSize(14);
    } else {
      tv.setTextSize(11);
    }

    return convertView;
  }

  @Override public void accept(Channel channel) throws Exception {
    boolean removed = false;
    // Removing inside the for-each works only because the loop breaks at once; iterating on after
    // remove would throw ConcurrentModificationException.
    for (Channel c : channels) {
      if (TextUtils.equals(channel.fromId, c.fromId)) {
        channels.remove(c);
        removed = true;
        break;
      }
    }
    if (removed) {
      // Offset is reset to 0 only when every remaining channel fits; otherwise it is kept and
      // getItem wraps it.
      offset = visibleCount < channels.size() ? offset : 0;
      notifyDataSetChanged();
    }
  }

  public void rotate() {
    final int N = channels.size();
    // When every channel fits there is nothing to rotate, and no refresh is triggered.
    if (visibleCount >= N) {
      offset = 0;
      return;
    }

    // Example: 7 channels, visibleCount 3: offset goes 0, 3, 6, then 9 - 7 = 2.
    offset += visibleCount;
    if (offset >= N) {
      offset -= N;
    }
    notifyDataSetChanged();
  }

  public static class ViewHolder {
    public TextWithImageView nameView;
    public View redDot;
  }
}
