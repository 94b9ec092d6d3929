/*
 * Static helpers that hand either a table of three ints or an array of bytes or ints to the given
 * builder, and return the int the builder gives back at the end.
 */
package unnamed;

public final class FlatBufferWriter extends gs0 {
   public static int writeIntTable(fs0 builder, int id, int retcode, int data) {
      builder.b(3);
      builder.b(2, data);
      builder.b(1, retcode);
      builder.b(0, id);
      return builder.b();
   }

   public static int createByteVector(fs0 builder, byte[] data) {
      builder.a(1, data.length, 1);

      // Elements go to the builder from last to first; createByteArray repeats this method step
      // for step.
      for(int i = data.length - 1; i >= 0; --i) {
         builder.a(data[i]);
      }

      return builder.a();
   }

   public static int createIntVector(fs0 builder, int[] data) {
      builder.a(4, data.length, 4);

      for(int i = data.length - 1; i >= 0; --i) {
         builder.a(data[i]);
      }

      return builder.a();
   }

   public static int createByteArray(fs0 builder, byte[] data) {
      builder.a(1, data.length, 1);

      for(int i = data.length - 1; i >= 0; --i) {
         builder.a(data[i]);
      }

      return builder.a();
   }
}
