/*
 * Builds the views of one download tab in code: a RecyclerView for the given adapter, a ManageView
 * of controls above it, a DeleteView at the bottom and an EmptyView. The list gets a top margin
 * equal to the manage view height so it starts below the controls. The delete and empty views
 * start hidden. None of the views is attached to a parent here; the getters hand them out.
 */
package com.torbedor.iReader.batch.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.chaozh.iReaderFree.R;
import com.torbedor.iReader.batch.ui.view.DeleteView;
import com.torbedor.iReader.batch.ui.view.EmptyView;
import com.torbedor.iReader.batch.ui.view.ManageView;

public class DownloadPageView {
    public static final String TAG = "q";

    /**
     * tabType is compared with TAB_TYPE_FIRST to tell the manage view whether this tab shows
     * downloaded items.
     */
    public static final String TAB_TYPE_FIRST = "\u5df2\u4e0b\u8f7d";
    public static final String TAB_TYPE_SECOND = "\u4e0b\u8f7d\u4e2d";

    public Context context;

    public RecyclerView recyclerView;

    public String tabType;

    public RecyclerView.Adapter adapter;

    public ManageView manageView;

    public DeleteView deleteView;

    public EmptyView emptyView;

    public DownloadPageView(Context context, String tabType, RecyclerView.Adapter adapter) {
        // tabType is set before setupRecyclerView because initViews, which runs at its end, reads
        // it.
        this.tabType = tabType;
        this.context = context;
        setupRecyclerView(adapter);
    }

    private void initViews() {
        manageView = new ManageView(context);
        //设置上部分控制按钮高度
        manageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, context.getResources().getDimensionPixelSize(R.dimen.download_manage_view_height)));
        // A null or empty tab type leaves the manage view's downloaded flag untouched.
        if (!TextUtils.isEmpty(tabType)) {
            manageView.setDownloaded(tabType.equals(TAB_TYPE_FIRST));
        }
        manageView.setManageListener(new ManageViewLogListener(DownloadPageView.this));
        deleteView = new DeleteView(context);
        // These are FrameLayout params, so the bottom gravity applies when the view sits in a
        // FrameLayout.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, context.getResources().getDimensionPixelSize(R.dimen.download_delete_view_height));
        layoutParams.gravity = Gravity.BOTTOM;
        deleteView.setLayoutParams(layoutParams);
        deleteView.setVisibility(View.GONE);
        emptyView = new EmptyView(context);
        emptyView.setVisibility(View.GONE);
    }

    public RecyclerView.Adapter getAdapter() {
        return adapter;
    }

    public EmptyView getEmptyView() {
        return emptyView;
    }

    public String getTabType() {
        return tabType;
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    public ManageView getManageView() {
        return manageView;
    }

    public DeleteView getDeleteView() {
        return deleteView;
    }

    /**
     * Changing the tab type later does not call setDownloaded again.
     */
    public void setTabType(String tabType) {
        this.tabType = tabType;
    }

    private void setupRecyclerView(RecyclerView.Adapter mAdapter) {
        adapter = mAdapter;
        recyclerView = new RecyclerView(context);

        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.topMargin = context.getResources().getDimensionPixelSize(R.dimen.download_manage_view_height);

        recyclerView.setLayoutParams(layoutParams);
        recyclerView.setAdapter(mAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        // With no item animator, data changes redraw without animation.
        recyclerView.setItemAnimator(null);
        initViews();
    }


}
