/*
 * Maps the operator numbers 0 to 3 used in request entities to enum constants and back. Each
 * constant keeps only its wire value; the first constructor argument is ignored. getNumber gives
 * the value for encoding and valueOf turns a decoded number back into a constant.
 * internalGetValueMap exposes the value map that protobuf lite code uses for lookups.
 */
package com.nearme.mcs.proto;

import com.google.protobuf.Internal;

public enum MCSProto$Transfer$RequestEntity$Operator
        implements Internal.EnumLite {
  /**
   * <code>MOBILE_OPERATOR = 0;</code>
   */
  MOBILE_OPERATOR(0, 0),
  /**
   * <code>UNICOM_OPERATOR = 1;</code>
   */
  UNICOM_OPERATOR(1, 1),
  /**
   * <code>TELECOM_OPERATOR = 2;</code>
   */
  TELECOM_OPERATOR(2, 2),
  /**
   * <code>UNKNOWN_OPERATOR = 3;</code>
   */
  UNKNOWN_OPERATOR(3, 3),
  ;

  /**
   * <code>MOBILE_OPERATOR = 0;</code>
   */
  public static final int MOBILE_OPERATOR_VALUE = 0;
  /**
   * <code>UNICOM_OPERATOR = 1;</code>
   */
  public static final int UNICOM_OPERATOR_VALUE = 1;
  /**
   * <code>TELECOM_OPERATOR = 2;</code>
   */
  public static final int TELECOM_OPERATOR_VALUE = 2;
  /**
   * <code>UNKNOWN_OPERATOR = 3;</code>
   */
  public static final int UNKNOWN_OPERATOR_VALUE = 3;


  @Override
  public final int getNumber() { return value; }

  public static MCSProto$Transfer$RequestEntity$Operator valueOf(int value) {
    switch (value) {
      case 0: return MOBILE_OPERATOR;
      case 1: return UNICOM_OPERATOR;
      case 2: return TELECOM_OPERATOR;
      case 3: return UNKNOWN_OPERATOR;
      // Any number outside 0 to 3 yields null rather than an exception, so callers decoding from
      // the wire must check for null; for example, valueOf(4) returns null.
      default: return null;
    }
  }

  public static Internal.EnumLiteMap
  internalGetValueMap() {
    return internalValueMap;
  }
  public static Internal.EnumLiteMap
      internalValueMap =
        new RequestOperatorValidator();
  public final int value;

  MCSProto$Transfer$RequestEntity$Operator(int index, int value) {
    this.value = value;
  }
}
