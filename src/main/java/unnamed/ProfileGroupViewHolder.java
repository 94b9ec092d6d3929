/*
 * Shows one profile group as a card with a title above a grid. A nested adapter creates one cell
 * holder per line of the group. bind hides the title for the "jili" and "boiling" groups and uses
 * 3 columns for "jili" and 4 for every other group. It installs a fresh adapter on each call. The
 * adapter picks the cell holder class by group id, hides the divider on the last jili cell, and
 * forwards attach and detach events to each cell holder.
 */
package unnamed;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.oppo.news.R;
import com.wellatro.news.ui.navibar.profile.naviprofile.data.NaviProfileLineData;

import java.util.List;

public class ProfileGroupViewHolder extends RecyclerView.ViewHolder {
    public final Context context;
    public final TextView titleView;
    public final RecyclerView gridView;

    public ProfileGroupViewHolder(ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.navibar_profile_group_card, parent, false));
        context = itemView.getContext();
        titleView = (TextView) itemView.findViewById(R.id.title);
        gridView = (RecyclerView) itemView.findViewById(R.id.grid);
    }

    /**
     * Null-safe: a null group or a null or empty id gives false.
     */
    public static boolean isJiliGroup(NaviProfileGroup group) {
        return group != null && !TextUtils.isEmpty(group.getGroupId())
                && TextUtils.equals("jili", group.getGroupId());
    }

    public void bind(NaviProfileGroup group) {
        if (TextUtils.equals("jili", group.getGroupId())
                || TextUtils.equals("boiling", group.getGroupId())) {
            titleView.setVisibility(View.GONE);
        } else {
            titleView.setVisibility(View.VISIBLE);
            titleView.setText(group.getGroupName());
        }
        // Example: a jili group with 6 lines fills 2 rows of 3, while a general group with 6 lines
        // fills one row of 4 and one of 2.
        int spanNum = isJiliGroup(group) ? 3 : 4;
        gridView.setLayoutManager(new GridLayoutManager(context, spanNum));
        gridView.setFocusableInTouchMode(false);
        // A new adapter is built on every bind, so a recycled holder never keeps the lines of the
        // group it showed before.
        GroupCardAdapter adapter = new GroupCardAdapter(group);
        gridView.setAdapter(adapter);
        // Only jili groups have their grid padding cleared here.
        if (isJiliGroup(group)) {
            gridView.setPadding(0, 0, 0, 0);
        }
    }

    public static class GroupCardAdapter extends RecyclerView.Adapter<NaviProfileLineViewHolder> {
        public final String groupId;
        public List<NaviProfileLineData> lines;

        public GroupCardAdapter(NaviProfileGroup group) {
            lines = group.getLines();
            groupId = group.getGroupId();
        }

        @Override
        public void onBindViewHolder(@NonNull NaviProfileLineViewHolder holder, int position) {
            // The divider is hidden before binding, and only on the last position, so the final
            // jili cell has no divider below it.
            if (holder instanceof ProfileJiliViewHolder && position == getItemCount() - 1) {
                ((ProfileJiliViewHolder) holder).hideDivider();
            }
            holder.bind(lines.get(position));
        }

        @Override
        public void onViewDetachedFromWindow(@NonNull NaviProfileLineViewHolder holder) {
            super.onViewDetachedFromWindow(holder);
            holder.onDetach();
        }

        @Override
        public int getItemCount() {
            return lines.size();
        }

        @NonNull
        @Override
        public NaviProfileLineViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // viewType is ignored, so every cell in one adapter uses the same holder class, chosen
            // by group id. A null group id would throw NullPointerException from the string
            // switch.
            switch (groupId) {
                case "jili":
                    return new ProfileJiliViewHolder(parent);
                case "general":
                case "activity":
                default:
                    return new NaviProfileViewHolder2(parent);
            }
        }

        @Override
        public void onViewAttachedToWindow(@NonNull NaviProfileLineViewHolder holder) {
            super.onViewAttachedToWindow(holder);
            holder.onAttach();
        }
    }
}
