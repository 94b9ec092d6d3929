/*
 * Glide cache key for an image URL held either as a string or as a URL, together with its request
 * headers. a gives the raw string form; d and e each build once a percent-encoded string and a URL
 * parsed from it; b caches the raw string's bytes. equals and hashCode use both the raw string and
 * the headers, but updateDiskCacheKey feeds only the URL bytes.
 */
package unnamed;

import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.model.Headers;
import com.bumptech.glide.util.Preconditions;

import java.net.MalformedURLException;
import java.net.URL;
import java.security.MessageDigest;
import java.util.Map;

/**
 * 一个可变的url(String or URL) 以及Header
 */
public class g30 implements Key {

    @Nullable
    public final String d;
    @Nullable
    public final URL c;
    public final Headers b;
    @Nullable
    public String e;
    @Nullable
    public URL f;
    @Nullable
    public volatile byte[] g;
    public int h;

    public g30(URL url) {
        this(url, Headers.DEFAULT);
    }

    public g30(String stringUrl) {
        this(stringUrl, Headers.DEFAULT);
    }

    /**
     * After construction exactly one of c and d is non-null, the headers are non-null, and a
     * string URL is non-empty.
     */
    public g30(URL url, Headers headers) {
        this.c = Preconditions.checkNotNull(url);
        this.d = null;
        this.b = Preconditions.checkNotNull(headers);
    }

    public g30(String stringUrl, Headers headers) {
        this.c = null;
        this.d = Preconditions.checkNotEmpty(stringUrl);
        this.b = Preconditions.checkNotNull(headers);
    }

    /**
     * 使用String url
     */
    public String a() {
        return d != null ? d : Preconditions.checkNotNull(c).toString();
    }

    public final byte[] b() {
        // Built lazily on first use; the volatile field lets other threads see the array once it
        // is written.
        if (g == null) {
            g = a().getBytes(Key.CHARSET);
        }
        return g;
    }

    public Map<String, String> c() {
        return b.getHeaders();
    }

    public final String d() {
        if (TextUtils.isEmpty(e)) {
            String unsafeStringUrl = d;
            if (TextUtils.isEmpty(unsafeStringUrl)) {
                URL url = this.c;
                unsafeStringUrl = Preconditions.checkNotNull(url).toString();
            }
            // Characters in the second argument are kept as they are, so an existing %20 stays
            // unchanged while a space becomes %20; the result is cached in e.
            e = Uri.encode(unsafeStringUrl, "@#&=*+-_.,:!?()/~'%;$");
        }
        return e;
    }

    public final URL e() throws MalformedURLException {
        if (f == null) {
            f = new URL(d());
        }
        return f;
    }

    public String f() {
        return d();
    }

    public URL g() throws MalformedURLException {
        return e();
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof g30) {
            g30 other = (g30) o;
            return a().equals(other.a())
                    && b.equals(other.b);
        }
        return false;
    }

    @Override
    public int hashCode() {
        // 0 also serves as the not-yet-computed marker; the hash is 31 times the string hash plus
        // the headers hash.
        if (h == 0) {
            h = a().hashCode();
            h = 31 * h + b.hashCode();
        }
        return h;
    }

    @Override
    public String toString() {
        return a();
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // Only the URL string bytes go into the digest, so keys that differ only in their headers
        // share a disk cache entry.
        messageDigest.update(b());
    }
}
