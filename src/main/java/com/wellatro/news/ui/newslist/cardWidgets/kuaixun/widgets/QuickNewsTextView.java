/*
 * Renders short news text with one size-and-colour span, an optional trailing corner label, and
 * its own truncated last line. Callers set colours, sizes, the corner label and the suffix through
 * the setters, then call setValue, which builds the spanned text. On each draw, onDraw checks
 * whether the layout ellipsized the last allowed line. If a suffix is set, it redraws the text cut
 * short and followed by "... " and that suffix, in place of the framework ellipsis. resultMsg
 * records the plain text actually shown on each draw.
 */
package com.wellatro.news.ui.newslist.cardWidgets.kuaixun.widgets;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.support.annotation.Nullable;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.util.AttributeSet;
import android.util.TypedValue;

import com.wellatro.nightmode.widget.YdTextView;

public class QuickNewsTextView extends YdTextView {
    /**
     * Label drawn after "... " when the last line is truncated; onDraw takes the custom path only
     * while this is non-empty.
     */
    public SpannableString suffix;
    /**
     * Plain text last drawn: either the full text, or the shortened prefix without the ellipsis
     * and suffix.
     */
    public String resultMsg;
    /**
     * Also what isClickable returns; when true, setValue limits the lines and appends the corner
     * label.
     */
    public boolean clickable;
    public String cornerText = "详情";
    public int textColor = Color.parseColor("#222222");
    public int cornerTextColor = Color.parseColor("#919191");
    /**
     * Sizes are in pixels, converted from sp during field initialisation, which runs after the
     * superclass constructor has returned.
     */
    public int textSize = getContentTextSize();
    public int cornerTextSize = getSuffixTextSize();
    /**
     * Line limit returned by getMaxLines and used by onDraw's truncation check; it changes only
     * through the Integer overload of setMaxLines.
     */
    public int maxLines = 4;

    public QuickNewsTextView(Context context) {
        this(context, null);
    }

    public QuickNewsTextView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public QuickNewsTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Line height is 1.2 times the font spacing with no extra pixels; onDraw reads these
        // values back for its redrawn layout.
        setLineSpacing(0.0F, 1.2F);
    }

    public final int spToPx(float sp) {
        // Example: 17sp at a scaled density of 2.0 gives 34px; the cast drops any fraction.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, getResources().getDisplayMetrics());
    }

    /**
     * 内容文字大小
     */
    public int getContentTextSize() {
        return spToPx(17);
    }

    public int getSuffixTextSize() {
        return spToPx(14);
    }

    @Override
    public void onDraw(Canvas canvas) {
        CharSequence value = getText();
        Layout layout = getLayout();
        // Before the first layout pass there is nothing to measure, so the full text is recorded
        // and drawn normally.
        if (layout == null) {
            resultMsg = value.toString();
            super.onDraw(canvas);
            return;
        }
        int lineCount = layout.getLineCount();
        int lastLineIndex = lineCount - 1;
        // Uses the overridden getMaxLines, so the maxLines field, not the framework limit, decides
        // whether the last line can be the truncated one.
        if (lineCount >= getMaxLines()) {
            if (layout.getEllipsisCount(lastLineIndex) != 0) {
                if (!TextUtils.isEmpty(suffix)) {
                    int lastLineStart = layout.getLineStart(lastLineIndex);
                    // Keeps only the characters of the last line that come before the framework's
                    // own ellipsis.
                    CharSequence lastLineStr = value.subSequence(lastLineStart, lastLineStart + layout.getEllipsisStart(lastLineIndex));
                    TextPaint tp = layout.getPaint();
                    // measureText ignores spans, so the whole candidate string, suffix included,
                    // is measured at the content size.
                    tp.setTextSize(textSize);
                    int available = layout.getEllipsizedWidth();
                    float lastLineWidth = tp.measureText(appendEllipsisSuffix(lastLineStr).toString());
                    int extraLength = 0;
                    // Shorten the last line until it fits together with the ellipsis and the suffix
                    while (lastLineWidth > available) {
                        // extraLength accumulates, so each pass cuts more than the last. With a
                        // 2-character suffix and a 20-character line, the passes cut 4 (leaving
                        // 16), then 8 (leaving 8), then stop because 8 - 12 < 0.
                        extraLength += 2;
                        extraLength += suffix.length();
                        if (lastLineStr.length() - extraLength < 0) {
                            // Stops once the line is shorter than the next cut; the kept line may
                            // then still be wider than the available width.
                            break;
                        }
                        lastLineStr = lastLineStr.subSequence(0, lastLineStr.length() - extraLength);
                        lastLineWidth = tp.measureText(appendEllipsisSuffix(lastLineStr).toString());
                    }
                    // The text is kept from the start up to the end of the shortened last line.
                    // The spans inside that text keep their own sizes and colours.
                    SpannableStringBuilder newText = new SpannableStringBuilder(value.subSequence(0, lastLineStart + lastLineStr.length()));
                    // resultMsg is taken before the ellipsis and suffix are appended.
                    resultMsg = newText.toString();
                    newText.append(appendEllipsisSuffix(""));
                    TextPaint textPaint = getPaint();
                    // The view paint takes the current text colour; spans built by setValue
                    // override it for the text they cover.
                    textPaint.setColor(getCurrentTextColor());
                    // Laid out at the layout width and drawn inside the padding in place of
                    // super.onDraw. Paragraph alignment and line spacing are taken from this view.
                    StaticLayout newLayout = new StaticLayout(newText, textPaint, layout.getWidth(), layout.getAlignment(), getLineSpacingMultiplier(), getLineSpacingExtra(), false);
                    int saveCount = canvas.save();
                    // Draws where TextView draws its own layout, inside the left compound padding
                    // and the top padding, clipped to the original layout's size.
                    canvas.translate(getCompoundPaddingLeft(), getExtendedPaddingTop());
                    canvas.clipRect(0, 0, layout.getWidth(), layout.getHeight());
                    newLayout.draw(canvas);
                    canvas.restoreToCount(saveCount);
                    // Returning here skips super.onDraw, so the framework's ellipsized text is not
                    // drawn underneath.
                    return;
                }
            }
        }
        resultMsg = value.toString();
        super.onDraw(canvas);
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        // Every text change forces end ellipsis, which onDraw needs in order to detect truncation
        // through getEllipsisCount.
        setEllipsize(TextUtils.TruncateAt.END);
        super.setText(text, type);
    }

    public void setValue(String value) {
        // The int argument binds to TextView's setMaxLines(int), not the Integer overload below.
        // The framework limit changes while the maxLines field stays as it is, and non-clickable
        // text gets no limit.
        setMaxLines(clickable ? maxLines : Integer.MAX_VALUE);
        setEllipsize(TextUtils.TruncateAt.END);
        setText(buildStyledText(value));
        invalidate();
    }

    /**
     * 构造SpannableStringBuilder
     */
    public final SpannableStringBuilder buildStyledText(String value) {
        // The content span uses textSize and textColor as they are at this call, so later setter
        // calls show only after the next build.
        SpannableStringBuilder valueText = new SpannableStringBuilder(value);
        ColorStateList textColorList = ColorStateList.valueOf(textColor);
        TextAppearanceSpan textSpan = new TextAppearanceSpan("default", Typeface.NORMAL, textSize, textColorList, null);
        valueText.setSpan(textSpan, 0, valueText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        if (clickable) {
            appendCornerText(valueText);
        }
        return valueText;
    }

    public final void appendCornerText(SpannableStringBuilder valueText) {
        SpannableString cornerText = new SpannableString(this.cornerText);
        TextAppearanceSpan cornerTextSpan = new TextAppearanceSpan("default", Typeface.NORMAL, cornerTextSize, ColorStateList.valueOf(cornerTextColor), null);
        cornerText.setSpan(cornerTextSpan, 0, cornerText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        valueText.append(" ");
        valueText.append(cornerText);
    }

    /**
     * Produces the given text followed by "... " and the suffix; used both to measure candidate
     * last lines and as the tail of the redrawn text.
     */
    public final SpannableStringBuilder appendEllipsisSuffix(CharSequence charSequence) {
        SpannableStringBuilder textBuilder = new SpannableStringBuilder(charSequence);
        textBuilder.append("... ");//空格
        textBuilder.append(suffix);
        return textBuilder;
    }

    /**
     * Returns the corner label text, not the suffix field.
     */
    public String getSUFFIX() {
        return cornerText;
    }

    public void setSuffix(SpannableString suffix) {
        this.suffix = suffix;
    }

    public void setViewCornerText(String cornerText) {
        // A non-empty label turns on both the corner label and the line limit; null or empty turns
        // both off.
        this.clickable = !TextUtils.isEmpty(cornerText);
        this.cornerText = cornerText;
    }

    public void setViewTextColor(Integer textColor) {
        // Zero is ignored, and the previous colour stays.
        if (textColor != 0) {
            this.textColor = textColor;
        }
    }

    public void setViewCornerTextColor(Integer cornerTextColor) {
        if (cornerTextColor != 0) {
            this.cornerTextColor = cornerTextColor;
        }
    }

    public void setViewCornerTextSize(Integer cornerTextSize) {
        // Takes sp and stores pixels.
        this.cornerTextSize = spToPx(cornerTextSize);
    }

    public void setViewFontStyle(String fontStyle) {

    }

    public void setViewTextSize(Integer textSize) {
        this.textSize = spToPx(textSize);
    }

    public void setViewClickable(Boolean clickable) {
        this.clickable = clickable;
    }

    public int getTextColor() {
        return textColor;
    }

    @Override
    public float getTextSize() {
        // Returns the pixel content size from the field, not the paint's current size.
        return textSize;
    }

    public float getViewCornerTextSize() {
        return cornerTextSize;
    }

    public int getCornerTextColor() {
        return cornerTextColor;
    }

    @Override
    public boolean isClickable() {
        // Reports the clickable field rather than the View's own click state.
        return clickable;
    }

    public String getResultMsg() {
        return resultMsg;
    }

    public void setMaxLines(Integer maxLines) {
        // Values of zero or below are ignored.
        if (maxLines > 0)
            this.maxLines = maxLines;
    }

    @Override
    public int getMaxLines() {
        return maxLines;
    }
}
