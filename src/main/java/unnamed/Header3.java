/*
 * Immutable name/value pair for HTTP response headers, with value equality and a readable string
 * form.
 */
package unnamed;

import android.text.TextUtils;

public final class Header3 {
  public final String name;
  public final String value;

  public Header3(String name, String value) {
    this.name = name;
    this.value = value;
  }

  public final String getName() {
    return name;
  }

  public final String getValue() {
    return value;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;

    if (o == null || getClass() != o.getClass()) return false;

    Header3 header = (Header3) o;
    // TextUtils.equals treats two nulls as equal, so equality works for null fields.
    return TextUtils.equals(this.name, header.name) && TextUtils.equals(this.value, header.value);
  }

  @Override
  public int hashCode() {
    // Both fields are dereferenced here, so hashing needs a non-null name and value.
    int hash = name.hashCode();
    hash = 31 * hash + value.hashCode();
    return hash;
  }

  @Override
  public String toString() {
    return "Header[name=" + name + ",value=" + value + "]";
  }

}
