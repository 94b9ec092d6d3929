/*
 * Response body that stores a raw content-type string, a length and a source as given, and parses
 * the media type from the string on each call.
 */
package unnamed;

public final class RealResponseBody2 extends ResponseBodyBase {
	public final String contentTypeString;
	public final long contentLength;
	public final ChannelSource bufferedSource;

	public RealResponseBody2(String contentTypeString, long contentLength, ChannelSource bufferedSource) {
		this.contentTypeString = contentTypeString;
		this.contentLength = contentLength;
		this.bufferedSource = bufferedSource;
	}

	@Override
	public MediaType contentType() {
		// A null string yields a null media type without parsing.
		return contentTypeString != null ? MediaType.parse(contentTypeString) : null;
	}

	@Override
	public long getContentLength() {
		return contentLength;
	}

	@Override
	public ChannelSource getSource() {
		return bufferedSource;
	}
}
