/*
 * Static helper that gives a CardListPresenter4 its set of ChannelCardList stream transformers
 * through setTransformers.
 */
package unnamed;

import io.reactivex.ObservableTransformer;

import java.util.Set;

public final class CardListPresenter4Injector implements MembersInjector2<CardListPresenter4> {
  public static void injectTransformers(
      CardListPresenter4 instance,
      Set<ObservableTransformer<ChannelCardList, ChannelCardList>> transformers) {
    instance.setTransformers(transformers);
  }
}
