/*
 * Reward dialog with two buttons, accept and buy necklace. A click sends a statistics event tagged
 * with the button, then asks TacitRepository.checkAction to confirm the matching material id. On
 * success it opens a follow-up dialog and closes itself; on failure it shows a retry toast, unless
 * TacitManager2 handles the error.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.oppo.news.R;

public class NecklaceRewardDialog extends LoveRewardDialog implements View.OnClickListener {

    public NecklaceRewardDialog(Context context) {
        super(context);
    }

    @Override
    public View createContentView2(LayoutInflater inflater) {
        // Inflating with a null parent means layout_ attributes on the layout's root element are
        // ignored.
        return inflater.inflate(R.layout.love_reward_necklace_dialog, null);
    }

    @Override
    public void onClick(View v) {
        // The base click handling runs first, for any view, before the two buttons are told apart.
        super.onClick(v);
        int i = v.getId();
        if (i == R.id.accept) {
            StatisticsEvent.EventBuilder builder = new StatisticsEvent.EventBuilder(2502);
            builder.setPageId(getStatId());
            builder.setFromType(getFromType());
            builder.addParam("button", "droplab");
            builder.send();
            // Accept redeems material "2" and buy-necklace redeems material "1"; rid tells
            // redeemReward which follow-up dialog to open.
            redeemReward("2", R.id.accept);

        } else if (i == R.id.btn_buy_necklace) {
            StatisticsEvent.EventBuilder builder = new StatisticsEvent.EventBuilder(2502);
            builder.setPageId(getStatId());
            builder.setFromType(getFromType());
            builder.addParam("button", "necklace");
            builder.send();
            redeemReward("1", R.id.btn_buy_necklace);
        }

    }

    @Override
    public void bindContentView2(View contentView) {
        super.bindContentView2(contentView);
        // Both buttons route to this dialog's onClick once the base binding has run.
        contentView.findViewById(R.id.accept).setOnClickListener(this);
        contentView.findViewById(R.id.btn_buy_necklace).setOnClickListener(this);
    }

    public final void redeemReward(String materialId, final int rid) {
        TacitRepository.getInstance().checkAction(materialId).subscribe(new ResultObserver2<Boolean>() {
            @Override
            public void onError(Throwable e) {
                if (!TacitManager2.getInstance().handleError(false, e)) {
                    ToastUtil2.showToast(getContext(), "失败请重试");
                }
            }

            @Override
            public void onNext(Boolean aBoolean) {
                // A true result picks the next dialog by rid. Accept opens LoveRewardRemindDialog;
                // buy-necklace first calls TacitManager.setBuyNecklace(true), then opens
                // LoveRewardWalletView. Any other rid opens nothing but still dismisses this
                // dialog.
                if (aBoolean) {
                    LoveRewardBaseDialog dialog = null;
                    if (rid != R.id.accept) {
                        if (rid == R.id.btn_buy_necklace) {
                            TacitManager.setBuyNecklace(true);
                            dialog = new LoveRewardWalletView(getContext());
                        }
                    } else {
                    dialog = new LoveRewardRemindDialog(getContext());
                }
                if (dialog != null) {
                    dialog.showDialog();
                }
                NecklaceRewardDialog.this.dismissDialog();
            } else {
                ToastUtil2.showToast(getContext(), "失败请重试");
            }
        }

            @Override
            public void onComplete() {
                super.onComplete();
            }
        });
    }

    @Override
    public int getStatId() {
        return 6533;
    }

    @Override
    public int getRewardType() {
        return 1;
    }
}
