/*
 * A DelayedTask whose delay is read from UserDataStore's lastDiffTime on each call.
 */
package unnamed;

public class TimeSource extends DelayedTask {

    @Override
    public long getDelayMillis() {
        return UserDataStore.getInstance().lastDiffTime;
    }

}
