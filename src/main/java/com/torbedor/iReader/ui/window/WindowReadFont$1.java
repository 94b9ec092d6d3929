/*
 * Page change listener for the font window's two-page pager. It records the selected page in the
 * shared static gLastItemIndex, marks the matching indicator with its page number and the current
 * icon, and blanks the other. It then reports the page as exposed for the open book.
 */
package com.torbedor.iReader.ui.window;

import android.graphics.drawable.Drawable;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.chaozh.iReaderFree.R;
import com.torbedor.iReader.Platform.Collection.behavior.AppEventReporter;
import com.torbedor.iReader.app.APP;

public class WindowReadFont$1 implements ViewPager.OnPageChangeListener {
    public final WindowReadFont window;

    public WindowReadFont$1(WindowReadFont font) {
        this.window = font;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        WindowReadFont.gLastItemIndex = position;
        // The indicator must hold at least two TextView children; positions other than 0 and 1
        // leave both indicators unchanged.
        TextView firstIndicator = (TextView) WindowReadFont.getPageIndicator(this.window).getChildAt(0);
        TextView secondIndicator = (TextView) WindowReadFont.getPageIndicator(this.window).getChildAt(1);
        Drawable otherDrawable = APP.getResources().getDrawable(R.drawable.menu_page_other_icon);
        if (position == 0) {
            firstIndicator.setText("1");
            firstIndicator.setBackgroundResource(R.drawable.menu_page_curr_icon);
            secondIndicator.setText(null);
            // The blanked indicator is sized to the other icon's intrinsic width and height.
            secondIndicator.setBackgroundDrawable(otherDrawable);
            secondIndicator.setWidth(otherDrawable.getIntrinsicWidth());
            secondIndicator.setHeight(otherDrawable.getIntrinsicHeight());
        } else if (position == 1) {
            firstIndicator.setText(null);
            firstIndicator.setBackgroundDrawable(otherDrawable);
            firstIndicator.setWidth(otherDrawable.getIntrinsicWidth());
            firstIndicator.setHeight(otherDrawable.getIntrinsicHeight());
            secondIndicator.setText("2");
            secondIndicator.setBackgroundResource(R.drawable.menu_page_curr_icon);
        }
        // Reporting is skipped without a book holder or book item; the page is sent 1-based, so
        // position 0 is reported as "1".
        if ((WindowReadFont.getBookHolder(this.window) != null) && (WindowReadFont.getBookHolder(this.window).getBookItem() != null)) {
            AppEventReporter.reportWindowExpose(WindowReadFont.getBookHolder(this.window).getBookItem().mName, WindowReadFont.getBookHolder(this.window).getBookItem().mBookID + "", position + 1 + "");
        }
    }
}
