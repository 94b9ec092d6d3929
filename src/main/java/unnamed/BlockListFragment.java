package unnamed;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.wellatro.news.data.Channel;

import java.util.ArrayList;
import java.util.List;

/**
 * One tab of the block-management screen (BlockManagementFragment, pages made by
 * ChannelPagerAdapter3): the blocked authors ("用户", BlockManagementAdapter) or the blocked
 * keywords ("关键词", BlockKeywordAdapter). Block / unblock clicks go to the host, which files or
 * withdraws the dislike; the host loads both lists and hands them in through setChannels.
 */
public class BlockListFragment extends Fragment implements BlockListener, KeywordBlockListener {

    /** The screen that owns the tabs. */
    public interface OnBlockChangeListener {
        /** Loads the blocked authors and keywords (answered through setChannels). */
        void loadData();

        void onBlockAdded(Channel channel, int position);

        void onBlockRemoved(Channel channel, int position);
    }

    public static final String TYPE_USER = "\u7528\u6237";

    public String type;
    public OnBlockChangeListener host;
    public final List<Channel> channels = new ArrayList<>();
    public boolean loaded;
    public RecyclerView.Adapter adapter;

    public static BlockListFragment newInstance(String type, OnBlockChangeListener host) {
        BlockListFragment fragment = new BlockListFragment();
        fragment.type = type;
        fragment.host = host;
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        RecyclerView list = new RecyclerView(inflater.getContext());
        list.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        adapter = TextUtils.equals(type, TYPE_USER)
                ? new BlockManagementAdapter(channels, this)
                : new BlockKeywordAdapter(channels, this);
        list.setAdapter(adapter);
        return list;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The host's answer fills both tabs, so a tab asks only while it has no data yet.
        if (!loaded && host != null) {
            host.loadData();
        }
    }

    /** The host's list for this tab; null (an empty answer) shows an empty list. */
    public void setChannels(List<Channel> list) {
        loaded = true;
        channels.clear();
        if (list != null) {
            channels.addAll(list);
        }
        refresh();
    }

    public void refresh() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void block(Channel channel, int type) {
        if (host != null) {
            host.onBlockAdded(channel, type);
        }
    }

    @Override
    public void unblock(Channel channel, int type) {
        if (host != null) {
            host.onBlockRemoved(channel, type);
        }
    }

    @Override
    public void onBlock(Channel channel, int type) {
        block(channel, type);
    }

    @Override
    public void onUnblock(Channel channel, int type) {
        unblock(channel, type);
    }
}
