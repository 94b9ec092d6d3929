package unnamed;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.oppo.news.R;
import com.wellatro.news.image.YdNetworkImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of the recommended-channel list (RecommendChannelListView): one row per channel, with the
 * channel's image and name.
 */
public class RecommendChannelAdapter extends BaseAdapter {
    private final Activity activity;
    private List<ChannelInfo> items = new ArrayList<>();

    public RecommendChannelAdapter(Activity activity) {
        this.activity = activity;
    }

    /** Replaces the rows; a null list clears them. The caller notifies the list. */
    public void setItems(List<ChannelInfo> items) {
        this.items = items == null ? new ArrayList<ChannelInfo>() : items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public ChannelInfo getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView;
        if (row == null) {
            row = activity.getLayoutInflater().inflate(R.layout.recommend_channel_list_item, parent, false);
        }
        ChannelInfo info = getItem(position);
        ((TextView) row.findViewById(R.id.channel_name)).setText(info.channelName);
        ((YdNetworkImageView) row.findViewById(R.id.channel_image)).setImageUrl(info.imageUrl);
        return row;
    }
}
