package com.torbedor.iReader.batch.ui.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.chaozh.iReaderFree.R;

/** Shown instead of a download list that has no entries. */
public class EmptyView extends FrameLayout {

    private final TextView mText;

    public EmptyView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.download_empty_view, this, true);
        mText = (TextView) findViewById(R.id.download_empty_text);
    }

    public void setText(CharSequence text) {
        mText.setText(text);
    }
}
