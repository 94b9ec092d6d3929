package unnamed;

import android.app.Activity;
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
        ActionEvent.ActionReportBuilder onlineBuilder = new ActionEvent.ActionReportBuilder();
        onlineBuilder.setActionType(2);
        OnlineUserActionReport onlineUserActionReport = onlineBuilder.build();
        ActionEvent.ActionEventBuilder actionEventBuilder = new ActionEvent.ActionEventBuilder(17);
        actionEventBuilder.setReport(onlineUserActionReport);
        actionEventBuilder.setValue(value);
        actionEventBuilder.send();
    }

    public static void reportInterestChoice(String interestId, int value, String choose) {
        //上报兴趣选择
        ActionEvent.ActionReportBuilder builder = new ActionEvent.ActionReportBuilder();
        builder.setActionType(3);
        builder.setChoice(choose);

        builder.setInterestId(interestId);
        OnlineUserActionReport report = builder.build();

        ActionEvent.ActionEventBuilder actionEventBuilder1 = new ActionEvent.ActionEventBuilder(17);
        actionEventBuilder1.setReport(report);
        actionEventBuilder1.setValue(value);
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
}
