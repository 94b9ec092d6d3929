/*
 * Shows a JSON-driven list of an optional header, a run of cells and an optional footer inside a
 * RecyclerView that also gets refresh and footer behaviour from its base class. Callers set layout
 * ids, sizes and orientation, then call setData. GalleryAdapter turns the JSON into positions and
 * view types. Each GalleryItemHolder inflates a wrapper, builds its content through its own
 * ChameleonInit and binds one JSON object to it. Bound content is released when a holder is
 * recycled, when a lifecycle-owning context is destroyed, or when onSecondEvent reaches the view.
 */
package com.wellatro.local.widget;

import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleObserver;
import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.OnLifecycleEvent;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.wellatro.refreshlayout.content.RefreshWithFooterRecyclerView;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.ChameleonInit;
import unnamed.EventCallback;

public class GalleryView extends RefreshWithFooterRecyclerView implements EventCallback, LifecycleObserver {
    public LinearLayoutManager layoutManager;
    public GalleryAdapter adapter = new GalleryAdapter();

    public GalleryView(Context context) {
        super(context);
        layoutManager = new LinearLayoutManager(context);
        setLayoutManager(layoutManager);
        setAdapter(adapter);
        // Only a context that is a LifecycleOwner gets automatic release on ON_DESTROY; with any
        // other context, visible holders are released only through onSecondEvent.
        if (context instanceof LifecycleOwner) {
            ((LifecycleOwner) context).getLifecycle().addObserver(this);
        }
    }

    public void setData(JSONObject jsonObject) {
        adapter.setData(jsonObject);
    }

    public void setCellId(int id) {
        adapter.setCellId2(id);
    }

    public void setCellSize(int count[]) {
        // count must hold at least two entries, width then height, which become the cell content
        // view's LayoutParams; a shorter array throws ArrayIndexOutOfBoundsException.
        adapter.setCellSize2(count[0], count[1]);
    }

    public void setHeaderId(int id) {
        adapter.setHeaderId2(id);
    }

    public void setHeaderSize(int count[]) {
        adapter.setHeaderSize2(count[0], count[1]);
    }

    public void setFooterId(int id) {
        adapter.setFooterId2(id);
    }

    public void setFooterSize(int count[]) {
        adapter.setFooterSize2(count[0], count[1]);
    }

    public void setOrientation(int orientation) {
        layoutManager.setOrientation(orientation);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void destroy() {
        releaseChildren();
    }

    /**
     * Covers only the children currently attached to this view; holders already moved to the
     * recycled pool were released in onViewRecycled.
     */
    public final void releaseChildren() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != null) {
                RecyclerView.ViewHolder vh = getChildViewHolder(child);
                if (vh instanceof EventCallback) {
                    ((EventCallback) vh).onSecondEvent();
                }
            }
        }
    }

    @Override
    public void onFirstEvent() {
    }

    @Override
    public void onSecondEvent() {
        releaseChildren();
    }

    @Override
    public void onThirdEvent() {
    }

    public static class GalleryAdapter extends RecyclerView.Adapter<GalleryItemHolder> {
        /**
         * For header and footer, -1 means that slot is absent. cellId is returned as the cell view
         * type, so it has to differ from -1 and -2, which select header and footer holders.
         */
        public int cellId = -1;
        public int headerId = -1;
        public int footerId = -1;

        /**
         * Sizes go straight into LayoutParams, so the default -1 equals MATCH_PARENT.
         */
        public int cellWidth = -1;
        public int cellHeight = -1;
        public int headerWidth = -1;
        public int headerHeight = -1;
        public int footerWidth = -1;
        public int footerHeight = -1;

        /**
         * Never null after setData, which swaps in an empty array when the key is missing; header
         * and footer may stay null.
         */
        public JSONArray cells = new JSONArray();
        public JSONObject header;
        public JSONObject footer;

        @Override
        public void onViewRecycled(GalleryItemHolder holder) {
            // Every GalleryItemHolder implements EventCallback, so each recycled holder releases
            // its ChameleonInit content here.
            if (holder instanceof EventCallback) {
                ((EventCallback) holder).onSecondEvent();
            }
        }

        public void setFooterSize2(int width, int height) {
            this.footerWidth = width;
            this.footerHeight = height;
        }

        public void setHeaderSize2(int width, int height) {
            this.headerWidth = width;
            this.headerHeight = height;
        }

        public void setCellId2(int id) {
            this.cellId = id;
        }

        public void setFooterId2(int id) {
            this.footerId = id;
        }

        public void setHeaderId2(int id) {
            this.headerId = id;
        }

        @Override
        public int getItemCount() {
            // With no cells the list is empty even if a header or footer is configured. Example: 3
            // cells with both header and footer give 5 items.
            int count = cells.length();
            if (count == 0) {
                return count;
            }
            if (headerId != -1) {
                count++;
            }
            if (footerId != -1) {
                count++;
            }
            return count;
        }

        @Override
        public int getItemViewType(int position) {
            // With 5 items and both slots present, position 0 maps to -1, position 4 to -2, and
            // positions 1 to 3 to cellId.
            if (position == 0 && headerId != -1) {
                return -1;
            }
            if (position == getItemCount() - 1 && footerId != -1) {
                return -2;
            }
            return cellId;
        }

        @NonNull
        @Override
        public GalleryItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // The id and size fields are read only here, so later setter calls affect only holders
            // created afterwards.
            if (viewType == -1) {
                return new HeaderHolder(parent, headerId, headerWidth, headerHeight);
            } else if (viewType == -2) {
                return new FooterHolder(parent, footerId, footerWidth, footerHeight);
            } else {
                return new CellHolder(parent, viewType, cellWidth, cellHeight);
            }
        }

        @Override
        public void onBindViewHolder(@NonNull GalleryItemHolder holder, int position) {
            if (holder instanceof CellHolder) {
                // Skips the header slot: with a header, position 1 reads cells[0]. optJSONObject
                // yields null for an index out of range or a non-object entry, and that null is
                // passed on to bind.
                int pos = headerId != -1 ? position - 1 : position;
                GalleryItemHolder.bindItem(holder, cells.optJSONObject(pos), position);
            } else if (holder instanceof HeaderHolder) {
                GalleryItemHolder.bindItem(holder, header, position);
            } else if (holder instanceof FooterHolder) {
                GalleryItemHolder.bindItem(holder, footer, position);
            }
        }

        public void setData(JSONObject jsonObject) {
            // Reads the keys header, footer and cell; a null jsonObject throws
            // NullPointerException. notifyDataSetChanged then rebinds every position.
            header = jsonObject.optJSONObject("header");
            footer = jsonObject.optJSONObject("footer");
            cells = jsonObject.optJSONArray("cell");
            if (cells == null) {
                cells = new JSONArray();
            }
            notifyDataSetChanged();
        }

        public void setCellSize2(int width, int height) {
            this.cellWidth = width;
            this.cellHeight = height;
        }
    }

    /**
     * The itemView is the inflated wrapper layout and must be a ViewGroup, because the content
     * view is added into it. Each holder owns its own ChameleonInit, whose view is built from the
     * tag that getIdTag returns.
     */
    public static abstract class GalleryItemHolder extends RecyclerView.ViewHolder implements EventCallback {
        public ChameleonInit chameleon;
        public View contentView;
        public int boundPosition = -1;

        public GalleryItemHolder(ViewGroup parent, int id, int width, int height) {
            super(LayoutInflater.from(parent.getContext()).inflate(R.layout.chameleon_gallery_cell_wrapper, parent, false));
            chameleon = new ChameleonInit(parent.getContext());
            contentView = chameleon.createView(getIdTag(id));
            // The created content view must already carry LayoutParams; the adapter's width and
            // height overwrite them before the view joins the wrapper.
            ViewGroup.LayoutParams lp = contentView.getLayoutParams();
            lp.width = width;
            lp.height = height;
            contentView.setLayoutParams(lp);
            ((ViewGroup) itemView).addView(contentView);
        }

        public abstract String getIdTag(int id);

        public static void bindItem(GalleryItemHolder holder, JSONObject jsonObject, int position) {
            holder.bind(jsonObject, position);
        }

        public final void bind(JSONObject jsonObject, int position) {
            // a holder reused for another position drops what it showed before
            if (boundPosition != -1 && boundPosition != position) {
                chameleon.release();
            }
            // onSecondEvent leaves boundPosition as it is, so a recycled holder later bound to
            // another position releases again first. Rebinding the same position, as after
            // notifyDataSetChanged, puts the new data onto the existing view with no release.
            boundPosition = position;
            chameleon.bindData(contentView, jsonObject);
        }

        @Override
        public void onFirstEvent() {
        }

        @Override
        public void onSecondEvent() {
            chameleon.release();
        }

        @Override
        public void onThirdEvent() {
        }
    }

    public static class HeaderHolder extends GalleryItemHolder {
        public HeaderHolder(ViewGroup parent, int id, int width, int height) {
            super(parent, id, width, height);
        }

        @Override
        public String getIdTag(int id) {
            // Header id 4 gives ChameleonHeader_4; footer and cell holders use their own prefixes,
            // so the three kinds resolve to separate tags.
            return "ChameleonHeader_" + id;
        }
    }

    public static class FooterHolder extends GalleryItemHolder {
        public FooterHolder(ViewGroup parent, int id, int width, int height) {
            super(parent, id, width, height);
        }

        @Override
        public String getIdTag(int id) {
            return "ChameleonFooter_" + id;
        }
    }

    public static class CellHolder extends GalleryItemHolder {
        public CellHolder(ViewGroup parent, int id, int width, int height) {
            super(parent, id, width, height);
        }

        @Override
        public String getIdTag(int id) {
            return "ChameleonCell_" + id;
        }
    }
}
