/*
 * Draws text that was cut off at its line limit with a custom ending. The last visible line
 * becomes its shown part, then "…", then a "全部" label in a highlight color and size. setText
 * always switches on end ellipsizing, so the layout reports where the last line was cut.
 * setMaxLines records the limit that onDraw compares against. onDraw trims the last line one
 * character at a time until it fits, puts the rebuilt text into the view and then draws it.
 */
package com.wellatro.customwidgets.textview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.widget.TextView;

import com.wellatro.nightmode.widget.YdTextView;

import unnamed.ScreenUtil;

public class ShrinkTextView2 extends YdTextView {

  public boolean isSettingText;
  public int collapsedLines;
  public int highlightTextSize = 0;
  public int highlightColor;
  public int previousMaxLines;

  public ShrinkTextView2(Context context) {
    super(context);
  }

  public ShrinkTextView2(Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
  }

  public ShrinkTextView2(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }


  /*** 特殊处理后, 结果内容 */
  public final CharSequence buildEllipsizedText(CharSequence text) {
    Editable linkEntityTitle = new SpannableStringBuilder(text);
    linkEntityTitle.append("…");

    SpannableString ss = new SpannableString("全部");
    if (highlightColor == 0) {
      highlightColor = Color.parseColor("#3e609e");
    }
    ForegroundColorSpan fcs = new ForegroundColorSpan(highlightColor);
    ss.setSpan(fcs, 0, ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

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
    // A limit of zero or less is turned into no limit, so the rebuild below only runs after
    // setMaxLines was given a positive count.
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
    // Example: with collapsedLines 3, a 2-line layout draws as usual, and so does a 3-line layout
    // whose last line has no ellipsis. A 3-line layout whose last line is ellipsized is rebuilt.
    if (lineCount < collapsedLines || layout.getEllipsisCount(lineCount - 1) == 0) {
      super.onDraw(canvas);
    } else {
      int lastLineStartIndex = layout.getLineStart(lineCount - 1);
      CharSequence remainContent = text.subSequence(0, lastLineStartIndex);
      // getEllipsisStart counts from the start of the line, so the line start is added to get an
      // index in the full text. Example: line starts at 40, ellipsis at 12, giving 52.
      int lastLineEllipsisStartIndex = layout.getEllipsisStart(lineCount - 1) + lastLineStartIndex;

      CharSequence lastLineContent =
          text.subSequence(lastLineStartIndex, lastLineEllipsisStartIndex);
      // If nothing of the last line is visible, there is nothing to put before the label, so the
      // view draws normally.
      if (TextUtils.isEmpty(lastLineContent)) {
        super.onDraw(canvas);
        return;
      }
      CharSequence buildContent = buildEllipsizedText(lastLineContent);
      // Trims one character at a time until it fits. Width is measured on the styled text with
      // the view's paint, so the label's size span is included.
      while (Layout.getDesiredWidth(buildContent, layout.getPaint()) > layout.getEllipsizedWidth()) {
        lastLineContent = lastLineContent.subSequence(0, lastLineContent.length() - 1);
        buildContent = buildEllipsizedText(lastLineContent);
      }
      Editable linkEntityTitle = new SpannableStringBuilder(remainContent);
      linkEntityTitle.append(buildContent);
      // The flag marks that this text is being set from drawing.
      isSettingText = true;
      setText(linkEntityTitle);
      isSettingText = false;
      super.onDraw(canvas);
    }
  }

  @Override
  public void setMaxLines(int maxlines) {
    super.setMaxLines(maxlines);

    // The old limit is kept in previousMaxLines before collapsedLines takes the new one.
    previousMaxLines = collapsedLines;
    collapsedLines = maxlines;
  }

  @Override
  public void setText(CharSequence text, TextView.BufferType type) {
    // End ellipsizing is needed for getEllipsisCount and getEllipsisStart in onDraw to report the
    // cut.
    setEllipsize(TextUtils.TruncateAt.END);
    boolean isSettingText1 = isSettingText;
    super.setText(text, type);
  }

  public void setHightlightColor(int color) {
    highlightColor = color;
  }

  /**
   * The size is in pixels and is read the next time the ending is built.
   */
  public void setHightLightTextSize(int px) {
    highlightTextSize = px;
  }
}
