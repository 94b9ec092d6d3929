package com.wellatro.customwidgets.filter.mutliscroll;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import unnamed.DataCallback;
import unnamed.FilterRecyclerHolder;
import unnamed.TreeNode;

/**
 * The filter panel of the category lists: one horizontally scrolling row of checkable items per
 * filter group (FilterRecyclerHolder rows). Tapping an item makes it the chosen one of its group
 * (selected and expanded, its siblings cleared) and hands all groups to the callback. close()
 * folds the panel away, refresh() shows it again with the current choices.
 */
public class MutliHorizontalScrollView extends RecyclerView {

    public List<? extends List<? extends TreeNode>> groups = new ArrayList<>();
    public DataCallback callback;
    public final GroupAdapter groupAdapter = new GroupAdapter();

    public MutliHorizontalScrollView(Context context) {
        super(context);
        setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
    }

    public MutliHorizontalScrollView setData(List<? extends List<? extends TreeNode>> groups) {
        this.groups = groups == null ? new ArrayList<List<TreeNode>>() : groups;
        return this;
    }

    public MutliHorizontalScrollView setCallback(DataCallback callback) {
        this.callback = callback;
        return this;
    }

    /** Attaches the rows; call once after setData and setCallback. */
    public MutliHorizontalScrollView build() {
        setAdapter(groupAdapter);
        return this;
    }

    public void notifyDataChanged() {
        groupAdapter.notifyDataSetChanged();
    }

    public void close() {
        setVisibility(View.GONE);
    }

    public void refresh() {
        setVisibility(View.VISIBLE);
        notifyDataChanged();
    }

    /** Makes node the chosen item of the group that holds it, then reports every group. */
    @SuppressWarnings("unchecked")
    public void onItemClicked(TreeNode node) {
        for (List<? extends TreeNode> group : groups) {
            if (group.contains(node)) {
                for (TreeNode sibling : group) {
                    sibling.selected = false;
                    sibling.expanded = false;
                }
                node.selected = true;
                node.expanded = true;
                break;
            }
        }
        notifyDataChanged();
        if (callback != null) {
            callback.onResult((List) groups);
        }
    }

    /** One row per group; each row's items carry their node as the view tag. */
    public class GroupAdapter extends RecyclerView.Adapter<FilterRecyclerHolder> {

        public final View.OnClickListener itemClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v.getTag() instanceof TreeNode) {
                    onItemClicked((TreeNode) v.getTag());
                }
            }
        };

        @Override
        public FilterRecyclerHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new FilterRecyclerHolder(parent.getContext(), parent, itemClickListener);
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onBindViewHolder(FilterRecyclerHolder holder, int position) {
            holder.setItems((List) groups.get(position));
        }

        @Override
        public int getItemCount() {
            return groups.size();
        }
    }
}
