/*
 * Shows the user's subscribed app groups in a three-column grid that ends with an "add" tile, and
 * toggles between normal and edit modes from the toolbar's right button. onCreate registers with
 * EventBus, then initWidget builds the views and adapter and sets the first status. loadData then
 * fetches groups through UserInfoTask and hands a filtered list to the adapter. Groups posted on
 * EventBus are appended to the adapter, and a night-mode receiver refreshes the last tile and the
 * status bar; onDestroy undoes both registrations.
 */
package com.wellatro.news.ui.app;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.oppo.news.R;
import com.wellatro.news.data.Group;
import com.wellatro.news.tasks.BaseTask;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.ManageAppAdapter;
import unnamed.NightModeBroadcasts;
import unnamed.NightModePrefs;
import unnamed.RedPointManager;
import unnamed.StatisticsEvent;
import unnamed.SystemBarUtil2;
import unnamed.TaskCallback;
import unnamed.UserInfoTask;

public class APPManageActivity extends HipuBaseAppCompatActivity {

    /**
     * app管理的状态
     */
    public enum AppEditStatus {
        STATUS_NORMAL,
        STATUS_EDIT,
        STATUS_SORT//当前来说只有这一个排序模式
    }

    public RecyclerView recyclerView;
    public ManageAppAdapter adapter;
    public FrameLayout toolbarContainer;
    public FrameLayout baseToolbarContainer;
    /**
     * 当前app的状态
     */
    public AppEditStatus editStatus;
    public ProgressBar progressBar;
    public View emptyView;
    /**
     * The receiver is kept so that onDestroy unregisters the same object that initWidget
     * registered.
     */
    public BroadcastReceiver receiver2;

    public static void launchActivity(Context context) {
        Intent intent = new Intent(context, APPManageActivity.class);
        context.startActivity(intent);
    }

    public final void loadData() {
        // The progress bar stays up until the task reports back. It is hidden on any outcome,
        // while the empty view comes back only on failure.
        progressBar.setVisibility(View.VISIBLE);
        emptyView.setVisibility(View.GONE);
        TaskCallback taskCallback = new TaskCallback() {
            @SuppressWarnings("unchecked")
            @Override
            public void onTaskFinished(BaseTask task) {
                if (task instanceof UserInfoTask) {
                    progressBar.setVisibility(View.GONE);
                    UserInfoTask userInfoTask = (UserInfoTask) task;
                    // Both the transport result and the API result must succeed. Otherwise the
                    // empty view, which shows the network-error tip set in initWidget, appears and
                    // the adapter keeps whatever data it had.
                    if (userInfoTask.getResult().isSuccessful() && userInfoTask.getApiResult().isSuccess()) {
                        List<Group> groupSubscribed = userInfoTask.getGroups();
                        //移除列表前两项
                        if (groupSubscribed != null && groupSubscribed.size() >= 2) {
                            groupSubscribed.remove(0);
                            groupSubscribed.remove(0);
                        }
                        // A null result becomes an empty list, so the adapter still receives the
                        // lone add tile.
                        if (groupSubscribed == null) {
                            groupSubscribed = new ArrayList<>();
                        }
                        // Removing through the iterator lets the loop drop fake groups, plain
                        // "group" entries and the short-video group without a
                        // ConcurrentModificationException.
                        Iterator<Group> iterator = groupSubscribed.iterator();
                        while (iterator.hasNext()) {
                            Group item = iterator.next();
                            if ("group_fake".equals(item.grouptype) || "group".equals(item.grouptype) || Group.FROMID_SHORTVIDEO.equals(item.fromId)) {
                                iterator.remove();
                            }
                        }
                        List<AppManageData> appManageDatas = buildAppManageData(groupSubscribed);
                        adapter.setData(appManageDatas);
                    } else {
                        emptyView.setVisibility(View.VISIBLE);
                    }
                }
            }
        };
        new UserInfoTask(taskCallback).dispatch();
    }

    public final void enterEditMode() {
        setToolbarRightButtonText(getResources().getString(R.string.finish_edit_channel));
        // The adapter takes AppManageFragment.AppEditStatus, not the activity's own enum. The
        // constant names are the same in both.
        adapter.setEditStatus(AppManageFragment.AppEditStatus.STATUS_EDIT);
        //上报进入编辑模式
        StatisticsEvent.EventBuilder builder = new StatisticsEvent.EventBuilder(801);
        builder.setPageId(getPageEnumId());
        builder.setAction("edit");
        builder.setPosition(0);
        builder.send();
    }

    public final void enterSortMode() {

    }

    public final void exitEditMode() {
        setToolbarRightButtonText(getResources().getString(R.string.edit_channel));
        adapter.setEditStatus(AppManageFragment.AppEditStatus.STATUS_NORMAL);
    }

    //监听添加新的channel
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void addNewGroup(AppManageData appManageData) {
        adapter.addItem(appManageData);
    }

    public final void initData() {

    }


    public final void initWidget() {
        recyclerView = (RecyclerView) findViewById(R.id.recycler_appmanage);
        // The page id passed here is the same one used for the statistics event in enterEditMode.
        adapter = new ManageAppAdapter(this, R.layout.item_app_manage, getPageEnumId());
        recyclerView.setAdapter(adapter);
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        recyclerView.setLayoutManager(layoutManager);
        progressBar = (ProgressBar) findViewById(R.id.pgbar_app_manage);
        emptyView = findViewById(R.id.empty_app_manage);
        toolbarContainer = (FrameLayout) findViewById(R.id.toolbar_container);
        //为夜间模式，更新状态栏
        baseToolbarContainer = (FrameLayout) findViewById(R.id.base_toolbar_container);
        //夜间模式变化时刷新最后一项和状态栏
        BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // The last item is the add tile appended by buildAppManageData, so only that item
                // is redrawn for the new mode. The size check avoids notifying position -1 when
                // the adapter is empty.
                if (adapter.getItemCount() > 0) {
                    adapter.notifyItemChanged(adapter.getItemCount() - 1);
                }
                SystemBarUtil2.applyStatusBarPadding(APPManageActivity.this, toolbarContainer, baseToolbarContainer, NightModePrefs.getInstance().isNightMode());
            }
        };
        NightModeBroadcasts.registerNightModeReceiver(this, receiver);
        receiver2 = receiver;
        TextView loading = (TextView) findViewById(R.id.empty_tip);
        loading.setText(getResources().getString(R.string.network_error_not_commit));
        SystemBarUtil2.applyStatusBarPadding(this, toolbarContainer, baseToolbarContainer, NightModePrefs.getInstance().isNightMode());
        setToolbarTitleText(getResources().getString(R.string.app_center_text2));
        // This call must come after the adapter is created, because it reaches exitEditMode, which
        // calls adapter.setEditStatus.
        setEditStatus(APPManageActivity.AppEditStatus.STATUS_NORMAL);
    }

    @Override
    public void onBack(View v) {
        onBackPressed();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration happens before the layout exists, but subscribers run on the main thread,
        // so no event reaches addNewGroup before onCreate finishes.
        EventBus.getDefault().register(this);
        setContentView(R.layout.fragment_app_manage);
        initWidget();
        initData();
        loadData();
    }

    @Override
    public void onDestroy() {
        // Both registrations made during creation are released before the superclass teardown.
        EventBus.getDefault().unregister(this);
        NightModeBroadcasts.unregisterNightModeReceiver(this, receiver2);
        super.onDestroy();
    }

    @Override
    public int getPageEnumId() {
        return 66;
    }

    @Override
    public void onRightButtonClicked(View v) {
        // Any status other than NORMAL, whether edit or sort, goes back to NORMAL, so the button
        // only ever switches between those two.
        setEditStatus(editStatus == APPManageActivity.AppEditStatus.STATUS_NORMAL ? APPManageActivity.AppEditStatus.STATUS_EDIT
                : APPManageActivity.AppEditStatus.STATUS_NORMAL);
    }

    /**
     * 构造app的列表
     */
    public final List<AppManageData> buildAppManageData(List<Group> t) {
        List<AppManageData> productds = new ArrayList<>();
        for (Group item : t) {
            AppManageData appManageData = new AppManageData(item, AppManageData.Type.NORMAL);
            // Bit 1 of flags marks a red-point badge; it is set per group when RedPointManager
            // reports an active badge for it.
            if (RedPointManager.getInstance().hasActiveBadge(item)) {
                appManageData.flags |= 1;
            }
            productds.add(appManageData);
        }
        //添加一个item为了方便添加列表页的显示，最后一个为添加频道
        AppManageData appManageData = new AppManageData(new Group(), AppManageData.Type.ADDITION);
        if (RedPointManager.getInstance().isSampled()) {
            appManageData.flags |= 1;
        }
        productds.add(appManageData);
        return productds;
    }

    /**
     * 点击编辑的时候会触发模式的改变
     */
    public final void setEditStatus(APPManageActivity.AppEditStatus appEditStatus) {
        // Asking for the current status does nothing, so repeated calls neither reset the button
        // text nor send another statistics event.
        if (this.editStatus != appEditStatus) {
            this.editStatus = appEditStatus;
            switch (appEditStatus) {
                case STATUS_EDIT:
                    enterEditMode();
                    break;
                case STATUS_NORMAL:
                    exitEditMode();
                    break;
                case STATUS_SORT:
                    enterSortMode();
                    break;
                default:
                    exitEditMode();
                    break;
            }
        }
    }
}
