package unnamed;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;

import com.wellatro.news.ui.navibar.NavibarHomeActivity;

import java.util.HashMap;

import wellatro.data.rawlog.online.nano.OnlineUserActionReport;

public class ActionReporter {
    /**
     * The content goes under the key "content". No context is passed.
     */
    public static void reportEvent(String eventName, String content) {
        HashMap<String, String> report = new HashMap<String, String>();
        report.put("content", content);
        AnalyticsReporter.reportEventWithParams(null, eventName, report);
    }

    /**
     * Shown and choice reports both use event 17. They differ only by action type, 2 or 3, and the
     * choice fields.
     */
    public static void reportInterestShown(int value) {
        //上报兴趣内容展示
        ActionLogger.ActionReportBuilder onlineBuilder = new ActionLogger.ActionReportBuilder();
        onlineBuilder.setActionType(String.valueOf(2));
        OnlineUserActionReport onlineUserActionReport = onlineBuilder.build();
        ActionLogger.ActionEventBuilder actionEventBuilder = new ActionLogger.ActionEventBuilder(17);
        actionEventBuilder.setReport(onlineUserActionReport);
        actionEventBuilder.setValue(String.valueOf(value));
        actionEventBuilder.send();
    }

    public static void reportInterestChoice(String interestId, int value, String choose) {
        //上报兴趣选择
        ActionLogger.ActionReportBuilder builder = new ActionLogger.ActionReportBuilder();
        builder.setActionType(String.valueOf(3));
        builder.setWidgetChoose(choose);

        builder.setWidgetName(interestId);
        OnlineUserActionReport report = builder.build();

        ActionLogger.ActionEventBuilder actionEventBuilder1 = new ActionLogger.ActionEventBuilder(17);
        actionEventBuilder1.setReport(report);
        actionEventBuilder1.setValue(String.valueOf(value));
        actionEventBuilder1.send();
        Logger.d("InterestUtils", "reportOnlineClick=" + interestId  + "choose=" + choose);

    }

    public static void openHomeActivity(Context context) {
        Intent intent = new Intent(context, NavibarHomeActivity.class);
        // CLEAR_TOP reuses an existing home activity in the task and finishes the activities above
        // it.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
        if (context instanceof Activity) {
            Activity activity = (Activity)context;
            activity.finish();
            // After finishing the caller, the 0, 0 transition suppresses the animation.
            activity.overridePendingTransition(0, 0);
        }
    }

    /** Reports that the page was shown: the page-view event with the page id and the extra values. */
    public static void reportPageView(int pageId, ContentValues values) {
        LogReporter.logAsyncEvent(pageId, values);
    }

    /** Reports a user action by its action id alone. */
    public static void reportAction(int actionId) {
        new StatisticsEvent.EventBuilder(actionId).send();
    }

    /** Reports a user action on a page and card (ids of the report enums). */
    public static void reportAction(int actionId, int pageId, int cardId) {
        LogReporter.logIntTriple(actionId, pageId, cardId);
    }

    /** Reports how long (seconds) the page stayed in front (the page-stay event). */
    public static void reportDuration(int pageId, int seconds) {
        StatisticsEvent.EventBuilder builder = new StatisticsEvent.EventBuilder(1501);
        builder.setDuration(seconds);
        builder.setPageId(pageId);
        builder.dispatch();
    }

    /** Reports a user action on a page and card with extra values (may be null). */
    public static void reportAction(int actionId, int pageId, int cardId, ContentValues values) {
        StatisticsEvent.EventBuilder builder = new StatisticsEvent.EventBuilder(actionId);
        builder.setPage(pageId);
        builder.setCard(cardId);
        if (values != null && values.size() != 0) {
            builder.putExtras(values);
        }
        builder.send();
    }
}
