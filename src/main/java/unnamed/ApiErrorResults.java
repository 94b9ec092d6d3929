/*
 * Holds shared canned API results. Success and params error (code 10) are kept as ApiResponse3
 * objects. The static block converts five error results to JSON up front: 1 module not found, 2
 * action not found, 5 timeout, 6 service error, 7 compose error.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

public class ApiErrorResults {
    public static ApiResponse3 successResult = new ApiResponse3(new JSONObject());

    public static ApiResponse3 paramsErrorResult = new ApiResponse3(10, "params error");

    public static JSONObject serviceTimeoutResult;
    public static JSONObject moduleNotFoundResult;
    public static JSONObject actionNotFoundResult;
    public static JSONObject serviceErrorResult;
    public static JSONObject composeErrorResult;

    static {
        try {
            serviceTimeoutResult = new ApiResponse3(5, "service timeout").toJson();
            moduleNotFoundResult = new ApiResponse3(1, "module not found").toJson();
            actionNotFoundResult = new ApiResponse3(2, "action not found").toJson();
            serviceErrorResult = new ApiResponse3(6, "service error").toJson();
            composeErrorResult = new ApiResponse3(7, "result compose error").toJson();

        } catch (JSONException ignored) {
            // Every field is reset here, not only the one that failed. After any JSONException,
            // all five hold empty objects, including ones that had already converted.
            serviceTimeoutResult = new JSONObject();
            actionNotFoundResult = new JSONObject();
            moduleNotFoundResult = new JSONObject();
            serviceErrorResult = new JSONObject();
            composeErrorResult = new JSONObject();
        }
    }
}
