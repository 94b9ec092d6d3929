/*
 * Abstract ViewGroup that shows up to maxSize data items as pictures in one of several layouts:
 * one large picture, one left plus two right, a 2x2 block or a grid of up to three columns.
 * setData sizes the grid with computeGridSize and adds or removes children to match the item
 * count, taking views from the childViews cache. It then has the subclass fill each one through
 * bindChild. onMeasure picks the layout case and stores item sizes in fields, and layoutChildren
 * reads those same fields to position children, so layout relies on a prior measure. Clicks on
 * children go through notifyChildClick to the ChildClickListener.
 */
package com.wellatro.customwidgets.container;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;

import com.wellatro.customwidgets.R;
import com.wellatro.nightmode.widget.YdViewGroup;

import java.util.ArrayList;
import java.util.List;

public abstract class YdPicContainer<T, V extends View> extends YdViewGroup {

    /**
     * Upper limit on items shown, default 9; 0 or less means no limit (see limitToMaxSize).
     */
    public int maxSize;

    /**
     * Set by setData from computeGridSize; the generic measure and layout branches divide width by
     * columnCount and stack rowCount rows.
     */
    public int rowCount = 1;
    public int columnCount = 1;

    /**
     * Stays null until the first setData with non-empty data; that null is how setData tells a
     * first bind from a later one.
     */
    public List<T> dataList;
    /**
     * Views created so far, indexed by position; it only grows, so views removed from the
     * container are re-added later with their original click listener.
     */
    public final List<V> childViews = new ArrayList<>();

    /**
     * 子Item之间的间隔
     */
    public int gap;
    /**
     * 单个图片的宽度
     */
    public int singleWidth;
    /**
     * 单个图片的高度
     */
    public int singleHeight;

    /**
     * 左侧图片宽
     */
    public int leftWidth;
    /**
     * 左侧图片高
     */
    public int leftHeight;

    /**
     * ChildView Width
     */
    public int itemWidth;
    /**
     * ChildView Height
     */
    public int itemHeight;

    /**
     * 显示类型,默认1
     * <p>
     * 0 九宫格
     * 1 普通
     * 2 左一右二
     */
    public int showStyle;

    /**
     * 单个图片的宽高比
     */
    public float ratioWidth;
    /**
     * onMeasure scales the inner width by ratioWidth and that result by ratioHeight. For example,
     * 1000 px with 0.6 and 0.75 gives a 600 by 450 picture.
     */
    public float ratioHeight;
    /**
     * Only setRatio sets this, and nothing resets it, so setData(data) with its -1 values keeps an
     * earlier ratio.
     */
    public boolean hasRatio;

    /**
     * Only stored and returned by this class.
     */
    public Bundle extraInfo;

    /**
     * Values for showStyle; any other value gives a 1x1 grid from computeGridSize.
     */
    public static final int STYLE_DIV = 0;
    public static final int STYLE_NORMAL = 1;
    public static final int STYLE_LEFT = 2;

    public ChildClickListener<T, V> childClickListener;

    public YdPicContainer(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.YdPicContainer);
        // The cast truncates the dimension toward zero.
        gap = (int) ta.getDimension(R.styleable.YdPicContainer_imgGap, 0);
        // Starts at -1 but is overwritten whenever onMeasure takes the single-picture branch.
        singleWidth = ta.getDimensionPixelSize(R.styleable.YdPicContainer_singleImgSize, -1);
        showStyle = ta.getInt(R.styleable.YdPicContainer_showStyle, STYLE_NORMAL);
        maxSize = ta.getInt(R.styleable.YdPicContainer_maxSize, 9);
        ta.recycle();
    }

    public YdPicContainer(Context context) {
        this(context, null);
    }

    public int getColumnCount() {
        return columnCount;
    }

    public Bundle getExtraInfo() {
        return extraInfo;
    }

    public int getRowCount() {
        return rowCount;
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        // The passed bounds are ignored; positions come only from sizes stored by onMeasure.
        layoutChildren();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // Available inner width; every branch derives item sizes from it.
        int parentWidth = width - getPaddingLeft() - getPaddingRight();

        int height = 0;
        if (dataList != null && !dataList.isEmpty()) {
            int shownCount = limitToMaxSize(dataList.size());
            // With 10 or more shown items the height stays 0 and no child is measured.
            if (shownCount < 10) {
                // The child-count checks make sure the children to be measured actually exist
                // before they are indexed.
                if (shownCount == 1 && getChildCount() == 1) {
                    // 单张图片
                    if (hasRatio) {
                        singleWidth = (int) (parentWidth * ratioWidth);
                        singleHeight = (int) (singleWidth * ratioHeight);
                    } else {
                        // Without a ratio the picture is a square of half the inner width, for
                        // example 500 by 500 for 1000 px.
                        singleWidth = parentWidth / 2;
                        singleHeight = singleWidth;
                    }
                    height = singleHeight + getPaddingTop() + getPaddingBottom();
                    View child0 = getChildAt(0);
                    child0.measure(MeasureSpec.makeMeasureSpec(singleWidth, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(singleHeight, MeasureSpec.EXACTLY));
                } else if (showStyle == STYLE_LEFT && shownCount == 3 && getChildCount() == 3) {
                    // 左一+右二
                    leftWidth = parentWidth * 11 / 18;
                    // With parentWidth 900 and gap 10: leftWidth 550, leftHeight 500, itemWidth
                    // 900-550-10=340, itemHeight (500-10)/2=245, so the two right items plus the
                    // gap fill the left height.
                    leftHeight = parentWidth * 10 / 18;
                    itemWidth = (parentWidth - leftWidth) - gap;
                    itemHeight = (leftHeight - gap) / 2;
                    height = leftHeight + getPaddingTop() + getPaddingBottom();
                    View child0 = getChildAt(0);
                    child0.measure(MeasureSpec.makeMeasureSpec(leftWidth, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(leftHeight, MeasureSpec.EXACTLY));

                    View child1 = getChildAt(1);
                    child1.measure(MeasureSpec.makeMeasureSpec(itemWidth, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(itemHeight, MeasureSpec.EXACTLY));

                    View child2 = getChildAt(2);
                    child2.measure(MeasureSpec.makeMeasureSpec(itemWidth, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(itemHeight, MeasureSpec.EXACTLY));
                } else if (showStyle == STYLE_DIV && shownCount == 4 && getChildCount() == 4) {
                    // 四张
                    itemWidth = (parentWidth - gap * 2) / 3;
                    // Cells use the three-column width even in a 2x2 block. For example, 900 px
                    // with gap 10 gives cells of 293 and a height of 293*2+10=596, where rowCount
                    // is 2 from computeGridSize.
                    height = itemWidth * rowCount + gap * (rowCount - 1) + getPaddingTop() + getPaddingBottom();
                    for (int i = 0; i < getChildCount(); i++) {
                        View childView = getChildAt(i);
                        childView.measure(MeasureSpec.makeMeasureSpec(itemWidth, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(itemWidth, MeasureSpec.EXACTLY));
                    }
                } else {
                    // 其他
                    itemWidth = (parentWidth - gap * (columnCount - 1)) / columnCount;
                    // Square cells; with 5 items in the normal style computeGridSize gives 2 rows
                    // and 3 columns, so 900 px with gap 10 gives 293-px cells and 596 px plus
                    // padding.
                    height = itemWidth * rowCount + gap * (rowCount - 1) + getPaddingTop() + getPaddingBottom();
                    for (int i = 0; i < getChildCount(); i++) {
                        View childView = getChildAt(i);
                        childView.measure(MeasureSpec.makeMeasureSpec(itemWidth, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(itemWidth, MeasureSpec.EXACTLY));
                    }
                }
            }
        }
        // Width is taken from the spec size whatever its mode; height stays 0 with no data.
        setMeasuredDimension(width, height);
    }

    /**
     * 设置数据,会根据数据数量自动加载视图并绑定
     *
     * @param data             数据
     * @param ratioWidthValue  宽度比
     * @param ratioHeightValue 高度比
     */
    public void setData(List<T> data, float ratioWidthValue, float ratioHeightValue) {
        // Empty input only hides the view; dataList and existing children are left as they were.
        if (data == null || data.isEmpty()) {
            setVisibility(View.GONE);
            return;
        }
        setVisibility(View.VISIBLE);
        // Negative ratios are ignored, keeping any earlier ratio.
        setRatio(ratioWidthValue, ratioHeightValue);
        // 获取当前数据的大小,如果比最大值还大,就按最大值来
        int currentSize = limitToMaxSize(data.size());
        int[] rowAndCols = computeGridSize(currentSize, showStyle);
        rowCount = rowAndCols[0];
        columnCount = rowAndCols[1];
        if (dataList == null) {
            // 首次绑定数据,需要创建对应数量的视图
            // 新增视图
            for (int i = 0; i < currentSize; i++) {
                V child = getChildView(i);
                initChild(child);
                // A null child stops setData before dataList is stored or anything is bound,
                // leaving any views already added.
                if (null == child) {
                    return;
                }
                addView(child, generateDefaultLayoutParams());
            }
        } else {
            // The previous size is the current child count.
            int previousSize = getChildCount();
            // Trailing children are dropped, for example 5 to 2 removes three from index 2, but
            // they stay in childViews for reuse.
            if (previousSize > currentSize) {
                removeViews(currentSize, previousSize - currentSize);
            } else if (previousSize < currentSize) {
                // Growing refills from the cache first, so the child index always equals the cache
                // index.
                for (int i = previousSize; i < currentSize; i++) {
                    V child = getChildView(i);
                    initChild(child);
                    if (null == child) {
                        return;
                    }
                    addView(child, generateDefaultLayoutParams());
                }
            }
        }
        dataList = data;
        // Binding runs only after the child count matches the shown count, because bindChildren
        // indexes children up to that count.
        bindChildren(false);
    }

    public final void layoutChildren() {
        if (null == dataList) {
            return;
        }
        // Uses the same limit as setData and onMeasure, so it visits exactly the children that
        // were added.
        int size = limitToMaxSize(dataList.size());
        for (int i = 0; i < size; i++) {
            int left = 0;
            int top = 0;
            int right = 0;
            int bottom = 0;
            View child = getChildAt(i);
            // 计算左右上下位置
            if (showStyle == STYLE_LEFT && size == 3) {
                if (i == 0) {
                    left = getPaddingLeft();
                    top = getPaddingTop();
                    right = left + leftWidth;
                    bottom = top + leftHeight;
                } else if (i == 1) {
                    // Right-hand items start after the left picture and one gap.
                    left = getPaddingLeft() + leftWidth + gap;
                    top = getPaddingTop();
                    right = left + itemWidth;
                    bottom = top + itemHeight;
                } else if (i == 2) {
                    left = getPaddingLeft() + leftWidth + gap;
                    // The lower right item sits one itemHeight plus a gap below the upper one.
                    top = getPaddingTop() + itemHeight + gap;
                    right = left + itemWidth;
                    bottom = top + itemHeight;
                }
            } else if (size == 1) {
                // 单张图片
                left = getPaddingLeft();
                top = getPaddingTop();
                // Uses the size stored by the single-picture branch of onMeasure.
                right = left + singleWidth;
                bottom = top + singleHeight;
            } else {
                if (showStyle == STYLE_DIV && size == 4) {
                    // Two columns: for example, index 3 is row 1, column 1, at paddingLeft +
                    // itemWidth + gap.
                    int row = i / 2;
                    int col = i % 2;
                    left = getPaddingLeft() + (itemWidth + gap) * col;
                    top = getPaddingTop() + (itemWidth + gap) * row;
                    right = left + itemWidth;
                    bottom = top + itemWidth;
                } else {
                    // For example, with 3 columns index 4 lands in row 1, column 1.
                    int row = i / columnCount;
                    int col = i % columnCount;
                    left = getPaddingLeft() + (itemWidth + gap) * col;
                    top = getPaddingTop() + (itemWidth + gap) * row;
                    right = left + itemWidth;
                    bottom = top + itemWidth;
                }
            }
            child.layout(left, top, right, bottom);
        }
    }

    public final int limitToMaxSize(int curSize) {
        // For example, maxSize 9 turns 12 into 9; with maxSize 0 any size passes through.
        if (maxSize > 0 && curSize > maxSize) {
            return maxSize;
        }
        return curSize;
    }

    public final void bindChildren(boolean isDelayed) {
        if (null == dataList) {
            return;
        }
        if (isDelayed) {
            // The delayed form queues a synchronous bind on the view's message queue, which
            // re-reads dataList when it runs.
            post(new Runnable() {
                @Override
                public void run() {
                    bindChildren(false);
                }
            });
        } else {
            int size = limitToMaxSize(dataList.size());
            for (int i = 0; i < size; i++) {
                View childView = getChildAt(i);
                // Every shown index is rebound on each call, not just new children.
                bindChild(getContext(), (V) childView, i, dataList);
            }
        }
    }

    /**
     * Creates a view only when the cache has none for this index; the listener captures index, so
     * each cached view keeps its position for its lifetime.
     */
    public final V getChildView(final int index) {
        if (index < childViews.size()) {
            return childViews.get(index);
        } else {
            V v = createChildView(getContext());
            childViews.add(v);
            v.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // dataList is read at click time, so the listener receives the current list,
                    // not the list from creation.
                    notifyChildClick(getContext(), (V) v, index, dataList);
                }
            });
            return v;
        }
    }

    public final void notifyChildClick(Context context, V v, int index,
                                       List<T> mData) {
        // The index check drops clicks whose position no longer exists in the list.
        if (childClickListener != null && v != null && mData != null
                && index <= mData.size() - 1) {
            childClickListener.onChildClick(context, v, index, mData);
        }
    }

    /**
     * Called each time a view is added to the container, including views reused from the cache.
     */
    public abstract void initChild(V child);

    /**
     * Called only when childViews has no view yet for the requested index.
     */
    public abstract V createChildView(Context context);

    /**
     * Called for each shown index on every bind, with the full list and the position to show.
     */
    public abstract void bindChild(Context context, V child, int childIndex, List<T> mData);

    /**
     * 列数最多值为3
     */
    public static int[] computeGridSize(int len, int showStyle) {
        // Returns rows then columns; with at least 5 items every style uses 3 columns. STYLE_LEFT
        // with 3 items gives 2 by 3, and fewer than 3 items gives one row of that many columns.
        int[] grid = new int[2];
        switch (showStyle) {
            case STYLE_LEFT:
                if (len == 3) {
                    grid[0] = 2;
                    grid[1] = 3;
                } else if (len < 3) {
                    grid[0] = 1;
                    grid[1] = len;
                } else {
                    if (len == 4) {
                        grid[0] = 2;
                        grid[1] = 2;
                    } else {
                        // Rounds up: 7 items give 7/3 + 1 = 3 rows.
                        grid[0] = len / 3 + (len % 3 == 0 ? 0 : 1);
                        grid[1] = 3;
                    }
                }
                break;
            case STYLE_DIV:
                if (len == 4) {
                    grid[0] = 2;
                    grid[1] = 2;
                } else {
                    grid[0] = len / 3 + (len % 3 == 0 ? 0 : 1);
                    grid[1] = 3;
                }
                break;
            case STYLE_NORMAL:
                if (len < 3) {
                    grid[0] = 1;
                    grid[1] = len;
                } else {
                    if (len == 4) {
                        grid[0] = 2;
                        grid[1] = 2;
                    } else {
                        grid[0] = len / 3 + (len % 3 == 0 ? 0 : 1);
                        grid[1] = 3;
                    }
                }
                break;
            default:
                grid[0] = 1;
                grid[1] = 1;
                break;
        }
        return grid;
    }

    public final void setRatio(float ratioWidth, float ratioHeight) {
        // Either value negative leaves the previous ratio and hasRatio untouched.
        if (ratioWidth < 0 || ratioHeight < 0) {
            return;
        }
        hasRatio = true;
        this.ratioWidth = ratioWidth;
        this.ratioHeight = ratioHeight;
    }

    /**
     * 设置数据
     *
     * @param data 数据
     */
    public void setData(List<T> data) {
        // The -1 values are rejected by setRatio, so any ratio set earlier stays.
        this.setData(data, -1, -1);
    }

    /**
     * 设置各个Item间距
     *
     * @param gap 间距
     */
    public void setGap(int gap) {
        // Only stores the value; it is used at the next measure.
        this.gap = gap;
    }

    /**
     * 设置显示类型
     *
     * @param showStyle 显示类型
     */
    public void setShowStyle(int showStyle) {
        // onMeasure and layoutChildren read this directly, but rowCount and columnCount follow it
        // only after the next setData.
        this.showStyle = showStyle;
    }

    /**
     * 设置显示最大数量
     *
     * @param maxSize 最大值
     */
    public void setMaxSize(int maxSize) {
        // This applies from the next setData. The child count is adjusted to the new limit
        // there.
        this.maxSize = maxSize;
    }

    /**
     * 设置item点击事件
     */
    public void setOnChildClickListener(ChildClickListener<T, V> listener) {
        // May be null; clicks are then ignored.
        childClickListener = listener;
    }

    public interface ChildClickListener<T, V extends View> {
        void onChildClick(Context context, V childView, int index, List<T> mData);
    }

    public void setExtraInfo(Bundle extraInfo) {
        // Only stored here; nothing in this class reads it.
        this.extraInfo = extraInfo;
    }
}
