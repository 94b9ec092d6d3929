/*
 * Shows one row per keyword Channel with a button that toggles between blocking and unblocking.
 * Each row holder keeps the channel and position from its last bind. A click calls the listener
 * for the current state, sends a dislike report, flips the channel's blocked flag, writes it back
 * through the adapter and restyles the button. Button clicks reach the holder through
 * ClickThrottle2.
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

import java.util.List;

public class BlockKeywordAdapter extends RecyclerView.Adapter<BlockKeywordAdapter.KeywordViewHolder> {

    public final List<Channel> channels;
    public final KeywordBlockListener listener;

    public BlockKeywordAdapter(List<Channel> channels, KeywordBlockListener listener) {
        this.channels = channels;
        this.listener = listener;
    }

    public static class KeywordViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public final TextView titleText;
        public final TextView blockButton;
        public Channel channel;
        public int position;

        public BlockKeywordAdapter adapter;

        public KeywordViewHolder(View itemView, BlockKeywordAdapter adapter) {
            super(itemView);
            this.titleText = (TextView) itemView.findViewById(R.id.title);
            this.blockButton = (TextView) itemView.findViewById(R.id.block);
            ClickThrottle2.setThrottledClickListener(this.blockButton, this);
            this.adapter = adapter;
        }

        public void bind(Channel channel, int position) {
            this.titleText.setText(channel.name);
            // The style is set from the channel's flag before the channel and position are stored;
            // onClick later reads both.
            updateButton(channel.isBlocked);
            this.channel = channel;
            this.position = position;
        }

        /**
         * The blocked look depends on night mode, read on each call, while the unblocked look is
         * the same red style in both modes.
         */
        public final void updateButton(boolean isBlocked) {
            if (isBlocked) {
                blockButton.setText(ResourceUtil.getString(R.string.delete_block));
                blockButton.setBackgroundResource(NightModePrefs.getInstance().isNightMode() ? R.drawable.bg_rounded_rect_radius18_222222 : R.drawable.bg_rect_radius20_f7f7f7);
                blockButton.setTextColor(ResourceUtil.getColor(NightModePrefs.getInstance().isNightMode() ? R.color.gray_666666 : R.color.white_bfbfbf));
            } else {
                blockButton.setText(ResourceUtil.getString(R.string.add_block));
                blockButton.setBackgroundResource(R.drawable.bg_red_rect_radius22_fc4246);
                blockButton.setTextColor(ResourceUtil.getColor(R.color.white));
            }
        }

        @Override
        public void onClick(View view) {
            if (view.getId() == R.id.block) {
                // The listener sees the state before the flip: a blocked channel leads to
                // onUnblock plus a toast, an unblocked one to onBlock; both pass 2.
                if (channel.isBlocked) {
                    adapter.listener.onUnblock(channel, 2);
                    ToastUtil.showToastIfNotEmpty("已取消屏蔽", true);
                } else {
                    adapter.listener.onBlock(channel, 2);
                }
                DislikeReporter.reportDislike(channel, "关键词");
                // Flips after the listener calls, writes the new flag to the list entry at the
                // stored position and repaints the button; the adapter is not notified.
                channel.isBlocked = !channel.isBlocked;
                adapter.setChannelBlocked(position, channel.isBlocked);
                updateButton(channel.isBlocked);
            }
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return channels == null ? 0 : channels.size();
    }

    @NonNull
    @Override
    public KeywordViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new KeywordViewHolder(
                LayoutInflater.from(viewGroup.getContext())
                        .inflate(R.layout.item_block_management_keyword, viewGroup, false),
                this
        );
    }

    @Override
    public void onBindViewHolder(@NonNull KeywordViewHolder keywordViewHolder, int i) {
        keywordViewHolder.bind(this.channels.get(i), i);
    }

    public final void setChannelBlocked(int position, boolean blocked) {
        this.channels.get(position).isBlocked = blocked;
    }
}
