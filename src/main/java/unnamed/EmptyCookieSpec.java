/*
 * Cookie handling that accepts and sends nothing: parsing and formatting yield empty lists, no
 * cookie ever matches an origin, the version header is null and the version number is 0.
 */
package unnamed;

import cz.msebera.android.httpclient.cookie.MalformedCookieException;

import java.util.Collections;
import java.util.List;

/**
 * Cookie spec that does nothing.
 */
public class EmptyCookieSpec extends CookieSpecBase2 {

	@Override
	public List<StoredCookie> parse(final Header2 header, 
			final CookieOriginInfo origin) throws MalformedCookieException {
		return Collections.emptyList();
	}

	@Override
	public List<Header2> formatCookies(final List<StoredCookie> cookies) {
		return Collections.emptyList();
	}

	@Override
	public Header2 getVersionHeader() {
		return null;
	}

	@Override
	public boolean match(StoredCookie cookie, CookieOriginInfo origin) {
		return false;
	}

	@Override
	public int getVersion() {
		return 0;
	}

}
