/*
 * An immutable pair of name and value strings compared by value.
 */
package unnamed;

import android.text.TextUtils;

public final class NameValuePair {
    public final String name;
    public final String value;

    public NameValuePair(final String name, final String value) {
        super();
        this.name = name;
        this.value = value;
    }

    public final String getName() {
        return this.name;
    }

    public final String getValue() {
        return this.value;
    }

    @Override
    public boolean equals(Object obj) {
        if(this == obj) {
            return true;
        } else if(obj != null && obj.getClass() == NameValuePair.class) {
            NameValuePair that = (NameValuePair)obj;
            return !TextUtils.equals(this.name, that.name)?false:TextUtils.equals(this.value, that.value);
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        // Combines name hash times 31 plus value hash, so equal pairs hash alike.
        return this.name.hashCode() * 31 + this.value.hashCode();
    }

    @Override
    public String toString() {
        // Prints as Header[name=a,value=b] for name a and value b.
        StringBuilder buffer = new StringBuilder("Header[");
        buffer.append("name=").append(this.name)
                .append(",value=").append(this.value)
                .append("]");
        return buffer.toString();
    }
}
