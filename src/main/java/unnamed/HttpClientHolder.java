/*
 * Lazily created singleton that builds one OkHttpClient on the first getClient call and returns
 * that same client afterwards. The client gets a network interceptor from ImageCallbackManager and
 * a DNS resolver that turns bad lookups into UnknownHostException. It also gets the platform
 * default hostname verifier and, if one exists, the AppHelper manager's interceptor.
 */
package unnamed;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Arrays;
import java.util.List;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

import okhttp3.Dns;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

public class HttpClientHolder {
    public OkHttpClient client;
    public static HttpClientHolder instance;

    public static HttpClientHolder getInstance() {
        if (instance == null) {
            synchronized (HttpClientHolder.class) {
                if (instance == null) {
                    instance = new HttpClientHolder();
                }
            }
        }
        return instance;
    }


    public OkHttpClient getClient() {
        // Fetched on every call, but it is used only when the client is first built; once the
        // client exists, later results are ignored.
        Interceptor interceptor = AppHelper.getManager().getInterceptor();
        if (client == null) {
            OkHttpClient.Builder builder = new OkHttpClient.Builder()
                    .addNetworkInterceptor(ImageCallbackManager.getInstance().getInterceptor())
                    .dns(new Dns() {
                @Override
                public List<InetAddress> lookup(String hostname) throws UnknownHostException {
                    // A null hostname is reported as an unknown host rather than passed to the
                    // resolver.
                    if (hostname == null) {
                        throw new UnknownHostException("hostname == null");
                    } else {
                        try {
                            return Arrays.asList(InetAddress.getAllByName(hostname));
                        } catch (NullPointerException e) {
                            UnknownHostException unknownHostException = new UnknownHostException("Broken system behaviour for dns lookup of " + hostname);
                            unknownHostException.initCause(e);
                            throw unknownHostException;
                        }
                    }
                }
            }).hostnameVerifier(new HostnameVerifier() {
                @Override
                public boolean verify(String hostname, SSLSession session) {
                    // Delegates every check to HttpsURLConnection's default verifier.
                    return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
                }
            });
            if (interceptor != null) {
                builder.addInterceptor(interceptor);
            }
            client = builder.build();
        }
        return client;
    }
}
