/*
 * Gathers every written chunk in an in-memory buffer and, on each takeBytes call, returns all of
 * it and starts over with an empty buffer.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public final class ByteCollectingFilter extends StreamFilter {
   public ByteArrayOutputStream buffer = new ByteArrayOutputStream();

   public ByteCollectingFilter(StreamFilter filter) {
      super(filter);
   }

   @Override
   public final byte[] takeBytes(byte[] inp) {
      byte[] oup = this.buffer.toByteArray();

      try {
         this.buffer.close();
      } catch (IOException e) {
         e.printStackTrace();
      }

      this.buffer = new ByteArrayOutputStream();
      return oup;
   }

   @Override
   public final void writeBytes(byte[] inp) {
      // A failed write is printed and dropped, so that chunk is missing from the next take.
      try {
         this.buffer.write(inp);
      } catch (Throwable e) {
         e.printStackTrace();
      }

   }
}
