package unnamed;

import android.support.v4.view.ViewPager;

import com.wellatro.news.ui.newslist.cardWidgets.GalleryCardView;

/**
 * Follows the pages of a picture carousel card (GalleryCardView). The carousel's pages are the
 * pictures with a copy of the last one before the first and a copy of the first one after the
 * last (so it has two pages more than dots): the dot of the picture shown is lit, and when a
 * scroll comes to rest on a copy the pager jumps to the picture it copies, so paging goes round.
 * While the user drags, the automatic paging holds.
 */
public class PageChangeListener implements ViewPager.OnPageChangeListener {

    public final GalleryCardView view;

    public PageChangeListener(GalleryCardView view) {
        this.view = view;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        int pictures = GalleryCardView.getData(view).getCount() - 2;
        if (pictures > 0) {
            GalleryCardView.getIndicator(view).setCurrentIndex(((position - 1) % pictures + pictures) % pictures);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (state == ViewPager.SCROLL_STATE_DRAGGING) {
            GalleryCardView.setUserTouching(view, true);
            return;
        }
        if (state != ViewPager.SCROLL_STATE_IDLE) {
            return;
        }
        GalleryCardView.setUserTouching(view, false);
        ViewPager pager = GalleryCardView.getViewPager(view);
        int count = GalleryCardView.getData(view).getCount();
        if (count < 3) {
            return;
        }
        int current = pager.getCurrentItem();
        if (current == 0) {
            pager.setCurrentItem(count - 2, false);
        } else if (current == count - 1) {
            pager.setCurrentItem(1, false);
        }
    }
}
