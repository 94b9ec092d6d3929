package com.wellatro.customwidgets.textview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.annotation.ColorInt;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.SparseBooleanArray;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellatro.customwidgets.R;
import com.wellatro.nightmode.widget.YdLinearLayout;
import com.wellatro.nightmode.widget.YdTextView;

import unnamed.ScreenUtil;
import unnamed.ThemeAttrUtils;

/**
 * Vertical container that clips its text to maxCollapsedLines and animates its own height between
 * the collapsed and full text heights on click. Per-item state lives in checkedStates, keyed by
 * adapter position.
 */
public class ExpandableTextView extends YdLinearLayout implements View.OnClickListener {

  public final static int ONE_DP_PX = ScreenUtil.dp2px(1.0f);

  private static final int DEFAULT_MAX_LINES = 8;

  private static final int DEFAULT_ANIM_DURATION = 300;

  private static final float DEFAULT_ANIM_ALPHA_START = 0.7f;

  public YdTextView contentTextView;

  public ImageButton expandCollapseButton;

  public YdTextView collapseTextView;

  public View expandBgView;

  public SparseBooleanArray checkedStates;

  public OnExpandStateChangeListener onExpandStateChangeListener;

  public OnTextContentClickListener onTextContentClickListener;

  public boolean showCollapseTextView;

  public String expandStr;

  public String collapseStr;

  @ColorInt
  public int collapseTextColor;

  public int collapseTvPaddingTop;

  /**
   * -1 means the color did not come from a theme attribute, so applyTheme leaves that text color
   * alone.
   */
  public int expandColorResId = -1;

  public int collapseColorResId = -1;

  /**
   * The text size in px
   */
  public float expandTextSize;

  /**
   * The height of the text in the shrunk state.
   */
  public int collapsedHeight;

  /**
   * The maximum number of lines shown in the shrunk state
   */
  public int maxCollapsedLines;

  /**
   * The state of the TextView before clicking the button.
   * This value is flipped when the animation ends.
   */
  public boolean collapsed = true;

  /**
   * The position of the Adapter displaying the view.
   */
  public int position;

  /**
   * The difference between the height of this view and the height of the TextView
   * in the shrunk state.
   */
  public int collapseOffset;

  public ValueAnimator animator;
  /**
   * The duration of the expand/collapse animation
   */
  public int animDuration;

  /**
   * The alpha value of the TextView at beginning of the animation,
   * changes to 1 as the animation progresses
   */
  public float animAlphaStart;

  /**
   * Indicates whether the button's animation is running.
   */
  public boolean isAnimating;

  public Drawable expandDrawable, collapseDrawable;

  public String text;

  public int expandColor;

  public boolean showCollapseButton;

  public int textLineSpacing;

  /**
   * 更新TextView的宽度, 高度
   */
  public boolean needsMeasure;

  /**
   * Whether the last full measure found the text within maxCollapsedLines, so there is nothing to
   * toggle.
   */
  private boolean textFits;

  public ExpandableTextView(Context context) {
    this(context, null);
  }

  public ExpandableTextView(Context context, AttributeSet attrs) {
    super(context, attrs);
    init(attrs);
  }

  public ExpandableTextView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    init(attrs);
  }

  public final void init(AttributeSet attrs) {

    LayoutInflater.from(getContext()).inflate(R.layout.widget_expandable_textview, this, true);

    TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.ExpandableTextView);
    {
      // 0 is allowed: when the text overflows, onMeasure then forces this view's height to exactly
      // 0.
      maxCollapsedLines = typedArray.getInt(R.styleable.ExpandableTextView_maxCollapsedLines, DEFAULT_MAX_LINES);
      animDuration = typedArray.getInt(R.styleable.ExpandableTextView_animDuration, DEFAULT_ANIM_DURATION);
      animAlphaStart = typedArray.getFloat(R.styleable.ExpandableTextView_animAlphaStart, DEFAULT_ANIM_ALPHA_START);
      expandDrawable = typedArray.getDrawable(R.styleable.ExpandableTextView_expandDrawable);
      collapseDrawable = typedArray.getDrawable(R.styleable.ExpandableTextView_collapseDrawable);
      text = typedArray.getString(R.styleable.ExpandableTextView_expandText);
      expandColor = typedArray.getColor(R.styleable.ExpandableTextView_expandColor, Color.BLACK);
      // Pixel value, not sp; 30 px is used when the attribute is absent.
      expandTextSize = typedArray.getDimensionPixelSize(R.styleable.ExpandableTextView_expandTextSize, 30);
      textLineSpacing = typedArray.getDimensionPixelSize(R.styleable.ExpandableTextView_textLineSpacing, 6);     // 默认6像素间隙
      showCollapseButton = typedArray.getBoolean(R.styleable.ExpandableTextView_showCollapseButton, true);
      showCollapseTextView = typedArray.getBoolean(R.styleable.ExpandableTextView_showCollapseTextView, false);
      expandStr = typedArray.getString(R.styleable.ExpandableTextView_expandStr);
      collapseStr = typedArray.getString(R.styleable.ExpandableTextView_collapseStr);
      collapseTextColor = typedArray.getColor(R.styleable.ExpandableTextView_collapseTextColor, Color.BLACK);
      collapseTvPaddingTop = typedArray.getDimensionPixelSize(R.styleable.ExpandableTextView_collapseTvPaddingTop, ONE_DP_PX);
      {
        // Resource ids are kept so applyTheme can re-apply both colors when the theme changes.
        expandColorResId = ThemeAttrUtils.resolveThemeAttr(getContext(), attrs, R.styleable.ExpandableTextView[R.styleable.ExpandableTextView_expandColor]);
        collapseColorResId = ThemeAttrUtils.resolveThemeAttr(getContext(), attrs, R.styleable.ExpandableTextView[R.styleable.ExpandableTextView_collapseTextColor]);
      }
    }

    setOnClickListener(this);
    if (expandDrawable == null) {
      expandDrawable = getDrawableCompat(getContext(), R.drawable.expand_down);
    }
    if (collapseDrawable == null) {
      collapseDrawable = getDrawableCompat(getContext(), R.drawable.expand_up);
    }

    // Recycled only after every attribute has been read; the array must not be touched afterwards.
    typedArray.recycle();

    // Goes through the override below, which accepts only vertical.
    this.setOrientation(LinearLayout.VERTICAL);
    // Initially Gone
    this.setVisibility(GONE);

    {
      applyTheme(getContext().getTheme());
    }
  }

  @Override
  public void setOrientation(int orientation) {
    // Height math assumes the children are stacked, e.g. collapseOffset = this height minus the
    // text height.
    if (LinearLayout.HORIZONTAL == orientation)
      throw new IllegalArgumentException("ExpandableTextView only supports Vertical Orientation.");
    super.setOrientation(orientation);
  }

  @Override
  public void onFinishInflate() {
    super.onFinishInflate();
    // Retrieve the collapsible TextView and its ImageButton indicator
    initViews();
  }

  /**
   * Reached here only through onFinishInflate, so the child view fields are set only when this
   * view is inflated from XML.
   */
  public final void initViews() {
    expandBgView = findViewById(R.id.expand_bg);
    expandBgView.setOnClickListener(this);
    // CollapsibleTextView
    contentTextView = findViewById(R.id.expandable_text);
    {
      contentTextView.setText(text);
      contentTextView.setTextColor(expandColor);
      contentTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, expandTextSize);
      contentTextView.setLineSpacing(textLineSpacing, 1.0f);    // 行间距
    }

    // ImageButton - 箭头
    expandCollapseButton = findViewById(R.id.expand_collapse);
    if (showCollapseButton) {
      expandCollapseButton.setVisibility(VISIBLE);
      // The icon shows the available action: the expand drawable while collapsed.
      expandCollapseButton.setImageDrawable(collapsed ? expandDrawable : collapseDrawable);
      expandCollapseButton.setOnClickListener(this);
    } else {
      expandCollapseButton.setVisibility(GONE);
    }

    // "全部"/"收起" TextView
    collapseTextView = findViewById(R.id.expand_collapse_tv);
    {
      // Only the top padding is its own; left, right and bottom copy this view's padding.
      collapseTextView.setPadding(getPaddingLeft(), collapseTvPaddingTop, getPaddingRight(), getPaddingBottom());
      if (showCollapseTextView) {
        collapseTextView.setVisibility(VISIBLE);
        // Empty labels fall back to these defaults, but only when the collapse text view is shown.
        if (TextUtils.isEmpty(expandStr)) expandStr = "全部";
        if (TextUtils.isEmpty(collapseStr)) collapseStr = "收起";
        collapseTextView.setText(collapsed ? expandStr : collapseStr);
        collapseTextView.setOnClickListener(this);
        collapseTextView.setTextColor(collapseTextColor);
      } else {
        collapseTextView.setVisibility(GONE);
      }
    }
  }

  /**
   * 是否拦截事件
   * 动画进行时，拦截事件
   */
  @Override
  public boolean onInterceptTouchEvent(MotionEvent ev) {
    // While the height animates, children get no touches, so a second toggle cannot start
    // mid-animation.
    return isAnimating;
  }

  @Override
  public void onClick(View view) {
    // If the animation is running, just return
    if (isAnimating) {
      return;
    }

    // A click on the background first asks onContentClick; true consumes it, otherwise it falls
    // through to the toggle path below.
    if (view.getId() == R.id.expand_bg) {
      if (onTextContentClickListener != null) {
        if (onTextContentClickListener.onContentClick()) {
          return;
        }
      }
    }

    if (textFits) {
      return;
    }

    // onToggleClick sees the state before the toggle; returning true cancels the animation.
    if (onTextContentClickListener != null) {
      if (onTextContentClickListener.onToggleClick(collapsed)) {
        return;
      }
    }

    // Toggle the state 改变状态
    isAnimating = true;
    // collapsed still holds the pre-click state. To collapse, subtract the extra text height: e.g.
    // view 500, text 420, collapsedHeight 200 gives 500 + 200 - 420 = 280.
    if (!collapsed) {
      // 动态改变 View 高度
      animateHeight(getHeight(), getHeight() + collapsedHeight - contentTextView.getHeight());
    } else {// 展开 - 计算全文高度, 动态改变View的高度
      // To expand, the target is the full text height plus the collapse label's height.
      animateHeight(getHeight(), getFullTextHeight(contentTextView) + collapseTextView.getHeight());
    }
  }

  @Override
  public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    // When there is nothing new to measure, or this view is gone, measure normally
    if (!needsMeasure || getVisibility() == GONE) {
      super.onMeasure(widthMeasureSpec, heightMeasureSpec);
      return;
    }

    // Cleared first, so later layout passes measure normally until setText or setTextSize sets it
    // again.
    needsMeasure = false;
    // Controls are hidden and the line limit lifted so this first pass yields the full line count.
    expandCollapseButton.setVisibility(GONE);
    collapseTextView.setVisibility(GONE);
    contentTextView.setMaxLines(Integer.MAX_VALUE);                   // 理论上能展示完全文本

    super.onMeasure(widthMeasureSpec, heightMeasureSpec);

    // If the text lines do not exceed the maximum lines, ImageButton is not needed,
    // so return
    textFits = contentTextView.getLineCount() <= maxCollapsedLines;
    if (textFits) {
      return;
    }
    getFullTextHeight(contentTextView);
    // Top of line maxCollapsedLines plus compound padding; e.g. 8 gives the height of the first 8
    // lines. Valid only because the line count exceeds maxCollapsedLines here.
    collapsedHeight = getCollapsedTextHeight(contentTextView);

    // When expanded, the unlimited line count set above is kept.
    if (collapsed) {
      contentTextView.setMaxLines(maxCollapsedLines);                 // 设置MaxLines
    }

    // ImageButton - 按钮 收起 / 展开
    if (showCollapseButton) {
      expandCollapseButton.setVisibility(VISIBLE);                    // 设置按钮展示
    }
    // 全部 - 按钮
    if (showCollapseTextView) {
      collapseTextView.setVisibility(VISIBLE);                        // 设置按钮展示
    }
    // Second pass, now with the controls visible and the line limit applied.
    super.onMeasure(widthMeasureSpec, maxCollapsedLines == 0
        ? MeasureSpec.makeMeasureSpec(0, MeasureSpec.EXACTLY) : heightMeasureSpec);

    // In the shrunk state, compute the offset once laid out,
    // as it is needed for animation
    if (collapsed) {
      // Posted because getHeight() reflects the new size only after layout. The offset covers
      // padding and controls, and the animation subtracts it to get the text's maximum height.
      contentTextView.post(new Runnable() {
        @Override
        public void run() {
          collapseOffset = getHeight() - contentTextView.getHeight();
        }
      });
    }
  }

  /**
   * 更新状态
   *
   * @param text          文本信息
   * @param collapsedList 是否收起的数据集合
   * @param position      设置的位置 (服务于某个展开/收起的按钮位置)
   */
  public void setText(@Nullable CharSequence text, @NonNull SparseBooleanArray collapsedList, int position) {
    // The map is kept by reference; the animation end writes the new state back into it at
    // position.
    this.checkedStates = collapsedList;
    this.position = position;

    // Since the View is recycled, the same state is used across the different items.
    // Because of that, the state(true/false) is saved in each item, and applied while binding the ViewHolder.
    boolean isCollapsed = collapsedList.get(position, true);

    clearAnimation();   // 清空动画
    if (animator != null) {
      animator.removeAllListeners();
      animator.cancel();
      setViewAlpha(contentTextView, 1f);
    }
    isAnimating = false;

    collapsed = isCollapsed;    // 状态一致
    expandCollapseButton.setImageDrawable(collapsed ? expandDrawable : collapseDrawable);   // 切换状态图

    // setText sets needsMeasure, so the next measure recomputes the line limit, collapsedHeight
    // and control visibility.
    setText(text);      // 强制更新 View - 是否显示展开/合并大小
    requestLayout();    // 高度重新设置
  }

  /**
   * @param text The text shown in a TextView besides an ImageButton
   */
  public void setText(@Nullable CharSequence text, boolean isExpand) {
    // The argument is stored as collapsed: true means collapsed.
    collapsed = isExpand;
    if (collapseTextView != null) {
      collapseTextView.setText(collapsed ? expandStr : collapseStr);
    }
    setText(text);
  }

  /**
   * Sets text directly without any animation nor state(expand/collapse) change
   *
   * @param text The text shown in a TextView besides an ImageButton
   */
  public void setText(@Nullable CharSequence text) {
    // Without this flag, onMeasure keeps the previous line limit and control visibility.
    needsMeasure = true;
    this.text = text != null ? text.toString() : null;

    contentTextView.setText(text);

    // Hide this view when the text is empty, otherwise show it.
    setVisibility(TextUtils.isEmpty(text) ? GONE : VISIBLE);

    // Make sure the height is set WRAP_CONTENT.
    ViewGroup.LayoutParams layoutParams = getLayoutParams();
    // Resets the fixed pixel height left by the height animation. This needs layout params, so the
    // view must already be in a parent.
    layoutParams.height = LayoutParams.WRAP_CONTENT;
  }

  @Nullable
  public CharSequence getText() {
    // Returns "" before the child views are bound.
    return contentTextView == null ? "" : contentTextView.getText();
  }

  /**
   * Returns the raw value last stored: px from attributes, or whatever unit setTextSize was given.
   */
  public float getTextSize() {
    return expandTextSize;
  }

  public void setTextColor(@ColorInt int color) {
    expandColor = color;
    contentTextView.setTextColor(color);
  }

  public void setCollapsedTextViewColor(@ColorInt int color) {
    collapseTextColor = color;
    collapseTextView.setTextColor(color);
  }

  public void setCollapsedTvPaddingTop(int padding) {
    collapseTextView.setPadding(getPaddingLeft(), padding, getPaddingRight(), getPaddingBottom());
    requestLayout();
  }

  public void setTextSize(float textSize) {
    // The value is interpreted as sp.
    setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
  }

  @Deprecated
  public void setTextSize(int unit, float textSize) {
    // A new size changes the line count, so the two-pass measurement has to run again.
    needsMeasure = true;
    expandTextSize = textSize;
    contentTextView.setTextSize(unit, expandTextSize);

    ViewGroup.LayoutParams layoutParams = getLayoutParams();
    layoutParams.height = LayoutParams.WRAP_CONTENT;
    requestLayout();
  }

  @Override
  public void setTheme(Resources.Theme theme) {
    applyTheme(theme);
  }

  /**
   * Sets alpha of a view
   *
   * @param view  TextView that shows the text
   * @param alpha 0 to 1
   */
  public static void setViewAlpha(View view, float alpha) {
    if (canSetAlphaDirectly()) {
      view.setAlpha(alpha);
    } else {
      AlphaAnimation alphaAnimation = new AlphaAnimation(alpha, alpha);
      alphaAnimation.setDuration(0);
      alphaAnimation.setFillAfter(true);
      view.startAnimation(alphaAnimation);
    }
  }

  public static boolean canSetAlphaDirectly() {
    return true;
  }

  /**
   * 动画
   */
  public final void animateHeight(int start, int end) {
    /*
     * 先取消管理先前正在运行的动画。
     * 如果有任何一个侦听器订阅了被取消的动画，则会触发取消。
     * 如果没有可取消的动画，则此方法不起作用。
     */
    if (animator != null) {
      // Cancelling a started animator also fires its onAnimationEnd, which flips collapsed and
      // saves that state.
      animator.cancel();
    }

    animator = ValueAnimator.ofInt(start, end).setDuration(animDuration);
    animator.addListener(new AnimatorListenerAdapter() {
      @Override
      public void onAnimationStart(Animator animation) {
        setViewAlpha(contentTextView, animAlphaStart); // so that the TextView won't show jumpy
      }

      @Override
      public void onAnimationEnd(Animator animation) {
        isAnimating = false;
        // collapsed flips only here. Until the end, onClick and setText read the pre-click state.
        collapsed = !collapsed;     // 取反

        if (checkedStates != null) {
          // Written back to the adapter's map so a rebound item restores it.
          checkedStates.put(position, collapsed); // save the state
        }
        expandCollapseButton.setImageDrawable(
            collapsed ? expandDrawable : collapseDrawable);
        if (collapseTextView != null && collapseTextView.getVisibility() == VISIBLE) {
          collapseTextView.setText(collapsed ? expandStr : collapseStr);
        }
        if (onExpandStateChangeListener != null) {
          // Reports expanded, which is the inverse of collapsed after the flip.
          onExpandStateChangeListener.onExpandStateChanged(contentTextView, !collapsed);
        }
      }
    });

    animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
      @Override
      public void onAnimationUpdate(ValueAnimator animation) {

        // Update the height of CollapsibleTextView each time since the height changes during animation
        getLayoutParams().height = (int) animation.getAnimatedValue();
        // The update listener leaves a fixed pixel height; setText and setTextSize reset it to
        // wrap content.
        requestLayout();

        // The text may use only the animated height minus the space taken by padding and controls.
        // collapseOffset stays 0 unless a collapsed measure has posted it.
        contentTextView.setMaxHeight((int) animation.getAnimatedValue() - collapseOffset);
        // Alpha value of the TextView changes from animAlphaStart to 1 during animation.
        // When animAlphaStart is 1, there is no need to change the alpha value of the TextView
        if (Float.compare(animAlphaStart, 1f) != 0) {
          // Linear from animAlphaStart to 1; e.g. start 0.7 at fraction 0.5 gives 0.85.
          setViewAlpha(contentTextView, animAlphaStart
              + animation.getAnimatedFraction() * (1 - animAlphaStart));
        }
      }
    });

    animator.start();
  }

  /**
   * The bottom of the last line plus compound padding. getLayout() must be non-null, so the
   * TextView must have been measured.
   */
  public static int getFullTextHeight(@NonNull TextView textView) {
    return textView.getLayout().getLineTop(textView.getLineCount())
        + textView.getCompoundPaddingTop() + textView.getCompoundPaddingBottom();
  }

  /**
   * Requires maxCollapsedLines to be no greater than the line count; onMeasure calls this only
   * when the text exceeds it.
   */
  public final int getCollapsedTextHeight(@NonNull TextView textView) {
    return textView.getLayout().getLineTop(maxCollapsedLines)
        + textView.getCompoundPaddingTop() + textView.getCompoundPaddingBottom();
  }

  public static boolean isLollipopOrLater() {
    return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
  }

  @TargetApi(Build.VERSION_CODES.LOLLIPOP)
  public static Drawable getDrawableCompat(@NonNull Context context, @DrawableRes int resId) {
    Resources resources = context.getResources();
    // The theme-aware overload exists only from API 21.
    if (isLollipopOrLater()) {
      return resources.getDrawable(resId, context.getTheme());
    } else {
      return resources.getDrawable(resId);
    }
  }

  /**
   * Interface definition for a callback to be invoked
   * when the collapsed state changed.
   */
  public interface OnExpandStateChangeListener {
    /**
     * Called when the collapsed state changed.
     *
     * @param textView   TextView being expanded or collapsed
     * @param isExpanded The new expanded state
     */
    void onExpandStateChanged(TextView textView, boolean isExpanded);
  }

  public interface OnTextContentClickListener {
    boolean onToggleClick(boolean currentIsCollapsed);

    boolean onContentClick();
  }

  /**
   * Register a callback, to be invoked when the collapsed state changed.
   *
   * @param onExpandStateChangeListener The callback to be invoked.
   */
  public void setOnExpandStateChangeListener(@Nullable OnExpandStateChangeListener onExpandStateChangeListener) {
    this.onExpandStateChangeListener = onExpandStateChangeListener;
  }

  public void setOnTextContentClickListener(OnTextContentClickListener onTextContentClickListener) {
    this.onTextContentClickListener = onTextContentClickListener;
  }

  public boolean getCollapsed() {
    return collapsed;
  }

  public void setmMaxCollapsedLines(int maxCollapsedLines) {
    this.maxCollapsedLines = maxCollapsedLines;
  }

  public final void applyTheme(Resources.Theme theme) {
    if (expandColorResId != -1) {
      ThemeAttrUtils.applyTextColor(contentTextView, theme, expandColorResId);
    }
    if (collapseColorResId != -1) {
      ThemeAttrUtils.applyTextColor(collapseTextView, theme, collapseColorResId);
    }
  }
}
