package com.torbedor.iReader.ui.window;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.chaozh.iReaderFree.R;
import com.torbedor.iReader.JNI.runtime.LayoutCore;
import com.torbedor.iReader.tools.Util;

import java.util.List;

/**
 * In-book search (the "search" entry of the reading screen's "more" menu): a word field, and the
 * places of the open book that hold the word (chapter and the text around it, found by the layout
 * core); a tap on a place goes there ({@link OnResultClickListener}).
 */
public class WindowReadSearch extends WindowBase {

    /** Told the position (as the core writes it) of the place the reader tapped. */
    public interface OnResultClickListener {
        void onResultClick(String position);
    }

    /** Places shown for one search, at most. */
    private static final int MAX_RESULTS = 50;

    private final LayoutCore mCore;
    private final OnResultClickListener mListener;
    private EditText mWordView;
    private LinearLayout mResults;

    public WindowReadSearch(Context context, LayoutCore core, OnResultClickListener listener) {
        super(context);
        mCore = core;
        mListener = listener;
    }

    @Override
    public void build(int style) {
        super.build(style);
        enableAnimation();
        Context context = getContext();
        int pad = Util.dipToPixel(context, 10);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        root.setPadding(pad, pad, pad, pad);

        LinearLayout bar = new LinearLayout(context);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        mWordView = new EditText(context);
        mWordView.setSingleLine(true);
        mWordView.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        mWordView.setHint(R.string.read_search);
        mWordView.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, android.view.KeyEvent event) {
                search();
                return true;
            }
        });
        bar.addView(mWordView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        TextView go = new TextView(context);
        go.setText(R.string.read_search);
        go.setPadding(pad, pad, pad, pad);
        go.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                search();
            }
        });
        bar.addView(go);
        root.addView(bar);

        ScrollView scroll = new ScrollView(context);
        mResults = new LinearLayout(context);
        mResults.setOrientation(LinearLayout.VERTICAL);
        scroll.addView(mResults);
        root.addView(scroll, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                context.getResources().getDisplayMetrics().heightPixels / 2));
        addButtom(root);
    }

    /** Lists the places of the word in the field; none: says so. */
    private void search() {
        String word = mWordView.getText().toString().trim();
        mResults.removeAllViews();
        if (word.isEmpty()) {
            return;
        }
        List<String[]> found = mCore.searchText(word, MAX_RESULTS);
        Context context = getContext();
        int pad = Util.dipToPixel(context, 8);
        if (found.isEmpty()) {
            TextView none = new TextView(context);
            none.setText(R.string.read_search_none);
            none.setPadding(pad, pad, pad, pad);
            mResults.addView(none);
            return;
        }
        for (final String[] place : found) {
            TextView row = new TextView(context);
            row.setText(place[1] + "\n" + place[2]);
            row.setPadding(pad, pad, pad, pad);
            row.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        mListener.onResultClick(place[0]);
                    }
                }
            });
            mResults.addView(row);
        }
    }
}
