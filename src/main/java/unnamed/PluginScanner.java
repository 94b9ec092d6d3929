/*
 * Finds plugin files in RePlugin's install directory and adds the ones not held by a lock to a
 * plugin set. loadPlugins first collects entries with collectPluginFiles. It then checks a lock
 * file for each entry and converts the unlocked ones to PluginInfo.
 */
package unnamed;

import android.content.Context;

import com.qihoo360.replugin.RePlugin;
import com.qihoo360.replugin.model.PluginInfo;

import java.io.File;
import java.util.ArrayList;

public class PluginScanner {

    public static final void loadPlugins(Context context, File workDir, PluginCleaner.PluginSet set) {
        ArrayList<PluginFileEntry> toLoad = new ArrayList<PluginFileEntry>();
        // Scans the configured install directory, not workDir; workDir is only passed on to
        // toPluginInfo.
        collectPluginFiles(RePlugin.getConfig().getPnInstallDir(), toLoad);
        for (PluginFileEntry entry : toLoad) {
            // The lock file sits in the same directory, named after the plugin file with ".lock"
            // added; a locked entry is skipped.
            PluginLock li = new PluginLock(PluginHost.getAppContext(), entry.file.getParent(), entry.file.getName() + ".lock");
            boolean ok = li.isLocked();
            if (ok) {
                continue;
            } else {

                PluginInfo pi = entry.toPluginInfo(context, workDir, false, true);
                // Entries that do not convert to a PluginInfo are left out of the set.
                if (pi == null) {
                    continue;
                }
                set.addToAllPlugins(pi);

            }
        }
    }

    /**
     * Scans only the top level of dir. Subdirectories and zero-length files are ignored, and a
     * null listing returns with lst unchanged. Each file is parsed with 1 first and with 3 only if
     * that gives null, so a file is added at most once.
     */
    public static final void collectPluginFiles(File dir, ArrayList<PluginFileEntry> lst) {

        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory() || file.length() <= 0) {
                // Ignored
            } else {
                PluginFileEntry e = PluginFileEntry.parse(file, 1);
                if (e != null) {
                    lst.add(e);
                    continue;
                }

                e = PluginFileEntry.parse(file, 3);
                if (e != null) {
                    lst.add(e);
                }
            }
        }
    }

}
