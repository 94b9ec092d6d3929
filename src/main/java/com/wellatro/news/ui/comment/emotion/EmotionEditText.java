/*
 * Text input for comment entry that blocks both paste actions in its context menu. It also keeps
 * the InputConnection it hands to the input method so that callers can reach it later. Each
 * constructor runs the same length-filter scan after the superclass has set up the view.
 */
package com.wellatro.news.ui.comment.emotion;

import android.content.Context;
import android.text.InputFilter;
import android.util.AttributeSet;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;

import com.wellatro.nightmode.widget.YdEditText;

public class EmotionEditText extends YdEditText {
    public InputConnection inputConnection;

    public EmotionEditText(Context context) {
        super(context);
        applyLengthLimit();
    }

    public EmotionEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyLengthLimit();
    }

    public EmotionEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyLengthLimit();
    }

    /**
     * Walks the current filters and stops at the first LengthFilter it finds, after calling its
     * getMax; if there are no filters, nothing is scanned.
     */
    public final void applyLengthLimit() {
        try {
            InputFilter[] filters = getFilters();
            if (filters != null && filters.length > 0) {
                for (InputFilter inputFilter : filters) {
                    if (inputFilter instanceof InputFilter.LengthFilter) {
                        ((InputFilter.LengthFilter) inputFilter).getMax();
                        break;
                    }
                }
            }
        } catch (NoSuchMethodError ignore) {
            // LengthFilter.getMax() is missing on older platforms
        }
    }

    public InputConnection getInputConnection() {
        return inputConnection;
    }

    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        // Cached so that getInputConnection can return it; the field is null until the framework
        // first asks this view for a connection.
        inputConnection = super.onCreateInputConnection(outAttrs);
        return inputConnection;
    }

    @Override
    public boolean onTextContextMenuItem(int id) {
        // Do nothing for the "paste" menu item
        if (id == android.R.id.paste || id == android.R.id.pasteAsPlainText) {
            // Returning true marks the item as handled, so the superclass never performs either
            // paste; cut, copy and all other items still reach super.
            return true;
        }
        return super.onTextContextMenuItem(id);
    }
}
