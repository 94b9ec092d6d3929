/*
 * Maps the request reason numbers 0 to 2 to enum constants and back, laid out like the operator
 * enum. getNumber is used for encoding, valueOf for decoding, and internalGetValueMap returns the
 * value map. Only the second constructor argument is kept.
 */
package com.nearme.mcs.proto;

import com.google.protobuf.Internal;

public enum MCSProto$Transfer$RequestEntity$Reason
        implements Internal.EnumLite {
  /**
   * <code>TYPE_OK = 0;</code>
   */
  TYPE_OK(0, 0),
  /**
   * <code>TYPE_NO_NET = 1;</code>
   */
  TYPE_NO_NET(1, 1),
  /**
   * <code>TYPE_UNKNOWN = 2;</code>
   */
  TYPE_UNKNOWN(2, 2),
  ;

  /**
   * <code>TYPE_OK = 0;</code>
   */
  public static final int TYPE_OK_VALUE = 0;
  /**
   * <code>TYPE_NO_NET = 1;</code>
   */
  public static final int TYPE_NO_NET_VALUE = 1;
  /**
   * <code>TYPE_UNKNOWN = 2;</code>
   */
  public static final int TYPE_UNKNOWN_VALUE = 2;


  @Override
  public final int getNumber() { return value; }

  public static MCSProto$Transfer$RequestEntity$Reason valueOf(int value) {
    switch (value) {
      case 0: return TYPE_OK;
      case 1: return TYPE_NO_NET;
      case 2: return TYPE_UNKNOWN;
      // Numbers outside 0 to 2, such as 3, give null instead of throwing.
      default: return null;
    }
  }

  public static Internal.EnumLiteMap
  internalGetValueMap() {
    return internalValueMap;
  }
  public static Internal.EnumLiteMap
      internalValueMap =
        new RequestReasonValidator();
  public final int value;

  MCSProto$Transfer$RequestEntity$Reason(int index, int value) {
    this.value = value;
  }
}
