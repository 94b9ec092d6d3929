/*
 * Returns the bytes free for apps on the filesystem holding filePath, as block size times
 * available blocks; a null path gives 0.
 */
package com.torbedor.iReader.voice.util;

import android.os.StatFs;

public class StorageUtil
{
	public static long getAvailableBytes(String filePath)
	{
		if(filePath == null)
			return 0;

		StatFs statFs = new StatFs(filePath);
		long blockSize = statFs.getBlockSize();
		long availableBlocks = statFs.getAvailableBlocks();
		return blockSize * availableBlocks;
	}
}
