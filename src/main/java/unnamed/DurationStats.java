/*
 * Statistics record holding its own start, pause, stop and end timestamps, each written and read
 * through plain accessors. These fields are separate from the start time given to the
 * TimeStatsBase constructor, so getStartTime returns 0 until setStartTime is called.
 */
package unnamed;

/**
 * Holds the start, end, pause and stop timestamps of a statistic.
 */
public class DurationStats extends TimeStatsBase {
    private long pauseTime;
    private long startTime;
    private long stopTime;
    private long endTime;


    public DurationStats(int statsId, int statsType, long startTime) {
        super(statsId, statsType, startTime);
    }

    @Override
    public void markTime(long time) {

    }

    public void setPauseTime(long pauseTime) {
        this.pauseTime = pauseTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setStopTime(long stopTime) {
        this.stopTime = stopTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public long getStartTime() {
        return startTime;
    }

    public long getStopTime() {
        return stopTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public long getPauseTime() {
        return pauseTime;
    }

}
