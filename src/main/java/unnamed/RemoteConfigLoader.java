/*
 * Loads remote configuration in a single run: it fetches a Letter and, when one arrives, applies
 * its body to the store and then signals that the content was applied. A null letter leaves the
 * store untouched. Any Throwable is logged and not rethrown, so run never propagates a failure to
 * its caller.
 */
package unnamed;

import android.content.Context;

public class RemoteConfigLoader implements Runnable {

    public final ConfigStore mConfig;
    public final Context mContext;

    public RemoteConfigLoader(ConfigStore config, Context context) {
        mConfig = config;
        mContext = context;
    }

    @Override
    public void run() {
        try {
            LetterFetcher rxmSGCrawler = new LetterFetcher();
            Letter letter = rxmSGCrawler.fetch(mContext);
            if (letter != null) {
                // The content is applied first, so onContentApplied sees the new values.
                ConfigStore.applyContent(mConfig, letter.getBody());
                ConfigStore.onContentApplied(mConfig);
            }
        } catch (Throwable tr) {
            Logger2.logThrowable(tr);
        }
    }
}
