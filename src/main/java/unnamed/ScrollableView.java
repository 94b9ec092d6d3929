package unnamed;

import android.view.View;
import android.view.ViewGroup;

/**
 * 定义可滚动View接口
 *
 */
public interface ScrollableView {

    /**
     * True while the content can still scroll down (towards its end).
     */
    boolean isScrolling();

    /** The name the refresh layout uses for {@link #isScrolling()}. */
    default boolean canScrollDown() {
        return isScrolling();
    }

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

    // The refresh layout measures and places the content through these; they act on the view.

    default ViewGroup.LayoutParams getLayoutParams() {
        return getView().getLayoutParams();
    }

    default void measure(int widthMeasureSpec, int heightMeasureSpec) {
        getView().measure(widthMeasureSpec, heightMeasureSpec);
    }

    default int getMeasuredWidth() {
        return getView().getMeasuredWidth();
    }

    default int getMeasuredHeight() {
        return getView().getMeasuredHeight();
    }

    default void layout(int left, int top, int right, int bottom) {
        getView().layout(left, top, right, bottom);
    }
}
