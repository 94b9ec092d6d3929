/*
 * Places the text to the left of the Lottie image by giving the base class's text view a right
 * margin wide enough to clear the image, using a layout that supplies the three child views.
 */
package com.wellatro.customwidgets.imagetextview;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.AttributeSet;

import com.wellatro.customwidgets.R;

public class TextWithRightLottieImageView extends TextWithLottieBaseImageView {

    public TextWithRightLottieImageView(@NonNull Context context) {
        super(context);
    }

    public TextWithRightLottieImageView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public TextWithRightLottieImageView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public int getLayoutId() {
        return R.layout.widget_text_with_right_lottie_image;
    }

    @Override
    public void positionImage(ConstraintLayout.LayoutParams imageLayoutParams,
                              int lottieWidth,
                              int lottieHeight,
                              int imageWidth,
                              int imageHeight,
                              int imageTextPadding) {
        // The right margin adds the view padding, half the extra Lottie width beyond the image,
        // the image width and the gap; for example, padding 8, Lottie 120, image 80 and gap 10
        // give 8 + 20 + 80 + 10 = 118 px.
        imageLayoutParams.rightMargin = getPaddingRight() + (lottieWidth - imageWidth) / 2 + imageWidth + imageTextPadding;
    }
}
