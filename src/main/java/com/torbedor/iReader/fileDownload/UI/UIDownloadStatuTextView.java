package com.torbedor.iReader.fileDownload.UI;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.widget.TextView;

import com.chaozh.iReaderFree.R;

import clouddownload.Downloader;

/**
 * The status button of a download row: it shows the progress while the file downloads
 * ("42%"), and otherwise a label per status (paused, waiting, failed, and those the screen sets
 * with {@link #setStatusText}, e.g. install for a finished file, open for an installed app;
 * {@link #STATUS_NONE} labels a record not started).
 */
public class UIDownloadStatuTextView extends TextView {

    /** The label of a record that has not started downloading. */
    public static final int STATUS_NONE = 10000;

    private final SparseArray<String> mTexts = new SparseArray<>();
    private int mStatus = Downloader.STATUS_STOP;
    private double mPercent;

    public UIDownloadStatuTextView(Context context) {
        super(context);
    }

    public UIDownloadStatuTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setStatusText(int status, String text) {
        mTexts.put(status, text);
        if (status == mStatus) {
            refresh();
        }
    }

    /** Shows the status; percent (0..1) is the share downloaded. */
    public void setStatus(int status, double percent, boolean animate) {
        mStatus = status;
        mPercent = percent;
        refresh();
    }

    public int getStatus() {
        return mStatus;
    }

    private void refresh() {
        String text = mTexts.get(mStatus);
        if (text == null) {
            switch (mStatus) {
                case Downloader.STATUS_RUN:
                case Downloader.STATUS_START:
                    text = (int) Math.round(Math.max(0d, Math.min(1d, mPercent)) * 100) + "%";
                    break;
                case Downloader.STATUS_PAUSE:
                    text = getContext().getString(R.string.download_state_pause);
                    break;
                case Downloader.STATUS_WAIT:
                    text = getContext().getString(R.string.download_state_quenueing);
                    break;
                case Downloader.STATUS_ERROR:
                    text = getContext().getString(R.string.download_state_error);
                    break;
                default:
                    text = mTexts.get(STATUS_NONE, "");
                    break;
            }
        }
        setText(text);
    }
}
