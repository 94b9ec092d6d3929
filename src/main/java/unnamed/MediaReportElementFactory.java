/*
 * Provider that reads the MediaReportElement from a MediaReportParams module on every get(), going
 * through provideInstance to provideElement. The static forms let callers get the value without a
 * factory instance. The element is passed to Preconditions4.requireNonNull with a message refusing
 * null before it is returned.
 */
package unnamed;

import com.wellatro.news.report.MediaReportElement;

public final class MediaReportElementFactory implements TypedProvider<MediaReportElement> {
  public final MediaReportParams module;

  public MediaReportElementFactory(MediaReportParams module) {
    this.module = module;
  }

  @Override 
  public MediaReportElement get() {
    return provideInstance(module);
  }

  public static MediaReportElementFactory create(MediaReportParams module) {
    return new MediaReportElementFactory(module);
  }

  public static MediaReportElement provideInstance(MediaReportParams module) {
    return provideElement(module);
  }

  public static MediaReportElement provideElement(MediaReportParams module) {
    MediaReportElement element = module.getMediaReportElement();
    Preconditions4.requireNonNull(element, "Cannot return null from a non-@Nullable @Provides method");
    return element;
  }
}
