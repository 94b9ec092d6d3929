package com.torbedor.iReader.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.chaozh.iReaderFree.R;

/**
 * One note card of a book's note list: time, chapter, the quoted text and the remark (each in a
 * {@link BookNoteFrameLayout}), with share, edit and delete buttons. The note list adapter binds it.
 */
public class TopicReplyLinearLayout extends LinearLayout {

    public TopicReplyLinearLayout(Context context) {
        this(context, null);
    }

    public TopicReplyLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.cloud_note_card_item, this, true);
    }
}
