/*
 * Lazily built singleton that inflates a card's layout into a parent view group and pads lists by
 * a fixed dimension. Its enabled flag comes from an experiment, read at construction and again on
 * refreshEnabled. inflateInto takes the layout id from the parent itself: a NewStyleIdProvider
 * gives its new-style id, or else a LayoutInflatedListener gives its layout id and is told once
 * the layout is in place. The register and add methods all forward to inflateInto, and the edge
 * padding and extra margin read the same dimension resource.
 */
package unnamed;

import android.content.Context;
import android.support.annotation.DimenRes;
import android.support.annotation.LayoutRes;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.oppo.news.R;

public class ListLayoutHelper {
    public boolean enabled;

    /**
     * The instance is created when Holder is first touched, so the experiment is first read on
     * this call.
     */
    public static ListLayoutHelper getInstance() {
        return Holder.instance;
    }

    public static class Holder {
        public static ListLayoutHelper instance = new ListLayoutHelper();
    }

    public ListLayoutHelper() {
        enabled = ExperimentManager.getInstance().getExperiment(ExperimentFlag.class).isEnabled();
    }

    public void inflateInto(ViewGroup parent) {
        if (parent == null) {
            return;
        }
        Context context = parent.getContext();
        if (context == null) {
            return;
        }

        final LayoutInflater inflater = LayoutInflater.from(context);
        // A parent that implements both interfaces takes only this branch, so its onInflated is
        // never called; a parent that implements neither gets nothing inflated.
        if (parent instanceof NewStyleIdProvider) {
            // Because a parent is given, the inflated layout is attached to it.
            inflater.inflate(resolveLayoutId((NewStyleIdProvider) parent), parent);
        } else if (parent instanceof LayoutInflatedListener) {
            LayoutInflatedListener listener = (LayoutInflatedListener) parent;
            inflater.inflate(listener.getLayoutResId(), parent);
            // Runs only after the layout is attached, so the listener can already find its
            // children.
            listener.onInflated();
        }
    }

    /** The card views' names for inflateInto: each inflates the card's own layout into it. */
    public void addListener(ViewGroup parent) {
        inflateInto(parent);
    }

    public void registerListener(ViewGroup parent) {
        inflateInto(parent);
    }

    public void addInflatedListener(ViewGroup parent) {
        inflateInto(parent);
    }

    public void inflateLayout(ViewGroup parent) {
        inflateInto(parent);
    }

    public void registerView(ViewGroup parent) {
        inflateInto(parent);
    }

    public void register(ViewGroup parent) {
        inflateInto(parent);
    }

    /** Called once a view is inflated; inflateInto keeps no reference to it, so nothing is held. */
    public void unregister(ViewGroup parent) {
    }

    /**
     * Returns true unconditionally, independent of the enabled flag.
     */
    public boolean isNewStyleAllowed() {
        return true;
    }

    @LayoutRes
    public int resolveLayoutId(NewStyleIdProvider provider) {
        return provider.getNewStyleId();
    }

    /**
     * Walks down through single-child wrappers to the first group with two or more children and
     * sets its left and right padding, keeping top and bottom. A leaf view or an empty group ends
     * the walk with no change. Example: FrameLayout holding a LinearLayout with 3 children pads
     * the LinearLayout. The enabled flag is not checked here.
     */
    public void applyEdgePadding(View itemView) {
        View targetView = itemView;
        while (targetView instanceof ViewGroup) {
            ViewGroup parentView = (ViewGroup) targetView;
            final int childCount = parentView.getChildCount();
            if (childCount > 1) {
                int paddingLR = targetView.getContext().getResources().getDimensionPixelOffset(
                        getPaddingDimenRes());
                targetView.setPadding(paddingLR,
                        targetView.getPaddingTop(),
                        paddingLR,
                        targetView.getPaddingBottom());
                break;
            } else if (childCount == 1) {
                targetView = parentView.getChildAt(0);
            } else {
                // no child
                break;
            }
        }
    }

    /**
     * Extra left and right margin in pixels that the new list style gives a card's dividers (the
     * list's edge padding); 0 while the new style is off.
     */
    public int getExtraMargin() {
        // With the flag off the margin is 0, even though the dimension exists.
        if (!enabled) {
            return 0;
        }
        // Uses the context from ContextHolder4, not the context of any view.
        return ContextHolder4.getContext().getResources().getDimensionPixelOffset(getPaddingDimenRes());
    }

    @DimenRes
    public int getPaddingDimenRes() {
        return R.dimen.news_list_padding_left_ns;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void refreshEnabled() {
        // Without this call, the value read at construction is kept.
        enabled = ExperimentManager.getInstance().getExperiment(ExperimentFlag.class).isEnabled();
    }

    public interface LayoutInflatedListener {
        @LayoutRes
        int getLayoutResId();

        void onInflated();
    }

    public interface NewStyleIdProvider {
        @LayoutRes
        int getNewStyleId();
    }
}
