/*
 * Hosts a FollowedItemListFragment for the user token from the launch intent. Its toolbar shows a
 * different title for the signed-in user than for another account, plus an optional button that
 * opens a web page and logs an event. readIntentExtras has to run before the toolbar and the
 * fragment are set up, because both read the token. On recreation the existing fragment is found
 * in its container instead of adding a second one.
 */
package com.wellatro.news.ui.navibar;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import com.oppo.news.R;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;
import com.wellatro.news.ui.content.HipuWebViewActivity;

import unnamed.FollowedItemListFragment;
import unnamed.ProfileImageUtils;
import unnamed.SessionState;
import unnamed.StatisticsEvent;

/**
 * My Followed Page.
 */

public class MyFollowedActivity extends HipuBaseAppCompatActivity {
    /**
     * Hosts a FollowedItemListFragment showing the follow list for the user token from the intent.
     */
    public FollowedItemListFragment followedFragment;
    /**
     * Stored under the "utk" extra; ProfileImageUtils.isCurrentUser compares it to choose the
     * title.
     */
    public String userToken;
    /**
     * Whether the list fragment is created with entrances, read from "need_entrances" (default
     * false).
     */
    public boolean needEntrances;

    @Override
    public int getCustomToolbarLayoutId() {
        return R.layout.toolbar_activity_my_followed;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_wellatro_hao);
        readIntentExtras();
        initToolbar();
        // After a restore the fragment manager has already re-added the fragment, so it is looked
        // up by container id to avoid stacking a duplicate.
        if (savedInstanceState != null) {
            followedFragment = (FollowedItemListFragment) getSupportFragmentManager()
                    .findFragmentById(R.id.yidianhao_content_container);
        }
        if (followedFragment == null) {
            followedFragment = FollowedItemListFragment.newInstance(userToken, needEntrances);
            // A synchronous commit adds the fragment before onCreate returns; loss of state is
            // allowed if this happens after state was saved.
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.yidianhao_content_container, followedFragment)
                    .commitNowAllowingStateLoss();
        }
    }

    public final void readIntentExtras() {
        Intent intent = getIntent();
        needEntrances = intent.getBooleanExtra("need_entrances", false);
        userToken = intent.getStringExtra("utk");
    }

    @Override
    public int getPageEnumId() {
        return 86;
    }

    public final void initToolbar() {
        // The discover button is shown only when "need_clickmore" is true; by default it is
        // hidden.
        boolean needClickMore = getIntent().getBooleanExtra("need_clickmore", false);
        View wellatroHao = findViewById(R.id.btn_yidianhao);
        if (needClickMore == true) {
            wellatroHao.setVisibility(View.VISIBLE);
        } else {
            wellatroHao.setVisibility(View.GONE);
        }
        wellatroHao.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                openWellatroHao();
            }
        });
        TextView title = (TextView) findViewById(R.id.yidianhao_title);
        if (ProfileImageUtils.isCurrentUser(userToken)) {
            title.setText(R.string.followed_title_my_account);
        } else {
            title.setText(R.string.followed_title_others_account);
        }

    }

    public void onBackClicked(View view) {
        onBackPressed();
    }

    /**
     * Click event 501 with action 63, tagged with this page's id of 86.
     */
    public final void logPageEvent() {
        StatisticsEvent.EventBuilder event = new StatisticsEvent.EventBuilder(501);
        event.setPageId(getPageEnumId());
        event.setAction(63);
        event.send();
    }

    /**
     * Opens the web page in HipuWebViewActivity with a top toolbar, then logs the click.
     */
    public final void openWellatroHao() {
        HipuWebViewActivity.WebViewIntentBuilder builder = new HipuWebViewActivity.WebViewIntentBuilder(this);
        builder.setUrl("http://m.news.example/mp/discover");
        builder.setToolbarType("top");
        builder.setTitle("一点号");
        HipuWebViewActivity.launch(builder);
        logPageEvent();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Turns ads off each time this screen returns to the foreground.
        SessionState.setAdEnabled(false);
    }

    public static void launchActivity(@NonNull Context from, @NonNull String userToken, boolean needEntrances, boolean needClickMore) {
        Intent intent = new Intent(from, MyFollowedActivity.class);
        intent.putExtra("utk", userToken);
        intent.putExtra("need_entrances", needEntrances);
        intent.putExtra("need_clickmore", needClickMore);
        from.startActivity(intent);
    }

    /**
     * needEntrances is unboxed, so it must be non-null; the discover button stays hidden.
     */
    public static void launchActivity(@NonNull Context from, @NonNull String userToken, Boolean needEntrances) {
        launchActivity(from, userToken, needEntrances.booleanValue(), false);
    }
}
