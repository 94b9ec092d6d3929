package unnamed;

/**
 * One way of logging in offered by the comment login screen (Weibo, QQ, Xiaomi, the phone
 * maker's account): it reports its result to the callback set here. The screen keeps the login
 * in progress to route activity results to it.
 */
public interface LoginProvider {

    void setCallback(LoginCallback callback);
}
