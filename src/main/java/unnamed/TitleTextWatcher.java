package unnamed;

import android.app.Dialog;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.wellatro.news.R;

/**
 * Watches the name field of the create-channel-group dialog: the create button is enabled only
 * while the name holds something besides white space.
 */
public class TitleTextWatcher implements TextWatcher {
    public final Dialog dialog;

    public TitleTextWatcher(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        View createButton = dialog.findViewById(R.id.textCreate);
        if (createButton != null) {
            createButton.setEnabled(!TextUtils.isEmpty(s == null ? null : s.toString().trim()));
        }
    }
}
