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
        // Only a result from the current front task acts. Results from any other sender are
        // ignored. The deferred action runs after the front task has been cleared.
        if (ReadOrderTaskManager.getFrontTask(owner) != null && ReadOrderTaskManager.getFrontTask(owner) == sender) {
            // 通知任务完成
            ReadOrderTaskManager.getFrontTask(owner).finish();

            // 当前就绪任务为空
            ReadOrderTaskManager.setFrontTask(owner, null);

            ReadOrderTaskManager.runDeferredAction(owner);
        }
    }
}
