/*
 * A left-image variant of TextWithLottieBaseImageView that supplies its own layout resource and
 * computes a left margin from the width and the image size.
 */
package com.wellatro.customwidgets.imagetextview;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.AttributeSet;

import com.wellatro.customwidgets.R;

public class TextWithLeftLottieImageView extends TextWithLottieBaseImageView {

    public TextWithLeftLottieImageView(@NonNull Context context) {
        super(context);
    }

    public TextWithLeftLottieImageView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public TextWithLeftLottieImageView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void positionImage(ConstraintLayout.LayoutParams lp, int width, int textWidth, int imageWidth, int imageHeight, int padding) {
        // Sets the margin padding pixels past the right edge of an image centered in width:
        // paddingLeft 0, width 100, imageWidth 40 and padding 8 give 30 + 40 + 8 = 78; the halving
        // uses integer division.
        lp.leftMargin = getPaddingLeft() + ((width - imageWidth) / 2) + imageWidth + padding;
    }

    @Override
    public int getLayoutId() {
        return R.layout.widget_text_with_left_lottie_image;
    }
}
