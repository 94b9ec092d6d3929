package com.torbedor.iReader.Platform.Collection.behavior.repair;

/**
 * Told when the repair dispatcher has sent the kept repair logs: true when they arrived.
 */
public interface RepairListener {

    void onRepairDone(boolean success);
}
