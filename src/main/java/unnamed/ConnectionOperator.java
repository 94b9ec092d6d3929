package unnamed;

import cz.msebera.android.httpclient.HttpHost;

import java.io.IOException;
import java.net.InetAddress;

/**
 * Provides connections and opens or upgrades them towards a target host.
 */
@Deprecated
public interface ConnectionOperator {

    /**
     * Both operations below receive the connection as an argument and report failure with
     * IOException. The whole interface is deprecated.
     */
    ManagedHttpConnection getManager();

    /**
     * Opens the given connection to the target host.
     *
     * @param conn    the connection to open
     * @param target  the target host for the connection
     * @param local   the local address to connect from
     * @param context the HTTP context to use
     * @param params  the HTTP parameters for the connection
     */
     void openConnection(
            ManagedHttpConnection conn,
            HttpHost target,
            InetAddress local,
            AttributeStore2 context,
            ParameterStore params)
            throws IOException;


    /**
     * Updates a connection with a layered secure connection.
     *
     * @param conn    the connection to be updated in-place
     * @param target  the target host for which the secure connection
     *               is required
     * @param context the HTTP context
     * @param params  the HTTP parameters
     */
     void updateSecureConnection(
            ManagedHttpConnection conn, HttpHost target,
            AttributeStore2 context, ParameterStore params)
            throws IOException;


}
