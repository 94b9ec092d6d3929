/*
 * Declares a line-oriented output buffer: raw byte ranges, single bytes, char buffers and strings
 * as lines, plus flush and access to its ByteSink.
 */
package unnamed;

import cz.msebera.android.httpclient.util.CharArrayBuffer;

import java.io.IOException;

public interface LineOutputBuffer {
	void write(byte[] b, int off, int len) throws IOException;
	
	void writeByte(int b) throws IOException;
	
	 void writeCharBuffer(CharArrayBuffer buffer) throws IOException;
	 
	 void writeLine(final String s) throws IOException;
	 
	 void flush() throws IOException;
	 
	 ByteSink getSink();
	

}
