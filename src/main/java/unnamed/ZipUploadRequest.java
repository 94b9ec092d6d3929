/*
 * Upload request that sends a zip archive as the raw body, with zip content type and length
 * headers and no form parameters. The URL comes from a decoded format template filled with fixed
 * values, the version and an MD5 signature over the archive's head plus a decoded salt.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

public final class ZipUploadRequest extends DualStackUrlProvider {
    public byte[] zipData;
    public String version = "1";

    public ZipUploadRequest(byte[] data, String version) {
        // The array is cloned, so later changes by the caller do not alter the body; null data
        // throws here.
        this.zipData = data.clone();
        this.version = version;
    }

    @Override
    public final Map<String, String> getHeaders() {
        Map<String, String> map = new HashMap<>();
        map.put("Content-Type", "application/zip");
        map.put("Content-Length", String.valueOf(this.zipData.length));
        return map;
    }

    @Override
    public final Map<String, String> getParams() {
        // No form parameters; the payload is carried entirely by getBody.
        return null;
    }

    @Override
    public final String getUrl() {
        // The signature is computed over the first 50 bytes of the archive followed by the salt
        byte[] salt = HashUtil2.decodeBytes(ZipUploadConstants.encodedSalt);
        byte[] arr = new byte[50 + salt.length];
        // The archive must be at least 50 bytes, or arraycopy throws IndexOutOfBoundsException.
        System.arraycopy(this.zipData, 0, arr, 0, 50);
        System.arraycopy(salt, 0, arr, 50, salt.length);
        return String.format(HashUtil2.decodeString(ZipUploadConstants.encodedUrlFormat), new Object[]{"1", this.version, "1", "open", Md5Util.md5HexBytes(arr)});
    }

    @Override
    public final byte[] getBody() {
        return this.zipData;
    }
}
