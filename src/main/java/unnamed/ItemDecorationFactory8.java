package unnamed;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;

public final class ItemDecorationFactory8 implements tt6<RecyclerView.ItemDecoration> {
  public final nv6<Context> contextProvider;

  public ItemDecorationFactory8(nv6<Context> contextProvider) {  
    this.contextProvider = contextProvider;
  }

  @Override
  @Nullable
  public RecyclerView.ItemDecoration get() {  
    return provideItemDecoration(contextProvider);
  }

  public static ItemDecorationFactory8 create(nv6<Context> contextProvider) {  
    return new ItemDecorationFactory8(contextProvider);
  }

  @Nullable
  public static RecyclerView.ItemDecoration provideItemDecoration(nv6<Context> contextProvider) {  
    // The Context provider is read on every get().
    return proxyProvideItemDecoration(contextProvider.get());
  }

  @Nullable
  public static RecyclerView.ItemDecoration proxyProvideItemDecoration(Context context) {  
    return RecyclerViewConfig2.createItemDecoration(context);
  }
}
