/*
 * When a_2.c gives null, run builds an a_3 from a_2.a, stores it through a_2.a and applies the
 * flag from a_2.d with setCancelable. Then, if the object from a_2.c is not showing, run shows it
 * and posts message 1 with a 15000 ms delay to the handler from a_2.e.
 */
package unnamed;

import com.alipay.sdk.widget.a_2;

public class ShowDialogRunnable implements Runnable {
    public final a_2 dialogHolder;

    public ShowDialogRunnable(a_2 dialogHolder) {
        this.dialogHolder = dialogHolder;
    }

    @Override
    public void run() {
        if (a_2.c(this.dialogHolder) == null) {
            a_2 dialogHolder = this.dialogHolder;
            a_2.a(dialogHolder, dialogHolder.new a_3(a_2.a(dialogHolder)));
            a_2.c(this.dialogHolder).setCancelable(a_2.d(this.dialogHolder));
        }
        try {
            if (!a_2.c(this.dialogHolder).isShowing()) {
                a_2.c(this.dialogHolder).show();
                a_2.e(this.dialogHolder).sendEmptyMessageDelayed(1, 15000);
            }
        } catch (Exception e) {
            Logger2.logThrowable(e);
        }
    }
}
