package unnamed;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.wellatro.news.ui.settings.RegisterActivity;

/**
 * The keyboard's done/go key on RegisterActivity's password field starts the registration, as
 * the register button does.
 */
public class EditorActionListener implements TextView.OnEditorActionListener {

    public final RegisterActivity activity;

    public EditorActionListener(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_GO
                || actionId == EditorInfo.IME_NULL) {
            activity.attemptRegister();
            return true;
        }
        return false;
    }
}
