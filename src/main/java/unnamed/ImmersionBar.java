/*
 * Applies status-bar immersion to activities through one process-wide singleton. On first use it
 * picks a window controller by SDK level and ROM detection. `applyStatusBar` exits full screen in
 * portrait and enters it otherwise, and `reapplyOnAttach` repeats this each time the decor view
 * attaches. Height queries and immersion checks go through the same lazily chosen controller.
 */
package unnamed;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Build;
import android.view.View;
import android.view.Window;

public class ImmersionBar {

    /**
     * Read once when the class loads, so the controller choice depends only on the device's SDK
     * level.
     */
    public static final int sdkInt = Build.VERSION.SDK_INT;

    /**
     * Filled lazily by `ensureImpl` and kept for the singleton's lifetime, so ROM detection runs
     * at most once per successful choice.
     */
    public WindowImmersiveController impl = null;

    public static ImmersionBar instance;

    public boolean checked;
    public boolean cachedResult;

    /**
     * Each call sets `ImmersionConfig.enabled` back to true, so a `setFlagChecked(false)` made
     * before the next `getInstance` is overridden.
     */
    public static ImmersionBar getInstance() {
        ImmersionConfig.enabled = true;
        if (instance == null) {
            synchronized (ImmersionBar.class) {
                if (instance == null) {
                    instance = new ImmersionBar();
                }
            }
        }
        return instance;
    }

    public int getStatusBarHeight(Window window) {
        if (impl == null) {
            ensureImpl(window);
        }

        // Returns 0 when no controller is available.
        return impl == null ? 0 : impl.getStatusBarHeight(window);
    }

    public int getNavBarHeight(Window window) {
        // The navigation bar height comes from `ImmersionConfig`, independent of the chosen
        // controller.
        return ImmersionConfig.getNavBarHeight(window.getContext());
    }

    public boolean isImmersive(Window window) {
        if (!checked) {
            if (impl == null) {
                ensureImpl(window);
            }

            if (impl == null) {
                checked = true;
                cachedResult = false;
            } else {
                cachedResult = impl.isFullScreen(window);
            }
        }

        return cachedResult;
    }

    public final boolean isPortrait(Activity activity) {
        // Any orientation other than portrait, including undefined, makes `applyStatusBar` enter
        // full screen.
        return activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
    }

    public ImmersionBar initWith(Activity activity) {
        return setup(activity);
    }

    public ImmersionBar reapplyOnAttach(final Activity activity) {
        // The listener is never removed, so `setup` runs again on every attach for the life of the
        // decor view.
        activity.getWindow().getDecorView().addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                setup(activity);
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                // default no-op
            }
        });
        return this;
    }

    public ImmersionBar setFlagChecked(boolean b) {
        ImmersionConfig.enabled = b;
        return this;
    }

    public ImmersionBar setup(Activity activity) {
        applyStatusBar(activity, null);
        return this;
    }

    public void applyPortraitDefault(Activity activity) {
        applyPortrait(activity, null);
    }

    /**
     * Refreshes through the controller without checking orientation. The callback may be null, as
     * `applyPortraitDefault` passes it.
     */
    public void applyPortrait(Activity activity, ResultCallback7 callback) {
        if (impl == null)
            ensureImpl(activity.getWindow());

        if (impl != null) {
            impl.refreshStatusBar(activity, callback);
        }
    }

    public void applyStatusBar(Activity activity, ResultCallback7 callback) {
        if (impl == null)
            ensureImpl(activity.getWindow());

        if (impl == null)
            return;

        if (isPortrait(activity)) {
            impl.exitFullScreen(activity, callback);
        } else {
            impl.enterFullScreen(activity, callback);
        }
    }

    /**
     * The window argument isn't read, so the choice rests only on the SDK level and `RomChecker`.
     * Below O the default handler is used. From O up to below P a vendor-specific class is picked,
     * with the first matching check winning and the default used otherwise. From P up one of two
     * API-28 classes is used.
     */
    public final void ensureImpl(Window window) {
        if (impl != null)
            return;

        if (sdkInt < Build.VERSION_CODES.O) {
            impl = new DefaultWindowHandler();
        } else {
            RomChecker romChecker = RomChecker.getInstance();
            if (sdkInt < Build.VERSION_CODES.P) {
                if (romChecker.isMiui()) {
                    impl = new MiuiImmersion();
                } else if (romChecker.isFlyme()) {
                    impl = new FlymeImmersion();
                } else if (romChecker.isEmui()) {
                    impl = new EmuiImmersion();
                } else if (romChecker.isOppo()) {
                    impl = new OppoImmersion();
                } else if (romChecker.isVivo()) {
                    impl = new VivoImmersion();
                } else {
                    impl = new DefaultWindowHandler();
                }
            } else  {
                if (romChecker.isMiui()) {
                    impl = new Api28Immersion();
                } else {
                    impl = new DefaultApi28Immersion();
                }
            }
        }
    }
}
