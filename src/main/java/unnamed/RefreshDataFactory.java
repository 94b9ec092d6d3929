/*
 * Provider that converts the held TalkFeedContext into RefreshData on each get. The result goes
 * through Preconditions4.requireNonNull with a message rejecting null. The static provide and
 * provideNonNull give the same result from a context without a factory instance.
 */
package unnamed;

import com.wellatro.news.ui.newslist.newstructure.common.adapter.RefreshData;

public final class RefreshDataFactory
  implements TypedProvider<RefreshData>
{
  public final TalkFeedContext context;
  
  public RefreshDataFactory(TalkFeedContext context)
  {
    this.context = context;
  }
  
  public static RefreshDataFactory create(TalkFeedContext context)
  {
    return new RefreshDataFactory(context);
  }
  
  public static RefreshData provide(TalkFeedContext context)
  {
    return provideNonNull(context);
  }
  
  public static RefreshData provideNonNull(TalkFeedContext context)
  {
    RefreshData data = context.toRefreshData();
    Preconditions4.requireNonNull(data, "Cannot return null from a non-@Nullable @Provides method");
    return data;
  }
  
  @Override
  public RefreshData get()
  {
    return provide(context);
  }
}
