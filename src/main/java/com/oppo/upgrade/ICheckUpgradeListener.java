package com.oppo.upgrade;

import com.oppo.upgrade.model.UpgradeInfo;

/**
 * Told by UpgradeManager how an upgrade check goes. The upgrade type is
 * UpgradeManager.UPGRADE_TYPE_AUTO (0) or UPGRADE_TYPE_MANUAL (1).
 */
public interface ICheckUpgradeListener {
    void onStartCheck(int upgradeType);

    /** {@code hasUpgrade} with the offered version, or false and null when there is none. */
    void onCompleteCheck(int upgradeType, boolean hasUpgrade, UpgradeInfo upgradeInfo);

    /** The check failed; code 11 is a network error. */
    void onCheckError(int upgradeType, int code);
}
