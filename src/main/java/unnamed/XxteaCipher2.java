package unnamed;

public final class XxteaCipher2 {
    public static byte[] encrypt(byte[] data, byte[] key) {
        if (data.length == 0) {
            return data;
        }
        int len = data.length;
        // Padding adds 1 to 4 bytes, each holding the pad count, and 4 more under 4 bytes so that
        // at least two words go through the rounds. For example, 6 bytes get two 2s (8 in total),
        // 8 bytes get four 4s (12 in total), and 3 bytes get five 5s (8 in total).
        int sub = blockSize - (len % blockSize) + (len < blockSize ? blockSize : 0);
        byte[] temp = new byte[len + sub];
        System.arraycopy(data, 0, temp, 0, data.length);
        for (int index = len; index < temp.length; index++) {
            temp[index] = (byte) sub;
        }
        int[] bytes = bytesToInts(temp);
        int[] keys = bytesToInts(key);
        int n = bytes.length - 1;
        // Rounds run only with two or more words, that is, padded input of 8 bytes or more.
        if (n > 0) {
            // keys shorter than four words are padded with zeros
            if (keys.length < 4) {
                int[] array = new int[4];
                System.arraycopy(keys, 0, array, 0, keys.length);
                keys = array;
            }
            int z = bytes[n];
            // Round count: 2 words gives 32 rounds, and 4 words gives 19.
            int n2 = 52 / (n + 1) + 6;
            int sum = 0;
            int y;
            while (n2-- > 0) {
                sum += -1640531527;
                int e = ((sum >>> 2) & 3);
                int p;
                for (p = 0; p < n; ++p) {
                    y = bytes[p + 1];
                    z = (bytes[p] += (((z >>> 5) ^ (y << 2)) + ((y >>> 3) ^ (z << 4)) ^ (sum ^ y) + (keys[p & 3 ^ e] ^ z)));
                }
                y = bytes[0];
                z = (bytes[n] += (((z >>> 5) ^ (y << 2)) + ((y >>> 3) ^ (z << 4)) ^ (sum ^ y) + (keys[p & 3 ^ e] ^ z)));
            }
        }
        // Words are unpacked little-endian, so the output is four times the word count.
        byte[] bytes2 = new byte[bytes.length << 2];
        int pos = 0;
        while (pos < bytes2.length) {
            bytes2[pos] = (byte) (bytes[pos >>> 2] >>> ((pos & 3) << 3) & 0xFF);
            ++pos;
        }
        return bytes2;
    }

    /**
     * Little-endian: byte pos lands in word pos/4 at bit 8*(pos%4). The input length is expected
     * to be a multiple of four.
     */
    public static int[] bytesToInts(byte[] data) {
        int[] bytes = new int[data.length >>> 2];
        for (int pos = 0; pos < data.length; pos++) {
            int by = data[pos];
            int index = pos >>> 2;
            by = (0xFF & by);
            int offset = pos & 3;
            offset <<= 3;
            bytes[index] |= by << offset;
        }
        return bytes;
    }

    public static int blockSize = 4;
}
