/*
 * Text view owned by the top tab layout. It drops to 0.8 alpha while pressed, and its text colour
 * follows the selected state.
 */
package com.torbedor.iReader.bookshelf.ui;

import android.content.Context;
import android.widget.TextView;

import com.chaozh.iReaderFree.R;

public class TopTabTextView extends TextView {
    public final TopTabLayout tabLayout;

    public TopTabTextView(TopTabLayout topTabLayout, Context context){
        super(context);
        tabLayout = topTabLayout;
    }

    @Override
    public void setPressed(boolean pressed) {
        super.setPressed(pressed);
        this.setAlpha(this.isPressed() ? 0.8F : 1.0F);
    }

    @Override
    public void setSelected(boolean select) {
        super.setSelected(select);
        // Each setSelected call recolours the text: the accent colour when selected, the heading
        // text colour otherwise.
        this.setTextColor(this.getResources().getColor(this.isSelected() ? R.color.color_common_accent :
                        R.color.item_h1_text_color));
    }
}
