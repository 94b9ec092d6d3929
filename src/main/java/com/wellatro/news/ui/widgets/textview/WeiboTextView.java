/*
 * Draws a text block that wraps character by character around an optional image pinned to the
 * top-right corner, and sizes itself to fit. The image size comes from setImage or from the
 * placeholder loaded by setImageUrl. onMeasure and onDraw both use it to narrow lines beside the
 * image and to return to full width below it. Paddings and the image gap are multiplied by the
 * display density, which each constructor reads once. An up-touch inside the image's box is passed
 * to the registered listener with the current image URL.
 */
package com.wellatro.news.ui.widgets.textview;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.WindowManager;
import android.widget.TextView;

import com.oppo.news.R;

public class WeiboTextView extends TextView {
    public static final String TAG = WeiboTextView.class.getSimpleName();
    public final Paint paint;
    public int imageWidth;
    public int imageHeight;
    public boolean hasImage;
    public Bitmap bitmap;
    public boolean ownsBitmap = true;
    public float density = 1.0f;
    public String imageUrl;
    public final DisplayMetrics displayMetrics = new DisplayMetrics();
    public OnImageClickedListener onImageClickedListener;

    public WeiboTextView(Context context) {
        super(context);
        getDensity();
        paint = new Paint();
    }

    public WeiboTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getDensity();
        paint = new Paint();
    }

    public WeiboTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        getDensity();
        paint = new Paint();
    }

    /**
     * Runs in every constructor before any measuring or drawing, so density is ready for onMeasure
     * and onDraw.
     */
    private void getDensity() {
        WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getMetrics(displayMetrics);
        density = displayMetrics.density;
    }

    /**
     * Afterwards bitmap is null, so onDraw skips the image until a new one is set.
     */
    public final void recycleBitmap() {
        if (bitmap != null) {
            bitmap.recycle();
            bitmap = null;
        }
    }

    public String getImageUrl() {
        return imageUrl;
    }

    @Override
    public void onDraw(Canvas canvas) {
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        paint.setTypeface(Typeface.SANS_SERIF);
        final ColorStateList textColor = getTextColors();
        paint.setColor(textColor.getDefaultColor());
        paint.setTextSize(getTextSize());
        final int viewWidth = getWidth();
        // 获取文字属性@
        Paint.FontMetrics fm = paint.getFontMetrics();
        // 需要绘制的文字@
        String str = getText().toString();
        float[] floatWidth = new float[str.length()];
        paint.getTextWidths(str, floatWidth);
        // This is the usable line width. Example: width 300, padding 10 on each side and density 2
        // give 300 - 40 = 260 px; with a 100 px image the next branch narrows it to 300 - ((10 +
        // 10 + 3) * 2 + 100) = 154 px.
        float end = viewWidth - (getPaddingLeft() + getPaddingRight()) * density;
        // 起始坐标@
        float x = getPaddingLeft() * density;
        float y = getPaddingTop() * density - fm.ascent;
        if (hasImage)
            end = viewWidth - ((getPaddingLeft() + getPaddingRight() + 3) * density + imageWidth);
        float offset = 0;
        int start = 0;
        for (int i = 0; i < str.length(); i++) {
            offset += floatWidth[i];
            // 断行
            if (offset > end && i > start) {
                canvas.drawText(str.substring(start, i), x, y, paint);
                // ascent is negative, so this moves the baseline down by 1.5 ascents; an ascent of
                // -20 moves y down 30 px.
                y -= (fm.ascent * 1.5);
                // 图片下方的行使用全宽
                if (hasImage && y > imageHeight + (getTextSize() + getPaddingTop() + 3) * density)
                    end = getWidth() - (getPaddingLeft() + getPaddingRight()) * density;
                offset = 0;
                start = i;
                // Steps back so the character that overflowed is counted again as the first
                // character of the new line.
                i--;
            }
        }
        // Draws the remainder that never overflowed; an empty string draws nothing.
        if (offset > 0) {
            canvas.drawText(str.substring(start), x, y, paint);
        }
        // The bitmap sits 2 px in from the right padding edge and 6 px below the top padding,
        // beside the narrowed text lines.
        float ix = getWidth() - getPaddingRight() * density - imageWidth - 2;
        float iy = getPaddingTop() * density + 6;
        if (bitmap != null)
            canvas.drawBitmap(bitmap, ix, iy, paint);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        final Paint paint = getPaint();
        paint.setTextSize(getTextSize());
        final CharSequence str = getText();
        final int count = getText().length();
        // The width of the whole text on one line decides whether it fits without wrapping.
        final float maxWidth = paint.measureText(str, 0, count);

        int width = 20;
        int height = 20;

        if (widthMode == MeasureSpec.EXACTLY) {
            width = widthSize;
        } else if (widthMode == MeasureSpec.AT_MOST) {
            // 计算宽度@
            width = (int) Math.ceil(maxWidth + getPaddingLeft() + getPaddingRight() + 71 * density);
            // Single-line width plus raw paddings and a 71-density allowance, capped at the
            // parent's limit; hitting the cap makes width equal widthSize, which sends the height
            // into the wrapping branch.
            if (width > widthSize)
                width = widthSize;
        }
        Paint.FontMetrics fm = paint.getFontMetrics();
        // Height is computed for AT_MOST or a zero size; only a width below the limit counts as
        // fitting on one line.
        if (heightMode == MeasureSpec.AT_MOST || heightSize == 0) {
            // 计算高度@
            if (width < widthSize) {
                // The one-line case uses a fixed 68 units plus paddings, scaled, and is capped by
                // the parent unless the height mode is UNSPECIFIED.
                height = (int) ((getPaddingTop() + 68 + getPaddingBottom()) * density);
                if (heightMode != MeasureSpec.UNSPECIFIED && height > heightSize)
                    height = heightSize;
            } else {
                float y = getPaddingTop() * density;

                final CharSequence text = getText();
                float[] floatWidth = new float[text.length()];
                paint.getTextWidths(text.toString(), floatWidth);

                float fullWidth = width - (getPaddingLeft() + getPaddingRight()) * density;
                float end = fullWidth;
                if (hasImage)
                    end = fullWidth - imageWidth - density * 3;
                float offset = 0;
                float thres = end;
                // Baseline depth past which lines are below the image and may use fullWidth.
                final float thres2 = imageHeight + (getPaddingTop() + 3) * density;
                for (int i = 0; i < text.length(); i++) {
                    offset += floatWidth[i];
                    // 断行
                    if (offset > thres) {
                        y -= (fm.ascent * 1.5);
                        // 图片下方的行使用全宽
                        if (y > thres2)
                            thres = fullWidth;
                        if (widthSize > getTextSize() * density)
                            i--;
                        offset = 0;
                    }
                }
                // 计算后的坐标y加上首行上升、末行下降和底部内边距就是总高度@
                height = (int) (y - fm.ascent + fm.descent + getPaddingBottom() * density);

                // 根据最小行设置高度@
                float threshold = imageHeight + (getPaddingTop() + getPaddingBottom()) * density;
                // Height is y plus ascent, descent and bottom padding, and is at least the image
                // plus paddings. Example: top and bottom padding 10, density 2, ascent -30,
                // descent 8, two breaks: y = 20 + 90 = 110, so height = 110 + 30 + 8 + 20 = 168.
                if (height < threshold)
                    height = (int) threshold;
            }
        } else if (heightMode == MeasureSpec.EXACTLY) {
            height = heightSize;
        }

        setMeasuredDimension(width, height);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            float x = event.getX();
            float y = event.getY();
            // The hit box spans the image width left of the right padding (plus 3 px slack) and
            // the image height below (top padding + 3) scaled; the event is consumed only when a
            // listener is set, otherwise TextView handles it.
            if (x > getWidth() - imageWidth - ((float) getPaddingRight() * density + 3) && x < getWidth() - (float) getPaddingRight() * density &&
                    y > (getPaddingTop() + 3) * density && y < imageHeight + (getPaddingTop() + 3) * density) {
                if (onImageClickedListener != null) {
                    onImageClickedListener.onImageClicked(imageUrl);
                    String imageUrl = "mImageUrl = " + WeiboTextView.this.imageUrl;
                    return true;
                }
            }
        }
        return super.onTouchEvent(event);
    }

    /**
     * A null bitmap clears the size and hasImage so text uses the full width again; the given
     * bitmap, null or not, becomes the one drawn.
     */
    public void setImage(Bitmap bm) {
        if (bm != null) {
            imageWidth = bm.getWidth();
            imageHeight = bm.getHeight();
            hasImage = true;
        } else {
            hasImage = false;
            imageWidth = 0;
            imageHeight = 0;
        }

        if (!ownsBitmap) {
            recycleBitmap();
            ownsBitmap = false;
        }

        bitmap = bm;

        invalidate();
    }

    /**
     * A non-null URL marks the view as having an image, while a null URL leaves hasImage as it
     * was. When the placeholder resource is a BitmapDrawable, it becomes the drawn bitmap and sets
     * the image size.
     */
    public void setImageUrl(String imageUrl) {
        if (imageUrl != null) {
            hasImage = true;
        }
        this.imageUrl = imageUrl;
        Drawable ph = getContext().getResources().getDrawable(R.drawable.list_placeholder_small);
        if (ph instanceof BitmapDrawable) {
            ownsBitmap = true;
            bitmap = ((BitmapDrawable) ph).getBitmap();
            imageWidth = bitmap.getWidth();
            imageHeight = bitmap.getHeight();
        }

        invalidate();
    }

    public void setOnImageClickedListener(OnImageClickedListener listener) {
        this.onImageClickedListener = listener;
    }

    /**
     * Receives the URL last passed to setImageUrl, which may be null.
     */
    public interface OnImageClickedListener {
        void onImageClicked(String imageUrl);
    }
}
