/*
 * Wraps a kr6 input and copies what it reads to the xo6 log whenever the log's a() returns true,
 * without changing what callers receive. When the wrapped object is not also a gr6, b() returns
 * false.
 */
package unnamed;

import cz.msebera.android.httpclient.util.CharArrayBuffer;

import java.io.IOException;

@Deprecated
public class so6 implements kr6, gr6 {
   public final kr6 a;
   public final gr6 b;
   public final xo6 c;
   public final String d;

   public so6(kr6 wrapped, xo6 wireLog, String charset) {
      this.a = wrapped;
      this.b = wrapped instanceof gr6?(gr6)wrapped:null;
      this.c = wireLog;
      // A null charset falls back to the name of zg6.b.
      this.d = charset != null?charset:zg6.b.name();
   }

   @Override
   public boolean a(int timeout) throws IOException {
      return this.a.a(timeout);
   }

   @Override
   public boolean b() {
      return this.b != null?this.b.b():false;
   }

   @Override
   public int read(byte[] bytes, int off, int len) throws IOException {
      int readLen = this.a.read(bytes, off, len);
      // Only positive counts are logged, so end of stream and zero-length reads add nothing.
      if(this.c.a() && readLen > 0) {
         this.c.a(bytes, off, readLen);
      }

      return readLen;
   }

   @Override
   public int a(CharArrayBuffer charbuffer) throws IOException {
      int len = this.a.a(charbuffer);
      if(this.c.a() && len >= 0) {
         // The line is taken from the end of the buffer: 10 existing chars plus a 5-char line give
         // length 15 and offset 10.
         int off = charbuffer.length() - len;
         String tmpstr = new String(charbuffer.buffer(), off, len);
         // Each logged line gets CRLF appended and is encoded with charset d.
         String logstr = tmpstr + "\r\n";
         this.c.a(logstr.getBytes(this.d));
      }

      return len;
   }

   @Override
   public int read() throws IOException {
      int byt = this.a.read();
      if(this.c.a() && byt != -1) {
         this.c.a(byt);
      }

      return byt;
   }

   @Override
   public jr6 a() {
      return this.a.a();
   }
}
