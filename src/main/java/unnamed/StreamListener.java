/*
 * Callbacks that report reset, header and data events for each stream id, with DEFAULT as an
 * implementation that ignores resets and returns true for every other event.
 */
package unnamed;

import java.io.IOException;
import java.util.List;

/** Listen to the stream response. */
public interface StreamListener {
  void onReset(int streamId, com.bytedance.sdk.a.b.a.e.b errorCode);

  boolean onHeaders(int streamId, List<Header2> responseHeaders);

  boolean onHeaders(int streamId, List<Header2> responseHeaders, boolean last);

  boolean onData(int streamId, ChannelSource source, int length, boolean last) throws IOException;

  StreamListener DEFAULT = new StreamListener() {
    @Override
    public void onReset(int streamId, com.bytedance.sdk.a.b.a.e.b errorCode) {
    }

    @Override
    public boolean onHeaders(int streamId, List<Header2> responseHeaders) {
      return true;
    }

    @Override
    public boolean onHeaders(int streamId, List<Header2> responseHeaders, boolean last) {
      return true;
    }

    @Override
    public boolean onData(int streamId, ChannelSource source, int length, boolean last) throws IOException {
      // Calls require on the source with the frame length before returning true; the bytes
      // themselves are not read here.
      source.require(length);
      return true;
    }
  };
}
