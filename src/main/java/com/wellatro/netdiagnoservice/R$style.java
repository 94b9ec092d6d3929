package com.wellatro.netdiagnoservice;

/**
 * Style resource IDs. They must match the packaged resource table.
 */
public final class R$style {
  public static final int AppBaseTheme=0x7f110010;
  public static final int AppTheme=0x7f110012;
}
