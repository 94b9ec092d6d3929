/*
 * Builds HeaderInterceptor objects from an injected cookie provider. Each get call asks the
 * provider for a CookieProvider at that moment and wraps it in a new interceptor, so no instance
 * is shared. create and the constructor do the same thing.
 */
package unnamed;

import javax.inject.Provider;

public final class HeaderInterceptorFactory implements TypedProvider<HeaderInterceptor> {
	public final Provider<HeaderInterceptor.CookieProvider> provider;

	public HeaderInterceptorFactory(final Provider<HeaderInterceptor.CookieProvider> provider) {
		this.provider = provider;
	}

	public static HeaderInterceptorFactory create(final Provider<HeaderInterceptor.CookieProvider> provider) {
		return new HeaderInterceptorFactory(provider);
	}

	public static HeaderInterceptor newInstance(
			final Provider<HeaderInterceptor.CookieProvider> provider) {
		return new HeaderInterceptor(provider.get());
	}

	@Override
	public HeaderInterceptor get() {
		return HeaderInterceptorFactory.newInstance(provider);
	}
}
