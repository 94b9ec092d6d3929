package color.support.v7.widget;

import android.content.Context;
import android.util.AttributeSet;

/*
 * Stand-in for ColorOS's color.support.v7 SwitchCompat: the appcompat SwitchCompat.
 */
public class SwitchCompat extends android.support.v7.widget.SwitchCompat {
    public SwitchCompat(Context context) {
        super(context);
    }

    public SwitchCompat(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SwitchCompat(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
