package unnamed;

/**
 * Subcomponent of the comic detail page's catalog tab: inject fills a ComicCatalogFragment.
 */
public interface DataCallback4 {
    public void inject(ComicCatalogFragment comicCatalogFragment);
}
