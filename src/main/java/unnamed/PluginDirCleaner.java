/*
 * Rebuilds a PluginSet from built-in plugins and the private plugins_v3 directory, then deletes
 * files in that directory that are not valid plugins. cleanPlugins loads built-ins and
 * PluginScanner's results into the set, then runs scanPluginFiles on the same directory with a set
 * that collects rejected files. scanPluginFiles skips subdirectories; it rejects empty files,
 * files PluginInfo.build cannot parse and files whose info fails match(), and registers every
 * other file in the set.
 */
package unnamed;

import android.content.Context;

import com.qihoo360.replugin.model.PluginInfo;

import java.io.File;
import java.util.HashSet;

public class PluginDirCleaner {

    /**
     * 加载插件目录内的插件到PluginSet中，并删除目录内无效的插件文件。
     */
    public static final void cleanPlugins(final Context context, final PluginCleaner.PluginSet set) {
        // 加载Builtin到set
        BuiltinPluginLoader.loadBuiltinPlugins(context, set);

        // 加载所有“合法”文件到set
        File dir = context.getDir("plugins_v3", Context.MODE_PRIVATE);

        PluginScanner.loadPlugins(context, dir, set);

        // A HashSet holds each rejected file once, whichever check rejected it.
        HashSet<File> files = new HashSet<>();
        scanPluginFiles(dir, set, files);

        // 删除所有无效的插件文件
        for (File file : files) {
            // The result of delete() is ignored; a file that cannot be removed stays until the
            // next clean.
            file.delete();
        }
        files.clear();
    }

    /**
     * 扫描插件文件，收集“合法”插件之外的所有文件，
     * 并，将所有“合法”插件添加到PluginSet中。
     * @param dir 插件所在的目录
     * @param set 待新增的插件
     * @param ignoreFiles 收集待删除的文件，可为null
     */
    public static final void scanPluginFiles(File dir, PluginCleaner.PluginSet set,
                                              HashSet<File> ignoreFiles) {
        File[] files = dir.listFiles();
        // listFiles returns null when dir is missing or cannot be listed, which leaves the set and
        // ignoreFiles unchanged.
        if (null == files) {
            return;
        }
        PluginInfo info;
        for (File file : files) {
            // 忽略目录
            if (file.isDirectory()) {
                continue;
            }
            // 0字节的插件，待删除
            if (file.length() <= 0) {
                // With a null ignoreFiles the scan only registers plugins and collects nothing.
                if (null != ignoreFiles) {
                    ignoreFiles.add(file);
                }
                continue;
            }

            // 解析文件
            info = PluginInfo.build(file);
            // 不能解析的文件，待删除
            if (null == info) {
                if (null != ignoreFiles) {
                    ignoreFiles.add(file);
                }
                continue;
            }

            // 插件信息不匹配，待删除
            if (!info.match()) {
                if (null != ignoreFiles) {
                    ignoreFiles.add(file);
                }
                continue;
            }

            // 扫描到的插件文件，加到PluginSet中
            set.registerPlugin(info);
        }

    }
}
