package com.torbedor.iReader.ui.view.widget.titlebar;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

/**
 * A title-bar menu shown as text, made with {@link Builder}. A text colour or background of 0
 * keeps the title bar's own.
 */
public class TextMenu extends Menu {

    private String mText;
    private int mTextColor;
    private int mBackground;
    private int mPaddingLeft;
    private int mPaddingRight;

    @Override
    protected View onCreateView(Context context) {
        TextView view = new TextView(context);
        view.setText(mText);
        view.setGravity(Gravity.CENTER);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        view.setTextColor(mTextColor != 0 ? mTextColor : 0xFF333333);
        if (mBackground != 0) {
            view.setBackgroundResource(mBackground);
        }
        view.setPadding(mPaddingLeft, 0, mPaddingRight, 0);
        return view;
    }

    /** The menu's text view (its label can be changed, as the chapter sort menu does). */
    @Override
    public TextView getMenuView() {
        return (TextView) super.getMenuView();
    }

    /** Collects the settings of a {@link TextMenu}. */
    public static class Builder {
        private final TextMenu mMenu = new TextMenu();

        public Builder setText(String text) {
            mMenu.mText = text;
            return this;
        }

        public Builder setTextColor(int color) {
            mMenu.mTextColor = color;
            return this;
        }

        public Builder setBackground(int resId) {
            mMenu.mBackground = resId;
            return this;
        }

        public Builder setPaddingLeft(int padding) {
            mMenu.mPaddingLeft = padding;
            return this;
        }

        public Builder setPaddingRight(int padding) {
            mMenu.mPaddingRight = padding;
            return this;
        }

        public Builder setListener(MenuClickListener listener) {
            mMenu.mListener = listener;
            return this;
        }

        public TextMenu build() {
            return mMenu;
        }
    }
}
