package com.wellatro.news.opi;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextSwitcher;
import android.widget.TextView;

/**
 * TextSwitcher of the search bar's rotating hints. createTextView makes the text views that the
 * bars' view factories fill the switcher with (the bars style them themselves).
 */
public class OpiTextSwitcher extends TextSwitcher {

    public OpiTextSwitcher(Context context) {
        super(context);
    }

    public OpiTextSwitcher(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** A new, unstyled text view for a switcher's ViewFactory. */
    public static TextView createTextView(Context context) {
        TextView textView = new TextView(context);
        textView.setIncludeFontPadding(false);
        return textView;
    }
}
