/*
 * Builds and shows the dialog that offers to jump to a reading position synced from the cloud. It
 * stops early in several cases: another view sits beside the content view, a window is already
 * shown, the bookmark or its position is missing, or the presenter reports that the position is
 * not ahead. Otherwise it formats an HTML message from the bookmark's time, device and chapter
 * title. It then hands the parsed position to SyncProgressFooterListener so that confirming can
 * jump there.
 */
package com.torbedor.iReader.cartoon.ui;

import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.view.View;
import android.view.ViewGroup;

import com.chaozh.iReaderFree.R;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.cartoon.CartoonBookParser;
import com.torbedor.iReader.cloud3.vo.CloudBookmark;
import com.torbedor.iReader.read.Config.ConfigMgr;
import com.torbedor.iReader.tools.StringUtils2;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.view.widget.dialog.DefaultView;

public class SyncProgressDialogTask implements Runnable {
    public final ActivityCartoon activity;
    public final CloudBookmark bookmark;
    public SyncProgressDialogTask(ActivityCartoon activity, CloudBookmark bookmark) {
        super();
        this.activity = activity;
        this.bookmark = bookmark;
    }

    @Override
    public void run() {
        View parent = (View) ActivityCartoon.getContentView(activity).getParent();
        View decorView = activity.getWindow().getDecorView();
        if (null != decorView && decorView instanceof ViewGroup) {
            ((ViewGroup) decorView).getChildCount();
        }
        // Defaults to one child when the parent is missing or not a ViewGroup, so only a parent
        // holding two or more children stops the dialog.
        int count = 1;
        if (null != parent && parent instanceof ViewGroup) {
            count = ((ViewGroup) parent).getChildCount();
        }
        if (count > 1) {
            return;
        }
        if (null != ActivityCartoon.getWindowControl(activity) && ActivityCartoon.getWindowControl(activity).hasShowWindow()) {
            return;
        }
        String tail = "";
        if (bookmark == null) return;

        // Night mode picks a different format string; both receive tail, time, device and content
        // in that order.
        String header = activity.getString(ConfigMgr.getInstance().getGeneralConfig().mEnableNight?R.string.cloud_load_book_sys_night:R.string.cloud_load_book_sys);
        // When compareToday reports the update time as today, the today string is shown; otherwise
        // the date from getyyyy_MM_dd is shown.
        if (Util.compareToday(bookmark.updateTime, System.currentTimeMillis())) {
            tail = activity.getString(R.string.today);
        } else {
            tail = Util.getyyyy_MM_dd(bookmark.updateTime);
        }
        String content = null;
        if (StringUtils2.isEmpty(bookmark.readPosition)) return;
        // actv[0] is read as the chapter and actv[1] as the page, both here and in the footer
        // listener.
        int[] actv = CartoonBookParser.parsePosition(bookmark.readPosition);

        // Only a position that the presenter reports as after the current one produces a dialog.
        boolean sameBook = ActivityCartoon.getPresenter(activity).isAfterReadPosition(bookmark.readPosition);
        if (sameBook) {
            String page_num = String.format(activity.getString(R.string.cartoon_read_bookmark_page), actv[1]);
            // The title lookup uses the chapter minus one, clamped at 0: chapter 3 reads title 2,
            // and chapter 0 reads title 0.
            int idx = actv[0];
            idx = idx - 1;
            if (idx < 0) idx = 0;
            content = ActivityCartoon.getPresenter(activity).getChapterTitle(Math.max(0, idx)) + page_num;
            if (StringUtils2.isEmpty(content)) {
                content = APP.getString(R.string.chap_name_none);
            }
        } else {
            return;
        }
        // An empty device name falls back to the device_none string.
        String deviceName =  StringUtils2.isEmpty(bookmark.deviceName) ? activity.getString(R.string.device_none):bookmark.deviceName;
        String device = deviceName;
        String date = Util.getHH_mm(bookmark.updateTime);
        Spanned message = Html.fromHtml(String.format(header, tail, date, device, content));
        // The listener keeps the same parsed array, so confirming jumps to the position shown in
        // the message.
        activity.getAlertDialogController().setListenerResult(new SyncProgressFooterListener(this, actv));
        ViewGroup vMessage = DefaultView.getDefaultContent("", new SpannableStringBuilder(message));
        activity.getAlertDialogController().showDialog(activity, vMessage,
                APP.getString(R.string.syc_read_progress), false, false);
    }
}
