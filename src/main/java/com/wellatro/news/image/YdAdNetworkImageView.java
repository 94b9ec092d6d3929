/*
 * In fit-width mode, scales the image so its width fills the view. When the scaled image is taller
 * than the view, it is shifted up by half the excess so its middle shows; otherwise the view
 * behaves like its parent.
 */
package com.wellatro.news.image;

import android.content.Context;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.widget.ImageView;

public class YdAdNetworkImageView extends YdNetworkImageView{
	public YdAdNetworkImageView(Context context) {
		super(context);
	}

	public YdAdNetworkImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public YdAdNetworkImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	
    @Override
    protected boolean setFrame(final int l, final int t, final int r, final int b) {
        boolean changed = false;
        if (fitWidthMode){
            if (getScaleType() != ImageView.ScaleType.MATRIX) {
                setScaleType(ImageView.ScaleType.MATRIX); 
            }
            
            // Example: a 300×200 frame and a 150×150 drawable give a scale of 2 and a scaled
            // height of 300, so the image moves up by (300 − 200) / 2 = 50 px. A zero intrinsic
            // width keeps the scale at 1.
            final float sx = r - l;
            final float sy = b - t;
            
            final float offsetX = getDrawable().getIntrinsicWidth();
            final float offsetY = getDrawable().getIntrinsicHeight();
            
            float scaleSize = 1.0f;
            if (sx != offsetX && offsetX != 0) {
                scaleSize = sx / offsetX;
            }
            
            Matrix m = getImageMatrix();
            m.setScale(scaleSize, scaleSize, 0f, 0f);
            
            float h = offsetY * scaleSize;
            if (h > sy) {
                m.postTranslate(0, -Math.abs((sy - h) / 2));
            }
            // The matrix is set before the frame is passed on to the parent.
            setImageMatrix(m);
            changed = super.setFrame(l, t, r, b);
        }else {
            changed = super.setFrame(l, t, r, b);
        }
        return changed;
   }
}
