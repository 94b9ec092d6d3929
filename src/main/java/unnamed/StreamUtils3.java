/*
 * Copies bytes or characters between streams through a fixed buffer, loops until read returns -1,
 * and counts what was written. The int-returning variants return -1 when the count does not fit in
 * an int. readString decodes an InputStream through an InputStreamReader into a
 * StringBuilderWriter. None of the methods close or flush the streams they are given.
 */
package unnamed;

import com.qihoo360.replugin.utils.StringBuilderWriter;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.io.Writer;
import java.nio.charset.Charset;

public class StreamUtils3 {
  /** The given charset, or the platform default when it is null (as commons-io's Charsets). */
  static Charset toCharset(Charset charset) {
    return charset == null ? Charset.defaultCharset() : charset;
  }

  public static long copyChars(Reader reader, Writer writer) throws IOException {
    // Uses a fresh 4096-character buffer on every call.
    return StreamUtils3.copyCharsWithBuffer(reader, writer, new char[4096]);
  }
  public static String readString(InputStream in, Charset charset) throws IOException
  {
    StringBuilderWriter writer = new StringBuilderWriter();
    StreamUtils3.copyStreamToWriter(in, writer, charset);
    return writer.toString();
  }
  
  public static long copyStream(InputStream in, OutputStream out)
    throws IOException
  {
    return StreamUtils3.copyStreamBuffered(in, out, 4096);
  }
  
  public static int copyStreamInt(InputStream in, OutputStream out)
    throws IOException
  {
    long nbRead = StreamUtils3.copyStream(in, out);
    // Example: 3,000,000,000 bytes copied gives -1, but the data has still been written in full.
    if (nbRead > 2147483647L) {
      return -1;
    }
    return (int)nbRead;
  }
  
  public static long copyStreamBuffered(InputStream in, OutputStream out, int bufSize)
    throws IOException
  {
    return StreamUtils3.copyStreamWithBuffer(in, out, new byte[bufSize]);
  }
  
  public static long copyStreamWithBuffer(InputStream in, OutputStream out, byte[] buffer)
    throws IOException
  {
    int bytesRead;
    long nbLus = 0L;
    while (-1 != (bytesRead = in.read(buffer)))
    {
      // Writes only the bytesRead just read, so a short final read never writes stale buffer
      // contents.
      out.write(buffer, 0, bytesRead);
      nbLus += bytesRead;
    }
    return nbLus;
  }
  
  public static void copyStreamToWriter(InputStream is, Writer out, Charset encoding) throws IOException {
    // A null charset falls back to the platform default before the reader is created.
    Charset enc = toCharset(encoding);
    StreamUtils3.copyCharsInt(new InputStreamReader(is, enc), out);
  }
  
  public static int copyCharsInt(Reader reader, Writer out) throws IOException {
    long nbRead = StreamUtils3.copyChars(reader, out);
    if (nbRead > 2147483647L) {
      return -1;
    }
    return (int)nbRead;
  }
  
  public static long copyCharsWithBuffer(Reader reader, Writer out, char[] smallBuf)
    throws IOException
  {
    long nbRead = 0L;
    int bytesRead;
    while (-1 != (bytesRead = reader.read(smallBuf)))
    {
      out.write(smallBuf, 0, bytesRead);
      nbRead += bytesRead;
    }
    return nbRead;
  }
  
  public static void writeString(String string, OutputStream os, Charset encoding) throws IOException {
    // A null string writes nothing; otherwise the bytes are encoded in the given charset, or the
    // default one, and written in a single call.
    if (string != null)
    {
      byte[] bytes = string.getBytes(toCharset(encoding));
      os.write(bytes);
    }
  }
}
