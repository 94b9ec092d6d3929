/*
 * Shows a one-time dialog that offers to add a recommended game channel. showIfAvailable decides
 * whether to show it, fills in the message and the channel, and sends an impression event on show.
 * The ok button builds a Channel from the recommendation and passes it to
 * ChannelManager.addChannels. Both buttons send a statistics event and dismiss.
 */
package com.wellatro.news.ui.navibar;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import com.oppo.news.R;
import com.wellatro.news.data.Channel;
import com.wellatro.news.data.RecommendChannel;

import unnamed.AppConfig;
import unnamed.ChannelManager;
import unnamed.InterestConfigManager;
import unnamed.ReadTracker;
import unnamed.StatisticsEvent;
import unnamed.UserDataStore;

public class GameDialog extends Dialog implements View.OnClickListener{

    public TextView messageView;
    /**
     * Must be set before show(), because show() and both button handlers read it.
     */
    public RecommendChannel channel;

    public GameDialog(@NonNull Context context) {
        this(context, R.style.TransparentDialog);
    }

    public GameDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        initViews();
    }

    /**
     * Called from the constructor, so messageView is ready as soon as the dialog exists.
     */
    public final void initViews() {
        setContentView(R.layout.dialog_game);
        messageView = findViewById(R.id.message);
        findViewById(R.id.cancel).setOnClickListener(this);
        findViewById(R.id.ok).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.cancel:{
                // Same page and module as the other events, told apart by the "cancel" action.
                StatisticsEvent.EventBuilder builder = new StatisticsEvent.EventBuilder(801);
                builder.setPage(17);
                builder.setModule(1037);
                builder.setAction("cancel");
                builder.setFromId(channel.getFromId());
                builder.send();
                break;
            }
            case R.id.ok:{
                String accountKey = AppConfig.getInstance().accountKey;
                // This local shadows the field, so the recommendation is reached through
                // this.channel.
                Channel channel = new Channel();
                channel.name = this.channel.getGameName();
                channel.fromId = this.channel.getFromId();
                // Both id and fromId take the recommendation's fromId.
                channel.id = this.channel.getFromId();
                ChannelManager.getInstance().addChannels(accountKey, "wemediaEntrance",
                        ChannelManager.getInstance().getGroupFromId(accountKey),
                        new ChannelManager.ChannelCallback() {
                            @Override
                            public void onResult(int status, Channel currentCh) {
                                // On a null result the callback does nothing; otherwise it records
                                // the channel as the read source.
                                if(currentCh == null){
                                    return;
                                }
                                ReadTracker.getInstance().setSource(AppConfig.getInstance().groupFromId, currentCh.fromId);
                            }
                        },1, 0, new Channel[]{channel});
                StatisticsEvent.EventBuilder builder = new StatisticsEvent.EventBuilder(801);
                builder.setPage(17);
                builder.setModule(1037);
                builder.setAction("add");
                builder.setFromId(this.channel.getFromId());
                builder.send();
                break;
            }
        }
        // Runs after either button, so both close the dialog.
        dismiss();
    }

    @Override
    public void show() {
        super.show();

        // Impression event, sent only after super.show() has displayed the dialog.
        StatisticsEvent.EventBuilder builder = new StatisticsEvent.EventBuilder(3249);
        builder.setPage(17);
        builder.setModule(1037);
        builder.setFromId(channel.getFromId());
        builder.send();
    }

    public static void showIfAvailable(Context context){
        // Once the dialog has been marked as shown, later calls return at once.
        if(InterestConfigManager.getInstance().hasShownGameDialog()){
            return;
        }
        final RecommendChannel channel = UserDataStore.getInstance().getRecommendChannel();
        if(channel == null){
            return;
        }
        // Marked before the subscription check, so a user who already has the channel is never
        // asked later either.
        InterestConfigManager.getInstance().markGameDialogShown();
        if(UserDataStore.getInstance().getUserDataCache().getUserChannel(channel.getFromId(), ChannelManager.getInstance().getCurrentGroupFromId()) != null){
            return;
        }
        GameDialog dialog = new GameDialog(context);
        // Neither outside touches nor back can close it, leaving only the two buttons.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.messageView.setText(channel.getWord());
        // Assigned before show(), which reads channel.getFromId().
        dialog.channel = channel;
        dialog.show();
    }
}
