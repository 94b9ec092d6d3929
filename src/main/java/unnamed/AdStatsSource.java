package unnamed;

/**
 * The touch that led to an ad click: where and when the finger went down and up, the size of the
 * ad view, and the scene or source the ad was shown in. AdStatsRecord copies it through the
 * getters below, which hand the click data out under the record's field names: adType = down x,
 * cardPosition = down y, channelId = up x, itemPosition = up y, duration = view width,
 * count = view height, startTime = down time, endTime = up time (the same layout AdClickListener
 * writes).
 */
public class AdStatsSource {
    public int downX;
    public int downY;
    public int upX;
    public int upY;
    public long downTime;
    public long upTime;
    public int width;
    public int height;
    public String scene;
    public String source;
    public String clickType;
    public String requestId;

    public void setDownX(int downX) {
        this.downX = downX;
    }

    public void setDownY(int downY) {
        this.downY = downY;
    }

    public void setDownTime(long downTime) {
        this.downTime = downTime;
    }

    public void setUpX(int upX) {
        this.upX = upX;
    }

    public void setUpY(int upY) {
        this.upY = upY;
    }

    public void setUpTime(long upTime) {
        this.upTime = upTime;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setScene(String scene) {
        this.scene = scene;
    }

    public void setSource(String source) {
        this.source = source;
    }

    /**
     * The scene (or source) the click happened in; empty when neither was set.
     */
    public String getClickType() {
        if (scene != null) {
            return scene;
        }
        return source == null ? "" : source;
    }

    public String getRequestId() {
        return requestId;
    }

    public int getAdType() {
        return downX;
    }

    public int getCardPosition() {
        return downY;
    }

    public int getChannelId() {
        return upX;
    }

    public int getItemPosition() {
        return upY;
    }

    public int getDuration() {
        return width;
    }

    public int getCount() {
        return height;
    }

    public long getStartTime() {
        return downTime;
    }

    public long getEndTime() {
        return upTime;
    }

    /**
     * Forgets the last touch so the next click starts clean; scene and source stay.
     */
    public void reset() {
        downX = downY = upX = upY = 0;
        downTime = upTime = 0L;
        width = height = 0;
    }
}
