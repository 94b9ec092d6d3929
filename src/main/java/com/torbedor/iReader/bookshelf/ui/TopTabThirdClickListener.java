/*
 * Click on the third tab. If a tab listener is set, it is notified with the third tab. Index 2 is
 * then selected, and this happens even when no listener is set.
 */
package com.torbedor.iReader.bookshelf.ui;

import android.view.View;

public class TopTabThirdClickListener implements View.OnClickListener {
    public final TopTabLayout tabLayout;

    public TopTabThirdClickListener(TopTabLayout topTabLayout){
        tabLayout = topTabLayout;
    }
    @Override
    public void onClick(View view) {
        if (this.tabLayout.onTabClickListener != null) {
            this.tabLayout.onTabClickListener.onTabClick(TopTabLayout.getThirdTab(this.tabLayout));
        }
        TopTabLayout.selectTab(this.tabLayout, 2);
    }
}
