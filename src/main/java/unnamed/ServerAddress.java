/*
 * Host, port and protocol taken from a URL, with helpers to compare, copy and re-target URLs.
 * fromUrl fills in the default port and resolves the protocol, returning null on a null URL or an
 * unknown protocol. isSameAddress compares host and port only. rebuildUrl keeps a URL's path and
 * query but swaps in this address.
 */
package unnamed;

import android.text.TextUtils;

import com.wellatro.news.api.networkmanager.data.Protocol;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;

public class ServerAddress {
    public String host;
    public int port;
    public Protocol protocol;

    public ServerAddress(String host, int port, Protocol protocol) {
        this.host = host;
        this.port = port;
        this.protocol = protocol;
    }

    public static ServerAddress fromUrl(URL url) {
        if (url == null) {
            return null;
        }
        String phrase = url.getProtocol();
        int port = url.getPort();
        // An absent port is reported as -1 and becomes 443 for https, otherwise 80.
        if (port == -1) {
            port = "https".equalsIgnoreCase(phrase) ? 443 : 80;
        }
        String host = url.getHost();
        try {
            // Protocol.get throws IOException for a scheme it does not accept; the stack trace is
            // printed and null returned.
            Protocol protocol = Protocol.get(phrase);
            return new ServerAddress(host, port, protocol);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Protocol is not compared, so two addresses that differ only in protocol count as the same.
     */
    public boolean isSameAddress(ServerAddress serverAddress) {
        if (serverAddress == null) {
            return false;
        }
        if (serverAddress == this) {
            return true;
        }
        if (!TextUtils.equals(serverAddress.host, host)) {
            return false;
        }
        if (serverAddress.port != port) {
            return false;
        }
        return true;
    }

    @Override
    public ServerAddress clone() {
        ServerAddress serverAddress = new ServerAddress();
        serverAddress.host = String.copyValueOf((host).toCharArray());
        serverAddress.port = port;
        try {
            serverAddress.protocol = Protocol.get(protocol.toString());
        } catch (IOException e) {
            e.printStackTrace();
            serverAddress.protocol = Protocol.HTTP_1_1;
        }
        return serverAddress;
    }

    public URL rebuildUrl(URL url) {
        if (url == null) {
            return null;
        }
        // The string is the protocol's toString followed directly by host, ":" and port, then the
        // original path and, if present, "?query". The input's fragment and user info are not
        // carried over.
        String str = protocol + host + ":" + String.valueOf(port);
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(str);
        stringBuilder.append(url.getPath());
        str = stringBuilder.toString();
        String query = url.getQuery();
        if (!TextUtils.isEmpty(query)) {
            str = str + "?" + query;
        }
        try {
            return new URL(str);
        } catch (MalformedURLException e) {
            // If the assembled string is not a valid URL, the original url is returned unchanged.
            return url;
        }
    }

    public ServerAddress() {
    }
}
