/*
 * Builds Transfer messages and fills them from encoded input. build() runs buildPartial(), which
 * hands this builder to the message constructor, and throws if the result's isInitialized() is
 * false. Cloning and stream parsing both end in mergeFrom(MCSProto$Transfer), which reads nothing
 * from its argument, and this class declares no fields, so it holds no values of its own. The
 * numbered clear, clone and mergeFrom variants only forward to the typed methods.
 */
package com.nearme.mcs.proto;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.MessageLite;
import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;

public final class MCSProto$Transfer$Builder extends GeneratedMessageLite.Builder implements MCSProto$TransferOrBuilder {
    public MCSProto$Transfer$Builder() {
        maybeForceBuilderInitialization();
    }

    public static MCSProto$Transfer$Builder create() {
        return new MCSProto$Transfer$Builder();
    }

    private void maybeForceBuilderInitialization() {
    }

    public final MCSProto$Transfer build() {
        MCSProto$Transfer result = buildPartial();
        if (result.isInitialized()) {
            return result;
        }
        throw AbstractMessageLite.Builder.newUninitializedMessageException(result);
    }

    public final MCSProto$Transfer buildPartial() {
        return new MCSProto$Transfer(this, null);
    }

    public final MCSProto$Transfer$Builder clear() {
        super.clear();
        return this;
    }

    public final MessageLite.Builder clear_2() {
        return clear();
    }

    public final MCSProto$Transfer$Builder clone_4() {
        // Copies by building a snapshot and merging it into a fresh builder; because the typed
        // merge reads nothing, the copy is the same as a new builder.
        return create().mergeFrom(buildPartial());
    }

    public final MessageLite.Builder clone_2() {
        return clone_4();
    }

    public final MCSProto$Transfer$Builder clone() {
        return clone_4();
    }

    public final AbstractMessageLite.Builder clone_3() {
        return clone_4();
    }

    public final MCSProto$Transfer getDefaultInstanceForType_2() {
        return MCSProto$Transfer.getDefaultInstance();
    }

    public final MCSProto$Transfer getDefaultInstanceForType() {
        return getDefaultInstanceForType_2();
    }

    public final boolean isInitialized() {
        return true;
    }

    public final GeneratedMessageLite.Builder mergeFrom(GeneratedMessageLite message) {
        return mergeFrom((MCSProto$Transfer) message);
    }

    public final MCSProto$Transfer$Builder mergeFrom(MCSProto$Transfer other) {
        // Only fetches the default instance; no value of other is read, so the builder is returned
        // as it was.
        MCSProto$Transfer.getDefaultInstance();
        return this;
    }

    public final MCSProto$Transfer$Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        MCSProto$Transfer parsedMessage = null;
        MCSProto$Transfer parsed;
        try {
            try {
                // parsePartialFrom does not run the isInitialized check; that check is left to
                // build().
                parsed = (MCSProto$Transfer) MCSProto$Transfer.PARSER.parsePartialFrom(input, extensionRegistry);
            } catch (InvalidProtocolBufferException e) {
                // getUnfinishedMessage() can return null when no partial message was attached,
                // which is why the outer handler tests for null.
                parsedMessage = (MCSProto$Transfer) e.getUnfinishedMessage();
                throw e;
            }
        } catch (Throwable th) {
            // Keep whatever was read before the failure
            if (parsedMessage != null) {
                mergeFrom(parsedMessage);
            }
            throw th;
        }
        // A successful parse is merged in full before the builder is returned for chaining.
        if (parsed != null) {
            mergeFrom(parsed);
        }
        return this;
    }

    public final AbstractMessageLite.Builder mergeFrom_10(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return mergeFrom(input, extensionRegistry);
    }
}
