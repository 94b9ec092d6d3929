package unnamed;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * The download proxy of YDDownloadManager: a small HTTP server on 127.0.0.1 that players and web
 * views are pointed at (getProxyUrl). A request for a url whose download has finished is answered
 * from the final file; any other request is fetched from the network (honouring Range) and
 * streamed through. It also gives the download tasks their file store (getStore) and tells them
 * whether a partial download can be resumed through it (isResumable).
 */
public class DownloadConfig {
    private static final String TAG = "DownloadConfig";
    private static final String PROXY_HOST = "127.0.0.1";
    /** Size the cache store is set up for, as reported by getStore().maxSize. */
    private static final long DEFAULT_MAX_SIZE = 512L * 1024 * 1024;
    private static final Pattern RANGE_HEADER = Pattern.compile("[R,r]ange:[ ]?bytes=(\\d*)-");
    private static final Pattern URL_PATTERN = Pattern.compile("GET /(.*) HTTP");

    private final Context context;
    private final CacheFiles store;
    private final Map<String, Clients> clientsMap = new ConcurrentHashMap<>();
    private final ExecutorService socketProcessor = Executors.newFixedThreadPool(8);
    private final ServerSocket serverSocket;
    private final int port;
    private final Thread waitConnectionThread;

    DownloadConfig(Context context, CacheFiles store) throws IOException {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.store = store;
        InetAddress inetAddress = InetAddress.getByName(PROXY_HOST);
        this.serverSocket = new ServerSocket(0, 8, inetAddress);
        this.port = serverSocket.getLocalPort();
        this.waitConnectionThread = new Thread(new Runnable() {
            @Override
            public void run() {
                waitForRequest();
            }
        }, "YDDownloadProxy");
        this.waitConnectionThread.setDaemon(true);
        this.waitConnectionThread.start();
    }

    /**
     * The address to load the url from: the finished file when it is cached, the proxy address
     * while the proxy runs, else the url itself.
     */
    public String getProxyUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        if (isCached(url)) {
            return Uri.fromFile(store.getFile(url, false)).toString();
        }
        if (!isResumable()) {
            return url;
        }
        try {
            return String.format(Locale.US, "http://%s:%d/%s", PROXY_HOST, port, URLEncoder.encode(url, "utf-8"));
        } catch (UnsupportedEncodingException e) {
            return url;
        }
    }

    /** true when the url's download has finished and its final file exists. */
    public boolean isCached(String url) {
        return !TextUtils.isEmpty(url) && store.getFile(url, false).exists();
    }

    /**
     * true while the proxy accepts connections: a download can then go on from the bytes it has
     * cached, through the proxy address.
     */
    public boolean isResumable() {
        return waitConnectionThread.isAlive() && !serverSocket.isClosed();
    }

    public CacheFiles getStore() {
        return store;
    }

    /** The connections the proxy serves for one url (created on first use). */
    public Clients getClients(String url) {
        Clients clients = clientsMap.get(url);
        if (clients == null) {
            clients = new Clients(url);
            Clients old = ((ConcurrentHashMap<String, Clients>) clientsMap).putIfAbsent(url, clients);
            if (old != null) {
                clients = old;
            }
        }
        return clients;
    }

    /**
     * Whether the storage of the download policy (the folder of that name in the download
     * directory, else the directory itself) has room for length more bytes.
     */
    public boolean hasEnoughSpace(String policyName, long length) {
        File root = FileUtils.INSTANCE.getCacheDirectory(context);
        File dir = TextUtils.isEmpty(policyName) ? root : new File(root, policyName);
        File target = dir.exists() ? dir : root;
        return target.getUsableSpace() >= Math.max(0L, length);
    }

    /** Stops the proxy: no more connections are accepted and the open ones are closed. */
    public void shutdown() {
        for (Clients clients : clientsMap.values()) {
            clients.release();
        }
        clientsMap.clear();
        waitConnectionThread.interrupt();
        try {
            if (!serverSocket.isClosed()) {
                serverSocket.close();
            }
        } catch (IOException e) {
            Logger4.logException(e);
        }
        socketProcessor.shutdown();
    }

    private void waitForRequest() {
        try {
            while (!Thread.currentThread().isInterrupted()) {
                final Socket socket = serverSocket.accept();
                socketProcessor.submit(new Runnable() {
                    @Override
                    public void run() {
                        processSocket(socket);
                    }
                });
            }
        } catch (IOException e) {
            if (!serverSocket.isClosed()) {
                Logger4.logException(e);
            }
        }
    }

    private void processSocket(Socket socket) {
        String url = null;
        try {
            BufferedReader reader = new BufferedReader(new InputStreamReader(socket.getInputStream(), "UTF-8"));
            StringBuilder request = new StringBuilder();
            String line;
            while (!TextUtils.isEmpty(line = reader.readLine())) {
                request.append(line).append('\n');
            }
            Matcher urlMatcher = URL_PATTERN.matcher(request);
            if (!urlMatcher.find()) {
                throw new IOException("Invalid request `" + request + "`: url not found!");
            }
            url = URLDecoder.decode(urlMatcher.group(1), "utf-8");
            Matcher rangeMatcher = RANGE_HEADER.matcher(request);
            long offset = -1;
            if (rangeMatcher.find()) {
                String value = rangeMatcher.group(1);
                offset = TextUtils.isEmpty(value) ? 0 : Long.parseLong(value);
            }
            getClients(url).processRequest(socket, offset);
        } catch (IOException e) {
            Logger4.info(TAG, "proxy request failed for " + url + ": " + e);
        } finally {
            if (url != null) {
                getClients(url).remove(socket);
            }
            closeSocket(socket);
        }
    }

    private static void closeSocket(Socket socket) {
        try {
            if (!socket.isClosed()) {
                socket.close();
            }
        } catch (IOException e) {
            // already closed by the other side
        }
    }

    /**
     * The connections served for one url. release() closes them, e.g. when the url's download has
     * finished, paused or been cancelled and the player should ask again.
     */
    public final class Clients {
        private final String url;
        private final List<Socket> sockets = new ArrayList<>();

        Clients(String url) {
            this.url = url;
        }

        void processRequest(Socket socket, long offset) throws IOException {
            synchronized (sockets) {
                sockets.add(socket);
            }
            OutputStream out = socket.getOutputStream();
            boolean partial = offset >= 0;
            long start = Math.max(0L, offset);
            File file = store.getFile(url, false);
            if (file.exists()) {
                serveFile(out, file, start, partial);
            } else {
                serveNetwork(out, start, partial);
            }
        }

        private void serveFile(OutputStream out, File file, long start, boolean partial) throws IOException {
            long length = file.length();
            writeHeaders(out, partial, start, length, null);
            try (RandomAccessFile in = new RandomAccessFile(file, "r")) {
                in.seek(start);
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                }
            }
            out.flush();
        }

        private void serveNetwork(OutputStream out, long start, boolean partial) throws IOException {
            Response response = HttpDownloader.INSTANCE.openRangeResponse(url, start);
            try {
                ResponseBody body = response.body();
                if (!response.isSuccessful() || body == null) {
                    out.write(("HTTP/1.1 " + response.code() + " " + response.message() + "\n\n").getBytes("UTF-8"));
                    out.flush();
                    return;
                }
                long contentLength = body.contentLength();
                long total = contentLength < 0 ? -1 : (response.code() == 206 ? start + contentLength : contentLength);
                boolean servedPartial = partial && response.code() == 206;
                writeHeaders(out, servedPartial, servedPartial ? start : 0, total,
                        body.contentType() != null ? body.contentType().toString() : null);
                InputStream in = body.byteStream();
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                }
                out.flush();
            } finally {
                FileUtils.INSTANCE.closeQuietly(response);
            }
        }

        private void writeHeaders(OutputStream out, boolean partial, long start, long total, String mime) throws IOException {
            StringBuilder headers = new StringBuilder();
            headers.append(partial ? "HTTP/1.1 206 PARTIAL CONTENT\n" : "HTTP/1.1 200 OK\n");
            headers.append("Accept-Ranges: bytes\n");
            if (total >= 0) {
                headers.append("Content-Length: ").append(total - start).append('\n');
                if (partial) {
                    headers.append("Content-Range: bytes ").append(start).append('-').append(total - 1)
                            .append('/').append(total).append('\n');
                }
            }
            if (!TextUtils.isEmpty(mime)) {
                headers.append("Content-Type: ").append(mime).append('\n');
            }
            headers.append('\n');
            out.write(headers.toString().getBytes("UTF-8"));
        }

        void remove(Socket socket) {
            synchronized (sockets) {
                sockets.remove(socket);
            }
        }

        /** Closes every connection still served for this url and forgets them. */
        public void release() {
            List<Socket> open;
            synchronized (sockets) {
                open = new ArrayList<>(sockets);
                sockets.clear();
            }
            for (Socket socket : open) {
                closeSocket(socket);
            }
            clientsMap.remove(url);
        }
    }

    /**
     * Builds the proxy over a file store made of the file namer (final and partial file of a url)
     * and the cache's size policy.
     */
    public static final class Builder {
        private final Context context;
        private CacheStrategy2 cacheStrategy;
        private FileNameGenerator fileNamer;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setCacheStrategy(CacheStrategy2 cacheStrategy) {
            this.cacheStrategy = cacheStrategy;
            return this;
        }

        public Builder setFileNamer(FileNameGenerator fileNamer) {
            this.fileNamer = fileNamer;
            return this;
        }

        /** Starts the proxy; fails when no file namer was given or no local port can be opened. */
        public DownloadConfig build() throws IOException {
            if (fileNamer == null) {
                throw new IllegalStateException("file namer is not set");
            }
            CacheFiles store = new CacheFiles(fileNamer, cacheStrategy, new EmptyHeadersProvider(),
                    new NullStringCache(), DEFAULT_MAX_SIZE);
            return new DownloadConfig(context, store);
        }
    }
}
