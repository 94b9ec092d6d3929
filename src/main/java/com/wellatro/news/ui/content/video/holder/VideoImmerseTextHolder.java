/*
 * Plain text row: the holder keeps the item view as its TextView only when it is one, and bindText
 * writes the given string into it.
 */
package com.wellatro.news.ui.content.video.holder;

import android.view.View;
import android.widget.TextView;

public class VideoImmerseTextHolder extends BaseHolderIV<String> {

    public TextView textView;

    public VideoImmerseTextHolder(View itemView) {
        super(itemView);
        if (itemView instanceof TextView)
            textView = (TextView) itemView;
    }

    @Override
    public void bind(String type, Object payload) {

    }

    public void bindText(String text, int position) {
        textView.setText(text);
    }
}
