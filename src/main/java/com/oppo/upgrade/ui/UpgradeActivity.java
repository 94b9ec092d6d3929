/*
 * Hosts the upgrade dialogs and mirrors download progress while it is open. UpgradeMonitorService
 * starts it with a dialog id in EXTRA_DIALOG. onCreate registers this activity as the service's
 * static download listener, so the service forwards download events here, and onDestroy clears
 * that registration. The info dialog starts a download and swaps itself for the download dialog.
 * Download failures either update that dialog or replace it with an error dialog that offers a
 * retry, and success brings the info dialog back. The exit paths in the dialog listeners go
 * through closeActivity.
 */
package com.oppo.upgrade.ui;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;

import com.oppo.upgrade.IUpgradeDownloadListener;
import com.oppo.upgrade.UpgradeManager;
import com.oppo.upgrade.demo.R;
import com.oppo.upgrade.model.UpgradeInfo;
import com.oppo.upgrade.ui.view.UpgradeBaseDialog.IDialogListener;
import com.oppo.upgrade.ui.view.UpgradeDownloadDialog;
import com.oppo.upgrade.ui.view.UpgradeDownloadDialog.IDownloadListener;
import com.oppo.upgrade.ui.view.UpgradeErrorDialog;
import com.oppo.upgrade.ui.view.UpgradeInfoDialog;

import java.io.File;

public class UpgradeActivity extends Activity implements IUpgradeDownloadListener {
	
    public static final int DIALOG_UPGRADE = 1001;
	public static final int DIALOG_DOWNLOAD = 1002;
	public static final int DIALOG_DOWNLOAD_FAIL = 1003;
	public static final int DIALOG_DOWNLOAD_ERROR = 1004;
	
	/**
	 * Intent extra naming which dialog id to show; EXTRA_REASON carries the failure reason when
	 * that id is DIALOG_DOWNLOAD_FAIL.
	 */
	public static final String EXTRA_DIALOG = "extra.dialog.id";
	public static final String EXTRA_REASON = "extra.fail.reason";
	
	private static final String EXTRA_MSG = "extra.dialog.msg";
	
	UpgradeManager manager;
	UpgradeInfo mUpgradeInfo;
	private int mDialogId;

	/**
	 * Kept in a field, not only in the managed-dialog cache, so the download callbacks below can
	 * push progress and state into the same instance.
	 */
	private UpgradeDownloadDialog mUpgradeDownloadDialog = null;
	
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        
        manager = UpgradeManager.getInstance(getApplicationContext());
        UpgradeMonitorService.setUpgradeDownloadListner(UpgradeActivity.this);
        
        // Read once here; the dialogs created later use this snapshot.
        mUpgradeInfo = manager.getUpgradeInfo();
        mDialogId = getIntent().getIntExtra(EXTRA_DIALOG, -1);
        
        // DIALOG_DOWNLOAD_FAIL has no dialog of its own: the reason is routed through
        // onDownloadFail, which picks the download or error dialog. Any other id, including the -1
        // default, goes straight to showDialog.
        switch(mDialogId){
        case DIALOG_DOWNLOAD_FAIL:
            onDownloadFail(getIntent().getIntExtra(EXTRA_REASON, -1));
            break;
        default:
            showDialog(mDialogId);
        }
	}
	
	protected void onDestroy(){
	    UpgradeMonitorService.setUpgradeDownloadListner(null);
	    super.onDestroy();
	}
    
	/**
	 * The text travels in a bundle because a managed dialog receives its arguments in
	 * onCreateDialog.
	 */
	void showDownloadErrorDialog(String error){
        Bundle bundle = new Bundle();
        bundle.putString(EXTRA_MSG, error);
        showDialog(DIALOG_DOWNLOAD_ERROR, bundle);
    }
	
	@Override  
	protected Dialog onCreateDialog(int id, final Bundle bundle) {
	    Dialog dialog = null;
	    switch(id){
	    case DIALOG_UPGRADE:
	        dialog = new UpgradeInfoDialog(this, mUpgradeInfo, new IDialogListener(){
                public void comfirm() {
                    // The dialogs swap only when the manager reports that the download started;
                    // otherwise the info dialog stays up.
                    if(manager.startDownload()){
                    	removeDialog(DIALOG_UPGRADE);
                    	showDialog(DIALOG_DOWNLOAD);
                    }
                }

                public void cancel() {
                    manager.cancelUpgrade();
                    closeActivity();
                    if(mUpgradeInfo.upgradeFlag == 2){
                	}
                }
            });
	        break;
	    case DIALOG_DOWNLOAD:
	    	// Built once: removeDialog drops the Activity's cached copy but this field is never
	    	// cleared, so later showDialog calls return the same instance with its progress state.
	    	// With no upgrade info the dialog stays null.
	    	if(mUpgradeDownloadDialog == null && mUpgradeInfo != null){
				mUpgradeDownloadDialog = new UpgradeDownloadDialog(this, mUpgradeInfo, new IDownloadListener(){
				    public void onControl() {
				        // Control toggles: when idle it starts or resumes the download, and while
				        // a download runs it closes the activity and leaves the download going.
				        if(!manager.isDownloading()){
				            manager.startDownload();
				        } else {
				        	closeActivity();
				        }
	                }

	                public void onBackground() {
	                    closeActivity();
	                }

	                public void onCancel() {
	                	UpgradeManager mger = UpgradeManager.getInstance(getApplicationContext());
	                    // Cancels only a running download; in either case the activity closes.
	                    if(mger.isDownloading()) {
	                    	mger.cancelUpgrade();
	                	}
	                    closeActivity();
	                    if(mUpgradeInfo.upgradeFlag == 2){
						}
	                }
	            });
	    	}
	    	dialog = mUpgradeDownloadDialog;
	        break;
	    case DIALOG_DOWNLOAD_ERROR:
	        // The message comes from showDownloadErrorDialog's bundle and is read only when this
	        // id is first created.
	        String msg = bundle.getString(EXTRA_MSG);
	        dialog = new UpgradeErrorDialog(this, getString(R.string.upgrade_fail), msg,
	                new IDialogListener(){
	                    public void comfirm() {
	                        if(manager.startDownload()){
	                        	removeDialog(DIALOG_UPGRADE);
	                        	showDialog(DIALOG_DOWNLOAD);
	                        }
	                    }

	                    public void cancel() {
	                    	closeActivity();
	                    	if(mUpgradeInfo.upgradeFlag == 2){
							}
	                    }
	            });
	        break;
	    }
	        
	    return dialog;
	}
	
	final void closeActivity(){
	    // Posting finish with zero delay defers it until the current dialog callback has returned,
	    // on the looper of the calling thread.
	    new Handler().postDelayed(new Runnable(){
            public void run() {
                // finish
                finish();
            }
        }, 0);
	}
	
    /* (non-Javadoc)
     * @see com.oppo.upgrade.IUpgradeDownloadListener#onStartDownload()
     */
    @Override
    public void onStartDownload() {
        // Null when no download dialog has been built, for example when the activity opened on the
        // info dialog only; the event is then dropped.
        if(mUpgradeDownloadDialog != null)
            mUpgradeDownloadDialog.onStartDownload();
    }

    /* (non-Javadoc)
     * @see com.oppo.upgrade.IUpgradeDownloadListener#onPauseDownload()
     */
    @Override
    public void onPauseDownload() {
    	if(mUpgradeDownloadDialog != null)
    		mUpgradeDownloadDialog.onPauseDownload();
    }

    /* (non-Javadoc)
     * @see com.oppo.upgrade.IUpgradeDownloadListener#onUpdateDownloadProgress(int, long)
     */
    @Override
    public void onUpdateDownloadProgress(int progress, long bps) {
    	if(mUpgradeDownloadDialog != null)
    		mUpgradeDownloadDialog.onUpdateDownloadProgress(progress, bps);   
    }
    
    /* (non-Javadoc)
     * @see com.oppo.upgrade.IUpgradeDownloadListener#onDownloadFail(int)
     */
    @Override
    public void onDownloadFail(int reason) {
    	// Reasons 22, 21 and 23 replace the download dialog with an error dialog, 22 with the MD5
    	// message and 21 and 23 with the not-enough-space message. Other reasons stay in the
    	// download dialog, which is created first when this path was entered from onCreate.
    	switch(reason){
	    case 22:
	        removeDialog(DIALOG_DOWNLOAD);
	        showDownloadErrorDialog(getString(R.string.upgrade_error_md5));
	        break;
	    case 21:
	    	removeDialog(DIALOG_DOWNLOAD);
	        showDownloadErrorDialog(getString(R.string.upgrade_no_enough_space));
	        break;
	    case 23:
	    	removeDialog(DIALOG_DOWNLOAD);
	    	showDownloadErrorDialog(getString(R.string.upgrade_no_enough_space));
	        break;
	    default:
	    	if(mUpgradeDownloadDialog == null){
	    		showDialog(DIALOG_DOWNLOAD);
			}
	    	if(mUpgradeDownloadDialog != null)
	    		mUpgradeDownloadDialog.onDownloadFail(reason);
	        break;
	    }
    }

    /* (non-Javadoc)
     * @see com.oppo.upgrade.IUpgradeDownloadListener#onDownloadSuccess(java.io.File)
     */
    @Override
    public void onDownloadSuccess(File zipFile) {
    	// After success the info dialog is shown again; the service has already launched the
    	// installer for the file before forwarding this event.
    	removeDialog(DIALOG_DOWNLOAD);
        showDialog(DIALOG_UPGRADE);
    }
    
    /* (non-Javadoc)
     * @see com.oppo.upgrade.IUpgradeDownloadListener#onUpgradeCancel(com.oppo.upgrade.model.UpgradeInfo)
     */
    @Override
    public void onUpgradeCancel(UpgradeInfo upgradeInfo) {

    }

}
