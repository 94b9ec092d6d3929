/*
 * Deletes a channel through the ChannelManager singleton and reports the outcome to an optional
 * ChannelTaskListener and with a toast. execute checks its inputs and whether the channel can be
 * deleted, flags WeMedia channels, calls onStarted and hands deleteListener to the manager.
 * deleteListener then calls onChannelReady or onFailed and uses the flag to pick the toast text.
 */
package unnamed;

import android.text.TextUtils;

import com.oppo.news.R;
import com.wellatro.news.data.Channel;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;

public class ChannelDeleteTask implements ChannelTask {
    public final HipuBaseAppCompatActivity activity;
    public final Channel channel;
    /**
     * A result of 0 means success. Any other code calls onFailed, then shows the error-code toast
     * above 699, no toast for 5 and the generic failure text otherwise, so 700 shows the code
     * toast and 5 stays silent.
     */
    public final ChannelManager.ChannelOperationListener deleteListener = new ChannelManager.ChannelOperationListener() {

        @Override // unnamed.ChannelManager.ChannelOperationListener
        public void onResult(int ret) {
            if (ret == 0) {
                if (ChannelDeleteTask.this.listener != null) {
                    ChannelDeleteTask.this.listener.onChannelReady(ChannelDeleteTask.this.channel);
                }
                ToastUtil.showToastById(ChannelDeleteTask.this.isWeMedia ? R.string.delete_wemedia_channel_success : R.string.delete_channel_success, true);
            } else {
                if (ChannelDeleteTask.this.listener != null) {
                    ChannelDeleteTask.this.listener.onFailed();
                }
                if (ret > 699) {
                    ToastUtil.showErrorCodeToast(ret);
                } else if (ret != 5) {
                    ToastUtil.showToastById(ChannelDeleteTask.this.isWeMedia ? R.string.delete_wemedia_channel_fail : R.string.delete_channel_failed, false);
                }
            }
        }
    };
    public boolean isWeMedia;
    public final ChannelTaskListener listener;

    public ChannelDeleteTask(HipuBaseAppCompatActivity hipuBaseAppCompatActivity, Channel channel, ChannelTaskListener channelTaskListener) {
        this.activity = hipuBaseAppCompatActivity;
        this.channel = channel;
        this.listener = channelTaskListener;
    }

    @Override // unnamed.ChannelTask
    public void execute() {
        // If the activity or channel is null or the channel cannot be deleted, nothing runs and
        // the listener is never called.
        if (this.activity != null && this.channel != null && ChannelManager.getInstance().checkDeletable(this.channel)) {
            if (Channel.isWeMediaChannel(this.channel)) {
                this.isWeMedia = true;
            }
            if (this.listener != null) {
                this.listener.onStarted();
            }
            // An empty group id on the activity is filled with the current account's id before the
            // delete; a group id that is already set is kept.
            this.activity.currentGroupId = TextUtils.isEmpty(this.activity.currentGroupId) ? AppConfig.getCurrentAccount().id : this.activity.currentGroupId;
            ChannelManager.getInstance().deleteChannel(this.channel, this.deleteListener);
        }
    }
}
