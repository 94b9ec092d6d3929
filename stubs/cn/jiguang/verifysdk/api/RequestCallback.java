package cn.jiguang.verifysdk.api;

/*
 * Stand-in for JVerification's RequestCallback (the JVerification SDK is not served): a result
 * code with its content.
 */
public interface RequestCallback<T> {
    void onResult(int code, T content);
}
