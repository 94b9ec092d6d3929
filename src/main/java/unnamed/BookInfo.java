/*
 * Gson model of a book whose equality rests on uuid alone: two instances are equal when both have
 * the same non-empty uuid. An instance with an empty uuid equals only itself.
 */
package unnamed;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

public class BookInfo {
    @SerializedName("bookname")
    public String bookName;
    @SerializedName("cover")
    public String cover;
    public boolean isAdded;
    public boolean isFavorite;
    @SerializedName("uuid")
    @JsonField
    public String uuid;

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (TextUtils.isEmpty(this.uuid) || !(obj instanceof BookInfo)) {
            return false;
        }
        return TextUtils.equals(this.uuid, ((BookInfo) obj).uuid);
    }
}
