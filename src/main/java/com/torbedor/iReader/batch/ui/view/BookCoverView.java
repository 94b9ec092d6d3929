package com.torbedor.iReader.batch.ui.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;

import com.torbedor.iReader.tools.BitmapUtil;

/**
 * The cover of a row of the download lists. Its shape follows the cover type (1 square, for audio
 * albums; 2 a book cover, 3:4); until a picture arrives it may show the default cover; a new
 * picture fades in (see {@link BookCoverViewHelper}); an active cover (the album playing) carries
 * a red mark.
 */
public class BookCoverView extends ImageView {

    public static final int TYPE_SQUARE = 1;
    public static final int TYPE_BOOK = 2;

    private final Paint mMarkPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final BookCoverViewHelper mHelper = new BookCoverViewHelper(this);
    private int mCoverType = TYPE_BOOK;
    private boolean mActive;
    private boolean mAnimating;

    /** Fades a new picture of the cover in; the cover knows while the fade runs. */
    public static class BookCoverViewHelper {
        public final BookCoverView bookCoverView;

        public BookCoverViewHelper(BookCoverView view) {
            bookCoverView = view;
        }

        public void fadeIn() {
            AlphaAnimation fade = new AlphaAnimation(0f, 1f);
            fade.setDuration(300);
            fade.setAnimationListener(new BookCoverAnimationListener(this));
            bookCoverView.startAnimation(fade);
        }
    }

    public BookCoverView(Context context) {
        this(context, null);
    }

    public BookCoverView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.CENTER_CROP);
        mMarkPaint.setColor(0xFFE8554D);
    }

    public static void setAnimating(BookCoverView view, boolean animating) {
        view.mAnimating = animating;
    }

    public void setCoverType(int type) {
        if (mCoverType != type) {
            mCoverType = type;
            requestLayout();
        }
    }

    public void setActive(boolean active) {
        mActive = active;
        invalidate();
    }

    /** Shows the default cover (true) or nothing (false) until the picture arrives. */
    public void setDefaultCover(boolean show) {
        if (show) {
            super.setImageBitmap(BitmapUtil.getDefaultCover(0));
        } else {
            setImageDrawable(null);
        }
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        super.setImageBitmap(bm);
        if (bm != null && !mAnimating) {
            mHelper.fadeIn();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth();
        int height = mCoverType == TYPE_SQUARE ? width : width * 4 / 3;
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mActive) {
            float r = 3 * getResources().getDisplayMetrics().density;
            canvas.drawCircle(getWidth() - 2 * r, 2 * r, r, mMarkPaint);
        }
    }
}
