/*
 * Shows download progress in a DownloadProgressBar with two buttons, and tracks whether the
 * download is finished. updateProgress feeds the bar until progress equals 100, then posts
 * cancelDownload and dismiss through ThreadUtil. The left button reports onCancel, resets the bar
 * and dismisses; the right button reports onBackgroundDownload and only dismisses. The finished
 * flag is set by cancelDownload and cleared by initViews, and updateProgress ignores calls while
 * it is set. The views exist only after onCreate, which runs on first show.
 */
package com.wellatro.news.ui.widgets.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import com.oppo.news.R;
import com.wellatro.news.ui.widgets.progress.DownloadProgressBar;

import unnamed.LogUtils3;
import unnamed.ThreadUtil;

public class DownLoadDialog extends Dialog implements View.OnClickListener {
    public static final String TAG = DownLoadDialog.class.getSimpleName();
    public DownloadProgressBar progressBar;
    public TextView leftButton;
    public TextView rightButton;
    public DownloadListener2 listener;
    public boolean finished;

    /**
     * Before onCreate the bar is null, so only the completion check runs. Completion needs
     * progress to equal 100f exactly, so a value such as 99.99f leaves the dialog open.
     */
    public void updateProgress(final float progress) {
        if (isFinished()) {
            return;
        }
        if (progressBar != null) {
            progressBar.setProgress(progress);
        }
        if (progress == 100f) {
            // The reset and dismiss are deferred through ThreadUtil.post rather than run inline,
            // and finished stays false until that task runs.
            ThreadUtil.post(new Runnable() {
                @Override
                public void run() {
                    cancelDownload();
                    dismiss();
                }
            });
        }
    }

    public interface DownloadListener2 {
        void onCancel();
        void onBackgroundDownload();
    }

    public DownLoadDialog(@NonNull Context context) {
        super(context, R.style.SimpleDialog);
    }

    public final void initViews() {
        progressBar = (DownloadProgressBar) findViewById(R.id.grogressbar_dl);
        leftButton = (TextView) findViewById(R.id.txv_left_btn);
        rightButton = (TextView) findViewById(R.id.txv_right_btn);
        leftButton.setText("取消");
        rightButton.setText("后台下载");
        leftButton.setOnClickListener(this);
        rightButton.setOnClickListener(this);
        // Touches outside the dialog do not dismiss it.
        setCanceledOnTouchOutside(false);
        // Because finished is cleared each time the views are initialised, updateProgress drives
        // the bar again.
        setFinished(false);
    }

    /**
     * Resets the bar and sets finished. Safe to call before initViews because the bar is
     * null-checked.
     */
    public void cancelDownload() {
        if (progressBar != null) {
            progressBar.reset();
        }
        setFinished(true);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();

        if (R.id.txv_left_btn == id) {
            if (listener != null) {
                LogUtils3.verbose(TAG, "onLeftClick");
                listener.onCancel();
            }
            // Unlike the right button, cancel also resets the bar and marks the download finished,
            // so later updateProgress calls are ignored.
            cancelDownload();
            dismiss();
        } else if (R.id.txv_right_btn == id) {
            if (listener != null) {
                listener.onBackgroundDownload();
            }
            // Background download leaves finished false, so updateProgress still moves the bar and
            // can still post the completion task at 100.
            dismiss();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_download);
        initViews();
    }

    public boolean isFinished() {
        return finished;
    }

    public void setFinished(boolean finished) {
        this.finished = finished;
    }

    public void setListener(DownloadListener2 listener) {
        this.listener = listener;
    }
}
