package com.torbedor.iReader.bookshelf.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.cache.VolleyLoader;
import com.torbedor.iReader.tools.Util;

import unnamed.AnimationStateCallback;
import unnamed.BookInfo2;
import unnamed.BookshelfSyncManager;
import unnamed.IndexChangeListener;
import unnamed.IntListener;
import unnamed.IntResultListener;
import unnamed.StringCallback;

/**
 * A cell of the book shelf: one book's cover, or a folder showing up to four of its books' covers
 * over the folder icon, with the name below. In edit mode it shows a check mark (and a folder the
 * number of its selected books). It also runs the cell animations of the shelf's drag and drop
 * (scale, drop, merge into a folder) and tells the listeners set by the grid.
 */
public class BookImageView extends ImageView {

    /** Look of the cell: plain, editable (empty check), selected (checked). */
    public enum CoverState {
        Normal, Edit, Selected
    }

    /** Holds the cell for the end listener of its drop animation. */
    public static class BookImageEndHolder {
        public final BookImageView imageView;

        public BookImageEndHolder(BookImageView imageView) {
            this.imageView = imageView;
        }
    }

    /** Holds the cell for the state listener of its hover animation. */
    public static class BookImageStartHolder {
        public final BookImageView imageView;

        public BookImageStartHolder(BookImageView imageView) {
            this.imageView = imageView;
        }
    }

    /** Holds the cell for the value listener of its merge animation. */
    public static class BookImageCallbackHolder {
        public final BookImageView imageView;

        public BookImageCallbackHolder(BookImageView imageView) {
            this.imageView = imageView;
        }
    }

    /** Holds the cell for the listener of its cover animation. */
    public static class AnimHolder {
        public final BookImageView owner;

        public AnimHolder(BookImageView owner) {
            this.owner = owner;
        }
    }

    private static final float DENSITY = APP.getResources().getDisplayMetrics().density;

    public static final int coverWidth = (int) (84 * DENSITY);
    public static final int coverHeight = (int) (112 * DENSITY);
    public static final int COVER_HEIGHT = coverHeight;
    public static final int coverHalfWidth = coverWidth / 2;
    public static final int itemPaddingTop = (int) (12 * DENSITY);
    public static final int coverOffsetTop = (int) (4 * DENSITY);
    public static final int itemHeight = (int) (172 * DENSITY);
    public static int coverPaddingLeft = (int) (14 * DENSITY);
    public static int coverPaddingRight = (int) (14 * DENSITY);
    /** Width and height of cover bitmaps as they are loaded and cached. */
    public static final int bf = coverWidth;
    public static final int bg = coverHeight;

    public boolean isFolder;
    public boolean isDragging;
    public boolean isMoving;
    public boolean animLocked;
    public boolean scaleAnimRunning;
    public boolean removeAnimRunning;
    public boolean dropAnimRunning;
    /** Non-zero while a scale animation targets this cell; animationTarget is the cell it moves to. */
    public int animationFlag;
    public BookImageView animationTarget;
    public AnimationStateCallback stateCallback;
    public IntListener valueListener;
    public IntListener coverAnimListener;

    private final BookInfo2[] mBooks = new BookInfo2[4];
    private final Bitmap[] mCovers = new Bitmap[4];
    private final Bitmap[] mDefaultCovers = new Bitmap[4];
    private int mBookCount;
    private FolderIconDrawable mFolderIcon;
    private StringCallback mFolderListener;
    private String mLabel;
    private int mSelectedCount;
    private CoverState mCoverState = CoverState.Normal;
    private boolean mHighlighted;
    private Drawable mItemBackground;
    private IndexChangeListener mIndexListener;
    private IntResultListener mAnimListener;
    private final TextPaint mLabelPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private final BookEditCheckDrawable mCheck = new BookEditCheckDrawable();
    private final EditNumberDrawable mNumber;
    private final Rect mRect = new Rect();

    public BookImageView(Context context) {
        this(context, null);
    }

    public BookImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mLabelPaint.setTextSize(Util.sp2px(context, 13));
        mLabelPaint.setColor(0xFF333333);
        mNumber = new EditNumberDrawable(context, true);
    }

    // ---- books of the cell --------------------------------------------------------------------

    public void addBook(BookInfo2 book) {
        if (mBookCount < mBooks.length) {
            mBooks[mBookCount++] = book;
        }
    }

    public void clearBooks() {
        for (int i = 0; i < mBooks.length; i++) {
            mBooks[i] = null;
        }
        mBookCount = 0;
    }

    public BookInfo2 getBook(int index) {
        return index >= 0 && index < mBookCount ? mBooks[index] : null;
    }

    public BookInfo2 getBookAt(int index) {
        return getBook(index);
    }

    /** The book whose cover fills a slot (slot 10 is a single book's cover = slot 0). */
    public BookInfo2 getCoverInfo(int slot) {
        return getBook(slot == 10 ? 0 : slot);
    }

    public void setFolderMode(boolean folder) {
        isFolder = folder;
    }

    /** The folder's name, or the class (folder) of the book for a book cell. */
    public String getFolderName() {
        return isFolder ? mLabel : getClassName();
    }

    /** The class (folder) a book cell's book belongs to. */
    public String getClassName() {
        if (isFolder) {
            return mLabel;
        }
        BookInfo2 book = getBook(0);
        return book == null ? null : book.bookClass;
    }

    public void setFolderListener(StringCallback listener) {
        mFolderListener = listener;
    }

    public void setFolderIcon(FolderIconDrawable icon) {
        mFolderIcon = icon;
        invalidate();
    }

    public void setSelectedCount(int count) {
        mSelectedCount = count;
        mNumber.setText(count > 0 ? String.valueOf(count) : "");
    }

    public void setLabel(String label) {
        mLabel = label;
        invalidate();
    }

    public void setItemBackground(int resId) {
        mItemBackground = resId == 0 ? null : getResources().getDrawable(resId);
        invalidate();
    }

    public void setCoverState(CoverState state) {
        mCoverState = state == null ? CoverState.Normal : state;
        invalidate();
    }

    public CoverState getCoverState() {
        return mCoverState;
    }

    public void setHighlighted(boolean highlighted) {
        mHighlighted = highlighted;
        invalidate();
    }

    /**
     * Shows a slot's default cover at once and loads the real cover (cached under the cover path)
     * from the book's cover URL; CloudBookAdapter puts it in when it arrives.
     */
    public void loadCover(Context context, int slot, Bitmap defaultCover, String coverPath, String title,
                          boolean animate, String tag, String badge) {
        int index = slot == 10 ? 0 : slot;
        if (index < 0 || index >= mCovers.length) {
            return;
        }
        mDefaultCovers[index] = defaultCover;
        BookInfo2 book = getCoverInfo(slot);
        if (book != null && !TextUtils.isEmpty(coverPath)) {
            book.cacheKey = coverPath;
            String url = BookshelfSyncManager.getCoverUrl(book.type, book.bookId);
            VolleyLoader.getInstance().get(url, coverPath, new CloudBookAdapter(this, slot));
        }
        if (!isFolder && TextUtils.isEmpty(mLabel)) {
            mLabel = title;
        }
        invalidate();
    }

    /** A loaded cover for a slot; animate fades it in. */
    public void setCoverBitmap(int slot, Bitmap bitmap, boolean animate) {
        int index = slot == 10 ? 0 : slot;
        if (index < 0 || index >= mCovers.length) {
            return;
        }
        mCovers[index] = bitmap;
        if (animate) {
            AlphaAnimation fade = new AlphaAnimation(0.6f, 1f);
            fade.setDuration(200);
            fade.setAnimationListener(new HolderAnimationListener(new AnimHolder(this)));
            startAnimation(fade);
        }
        invalidate();
    }

    /** Drops the cover bitmaps (they are reloaded when the cell is bound again). */
    public void releaseTexture() {
        for (int i = 0; i < mCovers.length; i++) {
            mCovers[i] = null;
        }
    }

    /** Clears what the cell showed before it is bound to another item. */
    public void recycleData() {
        clearAnimation();
        animationFlag = 0;
        animationTarget = null;
        isDragging = false;
        isMoving = false;
        mHighlighted = false;
        mSelectedCount = 0;
        mFolderIcon = null;
        mLabel = null;
    }

    // ---- listeners and animations ------------------------------------------------------------

    public void setIndexChangeListener(IndexChangeListener listener) {
        mIndexListener = listener;
    }

    public void setAnimListener(IntResultListener listener) {
        mAnimListener = listener;
    }

    /** Scales (and fades) the cell, then runs the end action. */
    public void startScaleAnimation(float fromX, float toX, float fromY, float toY, float fromAlpha,
                                    float toAlpha, Runnable endAction) {
        scaleAnimRunning = true;
        animationFlag = 1;
        AnimationSet set = new AnimationSet(true);
        set.addAnimation(new ScaleAnimation(fromX, toX, fromY, toY, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f));
        set.addAnimation(new AlphaAnimation(fromAlpha / 255f, toAlpha / 255f));
        set.setDuration(200);
        final Runnable end = endAction;
        set.setAnimationListener(new ImageAnimationListener(this, new Runnable() {
            @Override
            public void run() {
                if (mAnimListener != null) {
                    mAnimListener.onResult(2);
                }
                if (mIndexListener != null) {
                    mIndexListener.onIndexChanged(1);
                }
                if (end != null) {
                    end.run();
                }
            }
        }));
        startAnimation(set);
    }

    /**
     * The "pop" of a folder that received books; then the finish action runs. A cell no longer
     * shown (its picker closed) pops nothing: the action runs at once.
     */
    public void onMoveFinished(int movedCount, Runnable finish) {
        if (movedCount <= 0 || !isAttachedToWindow()) {
            if (finish != null) {
                finish.run();
            }
            return;
        }
        post(new ImageScaleRunnable(this, finish));
    }

    /** The grid hovers a dragged book over this cell: it grows to show it will take the book. */
    public void startHoverAnimation(float toScale) {
        ScaleAnimation scale = new ScaleAnimation(1f, toScale, 1f, toScale, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        scale.setDuration(150);
        scale.setFillAfter(true);
        scale.setAnimationListener(new BookImageStateCallbackListener(new BookImageStartHolder(this)));
        startAnimation(scale);
    }

    /** A dragged book drops into this cell (a new or existing folder): valueListener hears 1 and 2. */
    public void startMergeAnimation(IntListener listener) {
        valueListener = listener;
        ScaleAnimation scale = new ScaleAnimation(1.1f, 1f, 1.1f, 1f, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        scale.setDuration(200);
        scale.setAnimationListener(new BookImageValueCallbackListener(new BookImageCallbackHolder(this)));
        startAnimation(scale);
    }

    /** The cell shrinks away (its book was removed), then the animation end is handled. */
    public void startDropAnimation() {
        dropAnimRunning = true;
        ScaleAnimation scale = new ScaleAnimation(1f, 0f, 1f, 0f, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        scale.setDuration(200);
        scale.setAnimationListener(new BookImageAnimationListener(new BookImageEndHolder(this)));
        startAnimation(scale);
    }

    /** End of a drop animation: the cell is idle again. */
    public static void handleAnimationEnd(BookImageView view) {
        view.dropAnimRunning = false;
        view.removeAnimRunning = false;
        view.scaleAnimRunning = false;
        view.clearAnimation();
        view.invalidate();
    }

    // ---- drawing ------------------------------------------------------------------------------

    @Override
    protected void onDraw(Canvas canvas) {
        int left = (getWidth() - coverWidth) / 2;
        int top = itemPaddingTop + coverOffsetTop;
        if (mItemBackground != null && isFolder) {
            mItemBackground.setBounds(left, top, left + coverWidth, top + coverHeight);
            mItemBackground.draw(canvas);
        }
        if (isFolder) {
            if (mFolderIcon != null) {
                mFolderIcon.setBounds(left, top, left + coverWidth, top + coverHeight);
                mFolderIcon.draw(canvas);
            }
            int gap = (int) (4 * DENSITY);
            int w = (coverWidth - gap * 3) / 2;
            int h = (coverHeight - gap * 3) / 2;
            for (int i = 0; i < mBookCount && i < 4; i++) {
                int x = left + gap + (i % 2) * (w + gap);
                int y = top + gap + (i / 2) * (h + gap);
                drawCover(canvas, i, x, y, x + w, y + h);
            }
        } else {
            drawCover(canvas, 0, left, top, left + coverWidth, top + coverHeight);
        }
        if (mHighlighted) {
            mPaint.setColor(0x33000000);
            canvas.drawRect(left, top, left + coverWidth, top + coverHeight, mPaint);
            mPaint.setAlpha(255);
        }
        if (!TextUtils.isEmpty(mLabel)) {
            String label = TextUtils.ellipsize(mLabel, mLabelPaint, coverWidth, TextUtils.TruncateAt.END).toString();
            float x = (getWidth() - mLabelPaint.measureText(label)) / 2;
            canvas.drawText(label, x, top + coverHeight + mLabelPaint.getTextSize() + 6 * DENSITY, mLabelPaint);
        }
        if (mCoverState != CoverState.Normal) {
            int size = BookEditCheckDrawable.width;
            mCheck.setBounds(left + coverWidth - size, top + coverHeight - size, left + coverWidth, top + coverHeight);
            boolean checked = mCoverState == CoverState.Selected || (isFolder && mSelectedCount > 0);
            mCheck.setAlpha(checked ? 255 : 120);
            mCheck.draw(canvas);
            if (isFolder && mSelectedCount > 0) {
                mNumber.setBounds(left + coverWidth - size, top, left + coverWidth, top + size);
                mNumber.draw(canvas);
            }
        }
    }

    private void drawCover(Canvas canvas, int index, int l, int t, int r, int b) {
        Bitmap bitmap = mCovers[index] != null ? mCovers[index] : mDefaultCovers[index];
        mRect.set(l, t, r, b);
        if (bitmap != null && !bitmap.isRecycled()) {
            canvas.drawBitmap(bitmap, null, mRect, mPaint);
        } else {
            mPaint.setColor(0xFFE8E8E8);
            canvas.drawRect(mRect, mPaint);
        }
    }
}
