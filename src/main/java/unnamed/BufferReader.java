/*
 * Static helpers that read unsigned integers, raw bytes and chars from a ByteBuffer, each
 * advancing its position. Every read uses the buffer's own byte order and throws if too few bytes
 * remain.
 */
package unnamed;

import java.nio.Buffer;
import java.nio.ByteBuffer;

public class BufferReader {
   
   /**
    * Masking widens without sign extension, so byte 0xFF gives 255 rather than -1.
    */
   public static short readUByte(ByteBuffer reader){
     return  (short)(reader.get() & 0xFF);
   }
   
   /**
    * An int of -1 becomes 4294967295 once masked into a long.
    */
   public static long readUInt(ByteBuffer reader){
	   return  reader.getInt() & 0xFFFFFFFFL;
   }
   
   public static int readUShort(ByteBuffer reader){
	   return  reader.getShort() & 0xFFFF;
   }
   
   /**
    * 读取一段字节，必须要有读取到的数据，否则就是异常
    */
   public static byte[] readBytes(ByteBuffer reader,int size){
	   byte[] bs = new byte[size];
	   // Fills the whole array or throws BufferUnderflowException, so size must not exceed
	   // remaining().
	   reader.get(bs);
	   return bs;
   }
   
   public static String readString(ByteBuffer reader,int length){
        StringBuilder sb = new StringBuilder(length);
        // Each char takes two bytes, so a length of 4 consumes 8 bytes.
        for (int index = 0; index < length; ++index)
          sb.append(reader.getChar());
        
        return sb.toString();
   }
   
   /**
    * A negative size moves the position back. A result past the limit or below zero throws
    * IllegalArgumentException.
    */
   public static void skip(ByteBuffer reader,int size){
	   ((Buffer) reader).position(reader.position()+size);
   }
}
