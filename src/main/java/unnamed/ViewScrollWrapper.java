/*
 * Adapts a ListView, RecyclerView or other scrolling view to the ScrollableView interface of a
 * refresh layout. It inserts the refresh header and footer into the content of a ListView or a
 * RefreshWithFooterRecyclerView, remembering each in a field so a repeat add does nothing and a
 * new one replaces the old. The scroll checks use those fields: a visible IN_CONTENT header or
 * footer at the edge makes the view report it cannot scroll further that way. The remaining
 * methods map directly onto View geometry, measure, layout and fling calls.
 */
package unnamed;

import android.graphics.Rect;
import android.os.Build;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ScrollView;

import com.wellatro.refreshlayout.FooterType;
import com.wellatro.refreshlayout.HeaderType;
import com.wellatro.refreshlayout.content.RefreshWithFooterRecyclerView;

public class ViewScrollWrapper implements ScrollableView {
    public final View view;
    public RefreshHeader2 headerView;
    public RefreshFooter footerView;

    /**
     * 创建一个滚动包装对象, 用于支持非标准的可滚动对象
     *
     * @param scrollView 被支持的对象
     *                   <p>
     *                   支持使用HeaderType.IN_CONTENT, 以及FooterType.IN_CONTENT特性
     */
    public ViewScrollWrapper(View scrollView) {
        this.view = scrollView;
        if (view instanceof RecyclerView) {
            view.setOverScrollMode(View.OVER_SCROLL_NEVER);
        }
    }

    public final View getLastChildView(View view) {
        View childView = null;
        if (view instanceof ListView) {
            ListView absListView = (ListView) view;
            // ListView child indices count from the first visible row, so the last visible row is
            // at index last minus first: with rows 10 to 14 visible it is child 4. With a single
            // visible row the difference is 0 and null is returned.
            final int childCount = absListView.getLastVisiblePosition() - absListView.getFirstVisiblePosition();
            if (childCount > 0) {
                childView = absListView.getChildAt(childCount);
            }
        } else if (view instanceof RecyclerView) {
            RecyclerView recyclerView = (RecyclerView) view;
            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
            // For a RecyclerView the last child attached to the layout manager is taken; any other
            // view type yields null.
            childView = layoutManager.getChildAt(layoutManager.getChildCount() - 1);
        }
        return childView;
    }

    public final View getFirstChildView(View view) {
        if (view instanceof ListView) {
            return ((ListView) view).getChildAt(0);
        } else if (view instanceof RecyclerView) {
            return ((RecyclerView) view).getLayoutManager().getChildAt(0);
        }
        return null;
    }

    @Override
    public View getView() {
        return view;
    }

    @Override
    public void addStateListener(RefreshHeader2 header) {
        // Re-adding the current header or passing null does nothing, so a header is never added
        // twice.
        if (headerView == header || header == null) {
            return;
        }
        if (view instanceof ListView) {
            ListView listView = (ListView) view;
            if (headerView != null) listView.removeHeaderView(headerView.getView());
            headerView = header;
            View targetView = header.getView();
            ViewGroup.LayoutParams params = targetView.getLayoutParams();
            // Views added as ListView headers need AbsListView.LayoutParams, so other params are
            // converted, keeping their width and height.
            if (params != null && !(params instanceof AbsListView.LayoutParams)) {
                targetView.setLayoutParams(new AbsListView.LayoutParams(params));
            }
            // On KitKat and earlier the adapter is detached, the header is added, and the
            // unwrapped adapter is set again. This makes ListView build a new
            // HeaderViewListAdapter that includes the header.
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT) {
                ListAdapter adapter = listView.getAdapter();
                ListAdapter wrapperAdapter = null;
                if (adapter instanceof HeaderViewListAdapter) {
                    wrapperAdapter = ((HeaderViewListAdapter) adapter).getWrappedAdapter();
                } else {
                    wrapperAdapter = adapter;
                }
                ((ListView) view).setAdapter(null);
                ((ListView) view).addHeaderView(targetView);
                ((ListView) view).setAdapter(wrapperAdapter);
            } else {
                ((ListView) view).addHeaderView(targetView);
            }
        } else if (view instanceof com.wellatro.refreshlayout.content.RefreshWithFooterRecyclerView) {
            // This RecyclerView places the header itself. For view types other than these two, the
            // header is neither stored nor shown.
            headerView = header;
            ((RefreshWithFooterRecyclerView) view).setHeaderView(header);
        }
    }

    @Override
    public void removeStateListener(RefreshHeader2 header) {
        if (headerView == null || header == null) {
            return;
        }
        // The field is cleared first, and the view removed is that of the header passed in, not of
        // the stored one.
        headerView = null;
        if (view instanceof ListView) {
            ((ListView) view).removeHeaderView(header.getView());
        } else if (view instanceof com.wellatro.refreshlayout.content.RefreshWithFooterRecyclerView) {
            ((RefreshWithFooterRecyclerView) view).removeHeaderView();
        }
    }

    @Override
    public void addScrollListener(RefreshFooter footer) {
        // Mirrors addStateListener for the footer: same-object and null calls are ignored, an
        // earlier footer is removed from a ListView, the params are converted, and the KitKat
        // adapter reset is repeated.
        if (footerView == footer || footer == null) {
            return;
        }
        if (view instanceof ListView) {
            ListView listView = (ListView) view;
            if (footerView != null) listView.removeFooterView(footerView.getView());
            footerView = footer;
            View targetView = footer.getView();
            ViewGroup.LayoutParams params = targetView.getLayoutParams();
            if (params != null && !(params instanceof AbsListView.LayoutParams)) {
                targetView.setLayoutParams(new AbsListView.LayoutParams(params));
            }
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT) {
                ListAdapter adapter = listView.getAdapter();
                ListAdapter wrapperAdapter = null;
                if (adapter instanceof HeaderViewListAdapter) {
                    wrapperAdapter = ((HeaderViewListAdapter) adapter).getWrappedAdapter();
                } else {
                    wrapperAdapter = adapter;
                }
                ((ListView) view).setAdapter(null);
                ((ListView) view).addFooterView(targetView);
                ((ListView) view).setAdapter(wrapperAdapter);
            } else {
                ((ListView) view).addFooterView(targetView);
            }
        } else if (view instanceof com.wellatro.refreshlayout.content.RefreshWithFooterRecyclerView) {
            footerView = footer;
            ((RefreshWithFooterRecyclerView) view).setFooterView(footer);
        }
    }

    @Override
    public void removeScrollListener(RefreshFooter footer) {
        if (footerView == null || footer == null) {
            return;
        }
        footerView = null;
        if (view instanceof ListView) {
            ((ListView) view).removeFooterView(footer.getView());
        } else if (view instanceof com.wellatro.refreshlayout.content.RefreshWithFooterRecyclerView) {
            ((RefreshWithFooterRecyclerView) view).removeFooterView();
        }
    }

    @Override
    public int getScrollRange() {
        // Returns the view's top edge in its parent. The next three getters likewise return its
        // bottom edge, measured width and measured height, not scroll positions.
        return view.getTop();
    }

    @Override
    public int getScrollMax() {
        return view.getBottom();
    }

    @Override
    public int getScrollExtent() {
        return view.getMeasuredWidth();
    }

    @Override
    public int getScrollOffset() {
        return view.getMeasuredHeight();
    }

    @Override
    public void smoothScrollTo(int paramInt1, int paramInt2) {
        // The two arguments go to View.measure as width and height measure specs; nothing scrolls.
        view.measure(paramInt1, paramInt2);
    }

    @Override
    public void setPadding(int l, int t, int r, int b) {
        // The four values are the left, top, right and bottom edges passed to View.layout, not
        // padding.
        view.layout(l, t, r, b);
    }

    @Override
    public void setScrollOffset(int velocityY) {
        // The argument is a vertical fling velocity, dispatched by view type. An AbsListView
        // flings only on Lollipop and later, where AbsListView.fling exists, and any unlisted view
        // type ignores the call.
        if (view instanceof ScrollView) {
            ((ScrollView) view).fling(velocityY);
        } else if (view instanceof AbsListView) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                ((AbsListView) view).fling(velocityY);
            }
        } else if (view instanceof WebView) {
            ((WebView) view).flingScroll(0, velocityY);
        } else if (view instanceof NestedScrollView) {
            ((NestedScrollView) view).fling(velocityY);
        } else if (view instanceof RecyclerView) {
            ((RecyclerView) view).fling(0, velocityY);
        }
    }

    @Override
    public ViewGroup.LayoutParams createLayoutParams() {
        return view.getLayoutParams();
    }

    @Override
    public boolean isScrolling() {
        final View lastView = getLastChildView(view);
        // A visible IN_CONTENT footer that is the last child means the end of the content is on
        // screen, so downward scrolling is reported as impossible. Otherwise
        // canScrollVertically(1) decides.
        if (footerView != null && footerView.getView() != null && footerView.getFooterType() == FooterType.IN_CONTENT) {
            if (footerView.getView() == lastView) {
                Rect rect = new Rect();
                footerView.getView().getGlobalVisibleRect(rect);
                if (rect.height() > 0) {
                    return false;
                }
            }
        }
        return view.canScrollVertically(1);
    }

    @Override
    public boolean canScrollUp() {
        final View firstView = getFirstChildView(view);
        // The same check runs upward: a visible IN_CONTENT header that is the first child stops
        // the view from reporting that it can scroll toward its top. Otherwise
        // canScrollVertically(-1) decides.
        if (headerView != null && headerView.getView() != null && headerView.getHeaderType() == HeaderType.IN_CONTENT) {
            if (headerView.getView() == firstView) {
                Rect rect = new Rect();
                headerView.getView().getGlobalVisibleRect(rect);
                if (rect.height() > 0) {
                    return false;
                }
            }
        }
        return view.canScrollVertically(-1);
    }
}
