/*
 * A link in a handler chain that is satisfied once at least intervalMillis have passed since the
 * last refresh, with that time stored as a string under prefsKey. The stored time is read lazily
 * and cached. propagateFlag with true records the current time both in memory and in storage.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

public final class RefreshIntervalCheck extends ChainedHandler {
    public Context context;
    public int intervalMillis;
    public String prefsKey;
    public long lastRefreshTime;

    public RefreshIntervalCheck(Context context, int intervalMillis, String prefsKey, ChainedHandler next) {
        super(next);
        this.intervalMillis = intervalMillis;
        this.prefsKey = prefsKey;
        this.context = context;
    }

    @Override
    public final boolean isSatisfied() {
        // Zero means the time has not been loaded yet, so a missing or zero stored value is read
        // again on every call, and a non-numeric value makes parseLong throw. For example, a last
        // refresh at 1000 checked at 61000 with an interval of 60000 gives 60000 >= 60000, which
        // is satisfied.
        if (lastRefreshTime == 0) {
            String timeString = PrefsStore2.getString(context, prefsKey);
            lastRefreshTime = !TextUtils.isEmpty(timeString) ? Long.parseLong(timeString) : 0;
        }
        return System.currentTimeMillis() - this.lastRefreshTime >= (long) this.intervalMillis;
    }

    @Override
    public final void propagateFlag(boolean flag) {
        super.propagateFlag(flag);
        // The time is stamped only on true, so a false flag leaves the interval running from the
        // earlier refresh.
        if (flag) {
            PrefsStore2.putString(context, prefsKey, String.valueOf(lastRefreshTime = System.currentTimeMillis()));
        }
    }
}
