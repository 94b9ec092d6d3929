package com.wellatro.yac.ftintegrity.core;

/**
 * Constants of the device-integrity collector (FtIntegrity); Permission names the permissions whose
 * data it may read.
 */
public class FtConstants {
    /**
     * Names match android.permission entries. Reordering changes ordinal values.
     */
    public enum Permission {
        INTERNET, BLUETOOTH, READ_PHONE_STATE, READ_EXTERNAL_STORAGE,
        ACCESS_WIFI_STATE, ACCESS_NETWORK_STATE, ACCESS_FINE_LOCATION,
        ACCESS_COARSE_LOCATION, ACCESS_LOCATION_EXTRA_COMMANDS, READ_PHONE_NUMBERS
    }
}
