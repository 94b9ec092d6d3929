package unnamed;

import android.view.View;

import com.wellatro.news.ui.settings.MobileLoginAcivity;

/**
 * The eye icon of the mobile login page: shows or hides the password.
 */
public class ShowPwdClickListener implements View.OnClickListener {

    public final MobileLoginAcivity activity;

    public ShowPwdClickListener(MobileLoginAcivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        MobileLoginAcivity.invokeShowPwd(activity, v);
    }
}
