/*
 * A Glide Resource that wraps a non-null object directly. get returns it unchanged, the size is
 * fixed at 1 and recycle releases nothing.
 */
package unnamed;

import android.support.annotation.NonNull;
import com.bumptech.glide.load.engine.Resource;

public class DirectResource<T> implements Resource<T> {
  public final T data;

  public DirectResource(@NonNull T data) {
    Preconditions2.checkNotNull(data);
    this.data = data;
  }

  @NonNull
  @Override
  public Class<T> getResourceClass() {
    // Uses the object's runtime class, which may be a subclass of T.
    return (Class<T>) data.getClass();
  }

  @NonNull
  @Override
  public final T get() {
    return data;
  }

  @Override
  public final int getSize() {
    return 1;
  }

  @Override
  public void recycle() {
    // Do nothing.
  }
}
