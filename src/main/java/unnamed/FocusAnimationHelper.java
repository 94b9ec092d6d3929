/*
 * Wires an EditText so that gaining focus scales a companion view's width up to full size and
 * losing focus scales it to zero, both with the given interpolator. On focus, the clear button is
 * shown only if the field already holds text. It is hidden whenever focus is lost.
 */
package unnamed;

import android.animation.TimeInterpolator;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

public final class FocusAnimationHelper {
    public static void bindFocusAnimation(final EditText editText, final View animatedView, final TimeInterpolator interpolator, final View clearButton) {
        // If any argument is null, the method returns early and leaves the field's existing focus
        // listener in place.
        if (editText == null || animatedView == null || interpolator == null || clearButton == null)
            return;
        editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean focus) {
                if (focus) {
                    animatedView.animate().scaleX(1).setInterpolator(interpolator).start();
                    Editable text = editText.getText();
                    if (TextUtils.isEmpty(text)) {
                        clearButton.setVisibility(View.GONE);
                    } else {
                        clearButton.setVisibility(View.VISIBLE);
                    }
                } else {
                    animatedView.animate().scaleX(0).setInterpolator(interpolator).start();
                    clearButton.setVisibility(View.GONE);
                }
            }
        });
    }
}
