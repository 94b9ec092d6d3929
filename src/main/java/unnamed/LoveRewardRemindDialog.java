/*
 * A LoveRewardCard variant that inflates love_reward_remind_dialog with no parent as its content
 * view. It keeps the parent's binding unchanged and reports the fixed stat id 6526.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.oppo.news.R;

public class LoveRewardRemindDialog extends LoveRewardCard{

    public LoveRewardRemindDialog(Context context) {
        super(context);
    }

    @Override
    public View createContentView2(LayoutInflater inflater) {
        return inflater.inflate(R.layout.love_reward_remind_dialog, null);
    }

    @Override
    public void bindContentView2(View contentView) {
        super.bindContentView2(contentView);
    }

    @Override
    public int getStatId() {
        return 6526;
    }
}
