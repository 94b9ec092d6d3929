package unnamed;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Point;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.wellatro.news.WellatroApplication;

/**
 * Screen size, density and unit conversions (dp/sp/px, dimension resources) for the whole app.
 * It reads the display metrics of the application's resources (those of the system before the
 * application is known) and refreshes its cached values when the configuration changes, so the
 * many names that the views use for one conversion all give the same figures.
 */
public final class ScreenUtil {

    /** Width in dp of the design that the layouts were drawn for. */
    private static final float DESIGN_WIDTH_DP = 360.0f;

    private static Context appContext;
    private static float cachedDensity;
    private static int screenWidth;
    private static int screenHeight;

    private ScreenUtil() {
    }

    /** Binds to the application's resources and reads the screen's metrics. */
    public static void init(Application application) {
        if (application != null) {
            appContext = application.getApplicationContext() != null ? application.getApplicationContext() : application;
        }
        refreshMetrics();
    }

    /** Reads the screen's metrics again from the resources at hand. */
    public static void init() {
        refreshMetrics();
    }

    public static void updateConfiguration(Configuration configuration) {
        onConfigurationChanged(configuration);
    }

    /** The size or density may have changed (rotation, folding, font scale): read them again. */
    public static void onConfigurationChanged(Configuration configuration) {
        refreshMetrics();
    }

    public static void refreshScreenInfo() {
        refreshMetrics();
    }

    public static void refreshMetrics() {
        DisplayMetrics metrics = metrics();
        cachedDensity = metrics.density;
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;
    }

    private static Context context() {
        if (appContext == null && WellatroApplication.getApplication() != null) {
            appContext = WellatroApplication.getApplication();
        }
        return appContext;
    }

    private static Resources resources() {
        Context context = context();
        return context != null ? context.getResources() : Resources.getSystem();
    }

    private static DisplayMetrics metrics() {
        return resources().getDisplayMetrics();
    }

    // ---- density ----

    public static float getDensity() {
        return metrics().density;
    }

    public static float getScreenDensity() {
        return getDensity();
    }

    public static float getDensityScale() {
        return getDensity();
    }

    public static float density() {
        return getDensity();
    }

    public static float getScale() {
        return getDensity();
    }

    /** The density of the last metrics read (read now when none were). */
    public static float getCachedDensity() {
        if (cachedDensity <= 0) {
            refreshMetrics();
        }
        return cachedDensity;
    }

    public static float getScaledDensity() {
        return metrics().scaledDensity;
    }

    public static int getDensityDpi() {
        return metrics().densityDpi;
    }

    // ---- screen size ----

    public static int getScreenWidth() {
        int width = metrics().widthPixels;
        return width > 0 ? width : screenWidth;
    }

    public static int getScreenHeight() {
        int height = metrics().heightPixels;
        return height > 0 ? height : screenHeight;
    }

    public static int screenWidth() {
        return getScreenWidth();
    }

    public static int getWidth() {
        return getScreenWidth();
    }

    public static int getHeight() {
        return getScreenHeight();
    }

    /** The shorter of the two sides, whatever the orientation. */
    public static int getScreenShortSide() {
        return Math.min(getScreenWidth(), getScreenHeight());
    }

    public static int getScreenWidthDp() {
        return (int) (getScreenWidth() / getDensity() + 0.5f);
    }

    /** The real size of the display (system bars included) where a window manager is at hand. */
    public static Point getScreenSize() {
        Point point = new Point(getScreenWidth(), getScreenHeight());
        Context context = context();
        if (context != null) {
            WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            if (windowManager != null && windowManager.getDefaultDisplay() != null) {
                windowManager.getDefaultDisplay().getRealSize(point);
            }
        }
        return point;
    }

    public static int getStatusBarHeight() {
        Resources res = resources();
        int id = res.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }

    /** 1 when the screen is unfolded (wide, at least 600 dp on its short side), else 0. */
    public static int getFoldingScreenState() {
        return getScreenShortSide() / getDensity() >= 600 ? 1 : 0;
    }

    /** Side in pixels of the square crop of an avatar: the screen's short side, at most 640. */
    public static int getCropSize() {
        return Math.min(getScreenShortSide(), 640);
    }

    public static float getDesignWidth() {
        return DESIGN_WIDTH_DP;
    }

    /** A height in pixels in dp, as the page scripts take it. */
    public static int adjustHeight(int heightPx) {
        return (int) (heightPx / getDensity() + 0.5f);
    }

    // ---- dp / sp to pixels ----

    public static int dpToPx(float dp) {
        return (int) (dp * getDensity() + 0.5f);
    }

    public static float dpToPxF(float dp) {
        return dp * getDensity();
    }

    public static int dp2px(float dp) {
        return dpToPx(dp);
    }

    public static int dipToPx(float dp) {
        return dpToPx(dp);
    }

    public static int dip2px(float dp) {
        return dpToPx(dp);
    }

    public static int dipToPixel(float dp) {
        return dpToPx(dp);
    }

    public static int dp(float dp) {
        return dpToPx(dp);
    }

    public static int toPx(float dp) {
        return dpToPx(dp);
    }

    public static int toPixels(float dp) {
        return dpToPx(dp);
    }

    public static int spToPx(float sp) {
        return (int) (sp * getScaledDensity() + 0.5f);
    }

    /** A text size in sp as pixels, for views that take their size in pixels. */
    public static float toTextSize(float sp) {
        return sp * getScaledDensity();
    }

    /** A font size (sp) as the pixel size for a toolbar title. */
    public static float convertSize(float sp) {
        return toTextSize(sp);
    }

    // ---- pixels to dp / sp ----

    public static float pxToDp(float px) {
        return px / getDensity();
    }

    public static float px2dp(float px) {
        return pxToDp(px);
    }

    public static float toDp(float px) {
        return pxToDp(px);
    }

    public static float pxToSp(float px) {
        return px / getScaledDensity();
    }

    public static float px2sp(float px) {
        return pxToSp(px);
    }

    /** The size in sp of a text whose size is given in pixels: the base that font scaling works on. */
    public static float getBaseSize(float textSizePx) {
        return pxToSp(textSizePx);
    }

    // ---- dimension resources ----

    public static int getDimensionPixelSize(int dimenRes) {
        return resources().getDimensionPixelSize(dimenRes);
    }

    public static int getDimen(int dimenRes) {
        return getDimensionPixelSize(dimenRes);
    }

    public static int getDimenPx(int dimenRes) {
        return getDimensionPixelSize(dimenRes);
    }

    public static int getDimenPixels(int dimenRes) {
        return getDimensionPixelSize(dimenRes);
    }

    public static int dimenToPx(int dimenRes) {
        return getDimensionPixelSize(dimenRes);
    }

    public static int dimenToPixels(int dimenRes) {
        return getDimensionPixelSize(dimenRes);
    }

    public static int dimen2px(int dimenRes) {
        return getDimensionPixelSize(dimenRes);
    }
}
