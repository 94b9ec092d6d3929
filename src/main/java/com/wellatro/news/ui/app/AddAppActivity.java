/*
 * Hosts a web page for adding app groups inside a YdWebViewFragment and reports each newly added
 * group back to that page through JavaScript. A GroupAddedEvent from EventBus stores the group in
 * pendingGroup. The next onResume builds a call to window.appGroupInstallCallback with the escaped
 * group id, a capped index and the user's group count, runs it in the fragment and clears
 * pendingGroup. The toolbar arrow, the back key and a swipe toward the previous item all close the
 * activity with a slide-out-to-the-right transition.
 */
package com.wellatro.news.ui.app;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ProgressBar;

import com.oppo.news.R;
import com.wellatro.customwidgets.layout.SwipableVerticalLinearLayout;
import com.wellatro.news.data.Group;
import com.wellatro.news.event.IBaseEvent;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;
import com.wellatro.news.ui.YdWebViewFragment;

import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.GroupAddedEvent;
import unnamed.UserDataStore;

public class AddAppActivity extends HipuBaseAppCompatActivity {

    /**
     * When a result with this request code comes back, onActivityResult finishes the activity
     * whatever the result code is.
     */
    public static int REQUEST_CODE_CREATE_GROUP = 101;

    public static void launchActivity(Context c) {
        Intent intent = new Intent(c, AddAppActivity.class);
        c.startActivity(intent);
    }

    public YdWebViewFragment webFragment;
    /**
     * Only the latest added group is held. If two events arrive before onResume, the first is
     * overwritten and only one callback is sent.
     */
    public Group pendingGroup;

    public final void notifyInstallCallback() {
        StringBuilder sb = new StringBuilder("javascript:");
        sb.append("window.appGroupInstallCallback({");
        sb.append("status:").append("'success'").append(", ");
        // The id is escaped before it goes between single quotes, so none of its characters can
        // close the JavaScript string literal.
        sb.append("id:").append("'").append(escapeJsString(String.valueOf(pendingGroup.fromId))).append("'").append(", ");

        int userGroupsCount = UserDataStore.getInstance().getUserDataCache().getUserGroupsCount();
        // The index is the group count capped at 2, while count is the raw value. A count of 5
        // gives index 2 and count 5; a count of 1 gives index 1.
        sb.append("index:").append(Math.min(userGroupsCount, 2)).append(", ");
        sb.append("count:").append(userGroupsCount);
        sb.append("});");
        sb.append("void(0);");

        if (webFragment != null) {
            // Evaluation errors are printed and swallowed, so a failing page script does not take
            // down the activity.
            try {
                webFragment.evaluateJs(sb.toString());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private static String escapeJsString(String value) {
        StringBuilder out = new StringBuilder(value.length());
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9')
                    || c == '_' || c == '-' || c == '.') {
                out.append(c);
            } else {
                out.append(String.format(Locale.US, "\\u%04x", (int) c));
            }
        }
        return out.toString();
    }

    public final void initToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                onBack();
            }
        });
        View toolbarContainer = findViewById(R.id.toolbar_container);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode == REQUEST_CODE_CREATE_GROUP) {
            finish();
        }
        super.onActivityResult(requestCode, resultCode, intent);
    }

    public void onBack() {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

        //退出从左往右
        overridePendingTransition(0, R.anim.slide_out_right);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_activity_layout);

        initToolbar();

        // The fragment is declared in the layout, so it can only be looked up after
        // setContentView. It is then tagged with action source "addApp", given the progress bar
        // and pointed at the hybrid app-manage page.
        webFragment = (YdWebViewFragment) getSupportFragmentManager().findFragmentById(R.id.webFragment);
        webFragment.setActionSrc("addApp");
        ProgressBar progressBar = (ProgressBar) findViewById(R.id.progressBar);
        webFragment.setPageProgressBar(progressBar);
        webFragment.loadPageUrl("http://m.newsportal.example/hybrid/app/manage?rank=1");

        SwipableVerticalLinearLayout swipableLinearLayout = (SwipableVerticalLinearLayout) findViewById(R.id.container);
        swipableLinearLayout.setOnSwipingListener(new SwipableVerticalLinearLayout.OnSwipingListener() {

            @Override
            public void showPreviousItem() {
                onBack();

            }

            @Override
            public void showNextItem() {

            }

            @Override
            public void onDoubleClicked() {
            }
        });

        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public int getPageEnumId() {
        return 52;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(IBaseEvent event) {
        if (event instanceof GroupAddedEvent) {
            // Any other IBaseEvent is ignored.
            pendingGroup = ((GroupAddedEvent) event).group;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Sending on resume holds the callback until this activity is back in the foreground,
        // where the web page can run it. Clearing the field afterwards means each stored group is
        // reported once.
        if (pendingGroup != null) {
            notifyInstallCallback();
            pendingGroup = null;
        }
    }

    @Override
    public int getCustomToolbarLayoutId() {
        return R.layout.add_app_toolbar_layout;
    }
}
