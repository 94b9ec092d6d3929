/*
 * A vertical-or-horizontal LinearLayout that inflates a title and a content text view into itself
 * and shows the strings given to setData. Every constructor runs initViews, so setData works
 * whichever constructor created the view, from code or from XML.
 */
package com.wellatro.news.ui.settings.clearAccount;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellatro.account.R;

public class ClearAccountContentTip extends LinearLayout {

    public TextView titleView;
    public TextView contentView;

    public ClearAccountContentTip(Context context) {
        super(context);
        initViews(context);
    }

    public ClearAccountContentTip(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public ClearAccountContentTip(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    public final void initViews(Context context) {
        // Because attachToRoot is true, the inflated views become children of this layout, and the
        // findViewById calls below find them.
        LayoutInflater.from(context).inflate(R.layout.clear_account_content,
                this, true);

        titleView = (TextView)findViewById(R.id.title);
        contentView = (TextView)findViewById(R.id.content);
    }

    /**
     * The views exist once any constructor has returned, so this can be called right after the
     * view is looked up.
     */
    public void setData(String title, String content) {
        titleView.setText(title);
        contentView.setText(content);
    }
}
