/*
 * Backs an alphabetically sectioned list of FullContentNaviItem rows, with fast-scroll section
 * lookup and separate header views. loadItems runs a FullContentTask. On success the fetched items
 * are appended, normalized by prepareAndSetItems and the section starts and labels are rebuilt
 * before the listener hears back; on failure only the listener is told. Sections come from the
 * first character of each item's nameIndex, and getView picks a layout from the divider template,
 * the centered-title flag and detailMode. Because the section arrays are cached, refreshSections
 * must follow any change to items or sectionsEnabled.
 */
package unnamed;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.oppo.news.R;
import com.wellatro.news.helper.ImageFormat;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.tasks.BaseTask;
import com.wellatro.news.ui.newslist.data.FullContentNaviItem;
import com.wellatro.news.ui.omni.NaviCategoryActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Sectioned list adapter for navigation category items.
 */
public class NaviCategoryAdapter extends BaseAdapter implements ExtendedListAdapter, SectionIndexer {

    /**
     * When true, row dividers stay hidden even for items whose hasDivider is set.
     */
    public boolean noDivider;
    /**
     * Read only by refreshSections and getSections; changing it through the setter does not
     * rebuild anything, so refreshSections has to be called afterwards.
     */
    public boolean sectionsEnabled = true;
    /**
     * Longest non-empty title seen across all prepareAndSetItems calls; it only grows and is never
     * reset.
     */
    public int maxTitleLength;
    /**
     * Ascending list indexes where each section begins; when items exist the first entry is always
     * 0.
     */
    public int[] sectionPositions;
    /**
     * Single-character labels parallel to sectionPositions; an entry stays null when that item's
     * nameIndex is empty.
     */
    public String[] sectionLabels;
    public final String[] emptySections = new String[0];
    public final LayoutInflater inflater;
    public final NaviCategoryActivity activity;
    public final List<FullContentNaviItem> items;
    public OnFetchCompletedListener listener;
    /**
     * Selects the detail layouts, enables the summary text and turns off the selection background.
     */
    public final boolean detailMode;

    public NaviCategoryAdapter(NaviCategoryActivity activity) {
        this(activity, false);
    }

    /**
     * refreshSections runs on the still-empty list, so both section arrays are non-null before any
     * SectionIndexer call.
     */
    public NaviCategoryAdapter(NaviCategoryActivity activity, boolean detailMode) {
        this.inflater = LayoutInflater.from(activity);
        this.activity = activity;
        items = new ArrayList<>();
        this.detailMode = detailMode;
        refreshSections();
    }

    public interface OnFetchCompletedListener {
        void onFetchCompleted(boolean noData);
    }

    public void setListener(OnFetchCompletedListener l) {
        listener = l;
    }

    public void setNoDivider(boolean b) {
        noDivider = b;
    }

    /**
     * Results are appended, not replaced, so repeated loads accumulate items. The listener gets
     * the task's noData flag whether or not the fetch succeeded. Success requires both the task
     * result and the API result to report success.
     */
    public void loadItems(String from, FullContentNaviItem.TEMPLATE template) {
        new FullContentTask(new TaskCallback() {
            @Override
            public void onTaskFinished(BaseTask baseTask) {
                FullContentTask task = (FullContentTask) baseTask;
                boolean noData = task.isNoData();
                if (task.getResult().isSucceeded() && task.getApiResult().isSuccess()) {
                    List<FullContentNaviItem> result = task.getNaviItems();
                    items.addAll(result);
                    // Runs over the whole list, including previously loaded items, so centerTitle,
                    // hasDivider and maxTitleLength are recomputed for them too.
                    prepareAndSetItems(items);
                    refreshSections();
                    if (listener != null) {
                        listener.onFetchCompleted(noData);
                    }
                } else {
                    if (listener != null) {
                        listener.onFetchCompleted(noData);
                    }
                }
            }
        }, template, from).dispatch();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int arg0) {
        return items.get(arg0);
    }

    @Override
    public long getItemId(int arg0) {
        return arg0;
    }

    /**
     * Header grouping id: the character code of nameIndex's first character, or 0 when it is
     * empty. Rows that share a leading letter share a header; for example "Beta" gives 66.
     */
    @Override
    public long getItemId2(int position) {
        String nymeIndex = items.get(position).nameIndex;
        if (TextUtils.isEmpty(nymeIndex)) {
            return 0;
        }
        return nymeIndex.charAt(0);
    }

    /**
     * 0 means divider, 1 a centered-title row and 2 any other row. These values must stay within
     * the three types declared by getViewTypeCount, so that recycled views match the layout
     * getView built.
     */
    @Override
    public int getItemViewType(int position) {
        FullContentNaviItem item = items.get(position);
        if (item.template == FullContentNaviItem.TEMPLATE.DIVIDER) {
            return 0;
        } else if (item.centerTitle == 1) {
            return 1;
        } else {
            return 2;
        }
    }

    @Override
    public int getViewTypeCount() {
        return 3;
    }

    public class ItemViewHolder {
        public FullContentNaviItem item;
        public int position;
        public TextView titleView;
        public TextView summaryView;
        public View dividerView;
        public YdNetworkImageView imageView;
        public View imageFrameView;
        public View rootView;
        public ImageView vIconView;
    }

    public class HeaderViewHolder {
        public TextView titleView;
    }

    /**
     * Out-of-range section indexes are clamped to the first or last section. With starts {0, 4,
     * 9}, index 5 returns 9 and index -1 returns 0.
     */
    @Override
    public int getPositionForSection(int sectionIndex) {
        if (sectionPositions.length == 0) {
            return 0;
        }
        if (sectionIndex >= sectionPositions.length) {
            sectionIndex = sectionPositions.length - 1;
        } else if (sectionIndex < 0) {
            sectionIndex = 0;
        }
        return sectionPositions[sectionIndex];
    }

    /**
     * Finds the first section start greater than position and returns the section before it. With
     * starts {0, 4, 9}, position 6 stops at i=2 and returns 1, and position 12 runs past the end
     * and returns 2. With no sections, or a negative position, the result is -1.
     */
    @Override
    public int getSectionForPosition(int position) {
        int i = 0;
        for (; i < sectionPositions.length; i++) {
            if (position >= sectionPositions[i]) {
                continue;
            }
            return i - 1;
        }
        return sectionPositions.length - 1;
    }

    /**
     * When sections are disabled, the shared empty array is returned regardless of what
     * sectionLabels holds.
     */
    @Override
    public Object[] getSections() {
        if (!sectionsEnabled) {
            return emptySections;
        } else {
            return sectionLabels;
        }
    }

    /**
     * Inflates a layout chosen by divider template, detailMode and centerTitle, caches its views
     * in an ItemViewHolder tag, then binds the item. A recycled convertView is reused as-is, which
     * relies on getItemViewType separating the same cases.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = null;
        ItemViewHolder holder;
        if (convertView == null) {
            holder = new ItemViewHolder();
            if (items.get(position).template == FullContentNaviItem.TEMPLATE.DIVIDER) {
                if (detailMode) {
                    view = inflater.inflate(R.layout.omni_navi_detail_interest_divider, parent, false);
                } else {
                    view = inflater.inflate(R.layout.omni_navi_interest_divider, parent, false);
                }
                holder.rootView = view;
                holder.titleView = (TextView) view.findViewById(R.id.title);
            } else {
                if (detailMode) {
                    if (items.get(position).centerTitle == 1) {
                        view = inflater.inflate(R.layout.omni_navi_detail_interest_item_center, parent, false);
                    } else {
                        view = inflater.inflate(R.layout.omni_navi_detail_interest_item, parent, false);
                    }
                } else {
                    view = inflater.inflate(R.layout.omni_navi_interest_item, parent, false);
                    // Only the non-detail row layout has the verification badge view.
                    holder.vIconView = (ImageView) view.findViewById(R.id.image_v_icon);
                }
                holder.dividerView = view.findViewById(R.id.divider);
                holder.rootView = view;
                holder.titleView = (TextView) view.findViewById(R.id.title);
                holder.imageView = (YdNetworkImageView) view.findViewById(R.id.image);
                // The PNG format is set once, at inflation, and is kept when the view is recycled.
                holder.imageView.setImageFormat(ImageFormat.PNG);
                holder.imageFrameView = view.findViewById(R.id.imageFrame);
                if (detailMode) {
                    holder.summaryView = (TextView) view.findViewById(R.id.summary);
                }
            }
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (ItemViewHolder) view.getTag();
        }
        FullContentNaviItem item = items.get(position);
        if (item.template != FullContentNaviItem.TEMPLATE.DIVIDER) {
            // With no icon, the whole image frame is hidden if the layout has one; otherwise the
            // image and the badge are hidden one by one. The VISIBLE branch mirrors this so that
            // recycled rows are restored.
            if (TextUtils.isEmpty(item.icon)) {
                if (holder.imageFrameView != null) {
                    holder.imageFrameView.setVisibility(View.GONE);
                } else {
                    holder.imageView.setVisibility(View.GONE);
                    if (holder.vIconView != null) {
                        holder.vIconView.setVisibility(View.GONE);
                    }
                }
            } else {
                if (holder.imageFrameView != null) {
                    holder.imageFrameView.setVisibility(View.VISIBLE);
                } else {
                    holder.imageView.setVisibility(View.VISIBLE);
                    if (holder.vIconView != null) {
                        holder.vIconView.setVisibility(View.VISIBLE);
                    }
                }
                holder.imageView.setImageUrl(item.icon, 4, false);
                if (holder.vIconView != null) {
                    // The badge drawable is chosen from the item's plusV value.
                    int roundBigVerifyIcon = ProfileIconUtils.getRoundBigVerifyIcon(item.plusV);
                    holder.vIconView.setImageResource(roundBigVerifyIcon);
                }
            }
            // The selection highlight applies only outside detailMode and has a night-mode colour
            // variant. Unselected rows are reset to transparent, because a recycled view keeps its
            // previous background.
            if (!detailMode) {
                if (item.isSelected) {
                    if (NightModePrefs.getInstance().isNightMode()) {
                        holder.rootView.setBackgroundColor(activity.getResources().getColor(R.color.omni_highline_bg_nt));
                    } else {
                        holder.rootView.setBackgroundColor(activity.getResources().getColor(R.color.omni_highline_bg));
                    }
                } else {
                    holder.rootView.setBackgroundColor(Color.TRANSPARENT);
                }
            }
            if (holder.summaryView != null) {
                if (!TextUtils.isEmpty(item.assist_info)) {
                    holder.summaryView.setText(item.assist_info);
                }
            }
            // INVISIBLE keeps the divider's space in the row, so rows are the same height whether
            // or not the line shows.
            if (item.hasDivider && !noDivider) {
                holder.dividerView.setVisibility(View.VISIBLE);
            } else {
                holder.dividerView.setVisibility(View.INVISIBLE);
            }
        }
        // Divider rows reach this point too, so every layout must provide a title view.
        holder.titleView.setText(item.title);
        holder.position = position;
        holder.item = item;
        return view;
    }

    /**
     * Marks items without assist_info as centered titles and clears hasDivider on any item that is
     * directly followed by a divider item. It also raises maxTitleLength. For [A, DIVIDER, B],
     * A.hasDivider becomes false and B keeps its own value.
     */
    public final void prepareAndSetItems(List<FullContentNaviItem> items) {
        if (items == null) {
            return;
        }
        FullContentNaviItem prev = null;
        for (FullContentNaviItem item : items) {
            if (TextUtils.isEmpty(item.assist_info)) {
                item.centerTitle = 1;
            } else {
                item.centerTitle = 0;
            }
            if (item.template == FullContentNaviItem.TEMPLATE.DIVIDER) {
                if (prev != null) {
                    prev.hasDivider = false;
                }
            }
            if (!TextUtils.isEmpty(item.title)) {
                int length = item.title.length();
                if (length > maxTitleLength) {
                    maxTitleLength = length;
                }
            }
            prev = item;
        }
    }

    public void setSectionsEnabled(boolean enabled) {
        sectionsEnabled = enabled;
    }

    /**
     * Records index 0 plus every index whose nameIndex starts with a different character than the
     * item before it, with an empty nameIndex counted as a space. For nameIndex values A, Ab, B,
     * C, Ca the result is {0, 2, 3}. Non-adjacent repeats start new sections: A, B, A gives {0, 1,
     * 2}. Every nameIndex must be non-null.
     */
    public final int[] buildSectionStarts() {
        if (items.size() < 1) {
            return new int[0];
        }
        List<Integer> sections = new ArrayList<>();
        String label = items.get(0).nameIndex;
        char section = !label.isEmpty() ? label.charAt(0) : ' ';
        sections.add(0);
        for (int i = 1; i < items.size(); i++) {
            label = items.get(i).nameIndex;
            char nextSection = !label.isEmpty() ? label.charAt(0) : ' ';
            if (nextSection != section) {
                sections.add(i);
                section = nextSection;
            }
        }
        int[] result = new int[sections.size()];
        for (int i = 0; i < sections.size(); i++) {
            result[i] = sections.get(i);
        }
        return result;
    }

    /**
     * Reads sectionPositions, so buildSectionStarts must have run first; each label is the first
     * character of the item that opens the section.
     */
    public final String[] buildSectionLabels() {
        String[] result = new String[sectionPositions.length];
        for (int i = 0; i < sectionPositions.length; i++) {
            String label = items.get(sectionPositions[i]).nameIndex;
            if (!label.isEmpty()) {
                result[i] = String.valueOf(label.charAt(0));
            }
        }
        return result;
    }

    /**
     * The order matters: labels are derived from the positions just computed.
     */
    public final void refreshSections() {
        if (sectionsEnabled) {
            sectionPositions = buildSectionStarts();
            sectionLabels = buildSectionLabels();
        } else {
            sectionPositions = new int[0];
            sectionLabels = new String[0];
        }
    }

    /**
     * The header shows the full nameIndex of the item at position, not just its first character.
     */
    @Override
    public View getView2(int position, View convertView, ViewGroup parent) {
        View view;
        HeaderViewHolder holder;
        if (convertView == null) {
            holder = new HeaderViewHolder();
            view = inflater.inflate(R.layout.omni_navi_interest_header_item, parent, false);
            holder.titleView = (TextView) view.findViewById(R.id.title);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (HeaderViewHolder) view.getTag();
        }
        String nameIndex = items.get(position).nameIndex;
        holder.titleView.setText(nameIndex);
        return view;
    }
}
