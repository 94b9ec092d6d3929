/*
 * Builds image cache keys. A request backed by a file uses the file name, so width and extra are
 * ignored; otherwise the key is the CRC32 of the URL in hex plus a suffix picked from the size
 * code.
 */
package unnamed;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import java.util.zip.CRC32;

public class ImageCacheKeys {
  public static String getCacheKey(ImageRequest2 request) {
    if (request.getFile() == null) {
      return buildKeyWithSuffix(request.getUrl(), request.getWidth(), request.getExtra());
    } else {
      return request.getFile().getName();
    }
  }

  /**
   * Size 3 gives "<hex>_s", and size 4 or any unlisted code falls to "_t". Size 5 appends the
   * caller's suffix as given, with no underscore added, or "_c" when that suffix is empty. A null
   * or empty input string yields "".
   */
  public static String buildKeyWithSuffix(String str, int size, String suffix) {
    str = crc32Hex(str);
    if (TextUtils.isEmpty(str)) {
      return "";
    }
    StringBuilder sb = new StringBuilder();
    sb.append(str);
    switch (size) {
      case 1:
        sb.append("_l");
        break;
      case 2:
        sb.append("_m");
        break;
      case 10:
        sb.append("_g");
        break;
      case 6:
        sb.append("_n");
        break;
      case 0:
        sb.append("_o");
        break;
      case 7:
        sb.append("_p");
        break;
      case 8:
        sb.append("_q");
        break;
      case 3:
        sb.append("_s");
        break;
      case 9:
        sb.append("_ml");
        break;
      case 5:
        if (TextUtils.isEmpty(suffix)) {
          sb.append("_c");
        } else {
          sb.append(suffix);
        }
        break;
      default:
        sb.append("_t");
        break;
    }
    return sb.toString();
  }

  @Nullable
  public static String crc32Hex(String url) {
    if (url == null || url.length() < 1) {
      return null;
    }
    CRC32 csc32 = new CRC32();
    csc32.update(url.getBytes());
    return Long.toHexString(csc32.getValue());
  }
}
