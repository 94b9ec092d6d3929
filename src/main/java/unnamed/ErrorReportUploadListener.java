/*
 * Handles footer events for an error-report upload: action 11 starts an upload, and any other
 * action cancels it. With network, the upload path sets the owner's uploading flag and shows a
 * low-priority progress notification. Without network it only shows a toast and leaves the flag as
 * it was. Every call ends by waking threads that wait on the owner's lock, so they can read the
 * new state.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import com.chaozh.iReaderFree.R;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.Device;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.view.widget.dialog.IDefaultFooterListener;

// 定义一个类，实现IDefaultFooterListener接口，用于处理页脚事件
public class ErrorReportUploadListener implements IDefaultFooterListener {
    // 上传错误报告的任务
    public final UploadErrorRunnable reportTask;

    // 构造方法，接收一个上传错误报告的任务
    public ErrorReportUploadListener(UploadErrorRunnable reportTask) {
        // 将传入的上传错误报告的任务赋值给成员变量
        this.reportTask = reportTask;
    }

    // 重写onEvent方法，处理页脚事件
    @Override
    @SuppressLint("InlinedApi")
    public void onEvent(int action, Object extra) {
        // 判断是否为上传操作
        boolean isUpload = (action == 11);
        // 如果是上传操作，则执行以下代码
        if (isUpload) {
            // 判断网络类型是否正常
            if (Device.getNetType() != -1) {
                // 设置上传标记为true
                ErrorReportUploader.setUploading(reportTask.owner, true);
                // 获取通知管理器
                try {
                    // Notification id 777 is fixed, so a later notify or cancel with that id on
                    // the same manager acts on this notification. setProgress(0, 0, true) makes
                    // the bar indeterminate.
                    ErrorReportUploader.setNotificationManager(reportTask.owner, (NotificationManager) APP.getAppContext().getSystemService(Context.NOTIFICATION_SERVICE));
                    // 创建通知构建器
                    Notification.Builder builder = new Notification.Builder(APP.getAppContext());
                    // 设置通知内容
                    builder.setContentTitle(
                            APP.getString(R.string.report_error_upload_tip))
                            .setSmallIcon(Util.getHostId(R.drawable.upload_to_cloud))
                            .setPriority(Notification.PRIORITY_MIN)
                            .setProgress(0, 0, true)
                            .setAutoCancel(true)
                            .setTicker(APP.getString(R.string.report_error_upload_tick));
                    // 发送通知
                    ErrorReportUploader.getNotificationManager(reportTask.owner).notify(777, builder.build());
                } catch (Exception e) {
                    // A failure while building or posting the notification is only logged. The
                    // uploading flag stays true and the lock is still notified.
                    LOG.E("log", e.getMessage());
                }
            } else {
                // 显示提示信息
                APP.showToast(APP.getString(R.string.report_upload_no_net));
            }
        } else {
            // 设置上传标记为false
            ErrorReportUploader.setUploading(reportTask.owner, false);
        }
        // 同步操作，唤醒线程
        synchronized (ErrorReportUploader.getLock(reportTask.owner)) {
            // notifyAll must run while holding the same object's monitor, so getLock has to return
            // one object on both calls; otherwise IllegalMonitorStateException is thrown.
            ErrorReportUploader.getLock(reportTask.owner).notifyAll();
        }
    }
}
