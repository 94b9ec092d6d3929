/*
 * On click, passes the layout's right button to the button listener, if one is set. The tab
 * selection is not changed.
 */
package com.torbedor.iReader.bookshelf.ui;

import android.view.View;

public class TopTabRightClickListener implements View.OnClickListener {
    public final TopTabLayout tabLayout;

    public TopTabRightClickListener(TopTabLayout topTabLayout){
        tabLayout = topTabLayout;
    }
    @Override
    public void onClick(View view) {
        if (this.tabLayout.onTabClickListener != null) {
            this.tabLayout.onTabClickListener.onButtonClick(TopTabLayout.getRightButton(this.tabLayout));
        }
    }
}
