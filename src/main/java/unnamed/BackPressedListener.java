package unnamed;

import android.widget.EditText;

/**
 * Told when the back key is released in an EditTextWithBackListener (also while the soft keyboard
 * is up), with the edit text it happened in.
 */
public interface BackPressedListener {
    void onBackPressed(EditText editText);
}
