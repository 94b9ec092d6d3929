package unnamed;

import com.wellatro.news.tasks.TaskException;

/**
 * How a task ended: code 0 when it succeeded, 1 when it was cancelled, otherwise the error code
 * of the exception that ended it (the exception is kept). Success here means the request itself
 * went through; whether the server accepted it is the API result's business.
 */
public class TaskResult {

    public static final int CODE_SUCCESS = 0;
    public static final int CODE_CANCELLED = 1;

    public final int code;
    public final TaskException exception;

    public TaskResult(int code) {
        this.code = code;
        this.exception = null;
    }

    public TaskResult(TaskException exception) {
        this.code = exception != null ? exception.getErrorCode() : 2;
        this.exception = exception;
    }

    public int getCode() {
        return code;
    }

    public int getErrorCode() {
        return code;
    }

    public TaskException getException() {
        return exception;
    }

    public boolean isSucceeded() {
        return code == CODE_SUCCESS;
    }

    public boolean isSuccessful() {
        return isSucceeded();
    }

    public boolean isSuccess() {
        return isSucceeded();
    }

    public boolean isOk() {
        return isSucceeded();
    }

    /** The request reached the server and came back (the task did not fail on the way). */
    public boolean isHttpOk() {
        return isSucceeded();
    }

    public boolean isCancelled() {
        return code == CODE_CANCELLED;
    }

    @Override
    public String toString() {
        return "TaskResult{code=" + code + (exception != null ? ", error=" + exception.getMessage() : "") + "}";
    }
}
