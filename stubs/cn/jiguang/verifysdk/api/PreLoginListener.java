package cn.jiguang.verifysdk.api;

/*
 * Stand-in for JVerification's PreLoginListener: the answer to a pre-login (7000 = the carrier
 * gave a masked number).
 */
public interface PreLoginListener {
    void onResult(int code, String content, String operator, String securityNum);
}
