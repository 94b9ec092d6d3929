package com.torbedor.iReader.ui.window;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torbedor.iReader.View.box.Aliquot;
import com.torbedor.iReader.View.box.Line_SeekBar;
import com.torbedor.iReader.View.box.listener.ListenerSeek;
import com.torbedor.iReader.read.Config.ConfigMgr;
import com.torbedor.iReader.read.Config.LayoutConfig;
import com.torbedor.iReader.read.Config.StyleConfig;
import com.torbedor.iReader.read.Config.UserThemeConfig;
import com.torbedor.iReader.tools.Util;

/**
 * The reading page's custom spacing window: sliders for the left/right margin, the top and bottom
 * margin (hundredths of the page) and the line and paragraph spacing (tenths). A slider that is let
 * go stores its value in the user's layout (UserThemeConfig) and runs the callback, which lays the
 * page out anew. Its head has a close button (WindowReadCustomDistance$1) and one that puts the
 * user's stored spacing back on the sliders (WindowReadCustomDistance$2). Its views are built in
 * code.
 */
public class WindowReadCustomDistance extends WindowBase {

    private final Runnable mCallback;
    private Line_SeekBar mLRBar, mUpBar, mBottomBar, mLineBar, mDuanBar;

    public WindowReadCustomDistance(Context context, Runnable callback) {
        super(context);
        mCallback = callback;
    }

    @Override
    public void build(int style) {
        super.build(style);
        Context context = getContext();
        int pad = Util.dipToPixel(context, 16);
        LinearLayout panel = new LinearLayout(context);
        panel.setOrientation(LinearLayout.VERTICAL);
        panel.setBackgroundColor(0xF0FFFFFF);
        panel.setPadding(pad, pad / 2, pad, pad / 2);

        LinearLayout head = new LinearLayout(context);
        head.setOrientation(LinearLayout.HORIZONTAL);
        TextView close = headButton(context, "关闭", Gravity.START | Gravity.CENTER_VERTICAL);
        close.setOnClickListener(new WindowReadCustomDistance$1(this));
        TextView restore = headButton(context, "恢复我的设置", Gravity.END | Gravity.CENTER_VERTICAL);
        restore.setOnClickListener(new WindowReadCustomDistance$2(this));
        head.addView(close, new LinearLayout.LayoutParams(0, Util.dipToPixel(context, 44), 1f));
        head.addView(restore, new LinearLayout.LayoutParams(0, Util.dipToPixel(context, 44), 1f));
        panel.addView(head);

        UserThemeConfig user = ConfigMgr.getInstance().getConfig_UserStore();
        mLRBar = addRow(panel, "左右边距", 0);
        mUpBar = addRow(panel, "上边距", 1);
        mBottomBar = addRow(panel, "下边距", 2);
        mLineBar = addRow(panel, "行间距", 3);
        mDuanBar = addRow(panel, "段间距", 4);
        // The same ranges as WindowReadCustomDistance$2 uses: the layout's and style's scales.
        setLRDistance((int) (100.0F * LayoutConfig.marginHorizontalScaled), 0, 1,
                (int) Math.rint(100.0F * Math.max(0f, user.paddingLeft)));
        setUpDistance((int) (100.0F * LayoutConfig.marginVerticalScaled), 0, 1,
                (int) Math.rint(100.0F * Math.max(0f, user.paddingTopAlt)));
        setBottomDistance((int) (100.0F * LayoutConfig.marginVerticalScaled), 0, 1,
                (int) Math.rint(100.0F * Math.max(0f, user.paddingTop)));
        setLineDistance((int) (10.0F * StyleConfig.defaultLetterSpacing), 0, 1,
                (int) Math.rint(10.0F * Math.max(0f, user.lineSpace)));
        setDuanDistance((int) (10.0F * StyleConfig.defaultMarginScale), 0, 1,
                (int) Math.rint(10.0F * Math.max(0f, user.sectSpace)));
        addButtom(panel);
    }

    private TextView headButton(Context context, String text, int gravity) {
        TextView button = new TextView(context);
        button.setText(text);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        button.setGravity(gravity);
        return button;
    }

    private Line_SeekBar addRow(LinearLayout panel, String label, final int which) {
        LinearLayout row = new LinearLayout(getContext());
        row.setOrientation(LinearLayout.HORIZONTAL);
        row.setGravity(Gravity.CENTER_VERTICAL);
        TextView name = new TextView(getContext());
        name.setText(label);
        name.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        row.addView(name, new LinearLayout.LayoutParams(Util.dipToPixel(getContext(), 72),
                LinearLayout.LayoutParams.WRAP_CONTENT));
        Line_SeekBar bar = new Line_SeekBar(getContext());
        bar.setListenerSeek(new ListenerSeek() {
            @Override
            public void onSeek(View view, int progress, int max) {
                store(which, ((Line_SeekBar) view).getValue());
            }
        });
        row.addView(bar, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
        panel.addView(row, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                Util.dipToPixel(getContext(), 48)));
        return bar;
    }

    /** Keeps a slider's value in the user's layout and lays the page out anew. */
    private void store(int which, int value) {
        UserThemeConfig user = ConfigMgr.getInstance().getConfig_UserStore();
        switch (which) {
            case 0:
                user.setPaddingLeft(value / 100.0F);
                break;
            case 1:
                user.setPaddingTopAlt(value / 100.0F);
                break;
            case 2:
                user.setPaddingTop(value / 100.0F);
                break;
            case 3:
                user.setLineSpace(value / 10.0F);
                break;
            default:
                user.setSectSpace(value / 10.0F);
                break;
        }
        if (mCallback != null) {
            mCallback.run();
        }
    }

    private static void init(Line_SeekBar bar, int max, int min, int step, int value) {
        if (bar != null) {
            Aliquot less = new Aliquot("-", 0, 0);
            less.mAliquotValue = -step;
            Aliquot more = new Aliquot("+", 0, 0);
            more.mAliquotValue = step;
            bar.init(max, min, value, less, more, true);
        }
    }

    /** Left/right margin slider: range min..max, buttons step by step, at value. */
    public void setLRDistance(int max, int min, int step, int value) {
        init(mLRBar, max, min, step, value);
    }

    public void setUpDistance(int max, int min, int step, int value) {
        init(mUpBar, max, min, step, value);
    }

    public void setBottomDistance(int max, int min, int step, int value) {
        init(mBottomBar, max, min, step, value);
    }

    public void setLineDistance(int max, int min, int step, int value) {
        init(mLineBar, max, min, step, value);
    }

    public void setDuanDistance(int max, int min, int step, int value) {
        init(mDuanBar, max, min, step, value);
    }

    /** Closes the window through the control that shows it. */
    public void close() {
        if (mControl != null) {
            mControl.dissmiss(getId());
        }
    }

    public static Runnable getCallback(WindowReadCustomDistance window) {
        return window.mCallback;
    }
}
