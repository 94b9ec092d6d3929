/*
 * A Dagger factory that supplies a RecyclerView item decoration. Each get pulls a Context from the
 * provider and passes it to RecyclerViewConfig2.createItemDecoration, returning whatever that
 * produces, which may be null. The static create and provide methods offer the same path without
 * holding an instance.
 */
package unnamed;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class RecyclerViewConfig2_CreateItemDecorationFactory implements Factory<RecyclerView.ItemDecoration> {
  public final Provider<Context> contextProvider;

  public RecyclerViewConfig2_CreateItemDecorationFactory(Provider<Context> contextProvider) {  
    this.contextProvider = contextProvider;
  }

  @Override
  @Nullable
  public RecyclerView.ItemDecoration get() {  
    // The provider is queried on every call, so the Context used is whatever the provider returns
    // at that moment.
    return provideItemDecoration(contextProvider);
  }

  public static RecyclerViewConfig2_CreateItemDecorationFactory create(Provider<Context> contextProvider) {  
    return new RecyclerViewConfig2_CreateItemDecorationFactory(contextProvider);
  }

  @Nullable
  public static RecyclerView.ItemDecoration provideItemDecoration(Provider<Context> contextProvider) {  
    return proxyProvideItemDecoration(contextProvider.get());
  }

  @Nullable
  public static RecyclerView.ItemDecoration proxyProvideItemDecoration(Context context) {  
    return RecyclerViewConfig2.createItemDecoration(context);
  }
}
