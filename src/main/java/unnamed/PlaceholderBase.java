package unnamed;

/**
 * Common base of the small value objects that use cases take or give (DocRequest, NamedValue,
 * BooleanFlag2, ComicChapterEvent, EmptyStateHolder2); it carries nothing itself.
 */
public class PlaceholderBase {
}
