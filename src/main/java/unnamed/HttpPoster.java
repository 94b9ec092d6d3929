/*
 * Sends a byte array as an HTTP POST and folds every outcome into the returned string. On status
 * 200 it returns the body, on other statuses a small JSON object with the code, and on any thrown
 * error an empty string. The static directHttps flag changes how HTTPS connections are opened.
 */
package unnamed;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.Proxy;
import java.net.URL;
import java.net.URLConnection;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;

public class HttpPoster
{
    // When set, HTTPS requests install a fresh TLS socket factory and bypass any proxy.
    public static boolean directHttps;
    
    /**
     * On an invalid spec url stays null, so getProtocol throws inside the other method's try and
     * the caller receives an empty string.
     */
    public static String postData(final String spec, final byte[] array) {
        URL url = null;
        try {
            url = new URL(spec);
        }
        catch (Throwable t) {}
        return postData(url, array, "application/octet-stream");
    }
    
    public static String postData(final URL url, final byte[] array, final String s) {
        try {
            URLConnection urlConnection;
            if ("https".equals(url.getProtocol().toLowerCase()) && HttpPoster.directHttps) {
                final SSLContext sslContext = SSLContext.getInstance("TLS");
                // The null arguments give the context the default key managers, trust managers and
                // randomness. setDefaultSSLSocketFactory replaces the factory for every later
                // HttpsURLConnection in the process, not only this one.
                sslContext.init(null, null, null);
                HttpsURLConnection.setDefaultSSLSocketFactory(sslContext.getSocketFactory());
                urlConnection = url.openConnection(Proxy.NO_PROXY);
            }
            else {
                urlConnection = url.openConnection();
            }
            final HttpURLConnection httpURLConnection = (HttpURLConnection)urlConnection;
            httpURLConnection.setRequestProperty("Content-Type", s);
            httpURLConnection.setConnectTimeout(10000);
            httpURLConnection.setReadTimeout(5000);
            httpURLConnection.setDoOutput(true);
            httpURLConnection.setRequestMethod("POST");
            final OutputStream outputStream = httpURLConnection.getOutputStream();
            outputStream.write(array);
            outputStream.flush();
            // Any status other than 200, including other 2xx codes, yields for example
            // {"code":404} instead of the body.
            final int responseCode = httpURLConnection.getResponseCode();
            if (responseCode != 200) {
                return String.format("{\"code\":%d}", responseCode);
            }
            final InputStream inputStream = httpURLConnection.getInputStream();
            final BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream, "utf-8"));
            final StringBuilder sb = new StringBuilder();
            // Lines are appended without separators, so line breaks in the body are lost.
            while (true) {
                final String line = bufferedReader.readLine();
                if (line == null) {
                    break;
                }
                sb.append(line);
            }
            inputStream.close();
            outputStream.close();
            return sb.toString();
        }
        catch (Throwable t) {
            return "";
        }
    }
}
