package unnamed;

/**
 * A view that is handed its presenter (MiguManagerActivity takes its MiguPresenter this way).
 */
public interface Presentable<Presenter> {

    void setPresenter(Presenter presenter);
}
