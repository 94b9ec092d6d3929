package com.calvofen.support.widget;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import color.support.v7.appcompat.R;

import com.calvofen.support.widget.help.ColorInternetHelper;

import java.util.ArrayList;

/**
 * A View which displays a set of titled buttons.
 * 
 * <p> The buttons are laid out in lines of either two wide buttons or three narrow
 * buttons, depending on how much room the titles need. The backgrounds cycle through
 * five drawables: green, blue, violet, yellow and pink.
 * 
 * <p> The content of each button is taken from a
 * {@link com.calvofen.support.widget.help.ColorInternetHelper} object, which is handed
 * back to the listener when the button is clicked.
 */

public class ColorInternetLabel extends View {
    
    private final String TAG = "ColorInternetLabel";
    private final boolean DEBUG = false;

    private int mViewPaddingLeft = -1;
    private int mButtonGap = -1;
    private int mButtonPaddingLeft = -1;
    private int mWiderButtonWidth = -1;
    private int mNarrowButtonWidth = -1;
    int mDefaultTextSize = 0;
    private int mDefaultTextColor = -1;
    private String APOSTROPHE = null;
    private Drawable[] mButtonBg = null;
    private int mButtonHeight = -1;

    private int mWiderButtonDisplayWidth = -1;
    private int mNarrowButtonDisplayWidth = -1;

    private final int WIDERBUTTONLINE = 2;          /* Buttons on a wide line */
    private final int NARRAWBUTTONLINE = 3;         /* Buttons on a narrow line */

    int mUserTextSize = -1;
    
    private int mIndex = 0;
    /**
     * Starting with an empty list lets drawing and touch run before any items are set.
     */
    private ArrayList<ColorInternetLabel.DrawItem> mItems = new ArrayList<DrawItem>();
    
    /** 
     * Width of the default display
     */
    private int mWindowWidth;
    
    private ArrayList<Integer> mLine;
    private int mSetLine = -1;
    private int mDisplayLine = 0;
    private int mMaxLine = 5;
    
    /**
     * Constructor to use when creating a ColorInternetLabel from code.
     *
     * @param context the context.
     */    
    public ColorInternetLabel(Context context) {
        this(context, null);
    }

    /**
     * Constructor that is called when inflating a ColorInternetLabel from XML. This
     * is called when a ColorInternetLabel is being constructed from an XML file,
     * supplying attributes that were specified in the XML file. This version uses
     * a default style of colorInternetLabelStyle defined in the theme.
     *
     * @param context the context.
     * @param attrs the attributes from the XML file.
     */
    public ColorInternetLabel(Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.colorInternetLabelStyle);
    }

    /**
     * Perform inflation from XML and apply a class-specific base style. This
     * constructor of ColorInternetLabel allows subclasses to use their own base style
     * when they are inflating.
     *
     * @param context the context.
     * @param attrs the attributes from the XML file.
     * @param defStyle the base style that can be used instead of the default style specified in
     * theme.
     */
    public ColorInternetLabel(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        
        // Button geometry comes from the default display's width, read once here, not from the
        // view's measured width, so the layout assumes the view spans the whole display.
        WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        Display displayMetrics = wm.getDefaultDisplay();
        mWindowWidth = displayMetrics.getWidth();
        int mWindowHeight = displayMetrics.getHeight();

        if (-1 == mViewPaddingLeft) {
            mViewPaddingLeft = getResources().getDimensionPixelSize(
                    R.dimen.color_internet_label_paddingleft);
        }

        if (-1 == mButtonGap) {
            mButtonGap = getResources().getDimensionPixelSize(
                    R.dimen.color_internet_label_button_gap);
        }

        if (-1 == mButtonPaddingLeft) {
            mButtonPaddingLeft = getResources().getDimensionPixelSize(
                    R.dimen.color_internet_label_button_paddingleft);
        }

        // Example: a width of 1080, side padding 24 and gap 12 give wide buttons of (1080 - 48 -
        // 12) / 2 = 510 and narrow ones of (1080 - 48 - 24) / 3 = 336.
        mWiderButtonWidth = (mWindowWidth - mViewPaddingLeft * 2 - mButtonGap) / WIDERBUTTONLINE;
        mNarrowButtonWidth = (mWindowWidth - mViewPaddingLeft * 2
                - mButtonGap * 2) / NARRAWBUTTONLINE;

        if (null == APOSTROPHE) {
            APOSTROPHE = getResources()
                    .getString(R.string.color_internet_label_apostrophe);
        }

        if (-1 == mButtonHeight) {
            mButtonHeight = getResources().getDimensionPixelSize(
                    R.dimen.color_internet_label_button_height);
        }

        final TypedArray a = context.obtainStyledAttributes(attrs,
                R.styleable.ColorInternetLabel, defStyle, 0);
        {
            int textSize = getResources().getDimensionPixelSize(
                    R.dimen.color_internet_lable_textsize);
            mDefaultTextSize = a.getDimensionPixelSize(
                    R.styleable.ColorInternetLabel_colorButtonTextSize, textSize);

            int color = getResources().getColor(R.color.color_internet_lable_textcolor);
            mDefaultTextColor = a.getColor(R.styleable.ColorInternetLabel_colorButtonTextColor,
                    color);

            // The array order sets the colour cycle. Any entry may be null when the style leaves
            // it out.
            mButtonBg = new Drawable[] {
                    a.getDrawable(R.styleable.ColorInternetLabel_colorGreenButton),
                    a.getDrawable(R.styleable.ColorInternetLabel_colorBlueButton),
                    a.getDrawable(R.styleable.ColorInternetLabel_colorVioletButton),
                    a.getDrawable(R.styleable.ColorInternetLabel_colorYellowButton),
                    a.getDrawable(R.styleable.ColorInternetLabel_colorPinkButton)
            };

            // These are the widths left for text after padding on both sides, e.g. 510 - 2 * 16 =
            // 478.
            mWiderButtonDisplayWidth = mWiderButtonWidth - mButtonPaddingLeft * 2;
            mNarrowButtonDisplayWidth = mNarrowButtonWidth - mButtonPaddingLeft * 2;
        }
        // All values are read before the TypedArray is recycled.
        a.recycle();

    }
    
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.getSize(heightMeasureSpec));
       
    }

    /*
     * Cuts the title down and appends the apostrophe when it is wider than a wide button
     */
    private String fixString(String string, TextPaint textPaint) {

        if (null == string) {
            return null;
        }
        
        String result = string;
        String str = APOSTROPHE;
        
        // The title is checked against the wide text width even on narrow lines. A narrow line is
        // only chosen when every title is already narrower than a narrow width, so those titles
        // always pass.
        if ((int) textPaint.measureText(string) <= mWiderButtonDisplayWidth) {
            return result;
        } else {
            // The prefix grows one character at a time. At the first prefix that reaches the wide
            // width, one character is dropped (if more than one is kept) and APOSTROPHE is
            // appended.
            for (int i = 0; i < string.length() - 1; i++) {
                str = string.substring(0, i);    
                if ((int) textPaint.measureText(str) < mWiderButtonDisplayWidth) {
                    continue;
                } else {
                    if (i > 1) {
                        str = string.substring(0, i - 1);
                        int test = (int) textPaint.measureText(str);
                    }
                    break;
                }
            }
            result = str + APOSTROPHE;
        }
        
        return result;
    }

    
    
    /**
     * set the text size of colorInternetLabel's buttons
     * 
     * @param size 
     *            new size of string in colorInternetLabel's buttons
     */
    public void setTitleSize(int size) {
        mUserTextSize = size;
    }

    private void setDisplayLine() {
        // A positive value from setLine wins. Otherwise at most mMaxLine lines are shown.
        if (mSetLine > 0) {
            mDisplayLine = Math.min(mLine.size(), mSetLine);
        } else {
            if (mLine.size() > mMaxLine) {
                mDisplayLine = mMaxLine;
            } else {
                mDisplayLine = mLine.size();
            }
        }
        
        int widerLine = 0;
        int narrowLine = 0;
        
        for (int i = 0; i < mDisplayLine; i++) {
            if (mLine.get(i) == 0) {
                widerLine++;
            }
            if (mLine.get(i) == 1) {
                narrowLine++;
            }
        }
        
        // This is the number of button slots on the displayed lines. Two narrow lines and one wide
        // line give 3 * 2 + 2 * 1 = 8.
        int drawLimit = narrowLine * NARRAWBUTTONLINE + widerLine * WIDERBUTTONLINE;
        
        /* Titles are only fixed when there are enough items for all displayed lines */
        for (int i = 0; i < drawLimit; i++) {
            if (drawLimit > mItems.size()) {
                break;
            }
            String title = mItems.get(i).getItem().getTitle();
            String newTitle = fixString(title, mItems.get(i).mTextPaint);
            mItems.get(i).setTitle(newTitle);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (null != mLine) {
            // Titles are rebuilt from the helper's title on every draw, so fixString always works
            // on the full title, not on one already cut.
            setDisplayLine();
        }
        
        // The n-th button drawn is bound to the n-th item, so the count restarts on every draw.
        mIndex = 0;
        
        int left = 0;
        int right = 0;
        int top = 0;
        int bottom = 0;
        
        // The background index is not reset per line, so colours keep cycling across lines.
        int bgIndex = 0;
        
        for (int line = 0; line < mDisplayLine; line++) {
            
            // Lines stack from y = 0 with no top padding. Line n starts at n * (height + gap).
            top = (line)  * (mButtonHeight + mButtonGap);
            bottom = top + mButtonHeight;
            
            if (mLine.get(line) == 0) {             /* two wide buttons */
                for (int i = 0; i < WIDERBUTTONLINE; i++) {
                    if (i == 0) {
                        left = mViewPaddingLeft;
                        right = left + mWiderButtonWidth;
                    }
                    if (i == 1) {
                        left = right + mButtonGap;
                        // The last button always ends at the right padding edge, absorbing the
                        // remainder of the integer division. With a width of 1081, the second
                        // button is 511 wide.
                        right = mWindowWidth - mViewPaddingLeft;
                    }
                    bgIndex = onDrawBg(left, top, right, bottom, canvas, bgIndex);
                    
                }
            }
            
            if (mLine.get(line) == 1) {             /* three narrow buttons */
                for (int i = 0; i < NARRAWBUTTONLINE; i++) {
                    if (i == NARRAWBUTTONLINE - 1) {
                        left  = right + mButtonGap;
                        right = mWindowWidth - mViewPaddingLeft;
                    } else {
                        // Example: the middle narrow button starts at 24 + (336 + 12) * 1 = 372.
                        left = mViewPaddingLeft + (mNarrowButtonWidth + mButtonGap) * i;
                        right = left + mNarrowButtonWidth;
                    }
                    bgIndex = onDrawBg(left, top, right, bottom, canvas, bgIndex);
                }
            }
        }
        onDrawTitle(canvas);
    }
    
    protected void onDrawTitle(Canvas canvas) {
        for (int i = 0; i < mItems.size(); i++) {
            // The colour is read from the helper on every draw, so changes show after the next
            // invalidate.
            mItems.get(i).mTextPaint.setColor(mItems.get(i).getItem().getTitleColor());
            Paint.FontMetricsInt temp  = mItems.get(i).mTextPaint.getFontMetricsInt();
            String mText = mItems.get(i).getTitle();

            if (mText != null) {
                int mLen = (int) mItems.get(i).mTextPaint.measureText(mText);
                int mWidth = mItems.get(i).getRight() - mItems.get(i).getLeft()
                        - mButtonPaddingLeft * 2;
                int offsetX = mItems.get(i).getLeft() + mButtonPaddingLeft;
                // The text block is centred vertically and offsetY is its baseline. With a height
                // of 96 and font top -38, bottom 10, the baseline is (96 - 48) / 2 + 38 = 62 below
                // the button top.
                int offsetY = mItems.get(i).getTop() + (mButtonHeight
                        - (temp.bottom - temp.top)) / 2 - temp.top;
                // The text is centred horizontally inside the padded width.
                canvas.drawText(mText, offsetX + (mWidth - mLen) / 2, offsetY,
                        mItems.get(i).mTextPaint);
            }
        }
    }
    
    protected int onDrawBg(int left, int top, int right, int bottom, Canvas canvas, int bgIndex) {
        // A missing drawable leaves that button without a background, but it still uses up its
        // colour slot and its item.
        if (null != mButtonBg[bgIndex]) {
            mButtonBg[bgIndex].setBounds(left, top, right, bottom);
            mButtonBg[bgIndex].draw(canvas);
        }
        
        // Buttons beyond the item count are still drawn, but they record no position.
        if (mIndex < mItems.size()) {
            mItems.get(mIndex).setLeft(left);
            mItems.get(mIndex).setTop(top);
            mItems.get(mIndex).setRight(right);
            mItems.get(mIndex).setBottom(bottom);
        } 
        
        OFFSET:
        {
            bgIndex++;
            if (bgIndex > mButtonBg.length - 1) {
                bgIndex = 0;
            }
            mIndex++;
        }
        
        return bgIndex;
    }

    /**
     * set the content of colorInternetLabel's buttons 
     * 
     * @param items
     *              new items in colorInternetLabel's buttons
     */
    public void setItemButton(ArrayList<ColorInternetHelper> items) {
        // The line list is cleared even when items is null. In that case the previous items stay
        // in mItems.
        mLine = new ArrayList<Integer>();
        
        if (null == items) {
            return;
        }
        
        /* 
         * While set new strings, should make the DrawItem list first.
         * 
         */
        mItems = new ArrayList<ColorInternetLabel.DrawItem>();
        
        final int COUNT = items.size();
        for (int i = 0; i < COUNT; i++) {
            mItems.add(new DrawItem(items.get(i)));
        }
        
        
        /* 
         * Dynamic set lines: three narrow buttons when all three titles fit,
         * otherwise two wide buttons
         */
        for (int i = 0; i < COUNT; ) {
            
            // Reading items i + 1 and i + 2 is only allowed while at least three items remain.
            if (i + WIDERBUTTONLINE < COUNT) {
                String temp = items.get(i).getTitle() + items.get(i + 1).getTitle()
                        + items.get(i + 2).getTitle();
                
                TRY:
                {
                    // A line gets three narrow buttons only if the joined titles fit in three
                    // narrow widths and each title alone is narrower than one narrow width.
                    // Otherwise it gets two wide buttons and consumes two items.
                    if ((mItems.get(i).mTextPaint.measureText(temp)) > 
                    mNarrowButtonDisplayWidth * NARRAWBUTTONLINE){
                        // In mLine, 0 marks a line of two wide buttons and 1 a line of three
                        // narrow ones.
                        mLine.add(new Integer(0));
                        i += WIDERBUTTONLINE;
                        continue;
                    } else {
                        boolean tag = false;
                        TAG:                
                        for (int j = i; j <= i + WIDERBUTTONLINE; j++) {
                            if ((int)mItems.get(j).mTextPaint.measureText(items.get(j)
                                    .getTitle()) < mNarrowButtonDisplayWidth) {    
                                continue;
                            } else {
                                tag = true;
                                break TAG;
                            }
                        }
                        
                        if (tag) {
                            mLine.add(new Integer(0));
                            i += WIDERBUTTONLINE;
                        } else {
                            mLine.add(new Integer(1));
                            i += NARRAWBUTTONLINE;
                        }
                    }
                }
                
            } else if (i + 1 < COUNT) {
                // Exactly two items left form a final wide line. A single item left over gets no
                // line, so it is never drawn or clickable.
                mLine.add(new Integer(0));
                break;
            } else {
                break;
            }
        }
        
        // This empties the caller's list. The DrawItems keep their own references to the helper
        // objects.
        items.clear();
        invalidate();
    }

    /**
     * 
     * @param line 
     *              number of lines to display, at most 5
     */
    public void setLine(int line) {
        // The count is capped at mMaxLine. It takes effect on the next draw.
        mSetLine = line > mMaxLine ? mMaxLine : line;
    }

    /**
     * 
     * @return the number of lines displayed
     */
    public int getLine() {
        // This is only updated during onDraw, so it is 0 before the first draw.
        return mDisplayLine;
    }
    
    /** {@inheritDoc} */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        int x = (int) ev.getX();
        int y = (int) ev.getY();
        
        switch (ev.getAction()) {
            case MotionEvent.ACTION_UP: {
                int index = getClickedTabIndex(x, y);
                
                if (-1 != index) {
                    if (null != mOnItemClickListener) {
                        if (index != -1) {
                            mOnItemClickListener.OnItemClick(mItems.get(index).getItem());
                        }
                    }
                }
                
                break;
            }
            default: {
                break;
            }
        }

        // Every event is consumed, including ACTION_DOWN, so the view goes on receiving the
        // gesture up to ACTION_UP.
        return true;
    }
    
    private int getClickedTabIndex(int x, int y) {
        if (null == mItems) {
            return  -1;
        } else {
            final int COUNT = mItems.size();
            if (0 < COUNT) {
                for (int i = 0; i < COUNT; i++) {
                    // The comparisons are strict, so edges and gaps hit nothing. Items never
                    // placed keep all coordinates at 0 and cannot match.
                    if (mItems.get(i).getLeft() < x && mItems.get(i).getRight() > x
                            && mItems.get(i).getTop() < y && mItems.get(i).getBottom() > y) {
                        return i;
                    }
                }
            }
            return -1;
        }
    }
 
    /**
     * Callback for clicks on a button of the label
     */

    public interface OnItemClickListener {
        public void OnItemClick(ColorInternetHelper item);
    }
    
    /**
     * Register a custom callback to respond to internet label click 
     * events.
     * 
     * @param l
     *              The callback that will run
     */
    public void setItemClickListener(OnItemClickListener l) {
        mOnItemClickListener = l;
    }

    private OnItemClickListener mOnItemClickListener;
    
    /**
     * This is an inner class because it reads the label's text sizes and resources.
     */
    public class DrawItem {
        /** 
         * The structure to store the coordinates of the local DrawItem pattern in a form,
         * which are:
         * mLeft, mRight, mTop and mBottom. four integers to store
         */
        
        private int mLeft;
        private int mRight;
        private int mTop;
        private int mBottom;
        
        /**
         * Specify the content and display
         */
        private String mTitle;
        private ColorInternetHelper mItem = null;
        
        /**
         * The text paint object
         */
        TextPaint mTextPaint = null;
        
        public DrawItem(ColorInternetHelper item) {

            mTextPaint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
            mTextPaint.setAntiAlias(true);
            
            mItem = item;
            
            int textSize;
            // The size is fixed when the item is created, so setTitleSize only affects items built
            // by a later setItemButton call. A value of -1 means no size was set by the user.
            if (-1 == mUserTextSize) {
            	textSize = mDefaultTextSize;
            } else {
            	textSize = mUserTextSize;
            }
            mTextPaint.setTextSize(textSize);

            Resources res = ColorInternetLabel.this.getResources();
            mTextPaint.density = res.getDisplayMetrics().density;
        }

        public ColorInternetHelper getItem() {
            return mItem;
        }

        public void setLeft(int left) {
            mLeft = left;
        }

        public int getLeft() {
            return mLeft;
        }
        
        public void setRight(int right) {
            mRight = right;
        }

        public int getRight() {
            return mRight;
        }

        public void setTop(int top) {
            mTop = top;
        }

        public int getTop() {
            return mTop;
        }
        
        public void setBottom(int bottom) {
            mBottom = bottom;
        }

        public int getBottom() {
            return mBottom;
        }
        
        public void setTitle(String title) {
            mTitle = title;
        }

        public String getTitle() {
            return mTitle;
        }
    }
}
