/*
 * Passes an hour, a minute and an upload interval straight to TimeStatsBase and adds nothing more.
 */
package unnamed;

public class TimedTaskInfo extends TimeStatsBase {
    public TimedTaskInfo(int hour, int minute, long uploadInterval) {
        super(hour, minute, uploadInterval);
    }
}
