package com.google.android.flexbox;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/*
 * Stand-in for flexbox-layout's FlexboxLayout (the support-library release 1.0.x is not served;
 * 3.x is AndroidX). A ViewGroup that lays its children out as CSS flexbox does: along a main axis
 * (flexDirection: row, row-reverse, column, column-reverse), in one line or wrapped into several
 * (flexWrap), growing and shrinking items by flexGrow/flexShrink within their min/max sizes, and
 * placing them by justifyContent along the line and alignItems/alignSelf across it.
 * LayoutParams has the library's setters setFlexGrow, setFlexShrink, setAlignSelf, setMaxHeight,
 * setMaxWidth, setMinHeight and setMinWidth.
 */
public class FlexboxLayout extends ViewGroup {
    public static final int FLEX_DIRECTION_ROW = 0;
    public static final int FLEX_DIRECTION_ROW_REVERSE = 1;
    public static final int FLEX_DIRECTION_COLUMN = 2;
    public static final int FLEX_DIRECTION_COLUMN_REVERSE = 3;

    public static final int FLEX_WRAP_NOWRAP = 0;
    public static final int FLEX_WRAP_WRAP = 1;

    public static final int ALIGN_FLEX_START = 0;
    public static final int ALIGN_FLEX_END = 1;
    public static final int ALIGN_CENTER = 2;
    public static final int ALIGN_BASELINE = 3;
    public static final int ALIGN_STRETCH = 4;

    public static final int JUSTIFY_FLEX_START = 0;
    public static final int JUSTIFY_FLEX_END = 1;
    public static final int JUSTIFY_CENTER = 2;
    public static final int JUSTIFY_SPACE_BETWEEN = 3;
    public static final int JUSTIFY_SPACE_AROUND = 4;

    private int flexDirection = FLEX_DIRECTION_ROW;
    private int flexWrap = FLEX_WRAP_NOWRAP;
    private int justifyContent = JUSTIFY_FLEX_START;
    private int alignItems = ALIGN_STRETCH;

    /** One line of items: the children in it, their main sizes, and the line's cross size. */
    private static final class Line {
        final List<View> views = new ArrayList<>();
        int mainSize;
        int crossSize;
    }

    private final List<Line> lines = new ArrayList<>();

    public FlexboxLayout(Context context) {
        super(context);
    }

    public FlexboxLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FlexboxLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public int getFlexDirection() {
        return flexDirection;
    }

    public void setFlexDirection(int flexDirection) {
        if (this.flexDirection != flexDirection) {
            this.flexDirection = flexDirection;
            requestLayout();
        }
    }

    public int getFlexWrap() {
        return flexWrap;
    }

    public void setFlexWrap(int flexWrap) {
        if (this.flexWrap != flexWrap) {
            this.flexWrap = flexWrap;
            requestLayout();
        }
    }

    public int getJustifyContent() {
        return justifyContent;
    }

    public void setJustifyContent(int justifyContent) {
        if (this.justifyContent != justifyContent) {
            this.justifyContent = justifyContent;
            requestLayout();
        }
    }

    public int getAlignItems() {
        return alignItems;
    }

    public void setAlignItems(int alignItems) {
        if (this.alignItems != alignItems) {
            this.alignItems = alignItems;
            requestLayout();
        }
    }

    private boolean isRow() {
        return flexDirection == FLEX_DIRECTION_ROW || flexDirection == FLEX_DIRECTION_ROW_REVERSE;
    }

    private int mainMargins(LayoutParams lp) {
        return isRow() ? lp.leftMargin + lp.rightMargin : lp.topMargin + lp.bottomMargin;
    }

    private int crossMargins(LayoutParams lp) {
        return isRow() ? lp.topMargin + lp.bottomMargin : lp.leftMargin + lp.rightMargin;
    }

    private int mainSizeOf(View v) {
        return isRow() ? v.getMeasuredWidth() : v.getMeasuredHeight();
    }

    private int crossSizeOf(View v) {
        return isRow() ? v.getMeasuredHeight() : v.getMeasuredWidth();
    }

    private static int clamp(int size, int min, int max) {
        return Math.max(min, Math.min(max, size));
    }

    /** Measures a child to the given main size (exactly), its cross size from its params. */
    private void measureChildMain(View child, int mainSize, int widthSpec, int heightSpec) {
        LayoutParams lp = (LayoutParams) child.getLayoutParams();
        if (isRow()) {
            int w = clamp(mainSize, lp.minWidth, lp.maxWidth);
            int hs = getChildMeasureSpec(heightSpec, getPaddingTop() + getPaddingBottom() + lp.topMargin + lp.bottomMargin, lp.height);
            child.measure(MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY), hs);
        } else {
            int h = clamp(mainSize, lp.minHeight, lp.maxHeight);
            int ws = getChildMeasureSpec(widthSpec, getPaddingLeft() + getPaddingRight() + lp.leftMargin + lp.rightMargin, lp.width);
            child.measure(ws, MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY));
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        boolean row = isRow();
        int mainSpec = row ? widthMeasureSpec : heightMeasureSpec;
        int mainPadding = row ? getPaddingLeft() + getPaddingRight() : getPaddingTop() + getPaddingBottom();
        int crossPadding = row ? getPaddingTop() + getPaddingBottom() : getPaddingLeft() + getPaddingRight();
        int mainMode = MeasureSpec.getMode(mainSpec);
        int available = mainMode == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE
                : MeasureSpec.getSize(mainSpec) - mainPadding;

        lines.clear();
        Line line = new Line();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
            int main = mainSizeOf(child);
            int clampedMain = row ? clamp(main, lp.minWidth, lp.maxWidth) : clamp(main, lp.minHeight, lp.maxHeight);
            if (clampedMain != main) {
                measureChildMain(child, clampedMain, widthMeasureSpec, heightMeasureSpec);
            }
            int itemMain = mainSizeOf(child) + mainMargins(lp);
            if (flexWrap == FLEX_WRAP_WRAP && !line.views.isEmpty() && line.mainSize + itemMain > available) {
                lines.add(line);
                line = new Line();
            }
            line.views.add(child);
            line.mainSize += itemMain;
            line.crossSize = Math.max(line.crossSize, crossSizeOf(child) + crossMargins(lp));
        }
        if (!line.views.isEmpty()) {
            lines.add(line);
        }

        // Grow the items of each line into free space (when the size is fixed), or shrink them
        // when the line overflows.
        if (available != Integer.MAX_VALUE) {
            for (Line l : lines) {
                int free = available - l.mainSize;
                boolean grow = free > 0 && mainMode == MeasureSpec.EXACTLY;
                if (!grow && free >= 0) {
                    continue;
                }
                float total = 0;
                for (View v : l.views) {
                    LayoutParams lp = (LayoutParams) v.getLayoutParams();
                    total += grow ? lp.flexGrow : lp.flexShrink * mainSizeOf(v);
                }
                if (total <= 0) {
                    continue;
                }
                l.mainSize = 0;
                l.crossSize = 0;
                for (View v : l.views) {
                    LayoutParams lp = (LayoutParams) v.getLayoutParams();
                    float share = grow ? lp.flexGrow : lp.flexShrink * mainSizeOf(v);
                    int newMain = Math.max(0, mainSizeOf(v) + Math.round(free * share / total));
                    measureChildMain(v, newMain, widthMeasureSpec, heightMeasureSpec);
                    l.mainSize += mainSizeOf(v) + mainMargins(lp);
                    l.crossSize = Math.max(l.crossSize, crossSizeOf(v) + crossMargins(lp));
                }
            }
        }

        int contentMain = 0;
        int contentCross = 0;
        for (Line l : lines) {
            contentMain = Math.max(contentMain, l.mainSize);
            contentCross += l.crossSize;
        }
        // Stretch: items with no fixed cross size take the line's cross size.
        for (Line l : lines) {
            for (View v : l.views) {
                LayoutParams lp = (LayoutParams) v.getLayoutParams();
                int align = lp.alignSelf == FlexItem.ALIGN_SELF_AUTO ? alignItems : lp.alignSelf;
                int crossParam = row ? lp.height : lp.width;
                if (align == ALIGN_STRETCH && crossParam != LayoutParams.WRAP_CONTENT && crossParam >= 0) {
                    continue;
                }
                if (align == ALIGN_STRETCH && crossSizeOf(v) + crossMargins(lp) < l.crossSize) {
                    int cross = l.crossSize - crossMargins(lp);
                    if (row) {
                        v.measure(MeasureSpec.makeMeasureSpec(v.getMeasuredWidth(), MeasureSpec.EXACTLY),
                                MeasureSpec.makeMeasureSpec(cross, MeasureSpec.EXACTLY));
                    } else {
                        v.measure(MeasureSpec.makeMeasureSpec(cross, MeasureSpec.EXACTLY),
                                MeasureSpec.makeMeasureSpec(v.getMeasuredHeight(), MeasureSpec.EXACTLY));
                    }
                }
            }
        }
        int w = row ? contentMain + mainPadding : contentCross + crossPadding;
        int h = row ? contentCross + crossPadding : contentMain + mainPadding;
        setMeasuredDimension(resolveSize(Math.max(w, getSuggestedMinimumWidth()), widthMeasureSpec),
                resolveSize(Math.max(h, getSuggestedMinimumHeight()), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        boolean row = isRow();
        boolean reverse = flexDirection == FLEX_DIRECTION_ROW_REVERSE || flexDirection == FLEX_DIRECTION_COLUMN_REVERSE;
        int mainSize = row ? (r - l) - getPaddingLeft() - getPaddingRight() : (b - t) - getPaddingTop() - getPaddingBottom();
        int crossPos = row ? getPaddingTop() : getPaddingLeft();
        for (Line line : lines) {
            int free = Math.max(0, mainSize - line.mainSize);
            int n = line.views.size();
            float pos;
            float gap = 0;
            switch (justifyContent) {
                case JUSTIFY_FLEX_END:
                    pos = free;
                    break;
                case JUSTIFY_CENTER:
                    pos = free / 2f;
                    break;
                case JUSTIFY_SPACE_BETWEEN:
                    pos = 0;
                    gap = n > 1 ? free / (float) (n - 1) : 0;
                    break;
                case JUSTIFY_SPACE_AROUND:
                    gap = n > 0 ? free / (float) n : 0;
                    pos = gap / 2;
                    break;
                default:
                    pos = 0;
                    break;
            }
            for (View v : line.views) {
                LayoutParams lp = (LayoutParams) v.getLayoutParams();
                int align = lp.alignSelf == FlexItem.ALIGN_SELF_AUTO ? alignItems : lp.alignSelf;
                int itemCross = crossSizeOf(v);
                int crossFree = line.crossSize - itemCross - crossMargins(lp);
                int crossOffset;
                if (align == ALIGN_FLEX_END) {
                    crossOffset = crossFree;
                } else if (align == ALIGN_CENTER) {
                    crossOffset = crossFree / 2;
                } else {
                    crossOffset = 0;
                }
                int mainStart = Math.round(pos) + (row ? lp.leftMargin : lp.topMargin);
                int itemMain = mainSizeOf(v);
                if (reverse) {
                    mainStart = mainSize - mainStart - itemMain;
                }
                int crossStart = crossPos + crossOffset + (row ? lp.topMargin : lp.leftMargin);
                if (row) {
                    int left = getPaddingLeft() + mainStart;
                    v.layout(left, crossStart, left + itemMain, crossStart + itemCross);
                } else {
                    int top = getPaddingTop() + mainStart;
                    v.layout(crossStart, top, crossStart + itemCross, top + itemMain);
                }
                pos += itemMain + mainMargins(lp) + gap;
            }
            crossPos += line.crossSize;
        }
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        if (p instanceof LayoutParams) {
            return new LayoutParams((LayoutParams) p);
        } else if (p instanceof MarginLayoutParams) {
            return new LayoutParams((MarginLayoutParams) p);
        }
        return new LayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof LayoutParams;
    }

    /** The flex properties of a child. */
    public static class LayoutParams extends ViewGroup.MarginLayoutParams implements FlexItem {
        float flexGrow = FLEX_GROW_DEFAULT;
        float flexShrink = FLEX_SHRINK_DEFAULT;
        int alignSelf = ALIGN_SELF_AUTO;
        int minWidth;
        int minHeight;
        int maxWidth = MAX_SIZE;
        int maxHeight = MAX_SIZE;

        public LayoutParams(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
        }

        public LayoutParams(MarginLayoutParams source) {
            super(source);
        }

        public LayoutParams(LayoutParams source) {
            super(source);
            flexGrow = source.flexGrow;
            flexShrink = source.flexShrink;
            alignSelf = source.alignSelf;
            minWidth = source.minWidth;
            minHeight = source.minHeight;
            maxWidth = source.maxWidth;
            maxHeight = source.maxHeight;
        }

        public void setFlexGrow(float flexGrow) {
            this.flexGrow = flexGrow;
        }

        public void setFlexShrink(float flexShrink) {
            this.flexShrink = flexShrink;
        }

        public void setAlignSelf(int alignSelf) {
            this.alignSelf = alignSelf;
        }

        public void setMaxHeight(int maxHeight) {
            this.maxHeight = maxHeight;
        }

        public void setMaxWidth(int maxWidth) {
            this.maxWidth = maxWidth;
        }

        public void setMinHeight(int minHeight) {
            this.minHeight = minHeight;
        }

        public void setMinWidth(int minWidth) {
            this.minWidth = minWidth;
        }

        @Override
        public int getWidth() {
            return width;
        }

        @Override
        public int getHeight() {
            return height;
        }

        @Override
        public float getFlexGrow() {
            return flexGrow;
        }

        @Override
        public float getFlexShrink() {
            return flexShrink;
        }

        @Override
        public int getAlignSelf() {
            return alignSelf;
        }

        @Override
        public int getMinWidth() {
            return minWidth;
        }

        @Override
        public int getMinHeight() {
            return minHeight;
        }

        @Override
        public int getMaxWidth() {
            return maxWidth;
        }

        @Override
        public int getMaxHeight() {
            return maxHeight;
        }

        @Override
        public int getMarginLeft() {
            return leftMargin;
        }

        @Override
        public int getMarginTop() {
            return topMargin;
        }

        @Override
        public int getMarginRight() {
            return rightMargin;
        }

        @Override
        public int getMarginBottom() {
            return bottomMargin;
        }
    }
}
