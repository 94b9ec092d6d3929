package unnamed;

import android.view.View;

import com.wellatro.news.R;
import com.wellatro.news.ui.widgets.SimpleMessageDialog;

/**
 * Click listener shared by both buttons of {@link SimpleMessageDialog}: tells the dialog's
 * {@link SimpleDialogListener} which button was clicked.
 */
public class SimpleMessageDialogClickListener implements View.OnClickListener {
    private final SimpleMessageDialog dialog;

    public SimpleMessageDialogClickListener(SimpleMessageDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        SimpleDialogListener listener = SimpleMessageDialog.getListener(dialog);
        if (listener == null) {
            return;
        }
        if (v.getId() == R.id.positive) {
            listener.onPositiveClick(dialog);
        } else if (v.getId() == R.id.negative) {
            listener.onNegativeClick(dialog);
        }
    }
}
