/*
 * Shows a featured album card as a three-column grid of albums. The constructor fixes the grid
 * layout and spacing. bind() first gives the card to the shared click handler, and then builds a
 * new AlbumAdapter over the card's content list. The adapter hands the same handler to every child
 * AlbumCardViewHolder, so child clicks can reach the card.
 */
package com.wellatro.news.ui.newslist.cardWidgets.audio;

import android.content.Context;
import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.oppo.news.R;
import com.wellatro.news.ui.newslist.cardWidgets.BaseItemViewHolderWithExtraData;
import com.wellatro.news.ui.newslist.data.XiMaFMAlbumCard;
import com.wellatro.news.ui.newslist.data.XiMaFMHotBoutiqueAudiosCard;
import com.wellatro.nightmode.widget.YdRecyclerView;

import java.util.ArrayList;
import java.util.List;

import unnamed.AdvertisementCardDelegate;
import unnamed.AlbumCardViewHolder;
import unnamed.ScreenUtil;
import unnamed.XimaAlbumClickHandler2;

public class XiMaFMHotBoutiqueAudiosViewHolder extends BaseItemViewHolderWithExtraData<XiMaFMHotBoutiqueAudiosCard, XimaAlbumClickHandler2> {

    public final YdRecyclerView albumList;

    public XiMaFMHotBoutiqueAudiosViewHolder(final ViewGroup parent) {
        super(parent, R.layout.card_xima_fm_hot_audio_list, new XimaAlbumClickHandler2());
        this.albumList = findView(R.id.rv_list);
        // Three columns; the spacing decoration's row test depends on this count.
        albumList.setLayoutManager(new GridLayoutManager(getContext4(), 3));
        // 4dp left and right on every item, a 6dp gap above rows after the first, and no bottom
        // space.
        albumList.addItemDecoration(new GridSpacingDecoration(ScreenUtil.dipToPx(4.0F), ScreenUtil.dipToPx(6.0F), ScreenUtil.dipToPx(4.0F), 0));
    }

    public final void bindAlbums() {
        // A new adapter for each bind drops the album list of any recycled holder.
        AlbumAdapter adapter = new AlbumAdapter(getContext4(), actionHelper);
        adapter.setAlbums(item.contentList);
        albumList.setAdapter(adapter);
        adapter.notifyDataSetChanged();

    }

    @Override
    public void onDetach() {
        super.onDetach();

    }

    @Override
    public void bind(XiMaFMHotBoutiqueAudiosCard item, AdvertisementCardDelegate extraData) {
        super.bind(item, extraData);
        // The card is set on the handler before the child holders are created with it.
        actionHelper.setBoutiqueCard(item);
        bindAlbums();
    }

    public static class AlbumAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public List<XiMaFMAlbumCard> albums = new ArrayList<>();
        public XimaAlbumClickHandler2 callback;
        public LayoutInflater inflater;

        public AlbumAdapter(Context context, XimaAlbumClickHandler2 callback) {
            this.callback = callback;
            this.inflater = LayoutInflater.from(context);
        }

        /**
         * Copies the elements into the adapter's own list rather than keeping the caller's list.
         */
        public void setAlbums(List<XiMaFMAlbumCard> albums) {
            if (this.albums == null) {
                this.albums = new ArrayList<>();
            } else {
                this.albums.clear();
            }
            this.albums.addAll(albums);
        }

        @Override
        public int getItemCount() {
            return albums == null ? 0 : albums.size();
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // The type check makes a holder of another type stay unbound instead of failing the
            // cast.
            if (holder instanceof AlbumCardViewHolder) {
                AlbumCardViewHolder realHolder = (AlbumCardViewHolder) holder;
                realHolder.bind(albums.get(position), position);
            }
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View itemView = inflater.inflate(R.layout.card_xima_fm_hot_audio_child, parent, false);
            return new AlbumCardViewHolder(itemView, callback);
        }

    }

    /**
     * Puts fixed left, right and bottom space around every grid cell, and verticalGap above each
     * cell except those in the first row.
     */
    public static class GridSpacingDecoration extends RecyclerView.ItemDecoration {
        public int left;
        public int verticalGap;
        public int right;
        public int bottom;

        public GridSpacingDecoration(int left, int verticalGap, int right, int bottom) {
            this.left = left;
            this.verticalGap = verticalGap;
            this.right = right;
            this.bottom = bottom;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            int top = 0;
            int itemPosition = parent.getChildAdapterPosition(view);
            // With three columns, positions 0–2 form the first row; position 4 gets the top gap,
            // and NO_POSITION (-1) gets none.
            if (itemPosition > 2) {
                top = verticalGap;
            }
            outRect.set(left, top, right, bottom);
        }
    }
}
