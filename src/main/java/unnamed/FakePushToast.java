/*
 * Configures a toast-style overlay anchored top centre, 16 dp narrower than the screen and as tall
 * as its content, and shows a FakePushView inside it.
 */
package unnamed;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import com.wellatro.news.push.fakedlg.imp.FakePushView;

public class FakePushToast extends BaseToast {

    public FakePushCallback callback;

    @Override
    public ViewLayoutParams createConfig() {
        ViewLayoutParams params = new ViewLayoutParams();
        params.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
        params.width = ScreenUtil.getScreenWidth() - ScreenUtil.dpToPx(16.0F);
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.marginLeft = android.R.style.Animation_Toast;
        params.size = 40;
        return params;
    }

    @Override
    public View createView(Context context) {
        // The view receives the callback field's value at construction, so setCallback must run
        // before this. The view's close action cancels and hides this toast.
        return new FakePushView(context, callback, new Runnable() {
            @Override
            public void run() {
                FakePushToast.this.cancelAndHide();
            }
        });
    }

    public void setCallback(FakePushCallback callback) {
        this.callback = callback;
    }



}
