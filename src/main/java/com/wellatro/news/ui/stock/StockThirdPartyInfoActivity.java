/*
 * Shows third-party information for one stock and lets the user subscribe to its channel. The
 * stock code, market and type come from the launching Intent or, after recreation, from the saved
 * state bundle. loadInfo sends a StockInfoRequest built from them. Its callback sets the title,
 * loads the channel URL into the web fragment and reveals the subscribe button. onCreate finds the
 * views and restores the three fields before calling loadInfo, because the request reads them.
 * Back presses go through the web history before leaving the screen.
 */
package com.wellatro.news.ui.stock;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.oppo.news.R;
import com.wellatro.customwidgets.button.YdProgressButton;
import com.wellatro.news.data.Channel;
import com.wellatro.news.tasks.BaseTask;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;
import com.wellatro.news.ui.YdWebViewFragment;

import org.greenrobot.eventbus.EventBus;

import unnamed.ChannelManager;
import unnamed.NamedEntry;
import unnamed.StockInfoRequest;
import unnamed.TaskCallback;
import unnamed.ToastUtil;

public class StockThirdPartyInfoActivity extends HipuBaseAppCompatActivity {
    public ProgressBar loadingBar;
    public YdProgressButton subscribeButton;
    public TextView titleView;
    /**
     * Set only by a successful request callback and null until then. setupSubscribeButton reads
     * it, so it is called only after the non-null check.
     */
    public Channel channel;
    public YdWebViewFragment webFragment;
    /**
     * Kept so that onDestroy can remove the same task that loadInfo added to the base activity's
     * task list.
     */
    public StockInfoRequest infoTask;
    public String stockCode;
    public String stockMarket;
    public String stockType;
    public Toolbar toolbar;

    public static void launchActivity(Context context, String stockCode, String stockMarket, String stockType) {
        Intent intent = new Intent(context, StockThirdPartyInfoActivity.class);
        intent.putExtra("stock_code", stockCode);
        intent.putExtra("stock_market", stockMarket);
        intent.putExtra("stock_type", stockType);
        context.startActivity(intent);
    }

    @Override
    public boolean needSaveState() {
        return true;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stock_third_party_layout);
        webFragment = (YdWebViewFragment) getSupportFragmentManager().findFragmentById(R.id.webFragment);
        loadingBar = findViewById(R.id.stock_load);
        subscribeButton = findViewById(R.id.subscribeBtn);
        titleView = findViewById(R.id.title_view);
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // Stays hidden until a channel has loaded, because the subscribe click needs a non-null
        // channel.
        subscribeButton.setVisibility(View.GONE);
        restoreState(savedInstanceState);
        loadInfo();
    }

    /**
     * A saved bundle takes priority over the Intent, so a recreated activity reloads the same
     * stock. If neither exists, the three fields stay null and the request is still built with
     * them.
     */
    public final void restoreState(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            stockCode = savedInstanceState.getString("stock_code");
            stockMarket = savedInstanceState.getString("stock_market");
            stockType = savedInstanceState.getString("stock_type");
        } else {
            Intent intent = getIntent();
            if (intent != null) {
                stockCode = intent.getStringExtra("stock_code");
                stockMarket = intent.getStringExtra("stock_market");
                stockType = intent.getStringExtra("stock_type");
            }
        }

    }

    public final void loadInfo() {
        loadingBar.setVisibility(View.VISIBLE);
        infoTask = new StockInfoRequest(new TaskCallback() {
            @Override
            public void onTaskFinished(BaseTask task) {
                loadingBar.setVisibility(View.GONE);
                if (task instanceof StockInfoRequest) {
                    StockInfoRequest infoTask = (StockInfoRequest) task;
                    if (infoTask.getResult().isSuccessful()) {
                        channel = infoTask.getChannel();
                        if (channel != null) {
                            String name = channel.name;
                            // The code suffix is added only when both market and code are
                            // non-empty. For example, name "Foo", market "sh" and code "600000"
                            // give "Foo(sh600000)".
                            if (!TextUtils.isEmpty(channel.stockMarket) && !TextUtils.isEmpty(channel.stockCode)) {
                                name = name + "(" + channel.stockMarket + channel.stockCode + ")";
                            }
                            titleView.setText(name);
                            webFragment.loadPageUrl(channel.url);
                            setupSubscribeButton();
                        }
                    } else {
                        int errorCode = infoTask.getResult().getCode();
                        switch (errorCode) {
                            case 4:
                            case 3:
                                if (infoTask.getResult().getCode() > 699) {
                                    ToastUtil.showErrorCodeToast(errorCode);
                                } else {
                                    ToastUtil.showNetworkDisconnectedToast();
                                }
                                break;
                        }
                    }
                }
            }
        }, stockCode, stockMarket, stockType);
        // Added to the base activity's task list before dispatch. onDestroy takes it out again
        // with removeTaskFromList.
        addTaskToList(infoTask);
        infoTask.dispatch();
    }

    /**
     * The button's selected state follows ChannelManager's subscription status for the loaded
     * channel. The button is made visible only here.
     */
    public final void setupSubscribeButton() {
        if (ChannelManager.getInstance().isSubscribed(channel))
            subscribeButton.setSelected(true);
        else
            subscribeButton.setSelected(false);
        subscribeButton.setVisibility(View.VISIBLE);
        subscribeButton.setOnButtonClickListener(new YdProgressButton.OnButtonClickListener() {

            @Override
            public void onClickInUnSelectedState(View v) {
                // Progress shows while the add request is pending. The callback then either
                // toggles the button to selected on success or restores its content on failure.
                subscribeButton.showProgress();
                ChannelManager.getInstance().addChannel(channel, "StockThirdPartyInfoActivity",
                        new ChannelManager.ChannelCallback() {

                            @Override
                            public void onResult(int result, Channel channel) {
                                // The result can arrive after the user has left, so it stops early
                                // and does not touch the views of a finishing activity.
                                if (isFinishing())
                                    return;

                                // A result of 0 counts as success. The button toggles, a
                                // NamedEntry with the channel's id, its name and true is posted on
                                // the default EventBus, and a toast confirms the addition.
                                if (result == 0) {
                                    subscribeButton.toggle();
                                    // Reads the activity's channel field, not the callback's
                                    // channel parameter, which shadows it inside this method.
                                    Channel current = StockThirdPartyInfoActivity.this.channel;
                                    EventBus.getDefault().post(new NamedEntry(current.fromId, current.name, true));
                                    ToastUtil.showToastById(R.string.has_optional_stock_added, true);
                                } else {
                                    subscribeButton.showContent();
                                }
                            }
                        });
            }

            @Override
            public void onClickInSelectedState(View v) {

            }
        });
    }

    @Override
    public void onBackPressed() {
        // Pages visited inside the web fragment are popped first. Back leaves the activity only
        // when the web view has no history left.
        if (webFragment.canGoBackInWeb()) {
            webFragment.goBackInWeb();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        removeTaskFromList(infoTask);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Written under the same keys that restoreState reads, so a recreated activity can request
        // the same stock again.
        outState.putString("stock_code", stockCode);
        outState.putString("stock_market", stockMarket);
        outState.putString("stock_type", stockType);
        super.onSaveInstanceState(outState);
    }

    @Override
    public int getCustomToolbarLayoutId() {
        return R.layout.toolbar_stock_subscribe;
    }
}
