/*
 * Base for popup presenters tied to a fragment. It holds the fragment weakly and joins or leaves
 * the shared PopupQueue through register and unregister. Priority, exclusivity and show and hide
 * handling are left to subclasses.
 */
package unnamed;

import com.torbedor.iReader.ui.fragment.base.BaseFragment;

import java.lang.ref.WeakReference;

public abstract class FragmentPresenterBase<T extends BaseFragment> implements PopupTask {
    public WeakReference<BaseFragment> fragmentRef;

    public FragmentPresenterBase(T fragment) {
        // The weak reference lets the fragment be garbage collected while the presenter is queued;
        // getFragment then returns null, so callers must check its result.
        fragmentRef = new WeakReference<>(fragment);
    }

    @Override
    @SuppressWarnings("unchecked")
    public T getFragment() {
        return fragmentRef == null ? null : (T) fragmentRef.get();
    }

    @Override
    public abstract int getPriority();

    @Override
    public abstract boolean isExclusive();

    @Override
    public abstract void onHide();

    @Override
    public abstract void onShow();

    @Override
    public abstract boolean isShowing();

    public void register() {
        PopupQueue.getInstance().enqueue(this);
    }

    public void unregister() {
        PopupQueue.getInstance().dismiss(this);
    }
}
