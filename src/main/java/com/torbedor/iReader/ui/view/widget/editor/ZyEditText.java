package com.torbedor.iReader.ui.view.widget.editor;

import android.content.Context;
import android.text.Editable;
import android.text.Spanned;
import android.util.AttributeSet;
import android.widget.EditText;

import com.torbedor.iReader.ui.view.widget.editor.bean.EmotInfo;
import com.torbedor.iReader.ui.view.widget.editor.emot.EmotDrawableSpan;
import com.torbedor.iReader.ui.view.widget.editor.emot.EmotSpan;

import unnamed.HtmlSpanUtils;

/**
 * The editor's text field for notes, comments and danmaku: it holds rich text (stickers as spans)
 * and reads and writes it as the reader's markup (zyemot tags). Stickers count as one character.
 * Enter and long press can be switched off; text changes go to a TextChangeListener and the
 * state of the editor's toolbar to a ToolbarStateListener.
 */
public class ZyEditText extends EditText {

    /** Told about text changes (like a TextWatcher). */
    public interface TextChangeListener {
        void beforeTextChanged(CharSequence s, int start, int count, int after);

        void onTextChanged(CharSequence s, int start, int before, int count);

        void afterTextChanged(Editable s);
    }

    /** Told whether the toolbar's actions apply at the cursor now. */
    public interface ToolbarStateListener {
        void onAmountStateChanged(boolean amount);

        void onOrderStateChanged(boolean order);

        void onImgAddStateChanged(boolean imgAdd);

        void onUnorderStateChanged(boolean unorder);
    }

    /** Told about a long press on the field. */
    public interface ClickCallback {
        boolean onLongClick(android.view.View v);
    }

    private TextChangeListener mTextChangeListener;
    private ToolbarStateListener mToolbarStateListener;
    private ClickCallback mClickCallback;
    private boolean mEnterDisabled;
    private boolean mLongClickDisabled;
    private int mEmotSize;

    public ZyEditText(Context context) {
        super(context);
        init();
    }

    public ZyEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ZyEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        mEmotSize = (int) (getTextSize() * 1.3f);
        addTextChangedListener(new EditTextWatcher(this));
        setOnLongClickListener(new LongClickListener(this));
        setOnEditorActionListener(new EnterKeyListener(this));
    }

    public static boolean isEnterDisabled(ZyEditText editText) {
        return editText.mEnterDisabled;
    }

    public static boolean isLongClickDisabled(ZyEditText editText) {
        return editText.mLongClickDisabled;
    }

    public static ClickCallback getClickCallback(ZyEditText editText) {
        return editText.mClickCallback;
    }

    public static TextChangeListener getTextChangeListener(ZyEditText editText) {
        return editText.mTextChangeListener;
    }

    /** Before a change: nothing to keep (stickers are whole spans and go with their text). */
    public static void handleBeforeTextChanged(ZyEditText editText, CharSequence s, int start, int count, int after) {
    }

    /** After a change the toolbar learns whether a picture may still be added. */
    public static void handleOnTextChanged(ZyEditText editText, CharSequence s, int start, int before, int count) {
        if (editText.mToolbarStateListener != null) {
            editText.mToolbarStateListener.onImgAddStateChanged(editText.isFocused());
            editText.mToolbarStateListener.onAmountStateChanged(false);
            editText.mToolbarStateListener.onOrderStateChanged(false);
            editText.mToolbarStateListener.onUnorderStateChanged(false);
        }
    }

    /** A span's picture changed: the text is laid out again. */
    public static void refreshSpans(ZyEditText editText) {
        editText.requestLayout();
        editText.invalidate();
    }

    public void setTextChangeListener(TextChangeListener listener) {
        mTextChangeListener = listener;
    }

    public void setToolbarStateListener(ToolbarStateListener listener) {
        mToolbarStateListener = listener;
    }

    public void setClickCallback(ClickCallback callback) {
        mClickCallback = callback;
    }

    public void setEnterDisabled(boolean disabled) {
        mEnterDisabled = disabled;
    }

    public void setLongClickDisabled(boolean disabled) {
        mLongClickDisabled = disabled;
    }

    public void setHint(String hint) {
        super.setHint(hint);
    }

    /** Shows text given in the reader's markup. */
    public void setTextFormated(String formatted) {
        setText(HtmlSpanUtils.toHtml(formatted, 1, mEmotSize));
        setSelection(getText().length());
    }

    /** The text in the reader's markup (stickers as zyemot tags). */
    public String getTextFormated() {
        String content = HtmlSpanUtils.fromSpanned(getText()).content;
        return content == null ? "" : content;
    }

    /** Length with each sticker counted as one character. */
    public int getLengthFormated() {
        Editable text = getText();
        int length = text.length();
        EmotSpan[] emots = text.getSpans(0, text.length(), EmotSpan.class);
        for (EmotSpan emot : emots) {
            int start = text.getSpanStart(emot);
            int end = text.getSpanEnd(emot);
            if (start >= 0 && end > start) {
                length -= (end - start) - 1;
            }
        }
        return length;
    }

    /** Puts a sticker at the cursor. */
    public void insertEmot(EmotInfo emot) {
        if (emot == null || emot.sticker_str == null) {
            return;
        }
        Editable text = getText();
        int start = Math.max(0, getSelectionStart());
        text.insert(start, emot.sticker_str);
        EmotDrawableSpan span = new EmotDrawableSpan(emot.sticker_str);
        span.setSize(mEmotSize);
        text.setSpan(span, start, start + emot.sticker_str.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
}
