package com.qihoo360.replugin;

import android.content.Context;

import java.io.File;

/*
 * Stand-in for RePlugin's RePluginConfig (the RePlugin host library is not served): the host's
 * settings that the library reads back.
 */
public class RePluginConfig {
    private File pnInstallDir;
    private boolean printDetailLog;

    /** Fills the defaults that depend on the host context, as RePlugin does when it attaches. */
    void initDefaults(Context context) {
        if (pnInstallDir == null && context != null) {
            pnInstallDir = context.getDir("plugins_v3", Context.MODE_PRIVATE);
        }
    }

    /** The folder the installed plugin files ("p-n-NAME.jar") are kept in. */
    public File getPnInstallDir() {
        return pnInstallDir;
    }

    /** Whether RePlugin writes its detailed debug log. */
    public boolean isPrintDetailLog() {
        return printDetailLog;
    }

    /** The callbacks that the host reports plugin installs and starts to (none by default). */
    public RePluginEventCallbacks getEventCallbacks() {
        return null;
    }

    public RePluginConfig setPnInstallDir(File dir) {
        this.pnInstallDir = dir;
        return this;
    }

    public RePluginConfig setPrintDetailLog(boolean printDetailLog) {
        this.printDetailLog = printDetailLog;
        return this;
    }
}
