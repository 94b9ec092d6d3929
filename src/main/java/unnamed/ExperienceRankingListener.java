/*
 * HTTP listener that, on event 5, parses the response body as JSON and saves the user's rankingTW
 * value together with the current date into shared preferences under a per-user key. Other event
 * codes are ignored.
 */
package unnamed;

import com.torbedor.iReader.DB.SPHelper;
import com.torbedor.iReader.account.Account;
import com.torbedor.iReader.tools.DATE;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.tools.StringUtils2;
import com.torbedor.net.HttpEventListener;
import com.torbedor.net.HttpRequest;

import org.json.JSONException;
import org.json.JSONObject;

public class ExperienceRankingListener implements HttpEventListener {

    public ExperienceRankingListener(ConfigCache config){

    }

    @Override
    public void onHttpEvent(HttpRequest request, int event, Object obj) {
        switch (event) {
            // event 5 carries the response body as a string
            case 5:
                String s = (String) obj;
                // An empty body returns without writing, so any ranking already stored stays in
                // place.
                if (StringUtils2.isEmpty(s))
                    return;

                try {
                    JSONObject responseObject = new JSONObject(s);
                    // optLong yields 0 when the key is missing or not numeric, so a 0 ranking is
                    // saved instead of an exception being raised.
                    long rankingTW = responseObject.optLong("rankingTW");
                    String userName = Account.getInstance().getUserName();
                    SPHelper sp = SPHelper.getInstance();
                    // The key includes the user name; the value joins ranking and date with a dot,
                    // e.g. a ranking of 42 gives "42." followed by the date string.
                    sp.setString("experience_ranking_" + userName, rankingTW + "." + DATE.getDateYMD());
                } catch (JSONException e) {
                    LOG.e(e);
                }
                break;
            default:
        }
    }
}
