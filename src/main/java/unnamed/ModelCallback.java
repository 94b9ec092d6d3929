/*
 * Single-method callback that receives a LoadedModel through onModelLoaded.
 */
package unnamed;

public interface ModelCallback {

    void onModelLoaded(LoadedModel loadedModel);
}
