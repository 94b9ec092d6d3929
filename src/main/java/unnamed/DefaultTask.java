/*
 * Change event whose state is always ERROR and whose release does nothing.
 */
package unnamed;

public class DefaultTask extends ChangeEvent {
    @Override
    public TaskStatus.State getState() {
        return TaskStatus.State.ERROR;
    }

    @Override
    public void onRelease() {
    }

}
