/*
 * Reward dialog page that shows the tacit degree just gained and the running total. Tapping the
 * total opens a web page, and the read button closes the dialog. When the degree is non-zero,
 * closing the dialog posts two events on the default EventBus.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.oppo.news.R;
import com.wellatro.news.ui.content.HipuWebViewActivity;
import com.wellatro.nightmode.widget.YdTextView;

import org.greenrobot.eventbus.EventBus;

public class LoveRewardTacitPage extends LoveRewardBaseDialog {
    public YdTextView totalTacitView;
    public YdTextView tacitDegreeView;

    public YdTextView readButton;
    public int degree;

    public LoveRewardTacitPage(Context context, int tacitDegree, int totalTacit) {
        super(context);
        // These views are only assigned in bindContentView2, which the base constructor runs.
        tacitDegreeView.setText(String.format(ResourceUtil.getString(R.string.love_reward_tacit_degree), tacitDegree));
        totalTacitView.setText(String.format(ResourceUtil.getString(R.string.love_reward_total_tacit), totalTacit));
        // Opens the TacitManager page in the in-app web view with a top toolbar and an empty
        // title, then closes this dialog.
        totalTacitView.setOnClickListener((View.OnClickListener) view -> {
            HipuWebViewActivity.WebViewIntentBuilder intent = new HipuWebViewActivity.WebViewIntentBuilder(getContext());
            intent.setUrl(TacitManager.getHotLoveUrl());
            intent.setToolbarType("top");
            intent.setTitle("");
            HipuWebViewActivity.launch(intent);
            dismissDialog();
        });
        // Kept for onDialogDismissed, which posts events only when this value is non-zero.
        degree = tacitDegree;
    }

    @Override
    public View createContentView2(LayoutInflater inflater) {
        // Inflated without a parent, so layout params on the XML root element are not applied.
        return inflater.inflate(R.layout.love_reward_second_level_add_tacit, null);
    }

    @Override
    public void onDialogDismissed() {
        super.onDialogDismissed();
        // A zero degree closes quietly. Otherwise a marker event and a reward event flagged true
        // are posted after the base dismissal work.
        if (degree != 0) {
            EventBus.getDefault().post(new MarkerEvent());
            EventBus.getDefault().post(new LoveRewardEvent(true));
        }
    }

    @Override
    public synchronized void showDialog() {
        super.showDialog();
    }

    @Override
    public void bindContentView2(final View view) {
        totalTacitView = view.findViewById(R.id.total_tacit);
        tacitDegreeView = view.findViewById(R.id.tacit_degree);
        readButton = view.findViewById(R.id.btn_read);
        readButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips the selected state before closing; the dialog is dismissed either way.
                readButton.setSelected(!readButton.isSelected());
                dismissDialog();
            }
        });
    }

    public void release() {
    }

    @Override
    public int getStatId() {
        return 6526;
    }
}
