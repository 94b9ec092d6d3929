/*
 * Shows publish entry points as a four-column grid inside a bottom menu. Every constructor calls
 * initView, which inflates the layout and attaches a PublishMenuAdapter to the RecyclerView.
 * setData loads entries from PublishEntryManager and hands them to the adapter together with a
 * type. The adapter falls back to the default entries when given none and passes the click
 * listener to each holder as it binds.
 */
package com.wellatro.news.ui.publish.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.oppo.news.R;
import com.wellatro.nightmode.widget.YdConstraintLayout;

import java.util.ArrayList;
import java.util.List;

import unnamed.ArticleLink;
import unnamed.PublishEntryManager;
import unnamed.PublishItemViewHolder;

public class PublishDialogView extends YdConstraintLayout {

    public RecyclerView recyclerView;

    public PublishMenuAdapter adapter;

    public PublishDialogView(Context context) {
        super(context);
        initView(context);
    }

    public PublishDialogView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public PublishDialogView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Called from all three constructors, so the adapter exists once construction finishes and
     * setData's null check passes.
     */
    public final void initView(Context context) {
        ViewGroup.inflate(getContext(), R.layout.publish_bottom_menu, this);
        recyclerView = (RecyclerView) findViewById(R.id.grid);
        adapter = new PublishMenuAdapter(context);

        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 4));
        // Keeps the grid from taking focus in touch mode.
        recyclerView.setFocusableInTouchMode(false);
        recyclerView.setAdapter(adapter);
    }

    /**
     * isAdd selects which entry set PublishEntryManager returns; type is stored for holders
     * created afterwards.
     */
    public void setData(boolean isAdd, int type) {
        if (adapter != null) {
            adapter.updateData(PublishEntryManager.getInstance().loadEntries(isAdd), type);
        }
    }

    /**
     * The adapter is created during construction, so this can be called immediately after.
     */
    public void setItemClickListener(OnItemClickListener clickListener) {
        adapter.setClickListener(clickListener);
    }

    public interface OnItemClickListener {
        void onItemClick();
    }

    public static class PublishMenuAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public List<ArticleLink> items;

        public OnItemClickListener clickListener;

        public Context context;

        /**
         * Read only in onCreateViewHolder, so holders that already exist keep the type they were
         * built with.
         */
        public int type;

        public PublishMenuAdapter(Context context) {
            this.items = new ArrayList<>();
            this.context = context;
        }

        /**
         * Replaces the list reference rather than copying into it, then redraws every item.
         */
        public void updateData(List<ArticleLink> items, int type) {
            this.type = type;
            this.items.clear();
            // Fall back to the default entries when none are given
            if (items.size() == 0) {
                // An empty argument, for example a loadEntries(true) result with zero items, is
                // replaced with the loadEntries(false) entries.
                this.items = PublishEntryManager.getInstance().loadEntries(false);
            } else {
                this.items = items;
            }
            notifyDataSetChanged();
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        /**
         * The cast holds because onCreateViewHolder always returns a PublishItemViewHolder. The
         * current listener is passed on every bind, so a listener set later reaches holders once
         * they rebind.
         */
        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            ((PublishItemViewHolder) holder).bindItem(this.items.get(position), context, clickListener);
        }

        @NonNull
        @Override
        public PublishItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new PublishItemViewHolder(parent, PublishEntryManager.getInstance().getTag(), type);
        }

        public void setClickListener(OnItemClickListener clickListener) {
            this.clickListener = clickListener;
        }
    }

}
