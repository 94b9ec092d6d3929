/*
 * Backs a drag-and-drop channel grid for one channel group. reloadChannels pulls the group's
 * channels from ChannelManager, drops those without a name and counts the fixed ones; getView
 * renders each channel with its title color, close button and red dot. The constructor registers
 * the adapter as a ChannelManager listener, so every group-list change reloads it until unregister
 * is called. A removal runs from the close-button click to runRemoveAnimation, then to
 * removeChannel when the zoom-out ends; removeChannel drops the item, tells the removeListener and
 * refreshes the grid. As a Consumer it receives added channels and inserts them right after the
 * fixed ones.
 */
package unnamed;

import android.content.res.Resources;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import com.oppo.news.R;
import com.wellatro.news.data.Channel;

import io.reactivex.functions.Consumer;

import java.util.List;

import org.askerov.dynamicgrid.DynamicGridView;

public class ChannelGridAdapter extends
        ChannelAdapterBase<Channel> implements ChannelManager.ChannelChangeListener, Consumer<Channel> {
    public int normalTextColor = -1;
    public String selectedChannelId; // 已经选中的频道
    public ChannelRemoveListener removeListener; // 频道删除监听
    /**
     * Also the insert index used by insertChannel, so newly added channels land right after the
     * fixed ones.
     */
    public int fixedCount; // 不可以编辑的固定的频道数量
    public final LayoutInflater inflater;// 系统服务
    public int selectedTextColor = -1;
    public final DynamicGridView gridView;
    public final boolean nightMode;
    public final String channelGroup;
    public final String groupType;

    public ChannelGridAdapter(DynamicGridView gridView, int textViewResourceId, String channelGroup, String groupType) {
        super(gridView.getContext(), textViewResourceId);
        inflater = LayoutInflater.from(gridView.getContext());
        this.gridView = gridView;
        // Night mode is read once here, so the colors chosen in the constructor and in
        // applyTextColor keep the mode active at construction.
        nightMode = NightModePrefs.getInstance().isNightMode();
        this.channelGroup = channelGroup;
        this.groupType = groupType;
        selectedTextColor = ThemeManager.getInstance().getThemeColor();
        if (nightMode) {
            normalTextColor = gridView.getResources().getColor(R.color.title_text_nt);
        } else {
            normalTextColor = gridView.getResources().getColor(R.color.title_text);
        }
        ChannelManager.getInstance().addListener(this);
    }

    public static DynamicGridView getGridView(ChannelGridAdapter adapter) {
        return adapter.gridView;
    }

    public static void startRemoveAnimation(ChannelGridAdapter adapter, Channel channel, final View itemView,
                                            View closeView) {
        adapter.runRemoveAnimation(channel, itemView, closeView);
    }

    public static void removeChannelFromGroup(ChannelGridAdapter adapter,
                                              Channel channel,
                                              int position,
                                              View itemView) {
        adapter.removeChannel(channel, position, itemView);
    }

    public void setSelectedChannelId(String channelId) {
        selectedChannelId = channelId;
    }

    /**
     * Only -1 and positions past the end are rejected; for example, with 5 items position 5
     * returns false.
     */
    public boolean isDeletable(int position) {
        if (position == -1 || position > items.size() - 1) {
            return false;
        }
        return items.get(position).canBeDeleted();
    }

    public boolean isMovable(int position) {
        if (position == -1 || position > items.size() - 1) {
            return false;
        }

        return items.get(position).canBeMoved();
    }

    public void unregister() {
        ChannelManager.getInstance().removeListener(this);
    }

    /**
     * 加载栏目
     */
    public void reloadChannels() {
        // Items and fixedCount are reset first so repeated reloads don't pile up; if the group
        // list is null, the grid stays empty and no refresh is sent.
        items.clear();
        fixedCount = 0;
        final List<Channel> list =
                ChannelManager.getInstance().getChannelsOfGroup(this.channelGroup);
        if (list != null) {
            // For group g181 each channel keeps its own movability, and fixedCount counts the
            // named channels that cannot be moved.
            if (TextUtils.equals(groupType, "g181")) {
                // 去掉没有名字的栏目，并统计不可移动的栏目
                for (int i = 0; i < list.size(); i++) {
                    if (TextUtils.isEmpty(list.get(i).name)) {
                        list.remove(i);
                        i--;
                        continue;
                    }
                    if (!list.get(i).canBeMoved()) {
                        fixedCount++;
                    }
                }
            } else {
                for (int i = 0; i < list.size(); i++) {
                    if (TextUtils.isEmpty(list.get(i).name)) {
                        list.remove(i);
                        i--;
                    }
                }
                // 其他group只处理第一条栏目
                if (!list.isEmpty()) {
                    Channel channel = list.get(0);
                    channel.setCanBeMovedAndDeleted();
                    fixedCount++;
                }
            }
            items.addAll(list);
            notifyDataSetChanged();
        }
    }

    @Override
    public void onGroupListChanged() {
        // Group changes are ignored when this adapter was created without a group id.
        if (TextUtils.isEmpty(channelGroup)) {
            return;
        }
        reloadChannels();
    }

    /**
     * The listener receives the position the item had before removal. Resetting the close view's
     * tag to FALSE re-enables its click, which bindCloseClick ignores while the tag is TRUE.
     */
    public final void removeChannel(Channel channel, final int position, final View closeView) {
        removeItem(channel);
        if (!TextUtils.isEmpty(channel.id) && channel.id.equals(selectedChannelId)) {
            int newPosition = position >= getCount() ? getCount() - 1 : position;
            String newChannelId = getItem(newPosition).id;
        }
        if (removeListener != null) {
            removeListener.onChannelRemove(channel, position);
        }
        closeView.setTag(Boolean.FALSE);
        notifyDataSetChanged();
    }

    public final void runRemoveAnimation(final Channel channel, final View itemView,
                                         final View closeView) {
        // The position is captured before the animation starts and is the one later handed to
        // removeChannel.
        final int position = gridView.getPositionForView(itemView);
        Animation animation = AnimationUtils.loadAnimation(closeView.getContext(), R.anim.zoom_out);
        animation.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                removeChannelFromGroup(ChannelGridAdapter.this, channel, position, closeView);
            }
        });
        itemView.startAnimation(animation);
    }

    /**
     * getChildAt returns null for indexes beyond the grid's attached children, and applyTextColor
     * skips those.
     */
    public void updateTextColors(boolean removeMode) {
        int childCount = this.items.size();

        for (int i = 0; i < childCount; i++) {
            if (!this.isMovable(i) && removeMode) {
                applyTextColor(gridView.getChildAt(i), true);
            } else {
                applyTextColor(gridView.getChildAt(i), false);
            }
        }
    }

    /**
     * 频道item的ViewHolder
     */
    public static class ChannelViewHolder {
        public View itemRoot;
        public TextView title;
        public View redDot;
        public View closeBtn;
    }

    /**
     * 获取频道列表视图
     *
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated only when no convertView is given, so the close-button listener is
        // bound once per row view and reused rows take their holder from the tag.
        ChannelViewHolder holder = null;
        View view;

        // 判断是复用还是新建
        if (convertView == null) {
            holder = new ChannelViewHolder();
            view = inflater.inflate(R.layout.channel_item, parent, false);
            holder.closeBtn = view.findViewById(R.id.closeBtn);
            bindCloseClick(holder.closeBtn);
            holder.redDot = view.findViewById(R.id.redDot);
            holder.title = (TextView) view.findViewById(R.id.channelName);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (ChannelViewHolder) view.getTag();
        }

        if (gridView.isEditMode()) { // 编辑模式
            updateViewVisibility(position, holder, View.VISIBLE);
        } else {
            updateViewVisibility(position, holder, View.GONE);
        }

        // 频道item
        Channel item = items.get(position);
        if (item != null) {
            holder.title.setText(item.name);
        }

        holder.title.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        // The close button carries the channel and the row view under keyed tags, and its plain
        // tag holds the removal flag; bindCloseClick reads all three.
        holder.closeBtn.setTag(R.id.channelName, item);
        holder.closeBtn.setTag(R.id.channel_item, view);
        holder.closeBtn.setTag(Boolean.FALSE);
        holder.itemRoot = view;
        // 颜色
        updateTitleColor(item, holder, view);
        // Rows that cannot be deleted or moved also get their title color reset by applyTextColor.
        if (!this.isDeletable(position) || !this.isMovable(position)) {
            applyTextColor(view, gridView.isEditMode());

        }
        return view;
    }

    /**
     * 选中与非选中的频道使用不同的文字颜色
     */
    public final void updateTitleColor(Channel item, ChannelViewHolder holder, View view) {
        // selectedChannelId must be set through setSelectedChannelId before the first getView,
        // since equals is called on it.
        if (selectedChannelId.equals(item.id)) {
            // 选中
            holder.title.setTextColor(selectedTextColor);
        } else {
            // 非选中
            holder.title.setTextColor(normalTextColor);
        }
    }

    @Override
    public int getViewTypeCount() {
        // With one view type, every convertView comes from this adapter's own layout and carries a
        // ChannelViewHolder tag.
        return 1;
    }

    public void updateViewVisibility(int position, ChannelViewHolder viewHolderView, int visible) {
        Channel channel = getItem(position);
        // A non-deletable channel never shows the close button, and its red dot shows only outside
        // edit mode. For a deletable one the close button takes the requested visibility and the
        // red dot the opposite, set only when ChannelManager reports a dot: VISIBLE hides the dot,
        // GONE or INVISIBLE shows it.
        if (!isDeletable(position)) {
            viewHolderView.closeBtn.setVisibility(View.GONE);
            if (channel != null && ChannelManager.getInstance().hasRedDot(channel.id) && !gridView.isEditMode()) {
                viewHolderView.redDot.setVisibility(View.VISIBLE);
            } else {
                viewHolderView.redDot.setVisibility(View.GONE);
            }
        } else {
            // 关闭按钮隐藏时才显示红点
            int redDotVisibility = View.VISIBLE;
            if (visible != View.INVISIBLE && visible != View.GONE) {
                redDotVisibility = View.GONE;
            }
            viewHolderView.closeBtn.setVisibility(visible);
            if (channel != null && ChannelManager.getInstance().hasRedDot(channel.id)) {
                viewHolderView.redDot.setVisibility(redDotVisibility);
            }
        }
    }

    public final void applyTextColor(View dragView, boolean isRemove) {
        if (dragView == null) {
            return;
        }
        final Resources resources = gridView.getResources();
        ChannelViewHolder holder = (ChannelViewHolder) dragView.getTag();
        // A title already showing the selected color is left alone; any other title is reset to
        // the normal color for the mode read at construction.
        if (holder.title.getTextColors().getDefaultColor() == selectedTextColor) {
            return;
        }
        if (nightMode) {
            holder.title.setTextColor(resources.getColor(R.color.title_text_nt));
        } else {
            holder.title.setTextColor(resources.getColor(R.color.title_text));
        }
    }

    public final void bindCloseClick(View closeButton) {
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                if (getGridView(ChannelGridAdapter.this) == null) {
                    return;
                }
                Channel channel = (Channel) view.getTag(R.id.channelName);
                // Removing a channel matched by Channel.isYidianhaoChannel is refused with a toast
                // while group g181 still has subscribed channels.
                if (Channel.isYidianhaoChannel(channel)) {
                    List<Channel> list =
                            ChannelManager.getInstance().getSubscribedChannelsOfGroup("g181");
                    if (list != null && !list.isEmpty()) {
                        ToastUtil.showToastIfNotEmpty("请先取消关注一点号下所有内容", false);
                        return;
                    }
                }
                try {
                    final View itemView = (View) view.getTag(R.id.channel_item);

                    Boolean isRemoved = (Boolean) view.getTag();
                    int afterDeletedCount = ChannelGridAdapter.this.getCount();
                    // getCount is taken before anything is removed. With exactly 2 items, tapping
                    // the close button of the item at position 1 shows a toast and keeps it.
                    if (getGridView(ChannelGridAdapter.this).getPositionForView(itemView) == 1 && afterDeletedCount == 2) {
                        ToastUtil.showToastById(R.string.group_choose_at_least_one_channel, false);
                        return;
                    }
                    // TRUE means a removal for this row is already animating, so repeated taps
                    // return here.
                    if (isRemoved != null && isRemoved) {
                        return;
                    }

                    // 在这里添加一个移除标志
                    view.setTag(Boolean.TRUE);
                    // The flag was set to TRUE just before, and it stays TRUE until removeChannel
                    // resets it after the animation.
                    startRemoveAnimation(ChannelGridAdapter.this, channel, itemView, view);
                } catch (Exception e) {
                }
            }
        });
    }

    public void setRemoveListener(ChannelRemoveListener removeListener) {
        this.removeListener = removeListener;
    }

    @Override
    public void insertItem(int index, Channel item) {
        if (!TextUtils.isEmpty(item.id) && item.id.equals(selectedChannelId)) {
        }
        super.insertItem(index, item);
    }

    public void insertChannel(Channel item) {
        // For example, with fixedCount 2 the new channel becomes the third item.
        insertItem(fixedCount, item);
    }

    @Override
    public void accept(Channel channel) throws Exception {
        // ChannelManager is told about the addition before the item is inserted and the grid
        // refreshed.
        ChannelManager.getInstance().onChannelAdded(channel.id);
        this.insertChannel(channel);
        notifyDataSetChanged();
    }

    /**
     * 删除监听的回调接口
     */
    public interface ChannelRemoveListener {
        void onChannelRemove(Channel channel, int position);
    }
}
