/*
 * Supplies the tabs of a pager from a list of PageData entries. For each entry it creates a TV or
 * movie fragment from the same shared arguments bundle, and it uses the entry's title as the tab
 * label. The entries are copied into the adapter's own list at construction, so later changes to
 * the caller's list do not affect the adapter.
 */
package com.wellatro.news.ui.newslist.newstructure.migutv.personalpage;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.PagerAdapter;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseFragmentPagerAdapter;
import unnamed.MiguMovieFragment;
import unnamed.MiguTvFragment;

public class MiguPagerAdapter extends BaseFragmentPagerAdapter {

    public enum PageData {
        TV_DRAMA_PROGRAM("电视"),
        MOVIE("影视");

        public final String title;
        public static final PageData[] values = PageData.values();

        PageData(String title) {
            this.title = title;
        }

    }

    public List<PageData> pages = new ArrayList<>();
    public Bundle arguments;

    public MiguPagerAdapter(FragmentManager fm, @NonNull List<PageData> pages, Bundle arguments) {
        super(fm);
        this.pages.addAll(pages);
        this.arguments = arguments;
    }

    @Override
    public int getCount() {
        return pages.size();
    }

    @Nullable
    @Override
    public Fragment getItem(int position) {
        // Dispatching by ordinal is equivalent to comparing the constants; a constant with no
        // branch below would make this return null.
        PageData currentPage = pages.get(position);
        if (currentPage.ordinal() == PageData.TV_DRAMA_PROGRAM.ordinal()) {
            MiguTvFragment fragment = MiguTvFragment.newInstance(arguments);
            return fragment;
        } else if (currentPage.ordinal() == PageData.MOVIE.ordinal()) {
            MiguMovieFragment fragment = MiguMovieFragment.newInstance(arguments);
            return fragment;
        }
        return null;
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return pages.get(position).title;
    }

    // Pages are always recreated when the data set changes
    @Override
    public int getItemPosition(@NonNull Object object) {
        return PagerAdapter.POSITION_NONE;
    }
}
