/*
 * A TextView whose background, text appearance, text color, hint color, text and the four compound
 * drawables each follow the theme. Nine helpers sit in one StyleableViewArray, which reads the XML
 * attributes and receives each setTheme call. The setters each retarget one helper at a new theme
 * attribute. Separately, the use_state_alpha attribute lets drawableStateChanged dim the view when
 * it is disabled or pressed.
 */
package com.wellatro.nightmode.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.support.annotation.AttrRes;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.wellatro.nightmode.R;

import unnamed.BackgroundThemeHelper;
import unnamed.CompoundDrawableThemer;
import unnamed.DrawableRightAttrHelper;
import unnamed.HintTextColorTinter;
import unnamed.NightModeHelper;
import unnamed.StyleableViewArray;
import unnamed.TextAppearanceTinter;
import unnamed.TextAttrBinder;
import unnamed.TextColorAttrHelper;
import unnamed.ThemedCompoundTextView;
import unnamed.ThemedDrawableTextHelper;
import unnamed.Themeable;

/**
 * The suppression is needed because this extends the platform TextView rather than the AppCompat
 * one.
 */
@SuppressLint("AppCompatCustomView")
public class YdTextView extends TextView implements Themeable {

    /**
     * Holds all nine helpers in the order they are added in initAttrs.
     */
    public final StyleableViewArray<YdTextView> attrHelperArray = new StyleableViewArray<>();

    public BackgroundThemeHelper<YdTextView> backgroundHelper;
    public TextAppearanceTinter<YdTextView> textAppearanceHelper;
    public TextColorAttrHelper<YdTextView> textColorHelper;
    public CompoundDrawableThemer<YdTextView> drawableLeftHelper;
    public DrawableRightAttrHelper<YdTextView> drawableRightHelper;
    public ThemedDrawableTextHelper<YdTextView> drawableTopHelper;
    public ThemedCompoundTextView<YdTextView> drawableBottomHelper;
    public TextAttrBinder<YdTextView> textAttrHelper;
    public HintTextColorTinter<YdTextView> textColorHintHelper;

    /**
     * Read once in initAttrs from the XML; false by default and when the view is built with null
     * attributes.
     */
    public boolean useStateAlpha;
    /**
     * Changed only through addStableAttrs and clearStableAttrs; starts at 0.
     */
    public long stableAttrMask;


    public YdTextView(Context context) {
        super(context);
        this.initAttrs(null);
    }


    public YdTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.initAttrs(attrs);
    }


    public YdTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.initAttrs(attrs);
    }


    /**
     * Each constructor calls this once after super. All helpers are created and added before
     * inflateStyles so every one gets its XML attributes.
     */
    public final void initAttrs(AttributeSet attrs) {
        this.textAppearanceHelper = new TextAppearanceTinter<>(this);
        this.backgroundHelper = new BackgroundThemeHelper<>(this);
        this.textColorHelper = new TextColorAttrHelper<>(this);
        this.drawableLeftHelper = new CompoundDrawableThemer<>(this);
        this.drawableRightHelper = new DrawableRightAttrHelper<>(this);
        this.drawableTopHelper = new ThemedDrawableTextHelper<>(this);
        this.drawableBottomHelper = new ThemedCompoundTextView<>(this);
        this.textAttrHelper = new TextAttrBinder<>(this);
        this.textColorHintHelper = new HintTextColorTinter<>(this);

        this.attrHelperArray.addItem(this.textAppearanceHelper);
        this.attrHelperArray.addItem(this.backgroundHelper);
        this.attrHelperArray.addItem(this.textColorHelper);
        this.attrHelperArray.addItem(this.drawableLeftHelper);
        this.attrHelperArray.addItem(this.drawableRightHelper);
        this.attrHelperArray.addItem(this.drawableTopHelper);
        this.attrHelperArray.addItem(this.drawableBottomHelper);
        this.attrHelperArray.addItem(this.textAttrHelper);
        this.attrHelperArray.addItem(this.textColorHintHelper);
        this.attrHelperArray.inflateStyles(this.getContext(), attrs);

        // A null AttributeSet is accepted and yields the default, so the one-argument constructor
        // leaves useStateAlpha false.
        TypedArray typedArray = this.getContext().obtainStyledAttributes(attrs, R.styleable.CustomWidgetStateAlpha, 0, 0);
        this.useStateAlpha = typedArray.getBoolean(R.styleable.CustomWidgetStateAlpha_use_state_alpha, false);
        // Recycling returns the TypedArray to the framework, so the value must be read before this
        // line.
        typedArray.recycle();
    }


    /**
     * Add stable attr.
     *
     * @param mask the attribute flags
     */
    public void addStableAttrs(long... mask) {
        // Example: mask 0b0000 with orFlags giving 0b1000 becomes 0b1000.
        this.stableAttrMask |= NightModeHelper.orFlags(mask);
    }

    /**
     * Clear stable attr.
     *
     * @param mask the attribute flags
     */
    public void clearStableAttrs(long... mask) {
        // Example: mask 0b1010 with orFlags giving 0b1000 becomes 0b0010.
        this.stableAttrMask &= ~NightModeHelper.orFlags(mask);
    }


    @Override
    public boolean isAttrStable(long mask) {
        // True when the query shares any bit with the mask; a query of 0 is false.
        return (this.stableAttrMask & mask) != 0L;
    }

    /**
     * Sets background attr.
     *
     * @param mask the theme attribute
     */
    public void setBackgroundAttr(@AttrRes int mask) {
        // Like the other setters below, this forwards the attribute id to exactly one helper and
        // leaves the rest untouched.
        this.backgroundHelper.setThemeAttrAndApply(mask);
    }

    /**
     * Sets drawable bottom attr.
     *
     * @param mask the theme attribute
     */
    public void setDrawableBottomAttr(@AttrRes int mask) {
        this.drawableBottomHelper.setThemeAttrAndApply(mask);
    }

    /**
     * Sets drawable left attr.
     *
     * @param mask the theme attribute
     */
    public void setDrawableLeftAttr(@AttrRes int mask) {
        this.drawableLeftHelper.setThemeAttrAndApply(mask);
    }

    /**
     * Sets drawable right attr.
     *
     * @param mask the theme attribute
     */
    public void setDrawableRightAttr(@AttrRes int mask) {
        this.drawableRightHelper.setThemeAttrAndApply(mask);
    }

    /**
     * Sets drawable top attr.
     *
     * @param mask the theme attribute
     */
    public void setDrawableTopAttr(@AttrRes int mask) {
        this.drawableTopHelper.setThemeAttrAndApply(mask);
    }

    /**
     * Sets text appearance attr.
     *
     * @param mask the theme attribute
     */
    public void setTextAppearanceAttr(@AttrRes int mask) {
        this.textAppearanceHelper.setThemeAttrAndApply(mask);
    }

    /**
     * Sets text attr.
     *
     * @param mask the theme attribute
     */
    public void setTextAttr(@AttrRes int mask) {
        this.textAttrHelper.setThemeAttrAndApply(mask);
    }

    /**
     * Sets text color attr.
     *
     * @param mask the theme attribute
     */
    public void setTextColorAttr(@AttrRes int mask) {
        this.textColorHelper.setThemeAttrAndApply(mask);
    }

    /**
     * Sets text color hint attr.
     *
     * @param mask the theme attribute
     */
    public void setTextColorHintAttr(@AttrRes int mask) {
        this.textColorHintHelper.setThemeAttrAndApply(mask);
    }


    @Override
    public void setTheme(Resources.Theme theme) {
        // Every one of the nine helpers receives the theme through the array.
        this.attrHelperArray.applyTheme(theme);
    }

    @Override
    public void drawableStateChanged() {
        // Super runs first so the drawables update their state before alpha is set.
        super.drawableStateChanged();

        // A call before initAttrs sets the flag sees false and does nothing.
        if (this.useStateAlpha) {
            // Disabled or pressed gives 0.6; enabled and not pressed gives 1.0. Example: enabled
            // and pressed gives 0.6.
            this.setAlpha((!this.isEnabled() || this.isPressed()) ? 0.6f : 1.0f);
        }
    }

    @Override
    public View getView() {
        return this;
    }

}
