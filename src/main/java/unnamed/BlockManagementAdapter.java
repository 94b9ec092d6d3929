/*
 * Shows a list of channels in a RecyclerView, each row with an image, a verify icon, name, summary
 * and a button that toggles whether the channel is blocked. The adapter holds the channel list and
 * the listener, and each view holder keeps a reference back to the adapter, plus the channel and
 * position it last bound. A click calls the listener's block or unblock according to the current
 * state, reports it, flips the channel's isBlocked flag, writes it back through setBlocked and
 * restyles the button itself, without asking the adapter to rebind the row.
 */
package unnamed;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.oppo.news.R;
import com.wellatro.news.data.Channel;
import com.wellatro.news.image.YdNetworkImageView;

import java.util.List;

public class BlockManagementAdapter extends RecyclerView.Adapter<BlockManagementAdapter.UserViewHolder> {
    /**
     * Holders reach this through mAdapter at click time, so replacing it changes where later
     * clicks go.
     */
    public BlockListener blockListener;
    /**
     * May be null, in which case getItemCount reports 0 rows and nothing is bound.
     */
    public final List<Channel> channels;

    public BlockManagementAdapter(List<Channel> channels, BlockListener blockListener) {
        this.channels = channels;
        this.blockListener = blockListener;
    }

    /**
     * Throws if i is outside the list. onClick passes the holder's stored position, so a stale
     * position would update the wrong channel.
     */
    public final void setBlocked(int i, boolean isBlocked) {
        this.channels.get(i).isBlocked = isBlocked;
    }

    @Override
    public int getItemCount() {
        List<Channel> list = this.channels;
        if (list == null) {
            return 0;
        }
        return list.size();
    }

    @Override
    @NonNull
    public UserViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // attachToRoot is false because RecyclerView attaches row views itself; the adapter is
        // handed over so the holder can reach blockListener and setBlocked.
        return new UserViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_block_management_user, viewGroup, false), this);
    }

    @Override
    public void onBindViewHolder(@NonNull UserViewHolder userViewHolder, int i) {
        userViewHolder.bind(this.channels.get(i), i);
    }

    public static class UserViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public Channel channel;
        public BlockManagementAdapter mAdapter;
        public final TextView vBlockButton;
        public final TextView vDescView;
        public final YdNetworkImageView vImageView;
        public final TextView vNameView;
        public final YdNetworkImageView vVIcon;
        /**
         * Set on each bind and used only by onClick.
         */
        public int position;

        public UserViewHolder(View view, BlockManagementAdapter blockManagementAdapter) {
            super(view);
            this.vImageView = (YdNetworkImageView) view.findViewById(R.id.wemedia_image);
            this.vVIcon = (YdNetworkImageView) view.findViewById(R.id.wemedia_v_icon);
            this.vNameView = (TextView) view.findViewById(R.id.wemedia_name);
            this.vDescView = (TextView) view.findViewById(R.id.wemedia_description);
            this.vBlockButton = (TextView) view.findViewById(R.id.block);
            ClickThrottle2.setThrottledClickListener(this.vBlockButton, this);
            this.mAdapter = blockManagementAdapter;
        }

        public void bind(Channel channel, int i) {
            // A null channel leaves the previous channel, position and views unchanged.
            if (channel == null) {
                return;
            }
            this.channel = channel;
            this.vNameView.setText(channel.name);
            this.vDescView.setText(channel.summary);
            this.vImageView.setRoundedEnabled(true).setFallbackUrl2(channel.image).setCornerRadius(8).setFadeIn(true).build();
            this.vVIcon.setImageResource(ProfileIconUtils.getRoundBigVerifyIcon(channel.wemediaVPlus));
            // The button style comes from the channel's stored flag, so a rebound row shows the
            // state saved by setBlocked.
            updateBlockButton(channel.isBlocked);
            this.position = i;
        }

        /**
         * Blocked rows get the delete_block text with a muted look that differs between night and
         * day mode; unblocked rows get add_block with a red background and white text in both
         * modes.
         */
        public final void updateBlockButton(boolean blocked) {
            if (blocked) {
                this.vBlockButton.setText(ResourceUtil.getString(R.string.delete_block));
                this.vBlockButton.setBackgroundResource(NightModePrefs.getInstance().isNightMode() ? R.drawable.bg_rounded_rect_radius18_222222 : R.drawable.bg_rect_radius20_f7f7f7);
                this.vBlockButton.setTextColor(ResourceUtil.getColor(NightModePrefs.getInstance().isNightMode() ? R.color.gray_666666 : R.color.white_bfbfbf));
                return;
            }
            this.vBlockButton.setText(ResourceUtil.getString(R.string.add_block));
            this.vBlockButton.setBackgroundResource(R.drawable.bg_red_rect_radius22_fc4246);
            this.vBlockButton.setTextColor(ResourceUtil.getColor(R.color.white));
        }

        @Override
        public void onClick(View view) {
            if (view.getId() != R.id.block) {
                return;
            }
            // The listener sees the state before the toggle: a blocked channel gets unblock plus a
            // toast, an unblocked one gets block, and both calls pass 1.
            if (this.channel.isBlocked) {
                this.mAdapter.blockListener.unblock(this.channel, 1);
                ToastUtil.showToastIfNotEmpty("已取消屏蔽", true);
            } else {
                this.mAdapter.blockListener.block(this.channel, 1);
            }
            DislikeReporter.reportDislike(this.channel, "用户");
            Channel channel = this.channel;
            // Flipped only after the callbacks and the report, so those see the old value.
            channel.isBlocked = !channel.isBlocked;
            this.mAdapter.setBlocked(this.position, this.channel.isBlocked);
            updateBlockButton(this.channel.isBlocked);
        }
    }
}
