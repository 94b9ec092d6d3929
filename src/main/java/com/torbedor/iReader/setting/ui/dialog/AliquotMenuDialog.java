/*
 * Builds a dialog that lists Aliquot choices. The three show methods all lead into
 * showTitledAliquotMenu. That method sets an optional title and fills a MenuVerticals view with
 * the items, click listener, height and bottom padding. It then installs the view as the dialog
 * body and shows the dialog through BaseDialog.show.
 */
package com.torbedor.iReader.setting.ui.dialog;

import android.content.Context;
import android.content.DialogInterface;

import com.chaozh.iReaderFree.R;
import com.torbedor.iReader.View.box.Aliquot;
import com.torbedor.iReader.View.box.listener.ListenerSlideText;
import com.torbedor.iReader.tools.StringUtils2;
import com.torbedor.iReader.tools.Util;

import java.util.ArrayList;

public class AliquotMenuDialog extends BaseDialog {

    /**
     * Uses the dim-enabled dialog style and the menu animation; the animation takes effect when
     * BaseDialog.show applies it to the window.
     */
    public AliquotMenuDialog(Context context) {
        super(context, R.style.DialogYesDimEnabled);
        setAnimation(R.style.Animation_menuAnim);
    }

    public AliquotMenuDialog(Context context, int theme, int animation) {
        super(context, theme, animation);
    }

    public AliquotMenuDialog(Context context, int theme, int animation, int gravity) {
        super(context, theme, animation, gravity);
    }

    public AliquotMenuDialog(Context context, boolean cancelable,
                             DialogInterface.OnCancelListener cancelListener, int temp) {
        super(context, cancelable, cancelListener, temp);
    }

    public void showAliquotListSimple(ArrayList<Aliquot> aliquots,
                                      int defaultIndex, ListenerSlideText l) {
        // An empty title leaves the title bar untouched, and a fragment height of 0 is passed on
        // to MenuVerticals.
        showTitledAliquotList("", aliquots, defaultIndex, 0, l);
    }

    public void showAliquotList(ArrayList<Aliquot> aliquots,
                                int defaultIndex, int fragmentHeight, ListenerSlideText l) {
        showTitledAliquotList("", aliquots, defaultIndex, fragmentHeight, l);
    }

    public void showTitledAliquotList(String title, ArrayList<Aliquot> aliquots,
                                      int defaultIndex, int fragmentHeight, ListenerSlideText l) {
        // Both list variants get a bottom padding of 20 dp, which is converted to pixels for the
        // current display before it reaches MenuVerticals.
        int bottomPaddingDP = 20;
        int paddingPx = Util.dipToPixel(getContext(), bottomPaddingDP);
        showTitledAliquotMenu(title, aliquots, defaultIndex, fragmentHeight,
                paddingPx, l);
    }

    public void showTitledAliquotMenu(String title, ArrayList<Aliquot> aliquots,
                                      int defaultIndex, int fragmentHeight, int bottomPadding, ListenerSlideText l) {
        // An empty title skips setBarTitle, so the bar keeps whatever visibility the layout gives
        // it.
        if (!StringUtils2.isEmpty(title)) {
            setBarTitle(title);
        }
        MenuVerticals bodyViews = new MenuVerticals(getContext());
        bodyViews.setListenerSlideText(l);
        bodyViews.setFragmentHeight(fragmentHeight);
        bodyViews.setBottomPadding(bottomPadding);
        // The listener, height and padding are set before bindData, which receives the items
        // together with defaultIndex.
        bodyViews.bindData(aliquots, defaultIndex);
        setBodyView(bodyViews);
        // super.show applies BaseDialog's window size, gravity and animation, and attaches its
        // cancel and dismiss listeners.
        super.show();
    }

}
