/*
 * Lays out ListAdapter items side by side in one horizontal row and scrolls them by moving the
 * view's own scrollX, keeping as children only the items near the visible window. Drags and flings
 * enter through a GestureDetector, call scrollBy and then doLayout, which moves off-screen
 * children into recycledViews, packs the remaining children edge to edge from x=0 and fills gaps
 * on both sides from the adapter. leftViewIndex and rightViewIndex bracket the loaded items: child
 * 0 is adapter item leftViewIndex, and rightViewIndex is one past the last loaded item. Flings and
 * snapping use StepScroller, whose per-frame distances flingRunnable and alignRunnable apply every
 * 20 ms until it reports no distance left; the leftmost visible child is then aligned to an edge.
 * initView2 creates the scroller and gesture detector, so it must run before any touch or layout,
 * and setAdapter registers the data observer and rebuilds the children.
 */
package com.wellatro.customwidgets.container;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.DataSetObserver;
import android.graphics.Rect;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.Scroller;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedList;
import java.util.Queue;

import unnamed.BroadcastHelper;
import unnamed.LogUtil2;

public class HorizontalListView extends AdapterView<ListAdapter> {
    public static final String TAG = HorizontalListView.class.getSimpleName();
    /**
     * Static, so one switch gates log() for every instance.
     */
    public static boolean logEnabled;
    public ListAdapter adapter;
    public Context context;
    public StepScroller scroller;
    /**
     * Comes from the display width minus right padding in initView2, not from the measured width;
     * every visibility test uses the window scrollX to scrollX + viewWidth in content coordinates.
     */
    public int viewWidth;//View的宽度
    /**
     * Adapter position of child 0; removing a child from the left increments it and prepending an
     * item decrements it.
     */
    public int leftViewIndex;//左边View的角标
    /**
     * One past the adapter position of the last child, so rightViewIndex - leftViewIndex equals
     * the child count.
     */
    public int rightViewIndex;//右边View的角标
    /**
     * Views removed from either end are queued here and polled as the convertView for the next
     * adapter.getView call; removal checks contains() first so a view is never queued twice.
     */
    public Queue<View> recycledViews = new LinkedList<>();//这个用来记录所有不可见的viewitem
    public OnItemSelectedListener onItemSelectedListener;
    public boolean layoutNeeded = true;
    public GestureDetector gestureDetector;
    public OnItemClickListener onItemClickListener;
    public OnItemLongClickListener onItemLongClickListener;
    /**
     * True only inside doLayout; while set, requestLayout does nothing, so the child adds and
     * layouts during a pass cannot schedule another pass.
     */
    public boolean doingLayout;
    /**
     * Read by layoutChildViews, which clears it and drops the scroll offset, and by fillList,
     * which then fills from position 0. When there are no children, layoutChildViews returns
     * before clearing it, so fillList sees it set.
     */
    public boolean dataChanged;//如果adapter的数据内容发生改变，则会被设置成true
    /**
     * Set by handleFling and cleared by flingRunnable; while true, drags are ignored and both
     * align methods return at once.
     */
    public boolean flinging;
    // set a listener.
    // if the data changed ,it would  be visited
    public DataSetObserver dataSetObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            logFromView(HorizontalListView.this, TAG, "dataOberver.onChanged");
            synchronized (HorizontalListView.this) {
                layoutNeeded = true;
            }
            dataChanged = true;
            // Must be read before the children are cleared, because getFirstVisibleItem works from
            // the current children.
            leftViewIndex = getFirstVisibleItem();
            rightViewIndex = leftViewIndex;

            logFromView(HorizontalListView.this, TAG, "dataObserver leftIndx=" + leftViewIndex);
            // 计算界面中最左边一个View的
            getLeftVisibleChild();
            // 移除所有的视图
            clearAllViews();
            removeAllViewsInLayout();
            scrollTo(0, 0);
            // No children remain, so layoutChildViews returns early, dataChanged stays true and
            // fillList appends from leftViewIndex starting at edge 0.
            doLayout(true);

        }

        @Override
        public void onInvalidated() {
            // Goes back to item 0 through reset rather than keeping the current position.
            reset();
            invalidate();
            requestLayout();
        }

    };
    /**
     * When false, alignToView and alignLeftByDirection return at once, so the list stays wherever
     * a drag or fling ends.
     */
    public boolean autoAlign = true;
    // runnable to align the left positions of all child views.
    public Runnable alignRunnable = new Runnable() {
        @Override
        public void run() {
            if (scroller.computeScrollOffset()) {
                HorizontalListView.this.postDelayed(this, 20);
                aligning = true;
                int dx = scroller.nextStep();

                if (dx != 0) {
                    scrollBy(dx, 0);
                    doLayout(true);
                }
                logFromView(HorizontalListView.this, TAG, "Aligning...scrollBy dx=" + dx);
            } else {
                // when the alignment works well,the list should be shifted accordingly
                logFromView(HorizontalListView.this, TAG, "AutoAlign DONE; Do layout now");
                doLayout(true);
                aligning = false;
                notifyScrollListeners(getFirstVisibleItem());
                if (disableParentEvent) {
                    getParent().requestDisallowInterceptTouchEvent(false);
                }
            }
        }
    };
    /**
     * While true, onScroll consumes drag distances without moving the list.
     */
    public boolean aligning;
    /**
     * When set, horizontally dominant drags and flings ask the parent not to intercept the gesture
     * until an alignment finishes.
     */
    public boolean disableParentEvent;
    /**
     * On a screen-off or "auto_align" broadcast, snaps the leftmost visible child in the last drag
     * direction, but only when no scroller exists or it reports finished.
     */
    public BroadcastReceiver screenReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null) {
                return;
            }

            String action = intent.getAction();
            if (Intent.ACTION_SCREEN_OFF.equals(action) || "auto_align".equals(action)) {
                if (scroller == null || scroller.isFinished()) {
                    alignLeftByDirection(directionLeft, false);
                }
            }
        }
    };
    /**
     * Lets onDetachedFromWindow unregister the receiver only after onAttachedToWindow has
     * registered it.
     */
    public boolean receiverRegistered;
    /**
     * True when the last movement raised scrollX (distanceX >= 0). Passed as the right argument of
     * alignLeftByDirection, so a drag toward later items snaps to the right edge of the leftmost
     * visible child, and the next item becomes the first.
     */
    public boolean directionLeft;
    // runnable to do fling to the end of the list view.
    public Runnable flingRunnable = new Runnable() {
        @Override
        public void run() {
            // Right edge of the visible window in content coordinates.
            int right = getScrollX() + viewWidth;

            // if both edges(either start or end) of the list view are
            // displayed,do not fling anymore.
            if ((leftViewIndex <= 0 && getLeftVisibleChild() == 0 && getScrollX() < 0)
                    || (getChildAt(getChildCount() - 1).getRight() <= right
                    && rightViewIndex >= adapter.getCount() && getChildCount() - 1 == getRightVisibleChild())) {
                scroller.abortAnimation();
                flinging = false;
                doLayout(true);
                alignToView(null, true);
                return;
            }

            if (scroller.computeScrollOffset()) {
                HorizontalListView.this.postDelayed(this, 20);
                int dx = scroller.nextStep();
                // Lists whose layout height is a size under 100 px move at most 100 px per frame.
                if (getLayoutParams().height >= 0 && getLayoutParams().height < 100 && dx > 0) {
                    dx = Math.min(dx, 100);
                }
                logFromView(HorizontalListView.this, TAG, "onFling: scrollBy dx=" + dx);
                if (dx != 0) {
                    scrollBy(dx, 0);
                    doLayout(true);
                }

            } else {
                // The fling has run out of distance; alignLeftByDirection with fling true hands
                // over to postFling, which keeps the scroller's current step so the motion slows
                // down instead of restarting.
                flinging = false;
                doLayout(true);
                alignLeftByDirection(directionLeft, true);
            }
        }
    };
    /**
     * Set for the whole of setAdapter so the requestLayout calls made while rebuilding children
     * are dropped.
     */
    public boolean adapterChanging;

    public GestureDetector.OnGestureListener gestureListener = new GestureDetector.SimpleOnGestureListener() {
        // Compares raw screen coordinates with the view's on-screen bounds, so the list's scroll
        // offset does not need to be subtracted.
        public final boolean isTouchOnView(final MotionEvent e, final View viewTouched) {
            Rect rcViewTouched = new Rect();
            int[] location = new int[2];
            viewTouched.getLocationOnScreen(location);
            int left = location[0];
            int right = left + viewTouched.getWidth();
            int top = location[1];
            int bottom = top + viewTouched.getHeight();

            rcViewTouched.set(left, top, right, bottom);
            return rcViewTouched.contains((int) e.getRawX(), (int) e.getRawY());
        }

        @Override
        public boolean onDown(MotionEvent e) {
            return HorizontalListView.this.handleDown(e);
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float vx, float vy) {
            logFromView(HorizontalListView.this, TAG, "onFling: vx=" + vx);
            // Flings slower than 600 px/s are consumed without motion; dispatchTouchEvent then
            // snaps on ACTION_UP because flinging is still false.
            if (Math.abs(vx) < 600) {
                return true;
            }
            //if the fling is left or right，we donot let the others Listview to get touchEvent
            if (disableParentEvent && Math.abs(vx) > Math.abs(vy) * 2) {
                getParent().requestDisallowInterceptTouchEvent(true);

            }
            // The detector's velocity is positive when the finger moves right, which should lower
            // scrollX; negating it gives vx the same sign as scroll distances, positive toward
            // later items.
            return HorizontalListView.this.handleFling(e1, e2, -vx, vy);
        }

        @Override
        public void onLongPress(MotionEvent e) {
            // The first child containing the press gets the callback; its adapter position is
            // leftViewIndex plus its child index.
            int childCount = getChildCount();
            for (int i = 0; i < childCount; i++) {
                View child = getChildAt(i);
                if (isTouchOnView(e, child)) {
                    if (onItemLongClickListener != null) {
                        onItemLongClickListener.onItemLongClick(HorizontalListView.this, child, leftViewIndex + i, adapter
                                .getItemId(leftViewIndex + i));
                    }
                    break;
                }
            }
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            logFromView(HorizontalListView.this, TAG, "onScroll distanceX=" + Math.round(distanceX));
            //check if the distancex>distancey,to decide whether the other listeners could get this touch event
            if (disableParentEvent && Math.abs(distanceX) > Math.abs(distanceY)) {
                getParent().requestDisallowInterceptTouchEvent(true);
            }
            // With no children there is nothing to move, so the event is reported as not handled.
            if (getChildCount() < 1) {
                return false;
            }
            if (flinging || aligning) {
                return true;
            }

            directionLeft = distanceX >= 0;
            // handleOverscroll may shorten the distance at either end of the list, or zero it when
            // all items already fit.
            int distx = handleOverscroll((int) distanceX);
            if (distx == 0) {
                return true;
            }

            // Caps each scroll event at 100 px in either direction, so a fast drag cannot jump
            // past the children that the last layout loaded.
            if (distx > 100) {
                distx = 100;
            }
            if (distx < -100) {
                distx = -100;
            }
            scrollBy((int) (distx * (1f)), 0);
            doLayout(true);
            return true;

        }

        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            //  判断touch point是否在View的区域内
            logFromView(HorizontalListView.this, TAG, "onSingleTapConfirmed: ");
            // Only the first child under the tap is reported, to both the click and the selection
            // listener, with position leftViewIndex + i.
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                if (isTouchOnView(e, child)) {
                    logFromView(HorizontalListView.this, TAG, "onItemClick:" + leftViewIndex + i);
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(HorizontalListView.this, child, leftViewIndex + i, adapter.getItemId(leftViewIndex + i));
                    }
                    if (onItemSelectedListener != null) {
                        onItemSelectedListener.onItemSelected(HorizontalListView.this, child, leftViewIndex + i, adapter.getItemId(leftViewIndex
                                + i));
                    }
                    break;
                }
            }
            return true;
        }
    };
    /**
     * When true and all items are loaded past the start, snaps place the last child's right edge
     * flush with the window's right edge; when false, only a gap at the right is closed, by
     * aligning the leftmost visible child's left edge.
     */
    public boolean alignByRight = true;
    /**
     * Each listener receives the first visible adapter position after every doLayout and when an
     * alignment finishes.
     */
    public final Collection<OnFirstVisibleItemListener> scrollListeners = new ArrayList<>();
    public String extraLogTag;

    /**
     * initView2 creates the scroller and gesture detector, which dispatchTouchEvent and the
     * runnables use, so it must run here.
     */
    public HorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView2();
        getParent();
    }

    /**
     * Static entry point that lets the anonymous listeners and StepScroller log through a given
     * instance.
     */
    public static void logFromView(HorizontalListView view, String tag, String msg) {
        view.log(tag, msg);
    }

    /**
     * Appends adapter items while rightEdge + dx stays left of the window's right edge and items
     * remain. rightEdge grows by the width of the child at fromView, which advances one per item
     * and is clamped to the last child. For example, with scrollX 0, viewWidth 1080 and 300 px
     * items starting at rightEdge 300, items are added as the edge reaches 600, 900 and 1200.
     */
    public void fillRight(int rightEdge, int dx, int fromView) {
        int width = getScrollX() + viewWidth;
        while (rightEdge + dx < width && rightViewIndex < adapter.getCount()) {
            View newChild = adapter.getView(rightViewIndex, recycledViews.poll(), this);
            addAndMeasureChild(newChild, -1);
            fromView++;
            fromView = Math.min(fromView, getChildCount() - 1);
            if (getChildAt(fromView) != null) {
                rightEdge += (getChildAt(fromView).getMeasuredWidth());
                log(TAG, "fillListRight mRightViewIndex=" + rightViewIndex + "rightEdge=" + rightEdge);
            }
            rightViewIndex++;
        }
        int rightVisibleChild = getRightVisibleChild();
        while (rightVisibleChild > getChildCount() - 1 && rightViewIndex < adapter.getCount()) {
            View newChild = adapter.getView(rightViewIndex, recycledViews.poll(), this);
            addAndMeasureChild(newChild, -1);
            log(TAG, "fillListRight adding hidden child: " + rightViewIndex++);
        }
        log(TAG, "fillListRight Leave mLeftViewIndex=" + leftViewIndex + ";mRightViewIndex=" + rightViewIndex);
    }

    /**
     * 重置所有View
     */
    public synchronized void reset() {
        log(TAG, "reset");
        clearAllViews();// 更新数据，清空全部视图
        removeAllViewsInLayout();
        dataChanged = true;
        scrollTo(0, 0);
        initView2();// 初始化View
        doLayout(true);
        log(TAG, "reset getWdith=" + viewWidth);
    }

    /**
     * 将第一个view的左边距置为0；然后遍历所有子view进行layout重排
     */
    public void layoutChildViews(int vx) {
        // 获取左边可见的第一个View的信息
        int leftVisibleChild = getLeftVisibleChild();
        View child = getChildAt(leftVisibleChild);
        if (child == null) {
            return;
        }
        // Measured before repacking, since the repack changes child.getLeft().
        int leftX = getScrollX() - child.getLeft();
        // After a data change the old offset means nothing, so the leftmost child is placed flush
        // with the window.
        if (dataChanged) {
            dataChanged = false;
            leftX = 0;
        }
        log(TAG, "layoutChildViews Enter leftVisibleChild=" + leftVisibleChild + "; offset=" + leftX + "; scrollX=" + getScrollX());
        int left = 0;
        for (int i = 0; i < getChildCount(); ++i) {
            //左移动
            View v = getChildAt(i);
            if (v == null) {
                break;
            }
            int width = v.getMeasuredWidth();
            // Centers within the height left after both paddings; the top padding is not added to
            // the offset.
            int top = (getMeasuredHeight() - getPaddingTop() - getPaddingBottom() - v.getMeasuredHeight()) / 2;
            int bottom = top + v.getMeasuredHeight();
            int right = left + width;
            v.layout(left, top, right, bottom);
            log(TAG, "layoutChildViews left:" + (right - width) + ";childWidth=" + width);
            left = right;
        }
        //判断是否有左移动的必要
        if (child.getLeft() + leftX < -viewWidth) {
            scrollTo(0, 0);
        } else {
            scrollTo(child.getLeft() + leftX, 0);
        }

        // again find leftmost visible child. If it's different, then we are in hiccups...
        int leftVisibleChild2 = getLeftVisibleChild();
        log(TAG, "layoutChildViews Leave leftVisibleChild=" + leftVisibleChild2 + "; left=" + child.getLeft() + "; scrollX=" + getScrollX());
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        boolean handled = super.dispatchTouchEvent(ev);
        handled |= gestureDetector.onTouchEvent(ev);

        // 结束滑动时的精准滚动
        if (ev.getAction() == MotionEvent.ACTION_UP) {
            log(TAG, "onTouchEvnet user up event:");
            if (!flinging) {
                alignLeftByDirection(directionLeft, false);
            }
        }
        return handled;
    }

    public void notifyScrollListeners(int firstVisibleItem) {
        for (OnFirstVisibleItemListener listener : scrollListeners) {
            listener.onFirstVisibleItemChanged(firstVisibleItem);
        }
    }

    /**
     * 移除不可见的item项
     *
     * @param dx the offset value when scrolling
     */
    public void removeNonVisibleItems(int dx) {
        log(TAG, "removeNonVisibleItems Enter dx=" + dx);
        // 移除左边多余的
        if (getLeftVisibleChild() > 0) {
            View child = getChildAt(0);
            while (child != null && child.getRight() + dx <= getScrollX()) { // 出界
                View view = getChildAt(0);
                if (!recycledViews.contains(view)) {
                    recycledViews.offer(view);
                }
                removeViewInLayout(view);
                log(TAG, "removeNonVisibleItems fromLeft id=" + leftViewIndex);
                leftViewIndex++;
                child = getChildAt(0);
            }
        }

        // 移除右边的多余的
        if (getRightVisibleChild() < getChildCount() - 1 - 0) {
            View child = getChildAt(getChildCount() - 1 - 0);
            while (child != null && (child.getLeft() + dx >= getScrollX() + viewWidth)) {
                View view = getChildAt(getChildCount() - 1);
                if (!recycledViews.contains(view)) {
                    recycledViews.offer(view);
                }
                removeViewInLayout(view);
                log(TAG, "removeNonVisibleItems fromRight id=" + rightViewIndex);
                rightViewIndex--;
                child = getChildAt(getChildCount() - 1 - 0);
            }
        }
        log(TAG, "removeNonInvibileItems Leave mLeftViewIndex=" + leftViewIndex + ",mRightViewIndex=" + rightViewIndex);
    }

    public int getFirstLoadedItem() {
        return leftViewIndex;
    }

    public int getFirstVisibleItem() {
        // Adapter position of the child covering scrollX; off by one when getLeftVisibleChild
        // returns -1.
        return leftViewIndex + getLeftVisibleChild();
    }

    public int getLastLoadedItem() {
        return rightViewIndex;
    }

    public int getLastVisibleItem() {
        // Example: rightViewIndex 9, four children, right visible child 2: 9 - (4 - 2) = 7, which
        // is leftViewIndex 5 plus 2.
        return rightViewIndex - (getChildCount() - getRightVisibleChild());
    }

    //always return the first visible child if there are not only ,
    //return last or first child if there are no visible child
    public int getLeftVisibleChild() {
        if (getChildCount() <= 0) {
            return 0;
        }

        int leftX = getScrollX();
        int index = -1;
        for (int i = 0; i < getChildCount(); ++i) {
            View child = getChildAt(i);
            if (child.getLeft() <= leftX && child.getRight() > leftX) {
                index = i;
            }
        }

        if (-1 == index) {
            if (getChildAt(getChildCount() - 1).getRight() < leftX) {
                index = getChildCount() - 1;
            } else if (getChildAt(0).getLeft() > leftX) {
                index = 0;
            }
        }
        return index;
    }

    //always return the last visible child if there are not only ,
    //return last or first child if there are no visible child

    public int getRightVisibleChild() {
        if (getChildCount() <= 0) {
            return 0;
        }

        int right = getScrollX() + viewWidth;
        int index = -1;
        for (int i = getChildCount() - 1; i >= 0; --i) {
            View child = getChildAt(i);
            if (child.getLeft() < right && child.getRight() >= right) {
                index = i;
            }
        }

        if (-1 == index) {
            if (getChildAt(getChildCount() - 1).getRight() < right) {
                index = getChildCount() - 1;
            } else if (getChildAt(0).getLeft() > right) {
                index = 0;
            }
        }
        return index; // may return -1 when no child covers the right edge
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_SCREEN_OFF);
        intentFilter.addAction("auto_align");
        BroadcastHelper.registerReceiver2(getContext(), screenReceiver, intentFilter);
        receiverRegistered = true;
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        if (receiverRegistered) {
            BroadcastHelper.unregisterReceiver2(getContext(), screenReceiver);
            receiverRegistered = false;
            screenReceiver = null;
        }
    }

    @Override
    public synchronized void onLayout(boolean changed, int left, int top, int right, int bottom) {
        if (adapter == null) {
            return;
        }
        log(TAG, "onLayout, changed=" + changed);

        if (layoutNeeded) {
            layoutNeeded = false;
        }
        doLayout(true);
    }

    @Override
    public void requestLayout() {
        if (!doingLayout && !adapterChanging) {
            super.requestLayout();
        }
    }

    public void setAutoAlign(boolean enable) {
        this.autoAlign = enable;
    }

    public void setDisableParentEvent(boolean disableParentEvent) {
        this.disableParentEvent = disableParentEvent;
    }

    public void setExtraLogTag(String extraLogTag) {
        this.extraLogTag = extraLogTag;
    }

    @Override
    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    @Override
    public void setOnItemLongClickListener(OnItemLongClickListener listener) {
        onItemLongClickListener = listener;
    }

    @Override
    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        onItemSelectedListener = listener;
    }

    @Override
    public void setSelection(int i) {
        log(TAG, "set selection: " + i + ";mLeftViewIndex:" + leftViewIndex + ";mRightViewIndex:" + rightViewIndex);
        if (i < 0 || adapter == null || i >= adapter.getCount()) {
            return;
        }

        if (i < leftViewIndex || i >= rightViewIndex) // out of layout range
        {
            reset();
            initView2();
            resetAt(i);
        }

        // Clamped to 0 so a negative offset still resolves to the first child.
        int position = i - leftViewIndex;
        if (position < 0) {
            position = 0;
        }
        View child = getChildAt(position);
        if (child == null) {
            log(TAG, "can not get select view at " + position);
            return;
        }
        scrollTo(child.getLeft(), 0);

        if (onItemSelectedListener != null) {
            onItemSelectedListener.onItemSelected(this, child, i, -1);
        }
    }

    public final void log(String tag, String msg) {
        if (HorizontalListView.logEnabled) {
            String fullTag = tag + extraLogTag;
        }
    }

    @Override
    @Nullable
    public View getSelectedView() {
        return null;
    }

    @Override
    public ListAdapter getAdapter() {
        return adapter;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        adapterChanging = true;
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(dataSetObserver);
        }
        this.adapter = adapter;
        if (this.adapter != null) {
            this.adapter.registerDataSetObserver(dataSetObserver);
            reset();
        } else {
            // clean up all views.//针对没有adapter的情况
            clearAllViews();
            removeAllViewsInLayout();
            scrollTo(0, 0);
            initView2();
        }
        adapterChanging = false;
    }

    public synchronized void initView2() {
        // Width comes from the default display, not from the view's measured width, so viewWidth
        // equals the screen width minus right padding even when the list is narrower.
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(metrics);
        viewWidth = metrics.widthPixels - getPaddingRight();
        leftViewIndex = 0;
        rightViewIndex = 0;

        scroller = this.new StepScroller(context, new LinearInterpolator());
        gestureDetector = new GestureDetector(context, gestureListener);
        log(TAG, "initView() ;getWdith=" + viewWidth);

        setPadding(getPaddingLeft(), getPaddingTop(), getPaddingRight(), getPaddingBottom());
    }

    /**
     * Sets both indices to the target so the following fill appends from that item; clearing puts
     * scrollX at 0 first.
     */
    public void resetAt(int index) {
        leftViewIndex = index;
        rightViewIndex = index;
        clearAllViews();
        removeAllViewsInLayout();
        doLayout(true);
    }

    /**
     * Adds a child and measures it with EXACTLY specs built from its layout params. Position -1
     * appends it just right of the previous last child. Position 0 prepends it, repacks all
     * children from x=0 and raises scrollX by the new width so the visible items do not move.
     * Example: scrollX 100 and a 300 px child give scrollX 400.
     */
    public void addAndMeasureChild(final View child, int viewPos) {
        if (child == null) {
            return;
        }

        LayoutParams params = child.getLayoutParams();
        if (params == null) {
            params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        }
        log(TAG, "in addAndMeasureChild");
        addViewInLayout(child, viewPos, params, true);
        int itemWidth;
        int itemHeight;
        int left;
        int top;

        final int widthSpec = MeasureSpec.makeMeasureSpec(params.width, MeasureSpec.EXACTLY);
        final int heightSpec = MeasureSpec.makeMeasureSpec(params.height, MeasureSpec.EXACTLY);
        child.measure(widthSpec, heightSpec);

        if (viewPos < 0) {
            itemWidth = child.getMeasuredWidth();
            left = (getChildCount() <= 1) ? 0 : getChildAt(getChildCount() - 2).getRight();
            // Before this view has been measured its height is 0, so the child is placed at the
            // top padding instead of being centered.
            if (getMeasuredHeight() == 0) {
                top = getPaddingTop();
                itemHeight = child.getMeasuredHeight();
            } else {
                top = (getMeasuredHeight() - getPaddingTop() - getPaddingBottom() - child.getMeasuredHeight()) / 2;
                itemHeight = child.getMeasuredHeight();
            }
            child.layout(left, top, left + itemWidth, top + itemHeight);
        }

        if (viewPos == 0) {
            int rightOffset = getScrollX() + child.getMeasuredWidth();

            int newLeft = 0;
            for (int i = 0; i < getChildCount(); ++i) {
                View v = getChildAt(i);
                if (v == null) {
                    break;
                }
                int width = v.getMeasuredWidth();
                int top2 = (getMeasuredHeight() - getPaddingTop() - getPaddingBottom() - v.getMeasuredHeight()) / 2;
                int bottom = top2 + v.getMeasuredHeight();
                int right = newLeft + width;
                v.layout(newLeft, top2, right, bottom);
                newLeft = right;
            }
            scrollTo(rightOffset, 0);
        }
        log(TAG, "leave addAndMeasureChild, scrollX=" + getScrollX());
    }

    /**
     * 将所有view都移除
     */
    public void clearAllViews() {
        for (int i = getChildCount() - 1; i >= 0; --i) {
            View child = getChildAt(i - 1);
            removeViewInLayout(child);
            boolean isImage = child instanceof ImageView;
        }
        recycledViews.clear();
        removeAllViewsInLayout();
        scrollTo(0, 0);
    }

    /**
     * Limits a scroll distance at the ends of the list. When everything fits (scrollX 0, all items
     * loaded, last child inside the window) it returns 0. At the start the scroll may go negative
     * by at most the first child's width: scrollX 20, width 300 and dx -500 give -320. At the end
     * the window's right edge may pass the last child's right by at most that child's width.
     */
    public int handleOverscroll(int dx) {
        if (dx == 0) {
            return 0;
        }

        int right = getScrollX() + viewWidth;
        final View rightChild = getChildAt(getChildCount() - 1);
        // at the beginning
        if (getScrollX() == 0 && leftViewIndex == 0 && rightViewIndex >= adapter.getCount() && (rightChild == null || right >= rightChild.getRight())) {
            dx = 0;
        }

        // if the first item is reached
        if (leftViewIndex == 0 && getScrollX() + dx < 0) {
            dx = Math.max(dx, -getScrollX() - getChildAt(0).getWidth());
            // Marks the next snap as a right-edge snap; alignLeftByDirection then returns a
            // negative scrollX to the first child's left edge.
            directionLeft = true;
        }

        // if the last item is reached
        if (adapter.getCount() <= rightViewIndex && rightChild != null && getChildCount() - 1 == getRightVisibleChild()) {
            // not able to show even 1 pixel of right item, and
            // the left most item will not move further to right
            if (rightChild.getRight() <= right && dx > 0) {
                // Example: window right 1080, last child right 1000 and width 300 limit dx to 220.
                dx = Math.min(dx, rightChild.getWidth() + rightChild.getRight() - right);
                directionLeft = false;
            }

            // partially shows the last item, adjust the amount to scroll
            // to make it fully visible
            if (rightChild.getRight() > right && rightChild.getRight() < right + dx) {
                dx = Math.min(dx, rightChild.getWidth() + rightChild.getRight() - right);
                directionLeft = false;
            }
        }
        LogUtil2.log(TAG, "handleOverscroll: dx=" + dx);

        return dx;
    }

    // call this method to layout all visible child views and remove unvisible items.
    public void doLayout(boolean removeNonVisible) {
        log(TAG, "doLayout: removeNonVisible=" + removeNonVisible);

        doingLayout = true;
        if (removeNonVisible) {
            removeNonVisibleItems(0);
            layoutChildViews(0);
        }
        fillList(0);

        notifyScrollListeners(getFirstVisibleItem());
        doingLayout = false;
    }

    /**
     * Normally fills to the right from the right edge of the child covering the window's right
     * edge, then to the left from the left edge of the child covering scrollX. An index of -1
     * gives no child and an edge of 0.
     */
    public void fillList(int dx) {
        int edge = 0;
        if (dataChanged) { // the data of the adapter was changed,we can not infer the view
            // we add childview from starting
            fillRight(0, dx, 0);
            fillListLeft(0, dx, 0);
        } else {
            int n = getRightVisibleChild();
            View child = getChildAt(n);
            if (child != null) {
                edge = child.getRight();
            }
            fillRight(edge, dx, n); // fill the blank, increase the input Index value from the end of the list.

            n = getLeftVisibleChild();
            child = getChildAt(n);
            edge = 0;
            if (child != null) {
                edge = child.getLeft();
            }
            fillListLeft(edge, dx, n);
        }
    }

    /**
     * Prepends earlier items while edge + dx is right of scrollX and items remain; each prepend
     * also raises scrollX by the new child's width, and the loop tests against that updated value.
     */
    public void fillListLeft(int edge, int dx, int fromView) {
        // add items on the left until the left edge is covered
        while (edge + dx > getScrollX() && leftViewIndex > 0) {
            leftViewIndex--;
            fromView--;
            fromView = Math.max(0, fromView);
            View newChild = adapter.getView(leftViewIndex, recycledViews.poll(), this);
            addAndMeasureChild(newChild, 0);
            edge -= (getChildAt(fromView).getMeasuredWidth());
            log(TAG, "fillListLeft mLeftViewIndex=" + leftViewIndex + ";leftEdge=" + edge);
        }

        // If no leftmost visible child was found, load more left items.
        int leftIndex = getLeftVisibleChild();
        while (leftIndex < 0 && leftViewIndex > 0) {
            leftViewIndex--;
            leftIndex++;
            View newChild = adapter.getView(leftViewIndex, recycledViews.poll(), this);
            addAndMeasureChild(newChild, 0);
            log(TAG, "fillListLeft adding hidden child " + (0 - leftIndex));
        }
        log(TAG, "fillListLeft Leave mLeftViewIndex=" + leftViewIndex + "mRightViewIndex=" + rightViewIndex);
    }

    /**
     * Snaps the given child, or else the leftmost visible child, to its nearer edge. Example:
     * scrollX 650 and child [600,900): the right edge is 250 away and the left edge 50, so dx is
     * -50. The end-of-list rules of alignByRight may then replace dx. A fling snap uses postFling
     * so the current speed carries over.
     */
    public void alignToView(View child, boolean fling) {
        if (!autoAlign || flinging) {
            return;
        }

        int dx;

        if (null == child) { // if no default 1st child is speicifed
            child = getChildAt(getLeftVisibleChild()); // default than left most visible child
            if (child != null && child.getLeft() == getScrollX()) {
                return;
            }
        }

        if (child != null) {
            // Compares the distance to the child's right edge with the distance back to its left
            // edge.
            if (child.getRight() - getScrollX() < getScrollX() - child.getLeft()) {
                dx = child.getRight() - getScrollX();
            } else {
                dx = child.getLeft() - getScrollX();
            }
            int right = getScrollX() + viewWidth;
            final View rightChild = getChildAt(getChildCount() - 1);
            if (alignByRight) {
                if (getFirstVisibleItem() > 0 && adapter.getCount() == rightViewIndex) {
                    // Example: window right 1080 and last child right 1000 give dx -80, closing
                    // the gap at the right.
                    if (rightChild.getRight() < right) {
                        //when fill the right blank
                        dx = rightChild.getRight() - right;
                    } else if (rightChild.getRight() == right) {
                        return;
                    } else if (rightChild.getLeft() < right && right + dx > rightChild.getRight()) {
                        // make sure the entire right-most(last) view is visible
                        dx = rightChild.getRight() - right;
                    }
                }
            } else {
                if (getFirstVisibleItem() > 0 && adapter.getCount() == rightViewIndex && rightChild.getRight() < right && child.getLeft() < getScrollX()) {
                    dx = child.getLeft() - getScrollX();
                }
            }
            if (fling) {
                // Duration is |dx| clamped to 300..700; StepScroller paces by distance steps
                // instead.
                scroller.postFling(getScrollX(), 0, dx, 0, Math.min(700, Math.max(300, Math.abs(dx))));
            } else {
                scroller.scrollWithStep(getScrollX(), 0, dx, 0, Math.min(700, Math.max(300, Math.abs(dx))));
            }
            post(alignRunnable);
        }
    }

    /**
     * 根据方向，将左边第一个item完整显示出来
     * right --> right align
     * left --> left align
     */
    public void alignLeftByDirection(boolean right, boolean fling) {
        log(TAG, "alignLeftByDirection");
        if (!autoAlign || flinging) {
            return;
        }

        View child = getChildAt(getLeftVisibleChild());
        if (child == null) {
            return;
        }
        if (!fling && child.getLeft() == getScrollX()) {
            return;
        }

        int dx;
        int edge = getScrollX() + viewWidth;
        final View rightChild = getChildAt(getChildCount() - 1);
        if (right) { // right edge alignment
            dx = child.getRight() - getScrollX();
        } else { // left edge alignment
            dx = child.getLeft() - getScrollX();
        }

        // At the start with scrollX negative, always pulls back to the first child's left edge:
        // scrollX -120 and left 0 give dx 120.
        if (child.getLeft() > getScrollX() && getScrollX() < 0) {
            dx = child.getLeft() - getScrollX();
        }
        if (alignByRight) {
            if (getFirstVisibleItem() > 0 && adapter.getCount() == rightViewIndex) {
                if (rightChild.getRight() < edge) {
                    //when fill the right blank
                    dx = rightChild.getRight() - edge;
                } else if (rightChild.getRight() == edge) {
                    return;
                } else if (rightChild.getLeft() < edge && edge + dx > rightChild.getRight()) {
                    // make sure the entire right-most(last) view is visible
                    dx = rightChild.getRight() - edge;
                }
            }
        } else {
            if (getFirstVisibleItem() > 0 && adapter.getCount() == rightViewIndex && rightChild.getRight() < edge && child.getLeft() < getScrollX()) {
                dx = child.getLeft() - getScrollX();
            }
        }
        aligning = true;
        if (fling) {
            // A fling snap is clamped at the list ends; if no distance is left, no scroll starts.
            dx = handleOverscroll(dx);
            if (dx == 0) {
                return;
            }
        }
        if (fling) {
            scroller.postFling(getScrollX(), 0, dx, 0, Math.min(700, Math.max(300, Math.abs(dx))));
        } else {
            scroller.scrollWithStep(getScrollX(), 0, dx, 0, Math.min(700, Math.max(300, Math.abs(dx))));
        }
        post(alignRunnable);
    }

    /**
     * 根据手指松开时的速度，使得ListView水平滑动到最后一个item项能完全显示出来
     */
    public boolean handleFling(final MotionEvent e1, final MotionEvent e2, float vx, float vy) {
        // Scroll distance is 15% of the velocity, e.g. 4000 px/s gives 600 px, clamped by
        // handleOverscroll. From onFling |vx| is at least 600, so speeds from 600 to 999 snap by
        // direction and only faster flings scroll freely.
        int dx = handleOverscroll((int) (0.15f * vx));
        if (dx == 0) {
            alignLeftByDirection(directionLeft, false);
            return true;
        }
        if (Math.abs(vx) < 1000 && Math.abs(vx) > 300) {
            alignLeftByDirection(directionLeft, false);
            return true;
        }
        // the slide distance no make sense
        if (Math.abs(vx) < 300) {
            alignToView(null, false);
            return true;
        }
        // dx is limited to one viewWidth in either direction.
        if (vx >= 0) { // left move to the right
            // A fling moves at most one screen width. When the layout height is a size (not
            // match_parent or wrap_content) under 100, it moves at most twice that height, so 80
            // gives 160.
            dx = Math.min(viewWidth, dx); // left+vx +width 可能会大于mAdapter.getCount()
            if (getLayoutParams().height >= 0 && getLayoutParams().height < 100) {
                dx = Math.min(getLayoutParams().height << 1, dx);
            }
        } else {
            dx = Math.max(-viewWidth, dx);
            if (getLayoutParams().height >= 0 && getLayoutParams().height < 100) {
                dx = Math.max(-getLayoutParams().height << 1, dx);
            }
        }
        // flinging is set before the relayout so nothing started during it can snap.
        // StepScroller.fling uses dx as the total distance and the velocity only for its starting
        // step.
        flinging = true;
        doLayout(true);
        directionLeft = vx > 0;
        scroller.fling(getScrollX(), 0, (int) vx, 0, 0, dx, 0, 0);
        post(flingRunnable);
        return true;
    }

    /**
     * Stops any fling or alignment: totalX becomes 0, so the pending runnable runs its finishing
     * branch next time.
     */
    public boolean handleDown(MotionEvent e) {
        scroller.abortAnimation();
        return true;
    }

    /**
     * Called with the adapter position of the first visible item after layouts and finished
     * alignments.
     */
    public interface OnFirstVisibleItemListener {
        void onFirstVisibleItemChanged(int position);
    }

    // Scroller that hands out the scroll distance in steps
    public class StepScroller extends Scroller {

        /**
         * Signed per-frame step; it matters mainly when postFling reuses it to carry speed into a
         * snap.
         */
        public int step = 25;
        public boolean forward;
        public int totalX;
        /**
         * In fling mode computeScrollOffset reports done once 250 px or less remain, and
         * flingRunnable then starts a snap.
         */
        public boolean isFling;
        /**
         * While set, step shrinks by a fifth each frame until it reaches the normal step of a
         * tenth of the remaining distance.
         */
        public boolean isPostFling;


        public StepScroller(Context context, Interpolator interpolator) {
            super(context, interpolator);
        }

        /**
         * The normal step is a tenth of the remaining distance, at least 1 px, clamped to what
         * remains: 600 gives 60, then 54. In postFling mode a larger carried step decays first:
         * step 50 with 200 remaining becomes 40, and 40 is used. Backward scrolls mirror this with
         * negative values.
         */
        public int nextStep() {
            int currStep;
            if (forward) {
                currStep = Math.max(1, totalX / 10);
                if (isPostFling) {
                    if (step > currStep) {
                        step -= (step / 5);
                        if (step < totalX) {
                            currStep = step;
                        } else {
                            isPostFling = false;
                        }
                    } else {
                        isPostFling = false;
                    }
                } else {
                    step = currStep;
                }
                if (currStep > totalX) {
                    currStep = totalX;
                }
            } else {
                currStep = Math.min(-1, totalX / 10);
                if (isPostFling) {
                    if (step < currStep) {
                        step -= (step / 5);
                        if (step > totalX) {
                            currStep = step;
                        } else {
                            isPostFling = false;
                        }
                    } else {
                        isPostFling = false;
                    }
                } else {
                    step = currStep;
                }
                if (currStep < totalX) {
                    currStep = totalX;
                }
            }
            totalX -= currStep;

            // A zero step while distance is still reported would keep the runnables posting with
            // no motion, so the scroller is stopped.
            if (computeScrollOffset() && currStep == 0) {
                abortAnimation();
            }

            logFromView(HorizontalListView.this, TAG, "scroller.getScrollByX()=" + currStep + ",mTotalX=" + totalX + ", mStep=" + step);
            return currStep;
        }

        @Override
        public void abortAnimation() {
            totalX = 0;
            step = 0;
            isFling = false;
            isPostFling = false;

            logFromView(HorizontalListView.this, TAG, "scroller.abortAnimation(), mStep=" + step + ",mTotalX=" + totalX);
        }

        /**
         * Only dx is used. The starting step, |dx| / 100 + 10 (15 for 500), is replaced by the
         * tenth-of-remaining rule on the first nextStep.
         */
        public void scrollWithStep(int startX, int startY, int dx, int dy, int duration) {
            totalX = dx;
            forward = (totalX >= 0);
            step = (Math.abs(dx) / 100) + 10;
            if (!forward) {
                step = -step;
            }
            isFling = false;
            isPostFling = false;

            logFromView(HorizontalListView.this, TAG, "scroller.scroll(), mStep=" + step + ",mTotalX=" + totalX);
        }

        @Override
        public boolean computeScrollOffset() {
            return forward ?
                    (isFling ? (totalX > 250) : (totalX > 0))
                    : (isFling ? (totalX < -250) : (totalX < 0));
        }

        @Override
        public void fling(int startX, int startY, int velocityX, int velocityY, int minX, int maxX, int minY, int maxY) {
            totalX = maxX;
            step = Math.max(20, Math.abs(velocityX) / 100 + 10);
            isFling = true;
            isPostFling = false;
            forward = totalX >= 0;
            if (!forward) {
                step = -step;
            }

            logFromView(HorizontalListView.this, TAG, "scroller.fling(), mStep=" + step + ",mTotalX=" + totalX);
        }

        @Override
        public void startScroll(int x, int y, int dx, int dy, int duration) {
            totalX = dx;
            forward = totalX >= 0;
            step = (Math.abs(dx) / 100) + 10;
            if (!forward) {
                step = -step;
            }
            isFling = false;
            isPostFling = false;
        }

        @Override
        public void startScroll(int startX, int startY, int dx, int dy) {
            totalX = dx;
            forward = totalX >= 0;
            step = (Math.abs(dx) / 100) + 10;
            if (!forward) {
                step = -step;
            }
            isFling = false;
            isPostFling = false;
        }

        /**
         * Keeps the previous step so a snap after a fling starts at the fling's speed; after an
         * abort the step is 0 and starts at a tenth of the distance instead.
         */
        public void postFling(int startX, int startY, int dx, int dy, int duration) {
            totalX = dx;
            forward = totalX >= 0;
            isFling = false;
            isPostFling = true;
            if (step == 0) {
                step = totalX / 10;
            }

            logFromView(HorizontalListView.this, TAG, "scroller.postFling(), mStep=" + step + ",mTotalX=" + totalX);
        }
    }
}
