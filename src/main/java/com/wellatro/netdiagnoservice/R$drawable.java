package com.wellatro.netdiagnoservice;

/**
 * Resource ID constants. The values must match the packaged resource table.
 */
public final class R$drawable {
  public static final int ic_launcher=0x7f0805b5;
}
