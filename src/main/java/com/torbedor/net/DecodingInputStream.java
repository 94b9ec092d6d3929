/*
 * Wraps a response stream and decodes it as it is read. The first byte decides whether an 8-byte
 * header is present; the header gives the starting key and the encrypted flag, and later bytes
 * pass through PacketCodec.scramble, whose returned state is the key for the next byte or chunk.
 */
package com.torbedor.net;

import java.io.IOException;
import java.io.InputStream;

/**
 * 解码输入流
 * 用于解析加密的响应数据包
 */
public class DecodingInputStream extends InputStream {

    public InputStream source;
    public int current;
    public int key;
    public boolean encrypted;
    public boolean disabled;
    public boolean headerRead;
    public byte[] byteBuffer = new byte[1];
    public byte[] headerBuffer = new byte[8];

    public DecodingInputStream(InputStream source) {
        this.source = source;
    }

    public void disable() {
        disabled = true;
    }

    @Override
    public int read() throws IOException {
        current = source.read();
        if (current == -1) {
            return -1;
        }
        
        // 读取数据包头
        if (!headerRead) {
            headerRead = true;
            // A first byte of 0x01 marks a header; any other first byte is ordinary data and
            // leaves key at 0, so nothing is decoded.
            if (current == 0x01) {
                key = readHeader(source);
                current = source.read();
            }
        }
        
        // 解密
        if (!disabled || encrypted) {
            if (key != 0) {
                byteBuffer[0] = (byte) current;
                key = PacketCodec.scramble(byteBuffer, 0, 1, key);
                current = byteBuffer[0] & 0xFF;
            }
        }
        
        return current;
    }

    private int readHeader(InputStream in) throws IOException {
        // One read call must deliver all 7 remaining header bytes, stored from index 1 because
        // read() already took byte 0, or IOException("protocol") is thrown.
        int read = in.read(headerBuffer, 1, 7);
        if (read != 7) {
            throw new IOException("protocol");
        }
        
        // Flags sit at bytes 2-3 and the seed at 4-7, little-endian; without bit 0x02 the key
        // stays 0 and nothing is decoded.
        short flags = PacketCodec.readShort(headerBuffer, 2);
        int seed = 0;
        
        if ((flags & 0x02) == 0x02) {
            seed = PacketCodec.readInt(headerBuffer, 4);
        }
        
        if ((flags & 0x04) == 0x04) {
            encrypted = true;
        }
        
        return seed;
    }

    @Override
    public int read(byte[] buf, int offset, int length) throws IOException {
        if (!headerRead && length > 0) {
            int c = read();
            if (c == -1) {
                return -1;
            }
            buf[offset] = (byte) c;
            return 1;
        }
        int n = source.read(buf, offset, length);
        if (key != 0 && n > 0 && encrypted) {
            key = PacketCodec.scramble(buf, offset, n, key);
        }
        return n;
    }
}
