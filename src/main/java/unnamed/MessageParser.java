/*
 * Declares a parser that builds a MessageType from an xk0, a yk0, a byte array or an InputStream,
 * each optionally with a zk0, and reports malformed input as InvalidProtocolBufferException.
 */
package unnamed;

import com.google.protobuf.InvalidProtocolBufferException;

import java.io.InputStream;

public interface MessageParser<MessageType> {

    MessageType parseFrom(xk0 paramByteString) throws InvalidProtocolBufferException;

    MessageType parseFrom(xk0 paramByteString, zk0 paramExtensionRegistry)
            throws InvalidProtocolBufferException;

    MessageType parseFrom(yk0 paramCodedInputStream)
            throws InvalidProtocolBufferException;

    MessageType parseFrom(yk0 paramCodedInputStream,
            zk0 paramExtensionRegistry)
            throws InvalidProtocolBufferException;

    MessageType parseFrom(byte[] paramArrayOfByte)
            throws InvalidProtocolBufferException;

    MessageType parseFrom(byte[] paramArrayOfByte, zk0 paramExtensionRegistry)
            throws InvalidProtocolBufferException;

    MessageType parseFrom(InputStream paramInputStream)
            throws InvalidProtocolBufferException;

    MessageType parseFrom(InputStream paramInputStream, zk0 paramExtensionRegistry)
            throws InvalidProtocolBufferException;

    /**
     * Following the protobuf convention, the delimited variants read a length prefix before the
     * message bytes, so several messages can share one stream.
     */
    MessageType parseDelimitedFrom(InputStream paramInputStream)
            throws InvalidProtocolBufferException;

    MessageType parseDelimitedFrom(InputStream paramInputStream, zk0 paramExtensionRegistry)
            throws InvalidProtocolBufferException;

    /**
     * As in protobuf, the partial variant returns the message without failing when required fields
     * are missing.
     */
    MessageType parsePartialFrom(yk0 paramCodedInputStream, zk0 paramExtensionRegistry)
            throws InvalidProtocolBufferException;
}
