/*
 * Runs upgrade checks for a subclass-supplied project directory and reacts to their results.
 * onCreate registers iCheckListener with the shared UpgradeManager and onDestroy clears it, so
 * checks started through checkUpgradeAuto or checkUpgradeManual report back only while the
 * activity is registered. A manual check (type 1) shows a progress dialog, then either has
 * UpgradeMonitorService open the upgrade UI or shows a toast. An automatic check (type 0) applies
 * a per-version, once-a-day reminder limit before choosing between the UI and a notification.
 * Dialogs are Activity-managed and built in onCreateDialog.
 */
package com.oppo.upgrade.ui;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.FragmentActivity;
import android.widget.Toast;

import com.oppo.upgrade.ICheckUpgradeListener;
import com.oppo.upgrade.UpgradeManager;
import com.oppo.upgrade.demo.R;
import com.oppo.upgrade.model.UpgradeInfo;
import com.oppo.upgrade.ui.util.UIPrefUtil;
import com.oppo.upgrade.ui.view.UpgradeBaseDialog.IDialogListener;
import com.oppo.upgrade.ui.view.UpgradeCheckingDialog;
import com.oppo.upgrade.ui.view.UpgradeErrorDialog;
import com.oppo.upgrade.util.LogUtil;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * Base activity that checks for upgrades and shows the checking and error dialogs.
 */
public abstract class BaseUpgradeFragmentActivity extends FragmentActivity  {
    
    /**
     * Shared manager instance, set in onCreate, so every check method requires onCreate to have
     * run first.
     */
    UpgradeManager manager;
    /**
     * Holds the info from the latest automatic check that reported an upgrade; manual checks do
     * not store it here.
     */
    UpgradeInfo mUpgradeInfo;
    
    /**
     * Bundle key that carries the error text from onCheckError to onCreateDialog.
     */
    private static final String EXTRA_MSG = "extra.dialog.msg";
    
    private static final int DIALOG_CHECKING = 1;
    private static final int DIALOG_CHECK_ERROR = 2;
    
    String filename = Environment.getExternalStorageDirectory() + "/" +"log.txt";
    
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        manager = UpgradeManager.getInstance(getApplicationContext());
        manager.setCheckUpgradeListener(iCheckListener);
    }
    
    protected void onDestroy(){
    	// Unregistering here keeps results that arrive after destruction from reaching this
    	// activity's dialogs through this listener.
    	manager.setCheckUpgradeListener(null);
    	super.onDestroy();
    }
    
    public void checkUpgradeAuto(){
    	// Type 0 marks an automatic check; onCompleteCheck treats every type other than 1 as
    	// automatic.
    	checkUpgrade(0);
    }
    
    protected void checkUpgradeManual(){
    	checkUpgrade(1);
    }
    
    public void UpgradeManual(){
    	checkUpgradeManual();
    }
    
    /**
     * When the subclass supplies no root directory, only a log line is written and the manager is
     * never asked, so no listener callback follows from this call.
     */
    private void checkUpgrade(int type){
        File root = getProjectRootDir();
        if(root == null){
        	LogUtil.debugMsg("project root dir file is null !!!");
        } else {
            manager.checkUpgrade(type, root);
        }
    }
    

    ICheckUpgradeListener iCheckListener = new ICheckUpgradeListener() {
        public void onStartCheck(int upgradeType) {            
            LogUtil.debugMsg("onStartCheck----------->");
            // manual check
            if(upgradeType == 1){
                showDialog(DIALOG_CHECKING);
            }
        }

        public void onCompleteCheck(int upgradeType, boolean hasReadme, UpgradeInfo upgradeInfo) {
            
            // Removed on every result; removing a managed dialog that was never shown has no
            // effect, and removal makes the next manual check build a fresh one.
            removeDialog(DIALOG_CHECKING);
            
            LogUtil.debugMsg("onCompleteCheck----------->");
            LogUtil.debugMsg("upgradeType:" + upgradeType);
            LogUtil.debugMsg("hasUpgrade:" + hasReadme);
            LogUtil.debugMsg("upgradeInfo:" + (upgradeInfo == null ? "null" : upgradeInfo.toString()));
            
            if(upgradeType == 1){
                if(upgradeInfo != null){
                    UpgradeMonitorService.startUpgradeUI(BaseUpgradeFragmentActivity.this);
                } else {
                    Toast.makeText(getApplicationContext(), R.string.upgrade_update_already, Toast.LENGTH_SHORT).show();
                }
            } else {
                if(upgradeInfo != null){
                	mUpgradeInfo = upgradeInfo;
                    // Flag 0 is rate-limited, flag 2 always opens the upgrade UI, flag 3 is only
                    // logged, and any other value does nothing.
                    switch(mUpgradeInfo.upgradeFlag){
                    case 0:
                    	// A new version code resets the reminder counter, so each version gets its
                    	// own REMIND_TIMES allowance.
                    	if(UIPrefUtil.getLastUpgradeVersion(getApplicationContext()) != upgradeInfo.versionCode){
                    		UIPrefUtil.setLastUpgradeVersion(getApplicationContext(), upgradeInfo.versionCode);
                    		UIPrefUtil.removeRemindTimes(getApplicationContext());
                    	}
                        int remindTimes = UIPrefUtil.getRemindTimes(getApplicationContext());
                        
                        // show the dialog at most once a day and REMIND_TIMES times per version
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
                        String newDate = sdf.format(Calendar.getInstance().getTime());
                        String oldDate = UIPrefUtil.getLastShowDialogDay(getApplicationContext());
                        // With REMIND_TIMES 3, a stored count of 2 and a day string that differs
                        // from the saved one, the day is saved, the count becomes 3 and the UI
                        // opens. On any later day 3 < 3 fails and only a notification is posted,
                        // as it also is for a second check on the same day.
                        if(remindTimes < REMIND_TIMES && !newDate.equals(oldDate)){
                            UIPrefUtil.setLastShowDialogDay(getApplicationContext(), newDate);
                            UIPrefUtil.setRemindTimes(getApplicationContext(), ++remindTimes);
                            
                            UpgradeMonitorService.startUpgradeUI(BaseUpgradeFragmentActivity.this);
                            
                        } else {
                        	UpgradeMonitorService.showUpgradeNotification(getApplicationContext());
                        }
                        break;
                    case 2:
                        UpgradeMonitorService.startUpgradeUI(BaseUpgradeFragmentActivity.this);
                        break;
                    case 3:
                        LogUtil.debugMsg("upgradeFlag----------->" + upgradeInfo.upgradeFlag);
                        break;
                    }
                }
            }
                
        }

        public void onCheckError(int upgradeType, int code) {
            LogUtil.debugMsg("onCheckError----------->" + code);
            if(upgradeType == 1){
                switch(code){
                // Only code 11 on a manual check produces the error dialog; other codes and all
                // automatic-check errors are only logged.
                case 11:
					// The callback can arrive after the activity is gone, and in that case the
					// managed dialogs are left untouched.
					if (!isDestroyed()) {
	                    removeDialog(DIALOG_CHECKING);
	                    Bundle bundle = new Bundle();
	                    bundle.putString(EXTRA_MSG, getString(R.string.upgrade_network_error));
	                    showDialog(DIALOG_CHECK_ERROR, bundle);
					}
                    break;
                }
            }
        }
    };

	/**
	 * Returns the project root directory used for the upgrade check.
	 * 
	 * @return File
	 */
	protected abstract File getProjectRootDir();
	
	/**
	 * Reminder cap per version code for flag-0 automatic checks.
	 */
	private static final int REMIND_TIMES = 3;
	
	@Override
	protected Dialog onCreateDialog(int id, final Bundle bundle) {
	    Dialog dialog = null;
	    switch(id){
	    case DIALOG_CHECKING:
                dialog = new UpgradeCheckingDialog(BaseUpgradeFragmentActivity.this, new DialogInterface.OnCancelListener() {
                    public void onCancel(DialogInterface dialog) {
                        // Cancelling the checking dialog also cancels the check in the manager.
                        manager.cancelUpgrade();
                    }
                });
	        break;
	    case DIALOG_CHECK_ERROR:
	        String msg = bundle.getString(EXTRA_MSG);
	        dialog = new UpgradeErrorDialog(BaseUpgradeFragmentActivity.this, getString(R.string.upgrade_check_fail), msg, 
	                new IDialogListener() {
                        public void cancel() {
                            
                        }
                        public void comfirm() {
                            // Retry goes through manager.checkUpgradeAgain, so this class does not
                            // query getProjectRootDir again.
                            manager.checkUpgradeAgain();
                        }
                    });
	        break;
	    }
	    
	    return dialog;
	}
}
