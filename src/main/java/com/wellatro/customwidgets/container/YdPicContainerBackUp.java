/*
 * Lays out a list of data items as child views in a grid of at most maxSize cells, with special
 * shapes for one item, for four items in style 0 and for three items in style 2. setData sizes the
 * child list, reusing views cached in childViews through obtainChildView and passing each added
 * child to initView, then bindChildren hands every shown child to onBindChild. onMeasure derives
 * the cell sizes from the available width and from the rowCount and columnCount that setData
 * stored. layoutChildren only reads those sizes, so it relies on a measure pass having run first.
 * Clicks on children reach OnChildClickListener through dispatchChildClick.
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

/**
 * T is the type of one data item and V the type of the child view that shows it.
 */
public abstract class YdPicContainerBackUp<T, V extends View> extends YdViewGroup {

    public OnChildClickListener<T, V> onChildClickListener;

    /**
     * Pixels between neighbouring cells, both across and down; read from the imgGap attribute with
     * a default of 0.
     */
    public int gap;

    /**
     * Starts from the singleImgSize attribute (-1 when absent), but onMeasure overwrites the width
     * and height whenever exactly one item is shown, and layoutChildren reads them for that case.
     */
    public int singleItemWidth;
    public int singleItemHeight;

    /**
     * Only used when style 2 shows exactly three items: the large cell on the left.
     */
    public int bigItemWidth;
    public int bigItemHeight;

    /**
     * Side of a square grid cell; in the style 2 three-item shape it is the width of the two small
     * cells.
     */
    public int itemSize;

    public int smallItemHeight;

    /**
     * Written by setData from computeGrid; onMeasure uses them for the total height and the cell
     * width.
     */
    public int rowCount = 1;
    public int columnCount = 1;

    public Bundle extraInfo;

    /**
     * Every view obtainChildView has created, indexed by position; views stay here after being
     * removed from the layout so they can be added again.
     */
    public final List<V> childViews = new ArrayList<>();

    /**
     * Null until the first non-empty setData and again after a maxSize change; setData uses it to
     * choose between building children from index 0 and resizing the existing ones.
     */
    public List<T> data;

    // 0: four items as a 2x2 grid of third-width cells, 1: default grid,
    // 2: three items as one big item beside two stacked small ones
    public int showStyle;

    /**
     * A value of 0 or below turns the cap off (see clampCount).
     */
    public int maxSize;

    /**
     * Once setRatio accepts a ratio, hasRatio stays true, since nothing here clears it. ratioWidth
     * is a fraction of the available width and ratioHeight multiplies that resulting width.
     */
    public boolean hasRatio;
    public float ratioWidth;
    public float ratioHeight;

    public YdPicContainerBackUp(Context context) {
        this(context, null);
    }

    public YdPicContainerBackUp(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Defaults when attributes are absent: gap 0, showStyle 1, maxSize 9.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.YdPicContainer);
        gap = (int) typedArray.getDimension(R.styleable.YdPicContainer_imgGap, 0);
        singleItemWidth = typedArray.getDimensionPixelSize(R.styleable.YdPicContainer_singleImgSize, -1);
        showStyle = typedArray.getInt(R.styleable.YdPicContainer_showStyle, 1);
        maxSize = typedArray.getInt(R.styleable.YdPicContainer_maxSize, 9);
        typedArray.recycle();
    }

    /**
     * Changing the cap detaches all children and forgets data, so the next setData rebuilds from
     * index 0; childViews keeps the views, so they are reused rather than recreated.
     */
    public void setMaxSize(int maxSize) {
        if (maxSize != this.maxSize) {
            removeAllViews();
            data = null;
        }
        this.maxSize = maxSize;
    }

    /**
     * Only stored; rowCount and columnCount follow it at the next setData call.
     */
    public void setShowStyle(int showStyle) {
        this.showStyle = showStyle;
    }


    public void setGap(int gap) {
        this.gap = gap;
    }


    public void setData(List<T> data) {
        // Passing -1 makes setRatio ignore the ratio, keeping any ratio set earlier.
        setData(data, -1, -1);
    }

    public void setOnChildClickListener(OnChildClickListener<T, V> onChildClickListener) {
        this.onChildClickListener = onChildClickListener;
    }

    public void setExtraInfo(Bundle extraInfo) {
        this.extraInfo = extraInfo;
    }

    public Bundle getExtraInfo() {
        return extraInfo;
    }

    public int getRowCount() {
        return rowCount;
    }

    public int getColumnCount() {
        return columnCount;
    }

    public final void dispatchChildClick(Context context, V childView, int position, List<T> data) {
        // Drops the click when any piece is missing or the position lies past the last item, e.g.
        // position 3 on a three-item list.
        if (onChildClickListener != null && childView != null && data != null && position <= (data.size() - 1)) {
            onChildClickListener.onChildClick(context, childView, position, data);
        }
    }

    public void setData(List<T> data, float ratioWidth, float ratioHeight) {
        // A null or empty list only hides the container; the children and the stored data are left
        // as they were.
        if (data == null || data.isEmpty()) {
            setVisibility(GONE);
            return;
        } else {
            setVisibility(VISIBLE);
        }
        setRatio(ratioWidth, ratioHeight);

        int newDataSize = clampCount(data.size());
        // E.g. seven items in style 1 give 7 / 3 + 1 = 3 rows of 3 columns.
        int[] row_column = computeGrid(newDataSize, showStyle);

        rowCount = row_column[0];
        columnCount = row_column[1];

        if (this.data == null) {
            // First build: children are added from index 0 in data order.
            for (int i = 0; i < newDataSize; i++) {
                V childView = obtainChildView(i);
                initView(childView);

                // A null view ends the call before data is stored and before any child is bound.
                if (childView == null) {
                    return;
                }
                addView(childView, generateDefaultLayoutParams());
            }

        } else {
            // Resize path, e.g. 5 children and 2 new items removes the children at 2..4; 2
            // children and 5 items adds cached or new views at 2..4.
            int oldDataSize = getChildCount();
            if (oldDataSize > newDataSize) {
                removeViews(newDataSize, oldDataSize - newDataSize);
            } else if (oldDataSize < newDataSize) {
                for (int i = oldDataSize; i < newDataSize; i++) {
                    V childView = obtainChildView(i);
                    initView(childView);

                    if (childView == null) {
                        return;
                    }
                    addView(childView, generateDefaultLayoutParams());

                }
            } else {
                //相等不做任何处理
            }
        }
        // Data must be stored before binding, because bindChildren reads the field.
        this.data = data;
        bindChildren(false);
    }

    /**
     * Runs initView again on every cached view, whether or not it is currently attached.
     */
    public void rebindCachedViews() {
        for (int i = 0; i < childViews.size(); i++) {
            initView(childViews.get(i));
        }
    }

    public final void setRatio(float ratioWidth, float ratioHeight) {
        // Negative values mean no ratio and leave the previous one in place.
        if (ratioWidth < 0 || ratioHeight < 0) {
            return;
        }
        hasRatio = true;
        this.ratioWidth = ratioWidth;
        this.ratioHeight = ratioHeight;
    }

    public final void bindChildren(boolean delayed) {
        if (data == null) {
            return;
        }
        if (delayed) {
            // Defers binding to a later pass of the view's message queue, where it re-enters with
            // delayed false.
            post(new Runnable() {
                @Override
                public void run() {
                    bindChildren(false);
                }
            });
            return;
        }
        int dataSize = data.size();
        dataSize = clampCount(dataSize);
        // Binds only the first clampCount(data.size()) children and expects a child to exist at
        // each of those indices.
        for (int i = 0; i < dataSize; i++) {
            V childView = (V) getChildAt(i);
            onBindChild(getContext(), childView, i, data);
        }
    }

    public final int clampCount(int dataSize) {
        // E.g. maxSize 9 with 12 items gives 9; with maxSize 0 the 12 stay 12.
        if (maxSize > 0 && dataSize > maxSize) {
            return maxSize;
        }
        return dataSize;
    }

    public abstract V createView(Context context);

    public abstract void initView(V view);

    public abstract void onBindChild(Context context, V childView, int position, List<T> data);

    public final V obtainChildView(final int index) {
        // The listener captures the index but reads the data field at click time, so a reused view
        // reports against whichever list is current.
        if (index < childViews.size()) {
            return childViews.get(index);
        }
        V view = createView(getContext());
        childViews.add(view);
        view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dispatchChildClick(getContext(), (V) v, index, data);
            }
        });
        return view;
    }

    /**
     * Returns {rows, columns}. Beyond the listed small cases, rows are items / 3 rounded up over 3
     * columns, e.g. 2 items in style 0 give 1 x 3. Style 2 with three items gives 2 x 3, though
     * measure and layout use the big-item shape for that case. An unknown style gives 1 x 1.
     */
    public static int[] computeGrid(int newDataSize, int showStyle) {
        int[] row_column = new int[2];
        switch (showStyle) {
            case 0:
                if (newDataSize == 4) {
                    row_column[0] = 2;
                    row_column[1] = 2;
                } else {
                    int row = newDataSize / 3 + (newDataSize % 3 == 0 ? 0 : 1);
                    int column = 3;
                    row_column[0] = row;
                    row_column[1] = column;
                }
                break;
            case 1:
                if (newDataSize < 3) {
                    row_column[1] = newDataSize;
                    row_column[0] = 1;
                } else if (newDataSize == 4) {
                    row_column[0] = 2;
                    row_column[1] = 2;

                } else {
                    int row = newDataSize / 3 + (newDataSize % 3 == 0 ? 0 : 1);
                    int column = 3;
                    row_column[0] = row;
                    row_column[1] = column;
                }
                break;
            case 2:
                if (newDataSize == 3) {
                    row_column[1] = 3;
                    row_column[0] = 2;

                } else if (newDataSize < 3) {
                    row_column[1] = newDataSize;
                    row_column[0] = 1;
                } else if (newDataSize == 4) {
                    row_column[0] = 2;
                    row_column[1] = 2;
                } else {
                    int row = newDataSize / 3 + (newDataSize % 3 == 0 ? 0 : 1);
                    int column = 3;
                    row_column[0] = row;
                    row_column[1] = column;
                }
                break;
            default:
                row_column[0] = 1;
                row_column[1] = 1;
        }
        return row_column;
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        layoutChildren();
    }

    public final void layoutChildren() {
        if (data == null) {
            return;
        }
        int count = data.size();
        count = clampCount(count);
        int row;
        int column;
        for (int i = 0; i < count; i++) {
            int left, top, right, bottom;
            View childView = getChildAt(i);
            // The style 2 three-item shape is checked before the single-item case, and the
            // single-item case before the grids.
            if (showStyle == 2 && count == 3) {
                switch (i) {
                    case 0:
                        left = getPaddingLeft();
                        top = getPaddingTop();
                        right = left + bigItemWidth;
                        bottom = top + bigItemHeight;
                        break;
                    case 1:
                        // The two small cells sit right of the big one; the second is pushed down
                        // by smallItemHeight + gap, so both fit the big cell's height.
                        left = getPaddingLeft() + bigItemWidth + gap;
                        top = getPaddingTop();
                        right = left + itemSize;
                        bottom = top + smallItemHeight;
                        break;
                    case 2:
                        left = getPaddingLeft() + bigItemWidth + gap;
                        top = getPaddingTop() + smallItemHeight + gap;
                        right = left + itemSize;
                        bottom = top + smallItemHeight;
                        break;
                    default:
                        left = 0;
                        top = 0;
                        right = 0;
                        bottom = 0;
                }
            } else if (count == 1) {
                left = getPaddingLeft();
                top = getPaddingTop();
                right = left + singleItemWidth;
                bottom = top + singleItemHeight;
            } else {
                // Four items in style 0 form a 2 x 2 block, e.g. i = 3 gives row 1, column 1, so
                // left = padding + itemSize + gap.
                if (showStyle == 0 && count == 4) {
                    row = i / 2;
                    column = i % 2;
                    left = getPaddingLeft() + column * (itemSize + gap);
                    top = getPaddingTop() + row * (itemSize + gap);
                    right = left + itemSize;
                    bottom = top + itemSize;
                } else {
                    // E.g. with 3 columns, i = 4 lands at row 1, column 1.
                    row = i / columnCount;
                    column = i % columnCount;
                    left = getPaddingLeft() + column * (itemSize + gap);
                    top = getPaddingTop() + row * (itemSize + gap);
                    right = left + itemSize;
                    bottom = top + itemSize;
                }
            }
            childView.layout(left, top, right, bottom);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The width spec size is always taken as the view's width whatever the mode; only the
        // height is computed here.
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int newWidth = widthSize - getPaddingLeft() - getPaddingRight();
        int newHeight;
        int size = 0;
        if (data == null || data.isEmpty()) {
            newHeight = size;
        } else {
            int shownCount = clampCount(data.size());

            // Each special shape also needs the child count to match; otherwise the general grid
            // branch below is used.
            if (shownCount == 1 && getChildCount() == 1) {
                // E.g. width 360 with ratio 0.5 and 0.75 gives a 180 x 135 item; without a ratio
                // it is a 180 x 180 square.
                if (hasRatio) {
                    singleItemWidth = (int) (newWidth * ratioWidth);
                    singleItemHeight = (int) (singleItemWidth * ratioHeight);
                } else {
                    singleItemWidth = newWidth / 2;
                    singleItemHeight = singleItemWidth;
                }
                newHeight = singleItemHeight + getPaddingTop() + getPaddingBottom();
                getChildAt(0).measure(MeasureSpec.makeMeasureSpec(singleItemWidth, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(singleItemHeight, MeasureSpec.EXACTLY));
            } else if (showStyle == 2 && shownCount == 3 && getChildCount() == 3) {
                // E.g. width 360 and gap 6 give a big cell of 220 x 200, small cells 134 wide and
                // (200 - 6) / 2 = 97 tall.
                bigItemWidth = newWidth * 11 / 18;
                bigItemHeight = newWidth * 10 / 18;
                itemSize = (newWidth - bigItemWidth) - gap;
                smallItemHeight = (bigItemHeight - gap) / 2;
                newHeight = bigItemHeight + getPaddingTop() + getPaddingBottom();
                getChildAt(0).measure(MeasureSpec.makeMeasureSpec(bigItemWidth, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(bigItemHeight, MeasureSpec.EXACTLY));
                getChildAt(1).measure(MeasureSpec.makeMeasureSpec(itemSize, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(smallItemHeight, MeasureSpec.EXACTLY));
                getChildAt(2).measure(MeasureSpec.makeMeasureSpec(itemSize, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(smallItemHeight, MeasureSpec.EXACTLY));
            } else if (showStyle == 0 && shownCount == 4 && getChildCount() == 4) {
                // Cells are a third of the width (two gaps removed) even though only two columns
                // are used, and rowCount is 2 here.
                itemSize = (newWidth - (gap << 1)) / 3;
                newHeight = itemSize * rowCount + gap * (rowCount - 1) + getPaddingTop() + getPaddingBottom();
                for (int i = 0; i < getChildCount(); i++) {
                    getChildAt(i).measure(MeasureSpec.makeMeasureSpec(itemSize, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(itemSize, MeasureSpec.EXACTLY));
                }
            } else {
                // E.g. width 360, gap 6, 3 columns, 2 rows: itemSize (360 - 12) / 3 = 116, height
                // 116 * 2 + 6 = 238 plus padding.
                itemSize = (newWidth - gap * (columnCount - 1)) / columnCount;
                newHeight = itemSize * rowCount + gap * (rowCount - 1) + getPaddingTop() + getPaddingBottom();
                for (int i = 0; i < getChildCount(); i++) {
                    getChildAt(i).measure(MeasureSpec.makeMeasureSpec(itemSize, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(itemSize, MeasureSpec.EXACTLY));
                }
            }
        }
        // With no data the measured height is 0.
        setMeasuredDimension(widthSize, newHeight);
    }


    /**
     * Called by dispatchChildClick with the clicked view, its position and the list current at
     * click time.
     */
    public interface OnChildClickListener<T, V extends View> {
        void onChildClick(Context context, V childView, int position, List<T> data);
    }
}
