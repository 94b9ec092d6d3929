/*
 * Plugin HTTP listener built with a BookShelfCleanThread; each event arrives through onHttpEvent
 * with a type code, a data object and extra arguments.
 */
package unnamed;

import com.torbedor.iReader.plugin.PluginRely;

public class PluginHttpCallback implements PluginRely.IPluginHttpListener {
   public PluginHttpCallback(BookShelfCleanThread thread) {
   }

   @Override
   public <T> void onHttpEvent(int eventType, Object data, Object... args) {
      String.valueOf(data);
   }
}
