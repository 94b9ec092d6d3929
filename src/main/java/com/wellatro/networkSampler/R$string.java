package com.wellatro.networkSampler;

public final class R$string {
  public static final int app_name=0x7f1000b8;
}
