/*
 * Declares a blocking reader that is both a BufferSource and a ReadableByteChannel, and can also
 * be exposed as an InputStream through inputStream(). Its methods read bytes, shorts, ints, longs,
 * byte arrays, UTF-8 and charset strings and ByteStrings, compare or search ahead, and skip; byte
 * counts are passed as longs, and every method except inputStream() may throw IOException.
 */
package unnamed;

import okio.Buffer;
import okio.ByteString;

import java.io.IOException;
import java.io.InputStream;
import java.nio.channels.ReadableByteChannel;
import java.nio.charset.Charset;

/**
 * A {@link BufferSource} but with an associated channel and input stream.
 */
public interface ChannelSource extends BufferSource, ReadableByteChannel
{

	@Deprecated
	Buffer buffer();

	void require(long byteCount) throws IOException;

	byte readByte() throws IOException;

	short readShort() throws IOException;

	int readInt() throws IOException;

	short readShortLe() throws IOException;

	int readIntLe() throws IOException;

	long readLong() throws IOException;

	void readFully(byte[] sink) throws IOException;

	byte[] readByteArray(long byteCount) throws IOException;

	String readUtf8(long byteCount) throws IOException;

	String readUtf8LineStrict() throws IOException;

	ByteString readByteString(long byteCount) throws IOException;

	String readString(Charset charset) throws IOException;

	boolean rangeEquals(long offset, ByteString bytes) throws IOException;

	long indexOf(byte b) throws IOException;

	boolean exhausted() throws IOException;

	void skip(long byteCount) throws IOException;

	InputStream inputStream();

}
