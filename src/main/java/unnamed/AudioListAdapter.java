/*
 * Binds a list of audio programme items into RecyclerView rows: each row shows the title, a
 * played/unplayed label, a relative update time and a formatted length. Tapping a row opens the
 * paid-FM screen for this adapter's channel at that row's position. setItems replaces the whole
 * list and redraws every row.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.wellatro.news.ui.newsmain.NewsActivity;

import java.util.Date;
import java.util.List;

public class AudioListAdapter extends RecyclerView.Adapter<ProgrammeViewHolder> {
    public final LayoutInflater inflater;
    public final int layoutRes;
    public List<ResourceInfo.Item> items;
    public final Context context;
    public final String channelId;
    public final String channelName;

    public AudioListAdapter(Context context, int layoutRes, String channelId, String channelName) {
        this.layoutRes = layoutRes;
        this.channelId = channelId;
        this.channelName = channelName;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        // A list that was never set counts as empty, so the adapter can be attached before
        // setItems is called.
        return items == null ? 0 : items.size();
    }

    @Override
    public void onBindViewHolder(ProgrammeViewHolder holder, final int position) {
        ResourceInfo.Item item = items.get(position);

        holder.titleView.setText(item.title);
        holder.bindPlayLabel(!item.played);
        holder.playCountView.setText("");
        holder.playCountView.setVisibility(View.GONE);
        try {
            // The timestamp string is in seconds and is converted to milliseconds; if it does not
            // parse, the time view keeps whatever text it already had.
            long timestamp = Long.parseLong(item.timestamp) * 1000L;
            Date date = DateUtils.toDate(timestamp);
            holder.updateTimeView.setText(DateUtils.format(date, context, UserDataStore.getInstance().lastDiffTime));
        } catch (NumberFormatException ignored) {
        }
        try {
            // Duration is in seconds and renders as [h:]mm:ss, with the hour part only when
            // nonzero: 3725 gives 1:02:05 and 75 gives 01:15. A non-numeric duration leaves the
            // length view unchanged.
            int duration = Integer.parseInt(item.duration);
            int minute = duration % 3600 / 60;
            int second = duration % 60;
            int hour = duration / 3600;
            StringBuilder sb = new StringBuilder();
            if (hour > 0) {
                sb.append(hour).append(":");
            }
            if (minute < 10) {
                sb.append("0");
            }
            sb.append(minute).append(":");
            if (second < 10) {
                sb.append("0");
            }
            sb.append(second);
            holder.lengthView.setText(sb.toString());
        } catch (NumberFormatException ignored) {
        }

        holder.getItemView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position captured at bind time is passed along, and the context must be an
                // Activity or this cast fails.
                NewsActivity.launchActivityForPaidFM((Activity) context, null, channelId, channelName, position);
            }
        });
    }

    public void setItems(List<ResourceInfo.Item> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public ProgrammeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(layoutRes, parent, false);
        return new ProgrammeViewHolder(view);
    }
}
