package com.torbedor.iReader.ui.fragment;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.chaozh.iReaderFree.R;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.presenter.MinePresenter;

/**
 * Shows a one-time guide tip under the mine page's title bar and hides it after a delay. It builds
 * a popup and stores it on MineHostFragment so MineGuideTipDismisser can close it later. It also
 * marks the guide as shown through the presenter.
 */
public class MineGuideTipShower implements Runnable {

    public final MineHostFragment fragment;

    public MineGuideTipShower(MineHostFragment mineHostFragment) {
        this.fragment = mineHostFragment;
    }

    @Override
    public void run() {
        // With no guide target the tip is skipped entirely, and the shown flag is left unset.
        if (MineHostFragment.getGuideTarget(fragment) == null) {
            return;
        }

        // A detached presenter view also skips the tip, so it is not marked shown.
        if (!((MinePresenter) MineHostFragment.presenterForGuide(fragment)).isViewAttached()) {
            return;
        }

        FrameLayout contentView = new FrameLayout(fragment.getActivity());
        contentView.setBackgroundResource(R.drawable.bg_mine_guide_tip);
        TextView textView = new TextView(fragment.getActivity());
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        textView.setTextColor(fragment.getResources().getColor(R.color.color_dark_text_primary));
        textView.setText(R.string.text_mine_guide);
        // The 10dp horizontal padding is converted to pixels for the current display, then applied
        // to both sides.
        int padding = Util.dipToPixel(fragment.getActivity(), 10);
        textView.setPadding(padding, 0, padding, 0);
        contentView.addView(textView);
        // The popup is stored before use because every later access, including the dismisser's,
        // reads it back from the fragment.
        MineHostFragment.setGuidePopup(fragment, new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // A transparent background drawable lets the outside-touch setting take effect on older
        // platform versions, so taps outside can close the popup.
        MineHostFragment.getGuidePopup(fragment).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        MineHostFragment.getGuidePopup(fragment).setOutsideTouchable(true);
        View anchor = fragment.titleBar.getGuideAnchor();
        // The tip is shifted 7dp left of the anchor, as a negative x offset in pixels.
        int xOff = -Util.dipToPixel(fragment.getActivity(), 7);
        MineHostFragment.getGuidePopup(fragment).showAsDropDown(anchor, xOff, 0);
        // The popup closes 3000 ms after showing, through the title bar's message queue.
        fragment.titleBar.postDelayed(new MineGuideTipDismisser(this), 3000);
        ((MinePresenter)MineHostFragment.presenterForGuideState(fragment)).setGuideShown(true);
    }

}
