package unnamed;

/**
 * A list data source that counts the screens holding its list: a channel presenter raises the
 * count when it starts using the list (IncreaseRefCountUseCase) and lowers it when it lets go
 * (ReleaseUseCase), so the source knows when its cached list may be dropped.
 * ReferenceCountedItems implements it for every list repository.
 */
public interface DataSource3 {

    void increaseRefCount();

    void decreaseRefCount();
}
