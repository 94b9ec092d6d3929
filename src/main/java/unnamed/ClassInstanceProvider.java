/*
 * Creates a new T by reflection on each create(). This needs an accessible no-argument
 * constructor, and reflection errors propagate to the caller.
 */
package unnamed;

import android.support.annotation.NonNull;

public class ClassInstanceProvider<T> implements InstanceProvider<T> {
    public Class<? extends T> mClass;

    public ClassInstanceProvider(@NonNull Class<? extends T> cls) {
        this.mClass = cls;
    }

    @Override
    public T create() throws IllegalAccessException, InstantiationException {
        return this.mClass.newInstance();
    }
}
