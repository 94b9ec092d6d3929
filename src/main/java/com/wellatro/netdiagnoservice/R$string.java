package com.wellatro.netdiagnoservice;

/**
 * Resource ID constant. It must match the packaged resource table.
 */
public final class R$string {
  public static final int app_name=0x7f1000b8;
}
