/*
 * Process-wide PublishTaskManager singleton with a pending title field that has a plain getter and
 * setter. The instance is created when the nested holder class is first initialized, which the
 * JVM's class initialization does only once.
 */
package unnamed;

public final class UgcPublishManager extends PublishTaskManager {

    public static UgcPublishManager getInstance() {
        return InstanceHolder.get();
    }

    /**
     * Stored without synchronization, unlike the task list methods inherited from
     * PublishTaskManager.
     */
    public String pendingTitle;

    public void setPendingTitle(String title) {
        this.pendingTitle = title;
    }

    public String getPendingTitle() {
        return pendingTitle;
    }

    public UgcPublishManager() {
    }

    public static class InstanceHolder {

        /**
         * Created on first access to InstanceHolder, which happens through getInstance.
         */
        public static final UgcPublishManager INSTANCE = new UgcPublishManager();

        public static UgcPublishManager get() {
            return INSTANCE;
        }
    }
}
