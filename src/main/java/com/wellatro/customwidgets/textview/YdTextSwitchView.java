/*
 * Cycles through a list of strings in a TextSwitcher, sliding each new string in from the bottom
 * while the old one slides out the top. The switcher builds its two single-line child TextViews
 * through makeView. showNextText applies the stored color and size to both children, then sets the
 * next string and advances currentIndex, wrapping to the start. switchTask re-posts itself every
 * intervalTime milliseconds: it starts in onAttachedToWindow when the view is shown and is removed
 * in onDetachedFromWindow. The text color can come from a theme attribute, which is resolved again
 * whenever setTheme supplies a new theme.
 */
package com.wellatro.customwidgets.textview;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.support.annotation.AttrRes;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.wellatro.customwidgets.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.ThemeAttrUtils;
import unnamed.Themeable;

/**
 * 文字滚动切换动画
 */
public class YdTextSwitchView extends TextSwitcher implements ViewSwitcher.ViewFactory, Themeable {
    /** 默认的文字颜色 */
    public int textColor;
    /** 默认的文字颜色主题色 */
    public int textColorAttr;

    /** 默认的文字大小 */
    public int textSize;
    /** 控制渐变时间间隔 */
    public long intervalTime = 3000;
    /** 动画所需的文字内容 */
    public List<String> texts = new ArrayList<>();
    /** 当前展示的文字内容的索引 */
    public int currentIndex;
    /**
     * This is the theme the text color was last resolved against.
     */
    public Resources.Theme theme;

    public YdTextSwitchView(Context context) {
        super(context);
        // No attributes are read here, so textColor and textSize keep their zero defaults until
        // the setters are called.
        initFromAttributes(null);
    }

    public YdTextSwitchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initFromAttributes(attrs);
    }

    /**
     * 通过不断执行showNextText()方法，达到切换文字的动画效果
     */
    public Runnable switchTask = new Runnable() {
        @Override
        public void run() {
            YdTextSwitchView.this.showNextText();
            // Removing any pending copy before posting leaves one scheduled task, so the cycle
            // keeps a single cadence.
            YdTextSwitchView.this.removeCallbacks(YdTextSwitchView.this.switchTask);
            YdTextSwitchView.this.postDelayed(switchTask, intervalTime);
        }
    };


    /**
     * create the single-line {@link TextView} used by this switcher
     */
    @Override
    public View makeView() {

        TextView textView = new TextView(getContext());

        // One line with an end ellipsis keeps a long string from wrapping inside the fixed-height
        // switcher.
        textView.setMaxLines(1);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        textView.setGravity(Gravity.CENTER_VERTICAL);
        // The child wraps its width, fills the height and is centered vertically in the switcher's
        // frame layout.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER_VERTICAL);

        textView.setLayoutParams(params);
        return textView;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // isShown requires this view and all its ancestors to be visible, so a hidden switcher
        // does not start cycling on attach.
        if (this.isShown()) {
            YdTextSwitchView.this.removeCallbacks(YdTextSwitchView.this.switchTask);
            YdTextSwitchView.this.postDelayed(switchTask, intervalTime);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Without this removal, the task would keep rescheduling itself after the view leaves the
        // window.
        YdTextSwitchView.this.removeCallbacks(YdTextSwitchView.this.switchTask);
    }

    public void setData(List<String> data) {
        // equals compares element by element, so passing a list with the same strings keeps the
        // current cycling position.
        if (!texts.equals(data)) {
            texts = data;
            // Resetting to 0 and showing at once puts index 0 on screen, and the next tick shows
            // index 1.
            currentIndex = 0;
            // 保证第一次加载时，不用等待就能看见文字
            showNextText();
        }
    }

    public void setIntervalTime(long intervalTime) {
        this.intervalTime = intervalTime;
    }

    /**
     * The color is only stored here; it reaches the children on the next showNextText.
     */
    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }

    @Override
    public void setTheme(@Nullable Resources.Theme theme) {
        this.theme = theme;
        // A textColorAttr of -1 skips resolving, leaving textColor as it was.
        if (textColorAttr != -1) {
            resolveTextColor(theme, textColorAttr);
        }
    }

    @Override
    public boolean isAttrStable(long timeStamp) {
        return false;
    }

    @Nullable
    @Override
    public View getView() {
        return null;
    }

    public final void initFromAttributes(AttributeSet attrs) {
        // setFactory makes the switcher create its children through makeView, and showNextText
        // later styles those children.
        setFactory(this);
        Animation in = AnimationUtils.loadAnimation(getContext(), R.anim.widget_slide_in_from_bottom);
        Animation out = AnimationUtils.loadAnimation(getContext(), R.anim.widget_slide_out_to_top);

        setInAnimation(in);
        setOutAnimation(out);

        if (attrs != null) {
            TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.YdTextSwitchView, 0, 0);
            this.readTypedArray(typedArray, attrs);
            typedArray.recycle();
        }
    }

    public final void readTypedArray(TypedArray typedArray, AttributeSet attrs) {
        theme = getContext().getTheme();
        // The attribute reference from XML is kept so the color can be looked up again in another
        // theme.
        textColorAttr = ThemeAttrUtils.resolveThemeAttr(getContext(), attrs, R.styleable.YdTextSwitchView[R.styleable.YdTextSwitchView_switchTextColor]);
        resolveTextColor(theme, textColorAttr);
        // The default of 16 is already in pixels.
        textSize = typedArray.getDimensionPixelSize(R.styleable.YdTextSwitchView_switchTextSize, 16);
        // The interval defaults to 3000 ms, matching the field's initial value.
        intervalTime = typedArray.getInteger(R.styleable.YdTextSwitchView_intervalTime, 3000);
    }


    /**
     * 此方法用来设置即将显示的文字内容，如果数据过载，会重头循环一次
     */
    public final void showNextText() {
        if (texts.isEmpty()) {
            return;
        }
        // 同步当前和下一个视图的文字颜色与大小
        View currentTextView = this.getCurrentView();
        // Both views are styled because setText writes into the next view and then swaps, so
        // outgoing and incoming text look alike.
        if (currentTextView instanceof TextView) {
            ((TextView) currentTextView).setTextColor(textColor);
            ((TextView) currentTextView).setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        }
        View nextTextView = this.getNextView();
        if (nextTextView instanceof TextView) {
            ((TextView) nextTextView).setTextColor(textColor);
            ((TextView) nextTextView).setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        }
        // With 3 strings, showing index 2 leaves currentIndex at 3, and this check wraps the next
        // call back to index 0.
        if (currentIndex >= texts.size()) {
            currentIndex = 0;
        }
        setText(texts.get(currentIndex));
        currentIndex++;
    }

    public final void resolveTextColor(@Nullable Resources.Theme theme, @AttrRes int attr) {
        if (theme == null) {
            return;
        }

        // The one-element array puts attr at index 0; the color falls back to black if the theme
        // does not define it.
        TypedArray typedArray = theme.obtainStyledAttributes(new int[]{ attr });
        textColor = typedArray.getColor(0, Color.BLACK);
        typedArray.recycle();
    }
}
