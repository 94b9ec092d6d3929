package unnamed;

import com.qihoo360.replugin.model.PluginInfo;

import dalvik.system.DexClassLoader;

/*
 * Stand-in for the RePlugin host library's plugin dex class loader (PluginDexClassLoader; the
 * library is not served). PluginHostFactory.createPluginEnvironment builds one per plugin from the
 * plugin's APK, its dex output folder and native library folder.
 */
public class PluginEnvironment2 extends DexClassLoader {
    /** The plugin this loader loads. */
    public final PluginInfo info;

    public PluginEnvironment2(PluginInfo info, String apkPath, String dexDir, String libDir, ClassLoader loader) {
        super(apkPath, dexDir, libDir, loader);
        this.info = info;
    }
}
