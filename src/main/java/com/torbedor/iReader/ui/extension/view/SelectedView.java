package com.torbedor.iReader.ui.extension.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;

import com.torbedor.iReader.bookshelf.ui.BookEditCheckDrawable;
import com.torbedor.iReader.bookshelf.ui.BookImageView;

/**
 * A book cover that can be marked as selected: the cover bitmap (or, without one, a plain cover
 * with the book name written on it) and, when selected, the shelf's check icon in a corner chosen
 * by {@link #setSelectedGravity(int)}.
 */
public class SelectedView extends View {

    private static final int NAME_COLOR = Color.WHITE;
    private static final int PLAIN_COVER_COLOR = 0xFF8FA3B5;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private final TextPaint mNamePaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private final Rect mRect = new Rect();
    private final BookEditCheckDrawable mCheck = new BookEditCheckDrawable();

    private Bitmap mSrcBitmap;
    private String mName;
    private int mNameTopPadding;
    private int mSelectedGravity = Gravity.RIGHT | Gravity.BOTTOM;
    private boolean mSelected;

    public SelectedView(Context context) {
        this(context, null);
    }

    public SelectedView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SelectedView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mNamePaint.setColor(NAME_COLOR);
        mNamePaint.setTextSize(14 * getResources().getDisplayMetrics().scaledDensity);
    }

    /**
     * The book name drawn on a cover that has no bitmap. The style argument is kept for callers
     * and only 0 (plain) is drawn.
     */
    public void setFont(String name, int style) {
        mName = name;
        invalidate();
    }

    public void setNameTopPadding(int padding) {
        mNameTopPadding = padding;
        invalidate();
    }

    /** The cover; null shows the plain cover with the name. */
    public void setSrcBitmap(Bitmap bitmap) {
        mSrcBitmap = bitmap;
        invalidate();
    }

    /** Where the check icon sits, Gravity.LEFT/RIGHT combined with TOP/BOTTOM. */
    public void setSelectedGravity(int gravity) {
        mSelectedGravity = gravity;
        invalidate();
    }

    public void changeSelectedStatus(boolean selected) {
        mSelected = selected;
        invalidate();
    }

    public boolean isSelectedStatus() {
        return mSelected;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = resolveSize(BookImageView.coverWidth + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        int height = resolveSize(BookImageView.coverHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int right = getWidth() - getPaddingRight();
        int bottom = getHeight() - getPaddingBottom();
        mRect.set(left, top, right, bottom);
        if (mSrcBitmap != null && !mSrcBitmap.isRecycled()) {
            canvas.drawBitmap(mSrcBitmap, null, mRect, mPaint);
        } else {
            mPaint.setColor(PLAIN_COVER_COLOR);
            canvas.drawRect(mRect, mPaint);
            drawName(canvas, left, top, right);
        }
        if (mSelected) {
            int w = BookEditCheckDrawable.width;
            int h = BookEditCheckDrawable.height;
            int horizontal = mSelectedGravity & Gravity.HORIZONTAL_GRAVITY_MASK;
            int vertical = mSelectedGravity & Gravity.VERTICAL_GRAVITY_MASK;
            int x = horizontal == Gravity.LEFT ? left : right - w;
            int y = vertical == Gravity.TOP ? top : bottom - h;
            mCheck.setBounds(x, y, x + w, y + h);
            mCheck.drawIcon(canvas, BookEditCheckDrawable.SELECTED_ICON_RES);
        }
    }

    /** The name, wrapped to the cover width, from the top padding down. */
    private void drawName(Canvas canvas, int left, int top, int right) {
        if (TextUtils.isEmpty(mName)) {
            return;
        }
        int margin = (int) (6 * getResources().getDisplayMetrics().density);
        int width = right - left - margin * 2;
        if (width <= 0) {
            return;
        }
        float lineHeight = mNamePaint.getFontSpacing();
        float y = top + mNameTopPadding - mNamePaint.ascent();
        int start = 0;
        int lines = 0;
        while (start < mName.length() && lines < 4) {
            int count = mNamePaint.breakText(mName, start, mName.length(), true, width, null);
            if (count <= 0) {
                break;
            }
            canvas.drawText(mName, start, start + count, left + margin, y, mNamePaint);
            start += count;
            y += lineHeight;
            lines++;
        }
    }
}
