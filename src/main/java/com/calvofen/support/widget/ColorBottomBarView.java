/*
 * Builds a bottom bar from an inflated layout holding a positive and a negative text button, a
 * progress button and two side icons, and decides which of them show and how they are padded. The
 * create and set methods only store texts, backgrounds, a progress flag and icon visibility in
 * fields. createButtonPanel then runs setupButtons, which shows or hides each button from that
 * state and calls centerButton to set margins and default backgrounds. So text and background
 * changes made through the builder setters take effect only at the next createButtonPanel call,
 * and icon visibility must be set before that call because centerButton reads it.
 */
package com.calvofen.support.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import color.support.v7.appcompat.R;

/**
 * A LinearLayout whose children come from the layout inflated in the constructor; centerButton
 * relies on this to cast button layout params.
 */
public class ColorBottomBarView extends LinearLayout{

	/**
	 * Button texts checked by setupButtons: null or empty hides that button at the next layout
	 * pass.
	 */
	private CharSequence mButtonPositiveText;
    private CharSequence mButtonNegativeText;
	private Button mButtonPositive;
    private Button mButtonNegative;
    private ImageButton mButtonLeft;
    private ImageButton mButtonRight;
    private ColorInstallLoadProgress mButtonProgress;
    
	/**
	 * Stored backgrounds; while null, the two-button branch of centerButton applies its own
	 * default drawables.
	 */
	private Drawable mPositiveButtonBackground;
    private Drawable mNegativeButtonBackground;
    
    private ViewGroup mBottomBarView;
    private ViewGroup mButtonPanel;

    private Context mContext;

    /**
     * Set by the progress methods and read and cleared by setupButtons, so it affects only the
     * next layout pass.
     */
    private boolean mProgressButtonFlag;
    
    /**
     * Null until setNegativeButtonTextColor succeeds; centerButton then copies it into
     * mDefaultNegTextColor.
     */
    private Integer mNegativeTextColor;
    
    /**
     * The white initializer is replaced in the constructor by a color resource.
     */
    private int mDefaultNegTextColor = Color.WHITE;
    
	public ColorBottomBarView(Context context) {
		this(context, null);
	}
	
	public ColorBottomBarView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public ColorBottomBarView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		mContext = context;
		// With attachToRoot true, inflate returns the root passed in, so mBottomBarView is this
		// view and the lookups below search the newly added children.
		mBottomBarView = (ViewGroup) LayoutInflater.from(mContext).inflate(
                    R.layout.color_bottom_bar_view, this, true);
        mButtonPanel = (ViewGroup) mBottomBarView.findViewById(R.id.buttonPanel);
        mButtonPositive = (Button) mBottomBarView.findViewById(R.id.positive);
        mButtonNegative = (Button) mBottomBarView.findViewById(R.id.negative);
        mButtonLeft = (ImageButton) mBottomBarView.findViewById(R.id.send);
        mButtonRight = (ImageButton) mBottomBarView.findViewById(R.id.favorite_add);
        mButtonProgress = (ColorInstallLoadProgress) mBottomBarView.findViewById(R.id.progress);
        // Colors, dimensions and default drawables are read once here and reused on every layout
        // pass.
        mDefaultNegTextColor = getResources().getColor(R.color.color_bottom_bar_negatvie_text_color);
        mSingleButtonPadding = (int) getResources().getDimension(R.dimen.color_bottom_bar_single_button_padding);
        mSingleButtonWithIconPadding = (int) getResources().getDimension(R.dimen.color_bottom_bar_single_button_with_icon_padding);
        mMultiButtonPadding = (int) getResources().getDimension(R.dimen.color_bottom_bar_multi_button_padding);
        mColorfulWhiteBtn = getResources().getDrawable(R.drawable.color_bottom_bar_white_left);
        mColorfulGreenBtn = getResources().getDrawable(R.drawable.color_bottom_bar_green_right);
        mColorfulGreenLeftBtn = getResources().getDrawable(R.drawable.color_bottom_bar_green_left);
        // The panel stays hidden until createButtonPanel finds at least one button to show.
        mButtonPanel.setVisibility(View.GONE);
	 }

	/**
	 * Pixel sizes from dimension resources, truncated to int by the casts in the constructor.
	 */
	private int mSingleButtonPadding;
	
	private int mSingleButtonWithIconPadding;
	
	private int mMultiButtonPadding;
	
	/**
	 * Builds a mask of the shown buttons (positive 1, negative 2, progress 8) and picks a layout
	 * from it. For example, both texts set gives 1 | 2 = 3, which matches no single-button case,
	 * so both buttons are laid out as a pair. Returns whether anything is shown.
	 */
	private boolean setupButtons() {
        int BIT_BUTTON_POSITIVE = 1;
        int BIT_BUTTON_NEGATIVE = 2;
        int BIT_BUTTON_PROGRASS = 8;
        int whichButtons = 0;
        // TextUtils.isEmpty is true for null and "", so only real text shows the button; the
        // create methods substitute " " so that their buttons always show.
        if (TextUtils.isEmpty(mButtonPositiveText)) {
            mButtonPositive.setVisibility(View.GONE);
        } else {
            mButtonPositive.setText(mButtonPositiveText);
            mButtonPositive.setVisibility(View.VISIBLE);
            whichButtons = whichButtons | BIT_BUTTON_POSITIVE;
            if (mPositiveButtonBackground != null) {
                mButtonPositive.setBackgroundDrawable(mPositiveButtonBackground);
            }
        }

        if (TextUtils.isEmpty(mButtonNegativeText)) {
            mButtonNegative.setVisibility(View.GONE);
        } else {
            mButtonNegative.setText(mButtonNegativeText);
            mButtonNegative.setVisibility(View.VISIBLE);
            whichButtons = whichButtons | BIT_BUTTON_NEGATIVE;
            if (mNegativeButtonBackground != null) {
                mButtonNegative.setBackgroundDrawable(mNegativeButtonBackground);
            }
        }
        
        // The progress button hides both text buttons and replaces the mask, so stored texts are
        // kept but not shown for this pass.
        if (mProgressButtonFlag) {
            mButtonPositive.setVisibility(View.GONE);
            mButtonNegative.setVisibility(View.GONE);
            mButtonProgress.setVisibility(View.VISIBLE);
            // the progress button replaces any text buttons
            whichButtons = BIT_BUTTON_PROGRASS;
            // Clearing the flag means a later createButtonPanel call without a progress method
            // shows the text buttons again.
            mProgressButtonFlag = false;
        } else {
            mButtonProgress.setVisibility(View.GONE);
        }

        // Exactly one bit selects the single-button case; any other non-zero mask can only be 3
        // here, the two-button case.
        if (whichButtons == BIT_BUTTON_POSITIVE) {
            centerButton(mButtonPositive, true);
        } else if (whichButtons == BIT_BUTTON_NEGATIVE) {
            centerButton(mButtonNegative, true);
        } else if (whichButtons == BIT_BUTTON_PROGRASS) {
            centerButton(mButtonProgress, true);
        } else if (whichButtons != 0) {
            centerButton(mButtonPositive, false);
            centerButton(mButtonNegative, false);
        }

        return whichButtons != 0;
    }

    private void centerButton(View button, boolean isSingle) {
        // The cast needs LinearLayout params from the inflated layout. The object is changed in
        // place and handed back through setLayoutParams below so the new margins are applied.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) button
                .getLayoutParams();
        // Margins reset first so values from an earlier layout pass do not carry over.
        params.leftMargin = 0;
        params.rightMargin = 0;
        params.gravity = Gravity.CENTER;
        
        // A single button gets wider padding when the left icon is shown. For example, if the left
        // icon is VISIBLE it uses mSingleButtonWithIconPadding on both sides, and if it is GONE it
        // uses mSingleButtonPadding.
        if (isSingle && mButtonLeft.getVisibility() == View.VISIBLE) {
            params.leftMargin = mSingleButtonWithIconPadding;
            params.rightMargin = mSingleButtonWithIconPadding;
            
        } else if (isSingle && mButtonLeft.getVisibility() == View.GONE){
            params.leftMargin = mSingleButtonPadding;
            params.rightMargin = mSingleButtonPadding;
        } else {
            // Two-button case: this runs once for each of the two calls and fills in default
            // backgrounds only where none are stored.
            if (mPositiveButtonBackground == null) {
                mButtonPositive.setBackgroundDrawable(mColorfulGreenBtn);
            }
            // With the left icon shown, margins stay 0 and the negative button gets the green-left
            // background and a text color.
            if (mButtonLeft.getVisibility() == View.VISIBLE) {
                if (mNegativeButtonBackground == null) {
                    mButtonNegative.setBackgroundDrawable(mColorfulGreenLeftBtn);
                }
                if (null != mNegativeTextColor) {
                    // The custom color overwrites the default for good, so later passes keep it
                    // even if mNegativeTextColor is not set again.
                    mDefaultNegTextColor = mNegativeTextColor;
                }
                mButtonNegative.setTextColor(mDefaultNegTextColor);
           
            } else {
                if (mNegativeButtonBackground == null) {
                    mButtonNegative.setBackgroundDrawable(mColorfulWhiteBtn);
                }
                // Without icons the pair is split by the padding. For example, with
                // mMultiButtonPadding 20 the negative button gets left 20 and right 0, and the
                // positive button gets left 0 and right 20.
                if (button == mButtonNegative) {
                    params.leftMargin = mMultiButtonPadding;
                    params.rightMargin = 0;
                }
                if (button == mButtonPositive) {
                    params.leftMargin = 0;
                    params.rightMargin = mMultiButtonPadding;
                }
            }
        }
        button.setLayoutParams(params);
    }
    
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning true consumes every touch that reaches the bar itself, including touches in
        // areas not covered by a child button.
        super.onTouchEvent(event);
        //just prevent event transmission to ViewRoot.
        return true;
    }
    
    /**
     * Default backgrounds loaded in the constructor and used by the create methods and
     * centerButton.
     */
    private Drawable mColorfulWhiteBtn;
    private Drawable mColorfulGreenBtn;
    private Drawable mColorfulGreenLeftBtn;

    public ColorBottomBarView createOnlyPositiveButton(CharSequence positiveText) {
        // A blank " " keeps the button visible when positiveText is null or empty.
        mButtonPositiveText = (TextUtils.isEmpty(positiveText)) ? " " : positiveText;
        mPositiveButtonBackground = getResources().getDrawable(R.drawable.color_btn_colorful_green);
        mButtonNegativeText = null;
        // Icons hidden before createButtonPanel so centerButton picks mSingleButtonPadding.
        mButtonLeft.setVisibility(View.GONE);
        mButtonRight.setVisibility(View.GONE);
        createButtonPanel();
        
        return this;
    }
    
    public ColorBottomBarView createOneButtonWithIcon(CharSequence positiveText,
            Drawable rightIconBackground, Drawable leftIconBackground) {
        mButtonPositiveText = (TextUtils.isEmpty(positiveText)) ? " " : positiveText;
        mPositiveButtonBackground = getResources().getDrawable(R.drawable.color_btn_colorful_green);
        mButtonNegativeText = null;
            
        // A null icon drawable keeps the icon's current background, but the icon is still made
        // visible below.
        if (leftIconBackground != null) {
            mButtonLeft.setBackgroundDrawable(leftIconBackground);
        }

        if (rightIconBackground != null) {
            mButtonRight.setBackgroundDrawable(rightIconBackground);
        }

        // Visible icons make centerButton use mSingleButtonWithIconPadding.
        mButtonLeft.setVisibility(View.VISIBLE);
        mButtonRight.setVisibility(View.VISIBLE);
        
        createButtonPanel();

        return this;
    }
    
    public ColorBottomBarView createNegativeAndPositiveButton(CharSequence negativeText,
            CharSequence positiveText) {
        mButtonNegativeText = (TextUtils.isEmpty(negativeText)) ? " " : negativeText;
        mButtonPositiveText = (TextUtils.isEmpty(positiveText)) ? " " : positiveText;
        
        // Stored backgrounds override the defaults centerButton would pick, and they remain for
        // later passes until replaced.
        mPositiveButtonBackground = mColorfulGreenBtn;
        mNegativeButtonBackground = mColorfulWhiteBtn;
        
        // With icons hidden, centerButton takes the split-margin path.
        mButtonLeft.setVisibility(View.GONE);
        mButtonRight.setVisibility(View.GONE);

        createButtonPanel();

        return this;
    }
    
    public ColorBottomBarView createTwoButtonWithIcon(CharSequence negativeText,
            CharSequence positiveText,
            Drawable rightIconBackground, Drawable leftIconBackground) {
        mButtonNegativeText = (TextUtils.isEmpty(negativeText)) ? " " : negativeText;
        mButtonPositiveText = (TextUtils.isEmpty(positiveText)) ? " " : positiveText;
            
        if (leftIconBackground != null) {
            mButtonLeft.setBackgroundDrawable(leftIconBackground);
        }

        if (rightIconBackground != null) {
            mButtonRight.setBackgroundDrawable(rightIconBackground);
        }
        
        mPositiveButtonBackground = mColorfulGreenBtn;
        // The green-left drawable matches what centerButton uses for the negative button when
        // icons are visible.
        mNegativeButtonBackground = mColorfulGreenLeftBtn;
        
        mButtonLeft.setVisibility(View.VISIBLE);
        mButtonRight.setVisibility(View.VISIBLE);
        
        createButtonPanel();

        return this;
    }
    
    public ColorBottomBarView createProgressButtonWithIcon(OnClickListener onProgressBtnClickListener,
            Drawable rightIconBackground, Drawable leftIconBackground) {
        // Sets the flag so the next setupButtons shows only the progress button; stored texts are
        // not cleared.
        mProgressButtonFlag = true;
        if (leftIconBackground != null) {
            mButtonLeft.setBackgroundDrawable(leftIconBackground);
        }

        if (rightIconBackground != null) {
            mButtonRight.setBackgroundDrawable(rightIconBackground);
        }

        mButtonLeft.setVisibility(View.VISIBLE);
        mButtonRight.setVisibility(View.VISIBLE);
        
        mButtonProgress.setOnClickListener(onProgressBtnClickListener);
        
        createButtonPanel();

        return this;
    }
    
    public ColorBottomBarView createProgressButtonOnly(OnClickListener onProgressBtnClickListener) {
        // Icons hidden so the single progress button gets mSingleButtonPadding.
        mProgressButtonFlag = true;
        
        mButtonProgress.setOnClickListener(onProgressBtnClickListener);
        mButtonLeft.setVisibility(View.GONE);
        mButtonRight.setVisibility(View.GONE);
        
        createButtonPanel();

        return this;
    }

    /**
     * Set poistive button text, listener and background.
     * @param textResId string id of text.
     * @param listener listener to capture touch event.
     * @param background A Drawable to set as the background.
     * @return ColorBottomBarView
     */
    public ColorBottomBarView setPositiveButton(int textResId, OnClickListener listener,
            Drawable background) {
        // The text is only stored and shown at the next createButtonPanel, while the listener
        // takes effect at once; a null background keeps the previously stored one.
        mButtonPositiveText = mContext.getText(textResId);
        mButtonPositive.setOnClickListener(listener);

        if (background != null) {
            mPositiveButtonBackground = background;
        }

        return this;
    }

    /**
     * Set poistive button text, listener and background.
     * @param positiveText text message string.
     * @param listener listener to capture touch event.
     * @param background A Drawable to set as the background.
     * @return ColorBottomBarView
     */
    public ColorBottomBarView setPositiveButton(CharSequence positiveText, OnClickListener listener,
            Drawable background) {
        // Unlike the create methods, empty text is not replaced here, so null or "" hides the
        // button at the next layout pass.
        mButtonPositiveText = positiveText;
        mButtonPositive.setOnClickListener(listener);

        if (background != null) {
            mPositiveButtonBackground = background;
        }
        
        return this;
    }

    /**
     * Set negative button text, listener and background.
     * @param textResId string id of text.
     * @param listener listener to capture touch event.
     * @param background A Drawable to set as the background.
     * @return ColorBottomBarView
     */
    public ColorBottomBarView setNegativeButton(int textResId, OnClickListener listener,
            Drawable background) {
        // Same rules as setPositiveButton: text is deferred, the listener applies now, and a null
        // background is ignored.
        mButtonNegativeText = mContext.getText(textResId);
        mButtonNegative.setOnClickListener(listener);

        if (background != null) {
            mNegativeButtonBackground = background;
        }

        return this;
    }

    /**
     * Set negative button text, listener and background.
     * @param negativeText text message string.
     * @param listener listener to capture touch event.
     * @param background A Drawable to set as the background.
     * @return ColorBottomBarView
     */
    public ColorBottomBarView setNegativeButton(CharSequence negativeText, OnClickListener listener,
            Drawable background) {
        mButtonNegativeText = negativeText;
        mButtonNegative.setOnClickListener(listener);

        if (background != null) {
            mNegativeButtonBackground = background;
        }
        
        return this;  
    }
    
    public void setNegativeButtonText(CharSequence negativeText) {
        mButtonNegativeText = negativeText;
        // Non-empty text is applied at once; empty text is only stored, so the button keeps its
        // old text until the next layout pass hides it.
        if (!TextUtils.isEmpty(mButtonNegativeText) && mButtonNegative != null) {
            mButtonNegative.setText(mButtonNegativeText);
        }
    }

    public void setPositiveButtonText(CharSequence positiveText) {
        mButtonPositiveText = positiveText;
        if (!TextUtils.isEmpty(mButtonPositiveText) && mButtonPositive != null) {
            mButtonPositive.setText(mButtonPositiveText);
        }
    }
    
    public void setPositiveButtonTextColor(int color) {
        // Applied only while stored text is non-empty. The color is not stored, and centerButton
        // does not change positive text color.
        if (!TextUtils.isEmpty(mButtonPositiveText) && mButtonPositive != null) {
            mButtonPositive.setTextColor(color);
        }
    }
    
    public void setNegativeButtonTextColor(int color) {
        if (!TextUtils.isEmpty(mButtonNegativeText) && mButtonNegative != null) {
            mButtonNegative.setTextColor(color);
            // Stored so centerButton's icon layout reuses it instead of overwriting it with the
            // default color.
            mNegativeTextColor = color;
        }
    }
    
    public void setNegativeButtonTextSize(int size) {
        // A size of -1 is skipped. The one-argument TextView.setTextSize uses scaled pixels.
        if (-1 != size && !TextUtils.isEmpty(mButtonNegativeText) && mButtonNegative != null) {
            mButtonNegative.setTextSize(size);
        }
    }
    
    public void setNegativeButtonTextSize(int unit, int size) {
        // The two-argument form takes a TypedValue unit, with the same -1 skip.
        if (-1 != size && !TextUtils.isEmpty(mButtonNegativeText) && mButtonNegative != null) {
            mButtonNegative.setTextSize(unit, size);
        }
    }
    
    public void setPositiveButtonTextSize(int size) {
        if (-1 != size && !TextUtils.isEmpty(mButtonPositiveText) && mButtonPositive != null) {
            mButtonPositive.setTextSize(size);
        }
    }
    
    public void setPositiveButtonTextSize(int unit, int size) {
        if (-1 != size && !TextUtils.isEmpty(mButtonPositiveText) && mButtonPositive != null) {
            mButtonPositive.setTextSize(unit, size);
        }
    }
    
    public void setNegativeButtonBackround(Drawable background) {
        if (background != null) {
            // Applied at once and also stored, so later passes keep it and centerButton does not
            // replace it with a default.
            mNegativeButtonBackground = background;
            mButtonNegative.setBackgroundDrawable(mNegativeButtonBackground);
        }
    }
    
    public void setPositiveButtonBackround(Drawable background) {
        if (background != null) {
            mPositiveButtonBackground = background;
            mButtonPositive.setBackgroundDrawable(mPositiveButtonBackground);
        }
    }

    /**
     * Set left icon and listener.
     * @param leftIcon Drawable as the icon; null hides the icon.
     * @param listener listener to capture touch event.
     * @return ColorBottomBarView
     */
    public ColorBottomBarView setLeftIcon(Drawable leftIcon, OnClickListener listener) {
        // Visibility here changes centerButton padding, so call this before createButtonPanel. A
        // null icon leaves the existing listener in place.
        if (null == leftIcon) {
            mButtonLeft.setVisibility(View.GONE);
        } else {
            mButtonLeft.setBackgroundDrawable(leftIcon);
            mButtonLeft.setVisibility(View.VISIBLE);
            mButtonLeft.setOnClickListener(listener);
        }

        return this;
    }

    /**
     * Set right icon and listener.
     * @param rightIcon Drawable as the icon; null hides the icon.
     * @param listener listener to capture touch event.
     * @return ColorBottomBarView
     */
    public ColorBottomBarView setRightIcon(Drawable rightIcon, OnClickListener listener) {
        // The right icon's visibility does not affect centerButton; only its own display changes.
        if (null == rightIcon) {
            mButtonRight.setVisibility(View.GONE);
        } else {
            mButtonRight.setBackgroundDrawable(rightIcon);
            mButtonRight.setVisibility(View.VISIBLE);
            mButtonRight.setOnClickListener(listener);
        }
        return this;
    }
    
    public ColorBottomBarView setProgressButton(OnClickListener listener) {
        // Only sets the flag and listener; the progress button appears at the next
        // createButtonPanel.
        mProgressButtonFlag = true;
        mButtonProgress.setOnClickListener(listener);
        return this;
    }

    /**
     * Set positive button text listener.
     * @param listener listener to capture touch event.
     */
    public void setPositiveButtonListener(OnClickListener listener) {
        // These listener setters act on the views directly and need no createButtonPanel call.
        mButtonPositive.setOnClickListener(listener);
    }

    /**
     * Set negative button text listener.
     * @param listener listener to capture touch event.
     */
    public void setNegativeButtonListener(OnClickListener listener) {
        mButtonNegative.setOnClickListener(listener);
    }

    /**
     * Set right icon listener.
     * @param listener listener to capture touch event.
     */
    public void setRightIconListener(OnClickListener listener) {
        mButtonRight.setOnClickListener(listener);
    }    
    
    /**
     * Set left icon listener.
     * @param listener listener to capture touch event.
     */
    public void setLeftIconListener(OnClickListener listener) {
        mButtonLeft.setOnClickListener(listener);
    }

    /** 
     * Sets up the buttons and shows the button panel only if any button is set.
     */
    public void createButtonPanel() {
        // Recomputes visibility and layout of all buttons from stored state on every call, so it
        // can be called again after changing texts or flags.
        if (!setupButtons()) {
            mButtonPanel.setVisibility(View.GONE);
        } else {
            mButtonPanel.setVisibility(View.VISIBLE);
        }

    }
    
    /**
     * @return progressView
     */
    public View getProgressView() {
        // Returns null when the last layout pass left the progress button hidden.
        return (mButtonProgress == null || mButtonProgress.getVisibility() != View.VISIBLE) ? null : mButtonProgress;
    }

    /** 
     * @return negative button
     */
    public Button getNegativeButton() {
        // The fields are assigned in the constructor, and the conditional returns the field in
        // both cases.
        return (mButtonNegative == null) ? null : mButtonNegative;
	}

    /** 
     * @return poistive button
     */
	public Button getPositiveButton() {
        return (mButtonPositive == null) ? null : mButtonPositive;
	}
	
    /** 
     * @return right icon
     */
	public ImageButton getRightIcon() {
        return (mButtonRight == null) ? null : mButtonRight;
	}
	
    /** 
     * @return left icon
     */
	public ImageButton getLeftIcon() {
        return (mButtonLeft == null) ? null : mButtonLeft;
	}
	
}
