/*
 * Declares a library-internal contract for observing a target with an optional callback and for
 * passing filter nodes by depth into a result list.
 */
package unnamed;

import android.support.annotation.Nullable;
import android.support.annotation.RestrictTo;

import java.util.List;

@RestrictTo(RestrictTo.Scope.LIBRARY)
public interface Listener2
{
  <T> void observe(T target, @Nullable ValueCallback2<T> callback);
  
  void dispatchNodes(Filter2 filter, int depth, List<Filter2> results, Filter2 currentFilter);
}
