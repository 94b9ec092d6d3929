/*
 * Stateless provider: its shared instance returns a new ChannelFeedRepository on every get, so
 * callers never share a repository.
 */
package unnamed;

public final class EmptyObjectFactory
  implements TypedProvider<ChannelFeedRepository>
{
  public static final EmptyObjectFactory instance = new EmptyObjectFactory();
  
  public static EmptyObjectFactory getInstance()
  {
    return instance;
  }
  
  public static ChannelFeedRepository createRepository()
  {
    return new ChannelFeedRepository();
  }
  
  @Override
  public ChannelFeedRepository get()
  {
    return createRepository();
  }
}
