/*
 * An HTTP listener that ignores every event, for fire-and-forget requests such as reportInstall.
 */
package com.torbedor.iReader.fileDownload;

import com.torbedor.net.HttpEventListener;
import com.torbedor.net.HttpRequest;

public final class NoOpHttpListener implements HttpEventListener
{
	@Override
	public void onHttpEvent(HttpRequest request, int event, Object arg2)
	{
	}
}
