/*
 * A screen that lets the user pick a city for a real-estate channel, from a list grouped under
 * letter headers with a live search box. onCreate builds allItems from the channels passed in the
 * Intent, and filteredItems starts as a copy of it. The adapter, the divider decoration and the
 * view holders all read filteredItems, which the search box refills through
 * CityAdapter.filterCities. Tapping a different city sends a switch request with a loading dialog
 * shown. On success it logs the switch, may flag the channel list as changed, returns RESULT_OK
 * and closes.
 */
package com.wellatro.news.ui.settings;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.oppo.news.R;
import com.wellatro.apidatasource.api.EmptyBean;
import com.wellatro.news.data.Channel;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;
import com.wellatro.news.ui.newslist.data.EstateSwitchCard;
import com.wellatro.news.ui.widgets.dialog.SimpleLoadingDialog;
import com.wellatro.nightmode.widget.YdTextView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import unnamed.ApiClient;
import unnamed.ChannelApi;
import unnamed.ChannelManager;
import unnamed.KeyboardUtils;
import unnamed.NightModePrefs;
import unnamed.ResultObserver2;
import unnamed.RxTransformers;
import unnamed.ScreenUtil;
import unnamed.StatisticsEvent;
import unnamed.ToastUtil;

public class RealEstateSwitchCityActivity extends HipuBaseAppCompatActivity {

    /**
     * Full display list built once by buildCityList: Character headers mixed with
     * RealEstateChannel rows, in display order.
     */
    public List<Object> allItems = new ArrayList<>();
    /**
     * What the adapter shows right now; filterCities rebuilds it, and getItemOffsets and
     * onDrawOver index into it by adapter position.
     */
    public List<Object> filteredItems = new ArrayList<>();
    /**
     * Read from the Intent; buildCityList removes entries from this list while grouping, so
     * afterwards it holds only what was left ungrouped.
     */
    public ArrayList<EstateSwitchCard.RealEstateChannel> realEstateChannels;
    /**
     * Used for the toolbar title and to skip the network call when the user taps the city already
     * selected; may be null.
     */
    public EstateSwitchCard.RealEstateChannel currentChannel;
    public View allCitiesView;
    public EditText searchEditText;
    public View clearView;
    /**
     * Horizontal insets shared by the row views and the divider; they must be set before initView
     * runs.
     */
    public int leftPadding;
    public int rightPadding;
    public String channelId;
    public String groupId;
    public String groupFromId;
    public String channelName;
    public RecyclerView recyclerView;
    /**
     * Header shown above cities whose pinyin is empty or doesn't start with A to Z.
     */
    private static final char DEFAULT_CITY = '#';
    public SimpleLoadingDialog loadingDialog;

    /**
     * Returns null when there are no channels, so callers must check before starting the activity.
     * The extra keys must match those read in onCreate and readIntentExtras.
     */
    @Nullable
    public static Intent createIntent(Activity activity, String channelId, String groupId, String groupFromId, String channelName,
                                      ArrayList<EstateSwitchCard.RealEstateChannel> realEstateChannels,
                                      EstateSwitchCard.RealEstateChannel fromChannel) {
        if (realEstateChannels == null || realEstateChannels.isEmpty()) {
            return null;
        }
        Intent intent = new Intent(activity, RealEstateSwitchCityActivity.class);
        intent.putExtra("realEstateChannels", realEstateChannels);
        intent.putExtra("currentRealEstateChannel", fromChannel);
        intent.putExtra("channelid", channelId);
        intent.putExtra("group_id", groupId);
        intent.putExtra("group_from_id", groupFromId);
        intent.putExtra("channelname", channelName);
        return intent;
    }

    @Override
    public boolean needEnterPageReport() {
        return false;
    }

    @Override
    public void onBack(View v) {
        finish();
    }

    /**
     * The order matters: the list is built before initView attaches the adapter, and the paddings
     * are read before initView because the rows and the divider use them.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_real_estate_switch_activity);
        // Unchecked cast; if this extra were missing, buildCityList would fail on the null list.
        realEstateChannels = (ArrayList<EstateSwitchCard.RealEstateChannel>) getIntent().getSerializableExtra("realEstateChannels");
        buildCityList();
        currentChannel = (EstateSwitchCard.RealEstateChannel) getIntent().getSerializableExtra("currentRealEstateChannel");
        if (currentChannel != null) {
            setToolbarTitleText(getString(R.string.current_city, currentChannel.getName()));
        }
        leftPadding = getResources().getDimensionPixelSize(R.dimen.news_list_padding_left_ns);
        rightPadding = getResources().getDimensionPixelSize(R.dimen.news_list_padding_right_ns);
        readIntentExtras();
        initView();
    }

    // Groups cities under the letter their pinyin starts with; the rest go under '#'.
    public final void buildCityList() {
        // The entry named 全国 is pulled out first and placed at the top with no header; only the
        // first match is moved because of the break.
        Iterator<EstateSwitchCard.RealEstateChannel> iterator = realEstateChannels.iterator();
        while (iterator.hasNext()) {
            EstateSwitchCard.RealEstateChannel tmp = iterator.next();
            if ("全国".equalsIgnoreCase(tmp.getName())) {
                iterator.remove();
                allItems.add(tmp);
                break;
            }
        }
        // One pass per letter, removing matches so each city lands under exactly one header. For
        // example, pinyins "beijing", "shanghai" and "" give [B, Beijing, S, Shanghai, #,
        // (empty-pinyin city)].
        for (int i = (int) 'A'; i <= (int) 'Z'; i++) {
            List<EstateSwitchCard.RealEstateChannel> cities = new ArrayList<>();
            Iterator<EstateSwitchCard.RealEstateChannel> iterator2 = realEstateChannels.iterator();
            while (iterator2.hasNext()) {
                EstateSwitchCard.RealEstateChannel tmp = iterator2.next();
                // The comparison uses the upper-cased first pinyin character, so "beijing" and
                // "Beijing" both fall under 'B'.
                if (!TextUtils.isEmpty(tmp.getPinyin())
                        && tmp.getPinyin().toUpperCase().charAt(0) == i) {
                    cities.add(tmp);
                    iterator2.remove();
                }
            }
            // A header is added only when at least one city matched, so no letter is shown without
            // cities under it.
            if (!cities.isEmpty()) {
                allItems.add((char) i);
                allItems.addAll(allItems.size(), cities);
            }
        }
        // Whatever no letter claimed goes under '#', keeping its original order.
        if (!realEstateChannels.isEmpty()) {
            allItems.add(DEFAULT_CITY);
            allItems.addAll(allItems.size(), realEstateChannels);
        }
        // The unfiltered view starts as a copy of the whole list.
        filteredItems.addAll(allItems);
    }

    public final void readIntentExtras() {
        Intent intent = getIntent();
        channelId = intent.getStringExtra("channelid");
        groupId = intent.getStringExtra("group_id");
        groupFromId = intent.getStringExtra("group_from_id");
        channelName = intent.getStringExtra("channelname");
    }

    /**
     * Setting the field to null makes repeated calls harmless, for example from onFinish after the
     * dialog was already dismissed.
     */
    public final void dismissLoadingDialog() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    /**
     * Dismisses any previous dialog first, so at most one loading dialog is held at a time.
     */
    public final void showLoadingDialog() {
        dismissLoadingDialog();
        loadingDialog = new SimpleLoadingDialog(this, R.style.SimpleDialog);
        loadingDialog.show();
    }

    public final void initView() {
        allCitiesView = findViewById(R.id.real_estate_switch_all_available_cities_view);
        searchEditText = (EditText) findViewById(R.id.real_estate_switch_edit_text);
        clearView = findViewById(R.id.real_estate_switch_clear_view);
        clearView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the text fires the TextWatcher, which restores the full list and hides
                // this button.
                searchEditText.getText().clear();
            }
        });
        final CityAdapter cityAdapter = new CityAdapter();
        recyclerView = (RecyclerView) findViewById(R.id.real_estate_switch_all_available_cities_recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Any drag or fling hides the keyboard, so the results under it can be seen.
                if (newState != RecyclerView.SCROLL_STATE_IDLE) {
                    KeyboardUtils.hideKeyboard(searchEditText);
                }
            }
        });
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {

            // The divider color is chosen once, when the decoration is created, according to night
            // mode at that time.
            private final Drawable divider = new ColorDrawable(
                    NightModePrefs.getInstance().isNightMode() ? ContextCompat.getColor(RealEstateSwitchCityActivity.this, R.color.gray_4c4c4c) : ContextCompat.getColor(RealEstateSwitchCityActivity.this, R.color.white_d9d9d9)
            );

            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                int position = parent.getChildAdapterPosition(view);
                // Reserves a 1px gap only between two consecutive city rows, so there is no line
                // above or below a header. The bound position <= count - 2 makes sure position + 1
                // exists.
                if (position <= cityAdapter.getItemCount() - 2
                        && filteredItems.get(position) instanceof EstateSwitchCard.RealEstateChannel
                        && filteredItems.get(position + 1) instanceof EstateSwitchCard.RealEstateChannel) {
                    outRect.set(0, 0, 0, 1);
                } else {
                    outRect.set(0, 0, 0, 0);
                }
            }

            @Override
            public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
                int itemCount = parent.getChildCount();
                for (int i = 0; i < itemCount; i++) {
                    final View childView = parent.getChildAt(i);
                    final int position = parent.getChildAdapterPosition(childView);
                    // Uses the same rule as getItemOffsets, so the line is drawn exactly in the
                    // reserved 1px gap; the extra checks skip views that are no longer bound.
                    if (position < 0 || position >= cityAdapter.getItemCount()
                            || position > cityAdapter.getItemCount() - 2
                            || !(filteredItems.get(position) instanceof EstateSwitchCard.RealEstateChannel)
                            || !(filteredItems.get(position + 1) instanceof EstateSwitchCard.RealEstateChannel)) {
                        continue;
                    }
                    // Inset by the row paddings so the line lines up with the text, not the screen
                    // edges.
                    divider.setBounds(leftPadding,
                            childView.getBottom(),
                            parent.getRight() - rightPadding,
                            childView.getBottom() + 1);
                    divider.draw(c);
                }
            }
        });
        recyclerView.setAdapter(cityAdapter);
        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Refilters on every keystroke; the work is a linear scan of allItems.
                cityAdapter.filterCities(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The clear button is visible only while there is text.
                if (TextUtils.isEmpty(s)) {
                    clearView.setVisibility(View.GONE);
                } else {
                    clearView.setVisibility(View.VISIBLE);
                }

            }
        });
    }

    /**
     * Sends one statistics event with the chosen city's fromId plus the channel and group context
     * read from the Intent. It is called only after a successful switch.
     */
    public final void logCitySwitch(EstateSwitchCard.RealEstateChannel channel) {
        StatisticsEvent.EventBuilder builder = new StatisticsEvent.EventBuilder(3075);
        builder.page(148);
        builder.card(1052);
        builder.fromId(channel.getFromId());
        builder.channelId(channelId);
        builder.channelName(channelName);
        builder.groupFromId(groupFromId);
        builder.groupId(groupId);
        builder.submit();
    }

    /**
     * Shows filteredItems with two view types: 1 for city rows and 0 for letter headers.
     */
    public class CityAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        /**
         * Matching is a case-insensitive substring test on the name or the pinyin. For example,
         * "sh" matches a city with pinyin "shanghai" and "ing" matches "beijing". Headers are
         * dropped while filtering, so results form one flat list.
         */
        public void filterCities(String key) {
            filteredItems.clear();
            // An empty key restores the grouped list, headers included, and shows the all-cities
            // view again.
            if (TextUtils.isEmpty(key)) {
                filteredItems.addAll(allItems);
                allCitiesView.setVisibility(View.VISIBLE);
            } else {
                for (Object o : allItems) {
                    if (o instanceof EstateSwitchCard.RealEstateChannel) {
                        EstateSwitchCard.RealEstateChannel c = (EstateSwitchCard.RealEstateChannel) o;
                        if ((!TextUtils.isEmpty(c.getName()) && c.getName().toLowerCase().contains(key.toLowerCase()))
                                || (!TextUtils.isEmpty(c.getPinyin()) && c.getPinyin().toLowerCase().contains(key.toLowerCase()))) {
                            filteredItems.add(o);
                        }
                    }
                }
                // The all-cities view is hidden while a search is active.
                allCitiesView.setVisibility(View.GONE);
            }
            // The whole list is refreshed, because both the contents and the header positions
            // change.
            notifyDataSetChanged();
        }

        @Override
        @NonNull
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            if (viewType == 1) {
                TextView textView = new YdTextView(parent.getContext());
                textView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtil.dipToPx(46f)));
                textView.setTextColor(NightModePrefs.getInstance().isNightMode() ? ContextCompat.getColor(parent.getContext(), R.color.white_bfbfbf) : ContextCompat.getColor(parent.getContext(), R.color.black_222222));
                textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f);
                textView.setPadding(leftPadding, 0, rightPadding, 0);
                textView.setGravity(Gravity.CENTER_VERTICAL);
                textView.setSingleLine();
                textView.setEllipsize(TextUtils.TruncateAt.END);
                CityViewHolder holder = new CityViewHolder(textView);
                return holder;
            } else {
                // Header rows are shorter (25dp), use smaller gray 12dp text and have a tinted
                // background to set them apart from city rows.
                TextView textView = new YdTextView(parent.getContext());
                textView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtil.dipToPx(25f)));
                textView.setTextColor(NightModePrefs.getInstance().isNightMode() ? ContextCompat.getColor(parent.getContext(), R.color.black_888888) : ContextCompat.getColor(parent.getContext(), R.color.black_919191));
                textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12f);
                textView.setPadding(leftPadding, 0, rightPadding, 0);
                textView.setGravity(Gravity.CENTER_VERTICAL);
                textView.setBackgroundColor(NightModePrefs.getInstance().isNightMode() ? ContextCompat.getColor(parent.getContext(), R.color.black_222222) : ContextCompat.getColor(parent.getContext(), R.color.white_f7f7f7));
                return new LetterViewHolder(textView);
            }
        }

        @Override
        public int getItemViewType(int position) {
            // Anything that is not a channel is treated as a header, so filteredItems must hold
            // only channels and Characters for the casts in onBindViewHolder to hold.
            return (filteredItems.get(position) instanceof EstateSwitchCard.RealEstateChannel) ? 1 : 0;
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // The cast depends on getItemViewType having chosen the matching holder for this
            // position.
            if (getItemViewType(position) == 1) {
                ((CityViewHolder) holder).bind((EstateSwitchCard.RealEstateChannel) filteredItems.get(position));
            } else {
                ((LetterViewHolder) holder).bindLetter((Character) filteredItems.get(position));
            }
        }

        @Override
        public int getItemCount() {
            return filteredItems.size();
        }
    }

    public static class LetterViewHolder extends RecyclerView.ViewHolder {

        public LetterViewHolder(View itemView) {
            super(itemView);
        }

        public void bindLetter(char letter) {
            ((TextView) itemView).setText(String.valueOf(letter));
        }
    }

    public class CityViewHolder extends RecyclerView.ViewHolder {

        public CityViewHolder(View itemView) {
            super(itemView);
        }

        public void bind(final EstateSwitchCard.RealEstateChannel channel) {
            ((TextView) itemView).setText(channel.getName());
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Picking the city that is already current closes the screen without a request
                    // and without setting a result.
                    if (currentChannel != null && TextUtils.equals(currentChannel.getFromId(), channel.getFromId())) {
                        finish();
                        return;
                    }

                    // The request is tied to the activity lifecycle. The loading dialog is shown
                    // after subscribing and is dismissed in onFinish, on success and on failure
                    // alike.
                    ApiClient.create(ChannelApi.class).switchRealEstate(channelId, channel.getFromId())
                            .compose(RxTransformers.bindLifecycle(RealEstateSwitchCityActivity.this))
                            .subscribe(new ResultObserver2<EmptyBean>() {
                                @Override
                                public void onSuccess(EmptyBean emptyBean) {
                                    logCitySwitch(channel);
                                    // The list is marked as changed only if the switched channel
                                    // belongs to the group's channel list.
                                    List<Channel> groupChannelList = ChannelManager.getInstance().getGroupChannels(currentGroupId);
                                    if (groupChannelList != null) {
                                        for (int i = 0; i < groupChannelList.size(); i++) {
                                            Channel channel = groupChannelList.get(i);
                                            if (TextUtils.equals(channel.id, channelId)) {
                                                ChannelManager.getInstance().setChannelsChanged(true);
                                                break;
                                            }
                                        }
                                    }
                                    // RESULT_OK tells the caller that the city really changed; the
                                    // early finish above leaves the default result.
                                    setResult(Activity.RESULT_OK);
                                    finish();
                                }

                                @Override
                                public void onFailure(Throwable e) {
                                    // On failure the screen stays open so the user can try another
                                    // city.
                                    ToastUtil.show(RealEstateSwitchCityActivity.this.getString(R.string.switch_city_failed_tip), false);
                                }

                                @Override
                                public void onFinish() {
                                    dismissLoadingDialog();
                                }
                            });

                    showLoadingDialog();
                }
            });
        }
    }
}
