package unnamed;

import android.view.View;

import com.wellatro.news.ui.settings.MobileLoginAcivity;

/**
 * Highlights the password row of the mobile login page while its input has the focus.
 */
public class PasswordFocusListener implements View.OnFocusChangeListener {

    public final MobileLoginAcivity activity;

    public PasswordFocusListener(MobileLoginAcivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        MobileLoginAcivity.invokeSetGroupBackground(activity, MobileLoginAcivity.getPasswordGroup(activity), hasFocus);
    }
}
