/*
 * Reading contract: callers fill byte buffers and poll for completion.
 */
package unnamed;

public interface ChunkReader
{
	boolean isCompleted();
	int read(byte[] buffer);
}
