/*
 * Switches night mode and re-themes view trees. The toggle and switch methods allow one call per
 * 500 ms, flip or keep the NightModePrefs flag, and announce the change as a local broadcast
 * through the stored application context, which setAppContext must supply first.
 * applyThemeWithCache lays a snapshot of a ViewGroup over it and fades it out while applyTheme
 * walks the tree. That walk gives each Themeable view the new theme and clears list and
 * RecyclerView recycling caches by reflection so rows are rebuilt.
 */
package unnamed;

import android.animation.Animator;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class NightModeHelper {
    /**
     * Set by setAppContext; broadcasts and the fade overlay need it non-null.
     */
    public static Context appContext;
    /**
     * Shared by toggleNightMode and sendNightModeSwitch, so a call to either within 500 ms of the
     * other is ignored.
     */
    public static long lastSwitchTime;
    /**
     * A separate timestamp, so assist broadcasts are throttled independently of mode switches.
     */
    public static long lastSwitchAssistTime;

    public static Context getAppContext() {
        return appContext;
    }

    public static void sendNightModeAssistSwitch() {
        long now = System.currentTimeMillis();
        // Ignored calls do not move the timestamp. Example: calls at 1000 ms and 1400 ms send one
        // broadcast, and a third at 1600 ms is 600 ms after the last sent one, so it sends again.
        if (now - lastSwitchAssistTime > 500) {
            lastSwitchAssistTime = now;
            Intent intent = new Intent("com.wellatro.nightmode.util.ACTION_NIGHTMODE_SWITCH_ASSIST");
            LocalBroadcastManager localBroadcastManager = LocalBroadcastManager
                    .getInstance(appContext);
            localBroadcastManager.sendBroadcast(intent);
        }
    }

    /**
     * 这里仅仅是切换模式，不播放动画。外部无需考虑什么时候播放动画的问题
     */
    public static boolean toggleNightMode() {
        long now = System.currentTimeMillis();
        // ignore switches within 500 ms of the last one
        if (now - lastSwitchTime > 500) {
            lastSwitchTime = now;
            NightModePrefs nmp = NightModePrefs.getInstance();
            // The flipped flag is written before the broadcast, so receivers read the new mode
            // from NightModePrefs.
            nmp.setNightMode(!nmp.isNightMode());
            Intent intent = new Intent("com.wellatro.nightmode.util.ACTION_NIGHTMODE_SWITCH");
            LocalBroadcastManager localBroadcastManager = LocalBroadcastManager
                    .getInstance(appContext);
            localBroadcastManager.sendBroadcast(intent);
            // true means the mode changed; false means the call fell inside the 500 ms window and
            // nothing changed.
            return true;
        }

        return false;
    }

    /**
     * Broadcasts a switch without changing the stored mode.
     */
    public static void sendNightModeSwitch() {
        long now = System.currentTimeMillis();
        if (now - lastSwitchTime > 500) {
            lastSwitchTime = now;
            Intent intent = new Intent("com.wellatro.nightmode.util.ACTION_NIGHTMODE_SWITCH");
            LocalBroadcastManager localBroadcastManager = LocalBroadcastManager
                    .getInstance(appContext);
            localBroadcastManager.sendBroadcast(intent);
        }
    }

    public static void setAppContext(Context context) {
        appContext = context;
    }

    /**
     * Bitwise OR of all arguments; orFlags(1, 4, 4) returns 5, and no arguments return 0.
     */
    public static long orFlags(long... zs) {
        long flag = 0;

        for (long z : zs) {
            flag |= z;
        }

        return flag;
    }

    /**
     * When animIfPossible is false, the API level is below 14, the view is not a ViewGroup, or
     * anything throws, the theme is applied at once without a fade.
     */
    public static void applyThemeWithCache(final View view, final Resources.Theme theme, boolean animIfPossible) {
        if (Build.VERSION.SDK_INT >= 14 && animIfPossible) {
            try
            {
                view.setDrawingCacheEnabled(true);
                view.buildDrawingCache(true);
                // Snapshot of the view as currently drawn, before the new theme.
                final Bitmap bitmap = Bitmap.createBitmap(view.getDrawingCache());
                if(null != bitmap && view instanceof ViewGroup ){
                    final View overlayView=new View(getAppContext());
                    overlayView.setBackgroundDrawable(new BitmapDrawable(getAppContext().getResources(),bitmap));
                    ViewGroup.LayoutParams params=new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
                    ((ViewGroup) view).addView(overlayView, params);
                    // The overlay starts opaque and fades to alpha 0 over 400 ms; the new theme is
                    // applied underneath at animation start, so the old look dissolves into the
                    // new one.
                    overlayView.animate().alpha(0).setDuration(400L).setListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator animation) {
                            applyTheme(view,theme);
                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            ((ViewGroup) view).removeView(overlayView);
                            // Recycled only after the overlay that draws it has been removed.
                            bitmap.recycle();
                        }

                        @Override
                        public void onAnimationCancel(Animator animation) {

                        }

                        @Override
                        public void onAnimationRepeat(Animator animation) {

                        }
                    }).start();
                }else{
                    applyTheme(view,theme);
                }
            }catch (Exception  e){
                applyTheme(view,theme);
            }
            finally
            {
                // The drawing cache is turned off on every path of this branch, including after an
                // exception.
                if (view != null)
                    view.setDrawingCacheEnabled(false);
            }
        }else{
            applyTheme(view,theme);
        }
    }


    /**
     * The view gets the theme before its children; any exception from the reflective cache
     * clearing is printed and swallowed here.
     */
    public static void applyTheme(View view, final Resources.Theme theme) {
        if (view instanceof Themeable) {
            ((Themeable) view).setTheme(theme);
        }
        try {
            applyThemeRecursive(view, theme);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void applyThemeRecursive(View view, final Resources.Theme theme)
            throws Exception {
        if (view instanceof ViewGroup) {
            ViewGroup vg = (ViewGroup) view;
            int count = vg.getChildCount();
            for (int i = 0; i < count; i++) {
                View cv = vg.getChildAt(i);
                // Calls back into applyTheme, so a failure below one child is caught there and its
                // siblings are still themed.
                applyTheme(cv, theme);
            }

            // drop recycled views so they are not reused with the old theme
            if (view instanceof AbsListView) {
                // Reaches private fields and classes of the platform and support libraries by
                // name; if a name is absent, the exception ends this method after the children
                // were already themed.
                Field mRecycler1 = AbsListView.class.getDeclaredField("mRecycler");
                mRecycler1.setAccessible(true);

                Method clear = Class.forName("android.widget.AbsListView$RecycleBin").getDeclaredMethod("clear");
                clear.setAccessible(true);
                clear.invoke(mRecycler1.get(view));
            }
            else if (view instanceof RecyclerView)
            {
                Field mRecycler1 = RecyclerView.class.getDeclaredField("mRecycler");
                mRecycler1.setAccessible(true);

                // 清理ViewCache
                Object recycler = mRecycler1.get(view);
                Method clear = Class.forName("android.support.v7.widget.RecyclerView$Recycler").getDeclaredMethod("clear");
                clear.setAccessible(true);
                clear.invoke(recycler);

                // 清理RecycledViewPool
                Method getRecycledViewPool = Class.forName("android.support.v7.widget.RecyclerView").getDeclaredMethod("getRecycledViewPool");
                getRecycledViewPool.setAccessible(true);
                Object recycledViewPool = getRecycledViewPool.invoke(view);

                Method clearPool = Class.forName("android.support.v7.widget.RecyclerView$RecycledViewPool").getDeclaredMethod("clear");
                clearPool.setAccessible(true);
                clearPool.invoke(recycledViewPool);

            }
        }
    }


    /**
     * Always asks for the animated path; the API level check still applies.
     */
    public static void applyThemeDefault(View view, final Resources.Theme theme) {
        NightModeHelper.applyThemeWithCache(view, theme, true);
    }
}
