package unnamed;

import java.io.IOException;
import java.util.Iterator;
import java.util.Map;

/**
 * LazyField encapsulates the logic for lazily parsing message extensions.
 */
public class LazyField {
  public MessageLite defaultInstance;
  public ExtensionRegistryLite extensionRegistry;

  public ByteString serializedBytes;
  /**
   * value is read without a lock in ensureParsed, so it must stay volatile for a value set inside
   * the lock to be seen by other threads.
   */
  public volatile MessageLite value;
  public volatile boolean hasValue;


  /**
   * Sets the value directly and drops the serialized bytes. Returns the previous value.
   */
  public MessageLite setValue2(MessageLite value) {
    // Returns whatever was held before, which is null if the bytes were never parsed; this call
    // does not parse them first.
    MessageLite originalValue = this.value;
    this.value = value;
    this.serializedBytes = null;
    this.hasValue = true;
    return originalValue;
  }

  /**
   * Gets the serialized size for the bytes value or the value.
   */
  public int getSerializedSize() {
    // hasValue is set only by setValue2, so a value obtained by parsing still reports the size of
    // the serialized bytes.
    if (hasValue) {
      return value.getSerializedSize();
    } else {
      return serializedBytes.size();
    }
  }

  /**
   * Gets the value field, parsing the serialized bytes on first use.
   */
  public MessageLite getValue2() {
    // May return null when there are no serialized bytes or parsing failed.
    ensureParsed();
    return value;
  }

  @SuppressWarnings("EqualsWhichDoesntCheckParameterClass")
  @Override
  public boolean equals(final Object obj) {
    // After ensureParsed, value must be non-null here, or this call throws NullPointerException.
    ensureParsed();
    return value.equals(obj);
  }

  @Override
  public int hashCode() {
    ensureParsed();
    return value.hashCode();
  }

  @Override
  public String toString() {
    ensureParsed();
    return value.toString();
  }

  /**
   * Double-checked: the unlocked check skips the lock once parsed, and the check inside the lock
   * keeps concurrent callers from parsing twice.
   */
  public final void ensureParsed() {
    if (value != null) { return; }

    synchronized (this) {
      if (value == null) {
        try {
          if (serializedBytes != null) {
            // defaultInstance and extensionRegistry must both be set whenever serializedBytes is
            // non-null. A parse failure leaves value null, so the next call tries again.
            value = (MessageLite)defaultInstance.getParserForType()
            .parseFrom(serializedBytes, extensionRegistry);
          }
        } catch (IOException e) {
          // The value stays unparsed.
        }
      }
    }
  }

  /**
   * The {@link Iterator} implementation we use to iterate over extensions.
   */
  public static class LazyEntryIterator<K> implements Iterator<Map.Entry<K,Object>> {
    public Iterator<Map.Entry<K, Object>> iterator;

    public LazyEntryIterator(Iterator<Map.Entry<K, Object>> iterator) {
      this.iterator = iterator;
    }

    @Override
    public boolean hasNext() {
      return iterator.hasNext();
    }

    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    public Map.Entry<K, Object> next() {
      // Entries holding a LazyField are wrapped so callers see the parsed message rather than the
      // LazyField.
      Map.Entry<K,Object> entry = iterator.next();
      if (entry.getValue() instanceof LazyField) {
        // The cast goes through raw Map.Entry because Java generics do not allow Entry<K,Object>
        // to be cast directly to Entry<K,LazyField>.
        return new LazyEntry<K>((Map.Entry<K, LazyField>) (Map.Entry) entry);
      }
      return entry;
    }

    @Override
    public void remove() {
      iterator.remove();
    }
  }

  /**
   * The {@link Map.Entry} implementation we use to iterate over extensions.
   */
  public static class LazyEntry<K> implements Map.Entry<K, Object> {
    public Map.Entry<K, LazyField> entry;

    public LazyEntry(Map.Entry<K, LazyField> entry) {
      this.entry = entry;
    }

    @Override
    public K getKey() {
      return entry.getKey();
    }

    @Override
    public Object getValue() {
      // A null LazyField maps to a null value rather than throwing.
      LazyField field = entry.getValue();
      if (field == null) {
        return null;
      }
      return field.getValue2();
    }

    @Override
    public Object setValue(Object newValue) {
      if (!(newValue instanceof MessageLite)) {
        throw new IllegalArgumentException(
            "LazyField now only used for MessageSet, "
            + "and the value of MessageSet must be an instance of MessageLite");
      }
      // Replaces the message inside the existing LazyField and returns its previous value,
      // possibly null.
      return entry.getValue().setValue2((MessageLite)newValue);
    }
  }
}
