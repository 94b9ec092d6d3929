/*
 * Shows a list of channels that the user can tick one by one or all at once with a single toggle,
 * and reports the running count of ticked channels to the host. Channel data arrives as a JSON
 * array string and is parsed by the nested adapter. The adapter keeps the selection and follow
 * lists across reloads, so choices made under one scope survive a switch to another. setScopeKeys
 * and loadWithSelection set adapter state (the scope key, the pending select-all flag) that the
 * next loadData reads, so the scope must be set before the data for that scope is loaded.
 */
package unnamed;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.oppo.news.R;
import com.wellatro.news.data.Channel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * The host and the adapter both read selection state through this fragment; the adapter pushes
 * every change here before calling setupViews.
 */
public class BatchFollowFragment extends BaseRecyclerFragment<Channel, WeMediaViewHolder> {
    public View selectAllBackground;
    public ImageView selectAllIcon;
    /**
     * Mirrors the toggle icon. The click handler reads it to choose between selecting and clearing
     * all.
     */
    public boolean allSelected;
    /**
     * Total across every scope, not only the channels currently listed, because the adapter's
     * selectedChannels is never reset between loads.
     */
    public int selectedCount;

    public static BatchFollowFragment newInstance() {
        return new BatchFollowFragment();
    }

    /**
     * Must run before any call to setSelectAllState, because that method dereferences
     * selectAllIcon, which is assigned here.
     */
    public void initViews() {
        recyclerView = (RecyclerView) contentView.findViewById(R.id.yidianhao_grid);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new BatchFollowAdapter(this, recyclerView);
        recyclerView.setAdapter(adapter);
        selectAllIcon = (ImageView) contentView.findViewById(R.id.select_all);
        selectAllBackground = contentView.findViewById(R.id.bg_select_all);

        selectAllBackground.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The toggle acts on the current allSelected value, which the adapter refreshes
                // after every single-item change, so the next tap after the last item is ticked by
                // hand clears everything.
                if (allSelected) {
                    ((BatchFollowAdapter) adapter).deselectAll();
                } else {
                    ((BatchFollowAdapter) adapter).selectAll();
                }
            }
        });
    }

    @Override
    public void setupViews() {
        // Passes the latest count to the host. Callers set selectedCount first, so the host sees
        // the updated number.
        host.updateNumberSelectedYidianhao(selectedCount);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // initViews runs right after inflation, because it looks up its views inside contentView.
        contentView = inflater.inflate(R.layout.fragment_yidianhao_package_guide, container, false);
        initViews();
        return contentView;
    }

    @Override
    public void updateData(String data) {
        super.updateData(data);
    }

    /**
     * Owns the selection model. selectedChannels holds Channel objects, and followList holds the
     * matching follow items for the current scope key. pendingItems collects a follow item for
     * every channel that has been bound on screen.
     */
    public static class BatchFollowAdapter extends BaseRecyclerAdapter<Channel, WeMediaViewHolder> {
        public List<Channel> selectedChannels;
        public List<ChannelFollowItem> followList;
        /**
         * Filled in onBindViewHolder with deduplication by equals, so each channel and scope pair
         * appears at most once.
         */
        public List<ChannelFollowItem> pendingItems;
        /**
         * One-shot flag: loadData selects every parsed channel and then clears it. If the data is
         * empty, loadData returns before clearing it, so it carries over to the next load.
         */
        public boolean selectAllPending;
        public String scopeId;
        public String scopeSuffix;
        /**
         * Keyed by scopeId + scopeSuffix concatenated, for example "12" + "a" gives "12a". The
         * value holds {first visible position, top offset of the first child}.
         */
        public Map<String, Integer[]> scrollPositions = new HashMap<>();

        /**
         * Handles one item's checkbox change. position indexes items, and viewPos is used to find
         * the on-screen holder.
         */
        public ScrollStateListener selectionListener = new ScrollStateListener() {
            @Override
            public void onStateChanged(boolean isSelected, int position, int viewPos) {
                Channel selectedChannel = items.get(position);
                WeMediaViewHolder itemViewHolder = (WeMediaViewHolder) recyclerView.findViewHolderForAdapterPosition(viewPos);
                // If the row is not attached, the change is dropped entirely: no visual update and
                // no change to the selection lists.
                if (itemViewHolder == null) {
                    return;
                }

                itemViewHolder.setFocused(isSelected);
                if (isSelected) {
                    // The contains checks keep selectedChannels free of duplicates when a row
                    // reports the same state twice.
                    if (!selectedChannels.contains(selectedChannel)) {
                        selectedChannels.add(selectedChannel);
                        followList.add(new ChannelFollowItem(selectedChannel.id, scopeId, scopeSuffix));
                        ((BatchFollowFragment) fragment).setSelectedCount(selectedChannels.size());
                        ((BatchFollowFragment) fragment).setSelectAllState(selectedChannels.containsAll(items));
                        // setupViews runs after the count and toggle state are set, so the host
                        // sees the new number. containsAll is also true for an empty items list,
                        // which shows the toggle as selected.
                        fragment.setupViews();
                    }
                } else {
                    if (selectedChannels.contains(selectedChannel)) {
                        selectedChannels.remove(selectedChannel);
                        // List.remove matches by equals, so this removes an existing entry only if
                        // ChannelFollowItem equality compares id and scope fields.
                        followList.remove(new ChannelFollowItem(selectedChannel.id, scopeId, scopeSuffix));
                        ((BatchFollowFragment) fragment).setSelectedCount(selectedChannels.size());
                        ((BatchFollowFragment) fragment).setSelectAllState(selectedChannels.containsAll(items));
                        fragment.setupViews();
                    }
                }
            }
        };

        public BatchFollowAdapter(BaseRecyclerFragment fragment, RecyclerView recyclerView) {
            super(fragment, recyclerView);
        }

        @NonNull
        @Override
        public WeMediaViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View v = inflater.inflate(R.layout.item_batch_follow_yidianhao, parent, false);
            return new WeMediaViewHolder(v, selectionListener);
        }

        /**
         * Replaces items on every call but creates the three tracking lists only once, which is
         * what keeps selections across scope changes.
         */
        @Override
        public void loadData(String data) {
            items = new ArrayList<>();
            if (selectedChannels == null) {
                selectedChannels = new ArrayList<>();
            }
            if (pendingItems == null) {
                pendingItems = new ArrayList<>();
            }
            if (followList == null) {
                followList = new ArrayList<>();
            }
            // Empty data leaves items empty and skips both the select-all handling and the scroll
            // restore below.
            if (TextUtil.isEmpty(data)) {
                return;
            }

            // A parse error ends the loop. Channels parsed before it stay in items, and processing
            // continues below with that partial list.
            try {
                JSONArray array = new JSONArray(data);
                if (array.length() == 0) {
                    return;
                }
                int length = array.length();
                for (int i = 0; i < length; i++) {
                    Channel c = Channel.fromJSON(array.getJSONObject(i));
                    items.add(c);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // The select-all path adds every parsed channel and its follow item, pushes the count,
            // and marks the toggle selected. It does not restore the scroll position.
            if (selectAllPending) {
                selectedChannels.addAll(items);
                for (Channel item : items) {
                    followList.add(new ChannelFollowItem(item.id, scopeId, scopeSuffix));
                }
                ((BatchFollowFragment) fragment).setSelectedCount(selectedChannels.size());
                fragment.setupViews();
                ((BatchFollowFragment) fragment).setSelectAllState(true);
                selectAllPending = false;
            } else {
                ((BatchFollowFragment) fragment).setSelectAllState(selectedChannels.containsAll(items));
                // Scroll restore only happens once a scope key has been set through setScopeKeys.
                if (scopeId != null) {
                    Integer[] itemPosition = scrollPositions.get(scopeId + scopeSuffix);
                    int pos = 0, offset = 0;
                    if (itemPosition != null) {
                        // saveScrollPosition always stores two slots, and the second may be null
                        // when no child was laid out. For example, {5, -40} scrolls to item 5 with
                        // its top 40 px above the list edge, and {5, null} uses an offset of 0.
                        if (itemPosition.length == 1) {
                            pos = itemPosition[0] != null ? itemPosition[0] : 0;
                        } else if (itemPosition.length == 2) {
                            pos = itemPosition[0] != null ? itemPosition[0] : 0;
                            offset = itemPosition[1] != null ? itemPosition[1] : 0;
                        }
                        LinearLayoutManager llm = (LinearLayoutManager) recyclerView.getLayoutManager();
                        llm.scrollToPositionWithOffset(pos, offset);
                    } else {
                        // A scope with no saved position starts at the top.
                        recyclerView.scrollToPosition(0);
                    }
                }
            }
        }

        @Override
        public void onBindViewHolder(@NonNull WeMediaViewHolder holder, int position) {
            Channel item = items.get(position);
            // Every bind records the channel in pendingItems, so the list grows as the user
            // scrolls through each scope.
            addPendingItem(item);
            holder.bind(item, selectedChannels.contains(item), position);
        }

        /**
         * The follow item captures the scope key in effect at bind time.
         */
        public final void addPendingItem(Channel channel) {
            ChannelFollowItem item = new ChannelFollowItem(channel.id, scopeId, scopeSuffix);
            if (!pendingItems.contains(item)) {
                pendingItems.add(item);
            }
        }

        public final void setAllItemsChecked(boolean checked) {
            // Covers only the attached child views. notifyDataSetChanged then rebinds everything,
            // so off-screen rows pick up the state from selectedChannels.
            int childCount = recyclerView.getChildCount();
            for (int i = 0; i < childCount; i++) {
                WeMediaViewHolder viewHolder = (WeMediaViewHolder) recyclerView.getChildViewHolder(recyclerView.getChildAt(i));
                viewHolder.setFocused(checked);
            }
            notifyDataSetChanged();
        }

        /**
         * Clears only channels in the current items. Selections made under other scopes stay, so
         * the reported count can remain above zero.
         */
        public void deselectAll() {
            for (Channel item : items) {
                if (selectedChannels.contains(item)) {
                    selectedChannels.remove(item);
                    followList.remove(new ChannelFollowItem(item.id, scopeId, scopeSuffix));
                }
            }
            ((BatchFollowFragment) fragment).setSelectedCount(selectedChannels.size());
            ((BatchFollowFragment) fragment).setSelectAllState(false);
            fragment.setupViews();
            setAllItemsChecked(false);
        }

        /**
         * Adds only the missing channels, so channels ticked earlier are not duplicated. The count
         * includes selections from other scopes.
         */
        public void selectAll() {
            for (Channel item : items) {
                if (!selectedChannels.contains(item)) {
                    selectedChannels.add(item);
                    followList.add(new ChannelFollowItem(item.id, scopeId, scopeSuffix));
                }
            }
            ((BatchFollowFragment) fragment).setSelectedCount(selectedChannels.size());
            ((BatchFollowFragment) fragment).setSelectAllState(true);
            fragment.setupViews();
            setAllItemsChecked(true);
        }

        /**
         * Without a scope key there is no map key, so nothing is stored.
         */
        public void saveScrollPosition() {
            if (scopeId == null) {
                return;
            }
            LinearLayoutManager llm = (LinearLayoutManager) recyclerView.getLayoutManager();
            Integer[] values = new Integer[2];
            // 获取当前组第一个child之前可见的item个数
            values[0] = llm.findFirstVisibleItemPosition();
            // 获取当前组第一个child距离recyclerview上顶部的距离
            if (llm.getChildAt(0) != null) {
                values[1] = llm.getChildAt(0).getTop();
            }
            // Overwrites any earlier entry for the same scope.
            scrollPositions.put(scopeId + scopeSuffix, values);
        }
    }

    /**
     * Requires initViews to have run, since it updates selectAllIcon directly.
     */
    public void setSelectAllState(boolean selected) {
        this.allSelected = selected;
        selectAllIcon.setImageResource(allSelected ? R.drawable.wemedia_focus_icon : R.drawable.wemedia_un_focus_icon);
    }

    public void setSelectedCount(int size) {
        this.selectedCount = size;
    }

    /**
     * Saves the scroll position before replacing the keys, so it is filed under the scope being
     * left. Swapping the order would store it under the new scope.
     */
    public void setScopeKeys(String scopeId, String categoryId) {
        ((BatchFollowAdapter) adapter).saveScrollPosition();
        ((BatchFollowAdapter) adapter).scopeId = scopeId;
        ((BatchFollowAdapter) adapter).scopeSuffix = categoryId;
    }

    /**
     * Sets the flag first so that BatchFollowAdapter.loadData sees it when the new data is parsed.
     */
    public void loadWithSelection(String data, boolean selectAll) {
        ((BatchFollowAdapter) adapter).selectAllPending = selectAll;
        updateData(data);
    }
}
