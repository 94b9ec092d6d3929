/*
 * Finishes a ReadOrderTaskManager's front task when that task reports a result, then clears the
 * slot and has the manager post its next deferred action.
 */
package unnamed;

/**
 * 任务运行完成的标志
 */
public class TaskFinishListener implements ResultCallback23 {

    public final ReadOrderTaskManager owner;

    public TaskFinishListener(ReadOrderTaskManager taskManager) {
        this.owner = taskManager;
    }

    @Override
    public void onResult(ObservableNotifier sender, boolean result, Object obj) {
        // Results from any other sender, or arriving with no front task, are ignored; result and
        // obj are never examined.
        if (owner.frontTask != null && owner.frontTask == sender) {
            // 通知任务完成
            owner.frontTask.finish();

            // 当前就绪任务为空
            owner.frontTask = null;

            owner.postDeferredAction();
        }
    }
}
