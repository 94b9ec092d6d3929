package color.support.v7.app;

import android.content.Context;

/*
 * Stand-in for ColorOS's color.support.v7 AppCompatDialog: the appcompat AppCompatDialog.
 */
public class AppCompatDialog extends android.support.v7.app.AppCompatDialog {
    public AppCompatDialog(Context context) {
        super(context);
    }

    public AppCompatDialog(Context context, int theme) {
        super(context, theme);
    }
}
