/*
 * Shows a category browser: a horizontal Gallery of categories above a ListView of the channels in
 * the selected category, with a button on each row to subscribe. onCreate dispatches a
 * FetchChannelTask, and taskCallback routes its result to handleCategoryResult, which fills the
 * category list once and caches each category's channels on its ChannelInfo. Tapping a category
 * shows its cached channels or fetches them; tapping a row opens the channel, and tapping its
 * button adds the channel through ChannelManager. Booked state is re-read from ChannelManager on
 * each row bind, and an EventBus subscription, registered in onCreate and removed in onDestroy,
 * triggers list refreshes.
 */
package com.wellatro.news.ui.search;

import android.content.ContentValues;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.oppo.news.R;
import com.wellatro.customwidgets.layout.SwipableVerticalLinearLayout;
import com.wellatro.news.data.Channel;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.event.IBaseEvent;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.profile.ProfileFeedActivityV2;
import com.wellatro.news.tasks.BaseTask;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;

import java.util.LinkedList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.AnalyticsReporter;
import unnamed.CategoryListResult;
import unnamed.ChannelGroupHelper;
import unnamed.ChannelInfo;
import unnamed.ChannelLauncher;
import unnamed.ChannelManager;
import unnamed.FetchChannelTask;
import unnamed.FontSizeManager;
import unnamed.LogReporter;
import unnamed.NamedBase;
import unnamed.NamedEntry;
import unnamed.NightModePrefs;
import unnamed.ProfileIconUtils;
import unnamed.ScreenUtil;
import unnamed.TaskCallback;
import unnamed.ThemeManager;
import unnamed.ToastUtil;

public class CategoryChannelListActivity extends HipuBaseAppCompatActivity implements SwipableVerticalLinearLayout.OnSwipingListener {
    /**
     * Channels shown in the list; it points at the selected category's cached list, or is null
     * before any load.
     */
    public List<Channel> channels;
    /**
     * Id of the selected category; it comes from the intent, is filled from the first response
     * when absent, and is changed by gallery taps.
     */
    public String categoryId;
    /**
     * Position of the selected category in categories; the category adapter enlarges the item at
     * this position.
     */
    public int selectedIndex = 0;
    /**
     * Categories from a successful response; only assigned while still null, so later responses
     * never replace them.
     */
    public List<ChannelInfo> categories;

    public ListView listView;

    /**
     * Opens the tapped row's channel: channels for which Channel.isWeMediaChannel holds open their
     * profile feed by fromId, and others go through ChannelLauncher. The name is kept so that
     * later events about this channel can refresh the list.
     */
    public final View.OnClickListener itemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Channel channel = (Channel) v.getTag();
            currentChannelName = channel.name;
            if (Channel.isWeMediaChannel(channel)) {
                ProfileFeedActivityV2.launchActivity(CategoryChannelListActivity.this, channel.fromId);
            } else {
                ChannelLauncher.searchChannel(CategoryChannelListActivity.this, channel);
            }

            AnalyticsReporter.reportChannelClick(CategoryChannelListActivity.this, "categoryChannelListView");
        }

    };
    /**
     * Subscribes the channel bound to a row's button; a channel already marked bSelected is
     * ignored, so this button never unsubscribes.
     */
    public final View.OnClickListener bookClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            final Channel channel = (Channel) v.getTag();
            TextView button = (TextView) v;
            if (!channel.bSelected) {
                final boolean isWeMedia = Channel.isWeMediaChannel(channel);
                // Marking and restyling before the asynchronous add makes the row show the booked
                // state at once and makes a second tap do nothing; the callback does not revert
                // either on failure.
                channel.bSelected = true;

                updateBookButton(button, true, isWeMedia);

                ChannelManager.getInstance().addChannel(currentGroupId, channel, "category_list", ChannelManager.getInstance().getGroupByFromId(currentGroupFromId), new ChannelManager.ChannelCallback() {

                    @Override
                    public void onResult(int code, Channel ch) {
                        if (code == 0) {
                            if (!isWeMedia) {
                                ChannelGroupHelper.subscribeChannel(CategoryChannelListActivity.this, ch, null);
                            }
                        } else if (code > 699) {
                            ToastUtil.showErrorCodeToast(code);
                        } else if (!isWeMedia) {
                            ToastUtil.showToastById(R.string.create_channel_failed, false);
                        }
                    }
                });
                String[] chids = new String[5];
                if (channels != null && !channels.isEmpty()) {
                    int start = listView.getFirstVisiblePosition();
                    for (int i = start; i < channels.size() && i < chids.length; i++) {
                        chids[i] = channels.get(i).id;
                    }
                }
                // The card carries only the current group ids, so the page event is attributed to
                // this group.
                Card card = new Card();
                card.groupId = currentGroupId;
                card.groupFromId = currentGroupFromId;
                LogReporter.logPage301Event(getPageEnumId(), 0, channel, card, null, null, null);
                AnalyticsReporter.reportEventWithPair(CategoryChannelListActivity.this, "createChannel", "actionSrc", getPageName());
            }
        }
    };

    /**
     * Asks ChannelManager rather than the channel's bSelected flag, so the answer reflects
     * subscriptions made elsewhere.
     */
    public final boolean isChannelSubscribed(Channel channel) {
        return ChannelManager.getInstance().isChannelBooked(channel);
    }

    /**
     * Switches the button between booked and unbooked text, color and background; we-media
     * channels use their own wording.
     */
    public final void updateBookButton(TextView button, boolean subscribed, boolean isWeMedia) {
        if (subscribed) {
            button.setText(isWeMedia ? R.string.wemedia_booked : R.string.booked);
            button.setTextColor(getResources().getColor(R.color.subscribed_text_color));
            button.setBackgroundResource(R.drawable.shape_stroke1_radius12_subscribed_text_color);
        } else {
            button.setText(isWeMedia ? R.string.wemedia_book : R.string.book);
            button.setTextColor(getResources().getColor(R.color.unsubscribe_text_color));
            button.setBackgroundResource(ThemeManager.getInstance().getUnsubscribedButtonBackground());
        }
    }

    /**
     * Starts a fetch whose result arrives in taskCallback; a null or empty id leaves the category
     * unset on the task. The task is added to the activity's task list before it is dispatched.
     */
    public final void loadChannels(String channelId) {
        FetchChannelTask task = new FetchChannelTask(taskCallback);
        if (!TextUtils.isEmpty(channelId)) {
            task.setCategoryId(channelId);
        }
        addTaskToList(task);
        task.dispatch();
    }

    public final TaskCallback taskCallback = new TaskCallback() {
        @Override
        public void onTaskFinished(BaseTask task) {
            if (task instanceof FetchChannelTask) {
                handleCategoryResult((FetchChannelTask) task);
            }
        }
    };

    /**
     * Returns the list unchanged; the result replaces json.channels in handleCategoryResult.
     */
    public final LinkedList<Channel> wrapChannels(LinkedList<Channel> chs) {
        return chs;
    }

    /**
     * Remaining automatic reloads while no categories are known; starting at 4, up to four
     * requests can follow the first one.
     */
    public int retryCount = 4;

    /**
     * Handles one fetch result. On success it hides the spinner, shows the empty tip and stops if
     * the response has no categories, fills categories and the gallery on the first response, and
     * stores the returned channels on the matching ChannelInfo. The list is swapped only when the
     * response is for the currently selected category, so a late reply for a category the user has
     * left only fills the cache.
     */
    public final void handleCategoryResult(FetchChannelTask task) {
        if (task.getResult().isSucceeded() && task.getApiResult().isSuccess()) {
            progressBar.setVisibility(View.GONE);
            dividerLine.setVisibility(View.VISIBLE);
            CategoryListResult json = task.getCategoryResult();
            if (json == null || json.categories == null) {
                emptyTip.setVisibility(View.VISIBLE);
                return;
            } else {
                emptyTip.setVisibility(View.GONE);
            }

            // The first request may carry no category, in which case the server's category becomes
            // the selection.
            if (categoryId == null) {
                categoryId = json.categoryId;
            }
            if (categories == null) {
                categories = json.categories;

                //Find the selected one
                for (ChannelInfo ci : categories) {
                    if (ci.channelId.equals(categoryId)) {
                        break;
                    }
                    selectedIndex++;
                }
                categoryAdapter.notifyDataSetChanged();
                gallery.setSelection(selectedIndex);
            }
            LinkedList<Channel> chs = json.channels;
            if (chs != null) {
                chs = wrapChannels(chs);
                if (categoryId == null || categoryId.equals(json.categoryId)) {
                    channels = chs;
                    channelAdapter.notifyDataSetChanged();
                }
                // Caches the channels on their category so a later gallery tap can show them
                // without a new request.
                for (ChannelInfo ci : categories) {
                    if (ci.channelId.equals(json.categoryId)) {
                        ci.channels = chs;
                        break;
                    }

                }
            }
        } else {
            progressBar.setVisibility(View.GONE);
        }

        // Reached after any failure, and after a success whose category list is empty; it retries
        // with the same category until retryCount reaches zero, then shows the empty tip.
        if (categories == null || categories.size() < 1) {
            if (retryCount > 0) {
                retryCount--;
                loadChannels(categoryId);
            } else {
                emptyTip.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Row adapter over channels; rows are recycled, so getView rebinds every view, tag and
     * listener on each call.
     */
    public final BaseAdapter channelAdapter = new BaseAdapter() {

        @Override
        public int getCount() {
            if (channels != null) {
                return channels.size();
            }
            return 0;
        }

        @Override
        public Channel getItem(int position) {
            if (channels != null && position < channels.size()) {
                return channels.get(position);
            }
            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.search_result_item, parent, false);
            }
            Channel channel = getItem(position);
            convertView.setTag(channel);
            convertView.setOnClickListener(itemClickListener);

            TextView nameText = (TextView) convertView.findViewById(R.id.txtTitle);

            nameText.setText(channel.name);
            nameText.setTextSize(FontSizeManager.getScaledTextSize(14.0F));
            TextView infoText = (TextView) convertView.findViewById(R.id.txtCount);

            // For we-media channels, the stored bookedInfo is rewritten in place, swapping the
            // book wording for the we-media wording before it is shown.
            if (Channel.isWeMediaChannel(channel)) {
                channel.bookedInfo = channel.bookedInfo.replace(getString(R.string.book), getString(R.string.wemedia_book));
            }
            infoText.setText(channel.bookedInfo);

            infoText.setTextSize(FontSizeManager.getScaledTextSize(11.0F));

            View rssFlag = convertView.findViewById(R.id.rssFlag);
            // Only channels whose type is "source" show the flag.
            if ("source".equals(channel.type)) {
                rssFlag.setVisibility(View.VISIBLE);
            } else {
                rssFlag.setVisibility(View.GONE);
            }

            TextView button = (TextView) convertView.findViewById(R.id.btnBook);
            button.setOnClickListener(bookClickListener);
            button.setTag(channel);

            Boolean isWeMedia = Channel.isWeMediaChannel(channel);

            // Refreshes both the button and bSelected from ChannelManager on each bind, so the
            // flag checked by bookClickListener follows the manager's state whenever the row is
            // redrawn.
            if (isChannelSubscribed(channel)) {

                updateBookButton(button, true, isWeMedia);
                channel.bSelected = true;
            } else {
                updateBookButton(button, false, isWeMedia);
                channel.bSelected = false;
            }

            return convertView;
        }

    };


    public ProgressBar progressBar;
    public View emptyTip;
    public ImageView backButton;

    public Gallery gallery;
    public SwipableVerticalLinearLayout swipeLayout;
    public View dividerLine;

    /**
     * Swiping forward does nothing; swiping back behaves like the back key.
     */
    @Override
    public void showNextItem() {

    }

    @Override
    public void showPreviousItem() {
        onBackPressed();
    }

    @Override
    public void onDoubleClicked() {
    }

    public String currentChannelName;

    /**
     * Refreshes the list when an enabled NamedEntry event names the channel last opened from this
     * list, so that row's booked state is re-read.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(IBaseEvent event) {
        if (event instanceof NamedEntry && ((NamedEntry) event).isEnabled() && TextUtils.equals(((NamedBase) event).getChannelName(), currentChannelName)) {
            channelAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Selects a tapped category; a tap on the current one, or on a view without a ChannelInfo tag,
     * is ignored. The list switches to the category's cached channels, and a missing or empty
     * cache triggers a fetch with the spinner shown.
     */
    public final AdapterView.OnItemClickListener galleryItemClickListener = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            ChannelInfo ci = (ChannelInfo) view.getTag();
            if (ci == null) {
                return;
            }

            if (position == selectedIndex) {
                return;
            }
            selectedIndex = position;
            categoryId = ci.channelId;
            channels = ci.channels;
            channelAdapter.notifyDataSetChanged();
            if (channels == null || channels.size() < 1) {
                progressBar.setVisibility(View.VISIBLE);
                dividerLine.setVisibility(View.INVISIBLE);
                loadChannels(ci.channelId);
            }
            // Redraws the gallery so the enlarged item follows selectedIndex.
            categoryAdapter.notifyDataSetChanged();
        }
    };
    /**
     * Replaced in onCreate with ScreenUtil.getDensity() before any view is built.
     */
    public float density = ScreenUtil.getCachedDensity();
    public int imageSize = 70;
    public float titleTextSize = 14;

    /**
     * Category gallery adapter; the night-mode layout is chosen when a view is first inflated.
     */
    public final BaseAdapter categoryAdapter = new BaseAdapter() {

        @Override
        public int getCount() {
            if (categories != null) {
                return categories.size();
            }
            return 0;
        }

        @Override
        public Object getItem(int position) {
            if (categories != null && position < categories.size()) {
                return categories.get(position);
            }
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                LayoutInflater inflater = LayoutInflater.from(parent.getContext());
                if (NightModePrefs.getInstance().isNightMode()) {
                    convertView = inflater.inflate(R.layout.category_item_night, parent, false);
                } else {
                    convertView = inflater.inflate(R.layout.category_item, parent, false);
                }
            }

            ChannelInfo ci = categories.get(position);
            YdNetworkImageView network = (YdNetworkImageView) convertView.findViewById(R.id.img);
            TextView txt = (TextView) convertView.findViewById(R.id.title);
            // The selected item's image is made imageSize density-independent units square, with a
            // 20-unit top margin; at density 2.0 that is 140 by 140 pixels with a 40-pixel margin.
            if (position == selectedIndex) {
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) network.getLayoutParams();
                params.width = (int) (imageSize * density);
                params.height = params.width;
                params.setMargins(0, (int) (density * 20.0F), 0, 0);
                network.setLayoutParams(params);
                if (NightModePrefs.getInstance().isNightMode()) {
                    txt.setTextColor(getResources().getColor(R.color.title_text_nt));
                } else {
                    txt.setTextColor(getResources().getColor(R.color.title_text));
                }
                txt.setTextSize(titleTextSize);
            }

            // Tagging the view with its ChannelInfo lets galleryItemClickListener read the
            // category back.
            network.setImageUrl(ci.imageUrl, 3, true);
            txt.setText(ci.channelName);

            convertView.setTag(ci);
            return convertView;
        }

    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        NightModePrefs.getInstance().isNightMode();

        setContentView(R.layout.category_channel_list_layout);
        this.density = ScreenUtil.getDensity();

        categoryId = getIntent().getStringExtra("categoryId");

        // handleCategoryResult uses progressBar, emptyTip, dividerLine and the gallery, which are
        // assigned below.
        loadChannels(categoryId);

        gallery = (Gallery) findViewById(R.id.gallery);
        gallery.setAdapter(categoryAdapter);
        gallery.setOnItemClickListener(galleryItemClickListener);

        listView = (ListView) findViewById(R.id.listview);
        listView.setAdapter(channelAdapter);

        swipeLayout = (SwipableVerticalLinearLayout) findViewById(R.id.swipper);
        progressBar = (ProgressBar) findViewById(R.id.progressBar1);
        emptyTip = findViewById(R.id.emptyTip);
        dividerLine = findViewById(R.id.dividerLine);

        backButton = (ImageView) findViewById(R.id.btnBack);
        backButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                CategoryChannelListActivity.this.finish();
            }
        });

        TextView txtSearch = (TextView) findViewById(R.id.txtSearch);
        txtSearch.setCompoundDrawablesWithIntrinsicBounds(ProfileIconUtils.getExploreSearchIcon(), null, null, null);
        txtSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens channel search for adding a channel, then reports the search trigger.
                SearchChannelActivity.launchSearchActivity(CategoryChannelListActivity.this, null, "channel_add", null, null, false, 1, 1);
                ContentValues extras = new ContentValues();
                extras.put("actionSrc", "categoryChnList");
                extras.put("groupId", currentGroupId);
                extras.put("groupFromId", currentGroupFromId);
                AnalyticsReporter.reportEvent(v.getContext(), "triggleSearch");
            }
        });

        swipeLayout.setOnSwipingListener(this);
        ContentValues extras = new ContentValues();
        extras.put("groupFromId", currentGroupFromId);
        extras.put("groupId", currentGroupId);
        AnalyticsReporter.reportEvent(this, "PageCategoryChnList");
        // This registration is paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Replaces the exit transition with a slide-out to the right.
        overridePendingTransition(0, R.anim.slide_out_right);
    }

    @Override
    public void onBack(View v) {
        onBackPressed();
    }

    @Override
    public int getCustomToolbarLayoutId() {
        return R.layout.toolbar_search_line_with_back;
    }

    @Override
    public int getPageEnumId() {
        return 37;
    }
}
