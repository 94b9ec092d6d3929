/*
 * Drawable that breaks one string into lines inside its padded bounds and draws them, with an
 * optional background and a text color that follows the view state. setText, setMaxLines,
 * setTextAlign, setTextSize and bounds changes mark the layout stale. setBounds then recomputes
 * textBounds, and when a host View is attached, updateLayout measures the font and splits the text
 * into LineIndex runs stored in layout. draw paints each run at its stored position and adds "..."
 * after the last run when the layout was ellipsized. The static charWidths buffer is shared by all
 * instances and limits how much text is laid out.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.annotation.ColorInt;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * 文字Drawable
 */
public class TextDrawable extends BaseDrawable {
    public Paint paint;

    /**
     * getTextWidths fills this buffer during each layout, so only the first charWidths.length
     * characters are ever measured and placed.
     */
    public static float[] charWidths = new float[500];//文字宽度缓存

    public int baseLineY;//绘制文字的基线Y

    public ColorStateList textColors; //文本颜色
    public int currentColor;//当前文本颜色
    public int paddingLeft;
    public int paddingTop;
    public int paddingRight;
    public int paddingBottom;

    public Drawable backgroundDrawable;

    /**
     * The bounds minus padding, recomputed in setBounds before any rebuild. Its width is the space
     * each line may fill.
     */
    public Rect textBounds; //绘制区域
    public LayoutResult layout;//布局结果

    public Paint.FontMetricsInt fontMetrics;
    public int lineHeight;//行高
    public int ascent;//顶线到基线的距离

    //省略处理
    public float ellipsisWidth;//"..."省略符的长度
    /**
     * Width of the text kept on the ellipsized line. computeLineStartX adds it to textBounds.left,
     * so "..." lands right after that text.
     */
    public int ellipsisOffset;//宽度修正

    public String text = ""; //显示文本

    public int maxLines = Integer.MAX_VALUE;
    public int lastVisibleIndex = 0;
    public boolean ellipsizeEnabled = true;
    /**
     * The pixel gap between lines is lineSpacing times lineSpacingMultiplier, truncated to an int
     * in layoutLines.
     */
    public int lineSpacing = 1;
    public float lineSpacingMultiplier = 1.0f;

    /**
     * Cleared when the text, size, alignment, max lines or bounds change. setBounds rebuilds only
     * while it is false.
     */
    public boolean layoutValid = false;

    public TextDrawable(View view) {
        super(view);
        initPaint();
    }

    /**
     * The rect and layout holder are created fresh, but the paint is created only once, so an
     * existing paint keeps its settings.
     */
    public final void initPaint() {
        textBounds = new Rect();
        layout = new LayoutResult();

        if (paint == null) {
            paint = new Paint();
            paint.setAntiAlias(true);
        }
    }

    public void setText(String content) {

        if (content == null) {
            content = "";
        }
        if (text == null) {
            text = "";
        }
        // Only a real change invalidates the layout, so setting the same text again keeps the
        // current lines. Null is treated as the empty string.
        if (!text.equals(content)) {
            text = content;
            layoutValid = false;
        }
    }

    /**
     * Wraps the single color in a ColorStateList and applies it at once through updateTextColor.
     */
    public void setTextColor(@ColorInt int color) {
        textColors = ColorStateList.valueOf(color);
        updateTextColor();
    }

    /**
     * Clears the old lines first, so empty text draws nothing and layoutValid stays false until
     * non-empty text is laid out.
     */
    public void updateLayout() {
        // clear it first
        resetLayout();

        // no text, just ignore
        if (TextUtils.isEmpty(text)) {
            return;
        }

        // 1. 文本大小相关
        measureFontMetrics();
        // 2. 文字布局
        layoutLines();

        layoutValid = true;
    }

    public LayoutResult getLayout() {
        return layout;
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        if (backgroundDrawable != null) {
            backgroundDrawable.draw(canvas);
        }

        //绘制文字
        if (TextUtils.isEmpty(text)) {
            return;
        }

        // Lines store offsets into the text, so each run is drawn straight from a char array
        // without building substrings.
        char[] textBuffer = this.text.toCharArray();
        int size = layout.lines.size();
        for (int i = 0; i < size; i++) {
            LineIndex lineIndex = layout.lines.get(i);
            try {
                // An exception from one run is printed and swallowed, so the remaining lines still
                // draw.
                canvas.drawText(textBuffer, lineIndex.textStart, lineIndex.textCount, lineIndex.startX, lineIndex.baseLineY, paint);
            } catch (Throwable t) {
                t.printStackTrace();
            }
            //ellipsis
            if (layout.ellipsized && i == (size - 1)) {
                canvas.drawText("...", layout.startX, lineIndex.baseLineY, paint);
            }
        }
    }

    /**
     * top is negative, so its absolute value is the distance from the top of a line to its
     * baseline. For top=-30 and bottom=8, lineHeight is 38 and ascent is 30.
     */
    public final void measureFontMetrics() {
        fontMetrics = paint.getFontMetricsInt();
        lineHeight = fontMetrics.bottom - fontMetrics.top;
        ascent = Math.abs(fontMetrics.top);
    }

    /**
     * 按可用宽度将文本分行，达到最大行数时在末行处理省略号
     */
    public final void layoutLines() {
        // With the defaults 1 and 1.0f the gap is 1 pixel. A multiplier of 1.5 still gives
        // (int)1.5 = 1.
        int lineSpacing = (int) (this.lineSpacing * this.lineSpacingMultiplier);
        int lineWidth = 0;
        int actualLineWidth = 0;
        int letterCount = 0;

        int paragraphLineCount = 0;
        boolean paragraphLineEnded = false;

        boolean ellipsized = false;

        int lineCount = 1;
        // Characters past the shared buffer's length are neither measured nor placed.
        int charCount = Math.min(this.text.length(), charWidths.length);

        int compoundDrawableWidth = textBounds.width();
        actualLineWidth = textBounds.width();

        // The first baseline sits ascent pixels below the top of the text area. Each later line
        // moves down by lineHeight plus the spacing.
        this.baseLineY = textBounds.top + ascent;
        paint.measureText("i".toCharArray(), 0, 1);
        LineIndex newLine;
        int currentY = this.baseLineY;
        paint.getTextWidths(this.text, 0, charCount, charWidths);

        List<LineIndex> lineIndexes = new ArrayList<>();
        int startX = computeStartX();
        int lineStartIndex = 0;

        // Greedy wrap. paragraphLineCount counts the characters of the open line and
        // lineStartIndex is its first index. A line closes when the running width passes the
        // space, and then character i starts the next line. It also closes when the width equals
        // the space exactly, and then character i ends the line.
        for (int i = 0; i < charCount; i++) {

            // Once lineCount passes maxLines, the remaining characters are not placed.
            if (lineCount > maxLines) {
                //超过最大行数
                break;
            }

            // The compound assignment truncates the running total to an int at each step. For
            // example, 10 + 7.6 is stored as 17.
            lineWidth += charWidths[i];

            //超过了最大长度
            if (lineWidth > actualLineWidth) {
                //处理末尾
                if (ellipsizeEnabled && lineCount == maxLines && i < (charCount - 1)) {
                    //最后一行，且不是最后一个字符，进行省略处理
                    //如果无法再打印，则尝试打印省略号
                    int start = lineStartIndex;
                    int count = paragraphLineCount;

                    // Starts from the line's width without the overflowing character. The loop
                    // below removes up to three preceding characters until their combined width
                    // reaches ellipsisWidth. With widths of 10 and an ellipsis width of 24, three
                    // characters are removed (10, 20, 30) and the line keeps count minus 3.
                    int ellipsisCheckLineWidth = (int) (lineWidth - charWidths[i]);
                    // Measured on first need and then reused by later layouts.
                    if (this.ellipsisWidth == 0) {
                        this.ellipsisWidth = paint.measureText("...");
                    }

                    // For right alignment, the anchor moves left by the ellipsis width, which
                    // leaves room for "..." at the right edge.
                    if (paint.getTextAlign() == Paint.Align.RIGHT) {
                        startX = (int) (textBounds.right - ellipsisWidth);
                    }

                    int sumLetters = 0;
                    for (int k = i - 1; k > Math.max(0, i - 4); k--) {
                        ellipsisCheckLineWidth -= charWidths[k];
                        sumLetters += charWidths[k];
                        letterCount++;
                        if (sumLetters >= ellipsisWidth) {
                            newLine = new LineIndex(start, count - letterCount, startX, currentY);
                            this.ellipsisOffset = ellipsisCheckLineWidth;
                            lineIndexes.add(newLine);
                            this.lastVisibleIndex = i - 1 - letterCount;
                            break;
                        }
                    }
                    // lineCount now passes maxLines, so the next iteration stops the loop. Because
                    // paragraphLineCount is reset to 0, nothing is appended after the loop.
                    lineCount++;
                    paragraphLineCount = 0;

                    lineWidth = (int) charWidths[i];
                    actualLineWidth = compoundDrawableWidth;

                    ellipsized = true;
                    continue;
                }
                // Normal overflow: the line ends just before character i, which becomes the first
                // character of the next line.
                newLine = new LineIndex(lineStartIndex, paragraphLineCount, startX, currentY);
                lineIndexes.add(newLine);
                this.lastVisibleIndex = i - 1;

                lineCount++;

                // Inside the loop, i < charCount always holds, so this only checks whether another
                // line is allowed. If none is, the count is zeroed and the baseline stays where it
                // is.
                paragraphLineEnded = i < charCount && lineCount <= this.maxLines;
                // 当前字符成为新行的第一个字符
                paragraphLineCount = paragraphLineEnded ? 1 : 0;

                if (paragraphLineEnded) {
                    currentY += lineHeight + lineSpacing;
                }

                lineWidth = (int) charWidths[i];
                lineStartIndex = i;
                actualLineWidth = compoundDrawableWidth;
                continue;
            }
            //换行
            if (lineWidth == actualLineWidth) {
                paragraphLineCount++;
                //最后一行
                if (ellipsizeEnabled && lineCount == maxLines && i < (charCount - 1)) {
                    if (this.ellipsisWidth == 0) {
                        this.ellipsisWidth = paint.measureText("...");
                    }
                    if (paint.getTextAlign() == Paint.Align.RIGHT) {
                        startX = (int) (textBounds.right - ellipsisWidth);
                    }

                    //最后一行 还可以塞上省略号
                    int start = lineStartIndex;
                    int count = paragraphLineCount;
                    int ellipsisCheckLineWidth = lineWidth;
                    int sumLetters = 0;
                    // Character i is still on this line, so removal starts at i itself and covers
                    // i, i-1 and i-2 at most.
                    for (int k = i; k > Math.max(0, i - 3); k--) {
                        ellipsisCheckLineWidth -= charWidths[k];
                        sumLetters += charWidths[k];
                        letterCount++;
                        if (sumLetters >= ellipsisWidth) {
                            newLine = new LineIndex(start, count - letterCount, startX, currentY);
                            lineIndexes.add(newLine);
                            this.ellipsisOffset = ellipsisCheckLineWidth;
                            this.lastVisibleIndex = i - letterCount;
                            break;
                        }
                    }
                    ellipsized = true;
                    lineCount++;
                } else {
                    newLine = new LineIndex(lineStartIndex, paragraphLineCount, startX, currentY);
                    lineIndexes.add(newLine);
                    lineCount++;

                    lineStartIndex = i + 1;
                    // This test uses lineStartIndex, so a line that ends exactly on the final
                    // character does not advance the baseline.
                    paragraphLineEnded = lineStartIndex < charCount && lineCount <= this.maxLines;

                    if (paragraphLineEnded) {
                        currentY += lineHeight + lineSpacing;
                    }
                }
                paragraphLineCount = 0;
                lineWidth = 0;
                actualLineWidth = compoundDrawableWidth;
            } else {
                paragraphLineCount++;
            }
        }

        // A partly filled last line is stored, and its width becomes layout.width. Otherwise
        // layout.width is set to the full text-area width.
        if (paragraphLineCount > 0) {
            newLine = new LineIndex(lineStartIndex, paragraphLineCount, startX, currentY);
            lineIndexes.add(newLine);
            this.lastVisibleIndex += paragraphLineCount;
        } else {
            lineWidth = actualLineWidth;
        }

        // Runs from the top of the text area to the descent below the last baseline. With top 0,
        // ascent 30, bottom 8, line height 38, a gap of 1 and three lines, the last baseline is 30
        // + 2×39 = 108 and the height is 116.
        int layoutHeight = currentY + fontMetrics.bottom - textBounds.top;

        int layoutStartX = computeLineStartX();
        getPaddingBottom();

        setLayoutResult(lineIndexes, lineWidth, layoutHeight, layoutStartX, ellipsized);
    }

    /**
     * Gives the x where draw puts "...": after the kept text for left and center alignment, and
     * the right edge for right alignment, where the line anchor was already moved left by
     * ellipsisWidth.
     */
    public final int computeLineStartX() {
        int lineStartX;
        switch (paint.getTextAlign()) {
            case LEFT:
                lineStartX = textBounds.left + this.ellipsisOffset;
                break;
            case CENTER:
                lineStartX = textBounds.left + this.ellipsisOffset;
                break;
            case RIGHT:
                lineStartX = textBounds.right;
                break;
            default:
                lineStartX = textBounds.left + this.ellipsisOffset;
                break;
        }
        return lineStartX;
    }

    /**
     * Anchor x passed to drawText for every line. The paint's alignment decides whether it marks
     * the left edge, the center or the right edge of each run.
     */
    public final int computeStartX() {
        int startX;
        switch (paint.getTextAlign()) {
            case LEFT:
                startX = textBounds.left;
                break;
            case CENTER:
                startX = textBounds.centerX();
                break;
            case RIGHT:
                startX = textBounds.right;
                break;
            default:
                startX = textBounds.left;
                break;
        }
        return startX;
    }

    @Override
    public void invalidateSelf() {
        // The background is invalidated too, so both redraw together.
        super.invalidateSelf();
        if (backgroundDrawable != null) {
            backgroundDrawable.invalidateSelf();
        }
    }

    @Override
    public int getOpacity() {
        return PixelFormat.UNKNOWN;
    }

    /**
     * The layout width plus horizontal padding. Before any layout, only the padding counts.
     */
    public int getContentWidth() {
        return this.layout.width + paddingLeft + this.paddingRight;
    }

    public void invalidateLayout() {
        layoutValid = false;
    }

    public int getPaddingBottom() {
        return paddingBottom;
    }

    /**
     * Needs the host View as callback to read its drawable state, and does nothing without one. It
     * expects textColors to have been set through setTextColor. The color for the current state,
     * with 0 as the fallback, is always applied to the paint, but an invalidate happens only when
     * it differs from the last color.
     */
    public void updateTextColor() {
        View view = (View) getCallback();
        if (view == null) {
            return;
        }
        boolean changed = false;

        ColorStateList colors = textColors;
        final int[] stateSet = view.getDrawableState();
        final int color = colors.getColorForState(stateSet, 0);
        if (color != currentColor) {
            currentColor = color;
            changed = true;
        }
        paint.setColor(currentColor);

        if (changed) {
            invalidateSelf();
        }
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    /**
     * Width of the whole text on a single line, truncated to an int, independent of the wrapped
     * layout.
     */
    public int measureTextWidth() {
        return TextUtils.isEmpty(text) ? 0 : (int) paint.measureText(text);
    }

    /**
     * Same height formula as measureFontMetrics, but the cached fields are left untouched.
     */
    public int getTextHeight() {
        Paint.FontMetricsInt fontMetrics = paint.getFontMetricsInt();
        int height = fontMetrics.bottom - fontMetrics.top;
        return height;
    }

    @Override
    public boolean setState(int[] stateSet) {
        // The state is forwarded to the background and the text color is resolved again. The
        // returned value reflects only the base drawable's own result.
        boolean superDrawable = super.setState(stateSet);

        if (backgroundDrawable != null) {
            backgroundDrawable.setState(stateSet);
        }

        // text color
        updateTextColor();

        return superDrawable;
    }

    @Override
    public void onBoundsChange(Rect bounds) {
        // Drawable.setBounds calls this when the rect changes, so the setBounds overrides then see
        // a stale layout and rebuild after updating textBounds.
        super.onBoundsChange(bounds);
        layoutValid = false;
    }

    @Override
    public void setBounds(Rect bounds) {
        super.setBounds(bounds);
        if (backgroundDrawable != null) {
            backgroundDrawable.setBounds(bounds);
        }

        // For example, bounds (0,0,200,100) with 10 pixels of padding on each side give textBounds
        // (10,10,190,90), so lines may be 180 pixels wide.
        textBounds.set(bounds.left + paddingLeft, bounds.top + paddingTop, bounds.right - paddingRight, bounds.bottom - paddingBottom);
        if (!layoutValid) {
            rebuildIfNeeded(bounds);
        }
    }

    @Override
    public void setBounds(int left, int top, int right, int bottom) {
        super.setBounds(left, top, right, bottom);
        if (backgroundDrawable != null) {
            backgroundDrawable.setBounds(left, top, right, bottom);
        }

        textBounds.set(left + paddingLeft, top + paddingTop, right - paddingRight, bottom - paddingBottom);
        if (!layoutValid) {
            // getBounds returns the rect that super.setBounds just stored.
            rebuildIfNeeded(getBounds());
        }
    }

    public String getText() {
        return text;
    }


    public void setMaxLines(int maxLines) {
        if (this.maxLines == maxLines) return;
        this.maxLines = maxLines;
        this.layoutValid = false;
    }

    public void setTextAlign(Paint.Align align) {
        if (this.paint.getTextAlign() == align) return;
        this.paint.setTextAlign(align);
        this.layoutValid = false;
    }

    public void setTextSizeSp(float size) {
        setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
    }

    /**
     * Converts the size with the host's display metrics, or the system metrics when the context is
     * null. The layout is invalidated only if the pixel size changed, and without a host View the
     * call is ignored.
     */
    public void setTextSize(int unit, float size) {
        View view = (View) getCallback();
        if (view == null) {
            return;
        }
        Context context = view.getContext();
        Resources resource = context == null ? Resources.getSystem() : context.getResources();
        float dp_size = TypedValue.applyDimension(unit, size, resource.getDisplayMetrics());
        if (dp_size != paint.getTextSize()) {
            paint.setTextSize(dp_size);
            this.layoutValid = false;
        }
    }

    public void resetLayout() {
        this.layout.clear();
    }

    /**
     * A layout is built only when a host View is attached, the text is non-empty and the current
     * layout is stale.
     */
    public void rebuildIfNeeded(Rect bounds) {
        View view = (View) getCallback();
        if (view != null &&
                !TextUtils.isEmpty(text) && !layoutValid) {
            updateLayout();
        }
    }

    /**
     * Refreshes the cached metrics and returns the line height without the line spacing.
     */
    public int measureLineHeight() {
        fontMetrics = paint.getFontMetricsInt();
        lineHeight = fontMetrics.bottom - fontMetrics.top;
        return lineHeight;
    }

    public void setLayoutResult(List<LineIndex> lineIndexes, int maxLineWidth, int layoutHeight, int startX, boolean ellipsized) {
        // clear leaves height as it was, but the next lines always overwrite it.
        this.layout.clear();
        if (lineIndexes != null && lineIndexes.size() > 0) {
            this.layout.lines.addAll(lineIndexes);
        }
        this.layout.width = maxLineWidth;
        this.layout.height = layoutHeight;
        this.layout.startX = startX;
        this.layout.ellipsized = ellipsized;
    }


    /**
     * One drawable run: textCount characters of the text starting at textStart, drawn with
     * drawText at (startX, baseLineY).
     */
    public static class LineIndex {
        public int textStart;
        public int textCount;
        public int startX;
        public int baseLineY;

        public LineIndex(int index, int count, int startX, int baseLineY) {
            this.textStart = index;
            this.textCount = count;
            this.startX = startX;
            this.baseLineY = baseLineY;
        }

        @Override
        public String toString() {
            return "LineIndex{" +
                    "textIndex=" + textStart +
                    ", textCount=" + textCount +
                    ", startX=" + startX +
                    ", baseLineY=" + baseLineY +
                    '}';
        }
    }

    /**
     * Output of layoutLines. width is the last line's width or the full text-area width, height
     * runs from the text-area top to the last descent, and startX is the x where "..." is drawn.
     */
    public static class LayoutResult {
        public int width;
        public int height;
        public int startX;
        public List<LineIndex> lines = new ArrayList<>();
        public boolean ellipsized = false;

        public void clear() {
            lines.clear();
            ellipsized = false;
            startX = 0;
            width = 0;
        }
    }
}
