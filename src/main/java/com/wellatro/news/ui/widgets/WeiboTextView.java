/*
 * A TextView that draws its own text with manual line breaking, so that a bitmap can sit in the
 * top-right corner and narrow the lines beside it. Taps on that bitmap are reported to an
 * ImageClickListener together with the current URL. setImageUrl shows a bundled placeholder
 * drawable, setImage swaps in a bitmap and its size, and both invalidate. onDraw and onMeasure
 * each run a line-wrapping loop over per-character widths, and onMeasure uses its loop to estimate
 * the wrap_content height. The image size, the image position and the touch area are all derived
 * from imageWidth, imageHeight, padding and density.
 */
package com.wellatro.news.ui.widgets;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Paint.FontMetrics;
import android.graphics.Paint.Style;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;
import android.view.WindowManager;
import android.widget.TextView;

import com.wellatro.news.R;

import unnamed.ImageClickListener;

public class WeiboTextView extends TextView {
    private final static String TAG = WeiboTextView.class.getSimpleName();
    
	public WeiboTextView(Context context) {
		super(context);		
		getDensity();
		paint = new Paint();
	}
	public WeiboTextView(Context context,AttributeSet attr){
		super(context, attr);	
		getDensity();
		paint = new Paint();
	}
	public WeiboTextView(Context context,AttributeSet attr,int defaultStyle){
		super(context, attr,defaultStyle);
		getDensity();
		paint = new Paint();
	}	
	
	private DisplayMetrics displayMetrics = new DisplayMetrics();
	
	private  ImageClickListener imageClickListener = null;
	public void setOnImageClickedListener(ImageClickListener listener){
		imageClickListener = listener;
	}
	
	
	/**
	 * This fills displayMetrics from the default display. Its density scales padding in drawing,
	 * measuring and hit testing.
	 */
	private void getDensity(){
		
		WindowManager windowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
		windowManager.getDefaultDisplay().getMetrics(displayMetrics);
		density = displayMetrics.density;
	}
	Bitmap image = null;
	int imageHeight = 0,imageWidth = 0;
	boolean imageReady = true;
	
	public String getImageUrl(){
		return mImageUrl;
	}
	
	private boolean hasImage = false;
	private String  mImageUrl = null;
	/**
	 * A non-null URL sets hasImage; a null URL leaves hasImage as it was. The placeholder bitmap's
	 * size drives layout until setImage replaces it.
	 */
	public void setImageUrl(String url) {
	    if (url != null)
	        hasImage = true;
	    mImageUrl = url;
	    Drawable dr = getContext().getResources().getDrawable(
	            R.drawable.ic_mtcard_file_image_default75);
	    if (dr instanceof BitmapDrawable) {
	        imageReady = true;
	        image = ((BitmapDrawable) dr).getBitmap();
	        imageWidth = image.getWidth();
	        imageHeight = image.getHeight();
	    }
	    invalidate();
	}
	public void setImage(Bitmap bitmap ){
		// A null bitmap clears hasImage and zeroes the size, so drawing and measuring use the full
		// width with no image.
		if(bitmap!=null){
			imageWidth = bitmap.getWidth();
			imageHeight = bitmap.getHeight();
			hasImage = true;
		} else{
			hasImage = false;
			imageWidth = imageHeight = 0;
		}
		// The previous bitmap is recycled only while imageReady is false. setImageUrl sets it to
		// true, so the placeholder is replaced without being recycled.
		if(imageReady == false) {
			recycleImage();
			imageReady = false;
		}
		image = bitmap;
		invalidate();
	}

	private void recycleImage(){
		if(image!=null){
			image.recycle();
			image = null;
		}
	}

	private float density  = 1.0f;
	private final Paint paint ;
    @Override
    protected void onDraw(Canvas canvas) {

        paint.setStyle(Style.FILL_AND_STROKE);
        paint.setTypeface(Typeface.SANS_SERIF);
        ColorStateList cs = getTextColors();
        paint.setColor(cs.getDefaultColor());
        paint.setTextSize(getTextSize());

        int width = getWidth();
        FontMetrics fontMetrics = paint.getFontMetrics();

        String text = getText().toString();
        float[] widths = new float[text.length()];
        paint.getTextWidths(text, widths);

        int pos = 0, pos2 = 0;
        float currLen = 0;
        // y is the first baseline: the scaled top padding minus the ascent, which is negative.
        float y = getPaddingTop() * density - fontMetrics.ascent;
        float textWidth = ((float)width) - (getPaddingLeft() + getPaddingRight()) * density;

        float firstLineTextWidth = textWidth;
        if (hasImage)
            firstLineTextWidth = ((float)width) - (getPaddingLeft() + getPaddingRight() + 3) * density - imageWidth ;
        float lineLimit = firstLineTextWidth;
        for (int i = 0; i < text.length(); i++) {
            currLen += widths[i];
            if (currLen > lineLimit) {
                // When the very first character of a line overflows (i == pos), it is drawn alone,
                // so the loop always moves forward instead of emitting empty lines.
                pos2 = (i > pos) ? i : i + 1;
                canvas.drawText(text.substring(pos, pos2), getPaddingLeft()*density, y, paint);
                pos = pos2;
                currLen = 0;
                // Lines are spaced at 1.5 times the ascent's magnitude.
                y = (float) (y-fontMetrics.ascent * 1.5);
                // Once the baseline passes imageHeight plus the text size, top padding and 3, all
                // scaled by density, later lines use the full width.
                if (hasImage && y > (getTextSize() + getPaddingTop() + 3)* density + imageHeight)
                    lineLimit = ((float)getWidth()) - (getPaddingLeft() + getPaddingRight()) * density ;
                // Resumes at pos2 so the character that overflowed starts the next line, unless it
                // was drawn alone. currLen was reset, so it is counted again there.
                i = pos2 - 1;
            }
        }
        //last line
        if (currLen > 0) {
            // Any characters left after the last break are drawn only when they added some width.
            canvas.drawText(text.substring(pos), getPaddingLeft()*density, y, paint);
        }
        //draw image
        final float imageX = getWidth() - getPaddingRight() * density - imageWidth - 2 ;
        final float imageY = getPaddingTop() * density + 6  ;
        if (image != null)
            canvas.drawBitmap(image, imageX, imageY, paint);
    }
    /**
     * This 20 px fallback remains when a dimension's mode is UNSPECIFIED and the code below does
     * not set it.
     */
    private final static int NOT_DEFINED = 20;
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        int width = NOT_DEFINED;
        int height = NOT_DEFINED;



        Paint p = getPaint();
        p.setTextSize(getTextSize());
        float textWidth = p.measureText(getText(), 0, getText().length());

        // For wrap_content, the width is the single-line text width plus padding plus 71 dp,
        // capped at the available size.
        if(widthMode == MeasureSpec.AT_MOST) {
            //wrap_content
            float calWidth = textWidth + getPaddingLeft() + getPaddingRight() + 71 * density;
            if (calWidth > widthSize)
                calWidth = widthSize;
            width = (int) Math.ceil(calWidth);
        } else if(widthMode == MeasureSpec.EXACTLY) {
            //fill_parent or exact
            width = widthSize;
        }
        FontMetrics fontMetrics = p.getFontMetrics();
        // Height is computed for AT_MOST, or whenever the given size is 0, which includes
        // UNSPECIFIED with 0.
        if(heightMode == MeasureSpec.AT_MOST || heightSize == 0) {
            //wrap_content

            if (width < widthSize ) {
                height = (int) ((getPaddingTop() + 68 + getPaddingBottom()) *density);
                if(heightMode != MeasureSpec.UNSPECIFIED && height > heightSize)
                    height = heightSize;
            } else {

                float y = getPaddingTop() * density;

                String text = getText().toString();
                float[] widths = new float[text.length()];
                p.getTextWidths(text, widths);

                float currLen = 0;
                float textWidth2 = (float)width - (getPaddingLeft() + getPaddingRight()) * density;
                // The first line is narrowed by the image plus 3 dp, as in onDraw.
                float firstLineTextWidth = textWidth2 - imageWidth - 3 * density;
                if (hasImage == false)
                    firstLineTextWidth = textWidth2;
                float lineWidth = firstLineTextWidth;
                float imageY = imageHeight + (getPaddingTop() + 3)* density;
                for (int i = 0; i < text.length(); i++) {
                    currLen += widths[i];
                    if (currLen > lineWidth) {
                        y = (float) (y + -fontMetrics.ascent * 1.5);
                        currLen = 0;
                        if (y > imageY)
                            lineWidth = ((float)width) - (getPaddingLeft() + getPaddingRight()) * density ;
                        // The overflowing character is counted again on the next line only when
                        // widthSize exceeds the text size times density. Otherwise its width is
                        // dropped and the scan moves on.
                        if (widthSize > getTextSize() * density) {
                            i--;
                        }
                    }
                }
                // y tracks line offsets from the top padding, so the ascent's magnitude, the
                // descent and the scaled bottom padding are added to reach the full height.
                height = (int) Math.ceil(y - fontMetrics.ascent + fontMetrics.descent + getPaddingBottom() * density);
                // The height never drops below the image height plus the scaled vertical padding.
                if (height < imageHeight + (getPaddingTop() + getPaddingBottom()) * density)
                    height = (int)(imageHeight + (getPaddingTop() + getPaddingBottom()) * density);
            }
        } else if(heightMode == MeasureSpec.EXACTLY) {
            //fill_parent or exact
            height = heightSize;
        }
        setMeasuredDimension(width, height);

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {


        float x, y;
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
                x = event.getX();
                y = event.getY();
                // The hit box runs from the image's left edge, less a small gap, to the right
                // padding edge, and from the scaled top padding plus 3 down by imageHeight. It is
                // tested only on ACTION_UP.
                if((x > getWidth() - imageWidth - (3 + getPaddingRight()*density)) && (x < (getWidth() - getPaddingRight() * density)) && (y > (getPaddingTop()+ 3)* density) && (y < imageHeight + (getPaddingTop()+ 3)* density)){
                    // touched on the image
                    Log.v(TAG, "image touch find!");
                    if (imageClickListener != null){
                        imageClickListener.onImageClick(mImageUrl);
                        Log.v("*****", "mImageUrl = " + mImageUrl);
                        // The up is consumed only when a listener is set; otherwise it falls
                        // through to the TextView's handling.
                        return true;
                    }
                    break;
                }
            default:
                break;
        }
        return super.onTouchEvent(event);
    }

}
