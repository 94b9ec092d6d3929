package com.wellatro.news.ui.widgets.textview;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A text view for a long text such as the brief introduction of a profile header: setContent
 * shows the text collapsed to a few lines (ending in an ellipsis); a click opens it to its full
 * length and the next click collapses it again.
 */
public class ExpandableTextView extends TextView {

    /** Lines shown while collapsed. */
    public static final int COLLAPSED_LINES = 2;

    public boolean collapsed = true;

    public ExpandableTextView(Context context) {
        super(context);
    }

    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ExpandableTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Shows the text, collapsed. */
    public void setContent(String content) {
        collapsed = true;
        applyState();
        setText(content);
    }

    @Override
    public boolean performClick() {
        collapsed = !collapsed;
        applyState();
        return super.performClick();
    }

    private void applyState() {
        if (collapsed) {
            setMaxLines(COLLAPSED_LINES);
            setEllipsize(TextUtils.TruncateAt.END);
        } else {
            setMaxLines(Integer.MAX_VALUE);
            setEllipsize(null);
        }
    }
}
