/*
 * Shows a guide dialog for a version-update event while it falls within its time window, and
 * routes its jump button through a card delegate. tryShow checks the event's start and end times
 * and priority, then shows the fragment and records the event id and time in AppSettings so later
 * calls can skip it. onCreateDialog, onCreateView and onViewCreated build a dimmed, non-cancelable
 * dialog whose background image comes from the event name. The close and jump buttons dismiss it
 * and send a click statistic.
 */
package unnamed;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.oppo.news.R;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.newslist.newstructure.common.adapter.RefreshData;

public class NewVersionUpdatedDialog extends DialogFragment implements View.OnClickListener {
    /**
     * Computed in tryShow and read again in onViewCreated to decide whether to load the image.
     */
    private boolean shouldShow;
    private ReportEvent guideData;
    private TemplatePresenter guideAdapter;
    private YdNetworkImageView bgImageView;

    private boolean isAlreadyShown() {
        // Compares the stored shown version with this event id.
        return TextUtils.equals(AppSettings.getInstance().getShownVersion(),
                guideData.getEventId());
    }

    private void recordShown() {
        AppSettings.getInstance().setShownVersion(guideData.getEventId());
        // The last show time uses the same adjusted clock as tryShow.
        AppSettings.getInstance().setLastShowTime(System.currentTimeMillis() - UserDataStore.getInstance().lastDiffTime);
    }

    public void tryShow(ReportEvent data, FragmentActivity activity) {
        guideData = data;
        // diff is in seconds, from the clock minus UserDataStore.lastDiffTime; both bounds are
        // inclusive, so with start 100 and end 200 a diff of 200 still shows.
        long diff = (System.currentTimeMillis() - UserDataStore.getInstance().lastDiffTime) / 1000;
        shouldShow = (guideData != null) && !TextUtils.isEmpty(guideData.getEventName())
                && diff >= guideData.getStartTime() && diff <= guideData.getEndTime()
                && !shouldSkip(guideData.getPriority());
        if (shouldShow) {
            // The presenter must exist before a jump click, which dispatches through it.
            guideAdapter = new TemplatePresenter();
            guideAdapter.addTemplate(new AdvertisementCardDelegate(RefreshData.emptyData("NewVersionUpdatedDialog"), activity));
            showDialog(activity);
            recordShown();
            StatisticsEvent.EventBuilder builder = new StatisticsEvent.EventBuilder(2501);
            builder.setGroup(17);
            builder.setEventId(1069);
            builder.send();
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.close:
                dismissAllowingStateLoss();
                reportClick(true);
                break;
            case R.id.jump:
                // Runs the card action with the event's group and extras before dismissing.
                guideAdapter.dispatchCardAction(null, guideData.getEventGroup(), guideData.getExtras());
                dismissAllowingStateLoss();
                reportClick(false);
                break;
            default:
                break;
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Window settings apply only when a window exists; outside touches and back presses both
        // leave the dialog open.
        if (dialog.getWindow() != null) {
            dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
            dialog.getWindow().setDimAmount(0.7f);
            dialog.setCanceledOnTouchOutside(false);
        }
        setCancelable(false);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.new_version_updated_guide, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.findViewById(R.id.close).setOnClickListener(this);
        view.findViewById(R.id.jump).setOnClickListener(this);
        bgImageView = (YdNetworkImageView) view.findViewById(R.id.bg);
        // The image URL is the event name, which tryShow required to be non-empty.
        if (shouldShow) {
            bgImageView.setFallbackUrl2(guideData.getEventName())
                    .setFadeIn(true)
                    .build();
        }
    }

    private void reportClick(boolean isRed) {
        StatisticsEvent.EventBuilder builder = new StatisticsEvent.EventBuilder(2502);
        builder.setGroup(17);
        builder.setEventId(1069);
        // Close passes true and reports "no"; jump passes false and reports "yes".
        builder.addParam("click_widget_name", isRed ? "no" : "yes");
        builder.send();
    }

    /**
     * Priority 1 skips an event id already shown once a last show time is recorded; priority 2
     * skips it only while DateUtils.isWithinDuration holds for the last show time; any other
     * priority is always skipped.
     */
    private boolean shouldSkip(int priority) {
        switch (priority) {
            case 1:
                return isAlreadyShown() && AppSettings.getInstance().getLastShowTime() > 0L;
            case 2:
                return isAlreadyShown() &&
                        DateUtils.isWithinDuration(AppSettings.getInstance().getLastShowTime(), System.currentTimeMillis() - UserDataStore.getInstance().lastDiffTime);
            default:
                return true;
        }
    }

    public void showDialog(FragmentActivity activity) {
        // A fragment already under this tag stops a second copy from being added.
        if (activity == null || activity.getSupportFragmentManager() == null
                || activity.getSupportFragmentManager().findFragmentByTag("NewVersionUpdatedDialog") != null) {
            return;
        }

        try {
            // Any throwable from show is logged, not rethrown.
            show(activity.getSupportFragmentManager(), "NewVersionUpdatedDialog");
        } catch (Throwable th) {
            LogUtils3.logException(th);
        }

    }

}
