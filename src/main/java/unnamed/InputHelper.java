package unnamed;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

/**
 * Name-and-phone form of the sign-up ad cards (AdCardViewHolder15, AdSignUpViewHolder): checks
 * that a name is given and the phone is a valid mobile number (MobileLoginUtils), and marks the
 * failing field with an error. A field is checked when it loses focus and cleared of its mark
 * when it gains focus again; the cards submit only when {@link #isValid()} holds.
 */
public class InputHelper {
    public final EditText nameInput;
    public final EditText phoneInput;

    public InputHelper(EditText nameInput, EditText phoneInput) {
        this.nameInput = nameInput;
        this.phoneInput = phoneInput;
    }

    public boolean isValid() {
        return nameError() == null && phoneError() == null;
    }

    /** Marks every field that fails its check. */
    public void showError() {
        nameInput.setError(nameError());
        phoneInput.setError(phoneError());
    }

    /**
     * A field that gains focus loses its mark; one that loses focus with text in it is checked.
     */
    public void onFocusChanged(View view, boolean hasFocus) {
        if (view != nameInput && view != phoneInput) {
            return;
        }
        EditText field = (EditText) view;
        if (hasFocus) {
            field.setError(null);
        } else if (!TextUtils.isEmpty(field.getText())) {
            field.setError(field == nameInput ? nameError() : phoneError());
        }
    }

    /** Redraws the marks of fields that hold text (after a theme change). */
    public void refresh() {
        if (!TextUtils.isEmpty(nameInput.getText())) {
            nameInput.setError(nameError());
        }
        if (!TextUtils.isEmpty(phoneInput.getText())) {
            phoneInput.setError(phoneError());
        }
    }

    /** Empties both fields and drops their marks, for a newly bound card. */
    public void reset() {
        nameInput.setText("");
        phoneInput.setText("");
        nameInput.setError(null);
        phoneInput.setError(null);
    }

    public final String nameError() {
        return TextUtils.isEmpty(nameInput.getText().toString().trim()) ? "请输入姓名" : null;
    }

    public final String phoneError() {
        return MobileLoginUtils.isValidMobile(phoneInput.getText().toString().trim()) ? null : "请输入正确的手机号";
    }
}
