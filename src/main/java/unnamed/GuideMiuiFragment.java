/*
 * Guide screen with two buttons: one opens this app's system details settings page, the other
 * skips. Each button sends a statistics event and closes the host activity with result code -2.
 * Showing the view also sends an event, and all three events carry page 130.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.oppo.news.R;

public class GuideMiuiFragment extends Fragment implements View.OnClickListener {


    /**
     * Shared exit for both buttons. It dereferences getActivity() directly, so it assumes the
     * fragment is still attached.
     */
    public final void finish() {
        getActivity().setResult(-2);
        getActivity().finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvSetting:
                StatisticsEvent.EventBuilder settingEvent = new StatisticsEvent.EventBuilder(1904);
                settingEvent.setPage(130);
                settingEvent.send();

                // The package Uri selects this app's own details page. NEW_TASK together with
                // CLEAR_TASK starts settings in a fresh task, and the host activity is finished
                // right after.
                Intent intent = new Intent().setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                        .setData(Uri.fromParts("package", getActivity().getPackageName(), null))
                        .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                finish();
                break;
            case R.id.tvJump:
                StatisticsEvent.EventBuilder skipEvent = new StatisticsEvent.EventBuilder(1906);
                skipEvent.setPage(130);
                skipEvent.addParam("back_type", "skip");
                skipEvent.send();
                finish();
                break;
            default:
                break;
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // With a null root the layout is not attached to anything, and its root layout parameters
        // are not applied against a parent.
        return inflater.inflate(R.layout.activity_guide_miui9, null, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.findViewById(R.id.tvSetting).setOnClickListener(this);
        view.findViewById(R.id.tvJump).setOnClickListener(this);

        StatisticsEvent.EventBuilder showEvent = new StatisticsEvent.EventBuilder(1905);
        showEvent.setPage(130);
        showEvent.send();
    }
}
