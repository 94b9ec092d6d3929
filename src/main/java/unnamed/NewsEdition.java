/*
 * An immutable edition record whose type is matched case-insensitively against four names and
 * whose timestamp is formatted for display.
 */
package unnamed;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class NewsEdition {

    public final String id;
    public final long timestamp;
    public final String name;
    public final String type;

    public NewsEdition(String id, String name, long timestamp, String type) {
        this.id = id;
        this.name = name;
        // The constructor takes seconds and stores milliseconds, the unit Date expects. For
        // example, 1500000000 is stored as 1500000000000.
        this.timestamp = timestamp * 1000;
        this.type = type;
    }

    public String formatDate() {
        // Month and day are not zero-padded, and the default locale and time zone decide the day
        // shown.
        return new SimpleDateFormat("yyyy/M/d").format(new Date(timestamp));
    }

    public String getWeekLabel() {
        Date date = new Date(timestamp);
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return DateUtils.formatWeekLabel(calendar);
    }

    public String getName() {
        return name;
    }

    public String getId() {
        return id;
    }

    /**
     * A null type gives false for every is-check, because equalsIgnoreCase is called on the
     * literal.
     */
    public boolean isJingxuan() {
        return "jingxuan".equalsIgnoreCase(type);
    }

    public boolean isLiebiao() {
        return "liebiao".equalsIgnoreCase(type);
    }

    public boolean isWubao() {
        return "wubao".equalsIgnoreCase(type);
    }

    public boolean isZaobao() {
        return "zaobao".equalsIgnoreCase(type);
    }

}
