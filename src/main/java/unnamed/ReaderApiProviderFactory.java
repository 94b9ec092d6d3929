/*
 * Dagger factory for ReaderApi. Every get calls NetworkFactory.createErrorParser and fails with
 * the given message if that returns null. INSTANCE is the shared factory that getInstance returns.
 */
package unnamed;

import dagger.internal.Factory;

public final class ReaderApiProviderFactory
		implements Factory<ReaderApi>
{

	public static final ReaderApiProviderFactory INSTANCE = new ReaderApiProviderFactory();

	public ReaderApiProviderFactory()
	{
	}

	public static ReaderApiProviderFactory getInstance()
	{
		return INSTANCE;
	}

	public static ReaderApi provideReaderApi()
	{
		return provideReaderApiNonNull();
	}

	public static ReaderApi provideReaderApiNonNull()
	{
		ReaderApi readerApi = NetworkFactory.createErrorParser();
		Preconditions4.requireNonNull(readerApi, "Cannot return null from a non-@Nullable @Provides method");
		return readerApi;
	}

	@Override
	public ReaderApi get()
	{
		return provideReaderApi();
	}

}
