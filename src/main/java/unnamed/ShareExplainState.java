/*
 * Lazily created, process-wide holder for share-code explanation state: a readiness flag, the
 * latest FindMeExplainShareCodeResponse result and a share flag, each set and read through plain
 * accessors. getInstance uses double-checked locking on the volatile INSTANCE so that only one
 * instance is built. parseDateTime is a standalone helper that turns "yyyy-MM-dd HH:mm:ss" text
 * into epoch milliseconds.
 */
package unnamed;

import android.annotation.SuppressLint;

import com.wellatro.apidatasource.api.jili.response.FindMeExplainShareCodeResponse;

import java.text.SimpleDateFormat;
import java.util.Date;

public class ShareExplainState {

    public static volatile ShareExplainState INSTANCE;
    public boolean explainReady;
    public FindMeExplainShareCodeResponse.Result explainResult;
    public boolean shareEnabled = false;

    public static ShareExplainState getInstance() {
        if (INSTANCE == null) {
            synchronized (ShareExplainState.class) {
                if (INSTANCE == null) {
                    INSTANCE = new ShareExplainState();
                }
            }
        }
        return INSTANCE;
    }

    public void setExplainReady(boolean explainReady) {
        this.explainReady = explainReady;
    }

    public void setShareEnabled(boolean shareEnabled) {
        this.shareEnabled = shareEnabled;
    }

    public boolean isExplainReady() {
        return explainReady;
    }

    public void setExplainResult(FindMeExplainShareCodeResponse.Result explainResult) {
        this.explainResult = explainResult;
    }

    public boolean isShareEnabled() {
        return shareEnabled;
    }

    public FindMeExplainShareCodeResponse.Result getExplainResult() {
        return explainResult;
    }

    @SuppressLint("SimpleDateFormat")
    public static long parseDateTime(final String dateTime) {
        long timeStamp = 0L;
        // A fresh formatter per call means no SimpleDateFormat instance is shared between threads.
        // Parsing uses the default time zone.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            Date date = sdf.parse(dateTime);
            timeStamp = date.getTime();
        } catch (Exception e) {
            timeStamp = 0L;
        }
        return timeStamp;
    }

    public void setPlaceholder(boolean placeholder) {
    }
}
