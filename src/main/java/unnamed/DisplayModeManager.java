/*
 * Holds the screen display mode in a lazily created singleton, reading it from AppSettings on
 * creation and writing each change back. isEnabled picks its rule from a privacy experiment: with
 * privacy 1 it uses isModeLocked, otherwise isSingleModeAvailable.
 */
package unnamed;

/**
 * 屏幕显示模式状态管理
 */
public final class DisplayModeManager {

    // 读取缓存的屏幕显示模式
    public int mode = AppSettings.getInstance().getDisplayMode(-1);

    public DisplayModeManager() {
    }

    /**
     * The holder class is initialized on the first getInstance call, so the instance is created
     * lazily and only once under class initialization rules.
     */
    public static class Holder {
        public static final DisplayModeManager INSTANCE = new DisplayModeManager();
    }

    public static DisplayModeManager getInstance() {
        return Holder.INSTANCE;
    }

    public void setMode(int mode) {
        this.mode = mode;
        AppSettings.getInstance().setDisplayMode(mode);
    }


    // 根据开关展示单页多页
    public boolean isEnabled() {
        if (isVipOnly()) {
            return isModeLocked();
        }
        return isSingleModeAvailable();
    }

    public boolean isVipOnly() {
        PrivacyConfig experiment = ExperimentManager.getInstance()
                .getExperiment(PrivacyConfig.class);
        return experiment.getPrivacy() == 1;
    }

    // 非首次运行时始终可用, 首次运行时由实验配置决定
    public final boolean isSingleModeAvailable() {
        // On a first run the result follows the alert experiment, true only when its alert value
        // is 0.
        if (AppLaunchStats.getInstance().isFirstRun()) {
            return ExperimentManager.getInstance()
                    .getExperiment(SystemAlertStore.class)
                    .getAlert() == 0;
        } else {
            return true;
        }
    }

    // 模式为1、未设置(-1) 或启动次数大于2时返回true
    public final boolean isModeLocked() {
        if (mode == 1
                || mode == -1
                || AppSettings.getInstance().getLaunchCount() > 2) {
            return true;
        }
        return false;
    }

}
