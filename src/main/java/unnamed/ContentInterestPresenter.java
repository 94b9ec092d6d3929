/*
 * Presenter for a content-interest picker offering six fixed interests. The three static arrays
 * run in parallel by index, and buildInterests turns them into beans for the listener. submit runs
 * once per presenter: it reports the joined selected ids with a type tag, merges them into the
 * interest config as crowd_answer, refreshes its expiry and logs an event. goHome opens the home
 * screen, and reportOnline sends a page-show report.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.oppo.news.R;
import com.wellatro.news.data.InterestBean;
import com.wellatro.news.ui.navibar.NavibarHomeActivity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import wellatro.data.rawlog.online.nano.OnlineUserActionReport;

public class ContentInterestPresenter extends InterestChooser {

    /**
     * Index i of this array, highIconIds and interestIds describes one interest. All three need at
     * least six entries, since buildInterests reads indexes 0 to 5.
     */
    public static int[] iconIds = {
            R.drawable.interest_icon,   //生活
            R.drawable.interest_icon,   //健康
            R.drawable.interest_icon,   //其他
            R.drawable.interest_icon,   //资讯
            R.drawable.interest_icon,   //历史
            R.drawable.interest_icon    //娱乐
    };

    public static int[] highIconIds = {
            R.drawable.interest_icon,   //生活
            R.drawable.interest_icon,   //健康
            R.drawable.interest_icon,   //其他
            R.drawable.interest_icon,   //资讯
            R.drawable.interest_icon,   //历史
            R.drawable.interest_icon    //娱乐
    };

    public static String[] interestIds = {
            "openscreen_life",  //生活
            "openscreen_health",  //健康
            "openscreen_other",  //其他
            "openscreen_news",  //资讯
            "openscreen_history",  //历史
            "openscreen_enter"   //娱乐
    };

    public String source;
    /**
     * Set by the first submit call so that later calls neither report nor save again.
     */
    public boolean submitted = false;

    public ContentInterestPresenter(InterestSelectionView view) {
        super(view);
        submitted = false;
    }

    /**
     * The server labels are not used: the list is rebuilt from the fixed arrays each time. It is
     * cleared first so that repeated calls do not duplicate entries.
     */
    public void refreshInterests(List<InterestBean> serverLabels) {
        if (interests == null) {
            interests = new ArrayList<>();
        }
        interests.clear();
        interests.addAll(buildInterests());
        if (listener != null) {
            listener.setData(interests);
        }
    }

    public void setSource(String sourceAction) {
        source = sourceAction;
    }

    public final List<InterestBean> buildInterests() {
        List<InterestBean> beanList = new ArrayList<>();
        for (int i = 0; i < 6; i++) {
            InterestBean interestBean = new InterestBean();
            interestBean.setId(interestIds[i]);
            interestBean.setResId(iconIds[i]);
            interestBean.setResHighId(highIconIds[i]);
            beanList.add(interestBean);
        }
        return beanList;
    }

    public void submit(boolean cancel, String posScene, long clickTime) {
        // Later calls return at once, even when the first call was a cancel.
        if (submitted) {
            return;
        }
        submitted = true;
        String answer = joinSelectedIds();
        // In selection mode the tag is 2 when cancel is true and 1 otherwise. Outside selection
        // mode it is 3 whatever cancel says.
        int tag = -1;
        if (isSelectionMode()) {
            tag = cancel ? 2 : 1;
        } else {
            tag = 3;
        }
        submitWithType(clickTime, tag, source, answer);
        JSONObject customizeObj = null;
        // If building the JSON fails, the config merge and expiry refresh are skipped, but the
        // event report below still runs.
        try {
            customizeObj = new JSONObject();
            customizeObj.put("crowd_answer", answer);
        } catch (Exception exception) {
            customizeObj = null;
        }
        if (customizeObj != null) {
            String customize = customizeObj.toString();
            InterestConfigManager.getInstance().mergeConfig(customize);
            InterestConfigManager.getInstance().refreshExpireTime();
        }
        ActionReporter.reportEvent("2020_7_15_ContentInterest", posScene);
    }

    public void goHome(Context context) {
        Intent intent = new Intent(context, NavibarHomeActivity.class);
        // CLEAR_TOP clears activities above an existing home activity instead of stacking a second
        // one. A context that is an Activity is then finished with no transition animation.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            activity.finish();
            activity.overridePendingTransition(0, 0);
        }
    }

    /**
     * Sends an action report of type "2" with the given page event through an event builder
     * created with code 17, and logs it at debug level.
     */
    public void reportOnline(String pageShowEven) {
        final ActionLogger.ActionReportBuilder actionReportBuilder = new ActionLogger.ActionReportBuilder();
        actionReportBuilder.setActionType("2");
        actionReportBuilder.setPageShowEvent(pageShowEven);
        OnlineUserActionReport onlineUserActionReport = actionReportBuilder.build();
        ActionLogger.ActionEventBuilder actionEvent = new ActionLogger.ActionEventBuilder(17);
        actionEvent.setReport(onlineUserActionReport);
        actionEvent.send();
        LogUtils3.debug("ContentPresenter", "reportOnline=" + pageShowEven);
    }
}
