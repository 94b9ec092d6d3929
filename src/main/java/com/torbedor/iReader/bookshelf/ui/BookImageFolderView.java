package com.torbedor.iReader.bookshelf.ui;

import android.content.Context;
import android.util.AttributeSet;

import com.torbedor.iReader.app.APP;

import unnamed.BookInfo2;

/**
 * A cell of an opened folder's grid (ViewGridFolder): a book cell with the folder grid's
 * measures, which the folder's drag code uses to place the floating cover.
 */
public class BookImageFolderView extends BookImageView {

    private static final float DENSITY = APP.getResources().getDisplayMetrics().density;

    /** Height a folder cell has beyond its cover (name line and margins). */
    public static final int itemExtraHeight = (int) (40 * DENSITY);
    /** Distance from a cell's top to its cover's top, and from the cover's centre line to its bottom. */
    public static final int coverTopOffset = itemPaddingTop + coverOffsetTop;
    public static final int coverBottomOffset = coverHeight - coverTopOffset;
    public static final int ITEM_HEIGHT = coverTopOffset + coverHeight + itemExtraHeight;
    /** Measured width of a folder cell; -1 until measured again (after a size change). */
    public static int cachedItemWidth = -1;

    public BookImageFolderView(Context context) {
        super(context);
    }

    public BookImageFolderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BookInfo2 getBookInfo(int index) {
        return getBook(index);
    }

    /** A folder cell is as wide as its column and ITEM_HEIGHT high. */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(ITEM_HEIGHT, MeasureSpec.EXACTLY));
        cachedItemWidth = getMeasuredWidth();
    }
}
