package unnamed;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import io.reactivex.Scheduler;
import io.reactivex.functions.Consumer;
import io.reactivex.subjects.PublishSubject;

/**
 * Follows the scrolling of a keyword search result list (SearchChannelPresenter.onScrolled): each
 * scroll step hands in the visible window; once the list has rested for a moment (debounced on the
 * first scheduler, handled on the second) the deepest result reached so far is reported together
 * with the current search's event id, but only when the user got deeper than before.
 */
public class ScrollTracker {
    public static final String EVENT_SCROLL_DEPTH = "keywordSearchScrollDepth";
    public static final long SETTLE_MILLIS = 500;

    public final PublishSubject<Integer> lastVisibleSubject = PublishSubject.create();
    /** Deepest result position already reported; -1 before any. */
    public int reportedDepth = -1;

    public ScrollTracker(Scheduler debounceScheduler, Scheduler observeScheduler) {
        lastVisibleSubject
                .debounce(SETTLE_MILLIS, TimeUnit.MILLISECONDS, debounceScheduler)
                .observeOn(observeScheduler)
                .subscribe(new Consumer<Integer>() {
                    @Override
                    public void accept(Integer lastVisible) {
                        onSettled(lastVisible);
                    }
                });
    }

    /** Hands in the visible window of the list: its first position and how many are shown. */
    public void track(int firstVisibleItem, int visibleItemCount) {
        lastVisibleSubject.onNext(firstVisibleItem + visibleItemCount - 1);
    }

    public final void onSettled(int lastVisible) {
        if (lastVisible <= reportedDepth) {
            return;
        }
        reportedDepth = lastVisible;
        HashMap<String, String> params = new HashMap<>();
        params.put("depth", String.valueOf(lastVisible + 1));
        params.put("eventId", String.valueOf(SearchActionTracer.getInstance().getCurEventId()));
        AnalyticsReporter.reportEventWithParams(null, EVENT_SCROLL_DEPTH, params);
    }
}
