package unnamed;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

/**
 * Receives the crash object. The process name and thread may be null.
 */
public interface CrashCallback {
    void onCrash(@NonNull com.bytedance.tea.crash.c crash, @Nullable String process,
                 @Nullable Thread t);
}
