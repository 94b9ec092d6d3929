/*
 * Supplies one fragment and one tab title per PageData entry in a list, choosing the fragment
 * class by the entry's constant and giving each fragment a bundle that carries the shared media
 * report element. RANK_LIST pages also read the LeaderboardRepository singleton at the page's own
 * position, both for their fragment arguments and for their titles. updatePages swaps the whole
 * list, and getItemPosition makes the pager rebuild every page afterwards.
 */
package com.wellatro.news.ui.newslist.newstructure.xima;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.wellatro.apidatasource.api.xima.reponse.XimaRankData;
import com.wellatro.news.report.MediaReportElement;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import unnamed.BaseFragmentPagerAdapter;
import unnamed.LeaderboardRepository;
import unnamed.RankFragment;
import unnamed.ShowListPanel;
import unnamed.XimaAlbumDetailFragment;
import unnamed.XimaFavoriteFragment;
import unnamed.XimaHistoryFragment;
import unnamed.XimaPaidFragment;

public class PagerAdapter extends BaseFragmentPagerAdapter {
    /**
     * Duplicate entries are allowed; each index is its own page with its own fragment.
     */
    public List<PageData> mPageDataList = new ArrayList<>();
    public MediaReportElement reportElement;

    public PagerAdapter(FragmentManager fm, @NonNull List<PageData> data, MediaReportElement element) {
        super(fm);
        // The entries are copied into the adapter's own list, so later changes to the caller's
        // list do not alter the pages until updatePages is called.
        mPageDataList.addAll(data);
        reportElement = element;
    }

    public void updatePages(List<PageData> pageDataList) {
        mPageDataList.clear();
        mPageDataList.addAll(pageDataList);
        // Because getItemPosition returns POSITION_NONE, this call makes the pager drop and
        // recreate every current fragment rather than reuse the ones at unchanged positions.
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mPageDataList.size();
    }

    @Nullable
    @Override
    public Fragment getItem(int position) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("media_report_element", reportElement);
        int type = mPageDataList.get(position).ordinal();
        if (type == PageData.AUDIO_FAVORITE.ordinal()) {
            return XimaFavoriteFragment.newInstance(bundle);
        } else if (type == PageData.AUDIO_PAID.ordinal()) {
            return XimaPaidFragment.newInstance(bundle);
        } else if (type == PageData.AUDIO_HISTORY.ordinal()) {
            return XimaHistoryFragment.newInstance(bundle);
        } else if (type == PageData.RANK_LIST.ordinal()) {
            // The rank result is looked up by page position, not by a rank index. A RANK_LIST
            // entry at index 2 reads the repository's third result, so rank pages must sit at the
            // same indices as their results.
            XimaRankData.Result result = LeaderboardRepository.getInstance().getRankResults().get(position);
            bundle.putSerializable("ximarankdata_result", (Serializable) result);
            return RankFragment.newInstance(bundle);
        } else if (type == PageData.ALBUM_DETAIL.ordinal()) {
            return XimaAlbumDetailFragment.newInstance(bundle);
        } else if (type == PageData.ALBUM_LIST.ordinal()) {
            return ShowListPanel.newInstance(bundle);
        }
        return null;
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        int type = mPageDataList.get(position).ordinal();
        if (type == PageData.RANK_LIST.ordinal()) {
            // This uses the same index rule as getItem, so a rank page's title is the kind of the
            // result at its own position.
            return LeaderboardRepository.getInstance().getRankResults().get(position).getKind();
        }
        return mPageDataList.get(position).title;
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        return POSITION_NONE;
    }

    public enum PageData {
        AUDIO_FAVORITE("收藏"),
        AUDIO_PAID("已购"),
        AUDIO_HISTORY("历史"),
        RANK_LIST("排行榜"),
        ALBUM_DETAIL("详情"),
        ALBUM_LIST("节目");

        /**
         * values() returns a new array on each call, while this field holds a single array built
         * once when the class loads.
         */
        public static final PageData[] values = values();
        public final String title;

        PageData(String title) {
            this.title = title;
        }
    }
}
