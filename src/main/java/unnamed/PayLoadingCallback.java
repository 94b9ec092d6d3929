/*
 * Loading listener for an Alipay PayTask: showLoading does nothing and hideLoading calls
 * dismissLoading on the task.
 */
package unnamed;

import com.alipay.sdk.app.PayTask;

public class PayLoadingCallback implements PayServiceHolder.LoadingListener {
    public final PayTask payTask;

    public PayLoadingCallback(PayTask payTask) {
        this.payTask = payTask;
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {
        payTask.dismissLoading();
    }
}
