/*
 * Checks a server for a newer build of the running app as an Android background task and reports
 * the outcome to an optional listener. The listener first hears onCheckStart on the UI thread.
 * doInBackground then builds an XML request from the stored PhoneInfo, the system language and an
 * MD5 of the app's own installed package file, posts it, and parses the product element of the
 * reply into m_upgradeInfo. The response field and m_upgradeInfo are written in the background and
 * read afterwards by onPostExecute, which turns them into either a completion or an error
 * callback. PhoneInfo is read in the background step, so setPhoneInfo has to be called before the
 * task runs.
 */
package com.oppo.upgrade.task;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.oppo.upgrade.model.PhoneInfo;
import com.oppo.upgrade.model.UpgradeInfo;
import com.oppo.upgrade.util.Constants;
import com.oppo.upgrade.util.Util;
import com.oppo.upgrade.util.http.UpgradeHttpClient;
import com.oppo.upgrade.util.http.UpgradeResponse;

import java.io.File;

import org.w3c.dom.Document;
import org.w3c.dom.Node;

public class CheckUpgradeTask extends AsyncTask<Boolean, Integer, Boolean>{

	/**
	 * Told how the check goes: started, finished (with or without an offered version), or failed
	 * (code 11: no answer from the server).
	 */
	public interface ICheckListener {
		void onCheckStart();

		void onCheckUpgradeComplete(boolean hasUpgrade, UpgradeInfo upgradeInfo);

		void onCheckError(int errorCode);
	}

	private Context mContext = null;
	private PhoneInfo m_phoneInfo = null;
	private ICheckListener m_listenerCheckUpgrade = null;
	/**
	 * Created up front and filled in place from the reply, so one task instance carries one check
	 * result.
	 */
	private UpgradeInfo m_upgradeInfo = new UpgradeInfo();
	/**
	 * Kept as a field because onPostExecute reads the code that the background step sets on it.
	 */
	private UpgradeResponse response;
	
    public CheckUpgradeTask(Context context, PhoneInfo phoneInfo, ICheckListener listener){
    	mContext = context;
    	m_phoneInfo = phoneInfo;
    	m_listenerCheckUpgrade = listener;
    }
    
    public void setPhoneInfo(PhoneInfo info){
    	m_phoneInfo = info;
    }
    
    @Override
    public void onPreExecute() {
    	super.onPreExecute();
    	if(m_listenerCheckUpgrade != null){
    		m_listenerCheckUpgrade.onCheckStart();
    	}
    }

	@Override
	public Boolean doInBackground(Boolean... params) {
		boolean succ = false;
		try{
			PackageInfo info = null;
			try {
				PackageManager pm = mContext.getPackageManager();
				if(pm != null){
					info = pm.getPackageInfo(mContext.getPackageName(), 0);
				}
			} catch (PackageManager.NameNotFoundException e) {
				e.printStackTrace();
			}
			// The MD5 of the installed package file at sourceDir is sent in checkMd5 alongside the
			// device fields.
			String md5 = Util.getMD5(new File(info.applicationInfo.sourceDir));
	    	StringBuilder xmlbuilder = new StringBuilder();
	    	xmlbuilder.append("<request version=\"1\">");
	    	xmlbuilder.append("<product_code>").append(m_phoneInfo.product_code).append("</product_code>");
	    	xmlbuilder.append("<version_code>").append(m_phoneInfo.version_code).append("</version_code>");
	    	xmlbuilder.append("<screen_size>").append(m_phoneInfo.screen_size).append("</screen_size>");
	    	xmlbuilder.append("<platform>").append(m_phoneInfo.platform).append("</platform>");
	    	xmlbuilder.append("<system_type>").append(m_phoneInfo.system_type).append("</system_type>");
	    	xmlbuilder.append("<rom_version>").append(m_phoneInfo.rom_version).append("</rom_version>");
	    	xmlbuilder.append("<model>").append(m_phoneInfo.mobile_name).append("</model>");
	    	xmlbuilder.append("<brand>").append(m_phoneInfo.brand).append("</brand>");
	    	xmlbuilder.append("<rom_type>").append(m_phoneInfo.rom_type).append("</rom_type>");
	    	xmlbuilder.append("<language>").append(Util.getSystemLanguage2()).append("</language>");
	    	xmlbuilder.append("<checkMd5>").append(md5).append("</checkMd5>");
	    	xmlbuilder.append("<upgrade_module_vers>").append(200).append("</upgrade_module_vers>");
	    	xmlbuilder.append("</request>");
	    	UpgradeHttpClient httpClient = new UpgradeHttpClient(mContext);
	    	// Posts the whole request as the body to the configured server URL; a null return is
	    	// treated as a failure.
	    	response = httpClient.httpPost(Constants.SERVER_URL, xmlbuilder.toString());
	    	if(response != null){
	    		if(response.statusCode == 200){
					Document doc = Util.parseXmlStr(response.content);
					// All later fields come from attributes of this product node.
					Node node = Util.getChildNode(doc, "product");
					m_upgradeInfo.versionCode = Util.parseInt(Util.getAttributeValue(node, "version_code"));
					m_upgradeInfo.versionName = Util.getAttributeValue(node, "version_name");
					m_upgradeInfo.apkUrl = Util.getAttributeValue(node, "download_url");
					// Text inside the product element wins over the upgrade_comment attribute;
					// e.g. a product element containing Bug fixes gives "Bug fixes", while an
					// empty element with no such attribute gives "".
					if(node.getFirstChild() != null){
						m_upgradeInfo.upgradeComment =node.getFirstChild().getNodeValue();
					}else{
						String upgarde_comment = Util.getAttributeValue(node, "upgrade_comment");
						m_upgradeInfo.upgradeComment =(upgarde_comment != null) ? upgarde_comment : "";
					}
					
					m_upgradeInfo.upgradeFlag =Util.parseInt(Util.getAttributeValue(node, "upgrade_flag"));
					m_upgradeInfo.apkFileSize =Util.parseLong(Util.getAttributeValue(node, "file_size"));
					m_upgradeInfo.patchSize =Util.parseInt(Util.getAttributeValue(node, "patch_size"));
					m_upgradeInfo.patchUrl =Util.getAttributeValue(node, "patch_url");
					String patchMd5 = Util.getAttributeValue(node, "patchMd5");
					// Missing MD5 attributes become empty strings rather than null.
					m_upgradeInfo.patchMD5 = (TextUtils.isEmpty(patchMd5)) ? "" : patchMd5;
					// code 0 marks an available upgrade, 304 marks none
					if(m_upgradeInfo.versionName != null &&
							m_upgradeInfo.upgradeFlag != 1){
						// E.g. version_name "2.1" with upgrade_flag "0" sets 0, and the listener
						// gets hasUpgrade true; upgrade_flag "1" or no version_name sets 304.
						response.code = 0;
					}else{
						response.code = 304;
					}
					String fileMD5 = Util.getAttributeValue(node, "fileMD5");
					m_upgradeInfo.apkFileMD5 = (TextUtils.isEmpty(fileMD5)) ? "" : fileMD5;
					// Success is set only after every field has been parsed, so an exception on
					// any earlier line is reported as an error instead.
					succ = true;
	    		}
	    	}
		}catch(Exception e){
			e.printStackTrace();
		}
    	return succ;
	}
	/**
	 * Cancelling calls none of the listener methods; these overrides only delegate.
	 */
	@Override
	protected void onCancelled(Boolean result) {
		super.onCancelled(result);
	}

	@Override
	protected void onCancelled() {
		super.onCancelled();
	}

	@Override
	public void onPostExecute(Boolean result) {
		super.onPostExecute(result);
		// A task cancelled after its background step has finished still reports nothing.
		if(isCancelled()){
			return;
		}
		if(result){
			if(m_listenerCheckUpgrade != null){
				// response is non-null here because true is only returned after a 200 reply was
				// handled.
				m_listenerCheckUpgrade.onCheckUpgradeComplete(response.code == 0, m_upgradeInfo);
			}
		}else{
			if(m_listenerCheckUpgrade != null){
				// Every failure in the background step is reported with this single code, so the
				// cause shows only in the printed stack trace.
				m_listenerCheckUpgrade.onCheckError(11);
			}
		}
	}
}
