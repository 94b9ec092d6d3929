/*
 * Breaks references that the input method and sensor services hold to a Context, so that the
 * Context can be collected. The fields are reached by reflection and set to null only when they
 * point back to the given Context. fixLeaks runs both clean-ups in turn.
 */
package unnamed;

import android.content.Context;
import android.hardware.SensorManager;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.lang.reflect.Field;

public class InputMethodLeakFix {
    public static void clearInputMethodLeaks(Context context) {
        if (context == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null) {
            return;
        }
        // The fields are checked in this order; a null or non-View value moves on to the next
        // name.
        String[] strArr = new String[]{"mCurRootView", "mServedView", "mNextServedView"};
        for (String str : strArr) {
            try {
                final Field declaredField = imm.getClass().getDeclaredField(str);
                declaredField.setAccessible(true);
                Object obj = declaredField.get(imm);
                if ((obj instanceof View)) {
                    // Only a view whose own Context is the one passed in is cleared; views of any
                    // other Context stay untouched.
                    if (((View) obj).getContext() == context) {
                        // 置空，破坏掉path to gc节点
                        declaredField.set(imm, null);
                    } else {
                        // 不是想要找到的，终止查找
                        return;
                    }
                }
            } catch (Throwable th) {
                // A missing field or an access failure on one name is printed and the loop
                // continues with the next name.
                th.printStackTrace();
            }
        }
    }

    public static void fixLeaks(Context context) {
        clearInputMethodLeaks(context);
        clearSensorManagerLeak(context);
    }

    public static void clearSensorManagerLeak(Context context) {
        if (context == null) return;
        try {
            SensorManager sensorManager = (SensorManager)context.getSystemService(Context.SENSOR_SERVICE);
            Object mAppContextImpl = ReflectUtil2.getField(sensorManager, "mAppContextImpl");
            // The identity comparison clears the field only when it holds this very Context
            // object.
            if(mAppContextImpl == context) {
                ReflectUtil2.setField((Object) sensorManager, "mAppContextImpl", (Object) null);
            }
        } catch (Throwable e) {
            //ignore this
        }
    }
}
