/*
 * Delivers one received data chunk to a ParcelableNetworkListener in the mode the StreamReceiver
 * is set to. In progress mode the chunk becomes a DefaultProgressEvent that carries its length,
 * the total length and the bytes. In input-stream mode the first chunk creates and initialises a
 * ParcelableInputStreamImpl stored on the receiver, writes into it and hands it to the listener.
 * Later chunks are only written to that same stream.
 */
package unnamed;

import android.os.RemoteException;

import anet.channel.bytes.ByteArray;

import anetwork.channel.aidl.DefaultProgressEvent;
import anetwork.channel.aidl.ParcelableNetworkListener;
import anetwork.channel.aidl.adapter.ParcelableInputStreamImpl;

public class DataReceivedRunnable implements Runnable {

    public final ParcelableNetworkListener listener;
    public final ByteArray buffer;
    public final int totalLength;
    public final int progressId;
    public final StreamReceiver receiver;

    public DataReceivedRunnable(StreamReceiver receiver, int progressId, ByteArray buffer, int totalLength, ParcelableNetworkListener listener) {
        this.receiver = receiver;
        this.progressId = progressId;
        this.buffer = buffer;
        this.totalLength = totalLength;
        this.listener = listener;
    }

    @Override
    public void run() {
        if (!StreamReceiver.isInputStreamMode(receiver)) {
            DefaultProgressEvent progressEvent = new DefaultProgressEvent(progressId, buffer.getDataLength(), totalLength, buffer.getBuffer());
            try {
                this.listener.onDataReceived(progressEvent);
            } catch (RemoteException e) {
            }
        } else {
            try {
                // The listener receives the stream only on the chunk that creates it.
                if (StreamReceiver.getInputStream(receiver) == null) {
                    StreamReceiver.setInputStream(receiver, new ParcelableInputStreamImpl());
                    StreamReceiver.getInputStream(receiver).init(StreamReceiver.getConfig(receiver), totalLength);
                    StreamReceiver.getInputStream(receiver).write(buffer);
                    listener.onInputStreamGet(StreamReceiver.getInputStream(receiver));
                } else {
                    StreamReceiver.getInputStream(receiver).write(buffer);
                }
            } catch (Exception e) {
                // On any failure the receiver's stream is closed if one exists; a RemoteException
                // from the listener in progress mode is simply ignored.
                try {
                    if (StreamReceiver.getInputStream(receiver) != null) {
                        StreamReceiver.getInputStream(receiver).close();
                    }
                } catch (RemoteException ignore) {
                }
            }
        }
    }
}
