/*
 * Shows a one-time arrow hint pointing at a feedback button, in two steps that share static
 * fields. registerAnchors stores weak references to an anchor view and the button, together with
 * the tip text and the time. A later showRegisteredGuide call with the same text (case ignored)
 * within eight seconds places an arrow image above or below the button. It then dismisses the
 * arrow after four seconds and marks the hint as shown. A rejection caused by the manager flag, a
 * text mismatch or expiry also clears the stored anchors.
 */
package unnamed;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.wellatro.common.R;
import com.wellatro.news.util.PopupTipsManager;

import java.lang.ref.WeakReference;

public class FeedbackGuidePopup {
    public static void registerAnchors(final View target, final View feedbackBtnView, String mainText) {
        if (PopupTipsManager.getInstance().shouldShowBadFeedbackHint()) return;
        if (TextUtils.isEmpty(mainText)) return;
        if (target == null || feedbackBtnView == null) return;

        // Weak references keep these static fields from holding the views, and thus their
        // activity, alive after the screen goes away.
        anchorView = new WeakReference<>(target);
        targetView = new WeakReference<>(feedbackBtnView);
        tipText = mainText;
        shownAtMillis = System.currentTimeMillis();
    }


    public static void showRegisteredGuide(final String mainText) {
        if (PopupTipsManager.getInstance().shouldShowBadFeedbackHint()) {
            anchorView = null;
            targetView = null;
            return;
        }

        // If the main text doesn't match, the register ought to be reset
        if (TextUtils.isEmpty(mainText) || !mainText.equalsIgnoreCase(tipText)) {
            anchorView = null;
            targetView = null;
            return;
        }

        // If one of the anchors is null, no need to show the guiding icon anymore
        if (anchorView == null || targetView == null) {
            return;
        }

        // If the anchor was never registered or has been shown for too long, no more guide needed.
        if ((shownAtMillis == 0) || (System.currentTimeMillis() - shownAtMillis > GUIDE_VALID_PERIOD)) {
            anchorView = null;
            targetView = null;
            return;
        }

        final View anchor = anchorView.get();
        final View feedbackBtnView = targetView.get();
        if (anchor == null || feedbackBtnView == null) {
            return;
        }

        int feedbackOffsetX, feedbackOffsetY;
        int[] location = new int[2];
        feedbackBtnView.getLocationOnScreen(location);
        feedbackOffsetX = location[0];
        feedbackOffsetY = location[1];

        // A button in the top half of the screen gets the upward arrow placed below it: a button
        // at y=500 on a 1920-pixel screen gives 1000 ≤ 1920, so the upper-side branch is used.
        boolean show_on_upper_side = (feedbackOffsetY * 2) <= ScreenUtil.getScreenHeight();

        // Finally, guide the user to the source
        ImageView popupView = new ImageView(anchor.getContext());
        if (show_on_upper_side) {
            popupView.setImageResource(R.drawable.toppage_feedback_guide_up);
        } else {
            popupView.setImageResource(R.drawable.toppage_feedback_guide_down);
        }
        final ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        popupView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        popupView.setBackgroundColor(Color.TRANSPARENT);
        popupView.setLayoutParams(params);
        // The window takes the drawable's intrinsic size, which is why the image resource must be
        // set before this line.
        final PopupWindow popup = new PopupWindow(popupView, popupView.getDrawable().getIntrinsicWidth(), popupView.getDrawable().getIntrinsicHeight());
        popup.setOutsideTouchable(true);
        popup.setFocusable(true);
        popup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        int popupOffsetX, popupOffsetY;
        // Puts the popup's right edge 5/6 of the way across the button: button x=900, width 60 and
        // popup width 200 give 900 − 200 + 50 = 750.
        popupOffsetX = feedbackOffsetX - popup.getWidth() + feedbackBtnView.getWidth() * 5 / 6;
        if (show_on_upper_side) {
            // Places the popup over the button's lower third: y=500 and height 60 give 540.
            popupOffsetY = feedbackOffsetY + feedbackBtnView.getHeight() * 2 / 3;
        } else {
            // If the show_on_upper_side==false, then the guide should be shown upside the
            // feedback button view. The tip view will be shown on the top left corner of
            // the target view.
            popupOffsetY = feedbackOffsetY - popup.getHeight() + feedbackBtnView.getHeight() * 1 / 3 - 3;
            if (popupOffsetY > 1450) {
                anchorView = null;
                targetView = null;
                return;
            }
        }

        try {
            // A BadTokenException, thrown when the anchor's window can no longer host a popup,
            // abandons the guide and clears the anchors.
            popup.showAtLocation(anchor, Gravity.TOP | Gravity.LEFT, popupOffsetX, popupOffsetY);
        } catch (WindowManager.BadTokenException e) {
            anchorView = null;
            targetView = null;
            return;
        }

        ThreadUtil.postDelayed(anchor.getContext(), new Runnable() {
            public void run() {
                popup.dismiss();
            }
        }, 4000);

        // The anchors are dropped after showing, so a later call has nothing to show until
        // registerAnchors runs again.
        PopupTipsManager.getInstance().markFeedbackHintShown(true);
        anchorView = null;
        targetView = null;
    }


    public static WeakReference<View> anchorView = null;
    public static WeakReference<View> targetView = null;
    public static String tipText = null;
    public static long shownAtMillis = 0;
    private static final long GUIDE_VALID_PERIOD = 8000;
}
