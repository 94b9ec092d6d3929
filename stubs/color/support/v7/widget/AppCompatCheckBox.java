package color.support.v7.widget;

import android.content.Context;
import android.util.AttributeSet;

/*
 * Stand-in for ColorOS's color.support.v7 AppCompatCheckBox: the appcompat AppCompatCheckBox.
 */
public class AppCompatCheckBox extends android.support.v7.widget.AppCompatCheckBox {
    public AppCompatCheckBox(Context context) {
        super(context);
    }

    public AppCompatCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AppCompatCheckBox(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
