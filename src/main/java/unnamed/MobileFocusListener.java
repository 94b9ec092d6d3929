package unnamed;

import android.view.View;

import com.wellatro.news.ui.settings.MobileLoginAcivity;

/**
 * Highlights the phone number row of the mobile login page while its input has the focus.
 */
public class MobileFocusListener implements View.OnFocusChangeListener {

    public final MobileLoginAcivity activity;

    public MobileFocusListener(MobileLoginAcivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        MobileLoginAcivity.invokeSetGroupBackground(activity, MobileLoginAcivity.getAccountGroup(activity), hasFocus);
    }
}
