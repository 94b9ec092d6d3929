/*
 * Shows one comic album as a ranked row. bind fills in the cover, title, source, popularity and up
 * to three tag labels. A tap sends a statistics event and then hands the album and its adapter
 * position to the ComicBoardActionHelper. The constructor looks up every view in init before any
 * bind. reportClick and onClick both read the item stored by the base bind, so a row must be bound
 * before it is clicked.
 */
package unnamed;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.oppo.news.R;
import com.wellatro.news.data.comic.ComicAlbum;
import com.wellatro.news.image.YdNetworkImageView;

import java.util.List;

public class ComicBoardViewHolder extends BaseViewHolder4<ComicAlbum, ComicBoardActionHelper> implements View
        .OnClickListener {

    public TextView rankView;
    public YdNetworkImageView coverImage;
    public TextView titleView;
    public TextView authorView;
    public TextView heatView;
    public TextView typeView1;
    public TextView typeView2;
    public TextView typeView3;

    public ComicBoardViewHolder(ViewGroup parent) {
        super(parent, R.layout.comic_board_comic_item, ComicBoardActionHelper.create(parent.getContext()));
        init();
    }

    @Override
    public void bind(ComicAlbum album, @Nullable AdvertisementCardDelegate delegate) {
        super.bind(album, delegate);
        // The cover is requested at 92 by 123 dp, converted to pixels, with fade-in turned off.
        coverImage.setFallbackUrl2(album.coverV)
                .setLoadSize(ScreenUtil.dpToPx(92.0f), ScreenUtil.dpToPx(123.0f))
                .setImageSizeType(5)
                .setFadeIn(false)
                .build();
        titleView.setText(album.title);
        authorView.setText(album.source);
        // The shown rank is the adapter position plus 3, so the row at position 0 shows "3" and
        // position 4 shows "7".
        rankView.setText(String.valueOf(getAdapterPosition() + 3));
        heatView.setText(album.popularity);
        List<String> contents = album.albumTags;

        // A null tag list hides all three labels and skips the per-slot checks below.
        if (contents == null) {
            typeView1.setVisibility(View.GONE);
            typeView2.setVisibility(View.GONE);
            typeView3.setVisibility(View.GONE);
            return;
        }

        // Each label is shown only when its index exists and its text is non-empty. Tags ["A", ""]
        // show the first label and hide the second and third. Tags past the third are ignored.
        if (contents.size() > 0 && !TextUtils.isEmpty(contents.get(0))) {
            typeView1.setVisibility(View.VISIBLE);
            typeView1.setText(contents.get(0));
        } else {
            typeView1.setVisibility(View.GONE);
        }
        if (contents.size() > 1 && !TextUtils.isEmpty(contents.get(1))) {
            typeView2.setVisibility(View.VISIBLE);
            typeView2.setText(contents.get(1));
        } else {
            typeView2.setVisibility(View.GONE);
        }
        if (contents.size() > 2 && !TextUtils.isEmpty(contents.get(2))) {
            typeView3.setVisibility(View.VISIBLE);
            typeView3.setText(contents.get(2));
        } else {
            typeView3.setVisibility(View.GONE);
        }
    }

    public final void init() {
        coverImage = (YdNetworkImageView) findViewById2(R.id.comic_board_image);
        titleView = (TextView) findViewById2(R.id.comic_board_title);
        authorView = (TextView) findViewById2(R.id.comic_board_author);
        rankView = (TextView) findViewById2(R.id.comic_board_rank);
        heatView = (TextView) findViewById2(R.id.comic_board_heat);
        typeView1 = (TextView) findViewById2(R.id.comic_board_type_1);
        typeView2 = (TextView) findViewById2(R.id.comic_board_type_2);
        typeView3 = (TextView) findViewById2(R.id.comic_board_type_3);
        // The whole row, not a single child view, is the click target.
        itemView.setOnClickListener(this);
    }

    /**
     * Reads actionHelper.getRankPage and item.docid, so it relies on a helper being present and on
     * a prior bind.
     */
    public final void reportClick() {
        StatisticsEvent.EventBuilder builder = new StatisticsEvent.EventBuilder(26);
        builder.setPageId(5022);
        builder.addParam("rank_page", actionHelper.getRankPage());
        builder.setCardType("comic");
        builder.setDocId(item.docid);
        builder.send();
    }

    @Override
    public void onClick(View v) {
        reportClick();
        actionHelper.onItemClick(item, getAdapterPosition(), false);
    }
}
