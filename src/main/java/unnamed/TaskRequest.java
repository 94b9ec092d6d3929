package unnamed;

/**
 * A call for TaskRunner2 to run: the API request (path and parameters) that its task sends.
 */
public class TaskRequest {
    public final ApiRequest param;

    public TaskRequest(ApiRequest param) {
        this.param = param;
    }
}
