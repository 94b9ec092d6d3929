package com.wellatro.notchtools;

/**
 * Resource id of the app_name string; it must match the id in the packaged resource table.
 */
public final class R$string {
  public static final int app_name = 2131755192;
}
