/*
 * Decides, each time a page result arrives, whether the popup for one key should show, and posts
 * the answer as a NamedFlagEvent on the default EventBus. The checks run in order and the first
 * failing one posts false; only the refresh counter branch can post true.
 */
package unnamed;

import io.reactivex.functions.Consumer;

import org.greenrobot.eventbus.EventBus;

public class PopupDisplayConsumer implements Consumer<PagedItems> {
    public String key;
    public boolean hasCache;
    public boolean callback;

    public PopupDisplayConsumer(String key, boolean hasCache, boolean callback) {
        this.key = key;
        this.hasCache = hasCache;
        this.callback = callback;
    }

    @Override
    public void accept(PagedItems resultFromPage) throws Exception {
        ChannelReadHistoryPref pref = ChannelReadHistoryPref.getInstance();
        int notShowDays = pref.getNotShowDays(key);
        // While hide days remain and the expiry time has passed, one day is used up and nothing
        // shows.
        if (notShowDays > 0 && pref.getExpiredTime(key) < System.currentTimeMillis()) {
            pref.hideForDays(key, --notShowDays);
            postResult(false);
            return;
        }
        if (!AppSettings.getInstance().isEnabled()) {
            postResult(false);
            return;
        }
        if (!hasCache) {
            postResult(false);
            return;
        }

        if (!pref.hasBackFlag(key)) {
            postResult(false);
            return;
        }

        // On the first call of a new day the show timestamp is renewed and the refresh count
        // starts over.
        if (pref.getShowExpiredTime(key) < DateUtils.getTodayStartTime()) {
            pref.setShowExpiredTime(key);
            pref.resetRefreshSize(key);
        }

        if (pref.getExpiredTime(key) < System.currentTimeMillis()) {
            // E.g. starting from 0, three expired refreshes post false and raise the count to 3;
            // the fourth posts true, unless callback is set, in which case no event is posted.
            if (pref.getRefreshSize(key) < 3) {
                pref.incrementRefreshSize(key);
                postResult(false);
            } else if (!callback) {
                pref.setClickContent(key, false);
                postResult(true);
            }
        } else {
            postResult(false);
        }
    }

    public final void postResult(boolean enable) {
        EventBus.getDefault().post(new NamedFlagEvent(key, enable));
    }
}
