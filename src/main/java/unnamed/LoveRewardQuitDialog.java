/*
 * A dialog that asks whether to quit or continue the love reward flow. It inflates its layout and
 * registers itself as the click listener of the quit and continue buttons. Each handled click
 * sends a statistics event naming the button, and then the dialog is dismissed.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.oppo.news.R;
import com.wellatro.news.ui.guide.NormalLoginPosition;
import com.wellatro.nightmode.widget.YdTextView;

public class LoveRewardQuitDialog extends LoveRewardBaseDialog implements View.OnClickListener {

    public YdTextView quitButton;
    public YdTextView continueButton;

    public LoveRewardQuitDialog(Context context) {
        super(context);
    }

    /**
     * The event carries getStatId() and getFromType() plus the button label, so a subclass that
     * overrides getStatId changes the reported id.
     */
    public final void reportButtonClick(String button) {
        StatisticsEvent.EventBuilder eventBuilder = new StatisticsEvent.EventBuilder(2502);
        eventBuilder.setStatId(getStatId());
        eventBuilder.setFromType(getFromType());
        eventBuilder.addParam("button", button);
        eventBuilder.send();
    }

    @Override
    public View createContentView2(LayoutInflater inflater) {
        return inflater.inflate(R.layout.love_reward_continue_quit_dialog, null);
    }

    @Override
    public void bindContentView2(View view) {
        quitButton = (YdTextView) view.findViewById(R.id.btn_quit);
        continueButton = (YdTextView) view.findViewById(R.id.btn_continue);
        continueButton.setOnClickListener(this);
        quitButton.setOnClickListener(this);
    }

    @Override
    public void onAfterBind() {

    }

    @Override
    public int getStatId() {
        return 6539;
    }

    /**
     * Overridden only so that showing the dialog synchronizes on this instance.
     */
    @Override
    public synchronized void showDialog() {
        super.showDialog();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_close) {
            reportButtonClick("closewindows");
        } else if (v.getId() == R.id.btn_continue) {
            // Login starts only when the account reports isLoggedIn() as true. The Context is cast
            // to Activity here, so the dialog has to be created with an Activity context.
            if (ComponentRegistry.get(LoginService.class).getAccount().isLoggedIn()) {
                ComponentRegistry.get(LoginService.class).login((Activity)getContext(), NormalLoginPosition.LOVE_REWARD);
            }
            reportButtonClick("reward");
        } else if (v.getId() == R.id.btn_quit) {
            reportButtonClick("giveup");
        }
        // Every click that reaches onClick dismisses the dialog after any event is sent, including
        // clicks whose id matches no branch.
        dismissDialog();
    }
}
