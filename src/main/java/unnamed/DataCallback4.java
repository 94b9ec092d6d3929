package unnamed;

public interface DataCallback4 {
    public void onDataReady(ComicCatalogFragment comicCatalogFragment);
}
