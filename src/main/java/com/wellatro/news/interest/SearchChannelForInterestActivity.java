/*
 * Lets the user search channels by keyword, pick some from the results and return them to the
 * launching activity as InterestChannelBridge models under the "channel_result" extra. Channels
 * the caller already chose arrive under the same key and are kept in selectedChannels. Like
 * booked, we-media and theme sub-channels, they are filtered out of the results. Each new keyword
 * starts a SearchChannelRequest, and only the latest one, held in pendingRequest, may replace the
 * list, which ChannelAdapter diffs into the RecyclerView. Picks accumulate in the adapter and
 * become the activity result on back or cancel.
 */
package com.wellatro.news.interest;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.util.DiffUtil;
import android.support.v7.util.ListUpdateCallback;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.oppo.news.R;
import com.wellatro.customwidgets.edittext.CusEditText;
import com.wellatro.news.data.Channel;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.tasks.BaseTask;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;
import com.wellatro.news.util.AnimationUtil;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppConfig;
import unnamed.ChannelManager;
import unnamed.SearchChannelRequest;
import unnamed.TaskCallback;
import unnamed.ToastUtil;

public class SearchChannelForInterestActivity extends HipuBaseAppCompatActivity {
    public static final int REQIEST_CODE_FOR_CHANNEL = 1235; //request code for Activity

    public CusEditText keywordEdit;
    public ChannelAdapter adapter;
    public RecyclerView recyclerView;
    public ImageButton clearButton;
    public TextView cancelButton;

    /**
     * Keyword of the latest dispatched search. performSearch skips identical text, and emptying
     * the field resets it so the same word can be searched again.
     */
    public CharSequence lastKeyword = "";
    /**
     * Only this request's result is applied; results of earlier requests, or of any request once
     * the field is emptied, are dropped.
     */
    private SearchChannelRequest pendingRequest;
    /**
     * Reused buffer for filtered results. The adapter copies it, so clearing it later leaves the
     * displayed rows untouched.
     */
    public final List<Channel> searchResults = new ArrayList<>();
    /**
     * Channels the caller passed in, read from the intent or saved state; they are used only to
     * exclude matches from the results.
     */
    public final ArrayList<InterestChannelBridge> selectedChannels = new ArrayList<>();

    public final TextWatcher textWatcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence charSequence, int start, int before,
                                  int count) {
            // Non-empty text searches. Emptied text hides the clear button, forgets the last
            // keyword and the pending request so a late response cannot refill the list, and
            // empties the list.
            if (charSequence != null && charSequence.length() > 0) {
                clearButton.setVisibility(View.VISIBLE);
                performSearch(charSequence);
            } else {
                clearButton.setVisibility(View.INVISIBLE);
                lastKeyword = "";
                pendingRequest = null;
                searchResults.clear();
                adapter.setChannels(searchResults);
            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    public final TaskCallback taskListener = new TaskCallback() {
        @Override
        public void onTaskFinished(BaseTask task) {
            // The task is removed from the tracked list before any filtering, so stale and failed
            // requests are released too.
            removeTaskFromList(task);
            if (!(task instanceof SearchChannelRequest)) {
                return;
            }
            // A response for a superseded keyword, or one arriving after the field was emptied, is
            // ignored.
            if (task != pendingRequest) {
                return;
            }
            // A failed search leaves the previous results on screen.
            if (task.getResult().getErrorCode() != 0) {
                return;
            }
            SearchChannelRequest request = (SearchChannelRequest) task;
            Iterable<Channel> channels = request.getChannels();
            searchResults.clear();
            if (channels != null) {
                // Skips booked channels, we-media channels and channels the caller already chose
                // (matched by id). Kept channels have bSelected reset to false.
                for (Channel channel : channels) {
                    if (!ChannelManager.getInstance().isBooked(channel) &&
                            !Channel.isWeMediaChannel(channel) && !isChannelSelected(channel)) {
                        if (!Channel.isThemeSubChannel(channel)) { // Add all channels except theme subchannels.
                            channel.bSelected = false;
                            searchResults.add(channel);
                        }
                    }
                }
            }
            adapter.setChannels(searchResults);
        }
    };

    public SearchChannelForInterestActivity() {
    }

    /**
     * Same as passing no preselected channels.
     */
    public static void launchForGroup(Activity activity) {
        launchForGroup(activity, null);
    }

    /**
     * Does nothing for a missing or finishing activity. REORDER_TO_FRONT brings an existing
     * instance forward instead of stacking another. A failure to start is only printed, and the
     * fade transition is applied either way. The result comes back under REQIEST_CODE_FOR_CHANNEL.
     */
    public static void launchForGroup(Activity activity, ArrayList<InterestChannelBridge> models) {
        if (activity == null || activity.isFinishing()) {
            return;
        }

        Intent intent = new Intent(activity, SearchChannelForInterestActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        if (models != null) {
            intent.putParcelableArrayListExtra("channel_result", models);
        }
        try {
            activity.startActivityForResult(intent, REQIEST_CODE_FOR_CHANNEL);
        } catch (Exception e) {
            e.printStackTrace();
        }
        activity.overridePendingTransition(R.anim.fade, R.anim.stay);
    }

    /**
     * whether the channel is among the channels passed to this activity.
     */
    public final boolean isChannelSelected(Channel channel) {
        // Converting first makes the id fall back to fromId when empty. The id is then compared,
        // ignoring case, against each passed-in channel, and the first match ends the loop.
        InterestChannelBridge channel1 = InterestChannelBridge.fromChannel(channel);
        boolean channelExists = false;
        for (InterestChannelBridge groupChannel : this.selectedChannels) {
            if (channel1 == null || groupChannel == null) {
                continue;
            }

            if (channel1.channelId.equalsIgnoreCase(groupChannel.channelId)) {
                channelExists = true;
                break;
            }
        }

        return channelExists;
    }

    /**
     * send result, it contains the models, maps to the selected channels
     */
    public final void returnSelectedChannels() {
        // Without an adapter no result is set. With no picks the result is still RESULT_OK, but
        // the intent carries no "channel_result" extra, so the caller must treat a missing extra
        // as an empty choice.
        if (this.adapter != null) {
            Intent intent = new Intent();
            List<Channel> selectedChannels = this.adapter.getSelectedChannels();
            if (!selectedChannels.isEmpty()) {
                ArrayList<InterestChannelBridge> models = new ArrayList<>(selectedChannels.size());
                for (int pos = 0; pos < selectedChannels.size(); pos++) {
                    Channel channel = selectedChannels.get(pos);
                    models.add(InterestChannelBridge.fromChannel(channel));
                }

                intent.putParcelableArrayListExtra("channel_result", models);
            }

            setResult(Activity.RESULT_OK, intent);
            return;
        }
    }

    @Override
    public void onBackPressed() {
        // The result must be set before the superclass finishes the activity, which is when the
        // result is delivered.
        this.returnSelectedChannels();
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_channel_for_interest);
        // Passed-in channels are restored first. Views are bound before initWidgets attaches
        // listeners to them, and the adapter is created last.
        restoreSelectedChannels(savedInstanceState);
        bindViews();
        initWidgets();
        setupRecyclerView();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Stores the passed-in channels under the key restoreSelectedChannels reads, so a
        // recreated activity keeps excluding them from results.
        outState.putParcelableArrayList("channel_result", this.selectedChannels);
        super.onSaveInstanceState(outState);
    }

    public int getCustomToolbarLayoutId() {
        return R.layout.toolbar_search_interest_channel;
    }

    public int getPageEnumId() {
        return 16;
    }

    public boolean needSaveState() {
        return true;
    }

    public final void bindViews() {
        keywordEdit = (CusEditText) findViewById(R.id.edtKeyword);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        clearButton = (ImageButton) findViewById(R.id.imv_clear_input);
        cancelButton = (TextView) findViewById(R.id.btnCancel);
    }

    public final void setupRecyclerView() {
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        adapter = new ChannelAdapter();
        recyclerView.setAdapter(adapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
    }

    public final void initWidgets() {
        keywordEdit.addTextChangedListener(textWatcher);
        // DONE on the keyboard only hides it, because searching already happens on each text
        // change.
        keywordEdit.setImeOptions(EditorInfo.IME_ACTION_DONE);
        keywordEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                if (i == EditorInfo.IME_ACTION_DONE) {
                    hideKeyboard();
                    return true;
                }
                return false;
            }
        });

        clearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Setting null text fires the watcher's empty branch, which resets the search
                // state and the list.
                keywordEdit.setText(null);
                clearButton.setVisibility(View.INVISIBLE);
            }
        });
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancel goes through onBackPressed so the picks are still returned as the result.
                onBackPressed();
            }
        });
    }

    public final void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(keywordEdit.getWindowToken(), 0);
    }

    /**
     * Saved state takes precedence over the launch intent, so after recreation the intent's list
     * is not read again. A missing list leaves selectedChannels empty.
     */
    public final void restoreSelectedChannels(Bundle savedInstanceState) {
        this.selectedChannels.clear();
        ArrayList<InterestChannelBridge> models = null;
        if (savedInstanceState != null) {
            models = savedInstanceState.getParcelableArrayList("channel_result");
        } else {
            models = this.getIntent().getParcelableArrayListExtra("channel_result");
        }
        if (models != null) {
            this.selectedChannels.addAll(models);
        }
    }

    public final void performSearch(CharSequence charSequence) {
        // Text equal to the last dispatched keyword is skipped, so repeated callbacks with the
        // same text send no duplicate request.
        if (TextUtils.equals(lastKeyword, charSequence)) {
            return;
        }
        SearchChannelRequest request = new SearchChannelRequest(taskListener);
        request.addSearchParams(charSequence.toString(),
                AppConfig.getInstance().userId,
                AppConfig.getInstance().userToken, "");
        addTaskToList(request);
        // The new request replaces pendingRequest before dispatch, which makes any earlier
        // request's result stale.
        pendingRequest = request;
        request.dispatch();
        lastKeyword = charSequence.toString();
    }

    public static class ChannelViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView;
        public TextView countView;
        public YdNetworkImageView logoView;
        public ImageView subscribeButton;
        public ImageView unsubscribeButton;
        public ImageView rssFlagView;

        public ChannelViewHolder(View itemView) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(R.id.txtTitle);
            countView = (TextView) itemView.findViewById(R.id.txtCount);
            logoView = (YdNetworkImageView) itemView.findViewById(R.id.image);
            subscribeButton = (ImageView) itemView.findViewById(R.id.channel_subscribe);
            unsubscribeButton = (ImageView) itemView.findViewById(R.id.channel_unsubscribe);
            rssFlagView = (ImageView) itemView.findViewById(R.id.rssFlag);
        }
    }

    /**
     * Keyword rows show only a title and the selection icons, so they have no count, logo or flag
     * views.
     */
    public static class KeywordViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView;
        public ImageView subscribeButton;
        public ImageView unsubscribeButton;

        public KeywordViewHolder(View itemView) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(R.id.txtTitle);
            subscribeButton = (ImageView) itemView.findViewById(R.id.channel_subscribe);
            unsubscribeButton = (ImageView) itemView.findViewById(R.id.channel_unsubscribe);
        }
    }

    public static class ChannelDiffCallback extends DiffUtil.Callback {
        public final List<Channel> oldList;
        public final List<Channel> newList;

        public ChannelDiffCallback(List<Channel> oldList, List<Channel> newList) {
            this.oldList = oldList;
            this.newList = newList;
        }

        @Override
        public int getOldListSize() {
            return oldList.size();
        }

        @Override
        public int getNewListSize() {
            return newList.size();
        }

        @Override
        public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
            return false;
        }

        @Override
        public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
            Channel oldChannel = oldList.get(oldItemPosition);
            Channel newChannel = newList.get(newItemPosition);
            return oldChannel.equals(newChannel);
        }
    }

    public static class ChannelAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public final List<Channel> channels = new ArrayList<>();
        public final List<Channel> selectedChannels = new ArrayList<>();

        public final void updateChannels(List<Channel> newChannels) {
            // The diff is computed against the current contents before they are replaced, and its
            // range notifications are then forwarded to the RecyclerView. The new list is copied,
            // not kept.
            final DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(
                    new ChannelDiffCallback(channels, newChannels), true);
            channels.clear();
            channels.addAll(newChannels);
            diffResult.dispatchUpdatesTo(new ListUpdateCallback() {
                @Override
                public void onInserted(int position, int count) {
                    notifyItemRangeInserted(position, count);
                }

                @Override
                public void onRemoved(int position, int count) {
                    notifyItemRangeRemoved(position, count);
                }

                @Override
                public void onMoved(int fromPosition, int toPosition) {
                    notifyItemMoved(fromPosition, toPosition);
                }

                @Override
                public void onChanged(int position, int count, Object payload) {
                    notifyItemRangeChanged(position, count, payload);
                }
            });
        }

        public void setChannels(List<Channel> channels) {
            // A null list is ignored and keeps the current rows; an empty list removes them all.
            if (channels != null) {
                updateChannels(channels);
            }
        }

        @Override
        public int getItemCount() {
            return channels.size();
        }

        @Override
        public int getItemViewType(int position) {

            // Type 0 is a keyword row and 1 any other channel, with "keyword" matched ignoring
            // case. onCreateViewHolder and onBindViewHolder branch on the same test, so the cast
            // in the bind matches the holder that was created.
            if ("keyword".equalsIgnoreCase(channels.get(position).type)) {
                return 0;
            } else {
                return 1;
            }

        }

        /**
         * Returns the live list of picks, not a copy. setChannels never touches it, so picks
         * persist across searches.
         */
        public List<Channel> getSelectedChannels() {
            return selectedChannels;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            final Channel channel = channels.get(position);

            if ("keyword".equalsIgnoreCase(channel.type)) {
                KeywordViewHolder viewHolder = (KeywordViewHolder) holder;
                viewHolder.titleView.setText(channel.name);
                toggleSelection(viewHolder.subscribeButton, viewHolder.unsubscribeButton, channel);
            } else {
                ChannelViewHolder viewHolder = (ChannelViewHolder) holder;
                viewHolder.titleView.setText(channel.name);
                viewHolder.countView.setText(channel.bookedInfo);
                if (TextUtils.isEmpty(channel.image)) {
                    viewHolder.logoView.setImageResource(R.drawable.search_placeholder);
                } else {
                    viewHolder.logoView.setImageUrl(channel.image, 4, false);
                }

                // The flag icon is chosen by type, compared case-sensitively here unlike the
                // keyword test. Any other type hides the flag so a recycled row does not keep an
                // old icon.
                if ("source".equals(channel.type)) {
                    viewHolder.rssFlagView.setImageResource(R.drawable.right_rss_icon);
                    viewHolder.rssFlagView.setVisibility(View.VISIBLE);
                } else if ("media".equals(channel.type)) {
                    viewHolder.rssFlagView.setImageResource(R.drawable.explore_wemedia);
                    viewHolder.rssFlagView.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.rssFlagView.setVisibility(View.GONE);
                }
                toggleSelection(viewHolder.subscribeButton, viewHolder.unsubscribeButton, channel);
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == 0) {
                return new KeywordViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.search_hint_list_keyword_item, parent, false));
            } else {
                return new ChannelViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.search_hint_list_item, parent, false));
            }
        }

        public final void toggleSelection(final ImageView notSelectedView,
                                     final ImageView selectedView, final Channel channel) {
            // A booked channel shows a toast on each bind and returns before the icons or click
            // handlers are set.
            if (ChannelManager.getInstance().isBooked(channel)) {
                ToastUtil.showToastById(R.string.channel_is_booked, false);
                return;
            }

            // Membership is decided by Channel.equals, and the visible icon is set to match before
            // the handlers are attached.
            if (selectedChannels.contains(channel)) {
                notSelectedView.setVisibility(View.INVISIBLE);
                selectedView.setVisibility(View.VISIBLE);
            } else {
                notSelectedView.setVisibility(View.VISIBLE);
                selectedView.setVisibility(View.INVISIBLE);
            }
            notSelectedView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Only the not-selected icon adds the channel and only the selected icon
                    // removes it; the fades swap which icon is visible.
                    selectedChannels.add(channel);
                    AnimationUtil.fadeOut(notSelectedView);
                    AnimationUtil.fadeIn(selectedView);
                }
            });

            selectedView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    selectedChannels.remove(channel);
                    AnimationUtil.fadeIn(notSelectedView);
                    AnimationUtil.fadeOut(selectedView);
                }
            });
        }
    }
}
