package unnamed;

/**
 * State of a reader log/upload work unit (ChangeEvent.getState). Only the state the code reports
 * is declared: DefaultTask, the fallback unit, is always in ERROR.
 */
public final class TaskStatus {

    private TaskStatus() {
    }

    public enum State {
        ERROR
    }
}
