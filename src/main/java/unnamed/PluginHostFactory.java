/*
 * Default hooks for a plugin host. It gives no callback, rejects every plugin in isPluginAllowed,
 * and intercepts no activity or service start. Class loaders, asset streams, SharedPreferences and
 * plugin environments are produced by direct constructor or Context calls. The Context given to
 * the constructor is not kept.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.qihoo360.replugin.model.PluginInfo;

import java.io.InputStream;

public class PluginHostFactory {
   public PluginHostFactory(Context context) {
   }

   public PluginCallback getPluginCallback() {
      return null;
   }

   public boolean isPluginAllowed(PluginInfo info) {
      return false;
   }

   /**
    * Each call builds a new DelegatingClassLoader from the given loader and parent; no loader is
    * reused.
    */
   public DelegatingClassLoader createClassLoader(ClassLoader loader, ClassLoader parent) {
      return new DelegatingClassLoader(loader, parent);
   }

   public InputStream openAssetStream(Context context, String name) {
      return AssetReader2.openAsset(context, name);
   }

   public SharedPreferences loadSharedPreferences(Context context, String name, int mode) {
      return context.getSharedPreferences(name, mode);
   }

   public PluginEnvironment2 createPluginEnvironment(PluginInfo info, String apkPath, String dexDir, String libDir, ClassLoader loader) {
      return new PluginEnvironment2(info, apkPath, dexDir, libDir, loader);
   }

   public boolean interceptStartActivity(Context context, String plugin, Intent intent, int requestCode) {
      return false;
   }

   public boolean interceptService(Context context, String plugin, Intent intent, int requestCode) {
      return false;
   }
}
