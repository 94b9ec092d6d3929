/*
 * Packs a letter's header and body into one byte array of length-prefixed chunks and reads such
 * arrays back. Each chunk is preceded by its length as five decimal digits, so header "abc" and
 * body "xy" pack as 00003abc00002xy. Bodies may be gzipped first. When encryption is on, the body
 * is triple-DES encrypted with a random 24-character key made once per instance, and that key,
 * RSA-encrypted with CodecConfig.RSA_KEY, goes between header and body. Decoding decrypts with the
 * same instance key.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.util.Locale;

public final class PayloadCodec {

    private String key;
    private boolean encrypted;

    public PayloadCodec(boolean encrypted) {
        this.encrypted = encrypted;
        this.key = RandomKeys.generate(24);
    }

    public BinaryResult serialize(Letter letter, boolean compressed) {
        if (letter == null) {
            return null;
        } else {
            byte[] headerBytes = letter.getEnvelop().getBytes();
            byte[] bodyBytes = letter.getBody().getBytes();
            if (compressed) {
                try {
                    bodyBytes = GzipUtil2.compress(bodyBytes);
                } catch (Exception ex) {
                    // If gzip fails, the raw body is sent and the result reports compressed as
                    // false.
                    compressed = false;
                }
            }
            byte[] bytes;
            if (encrypted) {
                byte[] keyBytes = encryptPair(this.key, CodecConfig.RSA_KEY);
                byte[] eBodyBytes = encryptBytes(this.key, bodyBytes);
                bytes = packChunks(headerBytes, keyBytes, eBodyBytes);
            } else {
                bytes = packChunks(headerBytes, bodyBytes);
            }
            // With encryption three chunks are packed, otherwise two.
            return new BinaryResult(compressed, bytes);
        }
    }

    private static byte[] applyCipher(String key, byte[] bodyBytes) {
        return TripleDes.decrypt(key, bodyBytes);
    }

    public Letter deserialize(BinaryResult binaryResult) {
        ByteArrayInputStream bais = null;
        String header = null;
        String body = null;
        try {
            bais = new ByteArrayInputStream(binaryResult.getData());
            // Reads the header's five-byte length prefix, then that many header bytes, then the
            // body's prefix.
            byte[] headerHead = new byte[5];
            bais.read(headerHead);
            int headerLen = parseLength(new String(headerHead));
            byte[] headerBytes = new byte[headerLen];
            bais.read(headerBytes);
            header = new String(headerBytes);
            byte[] bodyHead = new byte[5];
            bais.read(bodyHead);
            int bodyLen = parseLength(new String(bodyHead));
            // A zero body length leaves body null; the letter can still come back with just a
            // header.
            if (bodyLen > 0) {
                byte[] bodyBytes = new byte[bodyLen];
                bais.read(bodyBytes);
                if (encrypted) {
                    bodyBytes = applyCipher(key, bodyBytes);
                }
                // Decompression follows the result's isSuccess flag and happens after decryption.
                if (binaryResult.isSuccess()) {
                    bodyBytes = GzipUtil2.decompress(bodyBytes);
                }
                body = new String(bodyBytes);
            }
        } catch (Exception e) {
            Logger2.logThrowable(e);
        } finally {
            try {
                if (bais != null) {
                    bais.close();
                }
            } catch (Exception ignored) {
            }
        }
        if (header != null || body != null) {
            return new Letter(header, body);
        }
        // Null only when neither header nor body could be read.
        return null;
    }

    private static byte[] encryptPair(String key, String plaintext) {
        return RsaEncryptor.encrypt(key, plaintext);
    }

    private static byte[] encryptBytes(String key, byte[] bodyBytes) {
        return TripleDes.encrypt(key, bodyBytes);
    }

    private static byte[] packChunks(byte[]... bytes) {
        if (bytes == null || bytes.length == 0) {
            return null;
        } else {
            byte[] result = null;
            ByteArrayOutputStream baos = null;
            DataOutputStream dos = null;
            try {
                baos = new ByteArrayOutputStream();
                dos = new DataOutputStream(baos);
                // Each chunk's length prefix is written before its bytes, in argument order.
                for (byte[] item : bytes) {
                    String length = formatLength(item.length);
                    dos.write(length.getBytes());
                    dos.write(item);
                }
                dos.flush();
                result = baos.toByteArray();
            } catch (Exception ex) {
                Logger2.logThrowable(ex);
            } finally {
                try {
                    if (baos != null) {
                        baos.close();
                    }
                    if (dos != null) {
                        dos.close();
                    }
                } catch (Exception ignored) {
                }
            }
            return result;
        }
    }

    private static String formatLength(int length) {
        if (length > 99999) {
            throw new IllegalArgumentException("Chunk length exceeds five-digit prefix: " + length);
        }
        // Pads with zeros to five digits: 42 becomes 00042, and 99999 is the largest that fits.
        return String.format(Locale.getDefault(), "%05d", length);
    }

    private static int parseLength(String text) {
        return Integer.parseInt(text);
    }

}
