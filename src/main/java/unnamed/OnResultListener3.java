/*
 * Callback interface with one method that takes a KeywordChannelFragment.
 */
package unnamed;

public interface OnResultListener3 {
   void onResult(KeywordChannelFragment fragment);
}
