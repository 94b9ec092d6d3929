/*
 * Draws text that was cut off at its line limit with a custom ending, painted over the canvas
 * instead of replacing the view's text. The last line becomes its fitted part, then "…", then a
 * configurable label with a highlight color, size and optional image span. setText always switches
 * on end ellipsizing, and setMaxLines records the limit. onDraw fits the ending, lays the combined
 * text out again with a StaticLayout, and draws it clipped to the original layout area. Any
 * exception thrown while drawing is logged rather than passed on.
 */
package com.wellatro.customwidgets.textview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.widget.TextView;

import com.wellatro.nightmode.widget.YdTextView;

import unnamed.LogUtils3;
import unnamed.ScreenUtil;

public class ShrinkTextView2BackUp extends YdTextView {

  public boolean isSettingText;
  public int collapsedLines;
  public String highlightText = "全文";
  public ImageSpan highlightImageSpan;
  public int highlightTextSize;
  public int highlightColor;
  public int previousMaxLines;

  public ShrinkTextView2BackUp(Context context) {
    super(context);
  }

  public ShrinkTextView2BackUp(Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
  }

  public ShrinkTextView2BackUp(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  /**
   * The label comes from highlightText. When an image span is set, it covers the whole label, so
   * the image is drawn in place of the label's characters.
   */
  public final CharSequence buildEllipsizedText(CharSequence text) {
    Editable linkEntityTitle = new SpannableStringBuilder(text);
    linkEntityTitle.append("…");

    SpannableString ss = new SpannableString(highlightText);

    if (highlightColor == 0) {
      highlightColor = Color.parseColor("#3e609e");
    }

    ForegroundColorSpan fcs = new ForegroundColorSpan(highlightColor);
    ss.setSpan(fcs, 0, ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

    if (highlightImageSpan != null) {
      ss.setSpan(highlightImageSpan, 0, ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
    // A size or color of 0 counts as unset and is replaced by a default the first time the ending
    // is built.
    if (highlightTextSize == 0) {
      highlightTextSize = ScreenUtil.dp2px(16.0f);
    }

    AbsoluteSizeSpan absoluteSizeSpan = new AbsoluteSizeSpan(highlightTextSize);
    ss.setSpan(absoluteSizeSpan, 0, ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

    linkEntityTitle.append(ss);

    return linkEntityTitle;
  }

  @Override
  public void onDraw(Canvas canvas) {
    // Exceptions are passed to LogUtils3 and not thrown. If one happens before drawing, nothing is
    // drawn for that frame.
    try {
      if (collapsedLines <= 0) {
        collapsedLines = Integer.MAX_VALUE;
      }

      if (previousMaxLines <= 0) {
        previousMaxLines = Integer.MAX_VALUE;
      }

      Layout layout = getLayout();

      if (layout == null) {
        super.onDraw(canvas);
        return;
      }

      CharSequence text = getText();
      int lineCount = layout.getLineCount();
      // The rebuild runs only when the layout reaches collapsedLines and its last line is
      // ellipsized. Otherwise the view draws normally.
      if (lineCount < collapsedLines || layout.getEllipsisCount(lineCount - 1) == 0)
        super.onDraw(canvas);
      else {
        int lastLineStartIndex = layout.getLineStart(lineCount - 1);
        CharSequence remainContent = text.subSequence(0, lastLineStartIndex);
        // The ellipsis start is relative to the line start, so both are added. Example: 40 + 12
        // gives index 52 in the full text.
        int lastLineEllipsisStartIndex = layout.getEllipsisStart(lineCount - 1) + lastLineStartIndex;

        CharSequence lastLineContent = text.subSequence(lastLineStartIndex, lastLineEllipsisStartIndex);
        Paint paint = layout.getPaint();
        CharSequence buildContent = buildEllipsizedText(lastLineContent);
        // measureText on the plain string ignores the spans, so the width is taken at the view's
        // text size, without the label's size span or its image.
        while (paint.measureText(buildContent.toString()) > layout.getEllipsizedWidth()) {
          lastLineContent = lastLineContent.subSequence(0, lastLineContent.length() - 1);
          buildContent = buildEllipsizedText(lastLineContent);
        }


        // After the loop one more character is dropped. Example: a fit at 20 characters leaves 19
        // before "…".
        if (lastLineContent.length() > 0) {
          buildContent = buildEllipsizedText(lastLineContent.subSequence(0, lastLineContent.length() - 1));
        }

        Editable linkEntityTitle = new SpannableStringBuilder(remainContent);
        linkEntityTitle.append(buildContent);
        isSettingText = true;
        // Draw the shortened text directly instead of replacing the text
        TextPaint textPaint = getPaint();
        // StaticLayout draws with this paint directly, so it must carry the current text color.
        textPaint.setColor(getCurrentTextColor());
        // Lines are re-broken at the layout width with the original alignment and line spacing.
        StaticLayout staticLayout = new StaticLayout(linkEntityTitle, textPaint, layout.getWidth(), layout.getAlignment(), getLineSpacingMultiplier(), getLineSpacingExtra(), false);
        int saveCount = canvas.save();
        // Moves the origin to where TextView places its own text: after the left compound padding
        // and the extended top padding.
        canvas.translate(getCompoundPaddingLeft(), getExtendedPaddingTop());
        // Clips to the original layout's size, so rebuilt lines beyond its height are cut off.
        canvas.clipRect(0, 0, layout.getWidth(), layout.getHeight());
        staticLayout.draw(canvas);
        canvas.restoreToCount(saveCount);
        isSettingText = false;
      }
    } catch (Exception e) {
      LogUtils3.logException(e);
    }
  }

  @Override
  public void setMaxLines(int maxlines) {
    super.setMaxLines(maxlines);

    // previousMaxLines keeps the old limit before collapsedLines takes the new one.
    previousMaxLines = collapsedLines;
    collapsedLines = maxlines;
  }

  @Override
  public void setText(CharSequence text, TextView.BufferType type) {
    // End ellipsizing is required for the ellipsis queries in onDraw to report the cut.
    setEllipsize(TextUtils.TruncateAt.END);

    boolean isSettingText1 = isSettingText;
    super.setText(text, type);
  }

  /**
   * The label and style setters take effect the next time onDraw builds the ending.
   */
  public void setHighlightText(String text) {
    this.highlightText = text;
  }

  public void setHightlightImageSpan(ImageSpan highlightImageSpan) {
    this.highlightImageSpan = highlightImageSpan;
  }

  public void setHightlightColor(int color) {
    this.highlightColor = color;
  }

  public void setHightLightTextSize(int highlightTextSize) {
    this.highlightTextSize = highlightTextSize;
  }

}
