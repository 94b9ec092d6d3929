package com.torbedor.iReader.sign;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chaozh.iReaderFree.R;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.tools.Util;

/**
 * The shelf head's line with this week's reading time in minutes. refresh(true) asks the sign-in
 * controller for the server's value (and syncs the offline time); ReadTimeHelper sets the value.
 */
public class ReadTimeLayout extends LinearLayout {

    private final TextView mLabel;
    private final TextView mTime;
    private int mMinutes;

    public ReadTimeLayout(Context context) {
        this(context, null);
    }

    public ReadTimeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int pad = Util.dipToPixel(context, 16);
        setPadding(pad, pad / 2, pad, pad / 2);
        mLabel = new TextView(context);
        mLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        mLabel.setTextColor(0xFF666666);
        mLabel.setText(R.string.shelf_digest_readtime_week);
        addView(mLabel);
        mTime = new TextView(context);
        mTime.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        mTime.setTextColor(0xFF222222);
        mTime.setPadding(pad / 2, 0, 0, 0);
        addView(mTime);
        setReadTime(0);
    }

    /** Shows the minutes read this week. */
    public void setReadTime(int minutes) {
        mMinutes = Math.max(0, minutes);
        mTime.setText(mMinutes + APP.getString(R.string.shelf_digest_readtime_minute));
    }

    /** A new week (or no server value): back to zero. */
    public void reset() {
        setReadTime(0);
    }

    /** Updates the time; with fromServer the controller asks the server first. */
    public void refresh(boolean fromServer) {
        if (fromServer) {
            SignController.getInstance().refreshSignState(false);
        }
        ReadTimeHelper.syncReadTime(this);
    }
}
