/*
 * A pager adapter with one VideoCommentFragment per title, pairing titles and cards by index; it
 * also implements NewsListView, mostly with empty methods. setup stores the titles, cards and
 * pager, creates a VideoLiveCardPresenter that every fragment shares as its video player, and
 * triggers a refresh. Because getItemPosition returns POSITION_NONE, each notifyDataSetChanged
 * drops the existing fragments and getItem builds new ones. setPrimaryItem records the fragment on
 * screen for getPrimaryFragment.
 */
package unnamed;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.cardWidgets.boilpoint.YdBoliVIewPager;
import com.wellatro.news.ui.newslist.data.HotpointCard;
import com.wellatro.news.ui.newslist.data.HotpointLargeCard;
import com.wellatro.news.ui.newslist.newstructure.common.adapter.RefreshData;
import com.wellatro.thor.presentation.IRefreshPagePresenter;

import java.util.ArrayList;
import java.util.List;

public class HotpointPagerAdapter extends FragmentStatePagerAdapter implements NewsListView {
    /**
     * The size of this list is the page count, so setup must run before the pager asks for
     * getCount.
     */
    public ArrayList<String> pageTitles;
    /**
     * Indexed in parallel with pageTitles, so getItem needs at least as many cards as titles.
     */
    public ArrayList<HotpointCard> cards;

    public VideoLivePresenter<HotpointLargeCard> largeCardSource;
    public YdBoliVIewPager viewPager;
    public VideoCommentFragment primaryFragment;

    /**
     * Constructor
     *
     * @param fm 总的fragment管理
     */
    public HotpointPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    public void setup(Context context, ArrayList<String> titles, ArrayList<HotpointCard> cards,
                      RefreshData refreshData, YdBoliVIewPager viewPager) {
        this.pageTitles = titles;
        this.cards = cards;
        this.viewPager = viewPager;
        // A single presenter for all pages, created with this adapter as its view and with no
        // second argument.
        largeCardSource = new VideoLiveCardPresenter(this, null, context, refreshData);

        notifyDataSetChanged();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);
    }

    @Override
    public int getCount() {
        // Throws NullPointerException if called before setup has set pageTitles.
        return pageTitles.size();
    }

    @Override
    public Fragment getItem(int position) {
        // Each fragment gets the title and card at the same index, plus the shared pager, its own
        // position and the shared presenter.
        VideoCommentFragment commentFragment = VideoCommentFragment.newInstance(pageTitles.get(position), cards.get(position));
        commentFragment.setViewPager(viewPager);
        commentFragment.setPosition(position);
        commentFragment.setVideoPlayer(largeCardSource);
        return commentFragment;
    }

    @Override
    public void setPresenter(IRefreshPagePresenter<Card> presenter) {

    }

    @Override
    public void resetList(List<Card> cards, boolean hasMore) {

    }

    @Override
    public void setNewsListView(ListViewHost newsListView) {

    }

    @Override
    public ListViewHost getNewsList() {
        return null;
    }

    @Override
    public int getNewsCount() {
        // The news count and the news items come from the page titles, not from the cards.
        return pageTitles.size();
    }

    @Override
    public Object getNewsItem(int position) {
        return pageTitles.get(position);
    }

    @Override
    public boolean isEmpty() {
        // Returns false even when there are no titles.
        return false;
    }

    @Override
    public void removeRow(View view) {

    }

    @Override
    public void onVisibleToUser() {

    }

    @Override
    public void onInVisibleToUser() {

    }

    @Override
    public IRefreshPagePresenter getPresenter() {
        return null;
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return pageTitles.get(position);
    }

    public VideoCommentFragment getPrimaryFragment() {
        return primaryFragment;
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        // The cast needs every page object to be a VideoCommentFragment, which holds because
        // getItem creates only that type.
        primaryFragment = (VideoCommentFragment) object;
        super.setPrimaryItem(container, position, object);
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // 使得每次notifyDataSetChanged都会重新调用getItem，新建fragment实例
        return POSITION_NONE;
    }
}
