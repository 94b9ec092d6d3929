package com.torbedor.iReader.batch.ui.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.chaozh.iReaderFree.R;

/**
 * The bar above a download list. On the "downloaded" tab it shows the storage line and "manage";
 * in edit mode "select all" and "cancel" replace them. On the "downloading" tab it offers pausing
 * or starting every task and clearing them all. Taps go to the {@link ManageListener}.
 */
public class ManageView extends FrameLayout {

    /** What the bar's buttons ask for. */
    public interface ManageListener {
        void onManageClick();

        void onCancelClick();

        void onPauseAllClick();

        void onStartAllClick();

        void onClearAllClick();

        void onSelectAllClick(boolean isSelectAll);
    }

    private ManageListener mListener;
    private boolean mDownloaded;
    private boolean mEditMode;
    private boolean mNoRunningTasks;

    private final TextView mInfoText;
    private final TextView mManageButton;
    private final ThreeStateCheckBox mSelectAllBox;
    private final View mSelectAllLayout;
    private final TextView mPauseStartButton;
    private final View mClearAllButton;

    public ManageView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.download_manage_view, this, true);
        mInfoText = (TextView) findViewById(R.id.manage_info_text);
        mManageButton = (TextView) findViewById(R.id.manage_button);
        mSelectAllLayout = findViewById(R.id.manage_select_all_layout);
        mSelectAllBox = (ThreeStateCheckBox) findViewById(R.id.manage_select_all);
        mPauseStartButton = (TextView) findViewById(R.id.manage_pause_start_all);
        mClearAllButton = findViewById(R.id.manage_clear_all);

        mManageButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener == null) {
                    return;
                }
                if (mEditMode) {
                    mListener.onCancelClick();
                } else {
                    mListener.onManageClick();
                }
            }
        });
        mSelectAllBox.setOnCheckStateListener(new ThreeStateCheckBox.OnCheckStateListener() {
            @Override
            public void onCheckStateChanged(boolean checked) {
                if (mListener != null) {
                    mListener.onSelectAllClick(checked);
                }
            }
        });
        mPauseStartButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener == null) {
                    return;
                }
                if (mNoRunningTasks) {
                    mListener.onStartAllClick();
                } else {
                    mListener.onPauseAllClick();
                }
            }
        });
        mClearAllButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onClearAllClick();
                }
            }
        });
        updateViews();
    }

    public void setManageListener(ManageListener listener) {
        mListener = listener;
    }

    /** true: the bar of the "downloaded" tab; false: of the "downloading" tab. */
    public void setDownloaded(boolean downloaded) {
        mDownloaded = downloaded;
        updateViews();
    }

    /** The storage line of the downloaded tab (for example the space left). */
    public void setInfoText(String text) {
        mInfoText.setText(text);
    }

    /** No task runs: the button offers "start all", else "pause all". */
    public void setNoRunningTasks(boolean noRunningTasks) {
        mNoRunningTasks = noRunningTasks;
        updateViews();
    }

    public boolean isEditMode() {
        return mEditMode;
    }

    public void enterEditMode() {
        mEditMode = true;
        updateViews();
    }

    public void exitEditMode() {
        mEditMode = false;
        updateViews();
    }

    /** Ticks "select all" when every entry is ticked (the list reports it), else unticks it. */
    public void setAllSelected(boolean allSelected) {
        mSelectAllBox.setCheckedStatus(allSelected ? ThreeStateCheckBox.STATUS_CHECKED
                : ThreeStateCheckBox.STATUS_UNCHECKED);
    }

    /** Unticks "select all". */
    public void resetSelection() {
        mSelectAllBox.setCheckedStatus(ThreeStateCheckBox.STATUS_UNCHECKED);
    }

    private void updateViews() {
        mManageButton.setVisibility(mDownloaded ? VISIBLE : GONE);
        mManageButton.setText(mEditMode ? R.string.cancel : R.string.download_manage);
        mInfoText.setVisibility(mDownloaded && !mEditMode ? VISIBLE : GONE);
        mSelectAllLayout.setVisibility(mDownloaded && mEditMode ? VISIBLE : GONE);
        mPauseStartButton.setVisibility(mDownloaded ? GONE : VISIBLE);
        mPauseStartButton.setText(mNoRunningTasks ? R.string.download_start_all : R.string.download_pause_all);
        mClearAllButton.setVisibility(mDownloaded ? GONE : VISIBLE);
    }
}
