/*
 * Adapts android.util.Property for int values: set unboxes the Integer and passes it to the
 * abstract setValue, so subclasses write a primitive setter. get is left for subclasses to
 * implement.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Property;

@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
public abstract class IntProperty<T> extends Property<T, Integer> {

    public IntProperty(@Nullable String name) {
        super(Integer.class, name);
    }

    @SuppressLint("NewApi")
    @Override
    public final void set(@NonNull T object, @NonNull Integer value) {
        setValue(object, value);
    }

    public abstract void setValue(@NonNull T object, int value);
}
