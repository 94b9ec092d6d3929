package com.torbedor.iReader.ui.window;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chaozh.iReaderFree.R;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.tools.Util;

/**
 * The bar over selected text on the reading page: underline, highlight (or delete the highlight
 * the selection lies on), write a note, copy, report an error, and a colour panel with the four
 * highlight colours, opened by the colour button. Each tap goes through WindowReadHighlight$2,
 * which hands the chosen action (0 underline, 1-4 colours, 5 delete, 6 note, 7 copy, 8 error,
 * 11 underline again) to the action listener. Its views are built in code.
 */
public class WindowReadHighlight extends WindowBase {

    /** Told which action the reader chose for the selected text. */
    public interface OnHighlightActionListener {
        void onClick(int action);
    }

    public static final int COLOR_ORANGE = -36352;
    public static final int COLOR_GREEN = -11093194;
    public static final int COLOR_BLUE = -12408335;
    public static final int COLOR_PURPLE = -6004769;

    private static final int[] COLOR_IDS = {R.id.tex_read_highlight_orange, R.id.tex_read_highlight_green,
            R.id.tex_read_highlight_blue, R.id.tex_read_highlight_purple};
    private static final int[] COLORS = {COLOR_ORANGE, COLOR_GREEN, COLOR_BLUE, COLOR_PURPLE};

    private final OnHighlightActionListener mActionListener;
    private int mHighlightColor;
    /** The selection lies on a highlight: the highlight button deletes it. */
    private final boolean mDeleteMode;
    /** The selection lies on an underline. */
    private final boolean mLineMode;

    private LinearLayout mColorPanel;
    private final View[] mColorViews = new View[COLORS.length];
    private TextView mColorSelector;

    public WindowReadHighlight(Context context, OnHighlightActionListener listener, int highlightColor,
            boolean deleteMode, boolean lineMode) {
        super(context);
        mActionListener = listener;
        mHighlightColor = highlightColor == 0 ? COLOR_ORANGE : highlightColor;
        mDeleteMode = deleteMode;
        mLineMode = lineMode;
    }

    @Override
    public void build(int style) {
        super.build(style);
        Context context = getContext();
        View.OnClickListener click = new WindowReadHighlight$2(this);
        int height = Util.dipToPixel(context, 48);

        mColorPanel = new LinearLayout(context);
        mColorPanel.setOrientation(LinearLayout.HORIZONTAL);
        mColorPanel.setBackgroundColor(0xF0333333);
        mColorPanel.setVisibility(GONE);
        int dot = Util.dipToPixel(context, 28);
        for (int i = 0; i < COLORS.length; i++) {
            View color = new View(context);
            color.setId(COLOR_IDS[i]);
            GradientDrawable shape = new GradientDrawable();
            shape.setShape(GradientDrawable.OVAL);
            shape.setColor(COLORS[i]);
            color.setBackgroundDrawable(shape);
            color.setOnClickListener(click);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(dot, dot, 1f);
            lp.gravity = Gravity.CENTER_VERTICAL;
            lp.topMargin = lp.bottomMargin = (height - dot) / 2;
            mColorPanel.addView(color, lp);
            mColorViews[i] = color;
        }
        addButtom(mColorPanel);

        LinearLayout bar = new LinearLayout(context);
        bar.setOrientation(LinearLayout.HORIZONTAL);
        bar.setBackgroundColor(0xF0222222);
        addButton(bar, R.id.tex_read_highlight_pan, "划线", click, height);
        mColorSelector = addButton(bar, R.id.highlight_color_selector, "颜色", click, height);
        addButton(bar, R.id.tex_read_highlight_line_clear,
                mDeleteMode ? APP.getString(R.string.high_line_delete) : "高亮", click, height);
        addButton(bar, R.id.tex_read_highlight_note, "笔记", click, height);
        addButton(bar, R.id.tex_read_highlight_copy, "复制", click, height);
        addButton(bar, R.id.tex_read_highlight_err, "纠错", click, height);
        addButtom(bar);
        updateColorSelection(this);
    }

    private TextView addButton(LinearLayout bar, int id, String label, View.OnClickListener click, int height) {
        TextView button = new TextView(getContext());
        button.setId(id);
        button.setText(label);
        button.setTextColor(0xFFFFFFFF);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        button.setGravity(Gravity.CENTER);
        button.setOnClickListener(click);
        bar.addView(button, new LinearLayout.LayoutParams(0, height, 1f));
        return button;
    }

    /** Marks the current colour in the panel and shows it on the colour button. */
    public static void updateColorSelection(WindowReadHighlight window) {
        for (int i = 0; i < COLORS.length; i++) {
            if (window.mColorViews[i] != null) {
                window.mColorViews[i].setSelected(COLORS[i] == window.mHighlightColor);
                window.mColorViews[i].setAlpha(COLORS[i] == window.mHighlightColor ? 1f : 0.5f);
            }
        }
        if (window.mColorSelector != null) {
            window.mColorSelector.setTextColor(window.mHighlightColor);
        }
    }

    /** Opens the colour panel, or closes it when it is open. */
    public static void updatePanelState(WindowReadHighlight window) {
        if (window.mColorPanel != null) {
            window.mColorPanel.setVisibility(window.mColorPanel.getVisibility() == VISIBLE ? GONE : VISIBLE);
        }
    }

    public static void setHighlightColor(WindowReadHighlight window, int color) {
        window.mHighlightColor = color;
    }

    public static int getHighlightColor(WindowReadHighlight window) {
        return window.mHighlightColor;
    }

    public static boolean isDeleteMode(WindowReadHighlight window) {
        return window.mDeleteMode;
    }

    public static boolean isLineMode(WindowReadHighlight window) {
        return window.mLineMode;
    }

    public static OnHighlightActionListener getActionListener(WindowReadHighlight window) {
        return window.mActionListener;
    }
}
