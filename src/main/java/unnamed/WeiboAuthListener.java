package unnamed;

/**
 * Hears how a Weibo sign-in (WeiboSsoHandler) ended: the client's answer (which may still be a
 * refusal, see WeiboAuthResult.isSuccess), a cancel by the user, or an error with its message.
 */
public interface WeiboAuthListener {

    void onResult(WeiboAuthResult result);

    void onCancel();

    void onError(String message);
}
