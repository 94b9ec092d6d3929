/*
 * Shows the reward dialog after a reward action, with the amount just added and the running total.
 * Its main button either starts login for a guest or continues the reward flow for a logged-in
 * user. The constructor takes the amounts from the server response or, without one, from
 * TacitManager2's progress. bindContentView2 finds the views and caches the current account.
 * Button taps are reported as statistics event 2502 with a button label, and dismissing posts a
 * LoveRewardEvent whenever a non-zero amount was added.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import com.oppo.news.R;
import com.wellatro.apidatasource.api.lovereward.response.TacitActionResponse;
import com.wellatro.apidatasource.api.lovereward.response.TacitNode;
import com.wellatro.news.data.HipuAccount;
import com.wellatro.news.ui.guide.NormalLoginPosition;
import com.wellatro.nightmode.widget.YdTextView;

import org.greenrobot.eventbus.EventBus;

public class LoveRewardDialog2 extends LoveRewardBaseDialog {

    public YdTextView cashView;
    public YdTextView totalCashView;
    public HipuAccount account;
    public YdTextView readButton;
    public String amountText;
    public String addAmountText;
    public boolean finishTodayTask;
    public TacitActionResponse tacitResponse;

    public LoveRewardDialog2(Context context, TacitActionResponse tacitActionResponse) {
        super(context);
        // Without a response, the added amount falls back to TacitManager2's current progress and
        // the total is blank; finishTodayTask stays false and tacitResponse stays null.
        if (tacitActionResponse != null) {
            addAmountText = tacitActionResponse.getAddAmountString();
            amountText = tacitActionResponse.getAmountString();
            finishTodayTask = tacitActionResponse.isFinishTodayTask;
            tacitResponse = tacitActionResponse;
        } else {
            addAmountText = String.valueOf(TacitManager2.getInstance().getProgress());
            amountText = "";
        }
        // Relies on bindContentView2 having already set cashView and totalCashView by the time
        // super returns.
        cashView.setText(String.format(ResourceUtil.getString(R.string.love_reward_get_cash), addAmountText));
        totalCashView.setText(String.format(ResourceUtil.getString(R.string.love_reward_get_total_cash), amountText));
    }

    public final void trackClick(String str) {
        StatisticsEvent.EventBuilder eventBuilder = new StatisticsEvent.EventBuilder(2502);
        eventBuilder.setStatId(getStatId());
        eventBuilder.setFromType(getFromType());
        eventBuilder.addCustomEntry("button", str);
        eventBuilder.send();
    }

    @Override
    public View createContentView2(LayoutInflater inflater) {
        return inflater.inflate(R.layout.love_reward_login, null);
    }

    @Override
    public void onDialogDismissed() {
        super.onDialogDismissed();
        // An added amount of "0" or null posts nothing, while "0.3" posts LoveRewardEvent(true).
        if (addAmountText != null && !TextUtils.equals(addAmountText, "0")) {
            EventBus.getDefault().post(new LoveRewardEvent(true));
        }
    }

    @Override
    public synchronized void showDialog() {
        // Recomputes the button text and total visibility at show time, because finishTodayTask is
        // assigned in the constructor only after the content view was bound.
        readButton.setText(getContext().getString(account.isGuest() ? R.string.love_reward_read_btn_login : finishTodayTask ? R.string.love_reward_second_level_btn_get_cash : R.string.love_reward_second_level_btn_continue_get_cash));
        totalCashView.setVisibility(account.isGuest() ? View.GONE : View.VISIBLE);
        super.showDialog();
    }

    @Override
    public int getStatId() {
        // A guest gives 6522, a logged-in user with today's task finished gives 6523, and any
        // other user gives 6525. Guest status here comes from the account cached at bind time.
        return account.isGuest() ? 6522 : finishTodayTask ? 6523 : 6525;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_close) {
            if (ComponentRegistry.get(LoginService.class).getAccount().isGuest()) {
                new LoveRewardQuitDialog(getContext()).showDialog();
            }
        } else if (v.getId() == R.id.btn_read) {
            if (ComponentRegistry.get(LoginService.class).getAccount().isGuest()) {
                ComponentRegistry.get(LoginService.class).login((Activity) getContext(), NormalLoginPosition.LOVE_REWARD);
            } else if (!finishTodayTask && tacitResponse != null) {
                TacitNode gainTacitNod = tacitResponse.getGainTacitNod();
                TacitManager2.getInstance().startWithParams(getContext(), gainTacitNod.order, gainTacitNod.status, 1, TacitManager2.getInstance().isReady());
            }
            trackClick(account.isGuest() ? "loginreceive" : finishTodayTask ? "continuereceive" : "continue");
            // Every read-button tap is tracked and closes the dialog, whichever branch ran above.
            dismissDialog();
        } else if (v.getId() == R.id.total_cash) {
            PromotionManager.openWalletAfterLogin(getContext());
            trackClick("balance");
        }
        // super.onClick runs for every view, after this class's own handling.
        super.onClick(v);
    }

    @Override
    public void bindContentView2(View rootView) {
        cashView = (YdTextView) rootView.findViewById(R.id.get_cash);
        totalCashView = (YdTextView) rootView.findViewById(R.id.total_cash);
        account = ComponentRegistry.get(LoginService.class).getAccount();
        totalCashView.setVisibility(account.isGuest() ? View.GONE : View.VISIBLE);

        readButton = (YdTextView) rootView.findViewById(R.id.btn_read);
        readButton.setText(getContext().getString(account.isGuest() ? R.string.love_reward_read_btn_login : finishTodayTask ? R.string.love_reward_second_level_btn_get_cash : R.string.love_reward_second_level_btn_continue_get_cash));
        readButton.setOnClickListener(this);

        totalCashView.setOnClickListener(this);
    }
}
