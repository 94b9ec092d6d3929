package unnamed;

/**
 * TaskExecutor creator
 */
@Deprecated
public interface ActionCreator {
    /**
     * Create action
     */
    public TaskExecutor create(ParameterStore extras, TaskQueue taskQueue);
}
