/*
 * Step in a progressive task chain that produces a publish token for its parent. performWork
 * reuses the token cached in UserPreferences while it is still valid. Otherwise it dispatches a
 * UserTokenTask, decodes the fetched value, caches it, and reports its first part as the result.
 * The cached form is two parts joined by "__": a value and an end time in seconds. Any failure
 * shows an upload error, and cancel also drops listeners.
 */
package unnamed;

import android.text.TextUtils;
import android.util.Base64;

import com.wellatro.news.common.exception.DebugException;
import com.wellatro.news.paikeupload.data.PaikeErrorCode;
import com.wellatro.news.tasks.BaseTask;

public class TokenQueryTask extends ProgressiveTask<Void, String> {
    public TokenQueryTask(ProgressiveTask<String, ?> parent) {
        super(parent);
    }

    @Override
    public void fail(Exception e) {
        super.fail(e);
        // Every failure is shown as the get-token error, whatever the exception was.
        PaikeUploadUtil.showUploadError(PaikeErrorCode.GET_TOKEN_ERROR);
    }

    @Override
    public void cancel() {
        super.cancel();
        clearListeners();
    }

    @Override
    public boolean keepsProgress() {
        // Returns true only when no token is cached.
        return TextUtils.isEmpty(UserPreferences.getInstance().getJokePublishToken());
    }

    @Override
    public void performWork() {
        boolean needToRefreshToken = true;
        String jokePublishToken = UserPreferences.getInstance().getJokePublishToken();
        // Only a cache that splits into exactly two parts is checked. Anything else falls through
        // to a refresh.
        if (!TextUtils.isEmpty(jokePublishToken) && jokePublishToken.contains("__")) {
            String[] values = jokePublishToken.split("__");
            if (values.length == 2) {
                try {
                    // Integer.valueOf throws for non-numbers and for values beyond int range, and
                    // both cases lead to a refresh.
                    long tokenEndTime = Integer.valueOf(values[1]);
                    // The 8-second margin treats the token as expired early. For example, an end
                    // time of 1000 is reused only up to second 992.
                    if (System.currentTimeMillis() / 1000 <= tokenEndTime - 8) {
                        setResult(values[0]);
                        setProgress(100);
                        notifySucceeded();
                        needToRefreshToken = false;
                    }
                } catch (NumberFormatException e) {
                    needToRefreshToken = true;
                }
            }
        }
        if (needToRefreshToken) {
            UserTokenTask userTokenTask = new UserTokenTask(new TaskCallback() {
                @Override
                public void onTaskFinished(BaseTask task) {
                    UserTokenTask tokenTask = ((UserTokenTask) task);
                    // Both the task result and the API result must succeed. Otherwise the result
                    // is set to null without a success notice.
                    if (tokenTask.getResult().isSuccess() && tokenTask.getApiResult().isSuccess()) {
                        String data = tokenTask.getToken();
                        // The fetched token is URL-safe Base64 and is decoded before the "__"
                        // split.
                        String token = new String(Base64.decode(data, Base64.URL_SAFE));
                        if (!TextUtils.isEmpty(token) && token.contains("__")) {
                            String[] values = token.split("__");
                            // The decoded string is cached, so the next run can read its end time
                            // directly.
                            DebugException.assertIt(values.length == 2, "Decoded token Error!");
                            UserPreferences.getInstance().setJokePublishToken(token);
                            TokenQueryTask.this.setResult(values[0]);
                            TokenQueryTask.this.setProgress(100);
                            TokenQueryTask.this.notifySucceeded();
                        } else {
                            DebugException.throwIt("Decoded token can not split!");
                            TokenQueryTask.this.setResult(null);
                        }
                    } else {
                        TokenQueryTask.this.setResult(null);
                    }
                }
            });
            userTokenTask.dispatch();
        }
    }

    @Override
    public int getPriority() {
        return 3;
    }

    @Override
    public String getName() {
        return "QueryTokenTask";
    }
}
