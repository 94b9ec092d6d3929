/*
 * Shows every plugin registered with RePlugin as a collapsible list. loadPluginInfo builds a flat
 * list in which each header row is followed by its detail rows, and initView wires a RecyclerView
 * whose adapter renders only the rows currently visible. The field items keeps that full list and
 * is not changed after loading. The field headers holds what is on screen, and it starts with only
 * the header rows, all collapsed. Clicking a header copies its detail rows from items into
 * headers, or removes them again, and then refreshes the whole adapter.
 */
package com.wellatro.news.test;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.oppo.news.R;
import com.qihoo360.replugin.RePlugin;
import com.qihoo360.replugin.model.PluginInfo;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import unnamed.NightModePrefs;

public class PluginInfoActivity extends HipuBaseAppCompatActivity {

    public RecyclerView recyclerView;
    public PluginAdapter adapter;
    /**
     * Every row in load order: each PluginHeader is immediately followed by its childCount
     * DetailItem rows, and expanding reads slices from here.
     */
    public List<ListItem> items = new ArrayList<>();
    /**
     * Rows currently shown. Once a header is expanded this holds detail rows too, and the adapter,
     * the divider decoration and the click handler all index into it by adapter position.
     */
    public List<ListItem> headers = new ArrayList<>();
    /**
     * Horizontal insets for the divider line drawn in onDrawOver, read once from dimension
     * resources in onCreate.
     */
    public int paddingLeft;
    public int paddingRight;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        paddingLeft = getResources().getDimensionPixelSize(R.dimen.news_list_padding_left_ns);
        paddingRight = getResources().getDimensionPixelSize(R.dimen.news_list_padding_right_ns);
        // The lists are filled before the view is built and attached, so the first layout already
        // sees the collapsed headers.
        loadPluginInfo();
        initView();
        setContentView(recyclerView);
        setToolbarTitleText("插件信息");
    }

    @Override
    public void onBack(View view) {
        finish();
    }

    /**
     * Builds the rows once. Each plugin contributes one header, numbered from 1 in set order, plus
     * 11 detail rows, or 12 when RePlugin reports running processes for it. childCount records
     * that number so expand and collapse know how many rows to move.
     */
    public final void loadPluginInfo() {
        List<PluginInfo> infos = RePlugin.getPluginInfoList();
        // The set orders entries by comparing their toString, so iteration follows that order
        // whichever pass added an entry, and two infos with equal toString keep only the first one
        // added.
        Set<PluginInfo> plugins = new TreeSet<>(new Comparator<PluginInfo>() {
            @Override
            public int compare(PluginInfo o1, PluginInfo o2) {
                return o1.toString().compareTo(o2.toString());
            }
        });
        // Running plugins are added in a first pass and the rest in a second; the running flag is
        // queried again for each header below.
        for (PluginInfo info : infos) {
            if (RePlugin.isPluginRunning(info.getName())) {
                plugins.add(info);
            }
        }
        for (PluginInfo info : infos) {
            if (!RePlugin.isPluginRunning(info.getName())) {
                plugins.add(info);
            }
        }
        int index = 1;
        for (PluginInfo info : plugins) {
            PluginHeader header = new PluginHeader();
            header.index = index++;
            header.name = info.getName();
            header.running = RePlugin.isPluginRunning(info.getName());
            items.add(header);
            headers.add(header);
            // Detail numbering restarts at 1 for each plugin, and i ends as the count of detail
            // rows added.
            int i = 0;
            items.add(new DetailItem(++i, "version", String.valueOf(info.getVersion())));
            items.add(new DetailItem(++i, "frameworkVersion", String.valueOf(info.getFrameworkVersion())));
            items.add(new DetailItem(++i, "packageName", info.getPackageName()));
            String type;
            // type 2 is a built-in plugin
            if (info.getType() == 2) {
                type = "[BUILTIN]";
            } else if (info.isPnPlugin()) {
                type = "[P-N]";
            } else {
                type = "[APK]";
            }
            // The type label always ends with a trailing space, for example "[APK] ".
            items.add(new DetailItem(++i, "type", type + " "));
            items.add(new DetailItem(++i, "used", String.valueOf(info.isUsed())));
            items.add(new DetailItem(++i, "alias", info.getAlias()));
            items.add(new DetailItem(++i, "lowInterfaceApi", String.valueOf(info.getLowInterfaceApi())));
            items.add(new DetailItem(++i, "highInterfaceApi", String.valueOf(info.getHighInterfaceApi())));
            items.add(new DetailItem(++i, "dexExtracted", String.valueOf(info.isDexExtracted())));
            String[] processes = RePlugin.getRunningProcessesByPlugin(info.getName());
            // The processes row is skipped when the call returns null, which moves the numbers of
            // the dex and nlib rows down by one.
            if (processes != null) {
                items.add(new DetailItem(++i, "processes", Arrays.toString(processes)));
            }
            items.add(new DetailItem(++i, "dex", String.valueOf(info.getDexFile())));
            items.add(new DetailItem(++i, "nlib", String.valueOf(info.getNativeLibsDir())));
            // With processes present the rows run 1 to 12, so childCount is 12; without them it is
            // 11.
            header.childCount = i;
        }
    }

    /**
     * Creates the list in code rather than from a layout. The background and divider colours are
     * chosen once here from the night-mode flag.
     */
    public final void initView() {
        recyclerView = new RecyclerView(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new PluginAdapter();
        recyclerView.setBackgroundColor(NightModePrefs.getInstance().isNightMode() ? ContextCompat.getColor(
                this, R.color.panel_bg_nt) : ContextCompat.getColor(this, R.color.panel_bg));
        // Separates consecutive detail rows with a one-pixel line. getItemOffsets reserves 1 px
        // below a detail row whose next visible row is also a detail row, and onDrawOver paints
        // the divider in that gap, inset by the paddings.
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            public final Drawable divider = new ColorDrawable(NightModePrefs.getInstance().isNightMode() ? ContextCompat
                    .getColor(PluginInfoActivity.this, R.color.gray_4c4c4c) : ContextCompat.getColor(
                    PluginInfoActivity.this, R.color.white_d9d9d9));

            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                int itemPosition = parent.getChildAdapterPosition(view);
                // The last visible row has no next row to compare with, so it gets no gap; for
                // example, with 5 rows, position 4 exceeds 3 and returns here.
                if (itemPosition > adapter.getItemCount() - 2) {
                    outRect.set(0, 0, 0, 0);
                    return;
                }
                if (headers.get(itemPosition) instanceof DetailItem
                        && headers.get(itemPosition + 1) instanceof DetailItem) {
                    outRect.set(0, 0, 0, 1);
                } else {
                    outRect.set(0, 0, 0, 0);
                }
            }

            @Override
            public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
                int childCount = parent.getChildCount();
                for (int i = 0; i < childCount; i++) {
                    View child = parent.getChildAt(i);
                    int childAdapterPosition = parent.getChildAdapterPosition(child);
                    // Children that report a position outside the adapter's range are skipped.
                    if (childAdapterPosition < 0 || childAdapterPosition >= adapter.getItemCount()) {
                        continue;
                    }
                    if (childAdapterPosition > adapter.getItemCount() - 2) {
                        continue;
                    }
                    // No line is drawn below a header, or between a detail row and the next
                    // header, so each expanded group ends without a divider.
                    if (!(headers.get(childAdapterPosition) instanceof DetailItem)) {
                        continue;
                    }
                    if (headers.get(childAdapterPosition + 1) instanceof DetailItem) {
                        // The line is drawn in the 1 px strip reserved by getItemOffsets, from the
                        // left padding to the parent's right edge minus the right padding.
                        divider.setBounds(paddingLeft, child.getBottom(), parent.getRight() - paddingRight,
                                child.getBottom() + 1);
                        divider.draw(c);
                    }
                }
            }
        });
        recyclerView.setAdapter(adapter);
    }

    /**
     * Common base type so headers and details can share one list; the adapter tells them apart
     * with instanceof.
     */
    public static class ListItem {
    }

    public static class PluginHeader extends ListItem {
        /**
         * Whether this header's detail rows are currently inserted into the visible list; it
         * drives the arrow rotation and the click toggle.
         */
        public boolean expanded;
        // number of detail rows that follow this header in items
        public int childCount;
        /**
         * The 1-based position among all plugins, shown before the name.
         */
        public int index;
        public String name;
        public boolean running;
    }

    public static class DetailItem extends ListItem {
        public int index;
        public String key;
        public String value;

        public DetailItem(int i, String key, String value) {
            this.index = i;
            this.key = key;
            this.value = value;
        }
    }

    /**
     * Holds the three text views of a detail row: its per-plugin number, its key and its value.
     */
    public static class DetailViewHolder extends RecyclerView.ViewHolder {
        public TextView indexView;
        public TextView keyView;
        public TextView valueView;

        public DetailViewHolder(View itemView) {
            super(itemView);
            indexView = itemView.findViewById(R.id.index);
            keyView = itemView.findViewById(R.id.key);
            valueView = itemView.findViewById(R.id.value);
        }

        public void bind(DetailItem item) {
            indexView.setText(String.valueOf(item.index));
            keyView.setText(item.key);
            valueView.setText(item.value);
        }
    }

    /**
     * Inner rather than static because its click handler edits the activity's lists and adapter.
     */
    public class HeaderViewHolder extends RecyclerView.ViewHolder {
        public TextView nameView;
        public TextView runningView;
        public View arrowView;

        public HeaderViewHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.name);
            runningView = itemView.findViewById(R.id.running);
            arrowView = itemView.findViewById(R.id.arrow);
        }

        /**
         * position is the adapter position at bind time. Every toggle calls notifyDataSetChanged,
         * which rebinds the visible rows and so refreshes the captured positions.
         */
        public void bind(final PluginHeader header, final int position) {
            nameView.setText(header.index + "-" + header.name);
            runningView.setText(header.running ? "运行中" : "");
            // The arrow keeps its normal orientation when collapsed and turns 90 degrees when
            // expanded.
            if (header.expanded) {
                arrowView.setRotation(90);
            } else {
                arrowView.setRotation(0);
            }
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (header.expanded) {
                        // Removes at position + 1 every time, because each removal shifts the next
                        // detail row into that slot, so childCount removals drop exactly this
                        // header's details.
                        for (int i = 0; i < header.childCount; i++) {
                            headers.remove(position + 1);
                        }
                        header.expanded = false;
                    } else {
                        // Finds the header in the full list and copies the childCount rows after
                        // it; for example, a header at items index 13 with childCount 12 inserts
                        // items 14 to 25 right below the clicked row.
                        int index = items.indexOf(header);
                        headers.addAll(position + 1, items.subList(index + 1, index + header.childCount + 1));
                        header.expanded = true;
                    }
                    // A full refresh is used because rows are inserted or removed in bulk and the
                    // positions of all later headers shift.
                    adapter.notifyDataSetChanged();
                }
            });
        }
    }

    /**
     * Renders the visible list, using view type 1 for detail rows and 0 for headers, each with its
     * own layout.
     */
    public class PluginAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public int getItemViewType(int position) {
            return headers.get(position) instanceof DetailItem ? 1 : 0;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            if (viewType == 1) {
                return new DetailViewHolder(
                        LayoutInflater.from(parent.getContext()).inflate(R.layout.item_test_plugin_info, parent, false));
            }
            return new HeaderViewHolder(
                    LayoutInflater.from(parent.getContext()).inflate(R.layout.item_test_plugin_name, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // Dispatches on the same type test as getItemViewType, so each cast matches the holder
            // created for that type.
            if (getItemViewType(position) == 1) {
                ((DetailViewHolder) holder).bind((DetailItem) headers.get(position));
            } else {
                ((HeaderViewHolder) holder).bind((PluginHeader) headers.get(position), position);
            }
        }

        @Override
        public int getItemCount() {
            // Counts only the visible rows, not the full items list.
            return headers.size();
        }
    }
}
