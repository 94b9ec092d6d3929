/*
 * Lets the user pick a city from a local database list filtered by a search box. loadCityList runs
 * on every resume: it closes the previous cursor, queries with the current search text and
 * installs fresh list listeners. The cursor is closed again on destroy. Tapping a selectable city
 * either returns it to the caller as a local Channel result or, if that channel is not already
 * present, asks the server to switch the local city behind a loading dialog. On success it may
 * flag the local channel for refresh, logs events, opens the home screen at the channel passed in
 * and finishes; on failure it shows a network-error toast.
 */
package com.wellatro.news.ui.settings.city;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.ImageView;
import android.widget.ListView;

import com.oppo.news.R;
import com.wellatro.news.data.Channel;
import com.wellatro.news.data.City;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;
import com.wellatro.news.ui.navibar.NavibarHomeActivity;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.local.LocalChannelPresenter;
import com.wellatro.news.ui.widgets.dialog.SimpleLoadingDialog;

import java.util.List;

import unnamed.ApiClient;
import unnamed.AnalyticsReporter;
import unnamed.ChannelApi;
import unnamed.ChannelManager;
import unnamed.CityCursorAdapter;
import unnamed.CityDatabase;
import unnamed.ContextHolder4;
import unnamed.KeyboardUtils;
import unnamed.ResultObserver2;
import unnamed.RxTransformers;
import unnamed.SessionState;
import unnamed.StatisticsEvent;
import com.wellatro.apidatasource.api.EmptyBean;
import unnamed.ToastUtil;

/**
 * 重置城市页面
 */
@Deprecated
public class ResetCityActivity extends HipuBaseAppCompatActivity {
    public static final int REQUEST_CODE_CITY = 1;
    /**
     * Intent extra key, read back in onCreate with false as the default.
     */
    public static final String EXTRA_REQUEST_CITY_ONLY = "requestCityOnly";

    private ListView cityListView;
    private ImageView clearButton;
    private EditText searchInput;
    /**
     * City name and id from the launching intent. The id may be empty, in which case applyCity
     * looks it up by name in the list.
     */
    private String currentCity;
    private String currentCid;
    /**
     * When true, a tapped city is handed back through setResult and no server call is made.
     */
    private boolean requestCityOnly;

    private CityCursorAdapter cityAdapter;
    private SimpleLoadingDialog loadingDialog;

    public static void launch(Activity ctx, String currentCity, String currentCid) {
        launch(ctx, currentCity, currentCid, false);
    }

    public static void launch(Activity ctx, String currentCity, String currentCid, boolean requestCityOnly) {
        if (ctx == null || ctx.isFinishing()) {
            return;
        }
        // A launch without a current city name is dropped. onCreate still handles an empty name,
        // with a generic title, for intents that arrive by other routes.
        if (TextUtils.isEmpty(currentCity)) {
            return;
        }
        Intent intent = new Intent(ctx, ResetCityActivity.class);
        intent.putExtra("current_city", currentCity);
        intent.putExtra("current_cid", currentCid);
        intent.putExtra(EXTRA_REQUEST_CITY_ONLY, requestCityOnly);
        ctx.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.reset_city);

        Intent cityIntent = getIntent();
        currentCity = cityIntent.getStringExtra("current_city");
        currentCid = cityIntent.getStringExtra("current_cid");
        requestCityOnly = cityIntent.getBooleanExtra(EXTRA_REQUEST_CITY_ONLY, false);

        if (TextUtils.isEmpty(currentCity)) {
            setToolbarTitleText(getString(R.string.choose_city));
        } else {
            setToolbarTitleText(getString(R.string.reset_city_title) + " " + currentCity);
        }

        cityListView = (ListView) findViewById(R.id.lsv_city);

        clearButton = (ImageView) findViewById(R.id.imv_clear_input);
        clearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the text also fires the text watcher with empty input, which resets the
                // filter.
                searchInput.setText(null);
                clearButton.setVisibility(View.GONE);
            }
        });

        searchInput = (EditText) findViewById(R.id.edt_search);
    }

    /**
     * Closes the cursor but keeps the adapter, so the adapter holds a closed cursor until
     * loadCityList installs a new one.
     */
    private void closeCursor() {
        if (cityAdapter != null && cityAdapter.getCursor() != null) {
            cityAdapter.getCursor().close();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        closeCursor();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The list is queried again on every resume, so it reflects the database each time the
        // screen comes back into view.
        loadCityList();
    }

    private void loadCityList() {
        // Querying with the current search text keeps the list filtered the same way after a
        // resume.
        String keyword = searchInput.getText().toString();
        closeCursor();
        Cursor cursor = CityDatabase.queryCities(keyword);
        cityAdapter = new CityCursorAdapter(this, cursor);
        cityListView.setAdapter(cityAdapter);
        searchInput.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Filtering runs asynchronously. filterListener refreshes the list once it
                // completes.
                cityAdapter.getFilter().filter(s, filterListener);
                if (s.length() > 0) {
                    clearButton.setVisibility(View.VISIBLE);
                } else {
                    clearButton.setVisibility(View.GONE);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        cityListView.setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Any scroll that starts, whether by touch or fling, hides the keyboard so more
                // rows are visible.
                if (scrollState != SCROLL_STATE_IDLE) {
                    hideKeyboard();
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }
        });

        cityListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (cityAdapter != null) {
                    // getItem returns the adapter's cursor moved to this row, and parseCity reads
                    // the city from it.
                    City city = CityDatabase.parseCity((Cursor) cityAdapter.getItem(position));
                    //disable tag: 本地 or disable item
                    if (city != null && city.cityName != null && !city.isTag()) {
                        Channel channel = new Channel();
                        channel.name = city.cityName;
                        channel.fromId = city.cityCid;
                        channel.type = "local";

                        // Picker mode: the channel goes back as the "channel" extra with
                        // RESULT_OK, and the screen closes without contacting the server.
                        if (requestCityOnly) {
                            Intent intent = new Intent();
                            intent.putExtra("channel", channel);
                            setResult(RESULT_OK, intent);
                            finish();
                        } else {
                            // Only a city whose channel is not already present triggers the
                            // switch. Otherwise the tapped row is made unclickable and nothing is
                            // sent.
                            if (!ChannelManager.getInstance().hasChannel(channel)) {
                                applyCity(city);
                            } else {
                                view.setClickable(false);
                            }
                        }
                    }
                }
            }
        });
    }

    private void hideKeyboard() {
        KeyboardUtils.hideSoftInput(searchInput);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The screen slides out to the right, and the screen below gets no entry animation.
        overridePendingTransition(0, R.anim.slide_out_right);
    }

    /**
     * Scans the rows the adapter currently holds, which may be filtered, for the first
     * case-insensitive name match and returns its id. Example: "beijing" matches a row named
     * "Beijing". It returns "" when nothing matches or there is no adapter.
     */
    private String findCidByName(String city) {
        String cid = "";
        if (cityAdapter != null) {
            int count = cityAdapter.getCount();
            for (int i = 0; i < count; i++) {
                City tempCity = CityDatabase.parseCity((Cursor) cityAdapter.getItem(i));
                if (tempCity.cityName.equalsIgnoreCase(city)) {
                    cid = tempCity.cityCid;
                    break;
                }
            }
        }
        return cid;
    }

    private void applyCity(final City selectedCity) {
        // The id from the intent is preferred. If it is empty, the id is looked up by the current
        // city's name.
        String currentCityCid = currentCid;
        if (TextUtils.isEmpty(currentCityCid)) {
            currentCityCid = findCidByName(currentCity);
        }
        // SessionState is updated with the old city id and the current time before the request is
        // sent, whatever the outcome.
        SessionState.setPendingAd(true);
        SessionState.setDeviceToken(currentCityCid);
        SessionState.setStartTime(System.currentTimeMillis());
        showLoadingDialog();
        // The switch request carries the old id, the new id and the new name. It is composed with
        // the lifecycle transformer for this activity.
        ApiClient.create(ChannelApi.class)
                .switchLocation(currentCityCid, selectedCity.cityCid, selectedCity.cityName, "")
                .compose(RxTransformers.bindLifecycle(this))
                .subscribe(new ResultObserver2<EmptyBean>() {
                    @Override
                    public void onSuccess(EmptyBean response) {
                        // The loop stops at the first channel in the group named by currentGroupId
                        // whose id equals the current_cid passed in. Only then are the two refresh
                        // flags set.
                        List<Channel> channels = ChannelManager.getInstance().getChannelsOfGroup(currentGroupId);
                        if (channels != null) {
                            for (int i = 0; i < channels.size(); i++) {
                                if (channels.get(i).id.equals(currentCid)) {
                                    LocalChannelPresenter.needRefresh = true;
                                    ChannelManager.getInstance().setLocalChannelChanged(true);
                                    break;
                                }
                            }
                        }
                        AnalyticsReporter.reportEvent(ContextHolder4.getContext(), "resetCitySuccess");
                        new StatisticsEvent.EventBuilder(3075).dispatch();
                        // Opens home at currentCid, the id passed in at launch, not the id of the
                        // city just chosen.
                        NavibarHomeActivity.launchToChannel(ResetCityActivity.this, currentCid, true);
                        finish();
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        AnalyticsReporter.reportEvent(ContextHolder4.getContext(), "resetCityFailed");
                        // On failure the screen stays open, so the user can pick again.
                        ToastUtil.showCustomToast(getString(R.string.network_error), false);
                    }

                    @Override
                    public void onFinish() {
                        // The loading dialog is dismissed here rather than in onSuccess and
                        // onFailure.
                        dismissLoadingDialog();
                    }
                });
    }

    /**
     * Created with the activity, so it exists before any filter call from the text watcher.
     */
    private final Filter.FilterListener filterListener = new Filter.FilterListener() {
        public void onFilterComplete(int count) {
            if (cityAdapter != null) {
                cityAdapter.notifyDataSetChanged();
            }
        }
    };

    private void showLoadingDialog() {
        // Any dialog already showing is closed first, so at most one is open.
        dismissLoadingDialog();
        loadingDialog = new SimpleLoadingDialog(this, R.style.SimpleDialog);
        loadingDialog.show();
    }

    private void dismissLoadingDialog() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            // Setting the field to null makes later calls do nothing until a new dialog is shown.
            loadingDialog = null;
        }
    }
}
