/*
 * Applies horizontal padding taken from one of two dimension resources. The choice depends on a
 * flag read from AdConfig when the shared instance is created and again on refresh. applyPadding
 * sets the left and right padding of each direct child of a ViewGroup. applyInnerPadding walks
 * down single-child chains to the first ViewGroup with several children and pads that group.
 */
package unnamed;

import android.support.annotation.DimenRes;
import android.view.View;
import android.view.ViewGroup;

import com.wellatro.ad.R;

public final class PaddingAdjuster {
    public boolean useCompactPadding;

    /**
     * The nested holder class creates the shared instance on the first getInstance call, through
     * class initialization.
     */
    public static class Holder {
        public static PaddingAdjuster INSTANCE = new PaddingAdjuster();
    }

    public PaddingAdjuster() {
        useCompactPadding = AdConfig.isEnabled();
    }

    public static PaddingAdjuster getInstance() {
        return Holder.INSTANCE;
    }

    public void applyPadding(View view) {
        if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;
            int padding = viewGroup.getContext().getResources().getDimensionPixelOffset(getPaddingRes());
            final int childCount = viewGroup.getChildCount();
            for (int i = 0; i < childCount; ++i) {
                final View childAt = viewGroup.getChildAt(i);
                // Each child keeps its top and bottom padding; only the left and right values are
                // replaced.
                childAt.setPadding(padding, childAt.getPaddingTop(), padding, childAt.getPaddingBottom());
            }
        }
    }

    public void applyInnerPadding(View view) {
        while (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;
            final int childCount = viewGroup.getChildCount();
            // Example: a FrameLayout holding one LinearLayout with three children is not padded,
            // but the LinearLayout is; a plain View or an empty ViewGroup ends the walk with
            // nothing padded.
            if (childCount > 1) {
                int padding = viewGroup.getContext().getResources().getDimensionPixelOffset(getPaddingRes());
                view.setPadding(padding, view.getPaddingTop(), padding, view.getPaddingBottom());
                break;
            } else if (childCount == 1) {
                view = viewGroup.getChildAt(0);
            } else {
                break;
            }
        }
    }

    @DimenRes
    public int getPaddingRes() {
        return useCompactPadding ? R.dimen.ad_news_list_padding_ns : R.dimen.ad_news_list_padding_left;
    }


    /**
     * Re-reads AdConfig; views that were already padded keep their old values until an apply
     * method runs on them again.
     */
    public void refresh() {
        useCompactPadding = AdConfig.isEnabled();
    }

    public int getSpanCount() {
        return 15;
    }
}
