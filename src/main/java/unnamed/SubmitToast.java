/*
 * Shows a short, centered custom toast with the text "提交成功" and the succeed icon above it. The
 * layout is inflated against ContextHolder4's current context and the toast is shown through
 * ToastUtil2. Any exception is printed and not rethrown.
 */
package unnamed;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.wellatro.ad.R;

public class SubmitToast {


    public static void showSubmitToast() {
        try {
            LayoutInflater inflate = LayoutInflater.from(ContextHolder4.getCurrentContext());
            View view = inflate.inflate(R.layout.ad_submit_toast, null);
            TextView mTxtToast = view.findViewById(R.id.toastTxt);
            mTxtToast.setText("提交成功");
            // The resource is passed in the second, top, position, so the icon sits above the
            // text.
            mTxtToast.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.notice_succeed, 0, 0);
            Toast customToast = new Toast(ContextHolder4.getCurrentContext());
            customToast.setDuration(Toast.LENGTH_SHORT);
            customToast.setView(view);
            // Center gravity with zero x and y offsets places the toast in the middle of the
            // screen.
            customToast.setGravity(Gravity.CENTER,0,0);
            ToastUtil2.show(customToast);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
