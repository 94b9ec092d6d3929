/*
 * Contract for a response exposing code, reason, status, isOk and postProcess.
 */
package unnamed;

public interface ApiResponse {
    int getCode();

    String getReason();

    String getStatus();

    boolean isOk();

    void postProcess();
}
