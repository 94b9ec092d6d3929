package unnamed;

import android.view.View;
import android.view.ViewGroup;

/**
 * 定义可滚动View接口
 *
 */
public interface ScrollableView {

    /**
     * True while the view is scrolling.
     */
    boolean isScrolling();

    /**
     * return the scrollable view
     *
     * @return scrollable view
     */
    View getView();

    /**
     * create the layout params by self.
     *
     * @return layout params
     */
    ViewGroup.LayoutParams createLayoutParams();

    /**
     * Footers are registered as scroll listeners and headers as state listeners. Each must be
     * removed through its matching remove method.
     */
    void addScrollListener(RefreshFooter listener);

    void addStateListener(RefreshHeader2 listener);

    /**
     * Remove the scroll listener
     */
    void removeScrollListener(RefreshFooter listener);

    /**
     * Remove the state listener
     */
    void removeStateListener(RefreshHeader2 listener);

    int getScrollOffset();

    /**
     * Counterpart of getScrollOffset.
     */
    void setScrollOffset(int newOffset);

    int getScrollRange();

    int getScrollExtent();

    /**
     * @return Whether the scrollable view can scroll up
     */
    boolean canScrollUp();

    int getScrollMax();

    void setPadding(int left, int top, int right, int bottom);

    void smoothScrollTo(int y,int duration);

}
