/*
 * Keeps two static fields shared by the whole process, a handled flag and a memo, and builds
 * preset payment result strings in one fixed text layout.
 */
package unnamed;

import com.alipay.sdk.app.k;

public class PayResultUtil {

    public static boolean resultHandled;
    public static String resultMemo;

    public static void setResultMemo(String resultMemo) {
        PayResultUtil.resultMemo = resultMemo;
    }

    public static boolean isResultHandled() {
        return resultHandled;
    }

    /**
     * The three preset results differ only in the status constant used; each ends in formatResult
     * with an empty result.
     */
    public static String getCanceledResult() {

        k canceledResult = k.b(k.CANCELED.a());
        return formatResult(canceledResult.a(), canceledResult.b(), "");
    }

    public static String getDoubleRequestResult() {

        k canceledResult = k.b(k.DOUBLE_REQUEST.a());
        return formatResult(canceledResult.a(), canceledResult.b(), "");
    }

    public static String getParamsErrorResult() {

        k canceledResult = k.b(k.PARAMS_ERROR.a());
        return formatResult(canceledResult.a(), canceledResult.b(), "");
    }

    public static String formatResult(int status, String memo, String result) {
        // Example: status 100, memo "x" and result "" give resultStatus={100};memo={x};result={}.
        return "resultStatus={" + status + "};memo={" + memo + "};result={" + result + "}";
    }

    public static String getResultMemo() {
        return resultMemo;
    }

    public static void setResultHandled(boolean isHandled) {
        resultHandled = isHandled;
    }
}
