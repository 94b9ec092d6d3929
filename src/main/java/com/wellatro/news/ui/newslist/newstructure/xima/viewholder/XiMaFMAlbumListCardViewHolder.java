/*
 * Shows one album as a list card with cover, title, one-line summary and formatted play and track
 * counts, and opens the album when the card is tapped. The card reuses the rank-list layout, hides
 * its rank badge and widens the start padding to 15dp. bind must run before a tap does anything,
 * because it stores the album, source and report element that onClick passes to the launcher.
 */
package com.wellatro.news.ui.newslist.newstructure.xima.viewholder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.oppo.news.R;
import com.wellatro.apidatasource.api.xima.reponse.AlbumBean;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.report.MediaReportElement;
import com.wellatro.news.widget.xima.XiMaFMVerticalChildListContentLayout;
import com.wellatro.terra.BaseViewHolder;

import unnamed.AlbumLauncher;
import unnamed.CountFormatter;
import unnamed.ScreenUtil;

public class XiMaFMAlbumListCardViewHolder extends BaseViewHolder<AlbumBean> implements View.OnClickListener {

    private TextView rankView;
    private YdNetworkImageView imageView;
    private XiMaFMVerticalChildListContentLayout contentLayout;

    private AlbumLauncher router;
    private AlbumBean album;

    private String source;
    private com.wellatro.news.report.MediaReportElement reportElement;

    public XiMaFMAlbumListCardViewHolder(ViewGroup group) {
        super(group, R.layout.card_xima_rank_list_card);
        // Only the left padding is replaced; the other three sides keep the values from the
        // layout.
        int paddingStart = ScreenUtil.dp2px(15.0f);

        itemView.setPadding(paddingStart, itemView.getPaddingTop(), itemView.getPaddingRight(), itemView.getPaddingBottom());
        router = new AlbumLauncher();
        itemView.setOnClickListener(this);
        initViews();
    }

    private void initViews() {
        rankView = (TextView) findView(R.id.rank);
        // The shared layout has a rank badge, and this card never shows it.
        rankView.setVisibility(View.GONE);

        imageView = (YdNetworkImageView) findView(R.id.ivImage);
        contentLayout = (XiMaFMVerticalChildListContentLayout) findView(R.id.content_layout);
        contentLayout.setTopMargin(ScreenUtil.getDimensionPixelSize(R.dimen.xima_rank_list_bottom_top_margin));
        contentLayout.setTitleMinHeight(ScreenUtil.getDimensionPixelSize(R.dimen.xima_rank_list_title_summary_min_height));
    }

    public void bind(AlbumBean album, String source, MediaReportElement reportElement) {
        // A null album returns early, so the holder keeps showing whatever it was last bound to,
        // and taps still open that album.
        if (album == null) {
            return;
        }

        this.source = source;
        this.reportElement = reportElement;
        super.bindItem(album);

        this.album = album;
        imageView.setImageUrl(album.getImage()).setCropEnabled(false).build();
        // Both the listener count and the episode count go through CountFormatter before display,
        // and the summary is limited to one line.
        contentLayout
                .setTitle(album.getTitle())
                .setContent(album.getSummary(), 1)
                .setListeners(CountFormatter.formatCount(album.getPlay_times()))
                .setEpisodes(CountFormatter.formatCount(album.getInclude_track_count()));
    }

    @Override
    public void onClick(View v) {
        if (album == null) {
            return;
        }
        // The fixed type "album" tells the launcher what the id refers to; source and
        // reportElement are the ones stored by the last bind.
        router.launch(v.getContext(), album.getDocid(), "album", source, reportElement);
    }
}
