package com.torbedor.iReader.ui.window;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.chaozh.iReaderFree.R;

/**
 * The reader's "more" window of the picture readers (PDF, comics): page turning left-right or
 * up-down, turning the screen, and the reading settings. Each button carries its action as its tag
 * ("LEFT_RIGHT", "UP_DOWN", "ADJUST_SCREEN_LL", "SETTING") and goes to the listener set here.
 */
public class WindowPdfReadMore extends WindowBase {

    private View.OnClickListener mListener;
    private View mLeftRight;
    private View mUpDown;
    private boolean mByPage;
    private boolean mModeSelected;

    public WindowPdfReadMore(Context context) {
        super(context);
    }

    public void setListener(View.OnClickListener listener) {
        mListener = listener;
    }

    @Override
    public void build(int style) {
        super.build(style);
        enableAnimation();
        ViewGroup root = (ViewGroup) mInflater.inflate(R.layout.pop_read_more_pdf, null);
        mLeftRight = bind(root, R.id.read_more_left_right, "LEFT_RIGHT");
        mUpDown = bind(root, R.id.read_more_up_down, "UP_DOWN");
        bind(root, R.id.read_more_adjust_screen, "ADJUST_SCREEN_LL");
        bind(root, R.id.read_more_setting, "SETTING");
        showReadMode();
        addButtom(root);
    }

    private View bind(ViewGroup root, int id, String tag) {
        View view = root.findViewById(id);
        view.setTag(tag);
        view.setOnClickListener(mListener);
        return view;
    }

    /** Marks the page-turning mode in use: left-right when byPage, else up-down. */
    public void setReadModeByPage(boolean byPage, boolean selected) {
        mByPage = byPage;
        mModeSelected = selected;
        showReadMode();
    }

    private void showReadMode() {
        if (mLeftRight == null) {
            return;
        }
        mLeftRight.setSelected(mByPage && mModeSelected);
        mUpDown.setSelected(!mByPage && mModeSelected);
    }
}
