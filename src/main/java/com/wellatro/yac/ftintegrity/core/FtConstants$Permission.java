package com.wellatro.yac.ftintegrity.core;

/**
 * Names match android.permission entries. Reordering changes ordinal values.
 */
public enum FtConstants$Permission {
            INTERNET, BLUETOOTH, READ_PHONE_STATE, READ_EXTERNAL_STORAGE,
            ACCESS_WIFI_STATE, ACCESS_NETWORK_STATE, ACCESS_FINE_LOCATION,
            ACCESS_COARSE_LOCATION, ACCESS_LOCATION_EXTRA_COMMANDS, READ_PHONE_NUMBERS
  }
