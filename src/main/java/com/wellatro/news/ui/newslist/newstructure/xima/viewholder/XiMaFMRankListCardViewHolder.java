/*
 * Shows one album in a ranked list with cover, rank badge, title, one-line summary and formatted
 * play and track counts, and opens the album detail page on tap. The caller supplies the list
 * position and the launcher in bind. The position becomes a 1-based rank, and getRankDrawable
 * picks the badge background. Until bind runs, taps do nothing because album is still null.
 */
package com.wellatro.news.ui.newslist.newstructure.xima.viewholder;

import android.support.annotation.DrawableRes;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.oppo.news.R;
import com.wellatro.apidatasource.api.xima.reponse.AlbumBean;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.widget.xima.XiMaFMVerticalChildListContentLayout;
import com.wellatro.terra.BaseViewHolder;

import unnamed.AlbumDetailLauncher;
import unnamed.CountFormatter;
import unnamed.ResourceUtil;
import unnamed.ScreenUtil;

public class XiMaFMRankListCardViewHolder extends BaseViewHolder<AlbumBean> implements View.OnClickListener {

    private TextView rankView;
    private YdNetworkImageView imageView;
    private XiMaFMVerticalChildListContentLayout contentLayout;

    private AlbumDetailLauncher router;

    private AlbumBean album;

    public XiMaFMRankListCardViewHolder(ViewGroup group) {
        super(group, R.layout.card_xima_rank_list_card);
        initViews();
        itemView.setOnClickListener(this);
    }

    private void initViews() {
        rankView = (TextView) findView(R.id.rank);
        imageView = (YdNetworkImageView) findView(R.id.ivImage);
        contentLayout = (XiMaFMVerticalChildListContentLayout) findView(R.id.content_layout);

        contentLayout.setTopMargin(ScreenUtil.getDimensionPixelSize(R.dimen.xima_rank_list_bottom_top_margin));
        contentLayout.setTitleMinHeight(ScreenUtil.getDimensionPixelSize(R.dimen.xima_rank_list_title_summary_min_height));
    }

    public void bind(AlbumBean albumBean, int position, AlbumDetailLauncher albumDetailLauncher) {
        if (albumBean == null) {
            return;
        }

        super.bindItem(albumBean);
        this.album = albumBean;
        // The launcher comes from the caller on each bind, and onClick uses whichever launcher was
        // set last.
        this.router = albumDetailLauncher;
        imageView.setImageUrl(albumBean.getImage()).setCropEnabled(false).build();

        // The position is 0-based and the rank 1-based, so position 0 gives rank 1 and the
        // first-place badge.
        int rank = position + 1;
        int drawable = getRankDrawable(rank);
        if (drawable != -1) {
            rankView.setVisibility(View.VISIBLE);
            rankView.setText(String.valueOf(rank));
            rankView.setBackground(ResourceUtil.getDrawable(drawable));
        } else {
            // Ranks above 10 show no badge but keep its space; rank 11, for example, leaves the
            // badge slot blank.
            rankView.setVisibility(View.INVISIBLE);
        }

        contentLayout
                .setTitle(albumBean.getTitle())
                .setContent(albumBean.getSummary(), 1)
                .setListeners(CountFormatter.formatCount(albumBean.getPlay_times()))
                .setEpisodes(CountFormatter.formatCount(albumBean.getInclude_track_count()));
    }

    @Override
    public void onClick(View v) {
        if (album == null) {
            return;
        }
        router.launch(v.getContext(), album.getDocid());
    }

    /**
     * Maps ranks 1, 2 and 3 to their own badges and ranks 4 to 10 to a shared badge. Everything
     * else, including 0 and negative values, maps to -1, which bind treats as no badge.
     */
    @DrawableRes
    private int getRankDrawable(int rank) {
        if (rank == 1) {
            return R.drawable.ranking_one;
        }
        if (rank == 2) {
            return R.drawable.ranking_two;
        }
        if (rank == 3) {
            return R.drawable.ranking_three;
        }
        if (4 <= rank && rank <= 10) {
            return R.drawable.ranking_other;
        }
        return -1;
    }
}
