/*
 * Lists the groups of a profile page in a RecyclerView by mapping each group id to a view type and
 * each view type to a holder. It listens to the ProfileLineManager singleton and redraws the whole
 * list when the account or the lines change. Single-line groups bound on screen are collected in
 * lineDatas, one per group id. When the page becomes invisible, those lines are reported through
 * ProfileStatistics and the collection is emptied.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.wellatro.news.ui.navibar.profile.naviprofile.data.NaviProfileLineData;

import java.util.ArrayList;
import java.util.List;

public class NaviProfileAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements ProfileLineManager.ProfileChangeListener {

    public final Context context;
    public List<NaviProfileGroup> items;
    public List<NaviProfileLineData> lineDatas;
    public LoginView loginView;

    /**
     * A null or empty list is replaced by one holding only a "header" group, so the page always
     * shows at least the header. The adapter registers itself with the manager as soon as it is
     * built.
     */
    public NaviProfileAdapter(List<NaviProfileGroup> list, Context context) {
        this.context = context;
        if (list == null || list.size() == 0) {
            list = new ArrayList<>();
            list.add(new NaviProfileGroup("header"));
        }
        this.items = list;
        ProfileLineManager.getInstance().addListener(this);
    }

    /**
     * Must be set before the header holder is created, because onCreateViewHolder hands the
     * current value to that holder.
     */
    public void setListener(LoginView l) {
        loginView = l;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Positions outside the list, and null groups, give -1, which onCreateViewHolder turns
        // into a default holder.
        if (items == null || items.size() <= position || position < 0) {
            return -1;
        }
        NaviProfileGroup naviProfileGroup = items.get(position);
        if (naviProfileGroup == null) {
            return -1;
        }
        // Some ids share a type: "general" and "activity" give 2, and "client" and "wemedia" give
        // 9. Unknown ids give -1.
        switch (naviProfileGroup.getGroupId()) {
            case "general":
            case "activity":
                return 2;
            case "header":
                return 3;
            case "banner":
                return 0;
            case "management":
                return 4;
            case "top":
                return 5;
            case "jili":
                return 6;
            case "media":
                return 7;
            // wemedia adapt with client
            case "client":
            case "wemedia":
                return 9;
            case "boiling":
                return 8;
            default:
                return -1;
        }
    }

    @Override
    public void onAccountChanged() {
        // The refresh is posted to the Activity's UI thread, where notifyDataSetChanged must run.
        // With any other kind of context no refresh happens; onLinesChanged behaves the same.
        if (context instanceof Activity) {
            ((Activity) context).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    notifyDataSetChanged();
                }
            });
        }

    }

    @Override
    public void onLinesChanged() {
        if (context instanceof Activity) {
            ((Activity) context).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    notifyDataSetChanged();
                }
            });
        }
    }

    public void onInVisibleToUser() {
        clearLineData();
    }

    /**
     * Reports every line collected since the last clear and then empties the list, so the next
     * visible period starts with no recorded lines.
     */
    public final void clearLineData() {
        if (lineDatas == null) {
            return;
        }
        for (NaviProfileLineData lineData : lineDatas) {
            ProfileStatistics.reportProfileLineClick(lineData);
        }
        lineDatas.clear();
    }

    public void setObserver(DataObserver observer) {

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Dispatch depends on the holder's class, not the view type. Line holders bind and record
        // the group's first line, so such groups need at least one line.
        NaviProfileGroup group = items.get(position);
        if (holder instanceof NaviProfileLineViewHolder2) {
            NaviProfileLineViewHolder2 lineViewHolder = (NaviProfileLineViewHolder2) holder;
            lineViewHolder.bind(group.getLines().get(0));
            addLineData(group.getLines().get(0));
        } else if (holder instanceof ProfileGroupViewHolder) {
            ProfileGroupViewHolder viewHolder = (ProfileGroupViewHolder) holder;
            viewHolder.bind(group);
        } else if (holder instanceof ProfileHeaderViewHolder) {
            ProfileHeaderViewHolder headerViewHolder = (ProfileHeaderViewHolder) holder;
            headerViewHolder.onAccountUpdated(ProfileLineManager.getInstance().getAccount());
        } else if (holder instanceof NaviProfileViewHolder) {
            NaviProfileViewHolder viewHolder = (NaviProfileViewHolder) holder;
            viewHolder.bindData(group);
        }
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Types 4, 5 and -1, and any other value, fall through to the default holder.
        switch (viewType) {
            case 0:
                return new BannerViewHolder(parent);
            case 2:
            case 6:
            case 8:
            case 9:
                return new ProfileGroupViewHolder(parent);
            case 3:
                ProfileHeaderViewHolder headerViewHolder = new ProfileHeaderViewHolder(parent);
                headerViewHolder.setLoginPresenter(loginView);
                return headerViewHolder;
            case 7:
                return new ChuileiHistoryViewHolder2(parent);
        }
        return new DefaultHolder(parent);
    }

    @Override
    public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        // Attach and detach are passed on to the holder types that track their own visibility.
        if (holder instanceof ProfileHeaderViewHolder) {
            ProfileHeaderViewHolder viewHolder = (ProfileHeaderViewHolder) holder;
            viewHolder.onAttach();
        } else if (holder instanceof NaviProfileViewHolder) {
            NaviProfileViewHolder profileViewHolder = (NaviProfileViewHolder) holder;
            profileViewHolder.onAttach();
        } else if (holder instanceof ChuileiHistoryViewHolder2) {
            ChuileiHistoryViewHolder2 historyViewHolder2 = (ChuileiHistoryViewHolder2) holder;
            historyViewHolder2.onAttach();
        }
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        if (holder instanceof ProfileHeaderViewHolder) {
            ProfileHeaderViewHolder viewHolder = (ProfileHeaderViewHolder) holder;
            viewHolder.onDetach();
        } else if (holder instanceof NaviProfileViewHolder) {
            NaviProfileViewHolder profileViewHolder = (NaviProfileViewHolder) holder;
            profileViewHolder.onDetach();
        }
    }

    /**
     * Keeps one entry per group id: a line whose group is already recorded replaces the old entry
     * and moves to the end. For example, [A(g1), B(g2)] plus C(g1) gives [B, C], while a line with
     * a new group is simply appended. Null entries are skipped when matching.
     */
    public final void addLineData(NaviProfileLineData lineData) {
        if (lineDatas == null) {
            lineDatas = new ArrayList<>();
            lineDatas.add(lineData);
        } else {
            int cnt = lineDatas.size();
            for (int i = 0; i < cnt; i++) {
                NaviProfileLineData savedLineData = lineDatas.get(i);
                if (savedLineData == null) {
                    continue;
                }
                if (TextUtils.equals(lineData.getGroupId(), savedLineData.getGroupId())) {
                    lineDatas.remove(i);
                    lineDatas.add(lineData);
                    return;
                }
            }
            lineDatas.add(lineData);
        }
    }

    public interface DataObserver {
    }
}
