/*
 * Adapts a held Alipay AuthTask to the pay service's auth callback: starting auth passes the task
 * to the static AuthTask.a, and ending auth does nothing.
 */
package unnamed;

import com.alipay.sdk.app.AuthTask;

public class AuthCallbackAdapter implements PayServiceHolder.AuthCallback {

    public final AuthTask authTask;

    public AuthCallbackAdapter(AuthTask authTask) {
        this.authTask = authTask;
    }

    @Override
    public void onAuthStart() {
        AuthTask.a(authTask);
    }

    @Override
    public void onAuthEnd() {
    }
}
