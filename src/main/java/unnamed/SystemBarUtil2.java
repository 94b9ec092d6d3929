/*
 * Static helpers for the system bars. They detect whether a navigation bar is shown and how tall
 * it and the status bar are. They switch status-bar icons dark or light through a brand-specific
 * path, or add a covering view where tinting is not used. They also save and restore the decor
 * view's system UI visibility flags. Two static fields hold shared state: statusBarHeight caches
 * the measured height, and savedUiOptions holds the flags. Callers must save before restoring,
 * either through saveUiOptions, setStatusBarDarkWithSave or hideStatusBar, then restoreUiOptions
 * or restoreStatusBar.
 */
package unnamed;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.wellatro.commonutil.R;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class SystemBarUtil2 {

    public static final String TAG = "bl2";
    /**
     * -1 means not yet measured; after the first getStatusBarHeight call it holds the result for
     * the life of the process.
     */
    public static int statusBarHeight = -1;
    /**
     * A single slot shared by all activities: each save overwrites it, and restoreUiOptions reads
     * whatever was stored last.
     */
    public static int savedUiOptions;

    /**
     * Starts from the framework's config_showNavigationBar boolean, or false when that resource is
     * missing. The qemu.hw.mainkeys system property, read through reflection on the hidden
     * SystemProperties class, then overrides it: "1" forces false, "0" forces true, and any other
     * value keeps the resource result. A reflection failure is printed and the resource result
     * stands.
     */
    public static boolean isNavigationBarShown(Context context) {
        Resources res = context.getResources();
        int resourceId = res.getIdentifier("config_showNavigationBar", "bool", "android");
        boolean screenOverflow = false;
        if (resourceId > 0) {
            screenOverflow = res.getBoolean(resourceId);
        }
        try {
            Class<?> cls = Class.forName("android.os.SystemProperties");
            Method m = cls.getMethod("get", String.class);
            String navBarOverride = (String) m.invoke(cls, "qemu.hw.mainkeys");
            if ("1".equals(navBarOverride)) {
                screenOverflow = false;
            } else if ("0".equals(navBarOverride)) {
                screenOverflow = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return screenOverflow;
    }

    /**
     * Returns 0 below API 21, when the navigation_bar_height dimension is missing, or when
     * isNavigationBarShown says no bar is present; otherwise the dimension in pixels.
     */
    public static int getNavigationBarHeight(Context context) {
        int result = 0;
        if (Build.VERSION.SDK_INT >= 21) {
            Resources res = context.getResources();
            int resourceId = res.getIdentifier("navigation_bar_height", "dimen", "android");
            if (resourceId > 0 && isNavigationBarShown(context)) {
                result = res.getDimensionPixelSize(resourceId);
            }
        }
        return result;
    }

    /**
     * Passing true asks setStatusBarDarkMode for dark icons on a light bar.
     */
    public static void setDarkStatusBar(Activity activity) {
        if (activity == null) {
            return;
        }
        setStatusBarDarkMode(activity, true);
    }


    /**
     * Decides whether the status bar can be tinted (true) or needs the fake cover view (false).
     * The first three brands checked always return true and the fourth always false, regardless of
     * API level. Other brands get true on API 23 and up, false from KitKat up to 22, and true
     * below KitKat.
     */
    public static boolean isCustomStatusBarBrand() {
        if ("xiaomi".equalsIgnoreCase(Build.BRAND)) {
            return true;
        } else if ("meizu".equalsIgnoreCase(Build.BRAND)) {
            return true;
        } else if ("oppo".equalsIgnoreCase(Build.BRAND)) {
            return true;
        } else if ("LeEco".equalsIgnoreCase(Build.BRAND)) {
            return false;
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return true;
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            return false;
        }
        return true;
    }

  /**
   * Reads the current flags so other bits survive, and draws the system bar backgrounds. On API 23
   * and up it toggles SYSTEM_UI_FLAG_LIGHT_STATUS_BAR. On API 21 and 22 it toggles the raw bit
   * 0x10 instead. Below 21 the flags are written back unchanged.
   */
  public static void setNativeDarkStatusBar(Activity activity, boolean isDark) {
      Window window = activity.getWindow();
      window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
      int systemUiVisibility = window.getDecorView().getSystemUiVisibility();
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
          if (isDark) {
              systemUiVisibility |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
          } else {
              systemUiVisibility &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
          }
      } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
          if (isDark) {
              systemUiVisibility |= 0x10;
          } else {
              systemUiVisibility &= ~0x10;
          }
      }
      window.getDecorView().setSystemUiVisibility(systemUiVisibility);
  }

    /**
     * The result replaces all current flags instead of merging with them. On API 16 to 18 only
     * FULLSCREEN is set. From KitKat the XORs add layout-fullscreen, layout-stable, low-profile,
     * immersive-sticky and optionally hide-navigation. Each XOR acts as a set, because the start
     * value holds only FULLSCREEN and every bit is distinct.
     */
    public static void setUiOptions(@Nullable Activity activity, boolean hideNavigation) {
        int uiOptions = Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN ?
                View.SYSTEM_UI_FLAG_FULLSCREEN : 0;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            uiOptions ^= View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
            uiOptions ^= View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            uiOptions ^= View.SYSTEM_UI_FLAG_LOW_PROFILE;
            uiOptions ^= View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;

            if (hideNavigation) {
                uiOptions ^= View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
            }
        }

        // Logs only when the app's log level is 2 or lower.
        if (LogUtil2.getLogLevel() <= 2) {
            Log.d(TAG, "setUiOptions: uiOptions" + uiOptions);
        }
        activity.getWindow().getDecorView().setSystemUiVisibility(uiOptions);
    }

    /**
     * Does nothing below KitKat or with a null activity. One brand uses a reflected window flag.
     * Another uses reflected extra flags and, on API 23 and up, the standard light-status flag as
     * well. Devices that RomUtil reports go through setNativeDarkStatusBar. Anything else uses the
     * standard flag on API 23 and up and does nothing below that.
     */
    public static void setStatusBarDarkMode(Activity activity, boolean dark) {
        if (!isStatusBarSupported()) {
            return;
        }

        if (activity == null) {
            return;
        }
        if ("meizu".equalsIgnoreCase(Build.BRAND)) {
            setMeizuStatusBarDark(activity, dark);
        } else if ("xiaomi".equalsIgnoreCase(Build.BRAND)) {
            setMiuiStatusBarDark(activity, dark);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                setMarshmallowStatusBarDark(activity, dark);
            }
        }else if (RomUtil.isOppoDevice()) {
            setNativeDarkStatusBar(activity, dark);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            setMarshmallowStatusBarDark(activity, dark);
        }
    }

    // 设置魅族手机状态栏颜色
    public static void setMeizuStatusBarDark(@NonNull Activity activity, boolean darkIcon) {

        // Reads a static bit from a vendor field of WindowManager.LayoutParams and the window's
        // own meizuFlags value, sets or clears the bit, and writes the attributes back.
        // setAttributes is needed because changing the field alone does not reach the window.
        // Missing fields are printed and nothing changes.
        Window window = activity.getWindow();
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            try {
                Class<?> instance = WindowManager.LayoutParams.class;
                Field darkFlag = instance.getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
                Field meizuFlags = instance.getDeclaredField("meizuFlags");
                darkFlag.setAccessible(true);
                meizuFlags.setAccessible(true);
                int bit = darkFlag.getInt(null);
                int value = meizuFlags.getInt(lp);
                if (darkIcon) {
                    value |= bit;
                } else {
                    value &= ~bit;
                }
                meizuFlags.setInt(lp, value);
                window.setAttributes(lp);
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Translucent status must be cleared and bar backgrounds drawn, or the light-status flag has
     * no visible effect. Only the light-status bit is changed; all other flags are kept.
     */
    @TargetApi(Build.VERSION_CODES.M)
    public static void setMarshmallowStatusBarDark(@NonNull Activity activity, boolean isDark) {
        Window window = activity.getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

        View decorView = window.getDecorView();

        int systemUiVisibility = decorView.getSystemUiVisibility();

        systemUiVisibility = isDark ? systemUiVisibility | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR :
                systemUiVisibility & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;

        decorView.setSystemUiVisibility(systemUiVisibility);
    }

    /**
     * 设置状态栏字体颜色为浅色
     */
    public static void setLightStatusBar(Activity activity) {
        if (activity == null) {
            return;
        }
        setStatusBarDarkMode(activity, false);
    }

    /**
     * 判断是否支持状态栏
     */
    public static boolean isStatusBarSupported() {
        // API 19 is the lowest level at which any of these status-bar paths run.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
    }

    /**
     * 兼容 6.0 以下
     */
    public static void setMiuiStatusBarDark(Activity activity, boolean darkmode) {
        // Looks up the flag on a vendor LayoutParams class and calls the window's
        // setExtraFlags(value, mask) by reflection. The static field is read with the Class object
        // as receiver, which the reflection API ignores for static fields. Dark mode sets the flag
        // under its own mask. Light mode first clears it with value 0 under that mask.
        Window window = activity.getWindow();
        Class<? extends Window> clazz = window.getClass();
        try {
            int darkModeFlag;
            Class<?> layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
            Field field = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");
            Method extraFlagField = clazz.getMethod("setExtraFlags", int.class, int.class);
            if(darkmode){
                darkModeFlag = field.getInt(layoutParams);
            }else{
                extraFlagField.invoke(window, 0, field.getInt(layoutParams));//清除黑色字体
                darkModeFlag = 0;
            }
            // In light mode this second call passes 0 as the mask, so it leaves the flags
            // unchanged; the clearing was already done above.
            extraFlagField.invoke(window, darkModeFlag, darkModeFlag);
        } catch (NoSuchMethodException | ClassNotFoundException e) {
            // 非 MIUI 系统，不处理
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }
    }

    /**
     * On API 21 and 22, when the saved flags contain FULLSCREEN, they are restored with that bit
     * removed; the XOR clears it because the bit is known to be set. Every other case restores
     * them exactly. The visibility-change listener is cleared in both cases. Always returns false.
     */
    public static boolean restoreUiOptions(@Nullable Activity activity) {
        if (activity == null) {
            return false;
        }
        if (LogUtil2.getLogLevel() <= 2) {
            Log.d(TAG, "setUiOptions: preUiOption" + savedUiOptions);
        }
        if ((Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP
                || Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP_MR1)
                    && (savedUiOptions & View.SYSTEM_UI_FLAG_FULLSCREEN) == View.SYSTEM_UI_FLAG_FULLSCREEN) {
            activity.getWindow().getDecorView().setSystemUiVisibility(savedUiOptions ^ View.SYSTEM_UI_FLAG_FULLSCREEN);
        } else {
            activity.getWindow().getDecorView().setSystemUiVisibility(savedUiOptions);
        }
        activity.getWindow().getDecorView().setOnSystemUiVisibilityChangeListener(null);
        return false;
    }

    /**
     * 获取状态栏的高度
     */
    public static int getStatusBarHeight() {
        // Reads status_bar_height from the internal R$dimen class by reflection and converts it to
        // pixels. The finally block stores the result even on failure, leaving 0. In that case the
        // fallback is 25 times scaledDensity: for example 3.0 gives 75 pixels.
        if (statusBarHeight == -1) {
            int result = 0;
            try {
                Class<?> c = Class.forName("com.android.internal.R$dimen");
                Object o = c.newInstance();
                Field field = c.getField("status_bar_height");
                int x = Integer.parseInt(field.get(o).toString());
                result = ResourceUtil.getDimensionPixelSize(x);
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                statusBarHeight = result;
            }
            try {
                //      证明上面的反射没有成功
                if (statusBarHeight == 0) {
                    // If this also throws, 0 stays cached and is returned on every later call,
                    // since only -1 triggers measurement.
                    statusBarHeight = (int) (ResourceUtil.getDisplayMetrics().scaledDensity * 25);
                }
            } catch (Exception e) {
                // 保留已有的高度
            }
        }
        return statusBarHeight;
    }

    /**
     * Stores the current flags for restoreUiOptions, overwriting any earlier save.
     */
    public static void saveUiOptions(@Nullable Activity activity) {
        savedUiOptions = activity.getWindow().getDecorView().getSystemUiVisibility();

        if (LogUtil2.getLogLevel() <= 2) {
            Log.d(TAG, "setUiOptions: preUiOption" + savedUiOptions);
        }
    }

    /**
     * Returns false only when Build.DEVICE starts with "hwp6"; setTranslucentStatusBar does
     * nothing on those devices.
     */
    public static boolean isNotHwP6Device() {
        return !Build.DEVICE.startsWith("hwp6");
    }

    public static boolean isMeizuDevice() {
        return "meizu".equalsIgnoreCase(Build.BRAND);
    }

    /**
     * 添加顶部空白VIew以盖住系统状态栏
     */
    public static void addFakeStatusBar(@NonNull ViewGroup parent) {
        // The cover is added only when the parent has exactly one child. Once added the count is
        // two, so repeated calls never stack covers. Its height comes from getStatusBarHeight and
        // its color from the fake_status_bar_cover resource.
        if (parent == null) {
            return;
        }

        if (!isStatusBarSupported()) {
            return;
        }

        Context context = parent.getContext();
        final int numChildren = parent.getChildCount();
        if ( numChildren == 1 ) {
            // 手动使用一个View彻底盖住原有状态栏
            View statusBarCoverView = new View(context);
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams
                    .MATCH_PARENT, getStatusBarHeight());

            statusBarCoverView.setLayoutParams(params);
            statusBarCoverView.setBackgroundColor(context.getResources().getColor (R.color.fake_status_bar_cover));
            parent.addView(statusBarCoverView);
        }
    }

    /**
     * 设置StatusBar的Padding，保证在StatusBar存在的时候不覆盖内容
     */
    public static void applyStatusBarPadding(Activity activity,
                                             FrameLayout paddingView, FrameLayout fakeStatusBarView, boolean isLight) {

        // Once both views exist, the content always gets top padding equal to the status bar
        // height. Brands that isCustomStatusBarBrand accepts then get light or dark icons
        // according to isLight. All others get the cover view added to fakeStatusBarView.
        if (activity == null) {
            return;
        }

        if (paddingView == null || fakeStatusBarView == null) {
            return;
        }

        paddingView.setPadding(0, getStatusBarHeight(), 0, 0);

        if (SystemBarUtil2.isCustomStatusBarBrand()) {
            if (isLight) {
                setLightStatusBar(activity);
            } else {
                setDarkStatusBar(activity);
            }
        } else {
            addFakeStatusBar(fakeStatusBarView);
        }
    }

    /**
     * Saves the current flags into savedUiOptions and then replaces them via setUiOptions, giving
     * the full-screen layout; icon color is not touched. Always returns false, including for a
     * null activity.
     */
    public static boolean setStatusBarDarkWithSave(@Nullable Activity activity, boolean hideNavigation) {
        if (activity == null) {
            return false;
        }
        savedUiOptions = activity.getWindow().getDecorView().getSystemUiVisibility();
        if (LogUtil2.getLogLevel() <= 2) {
            Log.d(TAG, "setUiOptions: preUiOption" + savedUiOptions);
        }
        setUiOptions(activity, hideNavigation);
        return false;
    }

    /**
     * Skipped on hwp6 devices and below API 16. From KitKat the flags are immersive-sticky with
     * navigation hidden. On 16 to 18 they are navigation hidden plus low profile. Below API 21
     * layout-stable is added. The result replaces all existing flags.
     */
    public static void setTranslucentStatusBar(@NonNull Activity activity) {
       if (!isNotHwP6Device()) {
            return;
        }

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            return;
        }

        View decorView = activity.getWindow().getDecorView();
        decorView.getSystemUiVisibility();
        int uiOptions;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            uiOptions = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
        } else {
            uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LOW_PROFILE;
        }

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            uiOptions = uiOptions | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        }

        decorView.setSystemUiVisibility(uiOptions);
    }

    /**
     * 设置状态栏透明
     */
    public static void setWindowTransparent(Window window) {
        // On API 23 and up, content is laid out under a fully transparent status bar: translucency
        // is cleared, layout-fullscreen and layout-stable are set, and the bar color is set to 0.
        // API 19 to 22 fall back to FLAG_TRANSLUCENT_STATUS. Below KitKat nothing changes.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // 禁止使用透明底色
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            try {
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            } catch (Throwable e) {
                e.printStackTrace();
            }
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(0);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    /** Hides the status bar (full screen), keeping the present flags for restoreStatusBar. */
    public static void hideStatusBar(@Nullable Activity activity) {
        // Goes through setStatusBarDarkWithSave with hideNavigation false, so the navigation bar
        // stays visible.
        setStatusBarDarkWithSave(activity, false);
    }

    /** Brings back the flags that hideStatusBar kept. */
    public static void restoreStatusBar(@Nullable Activity activity) {
        // The result of restoreUiOptions is discarded; it is always false anyway.
        restoreUiOptions(activity);
    }

    /** Drops the light-status-bar look: the status bar's icons and text turn light again. */
    public static void clearLightStatusBar(Activity activity) {
        // Same call as setLightStatusBar, so it is skipped below KitKat or for a null activity.
        setLightStatusBar(activity);
    }
}
