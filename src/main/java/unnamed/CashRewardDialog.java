/*
 * Cash-reward variant of the LoveRewardCard dialog. It inflates love_reward_get_cash_dialog and
 * reports under stat id 6526. Binding and showing are left to the base class.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.oppo.news.R;

public class CashRewardDialog extends LoveRewardCard {
    public CashRewardDialog(Context context) {
        super(context);
    }

    @Override
    public int getStatId() {
        return 6526;
    }

    @Override
    public View createContentView2(LayoutInflater inflater) {
        // Inflated without a parent, so the base class decides where the view is attached.
        return inflater.inflate(R.layout.love_reward_get_cash_dialog, null);
    }

    @Override
    public void bindContentView2(View contentView) {
        super.bindContentView2(contentView);
    }

    @Override
    public void onAfterBind() {

    }

    @Override
    public synchronized void showDialog() {
        super.showDialog();
    }
}
