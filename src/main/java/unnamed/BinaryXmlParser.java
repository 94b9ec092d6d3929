/*
 * Parses a chunked binary XML document from a little-endian copy of a buffer and reports
 * namespaces and tags to an optional listener in document order. parse requires a document header
 * of type 0 or 3, then a string pool chunk, then an optional resource-id chunk (type 384), then
 * walks the node chunks. readChunkHeader reads each header and leaves the buffer at the chunk
 * body. Each node handler then reads its fields and resolves string references through the shared
 * stringPool. Because parse fills stringPool and resourceIds before any node is read, the read*
 * methods only give meaningful results during parse.
 */
package unnamed;

import com.qihoo360.replugin.ext.parser.exception.ParserException;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class BinaryXmlParser {
  /**
   * Applied to the duplicate once in the constructor, so changing this field later does not change
   * the buffer's order.
   */
  public ByteOrder byteOrder = ByteOrder.LITTLE_ENDIAN;
  public ByteBuffer buffer;
  /**
   * Allocated only when a resource-id chunk is present, otherwise null; readNode consults it only
   * for name references within its length.
   */
  public String[] resourceIds;
  public AxmlListener listener;
  /**
   * Filled by parse from the chunk after the document header; every read* method resolves string
   * references through it, so it must be set first.
   */
  public StringArray stringPool;

  public BinaryXmlParser(ByteBuffer buffer) {
    // duplicate shares the bytes but has its own position and limit, so parsing never moves the
    // caller's buffer position.
    this.buffer = buffer.duplicate();
    this.buffer.order(byteOrder);
  }

  public void parse() {
    TimeStatsBase header = readChunkHeader();
    if (header == null) {
      return;
    }

    // only chunk types 0 and 3 start a document that is parsed further
    if (header.getChunkType() != 3 && header.getChunkType() != 0) {
      return;
    }

    header = readChunkHeader();
    if (header == null) {
      return;
    }
    // The second chunk must be the string pool, checked against expected type 1 before the header
    // is cast to DurationStats.
    ParseUtils.checkChunkType(1, header.getChunkType());

    // String Pool{String...}
    stringPool = ParseUtils.readStringPool(buffer, (DurationStats) header);

    header = readChunkHeader();
    if (header == null) {
      return;
    }

    // The resource-id chunk is optional; without it, this header is already the first node chunk
    // and the loop starts from it.
    if (header.getChunkType() == 384) {
      resourceIds = new String[readResourceIds((ResourceMapHeader) header).length];
      header = readChunkHeader();
    }

    while (header != null) {
      // Recorded after the header has been consumed, so the position is reset to this value plus
      // the body size after each case. The next header is then found even if a handler reads less
      // than the body, as type 260 does.
      long chunkStart = buffer.position();
      switch (header.getChunkType()) {
        case 256:
          KeyValuePair namespaceStart = readStartNamespace();
          if (listener != null) {
            listener.onStartNamespace(namespaceStart);
          }
          break;

        case 257:
          KeyValueRemoval namespaceEnd = readEndNamespace();
          if (listener != null) {
            listener.onEndNamespace(namespaceEnd);
          }
          break;

        case 258:
          readStartTag();
          break;

        case 259:
          readEndTag();
          break;

        case 260:
          // ignore
          break;

        default:
          // Only types 256 to 383 are skipped; any other type reaching here, such as a second
          // string pool or resource-id chunk, raises ParserException.
          if (header.getChunkType() < 256 || header.getChunkType() > 383) {
            throw new ParserException("Unexpected chunk type:" + header.getChunkType());
          }
          BufferReader.skip(this.buffer, header.getBodySize());
          break;
      }
      ((Buffer) buffer).position((int) (chunkStart + header.getBodySize()));
      header = readChunkHeader();
    }
  }

  public final long[] readResourceIds(ResourceMapHeader header) {
    // Each id takes four bytes, so a 24-byte body gives 6 ids, each read as an unsigned 32-bit
    // value into a long.
    final int count = header.getBodySize() / 4;
    long[] resourceIds = new long[count];
    for (int i = 0; i < count; i++) {
      resourceIds[i] = BufferReader.readUInt(buffer);
    }
    return resourceIds;
  }

  public final KeyValuePair readStartNamespace() {
    int prefixRef = buffer.getInt();
    int uriRef = buffer.getInt();

    KeyValuePair namespace = new KeyValuePair();

    // References of 0 or below leave the field unset; the same rule applies to the URI and in the
    // other read methods.
    if (prefixRef > 0) {
      namespace.setKey(stringPool.getItem(prefixRef));
    }

    if (uriRef > 0) {
      namespace.setValue(stringPool.getItem(uriRef));
    }

    return namespace;
  }

  public final KeyValueRemoval readEndNamespace() {
    int prefixRef = buffer.getInt();
    int uriRef = buffer.getInt();

    KeyValueRemoval namespace = new KeyValueRemoval();

    if (prefixRef > 0) {
      namespace.setPrefix(stringPool.getItem(prefixRef));
    }

    if (uriRef > 0) {
      namespace.setUri(stringPool.getItem(uriRef));
    }
    return namespace;
  }

  public final XmlStartTag readStartTag() {
    int uriRef = buffer.getInt();
    int nameRef = buffer.getInt();

    XmlStartTag tag = new XmlStartTag();
    if (uriRef > 0) {
      tag.setNamespace(stringPool.getItem(uriRef));
    }
    tag.setName(stringPool.getItem(nameRef));

    // All six 16-bit fields must be read, used or not, so that the attribute records start at the
    // right offset; only the third, the attribute count (up to 65535), is kept.
    BufferReader.readUShort(buffer); // attribute start
    BufferReader.readUShort(buffer); // attribute size
    int attrCount = BufferReader.readUShort(buffer);
    BufferReader.readUShort(buffer); // id index
    BufferReader.readUShort(buffer); // class index
    BufferReader.readUShort(buffer); // style index

    ItemArray attributes = new ItemArray(attrCount);
    // Attribute records are read from the buffer whether or not a listener is set, which keeps the
    // position aligned for the next chunk.
    for (int i = 0; i < attrCount; i++) {
      XmlAttribute attr = readNode();
      if(listener != null) {
        attr.setValue(attr.getPrefix());
        attributes.setItem(i, attr);
      }
    }
    tag.setAttributes(attributes);
    if (listener != null) {
      listener.onStartTag(tag);
    }
    return tag;
  }

  public final XmlEndTag readEndTag() {
    XmlEndTag tag = new XmlEndTag();
    int uriRef = buffer.getInt();
    int nameRef = buffer.getInt();

    if (uriRef > 0) {
      tag.setNamespace(stringPool.getItem(uriRef));
    }

    tag.setName(stringPool.getItem(nameRef));
    if (listener != null) {
      listener.onEndTag(tag);
    }
    return tag;
  }

  public final TimeStatsBase readChunkHeader() {
    if (!buffer.hasRemaining()) {
      return null;
    }

    long chunkStart = buffer.position();
    // Every header starts with an unsigned 16-bit type, 16-bit header size and 32-bit chunk size,
    // eight bytes in all.
    int type = BufferReader.readUShort(buffer);
    int headerSize = BufferReader.readUShort(buffer);
    long chunkSize = BufferReader.readUInt(buffer);

    switch (type) {
      case 0:
        // Types 0 and 3 return without seeking, leaving the position just after the eight common
        // bytes.
        return new TimedTaskInfo(type, headerSize, chunkSize);

      case 1:
        DurationStats h = new DurationStats(type, headerSize, chunkSize);
        h.setStartTime(BufferReader.readUInt(buffer));
        h.setEndTime(BufferReader.readUInt(buffer));
        h.setPauseTime(BufferReader.readUInt(buffer));
        h.setStopTime(BufferReader.readUInt(buffer));
        h.markTime(BufferReader.readUInt(buffer));
        ((Buffer) buffer).position((int) (chunkStart + headerSize));
        return h;

      case 3:
        return new PooledItem(type, headerSize, chunkSize);

      case 256:
      case 257:
      case 258:
      case 259:
      case 260:
        XmlNodeHeader tag = new XmlNodeHeader(type, headerSize, chunkSize);
        // Node headers carry two more 32-bit fields, narrowed to int when stored.
        tag.setLineNumber((int) BufferReader.readUInt(buffer));
        tag.setCommentRef((int) BufferReader.readUInt(buffer));
        ((Buffer) buffer).position((int) (chunkStart + headerSize));
        return tag;

      case 384:
        ((Buffer) buffer).position((int) (chunkStart + headerSize));
        return new ResourceMapHeader(type, headerSize, chunkSize);
    }

    // Any type not listed above, e.g. 2, stops parsing here with ParserException.
    throw new ParserException("Unexpected chunk type:" + type);
  }

  /**
   * Must be set before parse for any callback to fire, since the field is checked at each node.
   */
  public void setListener(AxmlListener listener) {
    this.listener = listener;
  }

  public final XmlAttribute readNode() {
    int uriRef = buffer.getInt();
    int nameRef = buffer.getInt();
    XmlAttribute attr = new XmlAttribute();

    if (uriRef > 0) {
      attr.setNamespace(stringPool.getItem(uriRef));
    }

    attr.setName(stringPool.getItem(nameRef));
    // An empty name from the pool falls back to the resource-id entry at the same index, but only
    // if that array exists and the index is below its length.
    if (attr.getName().isEmpty() && resourceIds != null && nameRef < resourceIds.length) {
      attr.setName(resourceIds[nameRef]);
    }

    // Each attribute record holds three 32-bit references followed by a typed value read by
    // ParseUtils.readResValue, whose result is not kept.
    int valueRef = buffer.getInt();
    if (valueRef > 0) {
      attr.setPrefix(stringPool.getItem(valueRef));
    }

    ParseUtils.readResValue(buffer, stringPool);
    return attr;
  }
}
