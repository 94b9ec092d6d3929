/*
 * Supplies PushNewsListData from a ContextModule; get, create and provideData all end in
 * requirePushNewsListData, which fails with the given message if the module returns null.
 */
package unnamed;

import com.wellatro.news.ui.newslist.newstructure.pushnews.presentation.PushNewsListData;

public final class PushNewsListProvider implements TypedProvider<PushNewsListData> {
  public final ContextModule provider;

  public PushNewsListProvider(ContextModule provider) {

    this.provider = provider;
  }

  @Override
  public PushNewsListData get() {
    return provideData(provider);
  }

  public static PushNewsListProvider create(
      ContextModule provider) {
    return new PushNewsListProvider(provider);
  }

  public static PushNewsListData provideData(ContextModule instance) {
    return requirePushNewsListData(instance);
  }

  public static PushNewsListData requirePushNewsListData(ContextModule instance) {
    PushNewsListData data = instance.getPushNewsListData();
    // A null from getPushNewsListData is rejected here rather than passed to consumers.
    Preconditions4.requireNonNull(data, "Cannot return null from a non-@Nullable @Provides method");
    return data;
  }
}
