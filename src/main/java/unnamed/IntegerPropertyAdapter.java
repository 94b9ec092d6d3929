/*
 * Adapts an Integer android.util.Property to a pair of abstract int accessors. set unboxes and
 * forwards to setIntValue. On SDK levels above 18, asCompatProperty wraps the same accessors in an
 * IntProperty whose setValue takes a primitive int; otherwise it returns this object.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.os.Build;
import android.support.annotation.NonNull;
import android.util.Property;

@TargetApi(14)
public abstract class IntegerPropertyAdapter<T> extends Property<T, Integer> {

    public IntegerPropertyAdapter() {
        // No name is given to the property, and the wrapper is also created with a null name.
        super(Integer.class, null);
    }

    @Override
    public final void set(@NonNull T obj, @NonNull Integer value) {
        setIntValue(obj, value);
    }

    @NonNull
    @SuppressLint("NewApi")
    public Property<T, Integer> asCompatProperty() {
        // Strictly greater than 18, so API 18 and lower get this object itself.
        if (Build.VERSION.SDK_INT > 18) {
            return new IntProperty<T>(null) {
                @Override
                public void setValue(@NonNull T obj, int value) {
                    IntegerPropertyAdapter.this.setIntValue(obj, value);
                }

                @NonNull
                @Override
                public Integer get(@NonNull T obj) {
                    return IntegerPropertyAdapter.this.getIntValue(obj);
                }
            };
        } else {
            return this;
        }
    }

    public abstract void setIntValue(@NonNull T obj, int value);

    @NonNull
    public abstract Integer getIntValue(T obj);

}
