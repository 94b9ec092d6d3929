/*
 * Base for Property objects whose value type is PointF, constructed with a null name. get is fixed
 * to return null, so reading through this Property gives null unless a subclass overrides get.
 */
package unnamed;

import android.annotation.TargetApi;
import android.graphics.PointF;
import android.os.Build.VERSION_CODES;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Property;

@TargetApi(VERSION_CODES.ICE_CREAM_SANDWICH)
public abstract class PointFProperty<T> extends Property<T, PointF> {
    public PointFProperty() {
        super(PointF.class, null);
    }

    @Override
    @Nullable
    public PointF get(@NonNull T object) {
        return null;
    }
}
