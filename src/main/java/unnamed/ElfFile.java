/*
 * Reads a binary header through a ByteSource, using the requested byte order, and then serves
 * index, frame and sample records on demand. The constructor stores values from several fixed
 * offsets in inherited fields. Each read call builds a new record that receives this object and
 * the source, so records are never cached.
 */
package unnamed;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class ElfFile extends ElfFormat.StreamReader {

	public final ByteSource reader;
	
	public ElfFile(boolean littleEndian, ByteSource reader) throws IOException {
		eof = littleEndian;
		this.reader = reader;

		// Eight bytes fit the widest value read, a long, and the buffer is reused for every field.
		ByteBuffer bb = ByteBuffer.allocate(8);
		bb.order(littleEndian ? ByteOrder.LITTLE_ENDIAN : ByteOrder.BIG_ENDIAN);

		reader.readShort(bb, 16);
		position = reader.readLong(bb, 32);
		length = reader.readLong(bb, 40);
		bufferSize = reader.readShort(bb, 54);
		frameCount = reader.readShort(bb, 56);
		flags = reader.readShort(bb, 58);
		reader.readShort(bb, 60);
		reader.readShort(bb, 62);
	}
	
	@Override
	public ElfFormat.IndexEntry readIndex(int index) throws IOException {
		return new ElfIndexEntry(reader, this, index);
	}
	
	@Override
	public ElfFormat.FrameInfo readFrame(long index) throws IOException {
		return new ElfFrameInfo(reader, this, index);
	}

	@Override
	public ElfFormat.SampleInfo readSample(long index, int offset) throws IOException {
		return new ElfSampleInfo(reader, this, index, offset);
	}

}
