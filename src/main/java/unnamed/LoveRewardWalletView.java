/*
 * Wallet dialog with two buttons. Chat opens a LoveRewardQuestionDialog, and read opens the home
 * tab through NavibarHomeActivity. Each click first sends a statistics event carrying this
 * dialog's stat id, its from type and a "button" value, then dismisses the dialog.
 * bindContentView2 finds both buttons in the layout that createContentView2 inflates and routes
 * their clicks to this onClick.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.oppo.news.R;
import com.wellatro.news.ui.navibar.NavibarHomeActivity;
import com.wellatro.nightmode.widget.YdTextView;

public class LoveRewardWalletView extends LoveRewardBaseDialog {
    public YdTextView chatButton;
    public YdTextView readButton;

    public LoveRewardWalletView(Context context) {
        super(context);
    }

    @Override
    public View createContentView2(LayoutInflater inflater) {
        return inflater.inflate(R.layout.love_reward_wallet, null);
    }

    @Override
    public int getStatId() {
        return 6526;
    }

    @Override
    public void onClick(View v) {
        // The base handler runs first for every click, including those on the two buttons below.
        super.onClick(v);

        int i = v.getId();
        if (i == R.id.btn_chat) {
            StatisticsEvent.EventBuilder eventBuilder = new StatisticsEvent.EventBuilder(2502);
            eventBuilder.setStatId(getStatId());
            eventBuilder.setFromType(getFromType());
            eventBuilder.add("button", "chat");
            eventBuilder.send();
            new LoveRewardQuestionDialog(getContext(), true).showDialog();
            this.dismissDialog();
        } else if (i == R.id.btn_read) {
            StatisticsEvent.EventBuilder eventBuilder1 = new StatisticsEvent.EventBuilder(2502);
            eventBuilder1.setStatId(getStatId());
            eventBuilder1.setFromType(getFromType());
            eventBuilder1.add("button", "view_news");
            eventBuilder1.send();
            // The cast requires the dialog to be built with an Activity context; any other Context
            // throws ClassCastException.
            NavibarHomeActivity.launchHomeTab((Activity) getContext());
            this.dismissDialog();
        }
    }

    @Override
    public void bindContentView2(View contentView) {
        chatButton = contentView.findViewById(R.id.btn_chat);
        readButton = contentView.findViewById(R.id.btn_read);
        chatButton.setOnClickListener(this);
        readButton.setOnClickListener(this);
    }
}
