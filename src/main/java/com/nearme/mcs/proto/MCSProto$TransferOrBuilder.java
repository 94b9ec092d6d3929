package com.nearme.mcs.proto;

import com.google.protobuf.MessageLiteOrBuilder;

/**
 * Empty because Transfer has no fields; only the MessageLiteOrBuilder methods apply.
 */
public interface MCSProto$TransferOrBuilder extends MessageLiteOrBuilder {
}
