/*
 * Reward dialog that, once its content view is bound, submits a tacit action for the subclass's
 * reward type and fills in the earned and total cash. The amount earned is kept in cashAmount, and
 * on dismiss a LoveRewardEvent is posted when that amount is set and not "0". Tapping the total
 * cash opens the wallet after login; other clicks go to the base dialog.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.oppo.news.R;
import com.wellatro.apidatasource.api.lovereward.response.TacitActionResponse;
import com.wellatro.nightmode.widget.YdTextView;

import org.greenrobot.eventbus.EventBus;

public abstract class LoveRewardDialog extends LoveRewardBaseDialog implements View.OnClickListener {

    public YdTextView getCashView;
    public YdTextView totalCashView;
    public String cashAmount;

    public LoveRewardDialog(Context context) {
        super(context);
    }

    @Override
    public int getThemeRes() {
        return R.style.love_reward_dialog;
    }

    @Override
    public void bindContentView2(View view) {
        getCashView = (YdTextView) view.findViewById(R.id.get_cash);
        totalCashView = (YdTextView) view.findViewById(R.id.total_cash);
        // Without the get_cash view nothing is loaded and no click listener is set on the total
        // cash view.
        if (getCashView == null) {
            return;
        } else {
            loadCashReward();
        }
        totalCashView.setOnClickListener(this);
    }

    @Override
    public void onDialogDismissed() {
        super.onDialogDismissed();
        // Covers a dismiss before the request finishes, when cashAmount is still null, and a zero
        // reward.
        if (cashAmount != null && !TextUtils.equals(cashAmount, "0")) {
            EventBus.getDefault().post(new LoveRewardEvent(true));
        }
    }

    public void loadCashReward() {
        // Sends the reward type with the current order and task index from TacitManager2; a null
        // response leaves the texts unchanged.
        TacitRepository.getInstance().submitTacitAction(getRewardType(), TacitManager2.getInstance().getCurrentOrder(), TacitManager2.getInstance().getTaskIndex())
                .subscribe(new ResultObserver2<TacitActionResponse>() {
                    @Override
                    public void onSuccess(TacitActionResponse response) {
                        if (response != null) {
                            cashAmount = response.getAddAmountString();
                            getCashView.setText(String.format(ResourceUtil.getString(R.string.love_reward_get_cash), response.getAddAmountString()));
                            totalCashView.setText(String.format(ResourceUtil.getString(R.string.love_reward_get_total_cash), response.getAmountString()));
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        super.onFailure(e);
                        // The toast appears only when TacitManager2 does not handle the error
                        // itself.
                        if (!TacitManager2.getInstance().handleError(false, e)) {
                            ToastUtil2.showToast(getContext(), "失败请重试");
                        }
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }
                });
    }

    /**
     * Supplied by each subclass and sent with the tacit action.
     */
    public abstract int getRewardType();

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.total_cash) {
            PromotionManager.openWalletAfterLogin(getContext());
        } else {
            super.onClick(v);
        }
    }
}
