package com.wellatro.news.api.misc.resourcessupplier;

/**
 * One offline web resource (a script, style sheet or page part that web views load from the
 * local table instead of the network): its URL (the key), content type, the server's version and
 * info that tell whether the cached copy is current, and the downloaded content with its length.
 * Stored by WebViewResourceDao.
 */
public class WebViewResource {
    private String url;
    private String contentType;
    private String version;
    private String info;
    private String content;
    private int contentLength;

    public WebViewResource() {
    }

    public WebViewResource(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getContentType() {
        return contentType;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getContentLength() {
        return contentLength;
    }

    public void setContentLength(int contentLength) {
        this.contentLength = contentLength;
    }
}
