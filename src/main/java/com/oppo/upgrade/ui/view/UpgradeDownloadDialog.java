package com.oppo.upgrade.ui.view;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.format.Formatter;
import android.view.View;

import com.oppo.upgrade.demo.R;
import com.oppo.upgrade.model.UpgradeInfo;

/**
 * Shows the download of the new version: a progress bar with the speed. Its buttons pause or go
 * on (control), send the download to the background, or cancel it; the download service's
 * events are passed in by UpgradeActivity.
 */
public class UpgradeDownloadDialog extends ProgressDialog {

    /** What the user asks of the download. */
    public interface IDownloadListener {
        void onControl();

        void onBackground();

        void onCancel();
    }

    private final Context context;
    private final IDownloadListener listener;

    public UpgradeDownloadDialog(Context context, UpgradeInfo info, final IDownloadListener listener) {
        super(context);
        this.context = context;
        this.listener = listener;
        setProgressStyle(STYLE_HORIZONTAL);
        setMax(100);
        setTitle(context.getString(R.string.version, info.versionName));
        setCancelable(false);
        // Its click is set in onCreate, where the button exists, so that it keeps the dialog open.
        setButton(BUTTON_POSITIVE, context.getString(R.string.ad_download_to_pause), (OnClickListener) null);
        setButton(BUTTON_NEUTRAL, context.getString(R.string.ok), new OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                listener.onBackground();
            }
        });
        setButton(BUTTON_NEGATIVE, context.getString(R.string.cancel), new OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                listener.onCancel();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The control button keeps the dialog open so its label can switch between pause and continue.
        getButton(BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onControl();
            }
        });
    }

    public void onStartDownload() {
        setControlText(R.string.ad_download_to_pause);
    }

    public void onPauseDownload() {
        setControlText(R.string.ad_download_to_continue);
    }

    public void onUpdateDownloadProgress(int progress, long bps) {
        setProgress(progress);
        setMessage(Formatter.formatFileSize(context, bps) + "/s");
    }

    public void onDownloadFail(int reason) {
        setControlText(R.string.ad_download_to_continue);
        setMessage(context.getString(R.string.download_fail));
    }

    private void setControlText(int resId) {
        if (getButton(BUTTON_POSITIVE) != null) {
            getButton(BUTTON_POSITIVE).setText(resId);
        }
    }
}
