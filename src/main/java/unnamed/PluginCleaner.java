/*
 * Removes plugin files that the current plugin set no longer needs. PluginSet sorts plugins into
 * primary, secondary, standby and all lists, keeping one entry per name and moving replaced or
 * unmatched entries into the obsolete set. cleanPlugins then clears the plugin directory, deletes
 * each obsolete plugin, and removes odex and native library entries whose names belong to no
 * plugin in the all list. The set must therefore be fully built before cleanup runs.
 */
package unnamed;

import android.content.Context;

import com.qihoo360.replugin.model.PluginInfo;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;

/**
 * Plugin清理者
 * 清理内容：已废弃的插件、Native库临时目录、Odex临时目录
 */
public class PluginCleaner {

    /**
     * 执行清理
     *
     * @param context Context
     */
    public static final void cleanPlugins(Context context, PluginSet set) {
        // 清理Plugin所在的目录
        PluginDirCleaner.cleanPlugins(context, set);

        // Obsolete plugins are deleted after the directory pass, each through its own PluginInfo.
        for (PluginInfo pi : set.getObsoletePlugins()) {
            pi.deleteObsolote(context);
        }

        // 清理ODEX所在的目录
        cleanOdexDirectory(context, set);

        // 清理Native库临时目录
        cleanNativeLibDirectory(context, set);
    }


    /**
     * 清理过期的ODEX文件
     */
    public static void cleanOdexDirectory(Context context, PluginSet set) {
        // The names kept are the dex file names of every plugin in the all list. Any other entry
        // in the private odex directory is deleted, and an entry whose deletion fails is left in
        // place.
        HashSet<String> dirs = new HashSet<String>();
        for (PluginInfo pi : set.getAllPlugins()) {
            dirs.add(pi.getDexFile().getName());
        }
        File dir = context.getDir("plugins_v3_odex", 0);
        File[] dirFiles = dir.listFiles();
        // listFiles returns null when the directory cannot be listed, and then nothing is deleted.
        if (dirFiles != null) {
            for (File file : dirFiles) {
                if (!dirs.contains(file.getName())) {
                    try {
                        FileStreams.delete(file);
                    } catch (IOException e) {
                        // 删除失败时忽略
                    }
                }
            }
        }
    }


    /**
     * 清理过期的Native库文件
     */
    public static void cleanNativeLibDirectory(Context context, PluginSet set) {
        // Same rule as the odex pass, matched against each plugin's native library directory name
        // inside the private libs directory.
        HashSet<String> dirs = new HashSet<String>();
        for (PluginInfo pi : set.getAllPlugins()) {
            dirs.add(pi.getNativeLibsDir().getName());
        }
        File dir = context.getDir("plugins_v3_libs", 0);
        File[] dirFiles = dir.listFiles();
        if (dirFiles != null) {
            for (File file : dirFiles) {
                if (!dirs.contains(file.getName())) {
                    try {
                        FileStreams.delete(file);
                    } catch (IOException e) {
                        // 删除失败时忽略
                    }
                }
            }
        }
    }


    /**
     * 各个插件的列表，包括优先、常规、待机、已废弃与所有插件列表
     * 同名插件只保留版本号大的一个
     */
    public static final class PluginSet {

        /*
         * 优先插件列表
         */
        public final ArrayList<PluginInfo> primaryPlugins = new ArrayList<PluginInfo>();

        public final ArrayList<PluginInfo> secondaryPlugins = new ArrayList<PluginInfo>();

        public final ArrayList<PluginInfo> standbyPlugins = new ArrayList<PluginInfo>();

        public final HashSet<PluginInfo> obsoletePlugins = new HashSet<PluginInfo>();

        public final ArrayList<PluginInfo> allPlugins = new ArrayList<PluginInfo>();

        /**
         * Keeps at most one entry per plugin name in the given list and returns true when the list
         * changed. On a name match, preferFirst true keeps the existing entry only when its
         * version is higher, while false keeps it when its version is equal or higher. For
         * example, existing and new both at version 3 is a replacement under true and a rejection
         * under false. A replaced entry goes to obsoletePlugins and the new one takes its index;
         * an unknown name is appended.
         */
        public final boolean addOrReplaceByVersion(ArrayList<PluginInfo> set, PluginInfo info, boolean preferFirst) {
            int count = set.size();
            for (int i = 0; i < count; i++) {
                PluginInfo exist = set.get(i);
                if (exist.getName().equals(info.getName())) {
                    // 如果优先选择旧版本，且旧版本版本号大于新版本，则不做替换
                    if (preferFirst && (PluginInfo.VERSION_COMPARATOR.compare(exist, info) > 0)) {
                        return false;
                    }
                    // 如果不优先选择旧版本（优先选择新版本），且旧版本版本号不小于新版本，则不做替换
                    if (!preferFirst && (PluginInfo.VERSION_COMPARATOR.compare(exist, info) >= 0)) {
                        return false;
                    }
                    // 原始的旧版本要抛弃
                    obsoletePlugins.add(set.get(i));
                    set.set(i, info);
                    return true;
                }
            }
            set.add(info);
            return true;
        }

        /**
         * Same lookup over the secondary list: the first exact name match, or null.
         */
        public final PluginInfo findSecondaryByName(String name) {
            for (PluginInfo secondary : secondaryPlugins) {
                if (secondary.getName().equals(name)) {
                    return secondary;
                }
            }
            return null;
        }

        /**
         * 添加到所有插件列表与常规插件列表
         *
         * @param info 插件信息
         */
        public final void addToAllPlugins(PluginInfo info) {
            // 插件列表
            if (!addOrReplaceByVersion(allPlugins, info, false)) {
                // A plugin rejected from the all list, because an equal or newer version is
                // already there, is not added to the secondary list either.
                return;
            }
            // 常规插件列表
            addOrReplaceByVersion(secondaryPlugins, info, false);
        }

        /**
         * 添加到优先插件列表和所有插件列表
         *
         * @param info 插件信息
         */
        public final void addToPrimaryAndAll(PluginInfo info) {
            // 优先插件列表
            addOrReplaceByVersion(primaryPlugins, info, false);
            // 所有插件列表
            addOrReplaceByVersion(allPlugins, info, false);
        }

        /**
         * 从优先插件列表里找到一个插件
         *
         * @param plugin 指定的插件名称
         * @return 包含该插件的对象
         * @see PluginInfo#getName()
         */
        public final PluginInfo findPrimaryByName(String plugin) {
            // Returns the first primary plugin with exactly this name, or null when none matches.
            for (PluginInfo p : primaryPlugins) {
                if (p.getName().equals(plugin)) {
                    return p;
                }
            }
            return null;
        }

        /**
         * 获取所有插件列表
         *
         * @return 插件列表
         */
        public final ArrayList<PluginInfo> getAllPlugins() {
            // Returns the live list rather than a copy, so cleanup sees every change made to it.
            return allPlugins;
        }

        /**
         * 获取已被抛弃、不要使用的插件列表
         *
         * @return 插件列表
         */
        public final HashSet<PluginInfo> getObsoletePlugins() {
            return obsoletePlugins;
        }

        /**
         * 与优先或常规插件列表中同名插件版本一致时加入待机插件列表，否则视为已抛弃
         *
         * @param info 插件信息
         */
        public final void registerPlugin(PluginInfo info) {
            // Primary is checked before secondary, and only an exact version match counts. For
            // example, a version 2 plugin against a version 3 primary entry of the same name falls
            // through to the secondary check and, failing that too, becomes obsolete.
            PluginInfo exist = findPrimaryByName(info.getName());
            if (exist != null && exist.getVersionValue() == info.getVersionValue()) {
                // 已经添加到优先插件列表了，执行合并
                // 保存待机插件
                addOrReplaceByVersion(standbyPlugins, info, false);
                return;
            }
            exist = findSecondaryByName(info.getName());
            if (exist != null && exist.getVersionValue() == info.getVersionValue()) {
                // 已经添加到常规插件列表了，执行合并
                // 保存待机插件
                addOrReplaceByVersion(standbyPlugins, info, false);
                return;
            }
            // 既不是优先插件，也不是常规插件
            obsoletePlugins.add(info);
        }

    }

}
