/*
 * A text view whose text passes through EmotionHelper.replaceEmotionText, together with the
 * current text size, before the base view stores it. TextView's one-argument setText also routes
 * through this override.
 */
package com.wellatro.news.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.wellatro.nightmode.widget.YdTextView;

import unnamed.EmotionHelper;

/**
 * @Deccription: 解析表情符号
 */
public class YdBaseTextView extends YdTextView {
    public YdBaseTextView(Context context) {
        super(context);
    }


    @Override
    public void setText(CharSequence text, TextView.BufferType type) {
        super.setText(EmotionHelper.replaceEmotionText(text, getTextSize()), type);
    }

    public YdBaseTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public YdBaseTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
