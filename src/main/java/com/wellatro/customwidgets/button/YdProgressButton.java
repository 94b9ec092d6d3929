/*
 * A button-like frame that shows either a text label or a progress spinner in the same place, and
 * switches between a selected and an unselected look. The constructors inflate the layout and call
 * readAttributes, which loads texts, colours, drawables and the theme attribute references behind
 * them; bindViews then wires the child views and the click handler. A change of selection goes
 * through setSelected, updateStyle and applyText, and ends in setNightElement, which prefers a
 * theme attribute over a plain value so the look can be resolved again when setTheme supplies a
 * new theme. The busy flag, set by showProgress and cleared by showContent or toggle, makes clicks
 * be ignored while the spinner is shown.
 */
package com.wellatro.customwidgets.button;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.wellatro.common.R;
import com.wellatro.nightmode.widget.YdFrameLayout;

import unnamed.ClickThrottle2;
import unnamed.ScreenUtil;
import unnamed.ThemeAttrUtils;

public class YdProgressButton extends YdFrameLayout {

    public ProgressBar progressBar;
    public TextView textView;

    public OnButtonClickListener buttonClickListener;

    public String selectedText;
    public String unSelectedText;
    public String text;

    public boolean selected;
    public boolean drawableLeft;
    public boolean drawableRight;
    public boolean drawableTop;
    public boolean drawableBottom;

    /**
     * True while the spinner replaces the label; the click handler returns early while it is set.
     */
    public boolean busy;
    public boolean usePlainStyle; // true if neither text nor drawable is set, so selected/unselected styles apply

    public int selectedTextColor;
    public int unSelectedTextColor;
    public int textColor;
    public int textSize;
    public int progressSize;
    public int drawablePadding;

    /**
     * A value of -1 means no theme attribute reference was resolved for that attribute, and
     * setNightElement falls back to the matching Drawable or colour field.
     */
    public int selectedBackgroundAttr = -1;
    public int unSelectedBackgroundAttr = -1;
    public int backgroundAttr = -1;
    public int selectedDrawableAttr = -1;
    public int unSelectedDrawableAttr = -1;
    public int drawableAttr = -1;
    public int textColorAttr = -1;
    public int selectedTextColorAttr = -1;
    public int unSelectedTextColorAttr = -1;

    /**
     * Taken from the context at the end of readAttributes and replaced by setTheme; this is the
     * theme setNightElement resolves attributes against.
     */
    public Resources.Theme theme;
    public Drawable selectedBackground;
    public Drawable unSelectedBackground;
    public Drawable background;
    public Drawable selectedDrawable;
    public Drawable unSelectedDrawable;
    public Drawable drawable;

    /**
     * Delegates with null attributes, so values come from defaults, then binds the child views
     * itself.
     */
    public YdProgressButton(@NonNull Context context) {
        this(context, null);
        bindViews();
    }

    public YdProgressButton(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // The layout is inflated with attachToRoot true, so its children become children of this
        // view and bindViews can find them with findViewById.
        LayoutInflater.from(context).inflate(R.layout.widget_progress_button, this, true);
        TypedArray typedArray =
                context.obtainStyledAttributes(attrs, R.styleable.YdProgressButton, 0, 0);
        readAttributes(typedArray, attrs);
        // readAttributes has copied every value it needs into fields, so the array can be recycled
        // straight away.
        typedArray.recycle();
    }

    public YdProgressButton(
            @NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.widget_progress_button, this, true);
        TypedArray typedArray =
                context.obtainStyledAttributes(attrs, R.styleable.YdProgressButton, defStyleAttr, 0);
        readAttributes(typedArray, attrs);
        typedArray.recycle();
    }

    /**
     * Resolves a colour attribute against the given theme and sets it on the label, using opaque
     * black 0xff000000 when the theme leaves it unset; with a null theme nothing changes.
     */
    public final void applyThemeTextColor(Resources.Theme theme, int textColorResId) {
        if (null == theme) {
            return;
        }
        TypedArray ta = theme.obtainStyledAttributes(new int[]{textColorResId});
        int textColor = ta.getColor(0, 0xff000000);
        textView.setTextColor(textColor);
        ta.recycle();
    }

    /**
     * Resolves a drawable attribute against the theme and places it on the label side chosen by
     * the drawable flags; a null theme leaves the label as it is.
     */
    public final void applyThemeDrawable(Resources.Theme theme, int drawableResId) {
        if (null == theme) {
            return;
        }
        TypedArray ta = theme.obtainStyledAttributes(new int[]{drawableResId});
        Drawable drawable = ta.getDrawable(0);
        setTextViewDrawable(drawable);
        ta.recycle();
    }

    /**
     * Sets the label only when text is non-null, so null keeps the current text; the drawable,
     * background and colour are then applied by setNightElement from the fields that match the
     * current mode and selection.
     */
    public final void applyText(String text, int textColor, Drawable drawable, Drawable background) {
        if (text != null) {
            textView.setText(text);
        }
        textView.setCompoundDrawablePadding(drawablePadding);
        setNightElement(theme);
    }

    /**
     * Applies the resolved drawable through setBackgroundDrawable directly rather than the
     * overridden setBackground, so the background field keeps its value.
     */
    public final void applyThemeBackground(Resources.Theme theme, int backgroundResId) {
        if (null == theme) {
            return;
        }
        TypedArray ta = theme.obtainStyledAttributes(new int[]{backgroundResId});
        Drawable b = ta.getDrawable(0);
        setBackgroundDrawable(b);
        ta.recycle();
    }

    public final void applySelectedStyle() {
        applyText(selectedText, selectedTextColor, selectedDrawable, selectedBackground);
    }

    public final void applyTextStyle() {
        applyText(text, textColor, drawable, background);
    }

    public final void applyUnSelectedStyle() {
        applyText(unSelectedText, unSelectedTextColor, unSelectedDrawable, unSelectedBackground);
    }

    /**
     * setSelected runs last because updateStyle dereferences textView, which must already be
     * looked up here.
     */
    public final void bindViews() {
        textView = (TextView) findViewById(R.id.textView);
        progressBar = (ProgressBar) findViewById(R.id.progress);
        // progressSize defaults to 20 dp converted by ScreenUtil.dip2px, so the spinner is usually
        // resized; only an explicit size of 0 keeps the size from the layout.
        if (progressSize != 0) {
            FrameLayout.LayoutParams layoutParams =
                    (FrameLayout.LayoutParams) progressBar.getLayoutParams();
            layoutParams.width = progressSize;
            layoutParams.height = progressSize;
            progressBar.setLayoutParams(layoutParams);
        }
        // INVISIBLE rather than GONE keeps the spinner's space in the frame, so switching between
        // label and spinner does not change the frame's size.
        progressBar.setVisibility(INVISIBLE);
        textView.setTextColor(textColor);
        // Units are pixels, so the default of 16 means 16 px, not 16 sp.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        setSelected(selected);
        setOnClickListener(
                new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Clicks are dropped when no listener is set or a progress cycle is
                        // running; only then is the rapid-click check made.
                        if (buttonClickListener == null) {
                            return;
                        }
                        if (busy) {
                            return;
                        }
                        if (ClickThrottle2.isRapidClick(500L)) {
                            return;
                        }
                        // The callback is chosen by the selection at click time, so a listener
                        // that toggles the button sees the other callback on the next click.
                        if (selected) {
                            buttonClickListener.onClickInSelectedState(YdProgressButton.this);
                        } else {
                            buttonClickListener.onClickInUnSelectedState(YdProgressButton.this);
                        }
                    }
                });
    }

    /**
     * Copies each styleable value into a field, then asks ThemeAttrUtils for the theme attribute
     * behind each drawable and colour attribute; any result other than -1 is later resolved
     * against the current theme in setNightElement.
     */
    public final void readAttributes(
            TypedArray typedArray, @Nullable AttributeSet attrs) {
        selectedBackground = typedArray.getDrawable(R.styleable.YdProgressButton_selectedBackground);
        unSelectedBackground =
                typedArray.getDrawable(R.styleable.YdProgressButton_unSelectedBackground);
        background = typedArray.getDrawable(R.styleable.YdProgressButton_background);
        selectedDrawable = typedArray.getDrawable(R.styleable.YdProgressButton_selectedDrawable);
        unSelectedDrawable = typedArray.getDrawable(R.styleable.YdProgressButton_unSelectedDrawable);
        drawable = typedArray.getDrawable(R.styleable.YdProgressButton_drawable);
        selectedText = typedArray.getString(R.styleable.YdProgressButton_selectedText);
        unSelectedText = typedArray.getString(R.styleable.YdProgressButton_unSelectedText);
        text = typedArray.getString(R.styleable.YdProgressButton_texts);
        selected = typedArray.getBoolean(R.styleable.YdProgressButton_isSelected, false);
        drawableLeft = typedArray.getBoolean(R.styleable.YdProgressButton_drawableLeft, false);
        drawableRight = typedArray.getBoolean(R.styleable.YdProgressButton_drawableRight, false);
        drawableTop = typedArray.getBoolean(R.styleable.YdProgressButton_drawableTop, false);
        drawableBottom = typedArray.getBoolean(R.styleable.YdProgressButton_drawableBottom, false);
        textColor = typedArray.getColor(R.styleable.YdProgressButton_textColor, 0xff000000);
        selectedTextColor = typedArray.getColor(R.styleable.YdProgressButton_selectedTextColor, 0xff000000);
        unSelectedTextColor = typedArray.getColor(R.styleable.YdProgressButton_unSelectedTextColor, 0xff000000);
        // Defaults: text size 16 px, drawable padding 3 px, spinner 20 dp.
        textSize = typedArray.getDimensionPixelSize(R.styleable.YdProgressButton_textSize, 16);
        progressSize = typedArray.getDimensionPixelOffset(R.styleable.YdProgressButton_progressSize, ScreenUtil.dip2px(20f));
        drawablePadding = typedArray.getDimensionPixelOffset(R.styleable.YdProgressButton_drawablePadding, 3);
        selectedBackgroundAttr =
                ThemeAttrUtils.resolveThemeAttr(
                        getContext(), attrs, R.styleable.YdProgressButton[R.styleable.YdProgressButton_selectedBackground]);
        unSelectedBackgroundAttr =
                ThemeAttrUtils.resolveThemeAttr(
                        getContext(),
                        attrs,
                        R.styleable.YdProgressButton[R.styleable.YdProgressButton_unSelectedBackground]);
        backgroundAttr =
                ThemeAttrUtils.resolveThemeAttr(
                        getContext(), attrs, R.styleable.YdProgressButton[R.styleable.YdProgressButton_background]);
        selectedDrawableAttr =
                ThemeAttrUtils.resolveThemeAttr(
                        getContext(), attrs, R.styleable.YdProgressButton[R.styleable.YdProgressButton_selectedDrawable]);
        unSelectedDrawableAttr =
                ThemeAttrUtils.resolveThemeAttr(
                        getContext(),
                        attrs,
                        R.styleable.YdProgressButton[R.styleable.YdProgressButton_unSelectedDrawable]);
        drawableAttr =
                ThemeAttrUtils.resolveThemeAttr(
                        getContext(), attrs, R.styleable.YdProgressButton[R.styleable.YdProgressButton_drawable]);
        textColorAttr =
                ThemeAttrUtils.resolveThemeAttr(
                        getContext(), attrs, R.styleable.YdProgressButton[R.styleable.YdProgressButton_textColor]);
        selectedTextColorAttr =
                ThemeAttrUtils.resolveThemeAttr(
                        getContext(), attrs, R.styleable.YdProgressButton[R.styleable.YdProgressButton_selectedTextColor]);
        unSelectedTextColorAttr =
                ThemeAttrUtils.resolveThemeAttr(
                        getContext(),
                        attrs,
                        R.styleable.YdProgressButton[R.styleable.YdProgressButton_unSelectedTextColor]);
        // Example: with only selectedText and unSelectedText set, text and drawable are null and
        // drawableAttr is -1, so the selected and unselected styles are used; setting texts makes
        // the plain text style apply whatever the selection.
        usePlainStyle = text == null && drawable == null && drawableAttr == -1;
        busy = false;
        // Capturing the theme here lets the first setNightElement call resolve attributes before
        // setTheme is ever called.
        theme = getContext().getTheme();
    }

    /**
     * Makes three independent choices, for drawable, background and text colour, each preferring
     * the theme attribute. Example: selected, with selectedBackgroundAttr resolved and
     * selectedTextColorAttr at -1, takes the background from the theme and the colour from
     * selectedTextColor.
     */
    private void setNightElement(Resources.Theme theme) {

        if (usePlainStyle) {
            if (selected) {
                if (selectedDrawableAttr != -1) {
                    applyThemeDrawable(theme, selectedDrawableAttr);
                } else {
                    setTextViewDrawable(selectedDrawable);
                }
                if (selectedBackgroundAttr != -1) {
                    applyThemeBackground(theme, selectedBackgroundAttr);
                } else {
                    setBackgroundDrawable(selectedBackground);
                }
                if (selectedTextColorAttr != -1) {
                    applyThemeTextColor(theme, selectedTextColorAttr);
                } else {
                    setTextViewColor(selectedTextColor);
                }
            } else {
                if (unSelectedDrawableAttr != -1) {
                    applyThemeDrawable(theme, unSelectedDrawableAttr);
                } else {
                    setTextViewDrawable(unSelectedDrawable);
                }
                if (unSelectedBackgroundAttr != -1) {
                    applyThemeBackground(theme, unSelectedBackgroundAttr);
                } else {
                    setBackgroundDrawable(unSelectedBackground);
                }
                if (unSelectedTextColorAttr != -1) {
                    applyThemeTextColor(theme, unSelectedTextColorAttr);
                } else {
                    setTextViewColor(unSelectedTextColor);
                }
            }
        } else {
            if (drawableAttr != -1) {
                applyThemeDrawable(theme, drawableAttr);
            } else {
                setTextViewDrawable(drawable);
            }
            if (backgroundAttr != -1) {
                applyThemeBackground(theme, backgroundAttr);
            } else {
                setBackgroundDrawable(background);
            }
            if (textColorAttr != -1) {
                applyThemeTextColor(theme, textColorAttr);
            } else {
                setTextViewColor(textColor);
            }
        }
    }

    private void setTextViewColor(int color) {
        textView.setTextColor(color);
    }

    /**
     * The first true flag wins, checked left, right, top, bottom; the other sides are passed as
     * null and so cleared, and with no flag set the label's drawables are left unchanged.
     */
    private void setTextViewDrawable(Drawable drawable) {
        if (drawableLeft) {
            textView.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        } else if (drawableRight) {
            textView.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
        } else if (drawableTop) {
            textView.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
        } else if (drawableBottom) {
            textView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, drawable);
        }
    }

    /**
     * Only picks which text goes to applyText; outside plain mode the selection does not change
     * the label.
     */
    public final void updateStyle() {
        if (usePlainStyle) {
            if (selected) {
                applySelectedStyle();
            } else {
                applyUnSelectedStyle();
            }
        } else {
            applyTextStyle();
        }
    }

    /**
     * Returns to the label and clears busy so clicks are delivered again.
     */
    public void showContent() {
        textView.setVisibility(VISIBLE);
        progressBar.setVisibility(INVISIBLE);
        busy = false;
    }

    /** Ends a progress cycle that succeeded: the label comes back in the selected state. */
    public void showSuccess() {
        setSelected(true);
        showContent();
    }

    public boolean getSelectedState() {
        return selected;
    }

    public boolean isProgressing() {
        return busy;
    }

    /**
     * Instances inflated from XML bind their views here, after the constructor has read the
     * attributes.
     */
    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        bindViews();
    }

    /**
     * Keys must match those written by onSaveInstanceState; a state that is not a Bundle is passed
     * to the superclass unchanged. The final setSelected reapplies the restored texts and style.
     */
    @Override
    public void onRestoreInstanceState(Parcelable state) {
        Parcelable superState = state;
        if (state instanceof Bundle) {
            Bundle bundle = (Bundle) state;
            selectedText = bundle.getString("selectedText");
            unSelectedText = bundle.getString("unSelectedText");
            text = bundle.getString("text");
            selected = bundle.getBoolean("mIsSelected");
            superState = bundle.getParcelable("superState");
        }
        super.onRestoreInstanceState(superState);
        setSelected(selected);
    }

    @Override
    public Parcelable onSaveInstanceState() {
        // The superclass state is nested under its own key so it can be handed back to the
        // superclass on restore.
        Bundle bundle = new Bundle();
        bundle.putParcelable("superState", super.onSaveInstanceState());
        bundle.putString("selectedText", selectedText);
        bundle.putString("unSelectedText", unSelectedText);
        bundle.putBoolean("mIsSelected", selected);
        bundle.putString("text", text);
        return bundle;
    }

    @Override
    public void setBackground(Drawable background) {
        // Recording the drawable lets setNightElement reapply it in text-style mode when
        // backgroundAttr is -1.
        this.background = background;
        super.setBackground(background);
    }

    public void setOnButtonClickListener(OnButtonClickListener onButtonClickListener) {
        buttonClickListener = onButtonClickListener;
    }

    /**
     * The field is set before updateStyle because updateStyle reads it; super.setSelected
     * afterwards updates the View state that isSelected() reports to the setters below.
     */
    @Override
    public void setSelected(boolean selected) {
        this.selected = selected;
        updateStyle();
        super.setSelected(selected);
    }

    /**
     * Goes through setBackground, which also overwrites the background field used in text-style
     * mode.
     */
    public void setSelectedBackground(Drawable selectedBackground) {
        this.selectedBackground = selectedBackground;
        if (isSelected()) {
            setBackground(this.selectedBackground);
        }
    }

    /**
     * When unselected the text is only stored, to be shown by the next setSelected(true) in plain
     * mode.
     */
    public void setSelectedText(String selectedText) {
        this.selectedText = selectedText;
        if (isSelected()) {
            textView.setText(this.selectedText);
        }
    }

    public void setSelectedTextColor(int selectedTextColor) {
        this.selectedTextColor = selectedTextColor;
        if (isSelected()) {
            textView.setTextColor(this.selectedTextColor);
        }
    }

    /**
     * Shows the text at once whatever the mode or selection; the next updateStyle may replace it.
     */
    public void setText(String text) {
        this.text = text;
        textView.setText(this.text);
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
        textView.setTextColor(this.textColor);
    }

    public void setTextSize(int unit, float size) {
        textView.setTextSize(unit, size);
    }

    /**
     * Stores the new theme and re-resolves drawable, background and text colour for the current
     * mode and selection.
     */
    @Override
    public void setTheme(Resources.Theme theme) {
        super.setTheme(theme);
        this.theme = theme;
        setNightElement(this.theme);
    }

    public void setUnSelectedBackground(Drawable unSelectedBackground) {
        this.unSelectedBackground = unSelectedBackground;
        if (!isSelected()) {

            setBackground(this.unSelectedBackground);
        }
    }

    public void setUnSelectedText(String unSelectedText) {
        this.unSelectedText = unSelectedText;
        if (!isSelected()) {
            textView.setText(this.unSelectedText);
        }
    }

    public void setUnSelectedTextColor(int unSelectedTextColor) {
        this.unSelectedTextColor = unSelectedTextColor;
        if (!isSelected()) {
            textView.setTextColor(this.unSelectedTextColor);
        }
    }

    /**
     * Hides the label and shows the spinner; busy stays set until showContent, showSuccess or
     * toggle.
     */
    public void showProgress() {
        textView.setVisibility(INVISIBLE);
        progressBar.setVisibility(VISIBLE);
        busy = true;
    }

    /**
     * Flips the selection and restores the label; busy is cleared only after the new style has
     * been applied.
     */
    public void toggle() {
        textView.setVisibility(VISIBLE);
        progressBar.setVisibility(INVISIBLE);
        setSelected(!selected);
        busy = false;
    }

    /**
     * The view passed to either callback is this button.
     */
    public interface OnButtonClickListener {
        void onClickInSelectedState(View view);

        void onClickInUnSelectedState(View view);
    }
}
