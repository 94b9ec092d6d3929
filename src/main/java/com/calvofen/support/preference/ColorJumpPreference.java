package com.calvofen.support.preference;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.preference.Preference;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import color.support.v7.appcompat.R;

/**
 * <p>
 * ColorJumpPreference提供了带跳转按钮和状态文字的跳转列表项。
 * 跳转图片资源和状态文字可以在xml文件指定属性或者相应的java方法进行设置。
 * 具体属性如下
 * <li>color_jump_mark：Jump按钮的图片资源；</li>
 * <li>color_jump_status1：对应于第一个状态文字；</li>
 * <li>color_jump_status2：对应于第二个状态文字；</li>
 * <li>color_jump_status3：对应于第三个状态文字。</li>
 */

public class ColorJumpPreference extends Preference {

    /**
     * Each field stays null when its XML attribute is absent or its setter is given null, and
     * onBindView then hides the matching view.
     */
    Context mContext;
    Drawable mJumpRes;
    CharSequence mStatusText_1;
    CharSequence mStatusText_2;
    CharSequence mStatusText_3;
    TextView mSummaryView;

    public ColorJumpPreference(Context context, AttributeSet attrs,
                               int defStyle) {
        this(context, attrs, defStyle, 0);
    }

    public ColorJumpPreference(Context context, AttributeSet attrs, int defStyle, int defaultStyle) {
        super(context, attrs, defStyle);
        this.mContext = context;
        // Defaults come from the theme attribute passed as defStyle; any attribute missing from
        // both the XML and that style leaves its field null.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ColorJumpPreference, defStyle, 0);
        mJumpRes = typedArray.getDrawable(R.styleable.ColorJumpPreference_color_jump_mark);
        mStatusText_1 = typedArray.getText(R.styleable.ColorJumpPreference_color_jump_status1);
        mStatusText_2 = typedArray.getText(R.styleable.ColorJumpPreference_color_jump_status2);
        mStatusText_3 = typedArray.getText(R.styleable.ColorJumpPreference_color_jump_status3);
        // All reads from the TypedArray must happen before recycle(), because the array goes back
        // to a shared pool and must not be touched afterwards.
        typedArray.recycle();
    }

    public ColorJumpPreference(Context context, AttributeSet attrs) {
        // Taking defaults from colorJumpPreferenceStyle lets a theme set the jump mark and status
        // texts for every instance.
        this(context, attrs, R.attr.colorJumpPreferenceStyle);
    }

    public ColorJumpPreference(Context context) {
        this(context, null);
    }

    /**
     * get JUMP status text
     *
     * @return the color jump status text.
     */
    public CharSequence getStatusText1() {
        return mStatusText_1;
    }

    /**
     * set JUMP status text
     *
     * @param text the status text which will display out when jump item is on draw
     */
    public void setStatusText1(CharSequence text) {
        // This notifies only on a real change, so setting null over null or equal text does not
        // rebind the row; a String and a styled text with the same characters count as different.
        if (text == null && mStatusText_1 != null || text != null
                && !text.equals(mStatusText_1)) {
            mStatusText_1 = text;
            notifyChanged();
        }
    }

    /**
     * get JUMP status text
     *
     * @return the color jump status text.
     */
    public CharSequence getStatusText2() {
        return mStatusText_2;
    }

    /**
     * set JUMP status text
     *
     * @param text the status text which will display out when jump item is on draw
     */
    public void setStatusText2(CharSequence text) {
        if (text == null && mStatusText_2 != null || text != null
                && !text.equals(mStatusText_2)) {
            mStatusText_2 = text;
            notifyChanged();
        }
    }


    public CharSequence getStatusText3() {
        return mStatusText_3;
    }


    public void setStatusText3(CharSequence text) {
        if (text == null && mStatusText_3 != null || text != null && !text.equals(mStatusText_3)) {
            mStatusText_3 = text;
            notifyChanged();
        }
    }

    /**
     * set the jump button mark
     *
     * @param icon the mark (icon) of the button.
     */
    public void setJump(Drawable icon) {
        // This compares references, so a new Drawable instance always notifies even if it shows
        // the same image.
        if (mJumpRes != icon) {
            mJumpRes = icon;

            notifyChanged();
        }
    }

    /**
     * set the jump button mark
     *
     * @param resId the mark (icon) res id of the button.
     */
    public void setJump(int resId) {
        // The resource is resolved through the construction Context, and an unknown id throws
        // Resources.NotFoundException.
        setJump(mContext.getResources().getDrawable(resId));
    }

    /**
     * get the jump button mark
     *
     * @return The mark (icon)  of the Jump button, null if it has not been set.
     */
    public Drawable getJump() {
        return mJumpRes;
    }

    @Override
    protected void onBindView(View view) {
        super.onBindView(view);
        // Each view is looked up by id and skipped if absent, so a custom layout may leave out any
        // of them.
        View ico = view.findViewById(R.id.color_preference_widget_jump);
        if (ico != null) {
            if (mJumpRes != null) {
                // The mark is set as a background, so it stretches to the view's bounds.
                ico.setBackgroundDrawable(mJumpRes);
                ico.setVisibility(View.VISIBLE);
            } else {
                // GONE rather than INVISIBLE, so a missing mark reserves no space in the row.
                ico.setVisibility(View.GONE);
            }
        }
        TextView statusText = (TextView) view.findViewById(R.id.color_statusText1);
        if (statusText != null) {
            CharSequence text = mStatusText_1;
            // isEmpty treats null and "" alike, so both hide the text view.
            if (!TextUtils.isEmpty(text)) {
                statusText.setText(text);
                statusText.setVisibility(View.VISIBLE);
            } else {
                statusText.setVisibility(View.GONE);
            }
        }
        statusText = (TextView) view.findViewById(R.id.color_statusText2);
        if (statusText != null) {
            CharSequence text = mStatusText_2;
            if (!TextUtils.isEmpty(text)) {
                statusText.setText(text);
                statusText.setVisibility(View.VISIBLE);
            } else {
                statusText.setVisibility(View.GONE);
            }
        }
        TextView secondStatusText = (TextView) view.findViewById(R.id.color_statusText3);
        if (secondStatusText != null) {
            CharSequence text = mStatusText_3;
            if (!TextUtils.isEmpty(text)) {
                secondStatusText.setText(text);
                secondStatusText.setVisibility(View.VISIBLE);
            } else {
                secondStatusText.setVisibility(View.GONE);
            }
        }
    }

}
