/*
 * Carries a device report as a protobuf nano message: a CPU architecture, three boolean flags for
 * root, emulator and Xposed, several device identifiers and a package name. writeTo emits fields 1
 * to 9 in order, leaving out false flags and null or empty strings. computeSerializedSize counts
 * exactly the same fields, so the size matches the written bytes. mergeFrom fills an instance from
 * tagged input until the input ends, and parseFrom builds a fresh instance and runs it.
 */
package com.wellatro.news.report.protoc;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class AntiSpam extends MessageNano {
    /**
     * Shared zero-length array, created lazily by emptyArray; volatile so other threads see it
     * fully created after the double-checked lock.
     */
    public static volatile AntiSpam[] _emptyArray;
    public String androidId;
    public String cpuArchitecture;
    public String did;
    public String imei;
    public boolean isEmulator;
    public boolean isExistXposed;
    public boolean isRoot;
    public String macId;
    public String pkgName;

    /**
     * The outer null check avoids locking on later calls. The inner check, under the library's
     * shared lock, keeps two racing threads from each building an array.
     */
    public static AntiSpam[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new AntiSpam[0];
                }
            }
        }
        return _emptyArray;
    }

    public AntiSpam() {
        clear();
    }

    /**
     * Returns every field to its default so an empty message writes nothing. cachedSize of -1
     * forces the next size query to recompute.
     */
    public AntiSpam clear() {
        this.cpuArchitecture = "";
        this.isRoot = false;
        this.isEmulator = false;
        this.isExistXposed = false;
        this.imei = "";
        this.androidId = "";
        this.macId = "";
        this.did = "";
        this.pkgName = "";
        this.cachedSize = -1;
        return this;
    }

    /**
     * Booleans are written only when true, since false is what a reader gets when the field is
     * absent. Each written flag costs two bytes, one tag and one value. Unknown fields from the
     * base class come last.
     */
    public void writeTo(CodedOutputByteBufferNano nano) throws IOException {
        if (!"".equals(this.cpuArchitecture) && this.cpuArchitecture != null) {
            nano.writeString(1, this.cpuArchitecture);
        }
        if (this.isRoot) {
            nano.writeBool(2, this.isRoot);
        }
        if (this.isEmulator) {
            nano.writeBool(3, this.isEmulator);
        }
        if (this.isExistXposed) {
            nano.writeBool(4, this.isExistXposed);
        }
        if (!"".equals(this.imei) && this.imei != null) {
            nano.writeString(5, this.imei);
        }
        if (!"".equals(this.androidId) && this.androidId != null) {
            nano.writeString(6, this.androidId);
        }
        if (!"".equals(this.macId) && this.macId != null) {
            nano.writeString(7, this.macId);
        }
        if (!"".equals(this.did) && this.did != null) {
            nano.writeString(8, this.did);
        }
        if (!"".equals(this.pkgName) && this.pkgName != null) {
            nano.writeString(9, this.pkgName);
        }
        super.writeTo(nano);
    }

    /**
     * Example: a cpuArchitecture of five ASCII characters with isRoot true gives 1 tag + 1 length
     * + 5 bytes = 7, plus 2 for the flag, so 9 when there are no unknown fields.
     */
    public int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (!"".equals(this.cpuArchitecture) && this.cpuArchitecture != null) {
            size += CodedOutputByteBufferNano.computeStringSize(1, this.cpuArchitecture);
        }
        if (this.isRoot) {
            size += CodedOutputByteBufferNano.computeBoolSize(2, this.isRoot);
        }
        if (this.isEmulator) {
            size += CodedOutputByteBufferNano.computeBoolSize(3, this.isEmulator);
        }
        if (this.isExistXposed) {
            size += CodedOutputByteBufferNano.computeBoolSize(4, this.isExistXposed);
        }
        if (!"".equals(this.imei) && this.imei != null) {
            size += CodedOutputByteBufferNano.computeStringSize(5, this.imei);
        }
        if (!"".equals(this.androidId) && this.androidId != null) {
            size += CodedOutputByteBufferNano.computeStringSize(6, this.androidId);
        }
        if (!"".equals(this.macId) && this.macId != null) {
            size += CodedOutputByteBufferNano.computeStringSize(7, this.macId);
        }
        if (!"".equals(this.did) && this.did != null) {
            size += CodedOutputByteBufferNano.computeStringSize(8, this.did);
        }
        // The last field is folded into the return statement but follows the same empty-or-null
        // rule as the others.
        if ("".equals(this.pkgName) || this.pkgName == null) {
            return size;
        }
        return size + CodedOutputByteBufferNano.computeStringSize(9, this.pkgName);
    }

    public AntiSpam mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            // A tag of 0 means the input is exhausted, so parsing stops and returns this object.
            int tag = input.readTag();
            if (tag == 0) {
                return this;
            }
            // Tags here are field number times 8 plus wire type. 10 is field 1 as a string, 16, 24
            // and 32 are fields 2 to 4 as varints, and 42 to 74 are fields 5 to 9 as strings.
            switch (tag) {
                case 10:
                    // A repeated field overwrites the earlier value, so the last occurrence in the
                    // input wins.
                    this.cpuArchitecture = input.readString();
                    break;
                case 16:
                    this.isRoot = input.readBool();
                    break;
                case 24:
                    this.isEmulator = input.readBool();
                    break;
                case 32:
                    this.isExistXposed = input.readBool();
                    break;
                case 42:
                    this.imei = input.readString();
                    break;
                case 50:
                    this.androidId = input.readString();
                    break;
                case 58:
                    this.macId = input.readString();
                    break;
                case 66:
                    this.did = input.readString();
                    break;
                case 74:
                    this.pkgName = input.readString();
                    break;
                default:
                    // Skips a field this class does not know. A false result, which comes from an
                    // end-group tag, ends parsing early with the fields read so far.
                    if (WireFormatNano.parseUnknownField(input, tag)) {
                        break;
                    }
                    return this;
            }
        }
    }

    /**
     * Parses a complete byte array into a new instance; malformed input raises
     * InvalidProtocolBufferNanoException.
     */
    public static AntiSpam parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new AntiSpam(), data);
    }

    /**
     * Reads until readTag returns 0, so the stream should contain only this message.
     */
    public static AntiSpam parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new AntiSpam().mergeFrom(input);
    }
}
