/*
 * Factory with one shared instance whose get() still builds a new RecommendChannelLoader on every
 * call, so loaders are never reused.
 */
package unnamed;

import dagger.internal.Factory;

public final class SingletonModelProvider implements Factory<RecommendChannelLoader> {
  public static final SingletonModelProvider INSTANCE = new SingletonModelProvider();

  public static SingletonModelProvider getInstance() {
    return INSTANCE;
  }

  public static RecommendChannelLoader createModel() {
    return new RecommendChannelLoader();
  }

  @Override
  public RecommendChannelLoader get() {
    return createModel();
  }
}
