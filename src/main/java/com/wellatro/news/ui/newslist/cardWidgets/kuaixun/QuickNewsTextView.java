/*
 * Text view that redraws a truncated last line so it ends with "... " followed by a
 * caller-supplied suffix span. setText forces end ellipsizing so the framework layout reports
 * where the last line was cut. onDraw reads that cut point, trims the line until text plus suffix
 * fit the ellipsized width, and draws a new StaticLayout itself. resultMsg records the plain text
 * actually shown and is read through getResultMsg.
 */
package com.wellatro.news.ui.newslist.cardWidgets.kuaixun;

import android.content.Context;
import android.graphics.Canvas;
import android.support.annotation.Nullable;
import android.text.Layout;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

import com.wellatro.nightmode.widget.YdTextView;

import unnamed.FontSizeManager;

public class QuickNewsTextView extends YdTextView {
    /**
     * Drawn after "... " only when the text is truncated. A null or empty suffix makes onDraw take
     * the normal drawing path.
     */
    public SpannableString suffix;
    /**
     * Null until the first onDraw. After that it holds the full text when nothing is cut,
     * otherwise only the kept prefix, without the "... " and suffix.
     */
    public String resultMsg;

    public QuickNewsTextView(Context context) {
        super(context);
    }

    public QuickNewsTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public QuickNewsTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setSuffix(SpannableString suffix) {
        this.suffix = suffix;
    }

    @Override
    public void setText(CharSequence text, TextView.BufferType type) {
        // End ellipsizing is what makes getEllipsisCount and getEllipsisStart report a cut on the
        // last line. Without it, onDraw would never take the suffix path.
        setEllipsize(TextUtils.TruncateAt.END);
        super.setText(text, type);
    }

    @Override
    public void onDraw(Canvas canvas) {
        CharSequence charSequence = getText();
        Layout layout = getLayout();
        // Before the first measure pass there is no layout, so the text is drawn normally and
        // recorded in full.
        if (null == layout) {
            resultMsg = charSequence.toString();
            super.onDraw(canvas);
            return;
        }

        int lineCount = layout.getLineCount();
        // The suffix path needs all three: the line count has reached maxLines, the last line
        // really was ellipsized, and a suffix is set.
        if (lineCount < getMaxLines() || layout.getEllipsisCount(lineCount - 1) == 0 || TextUtils.isEmpty(suffix)) {
            resultMsg = charSequence.toString();
            super.onDraw(canvas);
            return;
        }

        // getEllipsisStart is relative to the start of the line, so startOffset is added to get an
        // offset into the full text. For example, a line starting at 40 with the ellipsis 12
        // characters in gives the range 40 to 52.
        int startOffset = layout.getLineStart(lineCount - 1);
        int endOffset = layout.getEllipsisStart(lineCount - 1);
        endOffset = startOffset + endOffset;
        charSequence = charSequence.subSequence(startOffset, endOffset);

        TextPaint paint = layout.getPaint();
        // The measuring paint is set to the content size for the current font level so that
        // measured widths match the user's chosen size.
        paint.setTextSize(getContentTextSize());
        float suffixLength = paint.measureText(appendSuffix(charSequence).toString());
        int maxWidth = layout.getEllipsizedWidth();
        int dropCount = 0;
        // Each pass grows dropCount by 2 plus the suffix length and cuts that many characters off
        // the already shortened line. With a 4-character suffix, the first pass drops 6 and the
        // second drops 12 more, 18 in total. The loop ends when the text fits or when the next cut
        // would exceed what is left.
        while (suffixLength > maxWidth) {
            dropCount += 2;
            dropCount += suffix.length();
            if (charSequence.length() - dropCount < 0) {
                break;
            }
            charSequence = charSequence.subSequence(0, charSequence.length() - dropCount);
            suffixLength = paint.measureText(appendSuffix(charSequence).toString());
        }

        // Rebuilds from the start of the original text up to the kept end, so earlier lines and
        // their spans are kept as they were.
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(getText().subSequence(0, startOffset + charSequence.length()));
        //重新给resultMsg赋值
        resultMsg = spannableStringBuilder.toString();
        // appendSuffix("") adds just "... " and the suffix after the kept text.
        spannableStringBuilder.append(appendSuffix(""));
        TextPaint textPaint = getPaint();
        // The color is set explicitly so the manually drawn layout uses the text color the view
        // currently shows.
        textPaint.setColor(getCurrentTextColor());
        // On this path super.onDraw is not called. The shortened text plus "... " and the suffix
        // is laid out again at the layout width and drawn directly inside the padding.
        StaticLayout staticLayout = new StaticLayout(spannableStringBuilder, textPaint, layout.getWidth(),
                layout.getAlignment(), getLineSpacingMultiplier(), getLineSpacingExtra(), false);
        // Clipping to the original layout box hides anything the rebuilt layout lays out beyond
        // it. save and restoreToCount undo the translate and clip for later drawing.
        int saveCount = canvas.save();
        canvas.translate(getCompoundPaddingLeft(), getExtendedPaddingTop());
        canvas.clipRect(0, 0, layout.getWidth(), layout.getHeight());
        staticLayout.draw(canvas);
        canvas.restoreToCount(saveCount);
    }

    /**
     * The same builder is used both to measure and to draw, so the measured width matches what is
     * drawn.
     */
    public final SpannableStringBuilder appendSuffix(CharSequence text) {
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(text);
        spannableStringBuilder.append("... ");
        spannableStringBuilder.append(suffix);
        return spannableStringBuilder;
    }

    /**
     * sp 转 px
     */
    public final int spToPx(float spValue) {
        // Scales by screen density and the user's font scale. The int cast truncates, so for
        // example 15sp at a factor of 2.75 gives 41.25, which becomes 41 px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, spValue, getResources().getDisplayMetrics());
    }

    /**
     * 获取当前字体大小
     */
    public int getSuffixTextSize() {
        // Size level 0 maps to 15sp, 2 to 19sp, 3 to 21sp, and any other level, including 1, to
        // 16sp. The result is converted to pixels.
        int mode = FontSizeManager.getSizeLevel();
        int result;
        switch (mode) {
            case 0:
                result = spToPx(15);
                break;
            case 2:
                result = spToPx(19);
                break;
            case 3:
                result = spToPx(21);
                break;
            default:
                result = spToPx(16);
                break;
        }
        return result;
    }

    /**
     * Same level-to-size mapping as getSuffixTextSize. onDraw uses it to size the measuring paint.
     */
    public int getContentTextSize() {
        int mode = FontSizeManager.getSizeLevel();
        int result;
        switch (mode) {
            case 0:
                result = spToPx(15);
                break;
            case 2:
                result = spToPx(19);
                break;
            case 3:
                result = spToPx(21);
                break;
            default:
                result = spToPx(16);
                break;
        }
        return result;
    }

    public String getResultMsg() {
        return resultMsg;
    }
}
