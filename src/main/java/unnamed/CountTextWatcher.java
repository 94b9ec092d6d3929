package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.wellatro.news.ui.content.AddCommentActivity;

/**
 * Recounts AddCommentActivity's remaining characters whenever the comment text changes.
 */
public class CountTextWatcher implements TextWatcher {
    private final AddCommentActivity activity;

    public CountTextWatcher(AddCommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        AddCommentActivity.callUpdateCountHint(activity, s);
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
