/*
 * ListView that shows a FontSizeAdapter with a 1px divider whose color depends on the UI flag.
 */
package com.wellatro.news.ui.widgets;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.wellatro.news.HipuApplication;
import com.wellatro.news.R;

import unnamed.FontSizeAdapter;

public class FontSizeSelectListView extends ListView {

    /**
     * Field initializers run before the constructor body, so the adapter already exists when
     * setAdapter is called.
     */
    BaseAdapter adapter = new FontSizeAdapter(this);
    public FontSizeSelectListView(Context context) {
        super(context);

        // set divider color
        if(HipuApplication.getInstance().useOrangeUI) {
            setDividerColor(getResources().getColor(R.color.orange1));
        } else {
            setDividerColor(getResources().getColor(R.color.lake_blue));
        }

        setAdapter(adapter);
    }

    public void setDividerColor(int color) {
        Drawable divide =  new ColorDrawable(color);
        setDivider(divide);
        // setDivider takes the height from the drawable, and a ColorDrawable has no intrinsic
        // height, so the height is set afterward.
        setDividerHeight(1);
    }
}
