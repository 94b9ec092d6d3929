package unnamed;

import android.support.annotation.Nullable;

public interface NullableFilter {

    boolean accept(@Nullable Object data);
}
