/*
 * Shows a card's albums as a three-column grid nested inside a feed row. The outer holder sets up
 * an inner RecyclerView with a spacing decoration and one AlbumAdapter. bindCard copies the card's
 * album list into that adapter, and each AlbumItemViewHolder draws one cover, title and play
 * count. Tapping a cell opens the album detail page through the router activity and then sends a
 * statistics event built from the same album's fields. The adapter is created once per holder and
 * reused across binds, so each bind refills its list in place.
 */
package unnamed;

import android.content.Context;
import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.oppo.news.R;
import com.wellatro.news.data.card.ContentCard;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.report.MediaReportElement;
import com.wellatro.news.ui.newslist.data.XiMaFMAlbumCard;
import com.wellatro.news.ui.newslist.newstructure.xima.XimaRouterActivity;
import com.wellatro.news.ui.newsmain.data.XimaRelatedFakeCard;
import com.wellatro.nightmode.widget.YdRecyclerView;
import com.wellatro.nightmode.widget.YdTextView;

import java.util.ArrayList;
import java.util.List;

public class AlbumListViewHolder extends RecyclerView.ViewHolder {
    public Context context;
    public AlbumAdapter adapter;

    public AlbumListViewHolder(View itemView) {
        super(itemView);
        this.context = itemView.getContext();
        YdRecyclerView recyclerView = (YdRecyclerView) itemView.findViewById(R.id.rv_list);
        // The nested grid cannot take focus, so focus stays with the outer list instead of moving
        // into the grid.
        recyclerView.setFocusable(false);
        recyclerView.setFocusableInTouchMode(false);
        recyclerView.setLayoutManager(new GridLayoutManager(context, 3));

        // Each cell gets 4dp on the left and right and 6dp above, with no bottom gap.
        // SpacingDecoration drops the top gap for the first row.
        recyclerView.addItemDecoration(new SpacingDecoration(ScreenUtil.dpToPx(4.0F), ScreenUtil.dpToPx(6.0F), ScreenUtil.dpToPx(4.0F), 0));
        adapter = new AlbumAdapter(context);
        recyclerView.setAdapter(adapter);
    }

    public void bindCard(XimaRelatedFakeCard card) {
        if (card != null) {
            // A non-null list with fewer than six albums returns early and leaves the grid showing
            // what it had before. Example: 5 albums return here, while 6 or more are bound.
            if (card.contentList != null && card.contentList.size() < 6) {
                return;
            }
            // The full notify is needed because setAlbums changed the adapter's list without any
            // per-item notifications.
            adapter.setAlbums(card.contentList);
            adapter.notifyDataSetChanged();
        }
    }

    public static class AlbumAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        /**
         * Owned by the adapter; setAlbums clears and refills it rather than replacing the
         * reference.
         */
        public List<XiMaFMAlbumCard> albums = new ArrayList<>();

        public AlbumAdapter(Context context) {
            LayoutInflater.from(context);
        }

        public void setAlbums(List<XiMaFMAlbumCard> list) {
            if (albums == null) {
                albums = new ArrayList<>();
            } else {
                albums.clear();
            }
            albums.addAll(list);
        }

        @Override
        public int getItemCount() {
            // albums is a public field and can be set from outside, so null is treated as an empty
            // grid.
            if (albums == null) {
                return 0;
            }
            return albums.size();
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // Only one view type is created, so holders from onCreateViewHolder always pass this
            // check.
            if (holder instanceof AlbumItemViewHolder) {
                ((AlbumItemViewHolder) holder).bind(albums.get(position));
            }
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // attachToRoot is false because the RecyclerView attaches the item view itself.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_xima_fm_hot_audio_child, parent, false);
            return new AlbumItemViewHolder(view);
        }
    }

    /**
     * One grid cell. init looks up its views once, and they are reused as the cell is recycled for
     * other albums.
     */
    public static class AlbumItemViewHolder extends BaseViewHolder3 implements View.OnClickListener {
        public XiMaFMAlbumCard album;

        public YdNetworkImageView cover;
        public YdTextView title;
        public YdTextView playCount;

        public AlbumItemViewHolder(View itemView) {
            super(itemView);
            init();
        }

        public void bind(XiMaFMAlbumCard album) {
            if (album == null) {
                return;
            }
            // Stored so that onClick routes and reports the album currently shown, not the first
            // one this recycled cell displayed.
            this.album = album;
            cover.setImageUrl(this.album.image, 4, false);
            // A play count of zero or less hides the label instead of showing 0; positive counts
            // are formatted by CountFormatter.
            if (this.album.playNumber > 0) {
                playCount.setVisibility(View.VISIBLE);
                playCount.setText(CountFormatter.formatCount(this.album.playNumber));
            } else {
                playCount.setVisibility(View.GONE);
            }
            title.setText(this.album.title);
        }

        /**
         * Runs from the constructor; rootView comes from BaseViewHolder3.
         */
        public final void init() {
            cover = (YdNetworkImageView) rootView.findViewById(R.id.image);
            title = (YdTextView) rootView.findViewById(R.id.name);
            playCount = (YdTextView) rootView.findViewById(R.id.play_count);
            rootView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // A cell that was never given a non-null album ignores taps.
            if (this.album == null) {
                return;
            }
            // The report element carries the album and an action source of 13 into the detail page
            // launch.
            MediaReportElement report = MediaReportElement.newInstance().fromAudioCard(album).actionSrc(13);
            final Context context = rootView.getContext();
            XimaRouterActivity.launchToAlbumDetailPage(context, album.docid, album.cType, this.album, null, report);

            // The statistics event carries the same docid and cType that were passed to the
            // router, plus the album's pageId.
            StatisticsEvent.EventBuilder builder = new StatisticsEvent.EventBuilder(26);
            builder.setPageType(302);
            builder.setSourceType(102);
            builder.setCType(album.cType);
            builder.setDocId(album.docid);
            builder.setPageId(album.pageId);
            // channelName is read through a cast to ContentCard, so the album object must be a
            // ContentCard at runtime.
            builder.setChannelName(((ContentCard) album).channelName);
            builder.send();
        }
    }

    /**
     * Adds fixed spacing around each grid cell, with no top gap for the first row.
     */
    public static class SpacingDecoration extends RecyclerView.ItemDecoration {
        public int left;
        public int top;
        public int right;
        public int bottom;

        public SpacingDecoration(int left, int top, int right, int bottom) {
            this.left = left;
            this.top = top;
            this.right = right;
            this.bottom = bottom;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            //设置间距
            int position = parent.getChildAdapterPosition(view);
            // With three columns, adapter positions 0, 1 and 2 form the first row and get no top
            // gap. Example: with top = 6dp, position 2 gets 0 and position 5 gets 6dp. A view with
            // no adapter position (-1) also gets 0.
            final int topSpacing = position <= 2 ? 0 : top;
            outRect.set(left, topSpacing, right, bottom);
        }
    }
}
