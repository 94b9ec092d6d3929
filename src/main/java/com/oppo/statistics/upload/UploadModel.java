package com.oppo.statistics.upload;

import android.content.Context;
import android.text.TextUtils;

import com.oppo.statistics.data.AppLogBean;
import com.oppo.statistics.data.BaseEventBean;
import com.oppo.statistics.data.ExceptionBean;
import com.oppo.statistics.data.NativeInfoBean;
import com.oppo.statistics.data.PageVisitBean;
import com.oppo.statistics.data.SpecialAppStartBean;
import com.oppo.statistics.net.HttpRequestHelper;
import com.oppo.statistics.provider.JsonProvider;
import com.oppo.statistics.storage.DBHandler;
import com.oppo.statistics.storage.PreferenceHandler;
import com.oppo.statistics.util.LogUtil;
import com.oppo.statistics.util.NetInfoUtil;
import com.oppo.statistics.util.TimeInfoUtil;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/**
 * Model of upload data.
 * 
 */
public class UploadModel {

    public UploadModel() {
    }
    
    /**
     * It will query server config data from server and update it.
     * 
     * @param context
     * @return
     * @throws InterruptedException
     */
    public int updateServerConfig(Context context) throws InterruptedException {
        // 1.check if there is net.
        if (!NetInfoUtil.isConnectNet(context)) {
            return 0;
        }

        // 2.get native info data and post config data.
        boolean isUpdate = HttpRequestHelper.updateServerConfig(context, NativeInfoBean.getNativeInfo(context));
        // Always returns 0. The config time is saved only when the server update succeeds, so a
        // failed attempt keeps the previous time.
        if (isUpdate) {
            PreferenceHandler.setUpdateConfigTime(context, TimeInfoUtil.getCurrentTime());
        }
        return 0;
    }

    /**
     * Returns the number of app log records uploaded and cleared. It returns 0 when offline, when
     * nothing is stored, when packing gives an empty string, or when the post fails. In every 0
     * case the stored records stay for a later try.
     */
    public int uploadAppLog(Context context) {
        // 1.check if there is net.
        if (!NetInfoUtil.isConnectNet(context)) {
            return 0;
        }

        // 2.read AppLog
        LinkedList<AppLogBean> appLogInfo = DBHandler.readAppLog(context);
        if (appLogInfo == null || appLogInfo.isEmpty()) {
            return 0;
        }
        // The size is taken before posting and passed to the clear call, so the clear refers to
        // the batch that was sent.
        int appLogCount = appLogInfo.size();

        // 3.package app log data.
        String logData = JsonProvider.packAppLog(context, appLogInfo);
        if (TextUtils.isEmpty(logData)) {
            return 0;
        }

        // 4.post app log data.
        boolean uploadResult = HttpRequestHelper.uploadAppLog(context, logData);
        if (uploadResult) {
            // 5.clear upload data when upload success.
            DBHandler.clearUploadedInfoOfAppLog(context, appLogCount);
            return appLogCount;
        }
        return 0;
    }

    /**
     * Posts the stored list as read, without packing it into a string. Returns the count on
     * success and 0 otherwise.
     */
    public int uploadAppStart(Context context) throws Exception {
    	LogUtil.i("DCS","====uploadAppStart====");
        // 1.check if there is net.
        if (!NetInfoUtil.isConnectNet(context)) {
            return 0;
        }

        // 2.read AppStart
        List appStartInfo = DBHandler.readAppStart(context);
        if (appStartInfo == null || appStartInfo.isEmpty()) {
            return 0;
        }

        // 3.post AppStart data.
        int appStartCount = appStartInfo.size();
        
        LogUtil.i("DCS","====uploadAppStart===="+"infocount:"+appStartCount);
        boolean uploadResult = HttpRequestHelper.uploadAppStart(context, appStartInfo);
        LogUtil.i("DCS","====uploadAppStart===="+"uploadResult:"+uploadResult);
        // 4.clear upload data when upload success.
        if (uploadResult) {
            DBHandler.clearUploadedInfoOfAppStart(context, appStartCount);
            return appStartCount;
        }
        return 0;
    }

    /**
     * Same flow as uploadAppLog, for base events.
     */
    public int uploadBaseEvent(Context context) {
        // 1.check if there is net.
        if (!NetInfoUtil.isConnectNet(context)) {
            return 0;
        }

        // 2.read BaseEvent
        LinkedList<BaseEventBean> baseEventInfo = DBHandler.readBaseEvent(context);
        if (baseEventInfo == null || baseEventInfo.isEmpty()) {
            return 0;
        }
        int baseEventCount = baseEventInfo.size();

        // 3.package base event data.
        String eventData = JsonProvider.packBaseEvent(context, baseEventInfo);
        if (TextUtils.isEmpty(eventData)) {
            return 0;
        }

        // 4.post base event data.
        boolean uploadResult = HttpRequestHelper.uploadBaseEvent(context, eventData);
        if (uploadResult) {
            // 5.clear upload data when upload success.
            DBHandler.clearUploadedInfoOfBaseEvent(context, baseEventCount);
            return baseEventCount;
        }
        return 0;
    }

    /**
     * Same flow as uploadAppStart, for download actions, posting the list as read.
     */
    public int uploadDownloadAction(Context context) throws Exception {
        // 1.check if there is net.
        if (!NetInfoUtil.isConnectNet(context)) {
            return 0;
        }

        // 2.read DownloadAction
        List downloadActionInfo = DBHandler.readDownloadAction(context);
        if (downloadActionInfo == null || downloadActionInfo.isEmpty()) {
            return 0;
        }

        // 3.post DownloadAction data.
        int downloadActionCount = downloadActionInfo.size();
        boolean uploadResult = HttpRequestHelper.uploadDownloadAction(context, downloadActionInfo);
        // 4.clear upload data when upload success.
        if (uploadResult) {
            DBHandler.clearUploadedInfoOfDownloadAction(context, downloadActionCount);
            return downloadActionCount;
        }
        return 0;
    }

    /**
     * Same flow as uploadAppLog, for exceptions.
     */
    public int uploadException(Context context) {
        // 1.check if there is net.
        if (!NetInfoUtil.isConnectNet(context)) {
            return 0;
        }

        // 2.read Exception
        LinkedList<ExceptionBean> exceptionInfo = DBHandler.readException(context);
        if (exceptionInfo == null || exceptionInfo.isEmpty()) {
            return 0;
        }
        int exceptionCount = exceptionInfo.size();

        // 3.package Exception data.
        String exceptionData = JsonProvider.packException(context, exceptionInfo);
        if (TextUtils.isEmpty(exceptionData)) {
            return 0;
        }

        // 4.post Exception data.
        boolean uploadResult = HttpRequestHelper.uploadException(context, exceptionData);
        if (uploadResult) {
            // 5.clear upload data when upload success.
            DBHandler.clearUploadedInfoOfException(context, exceptionCount);
            return exceptionCount;
        }
        return 0;
    }

    /**
     * Same flow as uploadAppLog, for page visits.
     */
    public int uploadPageVisit(Context context) {
        // 1.check if there is net.
        if (!NetInfoUtil.isConnectNet(context)) {
            return 0;
        }

        // 2.read PageVisit
        LinkedList<PageVisitBean> pageVisitInfo = DBHandler.readPageVisit(context);
        if (pageVisitInfo == null || pageVisitInfo.isEmpty()) {
            return 0;
        }
        int pageVisitCount = pageVisitInfo.size();

        // 3.package PageVisit data.
        String pageVisitData = JsonProvider.packPageVisit(context, pageVisitInfo);
        if (TextUtils.isEmpty(pageVisitData)) {
            return 0;
        }

        // 4.post PageVisit data.
        boolean uploadResult = HttpRequestHelper.uploadPageVisit(context, pageVisitData);
        if (uploadResult) {
            // 5.clear upload data when upload success.
            DBHandler.clearUploadedInfoOfPageVisit(context, pageVisitCount);
            return pageVisitCount;
        }
        return 0;
    }

    /**
     * Posts records one at a time and clears after each success. A failure stops the loop and
     * leaves the rest stored. The return value counts only the records sent, so it is 2 of 5 when
     * the third post fails.
     */
    public int uploadSpecialAppStart(Context context) {
        // 1.check if there is net.
        if (!NetInfoUtil.isConnectNet(context)) {
            return 0;
        }

        // 2.read SpecialAppStart
        List<SpecialAppStartBean> appStartList = DBHandler.readSpecialAppStart(context);
        if (appStartList == null || appStartList.isEmpty()) {
            return 0;
        }

        // 3.post SpecialAppStart data.
        int appStartCount = 0;
        Iterator<SpecialAppStartBean> appStartIterator = appStartList.iterator();
        boolean uploadResult;
        while (appStartIterator.hasNext()) {
            SpecialAppStartBean appStartInfo = appStartIterator.next();
            uploadResult = HttpRequestHelper.uploadSpecialAppStart(context, appStartInfo);
            if (!uploadResult) {
                break;
            }
            // Called once per successful post, with no count.
            DBHandler.clearUploadedInfoOfSpecialAppStart(context);
            appStartCount++;
        }

        return appStartCount;
    }

    /**
     * Same flow as uploadAppStart, for user actions.
     */
    public int uploadUserAction(Context context) throws Exception {
        // 1.check if there is net.
        if (!NetInfoUtil.isConnectNet(context)) {
            return 0;
        }

        // 2.read UserAction
        List userActionInfo = DBHandler.readUserAction(context);
        if (userActionInfo == null || userActionInfo.isEmpty()) {
            return 0;
        }

        // 3.post UserAction data.
        int useActionCount = userActionInfo.size();
        
        boolean uploadResult = HttpRequestHelper.uploadUserAction(context, userActionInfo);
        // 4.clear upload data when upload success.
        if (uploadResult) {
            DBHandler.clearUploadedInfoOfUserAction(context, useActionCount);
            return useActionCount;
        }
        return 0;
    }
}
