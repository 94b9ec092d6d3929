package com.torbedor.iReader.ui.view.widget.editor;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chaozh.iReaderFree.R;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.view.widget.editor.bean.EmotInfo;
import com.torbedor.iReader.ui.view.widget.editor.bean.EmotPackInfo;
import com.torbedor.net.NetRequest;

import java.util.ArrayList;
import java.util.List;

/**
 * The control bar of the rich-text editor, shown under a ZyEditText: a button that swaps the
 * keyboard for the sticker panel, a picture button (only where pictures may be uploaded), the
 * character count and the publish button. "from" is where the editor is used (1 a full-screen
 * publisher, 4 notes, ...). The listener classes of this package reach its parts through the
 * static accessors.
 */
public class ZyEditorView extends LinearLayout {

    /** The sticker panel under the bar: its height is 0 when collapsed. */
    public static class EmotPanel extends FrameLayout {
        private final GridView mGrid;

        public EmotPanel(Context context) {
            super(context);
            mGrid = new GridView(context);
            mGrid.setNumColumns(7);
            addView(mGrid, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }

        public void expand(int height) {
            ViewGroup.LayoutParams params = getLayoutParams();
            params.height = height;
            setLayoutParams(params);
        }

        public void collapse() {
            ViewGroup.LayoutParams params = getLayoutParams();
            params.height = 0;
            setLayoutParams(params);
        }

        GridView getGrid() {
            return mGrid;
        }
    }

    private final ImageView mSwitchEmotView;
    private final ImageView mInsertImgView;
    private final TextView mCountView;
    private final TextView mPublishView;
    private final EmotPanel mEmotPanel;
    private ZyEditText mEditText;
    private ZyEditorHelper.IInteractListener mInteractListener;
    private View mTintView;
    private int mEditorFrom;
    private int mMaxLength = 500;
    private int mOverLimitColor = 0xFFE8554D;
    private int mNormalColor = 0xFF999999;
    /** 0 keyboard or nothing, 1 the sticker panel. */
    private int mEmotState;
    /** 1 the keyboard shows, 2 it is hidden. */
    private int mInputState = 2;
    private boolean mCanUpImg;
    private String mUpImgToast;
    private boolean mUpImgAuthRequesting;
    private boolean mFullScreen;
    private boolean mAmountState;
    private boolean mOrderState;
    private boolean mUnorderState;
    private String mBookId;
    private String mBookName;
    private int mLastVisibleHeight;
    private final InputMethodManager mInputMethodManager;

    public ZyEditorView(Context context) {
        this(context, null);
    }

    public ZyEditorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mInputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        LinearLayout bar = new LinearLayout(context);
        bar.setOrientation(HORIZONTAL);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        int pad = Util.dipToPixel(context, 10);
        bar.setPadding(pad, pad / 2, pad, pad / 2);
        mSwitchEmotView = new ImageView(context);
        mSwitchEmotView.setImageResource(R.drawable.zyeditor_switch_emot);
        mSwitchEmotView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                applyEmotState(ZyEditorView.this, mEmotState == 1 ? 0 : 1);
                PublisherEventTracker.trackExpressionClick(mEditorFrom, mEditorFrom == 4);
            }
        });
        bar.addView(mSwitchEmotView);
        mInsertImgView = new ImageView(context);
        mInsertImgView.setImageResource(android.R.drawable.ic_menu_gallery);
        mInsertImgView.setColorFilter(0x88FFFFFF);
        mInsertImgView.setPadding(pad, 0, 0, 0);
        mInsertImgView.setVisibility(GONE);
        mInsertImgView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onInsertImgClick();
            }
        });
        bar.addView(mInsertImgView);
        View space = new View(context);
        bar.addView(space, new LayoutParams(0, 1, 1));
        mCountView = new TextView(context);
        mCountView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        mCountView.setTextColor(mNormalColor);
        bar.addView(mCountView);
        mPublishView = new TextView(context);
        mPublishView.setText(R.string.editor_submit);
        mPublishView.setTextColor(0xFFE8554D);
        mPublishView.setPadding(pad, 0, 0, 0);
        mPublishView.setEnabled(false);
        mPublishView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onPublishClick();
            }
        });
        bar.addView(mPublishView);
        addView(bar, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        mEmotPanel = new EmotPanel(context);
        addView(mEmotPanel, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
        setOnKeyListener(new BackKeyListener(this));
        getViewTreeObserver().addOnGlobalLayoutListener(new GlobalLayoutListener(this));
        ZyEditorHelper.register(this);
    }

    /**
     * Binds the bar to its text field: where it is used (from), the longest text, a view tinted
     * with the editor's colour, the host's listener and whether Enter is allowed.
     */
    public void initControlBar(int from, ZyEditText editText, int maxLength, View tintView,
                               ZyEditorHelper.IInteractListener listener, boolean enterEnabled) {
        mEditorFrom = from;
        mEditText = editText;
        mMaxLength = maxLength;
        mTintView = tintView;
        mInteractListener = listener;
        mFullScreen = from == 1;
        if (mFullScreen) {
            mSwitchEmotView.setImageResource(R.drawable.zyeditor_switch_emot_fullscreen);
        }
        editText.setEnterDisabled(!enterEnabled);
        editText.setTextChangeListener(new LengthCounterWatcher(this));
        editText.setToolbarStateListener(from == 4 ? new SingleStateListener(this) : new EditorStateListener(this));
        editText.setClickCallback(new EditorClickListener(this));
        refresh(this);
        requestImgUploadAuth();
    }

    /** The book the text is about (for the editor's statistics) and where the editor is used. */
    public void initBEvent(String bookId, String bookName, int from) {
        mBookId = bookId;
        mBookName = bookName;
        mEditorFrom = from;
        PublisherEventTracker.trackShowEvent(from, from == 4);
    }

    public boolean isModeFullScreen() {
        return mFullScreen;
    }

    // ---- accessors used by the listener classes ------------------------------------------------

    public static TextView getCountView(ZyEditorView view) {
        return view.mCountView;
    }

    public static ImageView getSwitchEmotView(ZyEditorView view) {
        return view.mSwitchEmotView;
    }

    public static ZyEditText getEditText(ZyEditorView view) {
        return view.mEditText;
    }

    public static TextView getPublishView(ZyEditorView view) {
        return view.mPublishView;
    }

    public static int getEditorFrom(ZyEditorView view) {
        return view.mEditorFrom;
    }

    public static int getMaxLength(ZyEditorView view) {
        return view.mMaxLength;
    }

    public static int getOverLimitColor(ZyEditorView view) {
        return view.mOverLimitColor;
    }

    public static int getNormalColor(ZyEditorView view) {
        return view.mNormalColor;
    }

    public static int getEmotState(ZyEditorView view) {
        return view.mEmotState;
    }

    public static void setEmotState(ZyEditorView view, int state) {
        view.mEmotState = state;
    }

    public static void setInputState(ZyEditorView view, int state) {
        view.mInputState = state;
    }

    public static EmotPanel getEmotPanel(ZyEditorView view) {
        return view.mEmotPanel;
    }

    public static InputMethodManager getInputMethodManager(ZyEditorView view) {
        return view.mInputMethodManager;
    }

    public static ImageView getInsertImgView(ZyEditorView view) {
        return view.mInsertImgView;
    }

    public static void setCanUpImg(ZyEditorView view, boolean can) {
        view.mCanUpImg = can;
        view.mInsertImgView.setVisibility(VISIBLE);
    }

    public static boolean canUpImg(ZyEditorView view) {
        return view.mCanUpImg;
    }

    public static void setUpImgToast(ZyEditorView view, String toast) {
        view.mUpImgToast = toast;
    }

    public static String getUpImgToast(ZyEditorView view) {
        return view.mUpImgToast;
    }

    public static void setUpImgAuthRequesting(ZyEditorView view, boolean requesting) {
        view.mUpImgAuthRequesting = requesting;
    }

    /** Whether a picture may be added at the cursor: the picture button follows. */
    public static void updateImgAddState(ZyEditorView view, boolean enabled) {
        view.mInsertImgView.setEnabled(enabled);
        view.mInsertImgView.setAlpha(enabled ? 1f : 0.4f);
    }

    /** The text-format states at the cursor (amount, ordered and unordered list), kept for the toolbar. */
    public static void updateAmountState(ZyEditorView view, boolean state) {
        view.mAmountState = state;
    }

    public static void updateOrderState(ZyEditorView view, boolean state) {
        view.mOrderState = state;
    }

    public static void updateUnorderState(ZyEditorView view, boolean state) {
        view.mUnorderState = state;
    }

    /** A long press in the text brings the keyboard back instead of the stickers. */
    public static void handleEditTextLongClick(ZyEditorView view) {
        if (view.mEmotState == 1) {
            applyEmotState(view, 0);
        }
    }

    /** Shows the sticker panel (1) or the keyboard (0). */
    public static void applyEmotState(ZyEditorView view, int state) {
        view.mEmotState = state;
        if (view.mEditText == null) {
            return;
        }
        if (state == 1) {
            view.mInputMethodManager.hideSoftInputFromWindow(view.mEditText.getWindowToken(), 0);
            view.mInputState = 2;
            view.mEmotPanel.expand(Util.dipToPixel(view.getContext(), 220));
        } else {
            view.mEmotPanel.collapse();
            view.mEditText.requestFocus();
            view.post(new SoftInputShower(view));
            view.mInputState = 1;
        }
    }

    /** The window's visible height changed: a rising keyboard replaces the sticker panel. */
    public static void handleGlobalLayout(ZyEditorView view) {
        Rect visible = new Rect();
        view.getWindowVisibleDisplayFrame(visible);
        int height = visible.height();
        if (view.mLastVisibleHeight != 0 && height < view.mLastVisibleHeight - 200 && view.mEmotState == 1) {
            view.mEmotState = 0;
            view.mEmotPanel.collapse();
            view.mInputState = 1;
        }
        view.mLastVisibleHeight = height;
    }

    /** Reloads the sticker panel from the packs the reader has. */
    public static void refresh(ZyEditorView view) {
        List<EmotInfo> emots = new ArrayList<>();
        List<EmotPackInfo> packs = EmotPackManager.packs;
        if (packs != null) {
            for (EmotPackInfo pack : packs) {
                if (pack != null && pack.sticker_info != null && (pack.is_free != 0 || pack.own == 1)) {
                    emots.addAll(pack.sticker_info);
                }
            }
        }
        final List<EmotInfo> list = emots;
        GridView grid = view.mEmotPanel.getGrid();
        grid.setAdapter(new android.widget.BaseAdapter() {
            @Override
            public int getCount() {
                return list.size();
            }

            @Override
            public Object getItem(int position) {
                return list.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView cell = convertView instanceof TextView ? (TextView) convertView : new TextView(parent.getContext());
                cell.setGravity(Gravity.CENTER);
                cell.setText(com.torbedor.iReader.ui.view.widget.editor.emot.EmotUtil.getSimpleText(list.get(position).sticker_str));
                return cell;
            }
        });
        final ZyEditorView editor = view;
        grid.setOnItemClickListener(new android.widget.AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(android.widget.AdapterView<?> parent, View v, int position, long id) {
                if (editor.mEditText != null) {
                    editor.mEditText.insertEmot(list.get(position));
                    PublisherEventTracker.trackStickerClick(editor.mEditorFrom, editor.mEditorFrom == 4, list.get(position));
                }
            }
        });
    }

    // ---- actions -------------------------------------------------------------------------------

    private void requestImgUploadAuth() {
        if (mUpImgAuthRequesting || mEditorFrom == 4) {
            return;
        }
        mUpImgAuthRequesting = true;
        NetRequest request = new NetRequest();
        request.setCallback(new ImgUploadAuthListener(this));
        request.fetch(URL.appendURLParam(URL.URL_EDITOR_IMG_UPLOAD));
    }

    private void onInsertImgClick() {
        if (!mCanUpImg) {
            if (!TextUtils.isEmpty(mUpImgToast)) {
                APP.showToast(mUpImgToast);
            }
            return;
        }
        PublisherEventTracker.trackAddPicClick();
        if (mInteractListener != null) {
            mInteractListener.insertImg(this);
        }
    }

    private void onPublishClick() {
        if (mEditText == null || mInteractListener == null) {
            return;
        }
        if (mEditText.getLengthFormated() > mMaxLength) {
            APP.showToast(APP.getString(R.string.editor_input_limits));
            return;
        }
        PublisherEventTracker.trackPublishClick(mEditorFrom, mEditorFrom == 4);
        mInteractListener.submit(this, mEditText.getTextFormated());
    }

    // ---- lifecycle of the host ---------------------------------------------------------------

    public void onResume() {
        if (mEditText != null && getVisibility() == VISIBLE) {
            post(new FocusRequester(this));
        }
    }

    public void onPause() {
        if (mEditText != null) {
            mInputMethodManager.hideSoftInputFromWindow(mEditText.getWindowToken(), 0);
            mInputState = 2;
        }
    }

    public void onConfigurationChanged(Configuration config) {
        if (mEmotState == 1) {
            mEmotPanel.expand(Util.dipToPixel(getContext(), config.orientation == Configuration.ORIENTATION_LANDSCAPE ? 140 : 220));
        }
    }

    public void onMultiWindowModeChanged(boolean inMultiWindow) {
        if (inMultiWindow && mEmotState == 1) {
            applyEmotState(this, 0);
        }
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        if (visibility != VISIBLE && mEditText != null) {
            mInputMethodManager.hideSoftInputFromWindow(mEditText.getWindowToken(), 0);
        }
    }
}
