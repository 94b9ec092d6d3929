/*
 * Mutable record of ad statistics: ad type, card and item positions, channel, duration, count,
 * start and end times and a request id. It can be built empty, from six int values, or by copying
 * every field from an AdStatsSource. It can then be adjusted through setters that return the same
 * object, so calls can be chained.
 */
package unnamed;

public class AdStatsRecord {

    /**
     * Fields are public, so direct writes bypass the setters, and both paths change the same
     * state.
     */
    public int adType;
    public int cardPosition;
    public int channelId;
    public int itemPosition;
    public int duration;
    public int count;
    public long startTime;
    public long endTime;
    public String requestId;

    public AdStatsRecord() {
        // just empty constructor
    }

    /**
     * This constructor leaves startTime and endTime at 0 and requestId at null.
     */
    public AdStatsRecord(int adType, int cardPosition, int channelId, int itemPosition, int duration, int count) {
        this.adType = adType;
        this.cardPosition = cardPosition;
        this.channelId = channelId;
        this.itemPosition = itemPosition;
        this.duration = duration;
        this.count = count;
    }

    /**
     * A null source is allowed and yields the same record as the empty constructor: all numbers 0
     * and requestId null.
     */
    public AdStatsRecord(AdStatsSource source) {
        if (source == null) {
            return;
        }
        this.adType = source.getAdType();
        this.channelId = source.getChannelId();
        this.cardPosition = source.getCardPosition();
        this.itemPosition = source.getItemPosition();
        this.startTime = source.getStartTime();
        this.endTime = source.getEndTime();
        this.duration = source.getDuration();
        this.count = source.getCount();
        this.requestId = source.getRequestId();
    }

    /**
     * Each setter returns this; for example, new AdStatsRecord().setAdType(1).setCount(3) leaves
     * adType 1 and count 3, with the rest at their defaults.
     */
    public AdStatsRecord setCardPosition(int cardPosition) {
        this.cardPosition = cardPosition;
        return this;
    }

    public AdStatsRecord setCount(int count) {
        this.count = count;
        return this;
    }

    public AdStatsRecord setChannelId(int channelId) {
        this.channelId = channelId;
        return this;
    }

    public AdStatsRecord setItemPosition(int itemPosition) {
        this.itemPosition = itemPosition;
        return this;
    }

    public AdStatsRecord setDuration(int duration) {
        this.duration = duration;
        return this;
    }

    public AdStatsRecord setEndTime(long endTime) {
        this.endTime = endTime;
        return this;
    }

    public AdStatsRecord setStartTime(long startTime) {
        this.startTime = startTime;
        return this;
    }

    public int getCardPosition() {
        return cardPosition;
    }

    public int getChannelId() {
        return channelId;
    }

    public int getItemPosition() {
        return itemPosition;
    }

    public int getDuration() {
        return duration;
    }

    public long getEndTime() {
        return endTime;
    }

    public int getCount() {
        return count;
    }

    public long getStartTime() {
        return startTime;
    }

    public AdStatsRecord setAdType(int adType) {
        this.adType = adType;
        return this;
    }

    public AdStatsRecord setRequestId(String requestId) {
        this.requestId = requestId;
        return this;
    }

    public int getAdType() {
        return adType;
    }

    public String getRequestId() {
        return requestId;
    }
}
