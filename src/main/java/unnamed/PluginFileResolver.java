/*
 * Places a plugin file in RePlugin's install directory and returns the file to use, or null on
 * failure. A name already starting with "p-n-" is simply copied there. Any other file is read as a
 * package archive, its plugin info is parsed, and it is copied with a header to "p-n-<plugin
 * name>.jar".
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.qihoo360.replugin.RePlugin;
import com.qihoo360.replugin.model.PluginInfo;

import java.io.File;
import java.io.IOException;

/**
 * 将插件文件copy到plugins目录，or do some validation
 */
public class PluginFileResolver {

    public static File resolvePluginFile(Context context, String filePath) {
        File pluginDir = RePlugin.getConfig().getPnInstallDir();
        File file = new File(filePath);
        if (file.getName().startsWith("p-n-")) {
            return copyToPluginDir(file, pluginDir);
        }
        PackageInfo packageArchiveInfo =
                context.getPackageManager().getPackageArchiveInfo(filePath,
                        PackageManager.GET_META_DATA);
        if (packageArchiveInfo == null) {
            return null;
        }
        PluginInfo pluginInfo = PluginInfo.parseFromPackageInfo(packageArchiveInfo, filePath);
        if (pluginInfo == null) {
            return null;
        }
        File newFile = new File(pluginDir, "p-n-" + pluginInfo.getName() + ".jar");
        // The header written with the copy holds the plugin's low and high interface API and its
        // version.
        if (!FileCopier
                .copyFileWithHeader(filePath, newFile.getAbsolutePath(),
                        pluginInfo.getLowInterfaceApi(),
                        pluginInfo.getHighInterfaceApi(), pluginInfo.getVersion())) {
            return null;
        }
        return newFile;
    }

    /**
     * copy外部文件到plugins目录
     */
    public static File copyToPluginDir(File file, File pluginDir) {
        // A file already in the install directory is returned as is; getParentFile is dereferenced
        // here, so the path must have a parent directory.
        if (file.getParentFile().equals(pluginDir)) {
            return file;
        }
        File newPath = new File(pluginDir, file.getName());
        try {
            FileStreams.copyFile(file, newPath);
            return newPath;
        } catch (IOException e) {
        }
        // A failed copy is reported only by this null.
        return null;
    }
}
