/*
 * Computes a 20-byte digest using the SHA-1 message padding, an 80-word schedule and four 20-round
 * compression stages, with the five state words copied from INITIAL_HASH. sha1Hex joins its
 * arguments, encodes them as UTF-8, digests the bytes and converts the result with toHex. toHex
 * looks up digits in HEX_DIGITS. rotateLeft serves both the schedule and the rounds.
 */
package unnamed;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;

/**
 * 获取sha1
 * 
 */
public final class Sha1Util2 {

    public final static byte[] HEX_DIGITS = new byte[0];

    public final static int[] INITIAL_HASH = new int[0];

    /**
     * @param input
     *            需要计算sha1的字节数组
     * @return 20字节的摘要
     */
    public static byte[] digest(byte[] input) {
        // 计算最终处理后的文本占的字节数
        int length = input.length;
        int numOfByteFiled;// 因为要在后面补位(1-64)个字节，因此需要一个变量存储它
        // Padding brings the length to 56 mod 64 so the 8-byte length field ends a 64-byte block,
        // and at least one byte is always added for the 0x80 marker. For example, 3 bytes get 53
        // pad bytes for 64 in total, 56 bytes get 64 for 128 in total, and 60 bytes get 60 for 128
        // in total.
        if (length % 64 < 56) {
            numOfByteFiled = 56 - length % 64;
        } else if (length % 64 == 56) {
            numOfByteFiled = 64;
        } else {
            numOfByteFiled = 64 - length % 64 + 56;
        }

        byte[] bytesTurn = new byte[length + numOfByteFiled + 8];

        int i = 0;// 用于纪录bytesTarn最后结束的下标
        System.arraycopy(input, 0, bytesTurn, 0, length);
        bytesTurn[length] = (byte) 0x80;// 紧跟在source后面先补0x80,其余补0
        // Leaves i at length + numOfByteFiled, where the length bytes start. For a 55-byte input
        // the pad is just the marker, the body never runs, and the initializer alone sets i to
        // length + 1.
        for (i = length + 1; i < length + numOfByteFiled; i++) {
            bytesTurn[i] = 0;
        }

        // 最后8个字节以大端序写入消息的比特长度
        long bitLen = (long) length * 8;
        bytesTurn[i++] = (byte) (bitLen >> 56 & 0xff);
        bytesTurn[i++] = (byte) (bitLen >> 48 & 0xff);
        bytesTurn[i++] = (byte) (bitLen >> 40 & 0xff);
        bytesTurn[i++] = (byte) (bitLen >> 32 & 0xff);
        bytesTurn[i++] = (byte) (bitLen >> 24 & 0xff);
        bytesTurn[i++] = (byte) (bitLen >> 16 & 0xff);
        bytesTurn[i++] = (byte) (bitLen >> 8 & 0xff);
        bytesTurn[i] = (byte) (bitLen & 0xff);

        // 下面为160位的链联变量ABCDE分配初始值
        // 具体A,B,C,D,E的是多少 int结构占四个字节,byte结构占一个字节
        int[] digestResult = new int[5];// 保存A,B,C,D,E分量
        System.arraycopy(INITIAL_HASH, 0, digestResult, 0, INITIAL_HASH.length);

        // The padded array is always a whole number of 64-byte blocks.
        int size = bytesTurn.length / 64;
        int[] sourceByteNum = new int[80];
        for (int ii = 0; ii < size; ii++) {
            for (int jj = 0; jj < 16; jj++) {
                // Block ii starts at byte ii*64 and word jj at byte 4*jj within it; each word is
                // read big-endian.
                sourceByteNum[jj] = (bytesTurn[(ii << 6) + (jj << 2)] & 0xff) << 24
                        | (bytesTurn[(ii << 6) + (jj << 2) + 1] & 0xff) << 16
                        | (bytesTurn[(ii << 6) + (jj << 2) + 2] & 0xff) << 8
                        | bytesTurn[(ii << 6) + (jj << 2) + 3] & 0xff;
            }

            // Words 16 to 79 are each the XOR of the words 3, 8, 14 and 16 places back, rotated
            // left by 1.
            for (int jj = 16; jj <= 79; jj++) {
                int c = sourceByteNum[jj - 3] ^ sourceByteNum[jj - 8]
                        ^ sourceByteNum[jj - 14] ^ sourceByteNum[jj - 16];
                sourceByteNum[jj] = rotateLeft(c, 1);
            }

            // The rounds work on a copy so that the block's result can be added to the running
            // state afterwards.
            int[] digestResultBak = new int[5];
            for (int jj = 0; jj < digestResultBak.length; jj++) {
                digestResultBak[jj] = digestResult[jj];
            }

            // Each round builds a new first word from the first word rotated by 5, a stage
            // function of words two to four, the fifth word, the schedule word and the stage
            // constant. It then shifts the other words down, rotating the second word by 30 as it
            // becomes the third. Rounds 0-19 use choose, 20-39 and 60-79 use XOR, and 40-59 use
            // majority.
            for (int jj = 0; jj <= 19; jj++) {
                int temp = rotateLeft(digestResultBak[0], 5)
                        + (digestResultBak[1] & digestResultBak[2] | ~digestResultBak[1]
                        & digestResultBak[3]) + digestResultBak[4]
                        + sourceByteNum[jj] + 0x5a827999;
                digestResultBak[4] = digestResultBak[3];
                digestResultBak[3] = digestResultBak[2];
                digestResultBak[2] = rotateLeft(digestResultBak[1], 30);
                digestResultBak[1] = digestResultBak[0];
                digestResultBak[0] = temp;
            }
            for (int jj = 20; jj <= 39; jj++) {
                int temp = rotateLeft(digestResultBak[0], 5)
                        + (digestResultBak[1] ^ digestResultBak[2] ^ digestResultBak[3])
                        + digestResultBak[4] + sourceByteNum[jj] + 0x6ed9eba1;
                digestResultBak[4] = digestResultBak[3];
                digestResultBak[3] = digestResultBak[2];
                digestResultBak[2] = rotateLeft(digestResultBak[1], 30);
                digestResultBak[1] = digestResultBak[0];
                digestResultBak[0] = temp;
            }
            for (int jj = 40; jj <= 59; jj++) {
                int temp = rotateLeft(digestResultBak[0], 5)
                        + (digestResultBak[1] & digestResultBak[2] | digestResultBak[1]
                        & digestResultBak[3] | digestResultBak[2] & digestResultBak[3])
                        + digestResultBak[4] + sourceByteNum[jj] + 0x8f1bbcdc;
                digestResultBak[4] = digestResultBak[3];
                digestResultBak[3] = digestResultBak[2];
                digestResultBak[2] = rotateLeft(digestResultBak[1], 30);
                digestResultBak[1] = digestResultBak[0];
                digestResultBak[0] = temp;
            }
            for (int jj = 60; jj <= 79; jj++) {
                int temp = rotateLeft(digestResultBak[0], 5)
                        + (digestResultBak[1] ^ digestResultBak[2] ^ digestResultBak[3])
                        + digestResultBak[4] + sourceByteNum[jj] + 0xca62c1d6;
                digestResultBak[4] = digestResultBak[3];
                digestResultBak[3] = digestResultBak[2];
                digestResultBak[2] = rotateLeft(digestResultBak[1], 30);
                digestResultBak[1] = digestResultBak[0];
                digestResultBak[0] = temp;
            }

            // int addition wraps modulo 2^32, which the state update relies on.
            for (int jj = 0; jj < digestResultBak.length; jj++) {
                digestResult[jj] += digestResultBak[jj];
            }

            for (int jj = 0; jj < sourceByteNum.length; jj++) {
                sourceByteNum[jj] = 0;
            }
        }

        byte oneInt = 0;
        byte[] shaBytes = new byte[20];
        // Each state word is written big-endian into four bytes. Mixing >> and >>> does not change
        // the result, because the byte cast keeps only the low eight bits.
        for (i = 0; i < digestResult.length; i++) {
            oneInt = (byte) (digestResult[i] >> 24);
            shaBytes[(i << 2)] = oneInt;
            oneInt = (byte) (digestResult[i] >>> 16);
            shaBytes[(i << 2) + 1] = oneInt;
            oneInt = (byte) (digestResult[i] >>> 8);
            shaBytes[(i << 2) + 2] = oneInt;
            oneInt = (byte) (digestResult[i]);
            shaBytes[(i << 2) + 3] = oneInt;
        }
        return shaBytes;
    }

    /**
     * 返回十六进制字符串, 只取偶数下标的字节
     * 
     * @param b
     *            字节数组
     * @return 十六进制字符串
     */
    public static String toHex(byte[] b) {
        StringBuilder resultSb = new StringBuilder();
        for (int ii = 0; ii < b.length; ii++) {
            if (ii % 2 == 0) {
                resultSb.append((char) HEX_DIGITS[b[ii] >>> 4 & 0x0f]);
                resultSb.append((char) HEX_DIGITS[b[ii] & 0x0f]);
            }
        }
        return resultSb.toString();
    }

    /**
     * 将拼接后的字符串用UTF-8编码成字节数组后获得sha1
     */
    public static String sha1Hex(String... params) {
        StringBuilder p = new StringBuilder();
        for (String p1 : params) {
            p.append(p1);
        }
        // 转化为要加密的字符串
        Charset cs = Charset.forName("UTF-8");
        // The encoder's buffer can have capacity beyond the encoded data, so only the bytes from
        // position to limit are copied.
        ByteBuffer bb = cs.encode(p.toString());
        byte[] bytes = new byte[bb.limit() - bb.position()];
        bb.get(bytes);
        
        // 加密后的16进制字符串
        return toHex(digest(bytes));
    }
    
    /**
     * 对给的的整型进行循环左移运算
     * 
     * @param i
     *            整型数据
     * @param distance
     *            移动的距离
     * @return 左移后的数据
     */
    public static int rotateLeft(int i, int distance) {
        // 循环左移运算
        return i >>> 32 - distance | i << distance;
    }
}
