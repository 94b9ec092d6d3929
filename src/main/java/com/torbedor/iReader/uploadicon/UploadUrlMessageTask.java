/*
 * Delivers an upload url and position to the handler of the topmost cover fragment that is not a
 * login page, as message 910028 with Bundle keys "uploadUrl" and "position". handleUploadRequest
 * posts it on the application handler.
 */
package com.torbedor.iReader.uploadicon;

import android.os.Bundle;
import android.os.Message;

import com.torbedor.iReader.ui.fragment.LoginFragment;
import com.torbedor.iReader.ui.fragment.base.CoverFragmentManager;

public final class UploadUrlMessageTask implements Runnable{
	
	public final CoverFragmentManager fragmentManager;
	public final String uploadUrl;
	public final int position;
	
	public UploadUrlMessageTask(CoverFragmentManager coverFragmentManager, String uploadUrl, int position){
		this.fragmentManager = coverFragmentManager ; 
		this.uploadUrl = uploadUrl ; 
		this.position = position ;
	}
	
	@Override
	public void run() {
		if (fragmentManager == null) {
			return ; 
		}
		// 顶部为登录页时，取其下一层页面
		int backIndexManch = 0;
		// Index 0 is the top fragment; a LoginFragment there shifts the target to index 1.
		if (fragmentManager.getFragmentByLastIndex(backIndexManch) instanceof LoginFragment)
			backIndexManch++;
				
		// Drops the message silently when no fragment or handler exists at that depth.
		if (fragmentManager.getFragmentByLastIndex(backIndexManch) == null || fragmentManager.getFragmentByLastIndex(backIndexManch).getHandler() == null) {
			return ; 
		}
		
		Message message = Message.obtain();
		Bundle data = new Bundle();
		data.putString("uploadUrl", uploadUrl);
		data.putInt("position", position);
		message.what = 910028;
		message.setData(data);
		this.fragmentManager.getFragmentByLastIndex(backIndexManch).getHandler().sendMessage(message);
	}

}
