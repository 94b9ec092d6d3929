/*
 * Serializes one flat record of app, device and locale details to and from the protobuf binary
 * format with the nano runtime, holding 30 public fields: strings, int32 numbers, two enum-like
 * ints and one boolean. clear() sets every field to its default, and both computeSerializedSize()
 * and writeTo() skip any field at that default, so they must test the same conditions and use the
 * same field numbers. mergeFrom() reads tags until the input ends, overwriting only the fields it
 * meets and skipping unknown ones. Adding a field means touching clear, computeSerializedSize,
 * writeTo and mergeFrom together.
 */
package com.wellatro.news.report.protoc;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class AppMeta extends MessageNano {
  /**
   * Shared zero-length array that emptyArray() creates once; volatile so a thread that sees it
   * non-null also sees a fully built array.
   */
  public static volatile AppMeta[] _emptyArray;

  public String appId;
  public String buildNumber;
  public String bundleVersion;
  public String distributionChannel;
  /**
   * Written as field 5; mergeFrom only accepts 0, 1 or 2 here, and any other number read from the
   * wire leaves the current value in place.
   */
  public int market;
  public String udid;
  public String androidId;
  public String androidAdvertisingId;
  public String apkMetaChannel;
  public String deviceName;
  public String brand;
  public String screenDensity;
  public int processorCount;
  public String physicalMemory;
  public int screenWidth;
  public int screentHeight;
  /**
   * Written as field 21; mergeFrom only accepts 0, 1 or 3, so a 2 read from the wire is dropped
   * and the old value stays.
   */
  public int platform;
  public String operatingSystem;
  public String language;
  public String country;
  public String tmZone;
  public String uniqueDeviceIdentifier;
  public String openAnonymousDeviceIdentifier;
  public String venderAnonymousDeviceIdentifier;
  public String applicationAnonymousDeviceIdentifier;
  /**
   * Field 51; written only when true, so false and absent look the same to a reader.
   */
  public boolean iosJailbreak;
  public String iosAdvertisingIdentifier;
  public String iosIdentifierForVendor;
  public String ydDeviceId;
  public String wellatroUuid;

  /**
   * Double-checked locking: the unsynchronized test skips the lock once the array exists, and the
   * second test under the library's lock stops two threads from each creating one.
   */
  public static AppMeta[] emptyArray() {
    if (_emptyArray == null) {
      synchronized (
          InternalNano.LAZY_INIT_LOCK) {
        if (_emptyArray == null) {
          _emptyArray = new AppMeta[0];
        }
      }
    }
    return _emptyArray;
  }

  public AppMeta() {
    // Runs clear() so that no string field starts as null and the cached size starts out stale.
    clear();
  }

  /**
   * Returns this so a reset can be chained. Every default set here is the value the writer treats
   * as absent, so a cleared instance serializes to zero bytes.
   */
  public AppMeta clear() {
    appId = "";
    buildNumber = "";
    bundleVersion = "";
    distributionChannel = "";
    market = 0;
    udid = "";
    androidId = "";
    androidAdvertisingId = "";
    apkMetaChannel = "";
    deviceName = "";
    brand = "";
    screenDensity = "";
    processorCount = 0;
    physicalMemory = "";
    screenWidth = 0;
    screentHeight = 0;
    platform = 0;
    operatingSystem = "";
    language = "";
    country = "";
    tmZone = "";
    uniqueDeviceIdentifier = "";
    openAnonymousDeviceIdentifier = "";
    venderAnonymousDeviceIdentifier = "";
    applicationAnonymousDeviceIdentifier = "";
    iosJailbreak = false;
    iosAdvertisingIdentifier = "";
    iosIdentifierForVendor = "";
    ydDeviceId = "";
    wellatroUuid = "";
    // -1 marks the cached size as stale, so the next size query recomputes it instead of reusing
    // the size of the previous contents.
    cachedSize = -1;
    return this;
  }

  @Override
  public int computeSerializedSize() {
    // Starts from the base class's share before adding each present field.
    int size = super.computeSerializedSize();
    // Empty and null strings are both skipped: null fails the equals test and then fails the null
    // guard, so neither is written.
    if (!"".equals(appId)) {
      if (appId != null) {
        // Example: appId "abc" adds 1 tag byte, 1 length byte and 3 UTF-8 bytes, 5 in all.
        size += CodedOutputByteBufferNano.computeStringSize(1, appId);
      }
    }
    if (!"".equals(buildNumber)) {
      if (buildNumber != null) {
        size += CodedOutputByteBufferNano.computeStringSize(2, buildNumber);
      }
    }
    if (!"".equals(bundleVersion)) {
      if (bundleVersion != null) {
        size += CodedOutputByteBufferNano.computeStringSize(3, bundleVersion);
      }
    }
    if (!"".equals(distributionChannel)) {
      if (distributionChannel != null) {
        size += CodedOutputByteBufferNano.computeStringSize(4, distributionChannel);
      }
    }
    // Zero is skipped; a negative int32 is still written, as a 10-byte varint.
    if (market != 0) {
      size += CodedOutputByteBufferNano.computeInt32Size(5, market);
    }
    if (!"".equals(udid)) {
      if (udid != null) {
        size += CodedOutputByteBufferNano.computeStringSize(6, udid);
      }
    }
    if (!"".equals(androidId)) {
      if (androidId != null) {
        size += CodedOutputByteBufferNano.computeStringSize(7, androidId);
      }
    }
    if (!"".equals(androidAdvertisingId)) {
      if (androidAdvertisingId != null) {
        size += CodedOutputByteBufferNano.computeStringSize(8, androidAdvertisingId);
      }
    }
    if (!"".equals(apkMetaChannel)) {
      if (apkMetaChannel != null) {
        size += CodedOutputByteBufferNano.computeStringSize(9, apkMetaChannel);
      }
    }
    if (!"".equals(deviceName)) {
      if (deviceName != null) {
        // Field 10 is unused, so the numbering jumps from 9 to 11; 13 is likewise skipped below.
        size += CodedOutputByteBufferNano.computeStringSize(11, deviceName);
      }
    }
    if (!"".equals(brand)) {
      if (brand != null) {
        size += CodedOutputByteBufferNano.computeStringSize(12, brand);
      }
    }
    if (!"".equals(screenDensity)) {
      if (screenDensity != null) {
        size += CodedOutputByteBufferNano.computeStringSize(14, screenDensity);
      }
    }
    if (processorCount != 0) {
      size += CodedOutputByteBufferNano.computeInt32Size(15, processorCount);
    }
    if (!"".equals(physicalMemory)) {
      if (physicalMemory != null) {
        size += CodedOutputByteBufferNano.computeStringSize(16, physicalMemory);
      }
    }
    // Example: screenWidth 1080 costs 4 bytes, because tag 136 for field 17 needs two varint bytes
    // and 1080 needs two more.
    if (screenWidth != 0) {
      size += CodedOutputByteBufferNano.computeInt32Size(17, screenWidth);
    }
    if (screentHeight != 0) {
      size += CodedOutputByteBufferNano.computeInt32Size(18, screentHeight);
    }
    if (platform != 0) {
      size += CodedOutputByteBufferNano.computeInt32Size(21, platform);
    }
    if (!"".equals(operatingSystem)) {
      if (operatingSystem != null) {
        size += CodedOutputByteBufferNano.computeStringSize(22, operatingSystem);
      }
    }
    if (!"".equals(language)) {
      if (language != null) {
        size += CodedOutputByteBufferNano.computeStringSize(23, language);
      }
    }
    if (!"".equals(country)) {
      if (country != null) {
        size += CodedOutputByteBufferNano.computeStringSize(24, country);
      }
    }
    if (!"".equals(tmZone)) {
      if (tmZone != null) {
        size += CodedOutputByteBufferNano.computeStringSize(25, tmZone);
      }
    }
    if (!"".equals(uniqueDeviceIdentifier)) {
      if (uniqueDeviceIdentifier != null) {
        size += CodedOutputByteBufferNano.computeStringSize(31, uniqueDeviceIdentifier);
      }
    }
    if (!"".equals(openAnonymousDeviceIdentifier)) {
      if (openAnonymousDeviceIdentifier != null) {
        size += CodedOutputByteBufferNano.computeStringSize(32, openAnonymousDeviceIdentifier);
      }
    }
    if (!"".equals(venderAnonymousDeviceIdentifier)) {
      if (venderAnonymousDeviceIdentifier != null) {
        size += CodedOutputByteBufferNano.computeStringSize(33, venderAnonymousDeviceIdentifier);
      }
    }
    if (!"".equals(applicationAnonymousDeviceIdentifier)) {
      if (applicationAnonymousDeviceIdentifier != null) {
        size += CodedOutputByteBufferNano.computeStringSize(34, applicationAnonymousDeviceIdentifier);
      }
    }
    if (iosJailbreak != false) {
      // When true this costs 3 bytes: tag 408 takes two varint bytes and the value one.
      size += CodedOutputByteBufferNano.computeBoolSize(51, iosJailbreak);
    }
    if (!"".equals(iosAdvertisingIdentifier)) {
      if (iosAdvertisingIdentifier != null) {
        size += CodedOutputByteBufferNano.computeStringSize(56, iosAdvertisingIdentifier);
      }
    }
    if (!"".equals(iosIdentifierForVendor)) {
      if (iosIdentifierForVendor != null) {
        size += CodedOutputByteBufferNano.computeStringSize(57, iosIdentifierForVendor);
      }
    }
    if (!"".equals(ydDeviceId)) {
      if (ydDeviceId != null) {
        size += CodedOutputByteBufferNano.computeStringSize(58, ydDeviceId);
      }
    }
    if (!"".equals(wellatroUuid)) {
      if (wellatroUuid != null) {
        size += CodedOutputByteBufferNano.computeStringSize(59, wellatroUuid);
      }
    }
    // Must equal the byte count writeTo produces for the same field values, since callers may size
    // buffers from it.
    return size;
  }

  /**
   * Writes fields in ascending field-number order with exactly the skip tests of
   * computeSerializedSize; changing one test without the other makes the written bytes disagree
   * with the computed size.
   */
  @Override
  public void writeTo(CodedOutputByteBufferNano output)
      throws IOException {
    if (!"".equals(appId)) {
      if (appId != null) {
        output.writeString(1, appId);
      }
    }
    if (!"".equals(buildNumber)) {
      if (buildNumber != null) {
        output.writeString(2, buildNumber);
      }
    }
    if (!"".equals(bundleVersion)) {
      if (bundleVersion != null) {
        output.writeString(3, bundleVersion);
      }
    }
    if (!"".equals(distributionChannel)) {
      if (distributionChannel != null) {
        output.writeString(4, distributionChannel);
      }
    }
    if (market != 0) {
      output.writeInt32(5, market);
    }
    if (!"".equals(udid)) {
      if (udid != null) {
        output.writeString(6, udid);
      }
    }
    if (!"".equals(androidId)) {
      if (androidId != null) {
        output.writeString(7, androidId);
      }
    }
    if (!"".equals(androidAdvertisingId)) {
      if (androidAdvertisingId != null) {
        output.writeString(8, androidAdvertisingId);
      }
    }
    if (!"".equals(apkMetaChannel)) {
      if (apkMetaChannel != null) {
        output.writeString(9, apkMetaChannel);
      }
    }
    if (!"".equals(deviceName)) {
      if (deviceName != null) {
        output.writeString(11, deviceName);
      }
    }
    if (!"".equals(brand)) {
      if (brand != null) {
        output.writeString(12, brand);
      }
    }
    if (!"".equals(screenDensity)) {
      if (screenDensity != null) {
        output.writeString(14, screenDensity);
      }
    }
    if (processorCount != 0) {
      output.writeInt32(15, processorCount);
    }
    if (!"".equals(physicalMemory)) {
      if (physicalMemory != null) {
        output.writeString(16, physicalMemory);
      }
    }
    if (screenWidth != 0) {
      output.writeInt32(17, screenWidth);
    }
    if (screentHeight != 0) {
      output.writeInt32(18, screentHeight);
    }
    if (platform != 0) {
      output.writeInt32(21, platform);
    }
    if (!"".equals(operatingSystem)) {
      if (operatingSystem != null) {
        output.writeString(22, operatingSystem);
      }
    }
    if (!"".equals(language)) {
      if (language != null) {
        output.writeString(23, language);
      }
    }
    if (!"".equals(country)) {
      if (country != null) {
        output.writeString(24, country);
      }
    }
    if (!"".equals(tmZone)) {
      if (tmZone != null) {
        output.writeString(25, tmZone);
      }
    }
    if (!"".equals(uniqueDeviceIdentifier)) {
      if (uniqueDeviceIdentifier != null) {
        output.writeString(31, uniqueDeviceIdentifier);
      }
    }
    if (!"".equals(openAnonymousDeviceIdentifier)) {
      if (openAnonymousDeviceIdentifier != null) {
        output.writeString(32, openAnonymousDeviceIdentifier);
      }
    }
    if (!"".equals(venderAnonymousDeviceIdentifier)) {
      if (venderAnonymousDeviceIdentifier != null) {
        output.writeString(33, venderAnonymousDeviceIdentifier);
      }
    }
    if (!"".equals(applicationAnonymousDeviceIdentifier)) {
      if (applicationAnonymousDeviceIdentifier != null) {
        output.writeString(34, applicationAnonymousDeviceIdentifier);
      }
    }
    if (iosJailbreak != false) {
      output.writeBool(51, iosJailbreak);
    }
    if (!"".equals(iosAdvertisingIdentifier)) {
      if (iosAdvertisingIdentifier != null) {
        output.writeString(56, iosAdvertisingIdentifier);
      }
    }
    if (!"".equals(iosIdentifierForVendor)) {
      if (iosIdentifierForVendor != null) {
        output.writeString(57, iosIdentifierForVendor);
      }
    }
    if (!"".equals(ydDeviceId)) {
      if (ydDeviceId != null) {
        output.writeString(58, ydDeviceId);
      }
    }
    if (!"".equals(wellatroUuid)) {
      if (wellatroUuid != null) {
        output.writeString(59, wellatroUuid);
      }
    }
    // Appends whatever the base class writes, after all known fields.
    super.writeTo(output);
  }

  /**
   * Merges into the current values rather than resetting them: fields absent from the input keep
   * what they held, and a repeated tag ends with its last value.
   */
  @Override
  public AppMeta mergeFrom(CodedInputByteBufferNano input)
      throws IOException {
    while (true) {
      // A tag packs the field number and wire type as number << 3 | type; readTag returns 0 once
      // the input is exhausted.
      int tag = input.readTag();
      switch (tag) {
        case 0:
          return this;
        default: {
          // Skips the unknown field's data and drops it; a false result, seen on an end-group tag,
          // ends the merge.
          if (!WireFormatNano.parseUnknownField(input, tag)) {
            return this;
          }
          break;
        }
        // 10 is field 1 with wire type 2, length-delimited.
        case 10: {
          appId = input.readString();
          break;
        }
        case 18: {
          buildNumber = input.readString();
          break;
        }
        case 26: {
          bundleVersion = input.readString();
          break;
        }
        case 34: {
          distributionChannel = input.readString();
          break;
        }
        // 40 is field 5 with wire type 0, varint.
        case 40: {
          int value = input.readInt32();
          // unknown enum values are ignored
          switch (value) {
            case 0:
            case 1:
            case 2:
              market = value;
              break;
          }
          break;
        }
        case 50: {
          udid = input.readString();
          break;
        }
        case 58: {
          androidId = input.readString();
          break;
        }
        case 66: {
          androidAdvertisingId = input.readString();
          break;
        }
        case 74: {
          apkMetaChannel = input.readString();
          break;
        }
        case 90: {
          deviceName = input.readString();
          break;
        }
        case 98: {
          brand = input.readString();
          break;
        }
        case 114: {
          screenDensity = input.readString();
          break;
        }
        case 120: {
          processorCount = input.readInt32();
          break;
        }
        // 130 is 16 << 3 | 2, a string tag needing two varint bytes.
        case 130: {
          physicalMemory = input.readString();
          break;
        }
        case 136: {
          screenWidth = input.readInt32();
          break;
        }
        case 144: {
          screentHeight = input.readInt32();
          break;
        }
        // 168 is 21 << 3 | 0; the accepted set here is not the same as the one for market.
        case 168: {
          int value = input.readInt32();
          // unknown enum values are ignored
          switch (value) {
            case 0:
            case 1:
            case 3:
              platform = value;
              break;
          }
          break;
        }
        case 178: {
          operatingSystem = input.readString();
          break;
        }
        case 186: {
          language = input.readString();
          break;
        }
        case 194: {
          country = input.readString();
          break;
        }
        case 202: {
          tmZone = input.readString();
          break;
        }
        case 250: {
          uniqueDeviceIdentifier = input.readString();
          break;
        }
        case 258: {
          openAnonymousDeviceIdentifier = input.readString();
          break;
        }
        case 266: {
          venderAnonymousDeviceIdentifier = input.readString();
          break;
        }
        case 274: {
          applicationAnonymousDeviceIdentifier = input.readString();
          break;
        }
        case 408: {
          // 408 is 51 << 3 | 0; any nonzero varint reads as true.
          iosJailbreak = input.readBool();
          break;
        }
        case 450: {
          iosAdvertisingIdentifier = input.readString();
          break;
        }
        case 458: {
          iosIdentifierForVendor = input.readString();
          break;
        }
        case 466: {
          ydDeviceId = input.readString();
          break;
        }
        case 474: {
          // 474 is 59 << 3 | 2, the highest field number this message knows.
          wellatroUuid = input.readString();
          break;
        }
      }
    }
  }

  /**
   * Parses the whole array into a fresh instance; malformed input surfaces as
   * InvalidProtocolBufferNanoException.
   */
  public static AppMeta parseFrom(byte[] data)
      throws InvalidProtocolBufferNanoException {
    return MessageNano.mergeFrom(new AppMeta(), data);
  }

  public static AppMeta parseFrom(CodedInputByteBufferNano input)
      throws IOException {
    // Reads until readTag returns 0 or an end-group tag stops the merge, so on a shared stream it
    // consumes all remaining input.
    return new AppMeta().mergeFrom(input);
  }
}
