/*
 * Lets the user search a local city database, pick a city as the account location, and save it to
 * the server. Each onResume rebuilds the list from a fresh cursor filtered by the current search
 * text, closing the previous cursor first. Typing filters the adapter and toggles the clear
 * button, and scrolling hides the keyboard. A row tap parses the city under the cursor, and
 * saveLocation either closes the screen when the city is unchanged or shows a loading dialog and
 * dispatches a UserInfoTask2. taskListener dismisses the dialog, and on success handleTaskResult
 * updates the account, posts a StateChangeEvent and leaves through onBackPressed with a slide-out
 * animation.
 */
package com.wellatro.news.ui.navibar.profile.editableprofile;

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
import com.wellatro.news.data.City;
import com.wellatro.news.data.HipuAccount;
import com.wellatro.news.tasks.BaseTask;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;
import com.wellatro.news.ui.widgets.dialog.SimpleLoadingDialog;

import org.greenrobot.eventbus.EventBus;

import unnamed.CityCursorAdapter;
import unnamed.CityDatabase;
import unnamed.KeyboardUtils;
import unnamed.StateChangeEvent;
import unnamed.TaskCallback;
import unnamed.ToastUtil;
import unnamed.UserDataStore;
import unnamed.UserInfoTask2;

public class EditLocationActivity extends HipuBaseAppCompatActivity {
    public CityCursorAdapter cityAdapter;
    public ListView cityListView;
    public EditText searchInput;
    public ImageView clearInputView;

    public HipuAccount account;
    /**
     * Location read from the account in onCreate; it is used for the title and to skip picks that
     * change nothing.
     */
    public String originalLocation = "";
    public String selectedLocation = "";

    /**
     * Set by a row tap and cleared by resetSavingState or finishEditing; while it is set, further
     * taps are ignored.
     */
    public boolean saving;
    public SimpleLoadingDialog loadingDialog;

    public static void launch(Activity activity) {
        activity.startActivity(new Intent(activity, EditLocationActivity.class));
    }

    @Override
    public void onBack(View view) {
        // Routes both the toolbar back button and finishEditing through onBackPressed, so every
        // exit uses the slide-out animation.
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // No enter animation is used; the closing screen slides out to the right.
        overridePendingTransition(0, R.anim.slide_out_right);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.reset_city);
        // Runs before any city query; the first query happens in setupList, called from onResume.
        CityDatabase.upgradeDatabase();
        account = UserDataStore.getInstance().getAccount();
        originalLocation = account.location;
        // The title shows the prefix plus the current city, or stays empty when no location is
        // stored.
        setToolbarTitleText(!TextUtils.isEmpty(originalLocation) ?
                getString(R.string.reset_city_title) + " " + originalLocation : "");
        cityListView = (ListView) findViewById(R.id.lsv_city);
        clearInputView = (ImageView) findViewById(R.id.imv_clear_input);
        clearInputView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing non-empty text also fires onTextChanged, which refilters the adapter
                // for the empty input.
                EditLocationActivity.this.searchInput.setText(null);
                EditLocationActivity.this.clearInputView.setVisibility(View.GONE);
            }
        });
        // Looked up after the clear listener is attached; that listener reads the field only when
        // clicked, by which time it is set.
        searchInput = (EditText) findViewById(R.id.edt_search);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the last cursor the adapter holds.
        closeCursor();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rebuilt on each resume so the list matches the current search text.
        setupList();
    }

    public final void closeCursor() {
        if (cityAdapter != null && cityAdapter.getCursor() != null) {
            cityAdapter.getCursor().close();
        }
    }

    public final void resetSavingState() {
        saving = false;
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    public final void setupList() {
        String input = searchInput.getText().toString();
        // The old cursor is closed before the adapter is replaced, so only the newest one stays
        // open.
        closeCursor();
        Cursor cursor = CityDatabase.queryCities(input);
        cityAdapter = new CityCursorAdapter(this, cursor);
        cityListView.setAdapter(cityAdapter);
        searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Filtering runs through the adapter's Filter, and filterListener refreshes the
                // list when it completes.
                EditLocationActivity.this.cityAdapter.getFilter().filter(s, EditLocationActivity.this.filterListener);
                if (s.length() > 0) {
                    EditLocationActivity.this.clearInputView.setVisibility(View.VISIBLE);
                } else {
                    EditLocationActivity.this.clearInputView.setVisibility(View.GONE);
                }
            }
        });
        cityListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Any drag or fling hides the soft keyboard.
                if (scrollState != AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                    KeyboardUtils.hideKeyboard(searchInput);
                }
            }
        });
        cityListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                if (saving) {
                    return;
                }
                saving = true;
                if (cityAdapter != null) {
                    // The adapter item is cast to a Cursor and handed to parseCity to build the
                    // City.
                    Cursor cursor = (Cursor) cityAdapter.getItem(position);
                    City city = CityDatabase.parseCity(cursor);
                    if (city == null || TextUtils.isEmpty(city.cityName)) {
                        return;
                    }
                    selectedLocation = city.cityName;
                    saveLocation();
                }
            }
        });
    }

    public final void saveLocation() {
        // Case-insensitive equality with the stored city closes the screen without a request.
        if (selectedLocation.equalsIgnoreCase(originalLocation)) {
            finishEditing(false);
            return;
        }
        showLoading();
        UserInfoTask2 task = new UserInfoTask2(taskListener);
        task.buildUpdateBody("location", selectedLocation);
        task.dispatch();
    }

    public final void showLoading() {
        // Dismisses and drops any dialog still held, and clears saving, before a new dialog is
        // shown.
        resetSavingState();
        loadingDialog = new SimpleLoadingDialog(this, R.style.SimpleDialog);
        loadingDialog.show();
    }

    public final void finishEditing(boolean showToast) {
        if (showToast) {
            ToastUtil.showToastIfNotEmpty("所在地更新成功", true);
        }
        onBack(null);
        saving = false;
    }

    public final TaskCallback taskListener = new TaskCallback() {
        @Override
        public void onTaskFinished(BaseTask task) {
            // The dialog is dismissed on every outcome. A failed request shows no toast and leaves
            // the list open.
            resetSavingState();
            UserInfoTask2 infoTask2 = (UserInfoTask2) task;
            if (infoTask2.getResult().isSuccessful()) {
                if (infoTask2.getApiResult().isSuccess()) {
                    handleTaskResult(infoTask2);
                } else {
                    ToastUtil.showEditInfoToast(infoTask2.getApiResult().getMessage());
                }
            }
        }
    };

    public final void handleTaskResult(UserInfoTask2 infoTask2) {
        // The location echoed by the server replaces the tapped one, and it is stored only when
        // non-empty and different from the original.
        selectedLocation = infoTask2.location;
        boolean coinflag = infoTask2.coinItem.coinflag;
        if (account != null
                && !TextUtils.isEmpty(selectedLocation)
                && !selectedLocation.equalsIgnoreCase(originalLocation)) {
            account.location = selectedLocation;
            account.save();
            EventBus.getDefault().post(new StateChangeEvent(coinflag, infoTask2.coinItem.coinNum));
        }
        // The success toast is shown only when coinflag is false.
        finishEditing(!coinflag);
    }

    public final Filter.FilterListener filterListener = new Filter.FilterListener() {
        @Override
        public void onFilterComplete(int count) {
            if (cityAdapter != null) {
                // Redraws the list with the filtered rows.
                cityAdapter.notifyDataSetChanged();
            }
        }
    };
}
