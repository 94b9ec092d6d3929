/*
 * Pager adapter that builds one fragment per ComicViewPagerData entry, choosing the fragment by
 * the entry's kind and using its name as the tab title. Two kinds read a ComicAlbum from the
 * bundle passed to setExtras, under the key comic_album. setExtras must therefore be called before
 * those pages are created, because albumArgs is read without a null check.
 */
package unnamed;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.wellatro.news.data.comic.ComicAlbum;
import com.wellatro.news.ui.newslist.newstructure.comic.common.ComicViewPagerData;

import java.util.ArrayList;
import java.util.List;

public class ComicPagerAdapter extends BaseFragmentPagerAdapter {
    /**
     * Holds a copy of the list given to the constructor, so later changes to the caller's list are
     * not seen here.
     */
    public List<ComicViewPagerData> pageData = new ArrayList<>();
    public Bundle albumArgs;

    public ComicPagerAdapter(FragmentManager fm, @NonNull List<ComicViewPagerData> data) {
        super(fm);
        pageData.addAll(data);
    }

    public void setExtras(Bundle bundle) {
        this.albumArgs = bundle;
    }

    @Override
    public int getCount() {
        return pageData.size();
    }

    @Nullable
    @Override
    public Fragment getItem(int position) {
        // Four fixed kind strings map to comment, catalog, favorite and ResultPayload pages; any
        // other kind gets a board fragment built from its own entry.
        switch (pageData.get(position).kind) {
            case "\u8be6\u60c5":
                return ComicCommentFragment.newInstance((ComicAlbum) albumArgs.getSerializable("comic_album"));
            case "\u76ee\u5f55":
                return ComicCatalogFragment.newInstance((ComicAlbum) albumArgs.getSerializable("comic_album"));
            case "\u6536\u85cf":
                return ComicFavoriteFragment.newInstance();
            case "\u5386\u53f2":
                return new ResultPayload();
            default:
                return ComicBoardFragment.newInstance(pageData.get(position));
        }
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return pageData.get(position).name;
    }

    /**
     * Makes the ViewPager rebuild every page whenever the data set changes.
     *
     * @return POSITION_NONE
     */
    @Override
    public int getItemPosition(@NonNull Object object) {
        return POSITION_NONE;
    }
}
