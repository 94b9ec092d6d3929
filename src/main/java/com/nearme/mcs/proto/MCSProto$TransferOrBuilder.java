package com.nearme.mcs.proto;

import unnamed.MessageOrBuilder;

/**
 * Empty because Transfer has no fields; only the MessageOrBuilder methods apply.
 */
public interface MCSProto$TransferOrBuilder extends MessageOrBuilder {
}
