/*
 * Dependency-injection factory for XimaFMCategoryPresenter. Each get builds a new presenter from
 * one XiMaCategoryLoader fetched from the stored provider at that moment; the static create and
 * newInstance do the same without the caller holding a factory.
 */
package unnamed;

import javax.inject.Provider;

public final class FeatureFactory implements TypedProvider<XimaFMCategoryPresenter> {
  public final Provider<XiMaCategoryLoader> provider;

  public FeatureFactory(Provider<XiMaCategoryLoader> provider) {
    this.provider = provider;
  }

  @Override
  public XimaFMCategoryPresenter get() {
    return newInstance(provider);
  }

  public static FeatureFactory create(Provider<XiMaCategoryLoader> provider) {
    return new FeatureFactory(provider);
  }

  public static XimaFMCategoryPresenter newInstance(Provider<XiMaCategoryLoader> provider) {
    return new XimaFMCategoryPresenter(provider.get());
  }
}
