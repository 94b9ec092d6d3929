/*
 * Deprecated adapter that exposes a LayeringSocketFactory as a LayeredSocketCreator. Plain socket
 * creation is handled by the superclass with the same factory. Layered sockets are delegated with
 * autoClose set to true, and the parameters argument is ignored.
 */
package unnamed;

import java.io.IOException;
import java.net.Socket;
import java.net.UnknownHostException;

@Deprecated
public class LayeredSocketFactoryAdapter extends SocketFactoryAdapter implements LayeredSocketCreator {
    public final LayeringSocketFactory layeringSocketFactory;

    public LayeredSocketFactoryAdapter(LayeringSocketFactory layeringSocketFactory) {
        super(layeringSocketFactory);
        this.layeringSocketFactory = layeringSocketFactory;
    }

    @Override
    public Socket createLayeredSocket(Socket socket, String host, int port, ParameterStore parameters) throws IOException, UnknownHostException {
        return layeringSocketFactory.createSocket(socket, host, port, true);
    }
}
