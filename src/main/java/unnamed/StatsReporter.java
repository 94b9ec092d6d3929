/*
 * Sink for playback statistics: typed text, counters and durations, one bulk playback-metrics
 * record and per-document events. reset, flush, setState and setMode manage the reporter itself.
 */
package unnamed;

public interface StatsReporter {
    void reportText(int type, String value);

    void reportCount(int type);

    void reportDuration(int type, long durationInMs);

    void reportPlaybackMetrics(long startUpTime, long playbackDurationMs, long totalPlaybackTime,
                               long totalBufferTime, boolean isCompleted, long seekBufferCount, long bufferCount,
                               long resolution, long earliestStartupTime, long cancelCount, long retryCount);

    void reportEvent(String docId, String event, int method);

    void reset();

    void flush();

    void setState(int state);

    void setMode(int mode);
}
