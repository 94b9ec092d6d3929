/*
 * Concrete receiver that picks the upload route from the video's shape. Landscape or square
 * videos, and calls with no video info, go through publishWithLoading, which shows a loading
 * dialog on the top activity and on success reopens this screen with a success toast. Portrait
 * videos go through publishToGroupFeed, which starts the upload without waiting and opens the home
 * screen on a fixed group. The loadingDialog field is shared by the show and dismiss helpers, and
 * showing first dismisses any earlier dialog.
 */
package com.wellatro.news.plugin.ugc;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.oppo.news.R;
import com.wellatro.news.ugcvideo.mediainfo.PublishVideoInfo;
import com.wellatro.news.ui.navibar.NavibarHomeActivity;
import com.wellatro.news.ui.widgets.dialog.YdLoadingDialog;

import java.util.HashMap;

import unnamed.AppEventRegistry;
import unnamed.LogUtils3;
import unnamed.PublishVideoStateManager;
import unnamed.ProgressiveTask;
import unnamed.ReadTracker;
import unnamed.ToastUtil;

/**
 * 接收发布视频事件的Activity
 */

public class CommonUgcReceiverActivity extends BaseUgcReceiverActivity {
    /**
     * Null when no dialog is held; set by showLoadingDialog and cleared by dismissLoadingDialog.
     */
    public YdLoadingDialog loadingDialog;

    /**
     * Static accessor used from the publish listener to reach the dismiss method.
     */
    public static void dismissLoadingOf(final CommonUgcReceiverActivity activity) {
        activity.dismissLoadingDialog();
    }

    public final void dismissLoadingDialog() {
        // Any exception from the dialog is logged and swallowed, so a failed dismiss does not
        // break the publish callbacks; the field is nulled even if the dialog was not showing.
        try {
            if (loadingDialog != null) {
                if (loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                loadingDialog = null;
            }
        } catch (Exception e) {
            LogUtils3.logException(e);
        }
    }

    @Override
    public void doPublish(PublishVideoInfo info, HashMap<String, Object> params, boolean hasInteractionWithTopicSelection) {
        if (info != null) {
            //横向视频
            if (info.getWidth() >= info.getHeight()) {
                publishWithLoading(info, params);
            } else { //纵向视频
                publishToGroupFeed(info, params, hasInteractionWithTopicSelection);
            }
        } else {
            publishWithLoading(info, params);
        }
    }

    public final void publishToGroupFeed(final PublishVideoInfo info, final HashMap<String, Object> params, boolean hasInteractionWithTopicSelection) {
        // The upload starts here and shows as an upload card in the group feed, which is then opened
        // with the same group and channel ids.
        PublishVideoStateManager.getInstance().publish(info, params);

        // Records the fixed group and channel pair in ReadTracker before launching, through
        // updateItem when the user touched topic selection and setSource otherwise.
        if (hasInteractionWithTopicSelection) {
            ReadTracker.getInstance().updateItem("g184", "v33616");
        } else {
            ReadTracker.getInstance().setSource("g184", "v33616");
        }

        NavibarHomeActivity.launchToGroup(
                CommonUgcReceiverActivity.this,
                "g184",
                "v33616",
                false, true, false);
    }

    public final void publishWithLoading(final PublishVideoInfo info, final HashMap<String, Object> params) {
        showLoadingDialog(this);
        //启动发布任务
        PublishVideoStateManager.getInstance().publishWithListener(info, params, null, new ProgressiveTask.NoOpTaskListener() {
            @Override
            public void onFailure(ProgressiveTask<?, ?> task) {
                super.onFailure(task);
                dismissLoadingOf(CommonUgcReceiverActivity.this);
            }

            @Override
            public void onSuccess(ProgressiveTask<?, ?> task) {
                //重启当前页面
                Intent intent = new Intent(CommonUgcReceiverActivity.this, CommonUgcReceiverActivity.class);
                overridePendingTransition(0, 0);
                startActivity(intent);

                dismissLoadingOf(CommonUgcReceiverActivity.this);
                CommonUgcReceiverActivity.this.finish();
                ToastUtil.showToastById(R.string.homepage_publish_success, true);
            }
        });
    }

    public final void showLoadingDialog(Context context) {
        dismissLoadingDialog();

        // The dialog attaches to whichever activity is on top; with no top activity or no window,
        // nothing is shown and loadingDialog stays null.
        Activity topActivity = AppEventRegistry.getInstance().getTopActivity();
        if (topActivity != null) {
            if (topActivity.getWindow() != null) {
                loadingDialog = new YdLoadingDialog(topActivity);
                loadingDialog.setText("正在发布...");
                loadingDialog.show();
            }
        }
    }
}
