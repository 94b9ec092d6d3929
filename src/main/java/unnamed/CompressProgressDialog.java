package unnamed;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Progress dialog shown while GalleryWallActivity compresses a picked video: a running bar and the
 * length of the video being compressed (setDuration, from the compressor's onStart). stopCompress
 * ends the bar when the compressor reports back; the caller then dismisses the dialog. The user
 * cannot close it by touching outside or pressing back.
 */
public class CompressProgressDialog extends DialogFragment {
    private ProgressBar progressBar;
    private TextView durationView;
    private long duration;
    private boolean stopped;

    public static CompressProgressDialog newInstance() {
        CompressProgressDialog dialog = new CompressProgressDialog();
        dialog.setCancelable(false);
        return dialog;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity());
        LinearLayout root = new LinearLayout(getActivity());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20,
                getResources().getDisplayMetrics());
        root.setPadding(padding, padding, padding, padding);
        progressBar = new ProgressBar(getActivity(), null, android.R.attr.progressBarStyleHorizontal);
        progressBar.setMax(100);
        progressBar.setIndeterminate(!stopped);
        if (stopped) {
            progressBar.setProgress(100);
        }
        root.addView(progressBar, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        durationView = new TextView(getActivity());
        durationView.setGravity(Gravity.CENTER);
        root.addView(durationView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        showDuration();
        dialog.setContentView(root);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    /** Length of the video in ms; shown as m:ss under the bar. */
    public void setDuration(long duration) {
        this.duration = duration;
        showDuration();
    }

    /** The compressor has finished (or given up): the bar stops running and shows full. */
    public void stopCompress() {
        stopped = true;
        if (progressBar != null) {
            progressBar.setIndeterminate(false);
            progressBar.setProgress(100);
        }
    }

    private void showDuration() {
        if (durationView == null) {
            return;
        }
        long seconds = duration / 1000;
        durationView.setText(duration > 0 ? String.format("%d:%02d", seconds / 60, seconds % 60) : "");
    }
}
