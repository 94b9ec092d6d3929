package com.oppo.upgrade;

import com.oppo.upgrade.model.UpgradeInfo;

import java.io.File;

/**
 * Told by the upgrade download service how the download of the new version goes. Failure
 * reasons: 21 not enough space, 22 the file's MD5 is wrong, 23 the file can't be written, other
 * values a network or server error.
 */
public interface IUpgradeDownloadListener {
    void onStartDownload();

    void onPauseDownload();

    /** {@code progress} in percent, {@code bps} the current speed in bytes per second. */
    void onUpdateDownloadProgress(int progress, long bps);

    void onDownloadSuccess(File apkFile);

    void onDownloadFail(int reason);

    void onUpgradeCancel(UpgradeInfo upgradeInfo);
}
