package cn.jiguang.verifysdk.api;

/*
 * Stand-in for JVerification's VerifyListener: the answer to a one-click login (6000 = the
 * content is the carrier's login token).
 */
public interface VerifyListener {
    void onResult(int code, String content, String operator);
}
