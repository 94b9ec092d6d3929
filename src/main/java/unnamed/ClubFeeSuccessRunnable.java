/*
 * When run, delivers the ChapterPlayInfo given at construction to the static
 * PluginRely.mClubFeeCallback through onActionSuccess.
 */
package unnamed;

import com.torbedor.iReader.plugin.PluginRely;

public class ClubFeeSuccessRunnable implements Runnable {
    public final ChapterPlayInfo result;

    @Override
    public void run() {
        PluginRely.mClubFeeCallback.onActionSuccess(result);
    }

    public ClubFeeSuccessRunnable(ClubFeeHelper feeHelper, ChapterPlayInfo result) {
        this.result = result;
    }
}
