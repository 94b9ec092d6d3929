/*
 * Supplies extra string key-value pairs for a crash record. It may return null.
 */
package unnamed;

import android.support.annotation.Nullable;

import java.util.Map;

public interface CrashExtraProvider {
	
	@Nullable
	Map<? extends String, ? extends String> getExtraParams(com.bytedance.tea.crash.c crash);
	
}
