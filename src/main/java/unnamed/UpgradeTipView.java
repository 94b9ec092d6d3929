package unnamed;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.oppo.news.R;

/**
 * The tip that ClientUpdateManager shows over the current screen when a new version may install
 * silently: a bar at the bottom of the activity's content that offers the new version; a tap
 * hands on to the ClickListener (which starts the download), and the bar then follows that
 * download as its DownloadListener2: progress, failure (tap again to retry), and on completion
 * it goes away and the install starts.
 */
public class UpgradeTipView implements ClientUpdateManager.DownloadListener2 {

    /** Told when the user taps the tip. */
    public interface ClickListener {
        void onClick(View view);
    }

    private final Activity activity;
    private final ClickListener clickListener;
    private TextView tipView;

    public UpgradeTipView(Activity activity, ClickListener clickListener) {
        this.activity = activity;
        this.clickListener = clickListener;
    }

    /** Adds the tip to the activity's content (once) and shows the offer. */
    public void show() {
        if (activity.isFinishing()) {
            return;
        }
        if (tipView == null) {
            tipView = new TextView(activity);
            tipView.setGravity(Gravity.CENTER);
            int padding = (int) (12 * activity.getResources().getDisplayMetrics().density);
            tipView.setPadding(padding, padding, padding, padding);
            tipView.setBackgroundColor(0xE6333333);
            tipView.setTextColor(0xFFFFFFFF);
            tipView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    tipView.setClickable(false);
                    if (clickListener != null) {
                        clickListener.onClick(v);
                    }
                }
            });
            ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);
            content.addView(tipView, params);
        }
        tipView.setText(R.string.new_version_title);
        tipView.setClickable(true);
        tipView.setVisibility(View.VISIBLE);
    }

    /** Takes the tip off the screen. */
    public void dismiss() {
        if (tipView != null && tipView.getParent() instanceof ViewGroup) {
            ((ViewGroup) tipView.getParent()).removeView(tipView);
        }
        tipView = null;
    }

    @Override
    public void onDownloadStart(boolean isFromManual) {
        if (tipView != null) {
            tipView.setText(R.string.begin_download);
        }
    }

    @Override
    public void onProgress(int progress, boolean isFromManual) {
        if (tipView != null) {
            tipView.setText(activity.getString(R.string.begin_download) + " " + progress + "%");
        }
    }

    @Override
    public void onDownloadFailed(boolean isFromManual) {
        if (tipView != null) {
            tipView.setText(R.string.download_fail);
            tipView.setClickable(true);
        }
    }

    @Override
    public void onDownloadComplete(String filePath, boolean isFromManual) {
        dismiss();
        DownloadNotifier.getInstance().startInstall(filePath);
    }

    @Override
    public void onDownloadCancel(boolean isFromManual) {
        dismiss();
    }
}
