/*
 * Caps reports of each OpenBookEvent at three per calendar day per event id, keeping the day and
 * the count in SPHelperTemp, and picks one of three report domains at random.
 */
package unnamed;

import com.torbedor.iReader.DB.SPHelperTemp;
import com.torbedor.iReader.tools.DATE;

import java.util.Map;
import java.util.Random;

public class ReportUtil2 {

    public static final String[] DOMAINS = new String[]{"http://domain01.host01.example/", "http://domain02.host01.example/", "http://domain01.host02.example/"};

    /**
     * Synchronized so that reading, comparing and writing the daily counter cannot interleave.
     * Events with upload type 2 are also posted silently before the cap is checked, so that post
     * happens on every call. For example, the fourth call on one day finds count 3 and returns,
     * while the first call on the next day resets the count to 0 and reports.
     */
    public synchronized static void reportLimited(OpenBookReport.OpenBookEvent event, Map<String, String> params) {
        if (event == null || params == null) {
            return;
        }
        if (event.getUploadType() == 2) {
            OpenBookSlientUploader.getInstance().postUpload(params);
        }

        String report_time = SPHelperTemp.getInstance().getString("day_report_time_" + event.getEventId(), "");
        if (DATE.compareYMD(DATE.getDateYMD(), report_time) != 0) {
            SPHelperTemp.getInstance().setString("day_report_time_" + event.getEventId(), DATE.getDateYMD());
            SPHelperTemp.getInstance().setInt("day_report_count_" + event.getEventId(), 0);
        }

        // 每天最多上报 3 次
        int count = SPHelperTemp.getInstance().getInt("day_report_count_" + event.getEventId(), 0);
        if (count >= 3) {
            return;
        }
        SPHelperTemp.getInstance().setInt("day_report_count_" + event.getEventId(), count + 1);
        ThreadPools.execute2(new DayReportTask(event, params));
    }

    public static String pickDomain() {
        // Each of the three entries is equally likely.
        Random random = new Random();
        int index = random.nextInt(3);
        return DOMAINS[index];
    }

}
