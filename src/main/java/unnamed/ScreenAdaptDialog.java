/*
 * Base class for dialogs that can rescale the host's display density so the layout fits a
 * 360dp-wide design. Subclasses supply the view through createContentView and bindContentView,
 * which the constructor runs via initDialog; the context must be an Activity, since it is cast
 * throughout. With adaptScreen on, the constructor rewrites the DisplayMetrics of application and
 * activity before inflating, and dismissal rewrites them again. A ComponentCallbacks on the
 * Application dismisses the dialog on landscape and tracks font scale; dismissal removes it and
 * showDialog adds it again. The static base densities are shared by every instance.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentCallbacks;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;

import com.oppo.news.R;

public abstract class ScreenAdaptDialog {
    /**
     * Density of the unchanged display, captured on the first adaptDensity call while it is still
     * 0, and shared by all instances.
     */
    public static float baseDensity;
    /**
     * Scaled density that each new scale is applied to; it follows font scale through adaptDensity
     * and the config listener.
     */
    public static float baseScaledDensity;
    public final Handler handler = new Handler();
    public Context context;
    public boolean adaptScreen;
    public Dialog dialog;
    public View contentView;
    /**
     * Density set by the last adaptDensity call: screen width over 360, capped at 2.55, on start.
     */
    public float scale;
    /**
     * Non-null while registered with the Application; dismissal sets it to null so showDialog
     * knows to register again.
     */
    private ComponentCallbacks configCallbacks;

    public ScreenAdaptDialog(Context context) {
        this(context, false);
    }

    public ScreenAdaptDialog(final Context context, boolean adaptScreen) {
        this.context = context;
        this.adaptScreen = adaptScreen;
        // Density is changed before initDialog inflates the content, so dimensions in the layout
        // resolve against the new metrics.
        if (adaptScreen) {
            adaptDensity((Activity) context, ((Activity) context).getApplication(), true);
        }
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        int screenWidth = dm.widthPixels;
        int screenHeight = dm.heightPixels;
        initDialog(context);
        // Registered for the first show; showDialog registers again only after a dismiss has
        // cleared it.
        registerConfigListener(((Activity) context).getApplication());
    }

    public final void initDialog(final Context context) {
        dialog = new Dialog(context, getThemeRes());
        contentView = createContentView(LayoutInflater.from(context));

        // A subclass must return a view; null fails at once with a NullPointerException.
        if (contentView == null) {
            throw new NullPointerException("getContentView is not override");
        }

        dialog.getWindow().setContentView(contentView);
        bindContentView(contentView);

        // Dismissal runs the subclass hook, then unregisters the listener, then adapts density
        // again with isStart false, which takes its scale from DensityUtil.getDensityScale().
        dialog.setOnDismissListener(dialogInterface -> {
            onDialogDismissed();
            if (configCallbacks != null) {
                ((Activity) context).getApplication().unregisterComponentCallbacks(configCallbacks);
                configCallbacks = null;
            }
            if (adaptScreen) {
                adaptDensity((Activity) context, ((Activity) context).getApplication(), false);
            }
        });
    }

    public abstract View createContentView(LayoutInflater inflater);

    public abstract void bindContentView(View contentView);

    public int getThemeRes() {
        return R.style.Theme_Dialog;
    }

    public Context getContext() {
        return dialog.getContext();
    }

    public Dialog getDialog() {
        return dialog;
    }

    public float getScale() {
        return scale;
    }

    public synchronized void showDialog() {
        if (dialog != null && !dialog.isShowing()) {
            if (configCallbacks == null) {
                registerConfigListener(((Activity) context).getApplication());
            }
            dialog.show();
            if (adaptScreen && isNavigationBarVisible(context)) {
                // navigation bar is visible: hide and show again after a frame
                dialog.hide();
                // 16 ms is about one frame at 60 fps; the Handler runs this on the thread that
                // created the instance.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        dialog.show();
                    }
                }, 16);
            }
        }
    }

    public abstract void onDialogDismissed();

    /**
     * Dismisses the dialog when the screen turns to landscape and refreshes the
     * base scaled density when the font scale changes.
     */
    public final void registerConfigListener(Application application) {
        configCallbacks = new ComponentCallbacks() {
            @Override
            public void onConfigurationChanged(Configuration newConfig) {
                if (newConfig != null && newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    dismissDialog();
                }

                // Stores the application's current scaledDensity as the new base; it takes effect
                // only on the next adaptDensity call.
                if (newConfig != null && newConfig.fontScale > 0) {
                    setBaseScaledDensity(application.getResources().getDisplayMetrics().scaledDensity);
                }
            }

            @Override
            public void onLowMemory() {

            }
        };
        application.registerComponentCallbacks(configCallbacks);
    }


    public synchronized void dismissDialog() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * The navigation bar background view counts as shown only when present and VISIBLE; a missing
     * view counts as hidden.
     */
    public boolean isNavigationBarVisible(Context context) {
        View decorView = ((Activity) context).findViewById(android.R.id.navigationBarBackground);
        if (decorView == null) {
            return false;
        } else {
            int visibility = decorView.getVisibility();
            return visibility != View.GONE && visibility != View.INVISIBLE;
        }
    }

    /**
     * Static setter used by the config listener; returns the value it stored.
     */
    public static float setBaseScaledDensity(float baseScaledDensity) {
        ScreenAdaptDialog.baseScaledDensity = baseScaledDensity;
        return baseScaledDensity;
    }

    /**
     * Writes density, scaledDensity and densityDpi into both the application's and the activity's
     * DisplayMetrics, since each Resources object holds its own metrics.
     */
    public final void adaptDensity(@NonNull Activity activity, @NonNull Application application, boolean isStart) {
        DisplayMetrics dm = application.getResources().getDisplayMetrics();
        // The first call records the unchanged metrics; later calls work from this record rather
        // than from metrics that were already changed.
        if (baseDensity == 0) {
            baseDensity = dm.density;
            baseScaledDensity = dm.scaledDensity;
        }
        if (isStart) {
            // No dialog listens for font changes between dialogs, so the base follows the current
            // font scale here.
            float fontScale = application.getResources().getConfiguration().fontScale;
            if (fontScale > 0) {
                // For example, base density 3.0 with font scale 1.15 gives a base scaled density
                // of 3.45.
                baseScaledDensity = baseDensity * fontScale;
            }
            int screenWidth = dm.widthPixels;
            // A 720 px wide screen gives 2.0; 1080 px gives 3.0, which is capped to 2.55.
            scale = screenWidth / 360f > 2.55 ? 2.55f : screenWidth / 360f;
        } else {
            // On dismiss the scale comes from DensityUtil.getDensityScale() rather than from the
            // screen width.
            scale = DensityUtil.getDensityScale();
        }

        // Keeps the user's font ratio: with bases 3.0 and 3.45 and scale 2.0, scaledDensity is
        // 3.45 / 3.0 * 2.0 = 2.3.
        float scaledDensity = baseScaledDensity / baseDensity * scale;//根据比例，重新计算显示默认文字大小
        // 160 dpi is density 1.0, so a scale of 1.5 gives densityDpi 240; the cast drops any
        // fraction.
        int targetDensityDpi = (int) (160 * scale);

        dm.density = scale;
        dm.scaledDensity = scaledDensity;
        dm.densityDpi = targetDensityDpi;

        DisplayMetrics dmActivity = activity.getResources().getDisplayMetrics();
        dmActivity.density = scale;
        dmActivity.scaledDensity = scaledDensity;
        dmActivity.densityDpi = targetDensityDpi;
    }
}
