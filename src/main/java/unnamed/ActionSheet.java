package unnamed;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.oppo.news.R;

/**
 * A bottom sheet of choices with a cancel row (the profile screen's "more" menu: blacklist,
 * report). A tapped row reports its index and text to the listener; cancel, back or a tap
 * outside report onCancel. The sheet closes in both cases.
 */
public class ActionSheet extends DialogFragment {

    public String[] items;
    public OnItemSelectedListener listener;
    /** Set once a row was chosen, so the dismissal that follows is not reported as a cancel. */
    public boolean selected;

    public static ActionSheet newInstance(String[] items, OnItemSelectedListener listener) {
        ActionSheet sheet = new ActionSheet();
        sheet.items = items;
        sheet.listener = listener;
        return sheet;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity(), R.style.simplelistdialog);
        LinearLayout content = new LinearLayout(getActivity());
        content.setOrientation(LinearLayout.VERTICAL);
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        String[] rows = items != null ? items : new String[0];
        for (int i = 0; i < rows.length; i++) {
            final int position = i;
            final String item = rows[i];
            content.addView(buildRow(inflater, content, item, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selected = true;
                    dismissAllowingStateLoss();
                    if (listener != null) {
                        listener.onItemSelected(position, item);
                    }
                }
            }));
        }
        content.addView(buildRow(inflater, content, getString(R.string.cancel), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissAllowingStateLoss();
            }
        }));
        dialog.setContentView(content);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(lp);
        }
        return dialog;
    }

    /** One row, in the same item layout as the app's simple list dialogs. */
    private View buildRow(LayoutInflater inflater, ViewGroup parent, String text, View.OnClickListener click) {
        View row = inflater.inflate(R.layout.item_dialog_simplelist, parent, false);
        TextView label = (TextView) row.findViewById(R.id.txt_simplelistdlg_item);
        label.setText(text);
        row.setOnClickListener(click);
        return row;
    }

    @Override
    public void onDismiss(android.content.DialogInterface dialog) {
        super.onDismiss(dialog);
        if (!selected && listener != null) {
            listener.onCancel();
        }
    }

    /** Receives the chosen row, or the cancel. */
    public interface OnItemSelectedListener {
        void onItemSelected(int position, String item);

        void onCancel();
    }
}
