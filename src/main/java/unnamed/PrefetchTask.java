/*
 * Runnable that gets a loader for the app context, sets the prepared image request as its action,
 * and submits it with a GlidePrefetchListener that reports back to the owning downloader.
 */
package unnamed;

public class PrefetchTask implements Runnable {
    public final ImageDownloader downloader;
    public final ImageRequest2 request;
    public final ImageDownloader.CacheRequest cacheRequest;

    public PrefetchTask(ImageDownloader downloader, ImageRequest2 request, ImageDownloader.CacheRequest cacheRequest) {
        this.downloader = downloader;
        this.request = request;
        this.cacheRequest = cacheRequest;
    }

    @Override
    public void run() {
        ReportInfoBuilder loader = ImageLoaderProxy.getInstance().getLoader(ContextHolder5.getAppContext());
        loader.setAction(request);
        loader.submit(new GlidePrefetchListener(this));
    }
}
