/*
 * A route request built by chained calls: the constructors set path, group and uri and guarantee a
 * non-null parameter bundle, the with methods add typed values to that bundle and return the same
 * postcard, and the navigate methods hand the whole object to RouterCore. navigate passes -1 as
 * the request code while navigateForResult passes the caller's code, and the shorter overloads
 * fill in null for context and callback. The remaining fields keep their defaults unless withTag,
 * greenChannel, setProvider or setUri changes them.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;

import java.io.Serializable;

public final class Postcard  extends RouteMeta {
    public Uri uri;
    public Object tag;
    public Bundle bundle;          // Parameters
    public int flags = -1;
    public int timeout = 300;
    public Initializable provider;
    public boolean greenChannel;
    public Bundle optionsCompat;
    public int enterAnim;
    public int exitAnim;

    /**
     * Path and group only; uri stays null and the bundle starts empty.
     */
    public Postcard(String path, String group) {
        this(path, group, null, null);
    }

    /**
     * Build postcard by path and group
     */
    public Postcard(String path, String group, Uri uri, Bundle bundle) {
        setPath(path);
        setGroup(group);
        setUri(uri);
        // A null bundle becomes an empty one, so the with methods can write without checking.
        this.bundle = (null == bundle ? new Bundle() : bundle);
    }

    public Uri getUri() {
        return uri;
    }

    public Object getTag() {
        return tag;
    }

    public Bundle  getBundle() {
        return bundle;
    }

    public Postcard setUri(Uri uri) {
        this.uri = uri;
        return this;
    }

    public int  getFlags() {
        return flags;
    }

    public int getTimeout() {
        return timeout;
    }

    public Initializable getProvider() {
        return provider;
    }

    public Postcard setProvider(Initializable provider) {
        this.provider = provider;
        return this;
    }

    public boolean isGreenChannel() {
        return greenChannel;
    }

    public Bundle getOptionsCompat() {
        return optionsCompat;
    }

    public int getEnterAnim() {
        return enterAnim;
    }

    public int getExitAnim() {
        return exitAnim;
    }

    public Postcard withTag(Object tag) {
        this.tag = tag;
        return this;
    }

    /**
     * One-way switch: no method in this class sets the flag back to false.
     */
    public Postcard greenChannel() {
        this.greenChannel = true;
        return this;
    }

    /**
     * Overload chain: no context, then no callback, ending in the three-argument form that sends
     * request code -1.
     */
    public Object navigate() {
        return navigate(null);
    }
    public Object navigate(Context context) {
        return navigate(context, null);
    }

    /**
     * Navigation to the route with path in postcard.
     */
    public Object navigate(Context mContext, ItemEventListener callback) {
        return RouterCore.getInstance().navigate(mContext, this, -1, callback);
    }

    /**
     * Launch the navigation from an activity
     *
     * @param activity    Activity to guide navigation
     * @param requestCode required for result code
     */
    public void navigateForResult(Activity activity, int requestCode) {
        navigateForResult(activity, requestCode, null);
    }

    /**
     * Launch the navigation from an activity
     *
     * @param activity    Activity to guide navigation
     * @param requestCode required for result code
     */
    public void navigateForResult(Activity activity, int requestCode, ItemEventListener callback) {
        // Same RouterCore call as navigate but with the caller's request code; the returned object
        // is discarded.
        RouterCore.getInstance().navigate(activity, this, requestCode, callback);
    }


    /**
     * Replaces the parameters bundle when the given one is not null.
     *
     * @param bundle new parameters
     * @return current
     */
    public Postcard setBundle(Bundle bundle) {
        // Ignoring null keeps the bundle non-null, which the with methods rely on.
        if (null != bundle) {
            this.bundle = bundle;
        }

        return this;
    }

    /**
     *
     * @param key
     * @param value
     * @return
     */
    public Postcard withString(@Nullable String key, @Nullable String value) {
        // Values go straight into the shared bundle; a repeated key overwrites the earlier value,
        // whatever its type.
        this.bundle.putString(key, value);
        return this;
    }


    public Postcard withBoolean(@Nullable String key, boolean value) {
        bundle.putBoolean(key, value);
        return this;
    }

    public Postcard withShort(@Nullable String key, short value) {
        bundle.putShort(key, value);
        return this;
    }
    public Postcard withInt(@Nullable String key, int value) {
        bundle.putInt(key, value);
        return this;
    }

    public Postcard withLong(@Nullable String key, long value) {
        bundle.putLong(key, value);
        return this;
    }

    public Postcard withDouble(@Nullable String key, double value) {
        bundle.putDouble(key, value);
        return this;
    }

    public Postcard withByte(@Nullable String key, byte value) {
        bundle.putByte(key, value);
        return this;
    }

    public Postcard withFloat(@Nullable String key, float value) {
        bundle.putFloat(key, value);
        return this;
    }

    public Postcard withSerializable(@Nullable String key, @Nullable Serializable value) {
        bundle.putSerializable(key, value);
        return this;
    }


    @Override
    public String toString() {
        // Lists this postcard's own fields and then, after a newline, the RouteMeta text from
        // super.toString().
        return "Postcard{" +
                "uri=" + uri +
                ", tag=" + tag +
                ", mBundle=" + bundle +
                ", flags=" + flags +
                ", timeout=" + timeout +
                ", provider=" + provider +
                ", greenChannel=" + greenChannel +
                ", optionsCompat=" + optionsCompat +
                ", enterAnim=" + enterAnim +
                ", exitAnim=" + exitAnim +
                "}\n" + super.toString();
    }

}
