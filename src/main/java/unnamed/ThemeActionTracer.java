/*
 * Keeps a stack of entries recording where the user entered theme-related screens, so reports can
 * name a source. pushEventId keys each entry by the Context's hash code or, when there is no
 * context, by the event id, and derives its source from fixed source names or the activity type.
 * popEventId removes the top entry when its key matches, then also drops a push or
 * search-suggestion entry left beneath it. currentSource reads the top entry's source. One shared
 * instance comes from a nested holder.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.wellatro.news.ui.navibar.NavibarHomeActivity;
import com.wellatro.news.ui.newsmain.NewsActivity;
import com.wellatro.news.ui.newthememode.ui.ThemeCenterActivity;

import java.util.Stack;

public class ThemeActionTracer {
    public static String pushSource = "push";
    public static String themeAggregateSource = "theme_aggregate";
    public static String relatedNewsSource = "relativenews";
    public static String homepageSource = "homepage";
    public static String otherSource = "other";
    public static String searchSugSource = "search_sug_channel";
    public final Stack<EventEntry> eventStack = new Stack<>();

    public ThemeActionTracer() {
    }

    public static ThemeActionTracer getInstance() {
        return TraceInstanceHolder.instance;
    }

    public void pushEventId(Context context, String eventId) {
        // Returns only when both the context and the id are missing. A null context with id "push"
        // is still pushed, with the key "push".
        if (context == null && TextUtils.isEmpty(eventId)) {
            return;
        }
        String contextKey = contextKey(context, eventId);
        String source = resolveSource(context, contextKey);

        EventEntry entry = new EventEntry(contextKey, source);
        LogUtils3.info("ThemeActionTraceUtil", "addEventId=" + entry);
        eventStack.add(entry);

        logStack("addEventId");
    }

    /**
     * A non-null context always wins over the id, so the same activity maps to the same key
     * whatever id is passed, and popEventId can find that entry.
     */
    public String contextKey(Context context, String eventId) {
        String contextKey = eventId;
        if (context != null) {
            contextKey = String.valueOf(context.hashCode());
        }
        return contextKey;
    }

    public final String resolveSource(Context context, String contextKey) {
        String source;
        // A key equal, ignoring case, to push, theme_aggregate or search_sug_channel is its own
        // source. Otherwise the activity class picks relatednews, homepage or theme_aggregate, and
        // anything else, including a null context, is "other". A context key is a hash-code
        // number, so the first branch applies only to id-only pushes.
        if (pushSource.equalsIgnoreCase(contextKey)
                || themeAggregateSource.equalsIgnoreCase(contextKey)
                || searchSugSource.equalsIgnoreCase(contextKey)) {
            source = contextKey;
        } else if (context instanceof NewsActivity) {
            source = relatedNewsSource;
        } else if (context instanceof NavibarHomeActivity) {
            source = homepageSource;
        } else if (context instanceof ThemeCenterActivity) {
            source = themeAggregateSource;
        } else {
            source = otherSource;
        }
        return source;
    }

    public void popEventId(Context context, String eventId) {
        if (context == null && TextUtils.isEmpty(eventId)) {
            return;
        }
        if (eventStack == null || eventStack.isEmpty()) {
            return;
        }

        String eventKey = eventId;
        if (context != null) {
            eventKey = contextKey(context, eventId);
        }
        if (TextUtils.isEmpty(eventKey)) {
            return;
        }

        LogUtils3.info("ThemeActionTraceUtil", "removeEventId" + eventKey);
        EventEntry top = eventStack.peek();
        // Only the top entry is compared; a key belonging to a lower entry removes nothing, though
        // the step below still runs.
        if (eventKey.equalsIgnoreCase(top.eventId)) {
            eventStack.pop();
            LogUtils3.info("ThemeActionTraceUtil", "remove" + top);
        }
        // A push or search-suggestion entry now on top is removed as well, so an id-only entry
        // pushed before a screen goes with it. For example, with the stack [push, 12345], popping
        // the context whose hash is 12345 removes both entries.
        if (!eventStack.isEmpty()) {
            EventEntry next = eventStack.peek();
            if (next != null && (pushSource.equalsIgnoreCase(next.eventId) || searchSugSource.equalsIgnoreCase(next.eventId))) {
                eventStack.pop();
                LogUtils3.info("ThemeActionTraceUtil", "remove_next" + next);
            }
        }

        logStack("removeEventId");
    }

    public String currentSource() {
        if (eventStack == null) {
            return "";
        }
        String source = "";
        int count = eventStack.size();
        // Returns "" unless the stack holds at least two entries. With [push, 12345] it returns
        // the source of 12345, the top entry.
        if (count > 1) {
            EventEntry eventEntry = eventStack.get(count - 1);
            source = eventEntry.source;
        }
        return source;
    }

    public final void logStack(String msg) {
        LogUtils3.verbose("ThemeActionTraceUtil", "start----" + msg);
        if (eventStack != null) {
            for (int i = 0; i < eventStack.size(); i++) {
                LogUtils3.verbose("ThemeActionTraceUtil", eventStack.get(i).toString());
            }
        }
        LogUtils3.verbose("ThemeActionTraceUtil", "end----" + msg);
    }

    public static class TraceInstanceHolder {
        public static ThemeActionTracer instance = new ThemeActionTracer();
    }

    /**
     * Non-static inner entry that pairs the key used for matching pops with the source resolved at
     * push time.
     */
    public class EventEntry {
        public String eventId = "";
        public String source = "";

        public EventEntry(String key, String value) {
            eventId = key;
            source = value;
        }

        @Override
        public String toString() {
            return "\n key=" + eventId + "\n value" + source;
        }
    }
}
