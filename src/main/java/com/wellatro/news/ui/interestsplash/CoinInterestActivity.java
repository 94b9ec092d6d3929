/*
 * Full-screen interest picker for the coin task. onCreate inflates the layout, wires the views,
 * attaches an InterestFragment into the content container and then fetches the interest list. The
 * screen switches among three exclusive states, loading, empty and content, by toggling the
 * visibility of the progress area, the empty view and the container. Tapping the empty view
 * retries the fetch, and the close image finishes the activity.
 */
package com.wellatro.news.ui.interestsplash;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.oppo.news.R;
import com.wellatro.news.data.InterestBean;
import com.wellatro.news.tasks.BaseTask;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;
import com.wellatro.refreshcomponent.base.EmptyRefreshView;

import java.util.List;

import unnamed.InterestConfigManager;
import unnamed.InterestFragment;
import unnamed.ResourceUtil;
import unnamed.TaskCallback;

/**
 * 金币任务感兴趣启动窗
 */
public class CoinInterestActivity extends HipuBaseAppCompatActivity implements View.OnClickListener {
    /**
     * 列表区域容器，格子阵View的父容器
     */
    public View contentContainer;
    /**
     * 进度条区域的view
     */
    public View progressLayout;
    /**
     * 空状态View
     */
    public EmptyRefreshView emptyView;
    /**
     * 承载感兴趣的UI
     */
    public InterestFragment fragment;

    /**
     * Starts the screen only from an Activity that is not finishing; a null or non-Activity
     * context starts nothing.
     */
    public static void launch(@Nullable Context context) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, CoinInterestActivity.class);
        if (context instanceof Activity) {
            if (((Activity) context).isFinishing()) {
                return;
            }
            context.startActivity(intent);
        }
    }

    /**
     * 添加Fragment
     */
    public final void attachFragment() {
        fragment = InterestFragment.newInstance(0, 0);
        // The synchronous commit puts the fragment in place before loadData's callback can call
        // fragment.loadData; allowing state loss keeps the commit from throwing after state has
        // been saved.
        getSupportFragmentManager().beginTransaction().replace(R.id.content_container, fragment).commitNowAllowingStateLoss();
    }

    @Override
    public int getCustomToolbarLayoutId() {
        return R.layout.coin_interest_toolbar;
    }

    /**
     * 执行自己的数据拉取操作
     */
    public final void loadData() {
        showLoadingView();
        InterestConfigManager.getInstance().fetchInterests(new TaskCallback() {
            @Override
            public void onTaskFinished(BaseTask task) {
                // The callback ignores the task and reads the cached list with the same (0, 0)
                // arguments used to create the fragment; a null or empty list shows the retry
                // view.
                List<InterestBean> list = InterestConfigManager.getInstance().getInterests(0, 0);
                if (list == null || list.isEmpty()) {
                    showEmptyView();
                } else {
                    showContentView();
                    if (fragment != null) {
                        fragment.loadData();
                    }
                }
            }
        });
    }


    /**
     * 展示内容容器状态
     */
    public final void showContentView() {
        // Each show method makes exactly one of the three areas visible and sets the other two to
        // INVISIBLE rather than GONE, so the layout keeps their space.
        contentContainer.setVisibility(View.VISIBLE);
        emptyView.setVisibility(View.INVISIBLE);
        progressLayout.setVisibility(View.INVISIBLE);
    }

    /**
     * 展示空状态View
     */
    public final void showEmptyView() {
        emptyView.setVisibility(View.VISIBLE);
        progressLayout.setVisibility(View.INVISIBLE);
        contentContainer.setVisibility(View.INVISIBLE);
    }

    /**
     * 展示loading状态
     */
    public final void showLoadingView() {
        progressLayout.setVisibility(View.VISIBLE);
        emptyView.setVisibility(View.INVISIBLE);
        contentContainer.setVisibility(View.INVISIBLE);
    }

    /**
     * 初始化View控件重要操作
     */
    public final void initView() {
        progressLayout = findViewById(R.id.progressBar_layout);
        emptyView = (EmptyRefreshView) findViewById(R.id.emptyView);
        // The empty view also acts as the retry button, through the click listener set below.
        emptyView.setErrorStr(ResourceUtil.getString(R.string.no_content_and_retry));
        emptyView.setErrorImg(R.drawable.empty_ch);
        contentContainer = findViewById(R.id.content_container);
        emptyView.setOnClickListener(this);
        findViewById(R.id.imageClose).setOnClickListener(this);
        attachFragment();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imageClose:
                finish();
                break;
            case R.id.emptyView:
                loadData();
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.coin_interest_activity);
        // initView must run before loadData, which needs the views found and the fragment
        // attached.
        initView();
        loadData();
    }
}
