package unnamed;

/**
 * Hears how a chapter order or download action ended (ClubFeeHelper, the download tasks of the
 * reader): success, failure, or cancelled, each with the action's result (for example the
 * ChapterPlayInfo of the ordered chapters, or the list of chapter ids).
 */
public interface ClubFeeFilterBase<T> extends ActionCallback<T> {

    void onActionCancel(T response);
}
