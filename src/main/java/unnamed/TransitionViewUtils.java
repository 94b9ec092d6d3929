/*
 * Wraps View operations that transitions need behind one implementation, which the static block
 * picks by the device's SDK level; each static method forwards to it. The nested classes form a
 * chain in which each API level overrides the calls it can make directly. The base level reaches
 * hidden View members by reflection for flags, layout params and setFrame, and otherwise does
 * nothing or returns a fixed default.
 */
package unnamed;

import android.annotation.TargetApi;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;

import com.transitionseverywhere.R;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

@TargetApi(14)
public class TransitionViewUtils {

    /**
     * The lowest level. Reflected members are looked up once at class load and may be null when
     * View lacks them.
     */
    public static class ViewUtilsBase {
        @Nullable
        public static final Field viewFlagsField = ReflectionHelper.getField(View.class, "mViewFlags");
        @Nullable
        public static final Field layoutParamsField = ReflectionHelper.getField(View.class, "mLayoutParams");
        @Nullable
        public static final Method setFrameMethod = ReflectionHelper.getMethod(View.class, "setFrame",
                new Class[]{int.class, int.class, int.class, int.class});

        /**
         * Only the visibility bits of the flags are replaced. For flags 0x14 and visibility 0x0,
         * 0x14 & ~0xC gives 0x10, so the other bits survive.
         */
        public void setTransitionVisibility(@NonNull View view, int visibility) {
            int oldTransitionVisibility = ReflectionHelper.getFieldValue(view, 0, viewFlagsField);
            final int transitionVisibilityMask = 0xC; // View.INVISIBLE and View.GONE bits
            int newVisibility = visibility | (oldTransitionVisibility & ~transitionVisibilityMask);
            ReflectionHelper.setFieldValue(view, viewFlagsField, newVisibility);
        }

        /**
         * With no API to ask at this level, the caller's default is returned unchanged.
         */
        public boolean isLaidOut(@NonNull View view, boolean defaultValue) {
            return defaultValue;
        }

        public void saveNonTransitionAlpha(@NonNull View view) {
        }

        @Nullable
        public String getTransitionName(@NonNull View view) {
            // Reads a view tag stored under R.id.transitionName, so it is null unless something
            // stored a name there.
            return (String) view.getTag(R.id.transitionName);
        }

        public void transformMatrixToGlobal(@NonNull View view, @NonNull Matrix matrix) {
        }

        public void transformMatrixToLocal(@NonNull View view, @NonNull Matrix matrix) {
        }

        /**
         * At this level the transition alpha is the view's own alpha.
         */
        public float getTransitionAlpha(@NonNull View view) {
            return view.getAlpha();
        }

        /**
         * Does nothing here, so getTransitionAlpha keeps returning the view's plain alpha.
         */
        public void setTransitionAlpha(@NonNull View view, float alpha) {
        }

        @Nullable
        public Object getWindowId(@NonNull View view) {
            // Falls back to the window token, which is null while the view is not attached.
            return view.getWindowToken();
        }

        public boolean isLayoutRtl(@NonNull View view) {
            return false;
        }

        public void setLeftTopRightBottom(@NonNull View view, int left, int top, int right, int bottom) {
            // Moves the view's frame through the reflected setFrame method with the four edges.
            ReflectionHelper.invoke(view, null, setFrameMethod, left, top, right, bottom);
        }

        public void setLayoutParams(@NonNull View view, @Nullable ViewGroup.LayoutParams params) {
            // Writes the field directly instead of calling View.setLayoutParams, so no layout
            // request is made.
            ReflectionHelper.setFieldValue(view, layoutParamsField, params);
        }

        @Nullable
        public Rect getClipBounds(@NonNull View view) {
            // Clip bounds cannot be read at this level, so null is returned and setClipBounds does
            // nothing.
            return null;
        }

        public void setHasTransientState(@NonNull View v, boolean hasTransientState) {
        }

        public void setClipBounds(@NonNull View view, @Nullable Rect clipBounds) {
        }

        public void setAnimationMatrix(@NonNull View view, @Nullable Matrix matrix) {
        }

        @Nullable
        public View copyViewImage(@NonNull View view, @NonNull ViewGroup viewParent, @Nullable Matrix matrix) {
            // No image copy is made at this level, so callers get null.
            return null;
        }
    }

    /**
     * API 16 adds transient-state support by calling the View method directly.
     */
    @TargetApi(16)
    public static class ViewUtilsApi16 extends ViewUtilsBase {
        @Override
        public void setHasTransientState(@NonNull View v, boolean hasTransientState) {
            v.setHasTransientState(hasTransientState);
        }
    }

    /**
     * API 17 reads the real layout direction instead of returning false.
     */
    @TargetApi(17)
    public static class ViewUtilsApi17 extends ViewUtilsApi16 {
        @Override
        public boolean isLayoutRtl(@NonNull View view) {
            return view.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
        }
    }

    /**
     * API 18 reads and sets real clip bounds and returns a WindowId instead of the window token,
     * so the object type getWindowId returns depends on the level.
     */
    @TargetApi(18)
    public static class ViewUtilsApi18 extends ViewUtilsApi17 {

        @Override
        public void setClipBounds(@NonNull View view, @Nullable Rect clipBounds) {
            view.setClipBounds(clipBounds);
        }

        @Override
        @Nullable
        public Object getWindowId(@NonNull View view) {
            return view.getWindowId();
        }

        @Nullable
        @Override
        public Rect getClipBounds(@NonNull View view) {
            return view.getClipBounds();
        }
    }

    /**
     * API 19 asks the view itself and ignores the caller's default.
     */
    @TargetApi(19)
    public static class ViewUtilsApi19 extends ViewUtilsApi18 {

        @Override
        public boolean isLaidOut(@NonNull View view, boolean defaultValue) {
            return view.isLaidOut();
        }

    }

    /**
     * Assigned in the static block below, which runs before any static method can use it.
     */
    @NonNull
    public static ViewUtilsBase impl;

    static {
        // Checked from the highest level down so the newest matching implementation wins; SDK 20
        // gets ViewUtilsApi19, and SDK 15 gets the base.
        final int version = Build.VERSION.SDK_INT;
        if (version >= 22) {
            impl = new ViewUtilsApi22();
        } else if (version >= 21) {
            impl = new ViewUtilsApi21();
        } else if (version >= 19) {
            impl = new ViewUtilsApi19();
        } else if (version >= 18) {
            impl = new ViewUtilsApi18();
        } else if (version >= 17) {
            impl = new ViewUtilsApi17();
        } else if (version >= 16) {
            impl = new ViewUtilsApi16();
        } else {
            impl = new ViewUtilsBase();
        }
    }

    /**
     * This and each static method below forward to impl unchanged.
     */
    public static boolean isLaidOut(@NonNull View view, boolean defaultValue) {
        return impl.isLaidOut(view, defaultValue);
    }

    public static void setTransitionVisibility(@NonNull View view, int visibility) {
        impl.setTransitionVisibility(view, visibility);
    }

    public static void saveNonTransitionAlpha(@NonNull View view) {
        impl.saveNonTransitionAlpha(view);
    }

    @Nullable
    public static String getTransitionName(@NonNull View view) {
        return impl.getTransitionName(view);
    }

    public static void transformMatrixToGlobal(@NonNull View view, @NonNull Matrix matrix) {
        impl.transformMatrixToGlobal(view, matrix);
    }

    public static void transformMatrixToLocal(@NonNull View view, @NonNull Matrix matrix) {
        impl.transformMatrixToLocal(view, matrix);
    }

    public static float getTransitionAlpha(@NonNull View view) {
        return impl.getTransitionAlpha(view);
    }

    public static void setTransitionAlpha(@NonNull View view, float alpha) {
        impl.setTransitionAlpha(view, alpha);
    }

    public static boolean isLayoutRtl(@NonNull View view) {
        return impl.isLayoutRtl(view);
    }

    public static void setLeftTopRightBottom(@NonNull View view, int left, int top, int right, int bottom) {
        impl.setLeftTopRightBottom(view, left, top, right, bottom);
    }

    public static void setLayoutParams(@NonNull View view, @Nullable ViewGroup.LayoutParams params) {
        impl.setLayoutParams(view, params);
    }

    public static void setClipBounds(@NonNull View view, @Nullable Rect clipBounds) {
        impl.setClipBounds(view, clipBounds);
    }

    @Nullable
    public static Rect getClipBounds(@NonNull View view) {
        return impl.getClipBounds(view);
    }

    public static void setHasTransientState(@NonNull View view, boolean hasTransientState) {
        impl.setHasTransientState(view, hasTransientState);
    }

    @Nullable
    public static Object getWindowId(@NonNull View view) {
        return impl.getWindowId(view);
    }

    public static void setAnimationMatrix(@NonNull View view, @Nullable Matrix matrix) {
        impl.setAnimationMatrix(view, matrix);
    }

    @Nullable
    public static View copyViewImage(@NonNull View view, @NonNull ViewGroup viewParent, @Nullable Matrix matrix) {
        return impl.copyViewImage(view, viewParent, matrix);
    }
}
