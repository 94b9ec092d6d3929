/*
 * Dialog that shows a tacit degree and a reward button. Tapping the button sends a statistics
 * event, opens a CashRewardDialog and dismisses this one. Dismissal posts LoveRewardEvent(true) on
 * the default EventBus.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.oppo.news.R;
import com.wellatro.news.ui.lovereward.presentation.rewardview.LoveRewardProgressView;
import com.wellatro.nightmode.widget.YdTextView;

import org.greenrobot.eventbus.EventBus;

public class LoveRewardTacitDialog extends LoveRewardBaseDialog implements View.OnClickListener {

    public YdTextView rewardButton;
    public LoveRewardProgressView progressBar;
    public YdTextView tacitDegreeView;

    public LoveRewardTacitDialog(Context context, int tacitDegree) {
        super(context);

        // tacitDegreeView is assigned only in bindContentView2, so the base constructor must
        // already have bound the content view by this line.
        tacitDegreeView.setText(String.format(ResourceUtil.getString(R.string.love_reward_tacit_degree), tacitDegree));
    }

    @Override
    public View createContentView2(LayoutInflater inflater) {
        return inflater.inflate(R.layout.love_reward_tacit_understanding, null);
    }

    @Override
    public int getStatId() {
        return 6525;
    }

    @Override
    public void onDialogDismissed() {
        super.onDialogDismissed();
        EventBus.getDefault().post(new LoveRewardEvent(true));
    }

    @Override
    public synchronized void showDialog() {
        super.showDialog();
    }

    @Override
    public void onClick(View v) {
        // Base click handling runs first, then the reward button is handled here.
        super.onClick(v);
        int id = v.getId();
        if (id == R.id.btn_get_reward) {
            // The event carries this dialog's stat id as page id and "reward" as the button
            // parameter. The cash dialog is shown before this one is dismissed.
            StatisticsEvent.EventBuilder builder = new StatisticsEvent.EventBuilder(2502);
            builder.setPageId(getStatId());
            builder.setFromType(getFromType());
            builder.addParam("button", "reward");
            builder.send();

            new CashRewardDialog(getContext()).showDialog();
            dismissDialog();
        }
    }

    @Override
    public void bindContentView2(View view) {
        rewardButton = (YdTextView) view.findViewById(R.id.btn_get_reward);
        rewardButton.setOnClickListener(this);
        progressBar = (LoveRewardProgressView) view.findViewById(R.id.progress_bar);

        tacitDegreeView = (YdTextView) view.findViewById(R.id.tacit_degree);
        // The progress bar is looked up above, so it exists before the reward data is loaded into
        // it.
        loadRewardData(progressBar);
    }
}
